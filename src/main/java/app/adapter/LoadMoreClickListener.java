/*
 * Handles the dialog's add button. It fetches the next fifteen posters for the network and appends
 * them to the list the poster adapter was built on. It then refreshes that adapter and schedules a
 * ScrollRunnable to run 1.5 seconds later.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.List;

import app.model.Show;

class LoadMoreClickListener implements View.OnClickListener {
    final PopulatePostersTask task;
    final ActorMoviesAdapter adapter;

    LoadMoreClickListener(PopulatePostersTask task, ActorMoviesAdapter adapter) {
        this.task = task;
        this.adapter = adapter;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View v) {
        final NetworkPostersLoader loader = task.loader;
        loader.binding.posterRecycler.smoothScrollToPosition(loader.scrollIndex.get());
        task.loader.binding.infoText.setVisibility(View.VISIBLE);
        // The offset is the same array the loader used, so it is bumped before the query; the
        // first click queries with 1.
        loader.offset[0]++;
        final List<Show> list = loader.adapter
                .repository.getPostersByNetwork(
                        task.loader.network.getId(),
                        15,
                        task.loader.offset[0]);
        task.results[0].addAll(list);
        // Points the scroll index at the last loaded poster, e.g. 29 after one extra page of 15;
        // ScrollBackClickListener steps back from here.
        task.loader.scrollIndex.set(task.results[0].size() - 1);
        adapter.notifyDataSetChanged();

        task.loader.view.postDelayed(new ScrollRunnable(this), 1500L);
    }
}
