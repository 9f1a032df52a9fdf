/*
 * Runs PlayerActivity with ExoPlayer against a video that RepoServer serves over HTTP from
 * target/repo. The tests check playback, source switching, ad gating, request headers, seeking,
 * saved progress and the Cast hand-off. play builds the Stream and source extras and starts the
 * activity, and settle polls the PlayerView's current player until it is ready or has failed.
 * pickSource goes through the server dialog and settles the new player. Stream URLs may carry a
 * header after a "|", which the server checks against RepoServer.TOKEN. Progress is read back from
 * CacheStore under MySpaceFragment.CONTINUE_KEY.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.playweb.R;
import com.ds.playweb.cast.ExpandedControlsActivity;
import com.ds.playweb.ui.activities.PlayerActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cache.CacheStore;
import app.config.AppConstants;
import app.events.CastSessionStartedEvent;
import app.fragments.MySpaceFragment;
import app.model.Stream;
import app.model.StreamSource;
import app.prefs.Preferences;
import stubs.repo.RepoServer;

/** The player as SourcesActivity opens it, on a catalogue title's 36 s clip served on loopback by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlayerFragmentTest {
    private HttpServer server;
    private String url;
    private PlayerActivity activity;

    @Before
    public void serveClip() throws Exception {
        // Port 0 lets the system pick a free port, which is read back on the next line to build
        // url.
        server = RepoServer.start(new File("target/repo"), 0, RepoServer.TOKEN);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/raw/u/r/main/flix/Pages/movies/5001/video.mp4";
    }

    @After
    public void stop() {
        // CastContext is a shared instance, so a session left open would carry over into the next
        // test.
        sessions().endCurrentSession(true);
        server.stop(0);
    }

    private static SessionManager sessions() {
        return CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager();
    }

    /** Opens PlayerActivity with the extras SourcesActivity puts, then waits for the player to settle. */
    private Player play(String streamUrl, long position) throws Exception {
        // The listed source always uses the bare url, while streamUrl may carry a header, so
        // picking the source plays without one.
        StreamSource source = new com.google.gson.Gson().fromJson("{\"url\":\"" + url + "\",\"type\":\"mp4\"}", StreamSource.class);
        // The Stream itself has null sources, because the list reaches the activity only as the
        // newSourcesList extra. position is where playback resumes.
        Stream stream = new Stream("m1", 0F, position, streamUrl, "mp4", "/m1.jpg", "El último faro", null, "2019", "Un faro", null, true, 11);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("toPlayer", stream)
                .putParcelableArrayListExtra("newSourcesList", new ArrayList<>(Arrays.asList(source)));
        activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        return settle();
    }

    private Player settle() throws Exception {
        // Read again on every call, because a source pick replaces the player.
        Player player = ((PlayerView) activity.findViewById(R.id.video_view)).getPlayer();
        // Runs at most 1000 rounds, each advancing the main looper 10 ms and sleeping 5 ms so HTTP
        // loading on other threads can progress. The player is returned whether it is ready,
        // failed or neither.
        for (int i = 0; i < 1000 && player.getPlaybackState() != Player.STATE_READY && player.getPlayerError() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        return player;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the first source in the server button's dialog and waits for the new player. */
    private Player pickSource() throws Exception {
        click(R.id.image_view_exo_player_server);
        // The dialog's list is laid out so its first holder exists to be clicked.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_view_activity_dialog_sources);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return settle();
    }

    @Test
    public void serverDialogSwitchesTheSourceAndAnUnfilledInterstitialLeavesItPaused() throws Exception {
        Preferences settings = new Preferences(RuntimeEnvironment.getApplication());
        settings.put(AppConstants.PrefKey.ADS_ENABLED, true);
        settings.putString(AppConstants.PrefKey.AD_NETWORK, "A");
        // With the interval at 2 and the counter at 1, the first pick plays and lifts the counter
        // to 2. The second pick finds the counter at the interval, so an interstitial is due and
        // the counter stays at 2.
        settings.putInt(AppConstants.PrefKey.AD_INTERVAL, 2);
        settings.putInt(AppConstants.PrefKey.AD_COUNTER, 1);
        Player first = play(url, 2000);
        // The server button stays disabled right after start and is enabled after 10 s of looper
        // time.
        assertFalse(activity.findViewById(R.id.image_view_exo_player_server).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(activity.findViewById(R.id.image_view_exo_player_server).isEnabled());
        long at = first.getCurrentPosition();

        // Below the interval the pick plays at once, from the same position, and the counter goes up.
        Player second = pickSource();
        assertNotSame(first, second);
        // The player error is the assertion message, so a failed load shows its cause.
        assertEquals(String.valueOf(second.getPlayerError()), Player.STATE_READY, second.getPlaybackState());
        assertTrue(second.getPlayWhenReady());
        assertTrue(second.getCurrentPosition() >= at);
        assertEquals(2, settings.getInt(AppConstants.PrefKey.AD_COUNTER));

        // At the interval an interstitial is due; the stand-in never fills, so the source is prepared without starting.
        Player third = pickSource();
        assertEquals(String.valueOf(third.getPlayerError()), Player.STATE_READY, third.getPlaybackState());
        assertFalse(third.getPlayWhenReady());
        assertEquals(2, settings.getInt(AppConstants.PrefKey.AD_COUNTER));
    }

    @Test
    public void anUnfilledMaxLoadIsDroppedAndAUOrSNetworkStillRunsThePickAndTheAction() throws Exception {
        Preferences settings = new Preferences(RuntimeEnvironment.getApplication());
        settings.put(AppConstants.PrefKey.ADS_ENABLED, true);
        settings.putString(AppConstants.PrefKey.AD_NETWORK, "M");
        Player first = play(url, 2000);
        // The stand-in's load failed at the start: the object is dropped, so a later call loads anew.
        Field max = PlayerFragment.class.getDeclaredField("maxInterstitial");
        max.setAccessible(true);
        assertNull(max.get(PlayerFragment.getInstance()));

        // "U" and "S" have no interstitial here: a pick at the interval plays, and external play starts.
        settings.putString(AppConstants.PrefKey.AD_NETWORK, "U");
        // With the counter at 1 and the interval at 1, the next pick falls on the interval.
        settings.putInt(AppConstants.PrefKey.AD_INTERVAL, 1);
        settings.putInt(AppConstants.PrefKey.AD_COUNTER, 1);
        Player second = pickSource();
        assertNotSame(first, second);
        assertTrue(second.getPlayWhenReady());
        // exo_web_caster starts an activity for external play.
        click(R.id.exo_web_caster);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSourceWithoutHeadersDropsTheHeadersOfThePreviousOne() throws Exception {
        play(url + "|Authorization=token wrong", 0);
        Player player = pickSource();
        assertEquals(String.valueOf(player.getPlayerError()), Player.STATE_READY, player.getPlaybackState());
        click(R.id.exo_web_caster);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser. The intent it wraps under EXTRA_INTENT has no "headers"
        // array, so the first source's Authorization header was not carried over.
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra("headers"));
    }

    @Test
    public void headersInTheUrlReachTheServerAndBackSavesProgress() throws Exception {
        Player player = play(url + "|Authorization=token " + RepoServer.TOKEN, 2000);
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        // 36000 ms is the served clip's length, and the position starts from the 2000 ms passed to
        // play.
        assertEquals(36000, player.getDuration());
        assertTrue(player.getCurrentPosition() >= 2000 && player.getCurrentPosition() < 2100);

        // -10 s and +10 s seek inside [0, duration] (read at once: the player reports the seek's target).
        activity.findViewById(R.id.image_view_exo_player_replay_10).performClick();
        // Replaying 10 s from about 2000 ms clamps to 0 instead of going negative.
        assertEquals(0, player.getCurrentPosition());
        player.seekTo(30000);
        activity.findViewById(R.id.image_view_exo_player_forward_10).performClick();
        // Forward from 30000 would reach 40000, so it is clamped to the 36000 duration.
        assertEquals(36000, player.getCurrentPosition(), 1);

        player.seekTo(25000);
        click(R.id.image_view_retroceder_player);
        assertTrue(activity.isFinishing());
        // Saved 10 s back, at 15000 of 36000 ms: 41 %.
        Stream saved = ((List<Stream>) CacheStore.read(MySpaceFragment.CONTINUE_KEY)).get(0);
        assertEquals("m1", saved.getUniqueId());
        assertEquals(Long.valueOf(15000), saved.getPosition());
        // 15000 / 36000 is 41.67 %, which is stored as 41.
        assertEquals(Float.valueOf(41), saved.getProgress());
    }

    @Test
    public void aWrongHeaderIsRefusedByTheServer() throws Exception {
        Player player = play(url + "|Authorization=token wrong", 0);
        HttpDataSource.InvalidResponseCodeException refused = null;
        // Walks the cause chain because the HTTP failure is wrapped, and keeps the last
        // InvalidResponseCodeException found on it.
        for (Throwable e = player.getPlayerError(); e != null; e = e.getCause()) {
            if (e instanceof HttpDataSource.InvalidResponseCodeException) refused = (HttpDataSource.InvalidResponseCodeException) e;
        }
        assertNotNull(refused);
        assertEquals(401, refused.responseCode);
    }

    @Test
    public void aCastSessionTakesTheStreamFromItsPositionAndSavesRemoteProgress() throws Exception {
        Player player = play(url, 2000);
        assertEquals(Player.STATE_READY, player.getPlaybackState());

        shadowOf(Looper.getMainLooper()).idle();
        long at = player.getCurrentPosition();
        // Starting a session on the shared CastContext makes the activity load the stream on the
        // receiver from the local position, pause locally and hand over to
        // ExpandedControlsActivity.
        sessions().startSession(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        RemoteMediaClient client = sessions().getCurrentCastSession().getRemoteMediaClient();
        assertEquals(url, client.getMediaInfo().getContentId());
        assertEquals(36000, client.getStreamDuration());
        long start = client.getApproximateStreamPosition();
        // The receiver starts within 50 ms of where local playback stood.
        assertEquals(at, start, 50);
        assertFalse(player.getPlayWhenReady());
        assertEquals(ExpandedControlsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // After 30 s on the receiver the progress is saved 10 s back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Stream saved = ((List<Stream>) CacheStore.read(MySpaceFragment.CONTINUE_KEY)).get(0);
        assertEquals(Long.valueOf(start + 20000), saved.getPosition());
        // The progress is computed with long division before boxing; for example, a start of 2000
        // gives 22000, and 100 * 22000 / 36000 = 61.
        assertEquals(Float.valueOf(100 * (start + 20000) / 36000), saved.getProgress());

        // Casting again on the same session at 31 s keeps one progress listener: the last save is
        // its own at 60 s (29 s after the new load), none from a second listener at 61 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The local player is moved to 4000 ms and the session-started event is posted again,
        // which reloads the stream on the same session.
        player.seekTo(4000);
        EventBus.getDefault().post(new CastSessionStartedEvent());
        long restart = client.getApproximateStreamPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        saved = ((List<Stream>) CacheStore.read(MySpaceFragment.CONTINUE_KEY)).get(0);
        assertEquals(restart + 19000, saved.getPosition(), 50);

        sessions().endCurrentSession(true);
        // Ending the session leaves the client with no media.
        assertEquals(null, client.getMediaInfo());
    }
}
