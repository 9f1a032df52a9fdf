/*
 * Checks HomeActivity's My Space tab against lists written straight into CacheStore before the
 * activity starts. One list holds continue-watching entries, a movie and an episode, and the other
 * holds favourite movies taken from the catalogue. The @Before stores both, builds the activity
 * and turns the pager to tab 3, so every test starts with that tab loaded. card lays a list out
 * and returns one item's view, and answer clicks a button in the newest dialog and drains the main
 * looper. The tests then read section visibilities and CacheStore keys to see what the fragment
 * kept or removed.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ds.playweb.R;
import com.ds.playweb.ui.activities.HomeActivity;
import com.ds.playweb.ui.activities.SettingsActivity;
import com.ds.playweb.ui.activities.SourcesActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cache.CacheStore;
import app.data.MediaDatabase;
import app.model.Show;
import app.model.Stream;
import app.model.StreamSource;
import app.prefs.Preferences;

/** The My Space tab, as HomeActivity shows it, with lists stored as the player and the favourites grids store them. */
@RunWith(RobolectricTestRunner.class)
public class MySpaceFragmentTest {
    private HomeActivity home;

    @Before
    public void storeLists() throws Exception {
        MediaDatabase db = HomeFragmentTest.installCatalogue();
        SettingsActivity.resetSettings(RuntimeEnvironment.getApplication());
        // One source is parsed from JSON with Gson and shared by both continue entries, so each
        // card carries a source list.
        List<StreamSource> sources = Arrays.asList(new Gson().fromJson("{\"url\":\"http://127.0.0.1:8765/v.mp4\",\"type\":\"mp4\"}", StreamSource.class));
        // The entries are copied into an ArrayList so the stored list is resizable, unlike the
        // fixed-size Arrays.asList view. They are stored before the activity is built, so the tab
        // finds them on its first load.
        CacheStore.save(MySpaceFragment.CONTINUE_KEY, new ArrayList<>(Arrays.asList(
                new Stream("m1", 40f, 60000L, "http://127.0.0.1:8765/v.mp4", "mp4", "/m1.jpg", "El último faro", null, "2019", "Un faro", sources, true, 11),
                new Stream("s5e2", 75f, 90000L, "http://127.0.0.1:8765/e.mp4", "mp4", "/s5.jpg", "Hermanos de sangre", "T1 E2", "2018", "Dos hermanos", sources, false, 15))));
        // The favourites come from a catalogue query that yields two movies, "Noche de tormenta"
        // second. No series favourites are stored, so that section stays hidden.
        CacheStore.save(MySpaceFragment.FAV_MOVIES_KEY, db.getPostersSortedByType(4, 2, 0, "movie"));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.vp_horizontal_ntb)).setCurrentItem(3);
        // Drains the main looper so the tab switch and its load finish before any test reads
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        // Searches the whole activity, unlike the tab-scoped lookup in MoviesFragmentTest.
        return home.findViewById(id);
    }

    private View card(int recycler, int position) {
        RecyclerView list = home.findViewById(recycler);
        list.measure(0, 0);
        // The list is laid out so holders exist; a position that is not laid out makes the next
        // line throw on a null holder.
        list.layout(0, 0, 1000, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void answer(int button) {
        // Clicks the button in the dialog shown last, then drains the looper so the fragment's
        // handling of the answer runs before the next assertion.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sectionsFollowTheStoredListsAndRefresh() throws Exception {
        assertEquals(View.VISIBLE, view(R.id.fY_ContinueParent_linear).getVisibility());
        assertEquals(2, ((RecyclerView) view(R.id.fY_Continue_recy)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(R.id.fY_MoviesFavParent_linear).getVisibility());
        assertEquals(View.GONE, view(R.id.fY_SeriesFavParent_linear).getVisibility());
        assertEquals(View.GONE, view(R.id.fY_Empty_img).getVisibility());

        // Both keys are deleted behind the fragment's back. The refresh listener, read by
        // reflection from the private mListener field, then reloads, and the change shows without
        // any looper idle.
        CacheStore.delete(MySpaceFragment.CONTINUE_KEY);
        CacheStore.delete(MySpaceFragment.FAV_MOVIES_KEY);
        SwipeRefreshLayout refresh = home.findViewById(R.id.fY_Refresh_swipe);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertEquals(View.GONE, view(R.id.fY_ContinueParent_linear).getVisibility());
        assertEquals(View.GONE, view(R.id.fY_MoviesFavParent_linear).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.fY_Empty_img).getVisibility());
    }

    @Test
    public void aContinueCardOpensSourcesWithItsSources() {
        // Position 1 is the episode entry.
        card(R.id.fY_Continue_recy, 1).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SourcesActivity.class.getName(), started.getComponent().getClassName());
        Show show = started.getParcelableExtra(SourcesActivity.EXTRA_POSTER);
        // The episode's title and its episode label are joined with " | " in the Show, which is
        // typed "episode" and labelled "MySpace" and carries the stored sources.
        assertEquals("Hermanos de sangre | T1 E2", show.getTitle());
        assertEquals("episode", show.getType());
        assertEquals("MySpace", show.getLabel());
        assertEquals("http://127.0.0.1:8765/v.mp4", show.getSources().get(0).getUrl());
    }

    @Test
    public void aLongPressRemovesOneCardAndTheLastTheSection() {
        // handled, so the finger's release does not also open the title
        assertTrue(card(R.id.fY_Continue_recy, 0).performLongClick());
        // Accepting the dialog confirms the removal.
        answer(R.id.cD_accept);
        // The first card was the movie, so only the episode is left.
        List<Stream> left = (List<Stream>) CacheStore.read(MySpaceFragment.CONTINUE_KEY);
        assertEquals("s5e2", left.get(0).getUniqueId());
        assertEquals(1, left.size());
        card(R.id.fY_Continue_recy, 0).performLongClick();
        answer(R.id.cD_accept);
        // Removing the last card deletes the key instead of storing an empty list, and it hides
        // the section.
        assertNull(CacheStore.read(MySpaceFragment.CONTINUE_KEY));
        assertEquals(View.GONE, view(R.id.fY_ContinueParent_linear).getVisibility());
    }

    @Test
    public void aClearButtonAsksThenClearsItsSection() {
        view(R.id.fY_MoviesFavClear_linear).performClick();
        // Declining leaves the section and its stored list in place.
        answer(R.id.cD_decline);
        assertEquals(View.VISIBLE, view(R.id.fY_MoviesFavParent_linear).getVisibility());
        view(R.id.fY_MoviesFavClear_linear).performClick();
        answer(R.id.cD_accept);
        assertEquals(View.GONE, view(R.id.fY_MoviesFavParent_linear).getVisibility());
        assertNull(CacheStore.read(MySpaceFragment.FAV_MOVIES_KEY));
        // The continue list is still stored, so clearing this one section does not bring up the
        // empty image.
        assertEquals(View.GONE, view(R.id.fY_Empty_img).getVisibility());
    }

    @Test
    public void aFavouriteLongPressSavesTheListAndTheLastHidesTheSection() {
        // A favourite long press removes the card with no dialog and saves the shortened list at
        // once.
        card(R.id.fY_MoviesFav_recy, 0).performLongClick();
        List<Show> left = (List<Show>) CacheStore.read(MySpaceFragment.FAV_MOVIES_KEY);
        assertEquals(Arrays.asList("Noche de tormenta"), Arrays.asList(left.get(0).getTitle()));
        card(R.id.fY_MoviesFav_recy, 0).performLongClick();
        assertNull(CacheStore.read(MySpaceFragment.FAV_MOVIES_KEY));
        assertEquals(View.GONE, view(R.id.fY_MoviesFavParent_linear).getVisibility());
    }

    @Test
    public void shownBeforeItsViewTheTabLoadsWhenItResumes() {
        MySpaceFragment fragment = new MySpaceFragment();
        // The hint is set before the fragment has a view. commitNow runs the fragment up to
        // resumed, and by then the continue section has loaded.
        fragment.setUserVisibleHint(true);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.fY_ContinueParent_linear).getVisibility());
    }

    @Test
    public void theGuideShowsOnceOnTheFirstContinueCard() {
        // Laying out the first continue card starts the guide.
        card(R.id.fY_Continue_recy, 0);
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        int views = decor.getChildCount();
        // After 1500 ms of looper time, the guide has been added as one more child of the decor
        // view and its shown flag is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(new Preferences(home).getBoolean("isShowMySpaceGuide1"));
        assertEquals(views + 1, decor.getChildCount());
    }
}
