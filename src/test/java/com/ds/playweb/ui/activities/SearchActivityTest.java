/*
 * Tests SearchActivity over the installed catalogue. It covers the starting query, the type
 * checkboxes, the order spinner, the year range slider, searching while typing, paging, failure
 * and retry, and the one-time guide over the filter button. open builds the activity with the
 * "query" extra, as HomeActivity does, and settles the first load. ids reads the result ids while
 * skipping item 0. addPosters inserts extra movie rows into table_poster_mini so a query can
 * return more than one page.
 */
package com.ds.playweb.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.playweb.R;
import com.google.android.material.slider.RangeSlider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.MediaDatabase;
import app.fragments.HomeFragmentTest;
import app.model.Show;

/** SearchActivity opened as HomeActivity opens it (the "query" extra), on the shipped catalogue. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Kept so tests can insert posters or rename table_poster_mini.
     */
    private MediaDatabase db;

    @Before
    public void catalogue() throws Exception {
        db = HomeFragmentTest.installCatalogue();
    }

    /**
     * Package-visible so other tests can open SearchActivity the same way. The settle means the
     * first results are in items on return.
     */
    static SearchActivity open(String query) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("query", query);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        HomeFragmentTest.settle();
        return search;
    }

    /** The result ids after the full-width item 0. */
    static List<Integer> ids(List<Show> items) {
        List<Integer> ids = new ArrayList<>();
        // subList(1, size) throws IllegalArgumentException if items is empty, so this helper needs
        // at least the full-width item.
        for (Show show : items.subList(1, items.size())) ids.add(show.getId());
        return ids;
    }

    /** Extra movies from 2000, rated 1.0, with the keyword "extra". */
    public static void addPosters(MediaDatabase db, int count) {
        SQLiteDatabase sql = db.getWritableDatabase();
        for (int i = 0; i < count; i++) {
            ContentValues poster = new ContentValues();
            // Ids from 9000 upward keep each extra poster distinct.
            poster.put("id_tmdb", 9000 + i);
            poster.put("title", "Extra " + i);
            poster.put("date", "2000-01-01");
            poster.put("rating", "1.0");
            // The "extra" keyword is what open("extra") matches.
            poster.put("keywords", "extra");
            poster.put("type", 1);
            sql.insert("table_poster_mini", null, poster);
        }
    }

    @Test
    public void queryTypeOrderAndYearsFilterTheResults() throws Exception {
        // The starting query fills the search field and gives three results.
        SearchActivity search = open("Drama");
        assertEquals("Drama", ((EditText) search.findViewById(R.id.activity_search_edit)).getText().toString());
        assertEquals(Arrays.asList(1, 5, 3), ids(search.items)); // date DESC
        // Checking the series box leaves only the series, id 5.
        search.findViewById(R.id.filter_serie).performClick();
        HomeFragmentTest.settle();
        assertEquals(Arrays.asList(5), ids(search.items));
        // Checking movies next leaves only the movies, 1 and 3, so the series check no longer
        // applies.
        search.findViewById(R.id.filter_movie).performClick();
        HomeFragmentTest.settle();
        assertEquals(Arrays.asList(1, 3), ids(search.items));
        search.findViewById(R.id.filter_movie).performClick(); // unchecked: every type again
        HomeFragmentTest.settle();
        assertEquals(Arrays.asList(1, 5, 3), ids(search.items));
        // Movies is checked again, so the ordering below applies to the movies only.
        search.findViewById(R.id.filter_movie).performClick();
        HomeFragmentTest.settle();
        ((Spinner) search.findViewById(R.id.spinnerOrder)).setSelection(2); // rating DESC
        HomeFragmentTest.settle();
        // Ordered by rating, 3 comes before 1.
        assertEquals(Arrays.asList(3, 1), ids(search.items));
        // Opening the filters and running 100 ms of the main looper's posted work shows the panel
        // before the slider is used.
        search.findViewById(R.id.activity_search_filter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RangeSlider years = search.findViewById(R.id.rangeSlider);
        // Setting the values only updates the year labels; no search runs until a thumb is
        // released.
        years.setValues(2016f, 2020f);
        assertEquals("2016", ((TextView) search.findViewById(R.id.rangeSlider_Initial)).getText().toString());
        // Releasing a thumb searches again with the years shown.
        float x = years.getTrackSidePadding() + years.getTrackWidth() * 15 / 17f;
        // A down and then an up at the same point form one touch. The up is the release that
        // starts the search.
        years.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, years.getHeight() / 2f, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, years.getHeight() / 2f, 0));
        HomeFragmentTest.settle();
        // Only movie 1 falls inside the chosen years.
        assertEquals(Arrays.asList(1), ids(search.items));
    }

    @Test
    public void typingSearchesAgainAndNoMatchShowsTheEmptyImage() throws Exception {
        SearchActivity search = open("drama");
        EditText text = search.findViewById(R.id.activity_search_edit);
        text.setText("cos"); // still loading when the next letters come: its result is dropped
        text.setText("costa");
        HomeFragmentTest.settle();
        assertEquals(Arrays.asList(6, 1), ids(search.items)); // date DESC
        // A query with no match swaps the list for the empty-list image.
        text.setText("zzz");
        HomeFragmentTest.settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.image_view_empty_list).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.recycler_view_activity_search).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Thirty extra posters give 26 items on the first load: the full-width item plus 25
        // results.
        addPosters(db, 30);
        SearchActivity search = open("extra");
        assertEquals(26, search.items.size());
        RecyclerView list = search.findViewById(R.id.recycler_view_activity_search);
        // Same fixed 480 by 800 layout as ActorActivityTest.layOut, so the scroll below reaches
        // the list's end.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
        HomeFragmentTest.settle();
        // After the next page the list holds the full-width item plus all 30 results.
        assertEquals(31, search.items.size());
    }

    @Test
    public void aFailedSearchShowsTheErrorAndRetryShowsTheResults() throws Exception {
        // Without table_poster_mini the search fails and shows the error layout.
        db.getWritableDatabase().execSQL("ALTER TABLE table_poster_mini RENAME TO hidden");
        SearchActivity search = open("drama");
        assertEquals(View.VISIBLE, search.findViewById(R.id.linear_layout_layout_error).getVisibility());
        db.getWritableDatabase().execSQL("ALTER TABLE hidden RENAME TO table_poster_mini");
        // Retry after the table is restored shows the results, hides the error and shows the list
        // again.
        search.findViewById(R.id.button_try_again).performClick();
        HomeFragmentTest.settle();
        assertEquals(Arrays.asList(1, 5, 3), ids(search.items));
        assertEquals(View.GONE, search.findViewById(R.id.linear_layout_layout_error).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.swipe_refresh_layout_list_search_search).getVisibility());
        // A failed search, then a new search by typing also shows the list again.
        db.getWritableDatabase().execSQL("ALTER TABLE table_poster_mini RENAME TO hidden");
        EditText text = search.findViewById(R.id.activity_search_edit);
        // This search fails while the table is hidden.
        text.setText("zzz");
        HomeFragmentTest.settle();
        db.getWritableDatabase().execSQL("ALTER TABLE hidden RENAME TO table_poster_mini");
        // The next search after the table is restored shows its results and brings the list back.
        text.setText("costa");
        HomeFragmentTest.settle();
        assertEquals(Arrays.asList(6, 1), ids(search.items));
        assertEquals(View.VISIBLE, search.findViewById(R.id.swipe_refresh_layout_list_search_search).getVisibility());
    }

    /**
     * The guide is added as the last child of the window's decor view. This returns that child
     * only when its class is PromptView, otherwise null.
     */
    private static View prompt(SearchActivity search) {
        ViewGroup decor = (ViewGroup) search.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last.getClass().getSimpleName().equals("PromptView") ? last : null;
    }

    @Test
    public void theFilterGuideShowsOnceAndItsTargetOpensTheFilters() throws Exception {
        SearchActivity search = open("drama");
        View guide = prompt(search);
        View filter = search.findViewById(R.id.activity_search_filter);
        int[] at = new int[2];
        filter.getLocationInWindow(at);
        // The centre of the filter button in window coordinates, where the guide's target sits.
        float x = at[0] + filter.getWidth() / 2f, y = at[1] + filter.getHeight() / 2f;
        // A touch down on the target is enough; the idle runs the work it posts.
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The touch goes through to the button and opens the filter panel.
        assertEquals(View.VISIBLE, search.findViewById(R.id.activity_search_ParentFilters).getVisibility());
        // A second SearchActivity shows no guide, since it appears only once.
        assertNull(prompt(open("drama")));
    }
}
