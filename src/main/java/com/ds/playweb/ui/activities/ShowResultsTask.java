/*
 * Applies a LoadNetworksTask result to NetsActivity on the UI thread, unless a newer load has
 * replaced it. A non-empty list is appended to the shared networks list and advances page. An
 * empty first page shows the empty image, and a null list shows the error layout and hides the
 * list.
 */
package com.ds.playweb.ui.activities;

import android.view.View;

class ShowResultsTask implements Runnable {
    final LoadNetworksTask task;

    ShowResultsTask(LoadNetworksTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.lists != task.activity.latest) return; // a newer load replaced this one

        if (task.lists[0] != null) {

            if (task.lists[0].size() > 0) {

                task.activity.networks.addAll(task.lists[0]);
                task.activity.errorLayout.setVisibility(View.GONE);
                task.activity.recyclerView.setVisibility(View.VISIBLE);
                task.activity.emptyImage.setVisibility(View.GONE);

                task.activity.adapter.notifyDataSetChanged();
                task.activity.page++;
                task.activity.hasMore = true;

            } else if (task.activity.page == 0) {

                task.activity.errorLayout.setVisibility(View.GONE);
                task.activity.recyclerView.setVisibility(View.GONE);
                task.activity.emptyImage.setVisibility(View.VISIBLE);
            }
        } else {

            task.activity.errorLayout.setVisibility(View.VISIBLE);
            task.activity.recyclerView.setVisibility(View.GONE);
            task.activity.emptyImage.setVisibility(View.GONE);
            task.activity.loadMoreLayout.setVisibility(View.GONE);
            task.activity.swipeRefresh.setVisibility(View.GONE);
            task.activity.loadingLayout.setVisibility(View.GONE);
        }

        // Every applied result ends by hiding both loading indicators. A stale result returns
        // before this point, which leaves the indicators to the newer load.
        task.activity.loadMoreLayout.setVisibility(View.GONE);
        task.activity.swipeRefresh.setRefreshing(false);
        task.activity.loadingLayout.setVisibility(View.GONE);
    }
}
