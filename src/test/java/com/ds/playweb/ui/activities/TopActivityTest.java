/*
 * Checks TopActivity, opened with an order extra, over the test catalogue. The tests cover which
 * list and title each extra gives, where ad rows go, that a loaded page is applied only on the
 * main thread, and how paging, failure and retry behave. openTop builds the screen and lets
 * HomeFragmentTest.settle finish its loading, and ids turns its items into comparable numbers.
 */
package com.ds.playweb.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ds.playweb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.config.AppConstants.PrefKey;
import app.data.AppExecutors;
import app.data.MediaDatabase;
import app.fragments.HomeFragmentTest;
import app.model.Show;
import app.prefs.Preferences;

/** TopActivity opened as the Home tab's "see all" opens it ("order" rating or popular). */
@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {
    /**
     * Catalogue installed before each test; the paging test adds posters and hides a table through
     * it.
     */
    private MediaDatabase db;

    @Before
    public void catalogue() throws Exception {
        db = HomeFragmentTest.installCatalogue();
    }

    /**
     * The order extra selects the list; settle runs the background read and the posted result.
     */
    private static TopActivity openTop(String order) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopActivity.class).putExtra("order", order);
        TopActivity top = Robolectric.buildActivity(TopActivity.class, intent).setup().get();
        HomeFragmentTest.settle();
        return top;
    }

    private static List<Integer> ids(List<Show> shows) {
        List<Integer> ids = new ArrayList<>();
        // Rows with priority 4 are the ad rows and are mapped to -4, since their ids carry no
        // order; every other row keeps its id.
        for (Show show : shows) ids.add(show.getPriority() == 4 ? -4 : show.getId());
        return ids;
    }

    @Test
    public void theOrderChoosesRecentOrTopRated() throws Exception {
        // The value rating yields the recent list, not a rating order; the expected ids are the
        // catalogue's seven posters.
        TopActivity recent = openTop("rating");
        assertEquals("Últimos Lanzamientos", ((Toolbar) recent.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(Arrays.asList(4, 7, 2, 6, 1, 5, 3), ids(recent.items));
        TopActivity popular = openTop("popular");
        assertEquals("Popular", ((Toolbar) popular.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(Arrays.asList(5, 3, 1, 6, 7, 2, 4), ids(popular.items));
    }

    @Test
    public void adRowsFollowTheSettingsAndTheListChangesOnTheMainThreadOnly() throws Exception {
        Preferences prefs = new Preferences(RuntimeEnvironment.getApplication());
        prefs.put(PrefKey.ADS_ENABLED, true);
        prefs.putInt(PrefKey.AD_INTERVAL, 1);
        prefs.putString(PrefKey.AD_NETWORK, "A");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopActivity.class).putExtra("order", "popular");
        // The disk thread waits until the screen is up, so the page cannot be applied before the check.
        CountDownLatch up = new CountDownLatch(1), loaded = new CountDownLatch(1);
        // Queued first, this task holds the disk executor, and the read the activity queues during
        // setup waits behind it.
        AppExecutors.getInstance().getDiskIO().execute(() -> { try { up.await(); } catch (InterruptedException e) { } });
        TopActivity top = Robolectric.buildActivity(TopActivity.class, intent).setup().get();
        up.countDown();
        // loaded is counted down by a task queued after the read, so awaiting it returns once the
        // read is done while its result still waits on the main looper.
        AppExecutors.getInstance().getDiskIO().execute(loaded::countDown);
        loaded.await();
        assertEquals(0, top.items.size()); // the page is read, not yet applied
        // settle runs the posted result, which fills the list.
        HomeFragmentTest.settle();
        // an ad row after every row of 3
        assertEquals(Arrays.asList(5, 3, 1, -4, 6, 7, 2, -4, 4), ids(top.items));
    }

    @Test
    public void scrollingLoadsTheNextPageAndAFailureOffersRetry() throws Exception {
        // Twenty more posters make 27 with the catalogue's seven, and the first page holds 20.
        SearchActivityTest.addPosters(db, 20);
        SQLiteDatabase sql = db.getWritableDatabase();
        TopActivity top = openTop("popular");
        assertEquals(20, top.items.size());
        RecyclerView list = top.findViewById(R.id.recycler_view_activity_top);
        ActorActivityTest.layOut(list);
        // Renaming the table makes the next page's query fail while leaving the loaded rows as
        // they are.
        sql.execSQL("ALTER TABLE table_poster_mini RENAME TO hidden");
        // Scrolling far past the end asks for the next page, which fails and shows the error
        // layout.
        list.scrollBy(0, 100000);
        HomeFragmentTest.settle();
        assertEquals(View.VISIBLE, top.findViewById(R.id.linear_layout_layout_error).getVisibility());
        sql.execSQL("ALTER TABLE hidden RENAME TO table_poster_mini");
        // Try again reloads from the first page, so the list is back to 20 and the list view shows
        // again.
        top.findViewById(R.id.button_try_again).performClick();
        HomeFragmentTest.settle();
        assertEquals(20, top.items.size());
        assertEquals(View.VISIBLE, top.findViewById(R.id.swipe_refresh_layout_list_top_search).getVisibility());
        ActorActivityTest.layOut(list);
        list.scrollBy(0, 100000);
        HomeFragmentTest.settle();
        // Scrolling now loads the remaining seven rows: 20 plus 7.
        assertEquals(27, top.items.size());
        // A second retry while the first one loads: only the newest load fills the list.
        top.findViewById(R.id.button_try_again).performClick();
        top.findViewById(R.id.button_try_again).performClick();
        HomeFragmentTest.settle();
        // Each retry reloads page one; ending at 20 rather than 40 shows the first load's result
        // was dropped.
        assertEquals(20, top.items.size());
    }
}
