/*
 * Plays one stream in a player view and lets the user switch to another source, download through
 * IDM or ADM, or hand the stream to an outside player, with interstitial ads placed in front of
 * those actions. newInstance stores the stream, the source list, the referer and the headers in
 * static fields before the fragment is shown. onCreateView builds the views and buttons and
 * preloads an ad, and onActivityCreated then starts playback from the argument Bundle. Download
 * and outside-play actions set pendingAction, and a source pick sets pendingItem; each runs either
 * from an ad callback or at once when no ad is shown. Progress goes into the "continue watching"
 * cache through saveProgress, and EventBus delivers Cast session events between onStart and
 * onStop.
 */
package app.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.CacheStore;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ds.playweb.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.cast.framework.CastButtonFactory;

import com.google.android.exoplayer2.Player;

import app.prefs.Preferences;

import app.util.AdBannerLoader;
import app.util.Downloader;
import app.util.Logger;
import app.util.QueryUtil;

import app.adapter.SourceAdapter;

import app.fragments.MySpaceFragment;

import app.model.Stream;
import app.model.StreamSource;

import app.ui.binding.ExoCardItemBinding;
import app.ui.binding.VideoPlayerBinding;

import app.config.AppConstants;

import app.events.CastSessionEndedEvent;
import app.events.CastSessionStartedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * ---------------------------------------------------------------------------
 * PLAYER FRAGMENT (FRAGMENT DE REPRODUCCIÓN)
 * ---------------------------------------------------------------------------
 * Muestra el reproductor (Player), maneja los botones de control,
 * el diálogo de fuentes, las descargas y los anuncios intersticiales.
 */
public class PlayerFragment extends Fragment {
    /**
     * Host activity captured in onCreateView; dialogs, ad loads, Downloader calls and
     * onBackClick's finish all use it.
     */
    private Activity activity;
    /**
     * Static, so it is shared by every instance and set only by newInstance. Later source switches
     * copy its image, title and subtitle, and withProgress changes this same object in place.
     */
    private static Stream currentPlayItem;
    /**
     * Source picked in the sources dialog. playPending consumes it and sets it back to null.
     */
    private StreamSource pendingItem;

    /**
     * Static list of alternative sources shown in the sources dialog; newInstance replaces it.
     */
    private static ArrayList<StreamSource> playlist;

    /**
     * Last fragment built by newInstance, returned by getInstance.
     */
    private static PlayerFragment instance;

    /**
     * referer and headers come from the stream URL, split at the first "|". title is built in
     * initViews. All three are passed to Downloader, and title also appears in the download
     * dialog.
     */
    private static String referer = "";
    private static String[][] headers = null;
    private static String title = "";

    /**
     * Owns the player. It is created in initViews, so every method that touches it must run after
     * onCreateView.
     */
    private CastPlayerController playerController;
    private ExoCardItemBinding binding;
    /**
     * Assigned in setupCastButton during onActivityCreated. buildPlayerArgs changes its
     * visibility, so a source switch relies on that step having run.
     */
    MediaRouteButton castButton;

    private View rootView;

    private Preferences settings;

    // ADS
    private InterstitialAd adMobInterstitial;
    /**
     * Null means no MAX interstitial is held. It is set back to null on display, on display
     * failure and on load failure, so the next loadMaxInterstitial creates a fresh one.
     */
    private MaxInterstitialAd maxInterstitial;

    private final Boolean castFlagDefault = false;

    /**
     * Becomes true once setupCastButton has run, so the cast button is set up at most once per
     * fragment instance.
     */
    private Boolean castReady = castFlagDefault;
    private PlayerView playerView;

    static Logger log = new Logger("TestingCustoms");

    private final long initialPosition = 0;




    /**
     * Set to false when a source pick starts an interstitial. playPending writes it into the
     * player Bundle and then resets it to true.
     */
    private Boolean autoPlay = true;
    /**
     * Cleared when a source is picked, so closing the dialog does not resume the old stream. The
     * dismiss listener sets it back to true each time.
     */
    private boolean resumeOnDismiss = true;
    // 1: IDM, 2: ADM, 3: reproducción externa, 4: reproducir la fuente elegida
    private Integer pendingAction = 1;
    /**
     * Orientation last requested by the rotation button. It starts true, so the first press
     * requests portrait.
     */
    private Boolean landscape = true;

    public PlayerFragment() {
    }

    private Bundle getArgs() {
        return this.getArguments();
    }

