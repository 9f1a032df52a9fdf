/*
 * Exercises SourcesActivity under Robolectric, opened with a poster in its intent, against a local
 * repository server and PluginSourceService where a test needs them. open builds the screen and
 * drains the main looper, list forces a layout so rows exist, and notice fills the cached notice,
 * taps through its dialog and waits for the screen to close. The tests cover a blocked package
 * closing the screen, the plug-in notice either handing an APK to the installer or opening a link,
 * the plug-in listing sources and starting PlayerActivity, resumed playback positions, an empty
 * source list, embed sources and going back.
 */
package com.ds.playweb.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ds.playweb.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.cache.CacheStore;
import app.config.AppConstants;
import app.data.MediaDatabase;
import app.fragments.HomeFragmentTest;
import app.fragments.MySpaceFragment;
import app.github.ApiUrls;
import app.model.Show;
import app.model.Stream;
import app.model.StreamSource;
import app.prefs.Preferences;
import stubs.plugin.PluginSourceService;
import stubs.repo.RepoServer;

/** SourcesActivity opened as a poster tap opens it: the poster in EXTRA_POSTER. */
@RunWith(RobolectricTestRunner.class)
public class SourcesActivityTest {
    /**
     * Application whose package manager and service bindings the shadows inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controller of the most recently opened screen, kept so a test can drive its lifecycle; each
     * call to open replaces it.
     */
    private ActivityController<SourcesActivity> opened;

    /** A catalogue poster (no sources), or one carrying the given sources JSON. */
    private static Show poster(String sources) {
        // Gson fills a Show from the JSON; with sources null the sources field is left out
        // entirely, while the string [] gives an empty list.
        return new Gson().fromJson("{\"idTmdb\":5001,\"idUnique\":\"m5001\",\"title\":\"El último faro\",\"image\":\"/posters/1.png\",\"type\":\"movie\""
                + (sources == null ? "" : ",\"sources\":" + sources) + "}", Show.class);
    }

    private SourcesActivity open(Show show, String from) {
        // Picasso's content provider is registered under its authority before the screen loads the
        // poster image.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ds.playweb.com.squareup.picasso");
        Intent intent = new Intent(app, SourcesActivity.class).putExtra(SourcesActivity.EXTRA_POSTER, show);
        if (from != null) intent.putExtra(SourcesActivity.EXTRA_FROM, from);
        opened = Robolectric.buildActivity(SourcesActivity.class, intent).setup();
        // Idling the main looper runs the work the screen posted during setup, so the list and any
        // toast are in place when the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return opened.get();
    }

