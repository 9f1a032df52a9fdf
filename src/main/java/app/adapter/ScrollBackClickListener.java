/*
 * Back button handler: moves the shared scroll index back fifteen places, clamped at 0, and
 * smooth-scrolls there; e.g. 29 becomes 14, and 10 becomes 0.
 */
package app.adapter;

import android.view.View;

class ScrollBackClickListener implements View.OnClickListener {

    final PopulatePostersTask task;

    ScrollBackClickListener(PopulatePostersTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.loader.scrollIndex.set(task.loader.scrollIndex.get() - 15);
        if (task.loader.scrollIndex.get() < 0)
            task.loader.scrollIndex.set(0);
        final NetworkPostersLoader loader = task.loader;
        loader.binding.posterRecycler.smoothScrollToPosition(
                loader.scrollIndex.get());
    }
}
