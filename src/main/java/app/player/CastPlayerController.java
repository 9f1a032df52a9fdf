package app.player;

import a7.o0_2;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableBoolean;

import b7.b0_2;

import com.ds.playweb.BR;
import com.ds.playweb.R;
import com.ds.playweb.ui.activities.PlayerActivity;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import d5.d2_2;
import d5.p2_2;
import d5.p_2;
import d5.q3_2;
import d5.s2_2;
import d5.t2;
import d5.t_2;
import d5.v2_2;
import d5.v3_2;
import d5.z1_2;

import f6.d0_2;
import f6.j0_2;
import f6.w0_2;

import app.util.QueryUtil;
import app.util.RetrofitLogger;

import i5.g_2;

import app.config.AppConstants;

import java.util.ArrayList;
import java.util.List;

import app.model.Stream;

import z6.a0_2;
import z6.s_2;
import z6.u_2;
import z6.v_2;

/**
 * Plays the stream locally and hands playback to a Cast session when one exists, listening to the
 * local player's events.
 */
public class CastPlayerController extends androidx.databinding.BaseObservable implements t2.d_2 {
    private final Activity activity;
    private CastSession castSession;
    private SessionManager sessionManager;

    private PlayerView playerView;
    public t_2 player;
    private Stream playerData;
    private RelativeLayout controlsLayout;
    private boolean suspended = false;                      // flag para player suspendido
    private static boolean autoPlay = true;
    private final ObservableBoolean controlsVisible = new ObservableBoolean(true);
    private boolean playWhenReady = true;
    private boolean pendingAutoPlay = false;
    private boolean buffering = false;
    private String mediaUrl;
    private String[][] extraSources =  null;


    public t_2 getPlayer() {
        return player;
    }

    public CastPlayerController(Activity activity) {
        this.activity = activity;
    }

    private MediaInfo buildMediaInfo() {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.putString(MediaMetadata.KEY_TITLE, playerData.getTitle());
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, playerData.getSubtitle());
        movieMetadata.addImage(new WebImage(Uri.parse(AppConstants.getImageUrl(playerData.getImage()))));
        movieMetadata.addImage(new WebImage(Uri.parse(AppConstants.getImageUrl(playerData.getImage()))));

        // The list stays empty, so no media tracks are sent to the receiver.
        ArrayList<MediaTrack> tracks = new ArrayList<>();

