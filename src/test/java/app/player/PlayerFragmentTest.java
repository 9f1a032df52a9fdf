package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cache.CacheStore;
import app.fragments.MySpaceFragment;
import app.model.Stream;
import app.model.StreamSource;
import stubs.repo.RepoServer;

/** The player as SourcesActivity opens it, on a 40 s WAV clip served on loopback by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlayerFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private String url;
    private PlayerActivity activity;

    @Before
    public void serveClip() throws Exception {
        // 8 kHz mono 8-bit PCM, 40 s of silence, so the clip lasts 40000 ms.
        int samples = 8000 * 40;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        while (wav.hasRemaining()) wav.put((byte) 128);
        File clip = new File(folder.getRoot(), "media/clip.wav");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), wav.array());
        server = RepoServer.start(folder.getRoot(), 0, RepoServer.TOKEN);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/raw/u/r/main/media/clip.wav";
    }

    @After
    public void stop() {
        sessions().endCurrentSession(true);
        server.stop(0);
    }

    private static SessionManager sessions() {
        return CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager();
    }

    /** Opens PlayerActivity with the extras SourcesActivity puts, then waits for the player to settle. */
    private Player play(String streamUrl, long position) throws Exception {
        StreamSource source = new com.google.gson.Gson().fromJson("{\"url\":\"" + url + "\",\"type\":\"mp4\"}", StreamSource.class);
        Stream stream = new Stream("m1", 0F, position, streamUrl, "mp4", "/m1.jpg", "El último faro", null, "2019", "Un faro", null, true, 11);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("toPlayer", stream)
                .putParcelableArrayListExtra("newSourcesList", new ArrayList<>(Arrays.asList(source)));
        activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        Player player = ((PlayerView) activity.findViewById(R.id.video_view)).getPlayer();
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

    @Test
    public void headersInTheUrlReachTheServerAndBackSavesProgress() throws Exception {
        Player player = play(url + "|Authorization=token " + RepoServer.TOKEN, 2000);
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertEquals(40000, player.getDuration());
        assertEquals(2000, player.getCurrentPosition());

        // -10 s and +10 s stay inside [0, duration].
        click(R.id.image_view_exo_player_replay_10);
        assertEquals(0, player.getCurrentPosition());
        player.seekTo(35000);
        click(R.id.image_view_exo_player_forward_10);
        assertEquals(40000, player.getCurrentPosition());

        player.seekTo(25000);
        click(R.id.image_view_retroceder_player);
        assertTrue(activity.isFinishing());
        // Saved 10 s back, at 15000 of 40000 ms: 37 %.
        Stream saved = ((List<Stream>) CacheStore.read(MySpaceFragment.CONTINUE_KEY)).get(0);
        assertEquals("m1", saved.getUniqueId());
        assertEquals(Long.valueOf(15000), saved.getPosition());
        assertEquals(Float.valueOf(37), saved.getProgress());
    }

    @Test
    public void aWrongHeaderIsRefusedByTheServer() throws Exception {
        Player player = play(url + "|Authorization=token wrong", 0);
        HttpDataSource.InvalidResponseCodeException refused = null;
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

        sessions().startSession(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        RemoteMediaClient client = sessions().getCurrentCastSession().getRemoteMediaClient();
        assertEquals(url, client.getMediaInfo().getContentId());
        assertEquals(40000, client.getStreamDuration());
        assertEquals(2000, client.getApproximateStreamPosition());
        assertFalse(player.getPlayWhenReady());
        assertEquals(ExpandedControlsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // After 30 s on the receiver (at 32000 of 40000 ms) the progress is saved 10 s back: 55 %.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Stream saved = ((List<Stream>) CacheStore.read(MySpaceFragment.CONTINUE_KEY)).get(0);
        assertEquals(Long.valueOf(22000), saved.getPosition());
        assertEquals(Float.valueOf(55), saved.getProgress());

        sessions().endCurrentSession(true);
        assertEquals(null, client.getMediaInfo());
    }
}