    private static RecyclerView list(SourcesActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycle_view_activity_sources);
        // A RecyclerView makes no child views until it is measured and laid out; an exact 1080 by
        // 1920 size gives getChildAt its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Searches depth-first from the given view for the first Button whose text equals the given
     * text. It returns null when none matches, so a missing button fails as a NullPointerException
     * at the caller.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Intent notice(SourcesActivity activity, String json) throws Exception {
        // The notice JSON is saved under 999_ZZZG before the tap, so the dialog that appears is
        // built from it.
        CacheStore.save("999_ZZZG", json);
        activity.findViewById(R.id.aSS_Download_btn).performClick();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Instalar").performClick();
        // Each round advances the main looper 100 ms and sleeps 10 ms of real time so background
        // work can post back; after 500 rounds, about 50 s of looper time, the assertion below
        // fails instead of waiting on.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        // The intent the screen started while closing: either the installer or the link, depending
        // on the notice.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aTrafficSnifferOnTheDeviceClosesTheScreen() {
        // Adding this package to the shadow package manager is enough for the screen to finish at
        // once, toast the package name and start an intent whose URI names it.
        shadowOf(app.getPackageManager()).addPackage("com.guoshi.httpcanary");
        SourcesActivity activity = open(poster(null), null);
        assertTrue(activity.isFinishing());
        assertEquals("App no Permitida - com.guoshi.httpcanary", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity).getNextStartedActivity().toUri(0).contains("com.guoshi.httpcanary"));
    }

    @Test
    public void withoutThePlugInItsNoticeDownloadsItAndHandsItToTheInstaller() throws Exception {
        // Port 0 lets the system pick a free port; the notice URL below is built from the port
        // actually bound.
        HttpServer server = RepoServer.start(new File("target/repo"), 0, RepoServer.TOKEN);
        try {
            // Installs are allowed in the shadow package manager, so the screen can go on to the
            // installer intent.
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            // FileProvider keeps each authority's folders for the whole JVM; the host gives every test new ones
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            SourcesActivity activity = open(poster(null), null);
            // Without the plug-in service installed, the plug-in panel is shown.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.aSs_ParentPlugin_rlt).getVisibility());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/raw/playweb/catalogue/main/plugin/index.html";
            Intent installer = notice(activity, "{\"isApp\":true,\"cancelable\":true,\"title\":\"Complemento\",\"subtitle\":\"\",\"changes\":[],\"action\":\""
                    + url + "\",\"label\":\"Instalar\",\"action2\":\"\",\"label2\":\"\",\"icon\":\"\",\"image\":\"\"}");
            // The downloaded file reaches the package installer through a URI ending in
            // Plug-in.apk.
            assertEquals(Intent.ACTION_INSTALL_PACKAGE, installer.getAction());
            assertTrue(installer.getData().toString().endsWith("Plug-in.apk"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aNoticeThatIsNotAnAppOpensItsLink() throws Exception {
        SourcesActivity activity = open(poster(null), null);
        // With isApp false, the action URL is opened as it stands in a VIEW intent and nothing is
        // fetched, so no server is started.
        Intent link = notice(activity, "{\"isApp\":false,\"cancelable\":true,\"title\":\"Complemento\",\"subtitle\":\"\",\"changes\":[],\"action\":\"http://127.0.0.1:8765/plugin\",\"label\":\"Instalar\",\"action2\":\"\",\"label2\":\"\",\"icon\":\"\",\"image\":\"\"}");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1:8765/plugin", link.getDataString());
    }

    @Test
    public void thePlugInComputesTheCataloguePostersSourcesFastFirstAndATapOpensThePlayer() throws Exception {
        // With PluginSourceService installed, the plug-in panel stays hidden and the sources come
        // from it.
        PluginSourceService.install(app);
        Preferences prefs = new Preferences(app);
        // These four preference values are set before opening, so the first tap already runs under
        // them.
        prefs.put(AppConstants.PrefKey.enableLink, true);
        prefs.putInt(AppConstants.PrefKey.interClicks, 1);
        prefs.putInt(AppConstants.PrefKey.clicksCountExtra, 1);
        prefs.putString(AppConstants.PrefKey.interType, "A");

        SourcesActivity activity = open(poster(null), null);
        assertEquals(View.GONE, activity.findViewById(R.id.aSs_ParentPlugin_rlt).getVisibility());
        RecyclerView list = list(activity);
        // Two sources are expected, and the counter above the list shows the same number.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2", ((TextView) activity.findViewById(R.id.sizeSources)).getText().toString());
        View first = list.getChildAt(0);
        // These checks apply to row 0, the row that the fast-first order puts on top.
        assertEquals("127.0.0.1", ((TextView) first.findViewById(R.id.text_view_item_source_type)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.image_view_item_source_fast).getVisibility());

        first.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The chosen Stream travels under toPlayer, and the full list of two sources under
        // newSourcesList.
        Stream stream = player.getParcelableExtra("toPlayer");
        assertTrue(stream.getUrl().endsWith("/flix/Pages/movies/5001/video.mp4"));
        assertEquals(2, player.<StreamSource>getParcelableArrayListExtra("newSourcesList").size());
        prefs.putString(AppConstants.PrefKey.interType, "U"); // no interstitial for this type: the tap still plays
        first.performClick();
        assertEquals(PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The player covers the screen and the user comes back: the plug-in stays bound to send sources.
        opened.pause().stop().restart().start().resume();
        // Stopping and restarting keeps the service connection, so none has been unbound yet.
        assertTrue(shadowOf(app).getUnboundServiceConnections().isEmpty());
        opened.pause().stop().destroy();
        // Only destroy unbinds, and it releases exactly one connection.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    /** Taps a source of the opened SourcesActivity, plays it until ready, +10 s, back: the position saved. */
    private long playSource(SourcesActivity sources, int position) throws Exception {
        // The row at the given position is tapped, and the intent it starts is built into a real
        // PlayerActivity.
        list(sources).getChildAt(position).performClick();
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, shadowOf(sources).getNextStartedActivity()).setup().get();
        Player player = ((PlayerView) activity.findViewById(R.id.video_view)).getPlayer();
        // The player works on its own threads, so both clocks must move. Up to 1000 rounds of 10
        // ms looper time and 5 ms real time wait for it to become ready or to fail.
        for (int i = 0; i < 1000 && player.getPlaybackState() != Player.STATE_READY && player.getPlayerError() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        // The player's error is the assertion message, so a failed load shows why.
        assertEquals(String.valueOf(player.getPlayerError()), Player.STATE_READY, player.getPlaybackState());
        // The served video is 36000 ms long, so the forward button has room to move 10 s.
        assertEquals(36000, player.getDuration());
        activity.findViewById(R.id.image_view_exo_player_forward_10).performClick();
        activity.findViewById(R.id.image_view_retroceder_player).performClick();
        // The continue list holds the newest entry first, so index 0 is the one just played; its
        // position is in milliseconds.
        return ((List<Stream>) CacheStore.read(MySpaceFragment.CONTINUE_KEY)).get(0).getPosition();
    }

    @Test
    public void catalogueTitlesPlayBothSourcesFromTheRepositoryAndResumeFromMySpace() throws Exception {
        MediaDatabase db = HomeFragmentTest.installCatalogue();
        HttpServer server = RepoServer.start(new File("target/repo"), 0, RepoServer.TOKEN);
        // RAW_BASE is a static field; pointing it at the local server sends the fetches there, and
        // the finally block puts it back so later tests use the usual server.
        ApiUrls.RAW_BASE = "http://127.0.0.1:" + server.getAddress().getPort() + "/raw/";
        PluginSourceService.install(app);
        try {
            // Playing the movie's source 0 and skipping 10 s forward saves a position of at least
            // 10000 ms.
            long movie = playSource(open(db.getPosterByTmdbId(5004, "movie"), null), 0);
            assertTrue(movie >= 10000);
            // The series is played second, so it heads the continue list and the movie moves to
            // index 1.
            playSource(open(db.getPosterByTmdbId(7001, "serie"), null), 1);

            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ((ViewPager) home.findViewById(R.id.vp_horizontal_ntb)).setCurrentItem(3);
            // Idling after switching to page 3 lets that page's continue list load.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView continues = home.findViewById(R.id.fY_Continue_recy);
            // measure(0, 0) passes UNSPECIFIED sizes; the layout then gives the list a 1000 by 400
            // area so both rows exist.
            continues.measure(0, 0);
            continues.layout(0, 0, 1000, 400);
            assertEquals(2, continues.getAdapter().getItemCount());
            assertEquals("Hermanos de sangre", ((TextView) continues.getChildAt(0).findViewById(R.id.iC_title_txt)).getText().toString());
            // Row 1 is the movie; tapping it starts SourcesActivity, whose intent is built into a
            // real screen.
            continues.getChildAt(1).performClick();
            SourcesActivity again = Robolectric.buildActivity(SourcesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            list(again).getChildAt(0).performClick();
            Stream resumed = shadowOf(again).getNextStartedActivity().getParcelableExtra("toPlayer");
            assertEquals("La ciudad dormida", resumed.getTitle());
            // The movie's saved position comes back in the stream handed to the player, so
            // playback resumes where it stopped.
            assertEquals(movie, (long) resumed.getPosition());
        } finally {
            server.stop(0);
            ApiUrls.RAW_BASE = ApiUrls.SERVER + "raw/";
        }
    }

    @Test
    public void noLinksAtAllGiveTheToast() throws Exception {
        PluginSourceService.install(app);
        // An empty sources array, not a missing one, is what gives the toast.
        open(poster("[]"), null);
        assertEquals("Todos los Enlaces Caidos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmbedSourceOpensEmbedActivityWithItsUrl() throws Exception {
        PluginSourceService.install(app);
        SourcesActivity activity = open(poster("[{\"type\":\"embed\",\"url\":\"http://127.0.0.1:8765/embed/1\",\"fast\":false}]"), null);
        list(activity).getChildAt(0).performClick();
        Intent embed = shadowOf(activity).getNextStartedActivity();
        EmbedActivity screen = Robolectric.buildActivity(EmbedActivity.class, embed).setup().get();
        // EmbedActivity puts its WebView as the first child of the content frame, and the
        // WebView's shadow gives the URL it loaded.
        WebView page = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1:8765/embed/1", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void backGoesHomeWhenOpenedFromHome() throws Exception {
        PluginSourceService.install(app);
        // With EXTRA_FROM set to home, back starts HomeActivity and also finishes this screen.
        SourcesActivity activity = open(poster("[]"), "home");
        activity.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
