/*
 * Drives HomeActivity's Movies and Series tabs through Robolectric against the catalogue that
 * HomeFragmentTest installs, then reads back what the grid, spinners and status views show. Each
 * test calls openTab first. openTab builds the activity, moves the pager and stores the tab's
 * RecyclerView in grid. view, titles and select all work through that field, so none of them may
 * run before openTab. titles lays the grid out at a fixed size so row holders exist, and select
 * calls a spinner's listener directly and then waits through HomeFragmentTest.settle for the
 * reload. The database handle and Preferences are kept so a test can change the catalogue or
 * settings around a load.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ds.playweb.R;
import com.ds.playweb.ui.activities.HomeActivity;
import com.ds.playweb.ui.activities.SearchActivityTest;
import com.ds.playweb.ui.activities.SettingsActivity;
import com.ds.playweb.ui.activities.SourcesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.MediaDatabase;
import app.model.Show;
import app.prefs.Preferences;

/** The Movies and Series tabs, as HomeActivity shows them, on the shipped sample catalogue. */
@RunWith(RobolectricTestRunner.class)
public class MoviesFragmentTest {
    /**
     * Handle returned by HomeFragmentTest.installCatalogue; tests add posters, delete rows or
     * rename a table through it to change what the tabs load.
     */
    private MediaDatabase db;
    private Preferences prefs;
    /**
     * Kept so a test can pause and resume the same activity; each openTab call replaces it with a
     * fresh one.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * The shown tab's RecyclerView, set by openTab and read by view, titles and select.
     */
    private RecyclerView grid;

    @Before
    public void catalogue() throws Exception {
        // Each test gets the catalogue afresh, so rows added or deleted by one test do not reach
        // the next.
        db = HomeFragmentTest.installCatalogue();
        SettingsActivity.resetSettings(RuntimeEnvironment.getApplication());
        prefs = new Preferences(RuntimeEnvironment.getApplication());
    }

    private void openTab(int tab, int grid) throws Exception {
        // The activity is fully set up before the pager moves, and grid is looked up only after
        // settle, once the chosen tab has built its views.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        ((ViewPager) home.findViewById(R.id.vp_horizontal_ntb)).setCurrentItem(tab);
        // Lets the pager switch and the tab's first load complete before the grid is read.
        HomeFragmentTest.settle();
        // The "this." is needed because the int parameter named grid is the view id and hides the
        // field.
        this.grid = home.findViewById(grid);
    }

    /** Looks in the shown tab only: the Home tab has views of the same ids. */
    private View view(int id) {
        // grid's parent is the SwipeRefreshLayout (the empty-catalogue test casts it so), so two
        // levels up is the tab's own container, and ids are searched only below it. Called before
        // openTab, this fails on a null grid.
        return ((View) grid.getParent().getParent()).findViewById(id);
    }