    /**
     * ---------------------------------------------------------------------------
     * CONSTRUIR PARÁMETROS DEL REPRODUCTOR (buildPlayerArgs)
     * ---------------------------------------------------------------------------
     * Recibe el modelo de stream (link, posición, etc.) y empaqueta la información
     * correspondiente dentro de un Bundle para que el reproductor pueda prepararse
     * y reproducir el contenido.
     *
     * - Almacena posición y datos base.
     * - Oculta o muestra el botón de Cast según el enlace lleve cabeceras separadas por "|".
     *
     * @param stream   Objeto con los datos del video a reproducir.
     * @param autoPlay Si es "true", el video empezará a reproducirse sin esperar al usuario.
     */
    private Bundle buildPlayerArgs(Stream stream, boolean autoPlay) {
        // The new stream takes the old player's current position, and takes its display texts from
        // currentPlayItem. playPending calls this before releasePlayer, so the position still
        // comes from the old player.
        Bundle args = new Bundle();

        stream.setPosition(playerController.player.getCurrentPosition());
        stream.setImage(currentPlayItem.getImage());
        stream.setTitle(currentPlayItem.getTitle());
        stream.setSubtitle(currentPlayItem.getSubtitle());
        // Clears id, progress, year, description and sources JSON, so the Bundle carries only URL,
        // type, position and display texts.
        stream.setUniqueId(null);
        stream.setProgress(null);
        stream.setYear(null);
        stream.setDescription(null);
        stream.setSourcesJson(null);
        args.putParcelable("toPlayer", stream);
        args.putBoolean("autoPlay", autoPlay);

        stream.logFields("TOTO_newToPlayCustomPlayerFragment");
        // Example: "page|a=1&b=2" gives referer "page" and headers parsed from "a=1&b=2", and the
        // cast button is hidden. A URL without "|" becomes the referer itself, headers become null
        // and the cast button is shown. Parts after a second "|" are ignored, and text must follow
        // the first "|" because urlInfo[1] is read.
        if (stream.getUrl().contains("|")) {
            castButton.setVisibility(View.GONE);
            String[] urlInfo = stream.getUrl().split("\\|");
            referer = urlInfo[0];
            headers = QueryUtil.parseQuery(urlInfo[1]);
        } else {
            castButton.setVisibility(View.VISIBLE);
            referer = stream.getUrl();
            headers = null;
        }

        return args;
    }

    /**
     * Returns the fragment from the latest newInstance call, or null if none has been built.
     */
    public static PlayerFragment getInstance() {
        return instance;
    }

    /**
     * Adjunta el progreso actual al stream antes de guardarlo en el historial.
     */
    private Stream withProgress(Float progress, Long position) {
        // No copy is made: the static currentPlayItem itself gets the progress and position and is
        // returned.
        Stream progressStream = currentPlayItem;
        progressStream.setProgress(progress);
        progressStream.setPosition(position);
        return progressStream;
    }

