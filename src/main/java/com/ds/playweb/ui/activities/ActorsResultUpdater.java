/*
 * Applies a finished actors load on the UI thread. A stale holder is ignored. A non-empty page is
 * appended and advances the page count, an empty first page shows the empty image, and a null
 * result shows the error layout. Every non-stale case ends by hiding all loading indicators.
 */
package com.ds.playweb.ui.activities;

import android.view.View;

import java.util.List;

class ActorsResultUpdater implements Runnable {
    final ActorsLoader loader;

    ActorsResultUpdater(ActorsLoader loader) {
        this.loader = loader;
    }

    public void run() {
        ActorsActivity activity = loader.activity;
        List[] lists = loader.lists;
        if (lists != activity.latest) return; // a newer load replaced this one
        if (lists[0] != null) {
            if (lists[0].size() > 0) {
                activity.actors.addAll(lists[0]);
                activity.errorLayout.setVisibility(View.GONE);
                activity.swipeRefresh.setVisibility(View.VISIBLE);
                activity.actorsRecyclerView.setVisibility(View.VISIBLE);
                activity.emptyImage.setVisibility(View.GONE);
                activity.actorsAdapter.notifyDataSetChanged();
                activity.page++;
                activity.hasMore = true;
            } else {
                // An empty later page keeps the list shown and leaves hasMore false, so scrolling
                // stops requesting pages.
                if (activity.page == 0) {
                    activity.errorLayout.setVisibility(View.GONE);
                    activity.actorsRecyclerView.setVisibility(View.GONE);
                    activity.emptyImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null list swaps the error layout in for the whole swipe layout; the retry button
            // makes the swipe layout visible again.
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.actorsRecyclerView.setVisibility(View.GONE);
            activity.emptyImage.setVisibility(View.GONE);
            activity.loadMoreLayout.setVisibility(View.GONE);
            activity.swipeRefresh.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);
        }
        activity.loadMoreLayout.setVisibility(View.GONE);
        activity.swipeRefresh.setRefreshing(false);
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
