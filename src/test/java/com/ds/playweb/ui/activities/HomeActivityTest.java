/*
 * Covers HomeActivity's toolbar search bar, its drawer menu and the tip dialog shown at start-up,
 * each on a freshly built activity over the installed catalogue. Drawer actions are fired through
 * the menu's performIdentifierAction. Results are checked through the intents Robolectric records,
 * the visibility of menu items, Preferences values, files in the cache directory and the dialogs
 * ShadowDialog lists. Login state is written straight into Preferences and picked up with a pause
 * and resume, without going through the sign-in screen.
 */
package com.ds.playweb.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ds.playweb.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.cache.CacheStore;
import app.fragments.HomeFragmentTest;
import app.prefs.Preferences;

import java.io.File;
import java.util.ArrayList;

/** HomeActivity's toolbar search, drawer and start-up tip. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void catalogue() throws Exception {
        // Gives each test the same catalogue before HomeActivity is built.
        HomeFragmentTest.installCatalogue();
    }

    @Test
    public void aQueryOpensSearchWithItAndAnEmptyOneNothing() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The search menu item only reveals the search bar; it starts nothing.
        shadowOf(home).clickMenuItem(R.id.action_search);
        View bar = home.findViewById(R.id.relative_layout_home_activity_search_section);
        assertEquals(View.VISIBLE, bar.getVisibility());
        EditText input = home.findViewById(R.id.edit_text_home_activity_search);
        // An empty query is ignored: no activity is started.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(home).getNextStartedActivity());
        input.setText("faro");
        // The search icon sends the typed text to SearchActivity in the "query" extra. It then
        // hides the bar and clears the input.
        home.findViewById(R.id.image_view_activity_home_search).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("faro", search.getStringExtra("query"));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void drawerItemsFollowLoggedOnEveryResume() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        NavigationView drawer = controller.get().findViewById(R.id.nav_view);
        Menu menu = drawer.getMenu();
        // With nothing stored the drawer offers login and hides the profile item.
        assertTrue(menu.findItem(R.id.login).isVisible());
        assertFalse(menu.findItem(R.id.my_profile).isVisible());

        Preferences prefs = new Preferences(controller.get());
        // These are the same keys a sign-in stores, written directly.
        prefs.putString("LOGGED", "TRUE");
        prefs.putString("TYPE_USER", "email");
        prefs.putString("NAME_USER", "Ana");
        prefs.putString("IMAGE_USER", "http://127.0.0.1:8765/images/ana.png");
        // The drawer only follows the stored login after a resume.
        controller.pause().resume();
        assertFalse(menu.findItem(R.id.login).isVisible());
        assertTrue(menu.findItem(R.id.my_profile).isVisible());
        assertTrue(menu.findItem(R.id.my_password).isVisible());
        assertTrue(menu.findItem(R.id.logout).isVisible());
        // The header name comes from NAME_USER.
        TextView name = drawer.getHeaderView(0).findViewById(R.id.text_view_name_nave_header);
        assertEquals("Ana", name.getText().toString());

        // Logout restores the logged-out items, and LOGGED is then read back as an empty string.
        menu.performIdentifierAction(R.id.logout, 0);
        assertTrue(menu.findItem(R.id.login).isVisible());
        assertFalse(menu.findItem(R.id.logout).isVisible());
        assertEquals("", prefs.getString("LOGGED"));
    }

    @Test
    public void shareSendsTheLauncherImageAndRatingHighOpensTheStoreThenExitLeaves() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // Share starts a chooser, and the actual SEND intent is wrapped inside it as EXTRA_INTENT.
        menu.performIdentifierAction(R.id.nav_share, 0);
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Descargar PlayWeb desde su Página Oficial\n\nhttps://127.0.0.1:8765/", send.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing writes the image to share into the cache directory.
        File image = new File(home.getCacheDir(), "DSFlix.png");
        assertTrue(image.exists());
        // The next resume deletes that image file.
        controller.pause().resume();
        assertFalse(image.exists());

        // The rating dialog holds a RatingBar. Calling its listener with 5 stars, as a user
        // change, opens the store page for the app's package.
        menu.performIdentifierAction(R.id.nav_rate, 0);
        RatingBar stars = ShadowDialog.getLatestDialog().findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 5f, true);
        assertEquals("market://details?id=com.ds.playweb", shadowOf(home).getNextStartedActivity().getDataString());
        // Exit finishes the activity.
        menu.performIdentifierAction(R.id.nav_exit, 0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void theTipShowsOnceAndItsButtonOpensTheLink() {
        // Stores one enabled, cancelable tip as a JSON array under the cache key HomeActivity
        // reads tips from. The tip has a single button labelled "Ver" that opens a link.
        CacheStore.save("999_wdsdT_892P", "[{\"title\":\"Nuevo\",\"subtitle\":\"Novedades\",\"type\":\"info\","
                + "\"changes\":[\"Más series\"],\"label\":\"Ver\",\"action\":\"http://127.0.0.1:8765/tip\",\"action2\":\"\","
                + "\"label2\":\"\",\"icon\":\"\",\"image\":\"\",\"enable\":true,\"cancelable\":true}]");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tip is shown as the only dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The shown tip is recorded by its title and subtitle, lowercased and joined: "Nuevo" and
        // "Novedades" become "nuevonovedades".
        assertEquals("[\"nuevonovedades\"]", new Preferences(home).getString("asasA_TI3_33E"));
        ArrayList<View> buttons = new ArrayList<>();
        // Finds the tip's button through its label text in the dialog's view tree.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(buttons, "Ver", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // The button opens the tip's action as the intent data.
        assertEquals("http://127.0.0.1:8765/tip", shadowOf(home).getNextStartedActivity().getDataString());

        // A second HomeActivity with the same cached tip adds no dialog, because the tip is
        // already recorded as shown.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