    /** Lays the grid out 480x800 and reads the title of each poster row. */
    private List<String> titles() {
        // An unspecified measure followed by a fixed layout makes RecyclerView bind holders for
        // the rows that fit. Without it, findViewHolderForAdapterPosition returns null for every
        // position.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        List<String> titles = new ArrayList<>();
        // Starts at 1 because position 0 is the full-width header. Rows not laid out give a null
        // holder and rows with no title view, such as ad rows, are skipped, so the list can be
        // shorter than the item count. Example: four movies give an item count of 5, and positions
        // 1 to 4 yield the four titles.
        for (int i = 1; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            TextView title = holder == null ? null : holder.itemView.findViewById(R.id.iP_Title_txt);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    private void select(int spinner, int position) throws Exception {
        Spinner view = (Spinner) view(spinner);
        // The listener is called directly, with a null view and the position also passed as the
        // id, so the fragment reacts without a real selection event. settle then lets the reload
        // finish.
        view.getOnItemSelectedListener().onItemSelected(view, null, position, position);
        HomeFragmentTest.settle();
    }

    @Test
    public void firstShowingFillsGenresAndTheFirstPageNewestFirst() throws Exception {
        openTab(1, R.id.recycler_view_movies_fragment);
        Spinner genres = (Spinner) view(R.id.spinner_fragement_movies_genre_list);
        assertEquals(5, genres.getAdapter().getCount());
        assertEquals("Todo", genres.getAdapter().getItem(0));
        // The order spinner starts at position 4, and the first page comes in that order, newest
        // first.
        assertEquals(4, ((Spinner) view(R.id.spinner_fragement_movies_orders_list)).getSelectedItemPosition());
        assertEquals(Arrays.asList("La ciudad dormida", "Noche de tormenta", "El último faro", "Camino al sur"), titles());
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // The header spans all three portrait columns, while each poster takes one.
        assertEquals(3, layout.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(1));
        assertEquals(View.GONE, view(R.id.image_view_empty_list).getVisibility());
    }

    @Test
    public void scrollingLoadsTheNextPageUntilOneIsEmpty() throws Exception {
        // Twenty extra posters on top of the four catalogue movies make 24. The first page shows
        // 20, which is 21 items with the header, and the next page adds the last 4 for 25.
        SearchActivityTest.addPosters(db, 20);
        openTab(1, R.id.recycler_view_movies_fragment);
        assertEquals(21, grid.getAdapter().getItemCount());
        // Laying the grid out first gives scrollBy bound rows to move past, so the scroll reaches
        // the end and asks for the next page.
        titles();
        grid.scrollBy(0, 10000);
        // This is read before settle, because the load-more bar is up only while the page is still
        // loading.
        assertEquals(View.VISIBLE, view(R.id.relative_layout_load_more_movies_fragment).getVisibility());
        HomeFragmentTest.settle();
        assertEquals(25, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, view(R.id.relative_layout_load_more_movies_fragment).getVisibility());
        // page 2 is empty: the list stays and scrolling asks no more
        titles();
        // The grid is scrolled, settled and scrolled again, which checks that the empty page
        // neither left the bar showing nor started another load.
        grid.scrollBy(0, 10000);
        HomeFragmentTest.settle();
        grid.scrollBy(0, 10000);
        assertEquals(View.GONE, view(R.id.relative_layout_load_more_movies_fragment).getVisibility());
        assertEquals(25, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void filtersOpenCloseAndReloadByGenreAndOrder() throws Exception {
        openTab(1, R.id.recycler_view_movies_fragment);
        // The filters button opens the filter card, which holds both spinners.
        view(R.id.relative_layout_movies_fragement_filtres_button).performClick();
        assertEquals(View.VISIBLE, view(R.id.card_view_movies_fragement_filtres_layout).getVisibility());
        select(R.id.spinner_fragement_movies_genre_list, 0); // the first event is the spinner's own
        select(R.id.spinner_fragement_movies_genre_list, 3); // Drama
        // Drama keeps two of the four movies, still newest first.
        assertEquals(Arrays.asList("El último faro", "Camino al sur"), titles());
        select(R.id.spinner_fragement_movies_orders_list, 4); // skipped as the first
        select(R.id.spinner_fragement_movies_orders_list, 2); // best rated
        // The same two Drama titles appear, in reverse order under the best-rated sort.
        assertEquals(Arrays.asList("Camino al sur", "El último faro"), titles());
        view(R.id.image_view_movies_fragement_close_filtres).performClick();
        // Closing leaves the card INVISIBLE rather than GONE, and brings the filters button back.
        assertEquals(View.INVISIBLE, view(R.id.card_view_movies_fragement_filtres_layout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.relative_layout_movies_fragement_filtres_button).getVisibility());
    }

    @Test
    public void anEmptyCatalogueShowsTheEmptyImageAndAFailureTheErrorUntilRetried() throws Exception {
        // Renaming the poster table makes the tab's query fail, so the error layout replaces the
        // grid.
        db.getWritableDatabase().execSQL("ALTER TABLE table_poster_mini RENAME TO hidden");
        openTab(1, R.id.recycler_view_movies_fragment);
        assertEquals(View.VISIBLE, view(R.id.linear_layout_page_error_movies_fragment).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());

        db.getWritableDatabase().execSQL("ALTER TABLE hidden RENAME TO table_poster_mini");
        // The table is restored but its rows of type 1 are removed, so the retry succeeds with
        // nothing for the Movies tab and the empty image shows.
        db.getWritableDatabase().execSQL("DELETE FROM table_poster_mini WHERE type = 1");
        view(R.id.button_try_again).performClick();
        HomeFragmentTest.settle();
        assertEquals(View.GONE, view(R.id.linear_layout_page_error_movies_fragment).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.image_view_empty_list).getVisibility());

        SearchActivityTest.addPosters(db, 1);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) grid.getParent();
        // SwipeRefreshLayout keeps its listener in the private field mListener and has no getter.
        // The test reads it by reflection and calls it the way a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        HomeFragmentTest.settle();
        // After the refresh, only the one poster added by addPosters is listed.
        assertEquals(Arrays.asList("Extra 0"), titles());
        assertEquals(View.GONE, view(R.id.image_view_empty_list).getVisibility());
    }

    @Test
    public void posterColumnsFollowThePreferenceOnResume() throws Exception {
        openTab(1, R.id.recycler_view_movies_fragment);
        // The new size is written after the first load, so only the pause and resume make the grid
        // pick it up as 4 columns.
        prefs.putInt("SIZE_POSTERS", 4);
        controller.pause().resume();
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // landscape keeps its 6 columns, which the full-width header needs
        RuntimeEnvironment.setQualifiers("+land");
        // Each tab gets a fresh landscape activity opened at size 3, then is set to 4 and resumed.
        // titles lays the grid out before the span count is read.
        for (int tab = 1; tab <= 2; tab++) {
            prefs.putInt("SIZE_POSTERS", 3);
            openTab(tab, tab == 1 ? R.id.recycler_view_movies_fragment : R.id.recycler_view_series_fragment);
            prefs.putInt("SIZE_POSTERS", 4);
            controller.pause().resume();
            titles();
            assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        }
    }

    @Test
    public void aRetryDuringALoadShowsTheFirstPageOnce() throws Exception {
        for (int tab = 1; tab <= 2; tab++) {
            openTab(tab, tab == 1 ? R.id.recycler_view_movies_fragment : R.id.recycler_view_series_fragment);
            // Two taps on retry while the first load runs must not add the first page twice.
            HomeFragmentTest.tapTwiceDuringALoad(view(R.id.button_try_again));
            // The Movies tab has 4 posters and the header, and the Series tab has 3 posters and
            // the header.
            assertEquals(tab == 1 ? 5 : 4, grid.getAdapter().getItemCount());
        }
    }

    @Test
    public void nativeAdRowsEveryLineStayHiddenWithoutFill() throws Exception {
        // These settings turn native rows on after every poster line, with network "A".
        prefs.put("NATIVE_ENABLED", true);
        prefs.putInt("NAT_LINES", 1);
        prefs.putString("ADMIN_NATIVE_TYPE", "A");
        openTab(1, R.id.recycler_view_movies_fragment);
        // header, three posters, the ad row, the fourth poster
        assertEquals(6, grid.getAdapter().getItemCount());
        titles();
        // The ad row sits at position 4, after the first line of three posters, and spans all
        // three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(4));
        // Idling lets the ad load end without fill, after which the row's view is GONE.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(4).itemView.getVisibility());
    }

    @Test
    public void aPosterTapOpensItsSources() throws Exception {
        openTab(1, R.id.recycler_view_movies_fragment);
        titles();
        // Position 1 is the first poster; the titles call above laid the grid out so its holder
        // exists.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SourcesActivity.class.getName(), started.getComponent().getClassName());
        // The tapped poster reaches SourcesActivity as a Show parcelable under EXTRA_POSTER.
        assertEquals("La ciudad dormida", ((Show) started.getParcelableExtra(SourcesActivity.EXTRA_POSTER)).getTitle());
    }

    @Test
    public void theSeriesTabPagesSeriesAndFiltersByGenre() throws Exception {
        openTab(2, R.id.recycler_view_series_fragment);
        // The Series tab lists its three titles before any filter is applied.
        assertEquals(Arrays.asList("Estación cero", "Puerto perdido", "Hermanos de sangre"), titles());
        // As in the Movies tab, the first genre selection event is absorbed, so position 0 is sent
        // first.
        select(R.id.spinner_fragement_series_genre_list, 0);
        select(R.id.spinner_fragement_series_genre_list, 1); // Acción
        assertEquals(Arrays.asList("Estación cero", "Hermanos de sangre"), titles());
        // The Series tab's genre section stays visible after filtering.
        assertTrue(view(R.id.relative_layout_frament_series_genres).getVisibility() == View.VISIBLE);
    }
}
