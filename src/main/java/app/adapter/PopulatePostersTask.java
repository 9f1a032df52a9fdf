/*
 * Runs on the main thread after the first poster query and wires up the dialog. A null result only
 * turns the title into an error text. Otherwise it builds a horizontal ActorMoviesAdapter over the
 * results and hides the progress bar. It then shows the recycler's parent and installs the
 * load-more and scroll-back listeners, which share this task's state.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.model.Show;

class PopulatePostersTask implements Runnable {

    final NetworkPostersLoader loader;
    final List<Show>[] results;

    PopulatePostersTask(NetworkPostersLoader loader, List<Show>[] results) {
        this.loader = loader;
        this.results = results;
    }

    @Override
    public void run() {
        if (results[0] == null) {
            loader.binding.titleText.setText("Error !");
        } else {
            // Index of the last poster, e.g. 14 for a full first page, or -1 for an empty result.
            loader.scrollIndex.set(results[0].size() - 1);

            final LinearLayoutManager layoutManager = new LinearLayoutManager(
                    loader.adapter.activity, LinearLayoutManager.HORIZONTAL, false);
            final ActorMoviesAdapter adapter = new ActorMoviesAdapter(
                    results[0], loader.adapter.activity);
            loader.binding.posterRecycler.setHasFixedSize(true);
            loader.binding.posterRecycler.setAdapter(adapter);
            loader.binding.posterRecycler.setLayoutManager(layoutManager);

            loader.binding.progressBar.setVisibility(View.GONE);
            ((View) loader.binding.posterRecycler.getParent()).setVisibility(View.VISIBLE);

            loader.binding.addButton.setOnClickListener(
                    new LoadMoreClickListener(this, adapter));
            loader.binding.backButton.setOnClickListener(
                    new ScrollBackClickListener(this));

        }
    }
}
