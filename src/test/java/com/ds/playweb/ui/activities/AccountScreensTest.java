/*
 * Drives the account screens reached from HomeActivity's drawer (sign-in, profile rename and
 * password change) against AccountService's demo account. Each test starts from an installed
 * catalogue, reset settings and a set-up HomeActivity. Helpers open a screen from the drawer, fill
 * its fields and press its button, then return that screen so the test can check whether it
 * finished, which toast or field error it showed, and what Preferences now hold. After each test
 * the demo password and name are put back, so a test that changed them does not affect the next
 * one.
 */
package com.ds.playweb.ui.activities;

import static com.ds.playweb.ui.activities.SettingsActivityTest.openFromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ds.playweb.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.fragments.HomeFragmentTest;
import app.prefs.Preferences;
import stubs.account.AccountService;

/** Sign-in, profile and password change, each opened from HomeActivity's drawer. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * The controller is kept, not just the activity, so tests can pause and resume HomeActivity
     * and make it pick up the login stored in Preferences.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void openHome() throws Exception {
        // Runs before HomeActivity is built so the catalogue is in place during its setup.
        HomeFragmentTest.installCatalogue();
        // Also runs before the build, so the activity starts from the reset settings.
        SettingsActivity.resetSettings(RuntimeEnvironment.getApplication());
        home = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    @After
    public void restoreDemoAccount() {
        // Undoes thePasswordIsChangedWhenTheOldOneIsRight, which sets the demo password to
        // "nueva123". The old password passed here must be that same value.
        AccountService.changePassword(AccountService.DEMO_ID, "nueva123", AccountService.DEMO_PASSWORD);
        // The profile test renames the user to "Ana", and it asserts that the name field starts as
        // "Usuario Demo".
        AccountService.changeName(AccountService.DEMO_ID, "Usuario Demo");
    }

    /**
     * setText fires any TextWatcher on the field, just as typing would.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns the login screen itself: a correct password finishes it, a wrong one leaves it open,
     * and callers tell the two apart with isFinishing.
     */
    private Activity signIn(String password) throws Exception {
        // openFromDrawer is shared with SettingsActivityTest and returns the activity the drawer
        // item starts.
        Activity login = openFromDrawer(home.get(), R.id.login);
        type(login, R.id.edit_text_login_email, AccountService.DEMO_EMAIL);
        type(login, R.id.edit_text_login_password, password);
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    @Test
    public void signInIsStoredAndTheProfileRenamesTheUser() throws Exception {
        // Finishing the login screen is the sign of a successful sign-in.
        assertTrue(signIn(AccountService.DEMO_PASSWORD).isFinishing());
        Preferences prefs = new Preferences(home.get());
        // A demo sign-in stores LOGGED as the string "TRUE", the user id as "1" and the login type
        // as "email".
        assertEquals("TRUE", prefs.getString("LOGGED"));
        assertEquals("1", prefs.getString("ID_USER"));
        assertEquals("email", prefs.getString("TYPE_USER"));
        // The resume lets HomeActivity show the logged-in drawer items, such as my_profile, before
        // the next drawer action.
        home.pause().resume();

        Activity profile = openFromDrawer(home.get(), R.id.my_profile);
        assertEquals("Usuario Demo", ((EditText) profile.findViewById(R.id.edit_text_edit_activity_name)).getText().toString());
        type(profile, R.id.edit_text_edit_activity_name, "Ana");
        // The save button's id is the same one the password screen uses.
        profile.findViewById(R.id.relative_layout_edit_activity_save).performClick();
        assertTrue(profile.isFinishing());
        // Saving writes the new name into Preferences as well as closing the screen.
        assertEquals("Ana", prefs.getString("NAME_USER"));
        // A second resume is needed so the drawer header re-reads NAME_USER.
        home.pause().resume();
        // The header's name view sits inside header view 0 of the navigation drawer.
        TextView name = ((NavigationView) home.get().findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.text_view_name_nave_header);
        assertEquals("Ana", name.getText().toString());
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingStored() throws Exception {
        // On a wrong password the login screen stays open and shows a toast.
        assertFalse(signIn("otra1234").isFinishing());
        assertEquals("Correo o contraseña incorrectos", ShadowToast.getTextOfLatestToast());
        // contains is used instead of getString because a refused sign-in must not write the key
        // at all, not even an empty value.
        assertFalse(new Preferences(home.get()).contains("LOGGED"));
    }

    /**
     * Each call opens a new password screen from the drawer and presses save once. The screen is
     * returned so the test can read its field errors and whether it finished.
     */
    private Activity changePassword(String old, String fresh, String confirm) throws Exception {
        Activity screen = openFromDrawer(home.get(), R.id.my_password);
        type(screen, R.id.text_input_editor_text_activity_password_old, old);
        type(screen, R.id.text_input_editor_text_activity_password_new, fresh);
        type(screen, R.id.text_input_editor_text_activity_password_confirm, confirm);
        screen.findViewById(R.id.relative_layout_edit_activity_save).performClick();
        return screen;
    }

    /**
     * Returns the TextInputLayout's error text, or null when the layout shows no error.
     */
    private static CharSequence error(Activity screen, int layout) {
        return ((TextInputLayout) screen.findViewById(layout)).getError();
    }

    @Test
    public void shortOrUnmatchedPasswordsAreRefused() throws Exception {
        // The password screen is used here by a signed-in demo user. The sign-in result is not
        // checked in this test.
        signIn(AccountService.DEMO_PASSWORD);
        // "corta" has five characters and is refused with the too-short error on the new-password
        // field. Its eight-character replacement "nueva123" passes that check.
        Activity screen = changePassword(AccountService.DEMO_PASSWORD, "corta", "corta");
        assertEquals(screen.getString(R.string.error_short_value), error(screen, R.id.text_input_layout_activity_password_new));
        // The lengths pass this time, but the confirmation differs in its last character, so the
        // error moves to the confirm field.
        screen = changePassword(AccountService.DEMO_PASSWORD, "nueva123", "nueva124");
        assertEquals("Las contraseñas no coinciden", error(screen, R.id.text_input_layout_activity_password_confirm));
        // While any field error is shown, the screen stays open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void thePasswordIsChangedWhenTheOldOneIsRight() throws Exception {
        signIn(AccountService.DEMO_PASSWORD);
        // A wrong current password passes the field checks but is refused with a toast, and the
        // screen stays open.
        assertFalse(changePassword("mala1234", "nueva123", "nueva123").isFinishing());
        assertEquals("La contraseña actual no es correcta", ShadowToast.getTextOfLatestToast());
        // With the right current password the screen finishes and confirms with a toast.
        assertTrue(changePassword(AccountService.DEMO_PASSWORD, "nueva123", "nueva123").isFinishing());
        assertEquals("Contraseña cambiada", ShadowToast.getTextOfLatestToast());
        // AccountService now accepts the new password, which is why the @After step changes it
        // back.
        assertTrue(AccountService.login(AccountService.DEMO_EMAIL, "nueva123") != null);
    }
}
