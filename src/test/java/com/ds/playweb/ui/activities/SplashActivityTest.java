/*
 * Runs SplashActivity under Robolectric against a local repository server, whose address replaces
 * ApiUrls.RAW_BASE before each test. settle pumps the main looper and real time until the splash
 * finishes or shows an HTTP error. One test checks that a normal start fills the database, cache
 * and preferences and then opens HomeActivity. The other checks that a 404 leaves the splash on
 * screen with the error text.
 */
package com.ds.playweb.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ds.playweb.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.cache.CacheStore;
import app.config.AppConstants;
import app.data.MediaDatabase;
import app.data.MediaDatabaseTest;
import app.github.ApiUrls;
import app.prefs.Preferences;
import stubs.repo.RepoServer;

/** The launcher against the stand-in repository server. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // The held MediaDatabase instance is dropped first, so the database file checked below is
        // the one this start wrote.
        MediaDatabaseTest.forgetInstance();
        server = RepoServer.start(new File("target/repo"), 0, RepoServer.TOKEN);
        // The bound port is read back because the server was asked for port 0.
        ApiUrls.RAW_BASE = "http://127.0.0.1:" + server.getAddress().getPort() + "/raw/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the posted and background work until the splash finishes or shows text with "HTTP". */
    private static void settle(SplashActivity splash) throws InterruptedException {
        TextView status = splash.findViewById(R.id.text_view_splash_status);
        // Each round drains the main looper and sleeps 20 ms for the network threads, and 500
        // rounds bound the wait at about 10 s. The exit on HTTP matches error text such as the 404
        // message below.
        for (int i = 0; i < 500 && !splash.isFinishing() && !status.getText().toString().contains("HTTP"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theStartStoresTheConfigurationAndTheCatalogueThenOpensHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(splash);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // A non-empty database file shows the catalogue was written to disk.
        assertTrue(new File(MediaDatabase.getInstance(splash).getDatabaseName()).length() > 0);
        assertTrue(CacheStore.get("999_wdsdT_892P").toString().contains("Bienvenido"));
        assertTrue(CacheStore.get("999_ZZZG").toString().contains("Complemento necesario"));
        // Only the opening characters of the report repository value are compared.
        assertTrue(CacheStore.get(AppConstants.REPORT_REPO_CACHE_KEY).toString().startsWith("ZXlKMW"));
        Preferences prefs = new Preferences(splash);
        assertTrue(prefs.getString("65632tDL").endsWith("/telegram.html"));
        assertTrue(prefs.getString("65632Fxd").endsWith("/facebook.html"));
        assertEquals("M", prefs.getString(AppConstants.PrefKey.BACKUP_AD_NETWORK));
        assertEquals(3, prefs.getInt(AppConstants.PrefKey.NATIVE_LINES));
        // The poster size is the same default of 3 that SettingsActivity.resetSettings writes.
        assertEquals(3, prefs.getInt("SIZE_POSTERS"));
        assertTrue(!prefs.contains("APP_LOGIN_REQUIRED"));
    }

    @Test
    public void aServerErrorStaysOnScreen() throws Exception {
        // Replacing /raw/ with /gone/ sends every fetch to a path the server does not serve, so it
        // answers 404.
        ApiUrls.RAW_BASE = ApiUrls.RAW_BASE.replace("/raw/", "/gone/");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(splash);
        TextView status = splash.findViewById(R.id.text_view_splash_status);
        assertTrue(status.getText().toString().endsWith("Server returned HTTP 404 Not Found"));
        // No next activity and no finish: after the error the splash stays in place.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(!splash.isFinishing());
    }
}