        return new MediaInfo.Builder(mediaUrl)
                .setStreamType(getStreamType())
                .setStreamDuration(getStreamType())
                .setMetadata(movieMetadata)
                .setMediaTracks(tracks)
                .build();
    }

    public int getStreamType() {
        return MediaInfo.STREAM_TYPE_BUFFERED;
    }

    /**
     * Inicializacion del Player
     */
    private void initPlayer() {
        s_2 httpSource = new s_2.b_2(activity.getApplicationContext()).a();
        x6.a_2.b_2 videoSelectionFactory = new x6.a_2.b_2();

        x6.l_2 trackSelector = new x6.l_2(activity.getApplicationContext());
        trackSelector.X(trackSelector.w().p0("en").z());

        // creando el controlador de cargas
        d5.l_2 defaultLoadControl = new d5.l_2.a_2()
                .a();

        player = new t_2.b_2(activity.getApplicationContext())
                .s(trackSelector)
                .r(defaultLoadControl)
                .q(httpSource).h();
    }

    public boolean isSuspended() {
        return suspended;
    }

    private boolean shouldPlay() {
        return playWhenReady;
    }

    private boolean isPlaying() {
        return player != null && player.n();
    }

    /**
     * Icono de play/pausa segun el estado del player
     */
    public int getPlayPauseIcon() {
        // Play icon when not playing; stop icon when playing without playWhenReady; pause icon
        // otherwise.
        return (!isPlaying()) ? R.drawable.ic_media_play :
                (!shouldPlay()) ? R.drawable.ic_media_stop : R.drawable.ic_media_pause;
    }

    /**
     * Runs only when extraSources is non-null, and each invocation builds a fresh factory carrying
     * every pair, [0] as name and [1] as value.
     */
    private z6.l_2 createHttpFactory(a0_2.b_2 factory) {
        a0_2 build_ = factory.a();
        for (String[] source_ : extraSources) {
            RetrofitLogger.logPair("DepurandoErrores",source_[0],source_[1]);
            build_.d(source_[0], source_[1]);
        }
        return build_;
    }

    /**
     * Suspendido
     */
    private void setSuspended(boolean suspended) {
        this.suspended = suspended;
        notifyPropertyChanged(BR.suspended);
    }

    @Override
    public void A(int i_) {

    }

    @Override
    public void B(t2.b_2 error_) {
        v2_2.a(this, error_);
    }

    @Override
    public void F(boolean b_) {
        v2_2.f(this, b_);
    }

    @Override
    public void G() {

    }

    @Override
    public void I(p2_2 playbackParameters) {
        v2_2.q(this, playbackParameters);
    }

    @Override
    public void K(float f_) {
        v2_2.E(this, f_);
    }

    @Override
    public void N(v3_2 trackSelections) {
        v2_2.C(this, trackSelections);
    }

    @Override
    public void O(int repeatMode) {
        v2_2.n(this, repeatMode);
    }

    public void startCasting(int mediaID, boolean shouldPlay) {

        // Re-reads the session from the activity on every call, so a session started after setup
        // is picked up.
        bindCastSession();

        if (castSession == null) {
            castSession = sessionManager.getCurrentCastSession();
        }

        if (castSession != null) {
                playerView.setUseController(false);
                player.A(false);
                // A missing player or a negative position sends 0, so the receiver starts from the
                // beginning.
                loadRemoteMedia((getPlayer() == null || getPlayer().getCurrentPosition() < 0) ? 0 : getPlayer().getCurrentPosition(), shouldPlay);
        } else {
            player.A(true);
        }
    }

    @Override
    public void S(boolean b_) {

    }

    /**
     * Click en los Control del Player
     */
    public void onPlayPauseClicked(View view_) {
        if (player == null) return;
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /**
     * Observador de clicks este define cuando se muestra el control
     */
    public void onControlsClicked(View view_) {
        // Only ever shows the controls; nothing in this class sets the flag back to false.
        controlsVisible.set(true);
    }

    /**
     * Configuracion del player
     * @param playerView_ Player
     * @param bundle_    datos de la accion
     */
    public void setupPlayer(PlayerView playerView_, Bundle bundle_) {
        playerView = playerView_;
        // Requires a "toPlayer" parcelable; every later step reads playerData, so setupPlayer must
        // run before any other method.
        playerData = bundle_.getParcelable("toPlayer");
        autoPlay = bundle_.getBoolean("autoPlay");
        RetrofitLogger.logValue("VerificarImage", playerData.getImage());

        this.mediaUrl = playerData.getUrl();

        // A URL "x|y" plays x and parses y into header pairs; anything after a second "|" is
        // ignored.
        if (playerData.getUrl().contains("|")){
            String[] sources_ = playerData.getUrl().split("\\|");
            this.mediaUrl = sources_[0];
            this.extraSources = QueryUtil.parseQuery(sources_[1]);
        }

        // The player must exist before it is attached to the view and before prepareSource uses
        // it.
        initPlayer();
        playerView.setPlayer(player);
        prepareSource(playerData.getPosition());
        bindCastSession();
    }

    /**
     * Each call adds another progress listener and status callback to the same client.
     */
    private void loadRemoteMedia(long position, boolean autoPlay) {
        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        // Without a remote client nothing is loaded and local state stays as set by startCasting.
        if (remoteMediaClient == null) {
            return;
        }

        try {
            remoteMediaClient.addProgressListener(new RemoteMediaClient.ProgressListener() {

                @Override
                public void onProgressUpdated(long arg0, long arg1) {
                    try {
                        // Progress is saved only when both values exceed 30000, so the first 30
                        // seconds are never stored; the listener interval is also 30000 ms.
                        if (arg0 > 30000 && arg1 > 30000)
                            PlayerFragment.getInstance().saveProgress(arg0, arg1);
                    }catch (Exception er){
                    }
                }


            }, 30000);
        } catch (Exception er){
        }


        remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
             @Override
             public void onStatusUpdated() {
                 if(remoteMediaClient.getMediaStatus() != null) {
                     // Local controls are shown only while the receiver is neither playing nor
                     // buffering.
                     playerView.setUseController(remoteMediaClient.getMediaStatus().getPlayerState() != MediaStatus.PLAYER_STATE_PLAYING
                             && remoteMediaClient.getMediaStatus().getPlayerState() != MediaStatus.PLAYER_STATE_BUFFERING);


                     // When the receiver finishes, the local player is handled exactly as in local
                     // state 4.
                     if (remoteMediaClient.getMediaStatus().getIdleReason() == MediaStatus.IDLE_REASON_FINISHED ){
                         player.t();
                         player.A(false);
                     }
                 }
             }
        });
        remoteMediaClient.load(new MediaLoadRequestData.Builder()
                .setMediaInfo(buildMediaInfo())
                .setAutoplay(autoPlay)
                .setCurrentTime(position).build());
    }

    public void pause() {
        if (player == null) return;

        player.A(false);
    }

    public void play() {
        if (player == null) return;
            player.A(true);
    }

    @Override
    public void V(d2_2 mediaMetadata_) {
        v2_2.j(this, mediaMetadata_);
    }

    @Override
    public void W(int i_, boolean b_) {
        v2_2.d(this, i_, b_);
    }

    @Override
    public void y(int i_) {
        v2_2.o(this, i_);
    }

    public void prepareSource(long toPosition) {

        s_2 httpSource = new s_2();
        a0_2.b_2 videoSelectionFactory = new v_2.b_2().c(true);

        z6.l_2.a_2  dataSourceFactoryFi;
        // Without extra pairs the default factory is used; otherwise every request carries the
        // headers parsed from the URL.
        if (extraSources == null){
            dataSourceFactoryFi = new u_2(
                    activity,
                    o0_2.l0(activity, "ExoPlayer2"),
                    httpSource);
        } else {
            // fabrica HTTP con las cabeceras extra indicadas en la URL
            dataSourceFactoryFi = () -> createHttpFactory(videoSelectionFactory);
        }
        
        f6.a_2 mediaSource;

        // Unknown types take the same progressive path as "mp4"; only "m3u8" and "dash" get
        // dedicated factories.
        switch (playerData.getType()){
            case "mp4":
                g_2 extractorsFactory_ = new g_2();
                j0_2.b_2 build_ = new j0_2.b_2(dataSourceFactoryFi, extractorsFactory_);
                z1_2 videoCep_ = z1_2.d(Uri.parse(mediaUrl));
                mediaSource = build_.b(videoCep_);
                break;
            case "m3u8":
                mediaSource = new HlsMediaSource.Factory(dataSourceFactoryFi)
                        .a(z1_2.d(Uri.parse(mediaUrl)));
                break;
            case "dash":
                mediaSource = new DashMediaSource.Factory(dataSourceFactoryFi)
                        .a(z1_2.d(Uri.parse(mediaUrl)));
                break;
            default:
                g_2 extractorsFactory = new g_2();
                j0_2.b_2 build = new j0_2.b_2(dataSourceFactoryFi, extractorsFactory);
                z1_2 videoCep = z1_2.d(Uri.parse(mediaUrl));
                mediaSource = build.b(videoCep);
                break;


        }

        // Wraps the single media source; there is never more than one child.
        d0_2 concatenatedSource =
                new d0_2(
                        mediaSource
                );

        player.D(concatenatedSource);
        player.b();
        player.g(toPosition);
        player.x(this);
        player.A(true);
    }

    @Override
    public void Y(z1_2 mediaItem, int reason) {
        v2_2.i(this, mediaItem, reason);
    }

    public void configureView() {
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // Runs on every ready state, so the resize mode returns to FILL even after setResizeFit.
        player.c(2);
    }

    @Override
    public void Z(boolean playWhenReady, int playbackState) {
        // estados del player: 2 = cargando, 3 = listo, 4 = terminado
        if (playbackState == 3 && playWhenReady && !pendingAutoPlay) {
            RetrofitLogger.logValue("PlayerState", "is 1");
            startCasting(0,true);
        }
        // pendingAutoPlay is reset here so a later ready state can start casting again.
        if (playbackState == 4) {
            player.t();
            player.A(false);
            pendingAutoPlay = false;
            RetrofitLogger.logValue("PlayerState", "is 2");
        }
        if (playbackState == 2) {
            // updateControlsVisibility reads this flag; buffering hides the controls layout.
            this.buffering = true;
            notifyPropertyChanged(BR.updateControlsVisibility);
            RetrofitLogger.logValue("PlayerState", "is 3");
        }
        if (playbackState == 3) {
            configureView();
            buffering = false;
            notifyPropertyChanged(BR.updateControlsVisibility);
            RetrofitLogger.logValue("PlayerState", "is 4");
        }
    }

    public void setResizeFit() {
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    @Override
    public void a(boolean b_) {
        v2_2.y(this, b_);
    }

    @Override
    public void a0(p_2 error_) {
        v2_2.c(this, error_);
    }

    public void setControlsLayout(RelativeLayout controlsLayout_) {
        controlsLayout = controlsLayout_;
    }

    public boolean updateControlsVisibility() {
        // Needs setControlsLayout first; the returned value is true while the controls are hidden.
        controlsLayout.setVisibility(buffering ? View.GONE : View.VISIBLE);
        return buffering;
    }

    @Override
    public void d0(q3_2 timeline_, int reason_) {
        v2_2.A(this, timeline_, reason_);
    }

    @Override
    public void e0() {
        v2_2.u(this);
    }

    @Override
    public void f0(t2.e_2 oldPosition_, t2.e_2 newPosition_, int reason_) {
        v2_2.t(this, oldPosition_, newPosition_, reason_);
    }

    @Override
    public void h(b0_2 cueGroup_) {
        v2_2.D(this, cueGroup_);
    }

    @Override
    public void i0(boolean b_, int state_) {
        v2_2.l(this, b_, state_);
    }

    @Override
    public void k(v5.a_2 metadata_) {
        v2_2.k(this, metadata_);
    }

    @Override
    public void l0(w0_2 trackGroups_, x6.v_2 trackSelections_) {

    }

    @Override
    public void m0(p2_2 params_) {
        v2_2.p(this, params_);
    }

    @Override
    public void o0(int width, int height) {
        v2_2.z(this, width, height);
    }

    @Override
    public void p(int trackType) {

    }

    @Override
    public void q(List cueGroup) {
        v2_2.b(this, cueGroup);
    }

    @Override
    public void q0(t2 d, t2.c_2 d2) {
        v2_2.e(this, d, d2);
    }

    @Override
    public void r0(boolean b_) {
        v2_2.g(this, b_);
    }

    @Override
    public void v(s2_2 repeatModeShuffleModeEventTime) {

    }

    @Override
    public void z(boolean b_) {
        // Suspended is the inverse of the flag received.
        setSuspended(!b_);
    }

    private void bindCastSession(){
        // With any other activity the session and manager keep their previous values, which may be
        // null.
        if(activity instanceof PlayerActivity) {
            this.castSession = ((PlayerActivity)activity).getCastSession();
            this.sessionManager = ((PlayerActivity)activity).getSessionManager2();
        }
    }


}
