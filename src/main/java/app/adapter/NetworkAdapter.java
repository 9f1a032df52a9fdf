/*
 * Binds each network's image into a RecyclerView row and, on a row click, opens a bottom-anchored
 * dialog of that network's posters. A fresh offset array and scroll index are made for each dialog
 * and passed to NetworkPostersLoader, which queries on the disk executor. PopulatePostersTask then
 * fills the dialog on the main thread, and the load-more and scroll-back listeners it installs
 * share those same two values. The loader and the load-more listener reach the repository through
 * this adapter.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ds.playweb.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.AppConstants;
import app.data.AppExecutors;
import app.data.MediaDatabase;
import app.model.Network;
import app.ui.binding.PostersDialogBinding;

public class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter.NetworkHolder> {

    private final List<Network> items;
    final Activity activity;
    /**
     * Package-visible so NetworkPostersLoader and LoadMoreClickListener can query posters through
     * it.
     */
    final MediaDatabase repository;


    public NetworkAdapter(List<Network> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        repository = MediaDatabase.getInstance(activity);
    }


    /**
     * Builds and shows the poster dialog for one network. The poster query runs on the disk
     * executor, and its results reach the views on the main thread through NetworkPostersLoader and
     * then PopulatePostersTask.
     */
    private void showPostersDialog(final Network network, final View view) {
        PostersDialogBinding binding = PostersDialogBinding.inflate(LayoutInflater.from(activity));
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Clears the default dialog window background so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // These params are applied only after show(), making the dialog full width and anchored to
        // the bottom of the screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        binding.titleText.setText(network.getTitle());
        binding.progressBar.setVisibility(View.VISIBLE);
        // A one-element array and an AtomicInteger let the loader, the populate task and both
        // click listeners change the same offset and scroll index; each opened dialog starts again
        // at offset 0.
        final int[] offset = {0};
        final AtomicInteger scrollIndex = new AtomicInteger(0);
        AppExecutors.getInstance().getDiskIO().execute(
                new NetworkPostersLoader(this, network, offset, scrollIndex, binding, view));

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activity.isDestroyed()) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
        if (dialog.getWindow() != null) {
            // Showing is skipped once the activity is destroyed; the poster query submitted above
            // still runs.
            if (!activity.isDestroyed()) {
                dialog.show();
                dialog.getWindow().setAttributes(params);
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull NetworkHolder holder, int position) {
        final Network network = items.get(position);
        // Picasso targets 300x175, but onlyScaleDown leaves smaller images at their own size; the
        // placeholder shows until loading finishes.
        Picasso.get().load(AppConstants.getImageUrl(network.getImage())).placeholder(R.drawable.placeholder)
                .resize(300, 175)
                .onlyScaleDown().centerInside().into(holder.image);
        // The network captured at bind time decides which dialog a row opens.
        holder.itemView.setOnClickListener(view -> showPostersDialog(network, view));
    }


    @NonNull
    @Override
    public NetworkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_network, null);
        return new NetworkHolder(view);
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class NetworkHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        public NetworkHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.iN_Image);
        }
    }
}
