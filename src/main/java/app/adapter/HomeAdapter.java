/*
 * Turns each MediaDetails row into one Home tab item. The row's page number is its view type: page
 * 0 inflates the slides layout and any other page the titled strip layout. Binding a strip picks
 * its content by testing actors first, then networks, then the genre. It then builds a nested
 * adapter for that content and the Intent, if any, behind the see-all link.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ds.playweb.R;
import com.ds.playweb.ui.activities.ActorsActivity;
import com.ds.playweb.ui.activities.NetsActivity;
import com.ds.playweb.ui.activities.TopActivity;

import java.util.Arrays;
import java.util.List;

import app.model.Genre;
import app.model.MediaDetails;

/**
 * Rows of the Home tab: the slides (page 0), then actors, networks or one genre's posters, each a
 * horizontal strip. "Ver todo" opens the full list of actors, networks, recent or popular posters.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<MediaDetails> rows;
    private final Activity activity;

    public HomeAdapter(List<MediaDetails> rows, Activity activity) {
        this.rows = rows;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The page number doubles as the view type, so onCreateViewHolder only asks whether it is
        // 0.
        return rows.get(position).getPage();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 0 ? R.layout.item_home_slides : R.layout.item_home_row, parent, false);
        // An anonymous holder is enough because onBindViewHolder looks up the row's views by id on
        // each bind.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaDetails row = rows.get(position);
        if (row.getPage() == 0) {
            ((ViewPager) holder.itemView).setAdapter(new SlidePagerAdapter(activity, Arrays.asList(1, 2, 3, 4, 5)));
            return;
        }
        TextView title = holder.itemView.findViewById(R.id.text_view_item_home_title);
        TextView seeAll = holder.itemView.findViewById(R.id.text_view_item_home_see_all);
        RecyclerView list = holder.itemView.findViewById(R.id.recycler_view_item_home);
        // A new horizontal layout manager is set on every bind, replacing the one a recycled row
        // carried.
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        Intent intent = null;
        // A row with actors wins even if networks or a genre are also set; the final branch
        // assumes getGenre is non-null.
        if (row.getActors() != null) {
            title.setText("Actores");
            list.setAdapter(new ActorAdapter(row.getActors(), activity));
            intent = new Intent(activity, ActorsActivity.class);
        } else if (row.getNetworks() != null) {
            title.setText("Cadenas");
            list.setAdapter(new NetworkAdapter(row.getNetworks(), activity));
            intent = new Intent(activity, NetsActivity.class);
        } else {
            Genre genre = row.getGenre();
            title.setText(genre.getTitle());
            list.setAdapter(new ActorMoviesAdapter(genre.getPosters(), activity));
            // TopActivity lists recent posters for "rating" and the top rated for anything else.
            if (genre.getId() <= 0) {
                // Example: genre id -1 sends order rating, id 0 or -3 sends popular, and a
                // positive id such as 12 leaves intent null.
                intent = new Intent(activity, TopActivity.class).putExtra("order", genre.getId() == -1 ? "rating" : "popular");
            }
        }
        // Copied into a final local because the lambda below can only capture an effectively final
        // variable.
        final Intent target = intent;
        // A null intent hides the link; the click listener is still set, but a GONE view receives
        // no clicks.
        seeAll.setVisibility(target == null ? View.GONE : View.VISIBLE);
        seeAll.setOnClickListener(v -> activity.startActivity(target));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