    /**
     * Cada botón de la UI se conecta con su función correspondiente, consolidando
     * así la interacción del usuario.
     */
    private void setupButtons() {
        binding.imageViewExoPlayerServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback pauses and the controller hides before the sources dialog opens.
                // Closing the dialog without a pick resumes playback through the dismiss listener.
                pausePlayer();
                if (playerView.isControllerVisible()) {
                    playerView.hideController();
                }

                final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                // Resizes the host activity's window, not the dialog's. The dialog is placed at
                // the bottom through wlp.gravity.
                requireActivity().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                wlp.gravity = Gravity.BOTTOM;
                window.setAttributes(wlp);
                dialog.setContentView(R.layout.dialog_sources);

                RelativeLayout relativeLayoutDialogClose = dialog.findViewById(R.id.relative_layout_dialog_source_close);
                RecyclerView recyclerViewSources = dialog.findViewById(R.id.recycle_view_activity_dialog_sources);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                SourceAdapter sourceAdapter;

                // A non-empty referer goes to the adapter. A null or empty referer falls back to
                // the two-argument constructor.
                if (referer != null) {
                    if (!referer.isEmpty()) {
                        sourceAdapter = new SourceAdapter(getActivity(), playlist, referer);
                    } else {
                        sourceAdapter = new SourceAdapter(getActivity(), playlist);
                    }
                } else {
                    sourceAdapter = new SourceAdapter(getActivity(), playlist);
                }

                recyclerViewSources.setHasFixedSize(true);
                recyclerViewSources.setAdapter(sourceAdapter);
                recyclerViewSources.setLayoutManager(layoutManager);

                sourceAdapter.setOnSourceClickListener(new SourceAdapter.OnSourceClickListener() {
                    @Override
                    public void onSourceClick(int position, StreamSource source) {
                        // Set before dismiss so the dismiss listener, which runs on dismiss, sees
                        // false and does not resume the old stream.
                        resumeOnDismiss = false;
                        pendingItem = source;
                        dialog.dismiss();
                        // With ads enabled, the pick becomes pendingAction 4, so an ad callback
                        // that reaches continueAfterAd plays pendingItem.
                        if (settings.getBoolean(AppConstants.PrefKey.ADS_ENABLED)) {
                            pendingAction = 4;
                            // The counter counts picks since the last shown ad. Example: with
                            // interval 3 and counter 1, the pick plays at once and the counter
                            // becomes 2. The next pick makes it 3. The pick after that finds
                            // counter equal to interval and tries an ad.
                            if (settings.getInt(AppConstants.PrefKey.AD_INTERVAL) != settings.getInt(AppConstants.PrefKey.AD_COUNTER)) {
                                autoPlay = true;
                                playPending();
                                settings.putInt(AppConstants.PrefKey.AD_COUNTER, settings.getInt(AppConstants.PrefKey.AD_COUNTER) + 1);
                                return;
                            } else {
                                switch (settings.getString(AppConstants.PrefKey.AD_NETWORK)) {
                                    case "A":
                                        // The load started here runs asynchronously, so show
                                        // happens only if an ad was already loaded, for example by
                                        // showAdsByMode. When shown, its dismiss callback reaches
                                        // continueAfterAd and plays the pick.
                                        loadAdMobInterstitial();
                                        // Every path after this passes false into the player
                                        // Bundle, including the paths that play at once without an
                                        // ad. playPending then restores true.
                                        autoPlay = false;
                                        if (adMobInterstitial != null) {
                                            // The counter is reset to 1 only when an ad is
                                            // actually shown. In the fallback paths it stays equal
                                            // to the interval, so the next pick tries an ad again.
                                            settings.putInt(AppConstants.PrefKey.AD_COUNTER, 1);
                                            adMobInterstitial.show(activity);

                                        } else {
                                            // Backup network "M" uses BACKUP_INTERSTITIAL_ID.
                                            // loadMaxInterstitial ignores the id when an instance
                                            // already exists.
                                            if (settings.getString(AppConstants.PrefKey.BACKUP_AD_NETWORK).equals("M")) {
                                                loadMaxInterstitial(settings.getString(AppConstants.PrefKey.BACKUP_INTERSTITIAL_ID));
                                                if (maxInterstitial != null) {
                                                    if (maxInterstitial.isReady()) {
                                                        settings.putInt(AppConstants.PrefKey.AD_COUNTER, 1);
                                                        maxInterstitial.showAd();
                                                    } else {
                                                        // No MAX ad is ready yet, so the pick plays now. The
                                                        // load call does nothing while an instance is still
                                                        // held.
                                                        playPending();
                                                        loadMaxInterstitial(settings.getString(AppConstants.PrefKey.BACKUP_INTERSTITIAL_ID));
                                                    }
                                                } else {
                                                    playPending();
                                                    loadAdMobInterstitial();
                                                }
                                            } else {
                                                playPending();
                                                loadAdMobInterstitial();
                                            }
                                        }
                                        return;
                                    case "M":
                                        loadMaxInterstitial(settings.getString(AppConstants.PrefKey.INTERSTITIAL_ID));
                                        autoPlay = false;
                                        // isReady stays false right after a first load, so a pick
                                        // plays at once until a load started earlier has finished.
                                        if (maxInterstitial != null && maxInterstitial.isReady()) {
                                            settings.putInt(AppConstants.PrefKey.AD_COUNTER, 1);
                                            maxInterstitial.showAd();
                                        } else {
                                            playPending();
                                            loadMaxInterstitial(settings.getString(AppConstants.PrefKey.INTERSTITIAL_ID));
                                        }
                                        return;
                                    // "U" and "S" have no interstitial here, so the pick plays at
                                    // once through playPending below.
                                    case "U":
                                    case "S":
                                        break;
                                    // Any other network string counts like a pick that shows no
                                    // ad: the counter goes up and the pick plays with autoPlay
                                    // true.
                                    default: {
                                        autoPlay = true;
                                        settings.putInt(AppConstants.PrefKey.AD_COUNTER, settings.getInt(AppConstants.PrefKey.AD_COUNTER) + 1);
                                    }
                                    break;
                                }
                            }
                        } else {
                            // With ads disabled the counter is left untouched.
                            autoPlay = true;
                        }
                        playPending();
                    }
                });
                relativeLayoutDialogClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning true consumes every key while the dialog is open. Back
                        // dismisses and resumes, and the dismiss listener resumes again because
                        // resumeOnDismiss is still true.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            resumePlayer();
                        }
                        return true;
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // False only right after a source pick; the flag is restored for the next
                        // opening of the dialog.
                        if (resumeOnDismiss) {
                            resumePlayer();
                        }
                        resumeOnDismiss = true;
                        log.logValue("dialogSources", "setOnDismissListener");
                    }
                });
                dialog.show();
            }
        });
        binding.imageViewRetrocederPlayer.setOnClickListener(this::onBackClick);
        binding.imageViewExoPlayerForward10.setOnClickListener(this::onForwardClick);
        binding.imageViewExoPlayerReplay10.setOnClickListener(this::onRewindClick);
        binding.imageViewExoPlayerRotation.setOnClickListener(this::onRotationClick);
        binding.exoDownload.setOnClickListener(this::onDownloadClick);
        binding.exoWebCaster.setOnClickListener(this::onPlayClick);
    }

    /**
     * Muestra una guía interactiva indicando al usuario cómo usar los controles la primera vez.
     */
    private void showExoGuide() {
        // The guide shows until the stored value equals "true", which is written right after the
        // first showing. Any other stored value shows it again.
        if (!settings.getString("viewGuideExo").equals("true")) {
            CardView cardView = rootView.findViewById(R.id.CardAnimationExo);
            cardView.setVisibility(View.VISIBLE);

            ImageView closeCard = rootView.findViewById(R.id.closeCardAnimationExo);
            closeCard.setOnClickListener(v -> hideGuide(cardView, v));

            settings.putString("viewGuideExo", "true");

        }
    }

    /**
     * Returns without effect when nothing is pending or the source lacks a URL or type. Otherwise
     * it builds a bare Stream from the source and releases the old player before the new one is
     * set up.
     */
    private void playPending() {
        StreamSource source = pendingItem;
        if (source == null) {
            return;
        }
        if (source.getUrl() == null || source.getType() == null) {
            return;
        }
        Stream stream = new Stream(null,
                null,
                null,
                source.getUrl(),
                source.getType(),
                null,
                null, null,
                null, null, null, null, null);
        Bundle args = buildPlayerArgs(stream, autoPlay);
        if (args == null) {
            return;
        }

        releasePlayer();
        playerController.setupPlayer(playerView, args);
        // Clearing pendingItem stops a later ad callback with pendingAction 4 from replaying the
        // same source.
        pendingItem = null;
        autoPlay = true;
    }

    private void initViews(VideoPlayerBinding binding) {
        // The controller must exist before setControlsLayout and setViewModel below.
        // ExoCardItemBinding binds to the same root view as the fragment binding.
        playerController = new CastPlayerController(getActivity());
        this.binding = ExoCardItemBinding.bind(binding.getRoot());
        playerController.setControlsLayout(this.binding.payerPausePlay);
        binding.setViewModel(playerController);
        playerView = binding.videoView;
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        // Download, web-cast and server buttons start disabled and dimmed to 0.3 alpha. The
        // runnable posted below turns them back on.
        this.binding.exoDownload.setEnabled(false);
        this.binding.exoWebCaster.setEnabled(false);
        this.binding.imageViewExoPlayerServer.setEnabled(false);
        this.binding.exoDownload.setAlpha(0.3f);
        this.binding.exoWebCaster.setAlpha(0.3f);
        this.binding.imageViewExoPlayerServer.setAlpha(0.3f);

        // Rehabilita los botones pasados 10 segundos
        Runnable runnable = new Runnable() {
            public void run() {
                // Each button has its own try block, so a failure on one still lets the other
                // buttons be turned back on.
                try {
                    PlayerFragment.this.binding.exoDownload.setEnabled(true);
                    PlayerFragment.this.binding.exoDownload.setAlpha(1.0f);
                } catch (Exception e) {
                }
                try {
                    PlayerFragment.this.binding.exoWebCaster.setEnabled(true);
                    PlayerFragment.this.binding.exoWebCaster.setAlpha(1.0f);
                } catch (Exception e) {
                }
                try {
                    PlayerFragment.this.binding.imageViewExoPlayerServer.setEnabled(true);
                    PlayerFragment.this.binding.imageViewExoPlayerServer.setAlpha(1.0f);
                } catch (Exception e) {
                }
                // The runnable was posted on exoDownload, so it removes itself from that view's
                // queue.
                PlayerFragment.this.binding.exoDownload.removeCallbacks(this);
            }
        };
        // 10000 ms, so the three buttons become usable ten seconds after the views are built.
        this.binding.exoDownload.postDelayed(runnable, 10000);

        this.binding.exoDuration.setVisibility(View.VISIBLE);
        // getTitle must not return null here. An empty title hides the title view.
        if (!currentPlayItem.getTitle().isEmpty()) {
            this.binding.titleItemContenido.setVisibility(View.VISIBLE);
            this.binding.titleItemContenido.setText(currentPlayItem.getTitle());
        } else {
            this.binding.titleItemContenido.setVisibility(View.GONE);
        }
        title = currentPlayItem.getTitle();
        // Example: title "Show" with subtitle "S1E2" gives "Show ( S1E2)". For a movie or an empty
        // subtitle, title stays as is. getSubtitle must not be null for non-movies.
        if (!currentPlayItem.isMovie() && !currentPlayItem.getSubtitle().isEmpty()) {
            String subTitle = currentPlayItem.getSubtitle();
            this.binding.titleItemEpisodio.setText(subTitle);
            title += " ( " + subTitle + ")";
            this.binding.titleItemEpisodio.setVisibility(View.VISIBLE);
            this.binding.titleItemPunto.setVisibility(View.VISIBLE);
        } else {
            this.binding.titleItemEpisodio.setVisibility(View.GONE);
            this.binding.titleItemPunto.setVisibility(View.GONE);
        }
        // Description and year are only shown here, never hidden, so when absent they keep the
        // visibility set by the layout.
        if (currentPlayItem.getDescription() != null && !currentPlayItem.getDescription().isEmpty()) {
            this.binding.descripItemContenido.setText(currentPlayItem.getDescription());
            this.binding.descripItemContenido.setVisibility(View.VISIBLE);
        }
        if (currentPlayItem.getYear() != null && !currentPlayItem.getYear().isEmpty()) {
            this.binding.yearItemContenido.setText(currentPlayItem.getYear());
            this.binding.yearItemContenido.setVisibility(View.VISIBLE);
        }
    }

    // Guarda el progreso, libera el reproductor y cierra la pantalla.
    private void onBackClick(View view) {
        // -1 for both values makes saveToHistory take position and duration from the player.
        saveProgress(-1L, -1L);
        releasePlayer();
        this.activity.finish();
    }

    // Saltar 10 segundos hacia adelante en el reproductor.
    private void onForwardClick(View view) {
        // Example: at 95000 ms of 100000 ms, the sum 105000 exceeds the duration, so the seek goes
        // to 100000.
        playerController.player.seekTo(playerController.player.getCurrentPosition() + 10000 > playerController.player.getDuration() ? playerController.player.getDuration() : playerController.player.getCurrentPosition() + 10000);
    }

    // Retroceder 10 segundos el video.
    private void onRewindClick(View view) {
        // Example: at 4000 ms the seek goes to 0; at 25000 ms it goes to 15000.
        playerController.player.seekTo(playerController.player.getCurrentPosition() >= 10000 ? playerController.player.getCurrentPosition() - 10000 : 0);
    }

    // Alterna el contenido entre modo Vertical (Portrait) y Horizontal (Landscape).
    private void onRotationClick(View view) {
        if (landscape) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            landscape = false;
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            landscape = true;
        }
    }

    // Pausa el video y muestra el diálogo de descarga.
    private void onDownloadClick(View view) {
        // Only pauses. The IDM and ADM buttons in the dialog choose pendingAction 1 or 2.
        playerController.player.pause();
        showDownloadDialog();
    }

    // Pausa el video y lanza la reproducción externa tras los anuncios.
    private void onPlayClick(View view) {
        playerController.player.pause();
        // Action 3 makes continueAfterAd hand referer, headers, title and image URL to
        // Downloader.playExternally.
        pendingAction = 3;
        playWithAds();
    }

    private static void hideGuide(CardView cardView, View view) {
        cardView.setVisibility(View.GONE);
    }

    // Descarga el video con IDM tras los anuncios.
    private void onIdmClick(Dialog dialog, View view) {
        pausePlayer();
        pendingAction = 1;
        playWithAds();
        // playWithAds has already run the action or started the ad before the dialog closes.
        dialog.dismiss();
    }

    // Descarga el video con ADM tras los anuncios.
    private void onAdmClick(Dialog dialog, View view) {
        pausePlayer();
        pendingAction = 2;
        playWithAds();
        dialog.dismiss();
    }


    // Crea el fragmento con el stream a reproducir y la lista de fuentes.
    public static PlayerFragment newInstance(Stream stream, ArrayList<StreamSource> playlist) {
        // Runs before the fragment has views, so only static state and arguments are set here. The
        // cast button is handled later by setupCastButton and buildPlayerArgs.
        log.log("newInstance");
        PlayerFragment.playlist = playlist;
        final PlayerFragment fragment = new PlayerFragment();
        Bundle b = new Bundle();
        b.putParcelable("toPlayer", stream);
        // The first stream always starts with autoPlay true.
        b.putBoolean("autoPlay", true);
        currentPlayItem = stream;
        stream.logFields("TOTOCustomPlayerFragment");
        // Same "|" split as buildPlayerArgs, with the same need for text after the first "|".
        if (currentPlayItem.getUrl().contains("|")) {
            final String[] urlInfo = currentPlayItem.getUrl().split("\\|");
            referer = urlInfo[0];
            headers = QueryUtil.parseQuery(urlInfo[1]);
        } else {
            referer = currentPlayItem.getUrl();
            headers = null;
        }
        fragment.setArguments(b);
        // Overwrites any earlier fragment, so getInstance refers only to this newest one.
        instance = fragment;
        return fragment;
    }

    private void pausePlayer() {
        // Any exception from the controller is swallowed, so the call has no effect when it fails.
        try {
            this.playerController.pause();
        } catch (Exception e) {
        }
    }

    private void resumePlayer() {
        try {
            this.playerController.play();
        } catch (Exception e) {
        }
    }


    private void loadAdMobInterstitial() {
        // Starts a load only when no AdMob ad is held. The result arrives later in the callback,
        // and the primary INTERSTITIAL_ID is always used.
        if (adMobInterstitial == null) {
            Preferences sharedPrefDialog = new Preferences(this.activity);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this.activity.getApplicationContext(), sharedPrefDialog.getString(AppConstants.PrefKey.INTERSTITIAL_ID), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitial) {
                            super.onAdLoaded(interstitial);
                            // The FullScreenContentCallback is attached on load, so any later show
                            // of this ad reports dismissal to continueAfterAd.
                            adMobInterstitial = interstitial;
                            adMobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    continueAfterAd();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Cleared on show, so the next loadAdMobInterstitial call can
                                    // load a new ad.
                                    adMobInterstitial = null;
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Left null after a failed load, so the next call tries again.
                            adMobInterstitial = null;
                        }
                    });
        }
    }


    private void showAdsByMode() {
        // For "A" and "M" this only starts a load, so an ad can be ready for the next action. "U"
        // and "S" call showFallbackAd, which is empty. Ads disabled or another network string do
        // nothing.
        if(this.settings.getBoolean(AppConstants.PrefKey.ADS_ENABLED)) {
            switch (this.settings.getString(AppConstants.PrefKey.AD_NETWORK)) {
                case "A": {
                    loadAdMobInterstitial();
                    break;
                }
                case "M": {
                    loadMaxInterstitial(settings.getString(AppConstants.PrefKey.INTERSTITIAL_ID));
                    break;
                }
                case "U":
                case "S": {
                    showFallbackAd();
                    break;
                }
            }
        }

    }

    private void loadMaxInterstitial(String adUnitID) {
        // Created once. Later calls, even with a different id, do nothing until a listener clears
        // the field.
        if (maxInterstitial==null) {
            maxInterstitial = new MaxInterstitialAd(adUnitID, this.activity);
            maxInterstitial.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {

                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    // Dropped like an AdMob ad that fails to load, so the next call loads anew.
                    maxInterstitial = null;
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    // The field is cleared on display, but onAdHidden still reaches
                    // continueAfterAd for this ad.
                    maxInterstitial = null;
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    // Hiding the ad continues the pending action; so does a display failure.
                    continueAfterAd();
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    maxInterstitial = null;
                    continueAfterAd();
                }
            });
            // Loading is asynchronous, so isReady is false on return from a first call.
            maxInterstitial.loadAd();
        }
    }

    /**
     * Configura el MediaRouteButton para transmitir el stream a Google Cast.
     */
    private void setupCastButton() {
        castButton = rootView.findViewById(R.id.media_route_button);

        // A URL containing "Referer" hides the button. buildPlayerArgs sets its visibility again
        // on each source switch.
        if (currentPlayItem != null && currentPlayItem.getUrl().contains("Referer")) {
            castButton.setVisibility(View.GONE);
        }

        CastButtonFactory.setUpMediaRouteButton(getActivity().getApplicationContext(), castButton);
        // onActivityCreated checks this flag, so this setup runs once.
        this.castReady = true;
    }

    /**
     * Continúa con la acción de descarga o reproducción pendiente después de un anuncio
     * o cuando no hay anuncio que mostrar.
     */
    private void continueAfterAd() {
        // Pauses first, so the current stream is not playing while the download or outside player
        // starts.
        pausePlayer();

        // Values outside 1 to 4 run no action, but the next ad is still preloaded.
        switch (pendingAction) {
            case 4: {
                playPending();
                break;
            }
            case 1: {
                // referer is either the whole stream URL or the part before "|", and headers is
                // null in the first case.
                Downloader.downloadWithIdm(activity, referer, headers, title);
                break;
            }
            case 2: {
                Downloader.downloadWithAdm(activity, referer, headers, title);
                break;
            }
            case 3: {
                Downloader.playExternally(activity, referer, headers, title, AppConstants.getImageUrl(currentPlayItem.getImage()));
                break;
            }
        }

        // Preloads the next ad after each action, so a later action can show it at once.
        showAdsByMode();

    }

    private void showDownloadDialog() {
        // Centred dialog with no dim behind it. As in the sources dialog, the host activity's
        // window is resized.
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        activity.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_download_imd_adm);
        final TextView textViewTitle = dialog.findViewById(R.id.download_idm_adm_title);
        // Shows the title built in initViews between "Descargar" and "con:".
        textViewTitle.setText("Descargar\n" + title + "\ncon:");
        dialog.findViewById(R.id.btn_idm).setOnClickListener(view -> onIdmClick(dialog, view));
        dialog.findViewById(R.id.btn_adm).setOnClickListener(view -> onAdmClick(dialog, view));
        dialog.show();
    }

    /**
     * Runs pendingAction after an ad when one is ready, or at once otherwise. "U" and "S" have no
     * interstitial here, so the action runs at once.
     */
    private void playWithAds() {
        // Unlike a source pick, there is no ad counter here, so with ads enabled every download or
        // outside-play action tries an ad.
        if(this.settings.getBoolean(AppConstants.PrefKey.ADS_ENABLED)) {
            switch (this.settings.getString(AppConstants.PrefKey.AD_NETWORK)) {
                case "A": {
                    loadAdMobInterstitial();
                    // Same asynchronous load as in the sources dialog, so show only happens if an
                    // ad loaded earlier.
                    if (adMobInterstitial != null) {
                        adMobInterstitial.show(activity);
                    } else {
                        if (settings.getString(AppConstants.PrefKey.BACKUP_AD_NETWORK).equals("M")) {
                            loadMaxInterstitial(settings.getString(AppConstants.PrefKey.BACKUP_INTERSTITIAL_ID));
                            if (maxInterstitial != null) {
                                if (maxInterstitial.isReady()) {
                                    maxInterstitial.showAd();
                                } else {
                                    // The action runs first, then a load is asked for. That load
                                    // does nothing while the unready instance is still held.
                                    continueAfterAd();
                                    loadMaxInterstitial(settings.getString(AppConstants.PrefKey.BACKUP_INTERSTITIAL_ID));
                                }
                            } else {
                                continueAfterAd();
                                loadAdMobInterstitial();
                            }
                        } else {
                            continueAfterAd();
                            loadAdMobInterstitial();
                        }
                    }
                    break;
                }
                case "M": {
                    loadMaxInterstitial(settings.getString(AppConstants.PrefKey.INTERSTITIAL_ID));
                    if (maxInterstitial != null && maxInterstitial.isReady()) {
                        maxInterstitial.showAd();
                    } else {
                        continueAfterAd();
                        loadMaxInterstitial(settings.getString(AppConstants.PrefKey.INTERSTITIAL_ID));
                    }
                    break;
                }
                case "U":
                case "S": {
                    continueAfterAd();
                    break;
                }

                // An unknown network string runs the action with no ad.
                default: {
                    continueAfterAd();
                    break;
                }
            }
        }else{
            // With ads disabled the action runs at once.
            continueAfterAd();
        }

    }

    /**
     * ---------------------------------------------------------------------------
     * GUARDAR EN HISTORIAL - CONTINUAR VIENDO (saveToHistory)
     * ---------------------------------------------------------------------------
     * Toma el progreso actual del video y lo almacena en la lista global "Continuar Viendo".
     * Ajustes importantes:
     * - Si no se indican posición o duración, se toman del reproductor.
     * - Se restan 10 segundos cuando la posición supera los 15 segundos.
     * - No se guarda nada si la posición o la duración no son positivas.
     * - Si el ítem ya estaba en el caché se quita y se vuelve a agregar al principio.
     */
    private void saveToHistory(long currentPosition, long duration) {
        Stream update;
        try {
            // Values of zero or below mean "ask the player", as onBackClick does with -1.
            long position = currentPosition > 0 ? currentPosition : playerController.player.getCurrentPosition();
            long videoDuration = duration > 0 ? duration : playerController.player.getDuration();
            // Example: 20000 ms is saved as 10000 ms, while 15000 ms stays 15000 ms, so resuming
            // replays a little before the stop point.
            if (position > 15000) {
                position = position - 10000;
            }
            // Nothing is saved for a zero position, such as a stream not yet started, or for an
            // unknown duration.
            if (position <= 0 || videoDuration <= 0) {
                return;
            }
            // The division is done in long before the cast. Example: 100 * 10000 / 30000 gives 33,
            // stored as 33.0.
            float progress = (float) (100 * position / videoDuration);
            update = withProgress(progress, position);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        try {
            // Unchecked cast of whatever is cached under CONTINUE_KEY; null when nothing is
            // stored.
            List<Stream> streamList = (List<Stream>) CacheStore.read(MySpaceFragment.CONTINUE_KEY);

            if (streamList != null) {
                log.logValue("TOPLAYER", "NOT NULLS");
                for (int i = 0; i < streamList.size(); i++) {
                    // The list keeps at most one entry per unique id, with the newest at index 0.
                    if ((streamList.get(i).getUniqueId()).equals(currentPlayItem.getUniqueId())) {
                        streamList.remove(i);
                        break;
                    }
                }
            } else {
                streamList = new ArrayList<>();
            }

            // The updated item goes to the front; the delete-then-save replaces the whole cached
            // list.
            streamList.add(0, update);
            CacheStore.delete(MySpaceFragment.CONTINUE_KEY);
            CacheStore.save(MySpaceFragment.CONTINUE_KEY, streamList);
        } catch (Exception ignored) {
        }
    }

    // Libera el reproductor.
    public void releasePlayer() {
        // Called before every new setupPlayer in playPending and before finish in onBackClick.
        playerController.player.release();
    }

    // Intencionadamente vacío.
    public void showFallbackAd() {
    }

    // Guarda el progreso actual en el historial.
    public void saveProgress(long currentPosition, long duration) {
        // Pass -1 for either value to read it from the player.
        saveToHistory(currentPosition, duration);
    }

    public void startPlayer() {
        playerController.configureView();
    }

    public void stopPlayer() {
        playerController.setResizeFit();
    }


    // Carga el banner de anuncios.
    public void loadBanner() {
        // The banner goes into linear_layout_ads, so this needs rootView from onCreateView.
        AdBannerLoader.loadBanner(requireActivity(), rootView.findViewById(R.id.linear_layout_ads));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        log.log("onActivityCreated");
        // Starts the first stream from the Bundle set in newInstance; initViews has already
        // created the controller and playerView.
        playerController.setupPlayer(playerView, this.getArgs());
        // Guards the cast setup so a repeated call on the same instance does not set the button up
        // twice.
        if (!castReady) {
            setupCastButton();
        }
    }

    // Fin de la sesión de Cast: no hace nada.
    @Subscribe
    public void onCastSessionEndedEvent(CastSessionEndedEvent event) {
    }

    // Inicio de la sesión de Cast: continúa desde la posición actual del reproductor.
    @Subscribe
    public void onCastSessionStartedEvent(CastSessionStartedEvent event) {
        Player player = this.playerController.getPlayer();
        // No player means no position to hand over, so casting is not started.
        if (player == null) {
            return;
        }
        long position = player.getCurrentPosition();
        // Position is in milliseconds and is cast to int. A stream still at zero does not start
        // casting here.
        if (position > 0) {
            this.playerController.startCasting((int) position, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The order matters: setupButtons needs the bindings from initViews, and showAdsByMode and
        // showExoGuide need settings created above.
        VideoPlayerBinding playerBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_player, viewGroup, false);
        this.rootView = playerBinding.getRoot();
        this.activity = getActivity();
        this.settings = new Preferences(this.activity.getApplicationContext());

        initViews(playerBinding);
        loadBanner();
        showAdsByMode();
        setupButtons();
        showExoGuide();
        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        log.logValue("PlayerFragment", "onPause");
        // Calls the controller directly, with no exception swallowing, unlike pausePlayer.
        this.playerController.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes on every return to the foreground, including the first start.
        this.playerController.play();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onStart from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Pairs with onStart, so Cast events reach this fragment only while it is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
