package com.ds.playweb.ui.activities;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs off the UI thread. An empty query loads all networks; any other query searches by name.
 * Neither is paged, so a later page is empty. Then it posts ShowResultsTask.
 */
class LoadNetworksTask implements Runnable {
    final NetsActivity activity;
    final List[] lists;

    LoadNetworksTask(NetsActivity activity, List[] lists) {
        this.activity = activity;
        this.lists = lists;
    }

    @Override
    public void run() {

        if (activity.page > 0)
            lists[0] = new ArrayList<>(); // the first load brings every match: no later page
        else if (activity.query.isEmpty())
            lists[0] = activity.repository.getNetworks(true, 0);
        else
            lists[0] = activity.repository.getNetworksByName(activity.query);

        activity.runOnUiThread(new ShowResultsTask(this));

    }
}
