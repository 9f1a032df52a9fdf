/*
 * Drives the settings screen through HomeActivity's navigation drawer under Robolectric and checks
 * that its changes reach Preferences and other screens. Each test starts from the catalogue and
 * the reset defaults and builds HomeActivity. openFromDrawer then starts whatever activity a
 * drawer item launches. The tests cover four things: the poster-size counter reaching the movies
 * grid, a colour picked on the wheel being stored, resetSettings restoring defaults, and the
 * privacy and terms pages answering HTTP 200 from a local repository server.
 */
package com.ds.playweb.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ds.playweb.R;
import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import app.colorpicker.ColorPickerView;
import app.config.AppConstants;
import app.fragments.HomeFragmentTest;
import app.prefs.Preferences;
import stubs.repo.RepoServer;

/** The settings screen as the drawer opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Application context that the Preferences reads and resetSettings share; values written
     * through the screens are read back through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Controller for the HomeActivity that every drawer action is taken from; keeping the
     * controller, not only the activity, lets a test pause and resume it.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void openHome() throws Exception {
        // The catalogue goes in before the defaults and before HomeActivity is built, so the home
        // screen starts from known data; resetSettings makes SIZE_POSTERS 3, which the later
        // expected counts build on.
        HomeFragmentTest.installCatalogue();
        SettingsActivity.resetSettings(context); // as the splash does on the first start
        home = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Picks a drawer item of HomeActivity and starts the screen it opens. */
    static Activity openFromDrawer(HomeActivity home, int item) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The drawer action only records the launch in the shadow, so the intent is read back
        // here; it is null if the item starts nothing, and the next line would then fail.
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The target class is resolved from the intent's component by reflection, so one helper
        // serves any Activity a drawer item opens.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume with the launching intent, so the returned screen
        // has its views and extras in place.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void posterSizeChangeReachesTheMoviesGrid() throws Exception {
        Activity settings = openFromDrawer(home.get(), R.id.nav_settings);
        settings.findViewById(R.id.aSe_size_posters_add).performClick();
        settings.findViewById(R.id.aSe_size_posters_add).performClick();
        settings.findViewById(R.id.aSe_size_posters_add).performClick();
        // From the reset value of 3, three taps give 5, not 6, so the counter goes no higher than
        // 5 here.
        assertEquals("5", ((TextView) settings.findViewById(R.id.aSe_size_posters)).getText().toString());
        // The grid shows the stored size only after HomeActivity passes through pause and resume;
        // without this the span count would still be the one set at creation.
        home.pause().resume();
        RecyclerView grid = home.get().findViewById(R.id.recycler_view_movies_fragment);
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void aColourTouchedOnTheWheelIsStored() throws Exception {
        Activity settings = openFromDrawer(home.get(), R.id.nav_settings);
        settings.findViewById(R.id.relative_layout_dialog_source_text_color_picker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ColorPickerView picker = (ColorPickerView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        // An exact 300 by 300 measure and layout give the wheel a real size, since it is not in a
        // laid-out window; its centre is then at 150,150.
        int spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        picker.measure(spec, spec);
        picker.layout(0, 0, 300, 300);
        long now = SystemClock.uptimeMillis();
        // At y 150 the point lies on the horizontal line through the centre, 141 pixels to its
        // right; a lone ACTION_UP is enough to pick the colour, store it and close the dialog.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 291, 150, 0)); // right rim: red
        assertEquals(Color.RED, new Preferences(context).getInt(SettingsActivity.SOURCE_TEXT_COLOR));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resetSettingsPutsTheDefaultsBack() throws Exception {
        Activity settings = openFromDrawer(home.get(), R.id.nav_settings);
        // One tap down from the default 3 gives 2, and switching the plug check off stores true
        // under 5sa92fdf, so the stored flag is the inverse of the switch.
        settings.findViewById(R.id.aSe_size_posters_decrease).performClick();
        ((Switch) settings.findViewById(R.id.switch_button_check_plug)).setChecked(false);
        Preferences prefs = new Preferences(context);
        assertEquals(2, prefs.getInt("SIZE_POSTERS"));
        assertTrue(prefs.getBoolean("5sa92fdf"));

        // resetSettings is called directly, and the Preferences object made before it already
        // reads the values it writes.
        SettingsActivity.resetSettings(context);
        assertEquals(3, prefs.getInt("SIZE_POSTERS"));
        assertFalse(prefs.getBoolean("5sa92fdf"));
        assertEquals(Color.BLACK, prefs.getInt(SettingsActivity.SOURCE_BACKGROUND_COLOR));
        // A freshly opened settings screen shows the reset flag as a checked switch, so the screen
        // takes the switch state from the stored value.
        Activity again = openFromDrawer(home.get(), R.id.nav_settings);
        assertTrue(((Switch) again.findViewById(R.id.switch_button_check_plug)).isChecked());
    }

    /** The page a WebActivity loads, fetched from the stand-in repository server: its HTTP status. */
    private static int statusOfLoadedPage(Activity web) throws Exception {
        // The shadow WebView records the last URL passed to it; that page is then fetched over
        // real HTTP, so the server must still be running.
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    @Test
    public void privacyAndTermsPagesAreServedFromTheDrawerAndSettings() throws Exception {
        // Port 8765 is fixed rather than 0 because the 200 answers depend on the policy and terms
        // URLs reaching this server; the finally block stops it even when an assertion fails.
        HttpServer server = RepoServer.start(new File("target/repo"), 8765, RepoServer.TOKEN);
        try {
            assertEquals(200, statusOfLoadedPage(openFromDrawer(home.get(), R.id.nav_policy)));
            Activity settings = openFromDrawer(home.get(), R.id.nav_settings);
            settings.findViewById(R.id.linearLayout_policy_privacy).performClick();
            // The privacy row starts WebActivity; its intent is taken from the settings screen's
            // shadow and built into a real WebActivity to read the URL it loads.
            assertEquals(200, statusOfLoadedPage(Robolectric.buildActivity(WebActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get()));
            // The terms URL is checked by fetching it directly, without opening any screen.
            assertEquals(200, ((HttpURLConnection) new URL(AppConstants.getTermsUrl(context)).openConnection()).getResponseCode());
        } finally {
            server.stop(0);
        }
    }
}
