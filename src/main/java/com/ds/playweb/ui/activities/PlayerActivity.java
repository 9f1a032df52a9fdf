/*
 * Hosts a full-screen PlayerFragment built from the launching intent's Stream and source list, and
 * later finds it by the tag "CustomPlayerFragment". A Cast session listener is added in onResume
 * and removed in onPause. When a session starts, the activity posts CastSessionStartedEvent, opens
 * ExpandedControlsActivity and finishes; when a session is ending, it posts the remaining time.
 * Progress is saved through the fragment on pause and on back, and back also releases the player.
 * Pinch gestures on the activity start or stop playback.
 */
package com.ds.playweb.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ds.playweb.R;
import com.ds.playweb.cast.ExpandedControlsActivity;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.events.CastSessionEndedEvent;
import app.events.CastSessionStartedEvent;
import app.model.Stream;
import app.player.PlayerFragment;

public class PlayerActivity extends AppCompatActivity {

    private CastContext castContext;
    private SessionManager sessionManager;
    private final SessionManagerListener sessionListener = new SessionListener();
    private CastSession castSession;

    private Stream playbackRequest;
    private PlayerFragment playerFragment;
    private ScaleGestureDetector scaleDetector;

    /**
     * Only resumed, started and ending sessions are acted on; the other callbacks are empty.
     */
    private class SessionListener implements SessionManagerListener {

        @Override
        public void onSessionResumed(Session session, boolean wasSuspended) {
            // Rebuilds the options menu, which holds the cast button.
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionStarted(Session session, String sessionId) {
            invalidateOptionsMenu();
            EventBus.getDefault().post(new CastSessionStartedEvent());
            // Hands the user over to ExpandedControlsActivity and closes this local player.
            startActivity(new Intent(PlayerActivity.this, ExpandedControlsActivity.class));
            finish();
        }

        @Override
        public void onSessionEnding(Session session) {
            EventBus.getDefault().post(new CastSessionEndedEvent(session.getSessionRemainingTimeMs()));
        }

        @Override
        public void onSessionEnded(Session session, int error) {
        }

        @Override
        public void onSessionResumeFailed(Session session, int error) {
        }

        @Override
        public void onSessionStarting(Session session) {
        }

        @Override
        public void onSessionStartFailed(Session session, int error) {
        }

        @Override
        public void onSessionSuspended(Session session, int reason) {
        }

        @Override
        public void onSessionResuming(Session session, String sessionId) {
        }
    }

    private void showPlayerFragment(Fragment fragment) {
        // replace removes any fragment already in the container before adding this one under the
        // tag that the other methods look up.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, fragment, "CustomPlayerFragment").commit();
    }

    public CastSession getCastSession() {
        // This is null between onPause and the next onResume, and also null if no cast session
        // exists at resume.
        return castSession;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    @Override
    public void onBackPressed() {
        // Back does nothing at all when no fragment with this tag is found.
        PlayerFragment fr = (PlayerFragment) getSupportFragmentManager().findFragmentByTag("CustomPlayerFragment");
        if (fr != null) {
            // Saves progress with -1L for both arguments, the same call onPause makes, before the
            // player is released.
            fr.saveProgress(-1L, - 1L);
            fr.releasePlayer();
            finish();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        sessionManager = CastContext.getSharedInstance(this).getSessionManager();

        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView; Android throws if a feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
        );

        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());

        castContext = CastContext.getSharedInstance(this);

        // Both extras are dereferenced without a null check, so the launching intent must carry
        // "toPlayer" and "newSourcesList".
        playbackRequest = getIntent().getParcelableExtra("toPlayer");
        playbackRequest.logFields("TOTOPlayerActivity");

        ArrayList sources = getIntent().getParcelableArrayListExtra("newSourcesList");
        for(int i = 0; i < sources.size(); i++){
        }

        // Keep the screen on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, so adding one here would create a second player.
        if (savedInstanceState == null) {

            playerFragment = PlayerFragment.newInstance(playbackRequest, sources);
            showPlayerFragment(playerFragment);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_cast, menu);
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        return true;
    }

    @Override
    protected void onPause() {
        // Session callbacks reach this activity only between onResume and onPause.
        sessionManager.removeSessionManagerListener(sessionListener);
        castSession = null;
        // Any exception from finding the fragment or saving progress is swallowed, so
        // super.onPause always runs.
        try {
            PlayerFragment fr = (PlayerFragment) getSupportFragmentManager().findFragmentByTag("CustomPlayerFragment");
            if (fr != null) {
                fr.saveProgress(-1L, - 1L);
            }
        } catch(Exception ignored) { }

        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        castSession = sessionManager.getCurrentCastSession();
        sessionManager.addSessionManagerListener(sessionListener);

        // The same immersive flags as in onCreate are applied again on every resume.
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
        );
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Every touch goes to the scale detector and is reported as consumed.
        scaleDetector.onTouchEvent(motionEvent);
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Spreading the fingers (factor above 1) starts the player, pinching (factor below 1)
            // stops it, and a factor of exactly 1 does nothing. Returning true marks the event
            // handled, so the next factor is measured from this span.
            if(detector.getScaleFactor() > 1) {
                PlayerFragment fr = (PlayerFragment) getSupportFragmentManager().findFragmentByTag("CustomPlayerFragment");
                if( fr!=null ) { fr.startPlayer(); }
            }
            if(detector.getScaleFactor() < 1) {
                PlayerFragment fr = (PlayerFragment) getSupportFragmentManager().findFragmentByTag("CustomPlayerFragment");
                if( fr!=null ) { fr.stopPlayer(); }
            }
            return true;
        }
    }
}
