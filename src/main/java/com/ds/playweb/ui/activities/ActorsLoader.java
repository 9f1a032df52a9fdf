/*
 * Background step of an actors load: fetches one page of 20, by popularity or by the current
 * query, stores it in the shared holder and posts ActorsResultUpdater to the UI thread.
 */
package com.ds.playweb.ui.activities;

import java.util.List;

class ActorsLoader implements Runnable {
    final ActorsActivity activity;
    final List[] lists;

    ActorsLoader(ActorsActivity activity, List[] lists) {
        this.activity = activity;
        this.lists = lists;
    }

    public void run() {
        if (activity.query.isEmpty()) {
            lists[0] = activity.database.getActorsByPopularity(20, activity.page);
        } else {
            lists[0] = activity.database.searchActorsByName(activity.query, 20, activity.page);
        }

        activity.runOnUiThread(new ActorsResultUpdater(this));
    }
}
