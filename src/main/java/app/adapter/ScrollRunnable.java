/*
 * Delayed follow-up to a load-more click: hides the info text and smooth-scrolls the poster list
 * 300 pixels horizontally.
 */
package app.adapter;

import android.view.View;

class ScrollRunnable implements Runnable {

    final LoadMoreClickListener listener;

    ScrollRunnable(LoadMoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.task.loader.binding.infoText.setVisibility(View.INVISIBLE);
        listener.task.loader.binding.posterRecycler.smoothScrollBy(300, 0);
    }
}
