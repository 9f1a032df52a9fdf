/*
 * Plays a Stream from a Bundle locally with ExoPlayer and hands playback over to a Cast receiver
 * when a Cast session exists. setupPlayer must run first. It splits the URL into a media address
 * and optional headers, builds the player, prepares the source and takes the session from the
 * hosting PlayerActivity. When the local player becomes ready while playWhenReady is true,
 * onPlayerStateChanged calls startCasting. If a session exists, startCasting stops local playback
 * and loads the same media remotely at the current position. Remote status callbacks toggle the
 * view's controller and stop the local player when the remote item finishes, while data-binding
 * properties report suspension and control visibility.
 */
package app.player;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableBoolean;

import com.ds.playweb.BR;
import com.ds.playweb.R;
import com.ds.playweb.ui.activities.PlayerActivity;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import app.util.QueryUtil;
import app.util.RetrofitLogger;

import app.config.AppConstants;

import java.util.ArrayList;

import app.model.Stream;

/**
 * Registers itself as a listener on its own player in prepareSource, and raises binding updates
 * through BaseObservable property ids.
 */
public class CastPlayerController extends androidx.databinding.BaseObservable implements Player.Listener {
    private final Activity activity;
    private CastSession castSession;
    private SessionManager sessionManager;

    private PlayerView playerView;
    public ExoPlayer player;
    private Stream playerData;
    private RelativeLayout controlsLayout;
    private boolean suspended = false;                      // flag para player suspendido
    /**
     * Static, so it is shared by all instances; setupPlayer overwrites it from the bundle and
     * prepareSource applies it to the player.
     */
    private static boolean autoPlay = true;
    private final ObservableBoolean controlsVisible = new ObservableBoolean(true);
    /**
     * shouldPlay returns this, and no method here reassigns it.
     */
    private boolean playWhenReady = true;
    private boolean pendingAutoPlay = false;
    /**
     * Set and cleared by playback state changes; updateControlsVisibility reads it.
     */
    private boolean buffering = false;
    /**
     * The part of the stream URL before any '|', or the whole URL when there is none.
     */
    private String mediaUrl;
    /**
     * Null when the URL has no '|'; otherwise the pairs parsed from the text after it, used as
     * request headers.
     */
    private String[][] extraHeaders =  null;
    /**
     * The remote client that already has the progress listener and status callback, so they are
     * not added twice.
     */
    private RemoteMediaClient listenedClient;


    public ExoPlayer getPlayer() {
        return player;
    }

    public CastPlayerController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads the player's duration, so initPlayer must already have run; an unknown duration, a
     * large negative value, clamps to -1, while 600000 stays 600000.
     */
    private MediaInfo buildMediaInfo() {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.putString(MediaMetadata.KEY_TITLE, playerData.getTitle());
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, playerData.getSubtitle());
        movieMetadata.addImage(new WebImage(Uri.parse(AppConstants.getImageUrl(playerData.getImage()))));
        movieMetadata.addImage(new WebImage(Uri.parse(AppConstants.getImageUrl(playerData.getImage()))));

        // Left empty, so the receiver gets no track list.
        ArrayList<MediaTrack> tracks = new ArrayList<>();

