/*
 * Lists stream sources in a RecyclerView, each row showing a title or type, optional quality and
 * size, a fast badge and an icon picked by type. Sources can arrive one at a time through addItem,
 * which puts fast ones near the top, appends the rest and notifies only the inserted position.
 * When built with a host string, rows whose URL contains it are tinted with the accent color. Row
 * clicks go through onSourceClicked, which logs several position readings and reports the holder's
 * binding position and item to the registered listener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ds.playweb.R;
import com.google.gson.Gson;

import java.util.List;

import app.model.StreamSource;
import app.util.RetrofitLogger;

public class SourceAdapter extends RecyclerView.Adapter<SourceAdapter.SourceHolder> {

    /**
     * Used only for resources: text colors and type drawables in onBindViewHolder.
     */
    private final Context context;
    /**
     * Kept by reference; addItem mutates it and getItems returns it, so callers share the same
     * list.
     */
    private final List<StreamSource> items;
    private OnSourceClickListener listener;
    /**
     * Substring matched against each source URL; null, as left by the two-argument constructor,
     * turns tinting off.
     */
    private String highlightKey = null;
    /**
     * Set when the first fast source is placed at index 0 and never reset, so later fast sources
     * take the index 1 branch.
     */
    private boolean hasPinned = false;

    public SourceAdapter(Context context, List<StreamSource> items) {
        this.context = context;
        this.items = items;
    }

    public SourceAdapter(Context context, List<StreamSource> items, String host) {
        this.context = context;
        this.items = items;
        this.highlightKey = host;
    }

    /**
     * Receives the position and source of a clicked row; clicks are ignored while no listener is
     * set.
     */
    public interface OnSourceClickListener {
        void onSourceClick(int position, StreamSource source);
    }

    public void setOnSourceClickListener(OnSourceClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position captured at bind time can be stale after inserts at index 0 or 1, since
     * existing rows are not rebound. So the click is reported with the holder's position rather than that
     * position.
     */
    private void onSourceClicked(int position, SourceHolder holder, View v) {
        // The four log lines put the item at the bind-time, layout, absolute and binding positions
        // side by side.
        if (listener != null) {
            RetrofitLogger.logLabeled("SOURCE_ADAPTER", "POS", position,
                    new Gson().toJson(items.get(position)));
            RetrofitLogger.logLabeled("SOURCE_ADAPTER", "POS", holder.getLayoutPosition(),
                    new Gson().toJson(items.get(holder.getLayoutPosition())));
            RetrofitLogger.logLabeled("SOURCE_ADAPTER", "POS", holder.getAbsoluteAdapterPosition(),
                    new Gson().toJson(items.get(holder.getAbsoluteAdapterPosition())));
            RetrofitLogger.logLabeled("SOURCE_ADAPTER", "POS", holder.getBindingAdapterPosition(),
                    new Gson().toJson(items.get(holder.getBindingAdapterPosition())));
            listener.onSourceClick(holder.getBindingAdapterPosition(), items.get(holder.getBindingAdapterPosition()));
        }
    }

    /**
     * Trace from an empty list: fast A gives [A]; fast B sees size 1 and goes to 0, giving [B, A];
     * slow C gives [B, A, C]; fast D sees size 3 and goes to 1, giving [B, D, A, C].
     */
    public void addItem(StreamSource source) {
        RetrofitLogger.logPair("SOURCE_ADAPTER", "POS",
                new Gson().toJson(source));

        // The first fast source goes to the top, later fast ones right below it
        if (source.getFast()) {
            if (!hasPinned) {
                items.add(0, source);
                hasPinned = true;
                notifyItemInserted(0);
                return;
            } else {
                // With a single row the source is put at index 0, above the existing one, instead
                // of index 1.
                if (items.size() > 1) {
                    items.add(1, source);
                    notifyItemInserted(1);
                    return;
                } else {
                    items.add(0, source);
                    notifyItemInserted(0);
                    return;
                }
            }
        }
        items.add(source);
        notifyItemInserted(items.size() - 1);
    }

    public List<StreamSource> getItems() {
        return items;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(SourceHolder holder, int position) {
        RetrofitLogger.logPair("SOURCE_ADAPTER", "POS", position);
        final StreamSource source = items.get(position);
        if (source.getTitle() == null) {
            holder.typeText.setText(source.getType());
        } else {
            holder.typeText.setText(source.getTitle());
        }
        // Both branches set a color so a recycled row does not keep another row's tint; without a
        // key the color is never set here.
        if (highlightKey != null) {
            if (source.getUrl().contains(highlightKey)) {
                holder.typeText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.typeText.setTextColor(context.getResources().getColor(R.color.white));
            }
        }

        // Every indicator is reset before being shown conditionally, because holders are recycled
        // across rows.
        holder.linkIcon.setVisibility(View.GONE);
        holder.playIcon.setVisibility(View.VISIBLE);
        holder.fastIcon.setVisibility(View.GONE);
        // getFast() is a Boolean here, so null counts as not fast.
        if (source.getFast() != null && source.getFast()) {
            holder.fastIcon.setVisibility(View.VISIBLE);
        }
        holder.sizeText.setVisibility(View.GONE);
        if (source.getSize() != null && source.getSize().length() > 0) {
            holder.sizeText.setVisibility(View.VISIBLE);
            holder.sizeText.setText(source.getSize());
        }

        if (source.getQuality() != null && source.getQuality().length() > 0) {
            holder.qualityText.setVisibility(View.VISIBLE);
            holder.qualityText.setText(source.getQuality());
        } else {
            holder.qualityText.setVisibility(View.GONE);
        }

        // Types other than the seven listed set no drawable here.
        switch (source.getType()) {
            case "mkv":
                holder.typeImage.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.ic_mkv_file));
                break;
            case "webm":
                holder.typeImage.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.ic_webm_file));
                break;
            case "mp4": {
                holder.typeImage.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.ic_mp4_file));
                break;
            }
            case "mov": {
                holder.typeImage.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.ic_mov_file));
                break;
            }
            case "youtube": {
                holder.typeImage.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.ic_youtube));
                break;
            }
            case "m3u8": {
                holder.typeImage.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.ic_m3u_file));
                break;
            }
            case "embed": {
                holder.typeImage.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.ic_embed_file));
                break;
            }
        }
        // The click handler is replaced on each bind, so a view reports clicks for the row it
        // currently shows.
        holder.root.setOnClickListener(v -> onSourceClicked(position, holder, v));
    }

    @Override
    public SourceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_source_play, parent, false);
        return new SourceHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's subviews once per inflated view so binding reuses them.
     */
    public class SourceHolder extends RecyclerView.ViewHolder {

        private final ImageView typeImage;
        private final ImageView playIcon;
        private final ImageView linkIcon;
        private final ImageView fastIcon;
        private final TextView qualityText;
        private final TextView typeText;
        private final TextView sizeText;
        private final CardView root;

        public SourceHolder(View v) {
            super(v);
            root = v.findViewById(R.id.source_play_root);
            qualityText = v.findViewById(R.id.text_view_item_source_quality);
            typeText = v.findViewById(R.id.text_view_item_source_type);
            sizeText = v.findViewById(R.id.text_view_item_source_size);
            typeImage = v.findViewById(R.id.image_view_item_source_type_image);
            playIcon = v.findViewById(R.id.image_view_item_source_type_play);
            linkIcon = v.findViewById(R.id.image_view_item_source_type_link);
            fastIcon = v.findViewById(R.id.image_view_item_source_fast);
        }
    }
}
