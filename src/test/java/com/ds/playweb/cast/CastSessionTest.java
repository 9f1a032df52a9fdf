/*
 * Walks one Cast session through its whole life under Robolectric. A listener on the shared
 * SessionManager records start and end events. A RemoteMediaClient loads a buffered ten-minute
 * movie that starts at 45 s, and after 30 s of main-looper time the test checks the playback
 * state, the first progress report and what ExpandedControlsActivity shows. Ending the session
 * must clear the current session, report ending with the remaining time and then ended, and leave
 * the player idle.
 */
package com.ds.playweb.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CastSessionTest {

    @Test
    public void sessionStartsLoadsMediaOpensExpandedControlsAndEnds() {
        final List<String> seen = new ArrayList<>();
        SessionManager sessionManager = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager();
        sessionManager.addSessionManagerListener(new SessionManagerListener<Session>() {
            public void onSessionStarting(Session s) { }
            public void onSessionStarted(Session s, String id) { seen.add("started"); }
            public void onSessionStartFailed(Session s, int e) { }
            // The remaining time is recorded at ending so the test can match it against its own
            // computed value.
            public void onSessionEnding(Session s) { seen.add("ending " + s.getSessionRemainingTimeMs()); }
            public void onSessionEnded(Session s, int e) { seen.add("ended"); }
            public void onSessionResuming(Session s, String id) { }
            public void onSessionResumed(Session s, boolean w) { }
            public void onSessionResumeFailed(Session s, int e) { }
            public void onSessionSuspended(Session s, int r) { }
        });

        sessionManager.startSession(null);
        CastSession session = sessionManager.getCurrentCastSession();
        RemoteMediaClient client = session.getRemoteMediaClient();
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, "Película");
        metadata.addImage(new WebImage(Uri.parse("http://127.0.0.1/poster.jpg")));
        final List<Long> progress = new ArrayList<>();
        // The listener reports every 30,000 ms, so the first report arrives after the 30 s idle
        // below.
        client.addProgressListener((position, duration) -> progress.add(position), 30000);
        // Autoplay from 45,000 ms into a 600,000 ms stream with the movie's metadata, whose title
        // the controls screen shows later.
        client.load(new MediaLoadRequestData.Builder()
                .setMediaInfo(new MediaInfo.Builder("http://127.0.0.1/video.mp4")
                        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setStreamDuration(600000).setMetadata(metadata).build())
                .setAutoplay(true).setCurrentTime(45000).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, client.getMediaStatus().getPlayerState());
        // 45,000 ms start plus 30,000 ms of looper time gives 75,000 ms.
        assertEquals(Long.valueOf(75000), progress.get(0));

        ExpandedControlsActivity controls = Robolectric.buildActivity(ExpandedControlsActivity.class).setup().get();
        assertEquals("Película", controls.getStatusTextView().getText().toString());
        // The seek bar's progress is in milliseconds, matching the stream position of 75,000.
        assertEquals(75000, controls.getSeekBar().getProgress());
        assertEquals(controls.getColor(com.ds.playweb.R.color.yellow), controls.getStatusTextView().getCurrentTextColor());

        // Computed before ending: 600,000 ms duration minus the current position, the figure the
        // ending callback is expected to report.
        long remaining = 600000 - client.getApproximateStreamPosition();
        // Passing true stops playback on the receiver, which leaves the player idle.
        sessionManager.endCurrentSession(true);
        assertNull(sessionManager.getCurrentCastSession());
        // The callbacks must come in this order: started, ending with the remaining time, then
        // ended.
        assertEquals(List.of("started", "ending " + remaining, "ended"), seen);
        assertTrue(client.getMediaStatus().getPlayerState() == MediaStatus.PLAYER_STATE_IDLE);
    }
}