        return new MediaInfo.Builder(mediaUrl)
                .setStreamType(getStreamType())
                .setStreamDuration(Math.max(player.getDuration(), -1L))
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
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(activity.getApplicationContext()).build();
        AdaptiveTrackSelection.Factory videoSelectionFactory = new AdaptiveTrackSelection.Factory();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(activity.getApplicationContext());
        // Prefers English audio when the media offers it, and otherwise falls back to the
        // selector's default choice.
        trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredAudioLanguage("en").build());

        // creando el controlador de cargas
        DefaultLoadControl defaultLoadControl = new DefaultLoadControl.Builder()
                .build();

        // Built from the application context so the player does not hold the activity.
        player = new ExoPlayer.Builder(activity.getApplicationContext())
                .setTrackSelector(trackSelector)
                .setLoadControl(defaultLoadControl)
                .setBandwidthMeter(bandwidthMeter).build();
    }

    public boolean isSuspended() {
        return suspended;
    }

    private boolean shouldPlay() {
        return playWhenReady;
    }

    /**
     * False before setupPlayer has built the player.
     */
    private boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Icono de play/pausa segun el estado del player
     */
    public int getPlayPauseIcon() {
        // Not playing gives the play icon; playing with shouldPlay true gives the pause icon.
        return (!isPlaying()) ? R.drawable.ic_media_play :
                (!shouldPlay()) ? R.drawable.ic_media_stop : R.drawable.ic_media_pause;
    }

    /**
     * Runs only when extraHeaders is non-null, and each invocation builds a fresh data source
     * carrying every pair, [0] as name and [1] as value.
     */
    private DataSource createHttpDataSource(HttpDataSource.Factory factory) {
        HttpDataSource dataSource = factory.createDataSource();
        // Each pair needs at least two elements, or the indexing below throws.
        for (String[] header : extraHeaders) {
            RetrofitLogger.logPair("DepurandoErrores",header[0],header[1]);
            dataSource.setRequestProperty(header[0], header[1]);
        }
        return dataSource;
    }

    /**
     * Suspendido
     */
    private void setSuspended(boolean suspended) {
        this.suspended = suspended;
        // Notifies bindings under BR.suspended, which isSuspended backs.
        notifyPropertyChanged(BR.suspended);
    }

    public void startCasting(int position, boolean shouldPlay) {

        // Refreshes the session from the activity first; the session manager is consulted only
        // when that yields none.
        bindCastSession();

        if (castSession == null) {
            castSession = sessionManager.getCurrentCastSession();
        }

        if (castSession != null) {
                // Hides the local controller and stops local playback so the receiver is the only
                // one playing.
                playerView.setUseController(false);
                player.setPlayWhenReady(false);
                // Negative positions clamp to 0, so -5 becomes 0 and 42000 stays 42000.
                loadRemoteMedia((getPlayer() == null || getPlayer().getCurrentPosition() < 0) ? 0 : getPlayer().getCurrentPosition(), shouldPlay);
        } else {
            // Without a session, playback continues locally.
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Click en los Control del Player
     */
    public void onPlayPauseClicked(View view) {
        // Clicks before setupPlayer are ignored.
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
    public void onControlsClicked(View view) {
        controlsVisible.set(true);
    }

    /**
     * Configuracion del player
     * @param playerView Player
     * @param bundle     datos de la accion
     */
    public void setupPlayer(PlayerView playerView, Bundle bundle) {
        this.playerView = playerView;
        // The bundle must hold a Stream under "toPlayer", because the next lines dereference it; a
        // missing "autoPlay" reads as false.
        playerData = bundle.getParcelable("toPlayer");
        autoPlay = bundle.getBoolean("autoPlay");
        RetrofitLogger.logValue("VerificarImage", playerData.getImage());

        this.mediaUrl = playerData.getUrl();
        // Reset so headers from an earlier setup do not carry over.
        this.extraHeaders = null;

        // For "A|B", mediaUrl becomes "A" and the headers are parsed from "B"; text after a second
        // '|' is ignored, and something must follow the first '|' for urlInfo[1] to exist.
        if (playerData.getUrl().contains("|")){
            String[] urlInfo = playerData.getUrl().split("\\|");
            this.mediaUrl = urlInfo[0];
            this.extraHeaders = QueryUtil.parseQuery(urlInfo[1]);
        }

        // The player must exist before it is attached to the view and before prepareSource uses
        // it.
        initPlayer();
        playerView.setPlayer(player);
        prepareSource(playerData.getPosition());
        bindCastSession();
    }

    /**
     * The progress listener and status callback are added once per client; later calls only load.
     */
    private void loadRemoteMedia(long position, boolean autoPlay) {
        // castSession must be non-null; startCasting checks this before calling.
        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }

        try {
            // Progress is reported every 30000 ms; failures while adding the listener are
            // swallowed.
            if (remoteMediaClient != listenedClient) remoteMediaClient.addProgressListener(new RemoteMediaClient.ProgressListener() {

                @Override
                public void onProgressUpdated(long progressMs, long durationMs) {
                    try {
                        // Saves only past 30 s on items longer than 30 s, so 45000 of 600000 saves
                        // and 20000 does not; any exception is discarded.
                        if (progressMs > 30000 && durationMs > 30000)
                            PlayerFragment.getInstance().saveProgress(progressMs, durationMs);
                    }catch (Exception er){
                    }
                }


            }, 30000);
        } catch (Exception er){
        }


        if (remoteMediaClient != listenedClient) remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
             @Override
             public void onStatusUpdated() {
                 if(remoteMediaClient.getMediaStatus() != null) {
                     // The local controller shows only while the receiver is neither playing nor
                     // buffering.
                     playerView.setUseController(remoteMediaClient.getMediaStatus().getPlayerState() != MediaStatus.PLAYER_STATE_PLAYING
                             && remoteMediaClient.getMediaStatus().getPlayerState() != MediaStatus.PLAYER_STATE_BUFFERING);


                     // When the remote item finishes, the local player is stopped too, so it does
                     // not resume.
                     if (remoteMediaClient.getMediaStatus().getIdleReason() == MediaStatus.IDLE_REASON_FINISHED ){
                         player.stop();
                         player.setPlayWhenReady(false);
                     }
                 }
             }
        });
        // Recorded before load, so the next call with this client skips registration.
        listenedClient = remoteMediaClient;
        // The autoPlay parameter here shadows the static field.
        remoteMediaClient.load(new MediaLoadRequestData.Builder()
                .setMediaInfo(buildMediaInfo())
                .setAutoplay(autoPlay)
                .setCurrentTime(position).build());
    }

    /**
     * Does nothing before setupPlayer has built the player.
     */
    public void pause() {
        if (player == null) return;

        player.setPlayWhenReady(false);
    }

    public void play() {
        if (player == null) return;
            player.setPlayWhenReady(true);
    }

    public void prepareSource(long toPosition) {

        // A separate meter from the player's, built from the activity itself.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(activity).build();
        // Allows redirects between http and https; only the header branch uses this factory.
        HttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);

        DataSource.Factory  dataSourceFactory;
        if (extraHeaders == null){
            // With no headers, the default factory supplies a user agent derived from the app.
            dataSourceFactory = new DefaultDataSourceFactory(
                    activity,
                    Util.getUserAgent(activity, "ExoPlayer2"),
                    bandwidthMeter);
        } else {
            // fabrica HTTP con las cabeceras extra indicadas en la URL
            dataSourceFactory = () -> createHttpDataSource(httpDataSourceFactory);
        }
        
        BaseMediaSource mediaSource;

        // "mp4" and any unrecognized type build the same progressive source, "m3u8" builds HLS and
        // "dash" builds DASH; a null type throws on the switch.
        switch (playerData.getType()){
            case "mp4":
                DefaultExtractorsFactory mp4ExtractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaSource.Factory mp4SourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, mp4ExtractorsFactory);
                MediaItem mp4Item = MediaItem.fromUri(Uri.parse(mediaUrl));
                mediaSource = mp4SourceFactory.createMediaSource(mp4Item);
                break;
            case "m3u8":
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(mediaUrl)));
                break;
            case "dash":
                mediaSource = new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(mediaUrl)));
                break;
            default:
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaSource.Factory sourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(mediaUrl));
                mediaSource = sourceFactory.createMediaSource(mediaItem);
                break;


        }

        // Wraps the single source in a concatenating source.
        ConcatenatingMediaSource concatenatedSource =
                new ConcatenatingMediaSource(
                        mediaSource
                );

        // The source is set and prepared before seeking to the start position, and autoPlay is
        // applied last.
        player.setMediaSource(concatenatedSource);
        player.prepare();
        player.seekTo(toPosition);
        player.addListener(this);
        player.setPlayWhenReady(autoPlay);
    }

    public void configureView() {
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }

    /**
     * While set to play, the ready state hands off to casting. The ended state stops playback.
     * Buffering and ready toggle the controls through the binding.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // estados del player: 2 = cargando, 3 = listo, 4 = terminado
        if (playbackState == Player.STATE_READY && playWhenReady && !pendingAutoPlay) {
            RetrofitLogger.logValue("PlayerState", "is 1");
            // Runs on each ready transition while set to play, so casting is attempted every time
            // local playback becomes ready.
            startCasting(0,true);
        }
        if (playbackState == Player.STATE_ENDED) {
            player.stop();
            player.setPlayWhenReady(false);
            pendingAutoPlay = false;
            RetrofitLogger.logValue("PlayerState", "is 2");
        }
        if (playbackState == Player.STATE_BUFFERING) {
            this.buffering = true;
            notifyPropertyChanged(BR.updateControlsVisibility);
            RetrofitLogger.logValue("PlayerState", "is 3");
        }
        if (playbackState == Player.STATE_READY) {
            // Reapplies fill and crop scaling each time the player becomes ready.
            configureView();
            buffering = false;
            notifyPropertyChanged(BR.updateControlsVisibility);
            RetrofitLogger.logValue("PlayerState", "is 4");
        }
    }

    public void setResizeFit() {
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    public void setControlsLayout(RelativeLayout controlsLayout) {
        this.controlsLayout = controlsLayout;
    }

    /**
     * Called through BR.updateControlsVisibility; setControlsLayout must run first, and controls
     * are hidden while buffering.
     */
    public boolean updateControlsVisibility() {
        controlsLayout.setVisibility(buffering ? View.GONE : View.VISIBLE);
        return buffering;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Marked suspended whenever loading stops.
        setSuspended(!isLoading);
    }

    private void bindCastSession(){
        // Only a PlayerActivity supplies a session; for any other activity the fields keep their
        // previous values.
        if(activity instanceof PlayerActivity) {
            this.castSession = ((PlayerActivity)activity).getCastSession();
            this.sessionManager = ((PlayerActivity)activity).getSessionManager();
        }
    }


}
