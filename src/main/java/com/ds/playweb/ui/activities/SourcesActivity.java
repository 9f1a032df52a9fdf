/*
 * Shows the playable sources for one title passed in by intent, combining the sources the title
 * already carries with more that an external plug-in service sends over a Messenger. onCreate
 * first runs environment scans and finishes the screen if one reports a match. Otherwise it splits
 * the title's sources into page links and direct sources and builds the list. It then either binds
 * the plug-in or, when the plug-in package is absent, shows a download panel that opens an update
 * dialog. Once bound, requestSources sends the page URLs to the service, and each reply reaches
 * ServiceMessageHandler, which appends sources to the adapter. A click may first show an
 * interstitial ad, chosen by a click counter kept in preferences; the ad callbacks then open the
 * item at clickedPosition, so that field must be set before any ad is shown.
 */
package com.ds.playweb.ui.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ds.playweb.R;
import com.ds.playweb.ui.views.DownloadDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import app.util.AdBannerLoader;
import app.util.Base64Utils;
import app.util.BuildUtil;
import app.util.DateTimeUtils;
import app.util.DownloadUtil;
import app.util.FileUtils;
import app.util.RetrofitLogger;
import app.util.RootAppScanner;
import app.util.TextHelper;

import app.model.ConfigResponse;
import app.model.Show;
import app.model.Stream;
import app.model.StreamSource;

import app.adapter.SourceAdapter;
import app.permission.PermissionSettingsOpener;
import app.fragments.MySpaceFragment;

import app.toast.ToastUtils;
import app.prefs.Preferences;
import app.config.AppConstants;
import app.cache.CacheStore;
import app.codec.UrlUtils;
import app.github.ApiUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SourcesActivity extends AppCompatActivity {
    /**
     * Intent extra keys: EXTRA_POSTER carries the Show parcel read in loadIntentData, and any
     * non-null EXTRA_FROM makes back and menu navigation return to a fresh HomeActivity.
     */
    public static String EXTRA_POSTER = "postToSources";
    public static String EXTRA_FROM = "fromToSources";
    private ProgressBar progressBar;
    /**
     * Plug-in package name, decoded once when the class loads; it is used both for the install
     * check in onCreate and as the package of the bound component.
     */
    public static String PLUGIN_PACKAGE = Base64Utils.decodeBase64("Y29tLmRzLnBsdWdpbg==");
    /**
     * Message codes shared with the plug-in: MSG_GET_SOURCES is sent as the request and comes back
     * with a link count in arg1, while MSG_SOURCE carries one source as JSON under the SOURCE key.
     */
    static int MSG_GET_SOURCES = 6500;
    static int MSG_SOURCE = 6800;
    /**
     * Static, so the last reported count outlives this instance; only the reply handler writes it.
     */
    static int linksCount = 0;
    static String TAG = "SourcesActivity";
    final String apkFileName = "DS\u00acPlug-in.apk";
    /**
     * Created in the constructor so that bindService and unbindService get the same object for the
     * whole life of the instance.
     */
    private final ServiceConnection serviceConnection;
    /**
     * Sources of type page; their URLs are also copied into pageUrls for the service request, and
     * the whole list goes into each Stream built for the player.
     */
    List<StreamSource> pages;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private Preferences prefs;
    private SourceAdapter adapter;
    private TextView sizeText;
    /**
     * Direct, non-page sources from the intent, handed to SourceAdapter as its starting items.
     */
    private List<StreamSource> sources;
    private List<String> pageUrls;
    private InterstitialAd admobInterstitial;
    private MaxInterstitialAd maxInterstitial;
    /**
     * Both are set in onServiceConnected: serviceSender talks to the plug-in, and replyMessenger
     * is attached to each request so that answers reach ServiceMessageHandler.
     */
    private Messenger serviceSender;
    private Messenger replyMessenger;
    private Intent serviceIntent;

    /**
     * Index of the last clicked source; ad callbacks read it later to reopen that item from
     * adapter.getItems() once the ad closes.
     */
    private Integer clickedPosition = 0;
    Show poster;
    String fromSource;
    /**
     * Explicit service class to bind: the plug-in package followed by a decoded class suffix.
     */
    String serviceClassName = PLUGIN_PACKAGE + Base64Utils.decodeBase64("LnJpcC5EZXh0ZXI=");
    private Boolean isBound = false;
    /**
     * Starts true and is cleared on the first connection, so requestSources is sent only once per
     * instance even if the service reconnects.
     */
    private Boolean pendingSources = true;
    /**
     * Number of plug-in sources added to the adapter, shown in sizeText.
     */
    private int addedCount;
    /**
     * stage becomes 3 once a count reply is accepted; messageCount counts every reply and is only
     * logged.
     */
    int stage;
    int errorCount;
    int messageCount;

    public SourcesActivity() {
        pages = new ArrayList<>();
        pageUrls = new ArrayList<>();
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                RetrofitLogger.logValue(TAG, "startRipperPlug - Service Connect");
                // The sender and the reply handler are created here, before isBound turns true, so
                // requestSources never runs bound with a null sender.
                serviceSender = new Messenger(iBinder);
                replyMessenger = new Messenger(new ServiceMessageHandler());
                isBound = true;
                if (pendingSources) {
                    pendingSources = false;
                    requestSources();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                RetrofitLogger.logValue(TAG, "startRipperPlug - Service not connected!");
                // Only the flag is cleared; requestSources and unbindRipperService both check it
                // before touching the service.
                isBound = false;
            }
        };
        stage = 0;
        errorCount = 0;
        messageCount = 0;
        addedCount = 0;
    }

    @SuppressLint("ResourceAsColor")
    private void showDialog() {
        Gson gson = new Gson();

        ConfigResponse.UpdateInfo updateInfo = gson.fromJson(CacheStore.get("999_ZZZG").toString(), ConfigResponse.UpdateInfo.class);

        DownloadDialog downloadDialog = new DownloadDialog(this)
                .setTitleText(updateInfo.getTitle(), R.color.white)
                .setDetail(updateInfo.getSubtitle(), R.color.blueMarin)
                .setTopImageUrl(updateInfo.getIcon())
                .setBottomImageUrl(updateInfo.getImage())

                .setMessage(updateInfo.getChangesText(), R.color.grey_700)
                .setPrimaryButton(updateInfo.getLabel(), (clickedDialog) -> {
                    // The primary button either installs an app update or opens a link, depending
                    // on the UpdateInfo.
                    handleDownloadAction(updateInfo, clickedDialog);
                });

        // The second button appears only when both its action and its label are non-empty, so both
        // getters must return non-null strings.
        if (!updateInfo.getAction2().isEmpty() && !updateInfo.getLabel2().isEmpty()) {
            downloadDialog.setSecondaryButton(updateInfo.getLabel2(), (clickedDialog) -> {
                openSecondaryLink(updateInfo, clickedDialog);
            });
        }

        downloadDialog.setDismissable(updateInfo.getCancelable());

        // A dialog needs a live window, so nothing is shown once the activity is destroyed.
        if (!this.isDestroyed()) {
            downloadDialog.show();
        }
    }

    /**
     * Reads the Show and the origin tag from the intent, then sorts every source by type: page
     * entries go to pages and pageUrls for the plug-in, all others to sources for direct display.
     * The intent must carry EXTRA_POSTER, since the poster is dereferenced at once.
     */
    private void loadIntentData() {
        this.sources = new ArrayList<>();
        this.poster = (Show) getIntent().getParcelableExtra(EXTRA_POSTER);
        this.fromSource = getIntent().getStringExtra(EXTRA_FROM);

        Gson gson = new Gson();
        RetrofitLogger.logPair(TAG, "poster", gson.toJson(this.poster));

        // A label of exactly MySpace marks a poster whose page URLs are kept as given; the label
        // is blanked after this is noted.
        boolean isMySpace = this.poster.getLabel() != null && this.poster.getLabel().equals("MySpace");

        if (isMySpace) {
            this.poster.setLabel("");
        }

        if (this.poster.getSources() == null) {
            // A catalogue poster: its page is the title's folder in the repository's page folders (its
            // content folders hold the title's reports)
            StreamSource page = gson.fromJson("{\"type\":\"page\"}", StreamSource.class);
            // Example: a movie with idTmdb 550 gets RAW_BASE + REPO_PATH + flix/Pages/movies/550;
            // any type other than movie uses tvs/ instead.
            page.setUrl(ApiUrls.RAW_BASE + SplashActivity.REPO_PATH + "flix/Pages/" + (this.poster.getType().equals("movie") ? "movies/" : "tvs/") + this.poster.getIdTmdb());
            this.poster.setSources(Collections.singletonList(page));
        }
        for (StreamSource item : this.poster.getSources()) {

            if (item.getType().equals("page")) {
                String url = item.getUrl();

                // Page URLs are passed through UrlUtils.decode before use, except for MySpace
                // posters, whose URLs are used as they are.
                if (!(isMySpace)) {
                     url = UrlUtils.decode(url);
                }
                item.setUrl(url);
                this.pages.add(item);
                this.pageUrls.add(item.getUrl());
            } else {
                this.sources.add(item);
            }
        }
    }

    /**
     * Sets up the toolbar title and the source list, and installs the click handler that decides
     * between opening a source and showing an ad first. It needs loadIntentData to have run,
     * because it reads poster and sources.
     */
    private void setupToolbarAndList() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        String title = poster.getTitle();
        String year = "";

        // Titles may carry a year after a pipe. For Some Long Name|2020, the toolbar shows the
        // first two words of the name, and non-movies get |2020 appended.
        if (title.contains("|")) {
            String[] split = title.split("\\|");
            title = TextHelper.truncateWords(split[0], 2);
            year = split[1];
        }
        if (poster.getType().equals("movie")) {
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle(title + " |" + year);
        }
        // After setSupportActionBar the bar exists, so the second getSupportActionBar call always
        // has a bar; the first one only acts if a bar was already there.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.activity_sources_progress);
        progressBar.setIndeterminate(true);

        recyclerView = findViewById(R.id.recycle_view_activity_sources);
        recyclerView.setHasFixedSize(false);

        adapter = new SourceAdapter(this, sources);
        layoutManager = new LinearLayoutManager(this);


        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // With link mode on, a click opens the source and raises clicksCountExtra by one until the
        // counter equals interClicks; then an interstitial of the configured type is tried
        // instead. Example: with interClicks 3 and the counter at 1, the first two clicks open
        // directly (counter 2, then 3), and the third matches and tries an ad, which resets the
        // counter to 1 when shown. If no ad can be shown, the counter stays put, so the next click
        // tries again.
        adapter.setOnSourceClickListener(new SourceAdapter.OnSourceClickListener() {
            @Override
            public void onSourceClick(int pos, StreamSource item) {
                RetrofitLogger.logLabeled(TAG, "sourceAdapter", "onItemClick = POS", pos);

                // Stored before any ad is shown, because the dismissal and failure callbacks
                // reopen the item by this index.
                clickedPosition = pos;

                RetrofitLogger.logPair(TAG, "ENABLE_LNK", prefs.getBoolean(AppConstants.PrefKey.enableLink));
                RetrofitLogger.logLabeled(TAG, "ENABLE_LNK", "Constants.Inter.CLICKS2", prefs.getInt(AppConstants.PrefKey.interClicks));
                RetrofitLogger.logLabeled(TAG, "ENABLE_LNK", "Constants.CLICKS_COUNT_EXTRA", prefs.getInt(AppConstants.PrefKey.clicksCountExtra));
                RetrofitLogger.logLabeled(TAG, "ENABLE_LNK", "Constants.Inter.TYPE", prefs.getString(AppConstants.PrefKey.interType));

                if (prefs.getBoolean(AppConstants.PrefKey.enableLink)) {
                    if (prefs.getInt(AppConstants.PrefKey.interClicks) == prefs.getInt(AppConstants.PrefKey.clicksCountExtra)) {
                        switch (prefs.getString(AppConstants.PrefKey.interType)) {
                            case "U":
                            case "S": {
                                // These ad types have no interstitial here: the source opens at once
                                openSource(clickedPosition, item);
                                break;
                            }
                            // loadMaxInterstitial only creates and starts an ad when none exists,
                            // so calls after the first do nothing here. A ready ad is shown, and
                            // its onAdHidden opens the source; otherwise the source opens now.
                            case "M": {
                                loadMaxInterstitial(prefs.getString(AppConstants.PrefKey.admobInterstitialId));
                                loadMaxInterstitial(prefs.getString(AppConstants.PrefKey.admobInterstitialId));
                                if (maxInterstitial != null && maxInterstitial.isReady()) {
                                    prefs.putInt(AppConstants.PrefKey.clicksCountExtra, 1);
                                    maxInterstitial.showAd();
                                } else {
                                    openSource(clickedPosition, item);
                                    loadMaxInterstitial(prefs.getString(AppConstants.PrefKey.admobInterstitialId));
                                }
                                break;
                            }
                            // AdMob ads load asynchronously, so admobInterstitial is non-null only
                            // if an earlier load has finished. A shown ad opens the source when
                            // dismissed. With no ad ready and a secondary type of M, a Max ad is
                            // tried the same way; failing that, the source opens now and a load
                            // starts for the next click.
                            case "A": {
                                loadAdmobInterstitial();
                                loadAdmobInterstitial();
                                if (admobInterstitial != null) {

                                    RetrofitLogger.logPair(TAG, "ENABLE_LNK", "admobInterstitialAd != null");
                                    prefs.putInt(AppConstants.PrefKey.clicksCountExtra, 1);
                                    admobInterstitial.show(SourcesActivity.this);
                                } else if (prefs.getString(AppConstants.PrefKey.secondaryType).equals("M")) {
                                    loadMaxInterstitial(prefs.getString(AppConstants.PrefKey.maxInterstitialId));
                                    if (maxInterstitial != null) {
                                        if (maxInterstitial.isReady()) {
                                            prefs.putInt(AppConstants.PrefKey.clicksCountExtra, 1);
                                            maxInterstitial.showAd();
                                        } else {
                                            openSource(clickedPosition, item);
                                            loadMaxInterstitial(prefs.getString(AppConstants.PrefKey.maxInterstitialId));
                                        }
                                    } else {
                                        openSource(clickedPosition, item);
                                        loadAdmobInterstitial();
                                    }
                                } else {
                                    openSource(clickedPosition, item);
                                    loadAdmobInterstitial();
                                }
                                break;
                            }
                            // Any other ad type just opens the source and keeps counting.
                            default: {
                                openSource(clickedPosition, item);
                                prefs.putInt(AppConstants.PrefKey.clicksCountExtra, prefs.getInt(AppConstants.PrefKey.clicksCountExtra) + 1);
                                break;
                            }
                        }
                    } else {
                        openSource(clickedPosition, item);
                        prefs.putInt(AppConstants.PrefKey.clicksCountExtra, prefs.getInt(AppConstants.PrefKey.clicksCountExtra) + 1);
                    }
                } else {
                    // With link mode off there is no counting and no ad.
                    openSource(clickedPosition, item);
                }
            }
        });
    }

    /**
     * For an app update, checks the install-unknown-apps permission; without it, the user is sent
     * to that settings page for this package with request code 9999 and the dialog stays open.
     * With the permission, the dialog downloads the APK and the file is handed to
     * FileUtils.installApk. For any other update, an http action is opened in a viewer and the
     * screen finishes.
     */
    private void handleDownloadAction(ConfigResponse.UpdateInfo updateInfo, DownloadDialog downloadDialog) {
        if (updateInfo.getIsApp()) {

            // Before Android 8 there is no per-app install permission, so the check passes.
            boolean canRequestPackageInstalls = !BuildUtil.isOreoOrNewer() || getPackageManager().canRequestPackageInstalls();

            if (!canRequestPackageInstalls) {
                ToastUtils.info(this, "Para instalar automáticamente, debes activar los permisos necesarios .................................", Toast.LENGTH_LONG).show();
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                .setData(Uri.parse(String.format("package:%s", getApplication().getPackageName()))),
                        9999);
            } else {

                downloadDialog.startDownload(this, apkFileName, updateInfo.getAction(),
                        new DownloadUtil.DownloadListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onProgress(long downloaded, long total, int progress) {
                            }

                            @Override
                            public void onSuccess(File file) {

                                if (file.exists()) {
                                    RetrofitLogger.logLabeled(TAG, "downloadAPP-onDownloadComplete", "file", file);
                                    RetrofitLogger.logLabeled(TAG, "downloadAPP-onDownloadComplete", "file", file.exists());

                                    // The dialog is only dismissed while the activity is alive;
                                    // the install is started either way.
                                    if (!isDestroyed()) {
                                        if (downloadDialog != null) {
                                            downloadDialog.dismiss();
                                        }
                                    }

                                    Uri fileUri = Uri.parse("file://" + file.getAbsolutePath());
                                    FileUtils.installApk(SourcesActivity.this, fileUri, file);
                                }
                                // The screen finishes after a successful download even if the file
                                // is not found.
                                finish();
                            }

                            @Override
                            public void onError(String error) {
                                // On error, the dialog and the screen stay as they are.
                                ToastUtils.error(SourcesActivity.this, "Error al Descargar  ...", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        } else {
            // Lógica para manejar actualizaciones que no son aplicaciones
            String url = updateInfo.getAction();
            // Abre una página web u otra acción con la URL proporcionada
            if (url.startsWith("http")) {
                // When no app can open the link, the exception is swallowed and the screen still
                // finishes below; an action that does not start with http is skipped.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Manejar el caso en el que no hay una aplicación para abrir la URL
                }
            }
            finish();
        }
    }

    /**
     * Works like the non-app branch of handleDownloadAction but uses the second action; the dialog
     * argument is not read.
     */
    private void openSecondaryLink(ConfigResponse.UpdateInfo updateInfo, DownloadDialog downloadDialog) {
        // Lógica para abrir el enlace secundario
        String url = updateInfo.getAction2();
        // Abre una página web u otra acción con la URL proporcionada
        if (url.startsWith("http")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Manejar el caso en el que no hay una aplicación para abrir la URL
            }
        }
        finish();
    }

    /**
     * Starts a load only when no ad is held. The result arrives later in onAdLoaded, so a call
     * never makes an ad available at once. The ad is cleared as soon as it shows, so each loaded
     * ad is used once, and dismissing it opens the clicked source.
     */
    private void loadAdmobInterstitial() {
        if (admobInterstitial == null) {
            Preferences prefs = new Preferences(getApplicationContext());
            AdRequest adRequest = new AdRequest.Builder().build();


            InterstitialAd.load(getApplicationContext(), prefs.getString(AppConstants.PrefKey.admobInterstitialId), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Leaving the field null lets the next call retry the load.
                    admobInterstitial = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    admobInterstitial = interstitialAd;
                    admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Uses the position stored by the click listener, which must still be
                            // a valid index in the adapter's items.
                            openSource(clickedPosition, adapter.getItems().get(clickedPosition));
                        }


                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clearing here lets the next loadAdmobInterstitial call start a fresh
                            // load while this ad is on screen.
                            admobInterstitial = null;
                        }
                    });
                }
            });
        }
    }

    /**
     * Creates one Max ad for the given id and starts loading it; while that object exists, calls
     * with any id do nothing. The object is dropped when the ad is displayed or fails to display.
     * Both hiding and a failed display open the clicked source, so the user reaches the source
     * either way.
     */
    private void loadMaxInterstitial(String adId) {
        if (maxInterstitial == null) {
            Preferences prefs = new Preferences(getApplicationContext());
            maxInterstitial = new MaxInterstitialAd(adId, this);
            maxInterstitial.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    maxInterstitial = null;
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    openSource(clickedPosition, adapter.getItems().get(clickedPosition));
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                }

                // A failed load keeps the object, so isReady stays false and clicks open the
                // source directly.
                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    // Dropping the object lets a later call create a new ad, and the source still
                    // opens so the click is not lost.
                    maxInterstitial = null;
                    openSource(clickedPosition, adapter.getItems().get(clickedPosition));
                }
            });

            maxInterstitial.loadAd();
        }
    }

    private void loadBannerAds() {
        AdBannerLoader.loadBanner(this, findViewById(R.id.linear_layout_ads));
    }

    /**
     * Binds by explicit component, so the plug-in must provide that service; BIND_AUTO_CREATE
     * creates it if needed, and the result arrives in serviceConnection.
     */
    private void bindRipperService() {
        RetrofitLogger.logValue(TAG, "startRipperPlug");
        serviceIntent = new Intent();
        serviceIntent.setComponent(new ComponentName(PLUGIN_PACKAGE, serviceClassName));
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Embed sources open in EmbedActivity with only their URL. Every other type builds a Stream
     * for PlayerActivity, resuming from the position saved for this title in the cache under
     * CONTINUE_KEY, and passes the adapter's current items too.
     */
    public void openSource(int pos, StreamSource source) {
        Intent intent;

        if (source.getType().equals("embed")) {
            intent = new Intent(SourcesActivity.this, EmbedActivity.class);
            intent.putExtra("url", source.getUrl());
        } else {

            String title = poster.getTitle();
            String year = "";
            // Splits Title|Year; without a pipe, parts[1] throws and is caught, which leaves the
            // whole title and an empty year.
            try {
                String[] parts = title.split("\\|");
                title = parts[0];
                year = parts[1];
            } catch (Exception e) {
            }

            long position = 0L;
            // Any failure reading the cache, such as an entry of another type, leaves the position
            // at 0, so playback starts from the beginning. Only the first entry whose unique id
            // matches is used.
            try {
                List<Stream> continueStreams = (List<Stream>) CacheStore.get(MySpaceFragment.CONTINUE_KEY);

                if (continueStreams != null && continueStreams.size() > 0) {
                    for (Stream continueStream : continueStreams) {
                        if (continueStream.getUniqueId().equals(poster.getIdUnique())) {
                            position = continueStream.getPosition();
                            break;
                        }
                    }
                }
            } catch (Exception e) {

            }

            RetrofitLogger.logLabeled(TAG, poster.getTitle(), "POSITION RESUMEN", position);

            Stream stream = new Stream(
                    poster.getIdUnique(),
                    0F,
                    position,
                    source.getUrl(),
                    source.getType(),
                    poster.getImage(),
                    title, year
                    , poster.getYear()
                    , poster.getDescription()
                    , this.pages,
                    poster.getType().equals("movie"),
                    poster.getIdTmdb());

            intent = new Intent(SourcesActivity.this, PlayerActivity.class);
            intent.putExtra("toPlayer", stream);
            intent.putParcelableArrayListExtra("newSourcesList", new ArrayList<>(adapter.getItems()));
            stream.logFields("TOTO" + TAG);
        }
        startActivity(intent);
    }

    /**
     * Has no effect unless the service is bound; onServiceConnected calls it once. The message
     * carries idTmdb in arg1 (0 when null), the page URLs as a JSON array under LIST, the poster
     * type under TYPE, and replyTo so the service can answer. A failed send is only logged.
     */
    public void requestSources() {
        if (this.isBound) {
            int idTmdb = this.poster.getIdTmdb() != null ?  this.poster.getIdTmdb().intValue() : 0;
            Message msg = Message.obtain(null, SourcesActivity.MSG_GET_SOURCES, idTmdb, 0);
            Bundle extra = new Bundle();
            Gson gson = new Gson();
            extra.putString("LIST", gson.toJson(this.pageUrls));
            extra.putString("TYPE",this.poster.getType());

            msg.setData(extra);
            msg.replyTo = this.replyMessenger;
            try {
                this.serviceSender.send(msg);
            } catch (Exception e) {
                RetrofitLogger.logException(TAG, e);
            }
        }
    }

    /**
     * Stops the service and then unbinds. Both onStop (when finishing) and onDestroy call this,
     * and the isBound check keeps the second call from unbinding again.
     */
    public void unbindRipperService() {
        if (this.isBound) {
            this.stopService(this.serviceIntent);
            this.unbindService(this.serviceConnection);
            this.isBound = false;
        }
    }

    @Override
    public void onBackPressed() {
        if (fromSource != null) {
            startActivity(new Intent(this.getApplicationContext(), HomeActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sources);

        this.prefs = new Preferences(this);
        SplashActivity.applyPreferences(this.prefs);
        sizeText = findViewById(R.id.sizeSources);

        String[] trafficSniffers = RootAppScanner.findTrafficSniffers(this);
        String[] rootApps = RootAppScanner.findRootApps(this);

        // The sniffer check is made first, so when both scans match, only its message and settings
        // prompt appear.
        if (trafficSniffers[0].equals("true")) {
            ToastUtils.error(this, "App no Permitida - " + trafficSniffers[1], Toast.LENGTH_LONG).show();
            PermissionSettingsOpener permissionSettingsOpener = new PermissionSettingsOpener(SourcesActivity.this, trafficSniffers[1]);
            permissionSettingsOpener.open();

            finish();
        } else if (rootApps[0].equals("true")) {
            ToastUtils.error(this, "No Tools Root - " + rootApps[1], Toast.LENGTH_LONG).show();

            PermissionSettingsOpener permissionSettingsOpener = new PermissionSettingsOpener(this, rootApps[1]);
            permissionSettingsOpener.open();

            finish();
        } else {
            loadIntentData();
            setupToolbarAndList();
            RelativeLayout relativeLayout = findViewById(R.id.aSs_ParentPlugin_rlt);

            // Without the plug-in, and with the skip setting off, the plug-in panel stays visible
            // with the poster and a download button. Otherwise the panel is hidden and binding
            // starts; if the plug-in is absent but skipped, there is no service to connect, so
            // only the intent's sources are listed.
            if (!RootAppScanner.isPackageInstalled(this, PLUGIN_PACKAGE) && !prefs.getBoolean(SettingsActivity.SKIP_PLUG_CHECK)) {
                RetrofitLogger.logLabeled(TAG, "initSourcesActivity", 4, DateTimeUtils.currentTime());

                ImageView posterImage = findViewById(R.id.aSs_PosterImage);
                Button downloadButton = findViewById(R.id.aSS_Download_btn);

                RetrofitLogger.logLabeled(TAG, "initSourcesActivity", 6, DateTimeUtils.currentTime());
                // The poster is cropped from the top to fill the panel's image.
                Picasso.get().load(AppConstants.getImageUrl(poster.getImage())).fit().centerCrop(Gravity.TOP).into(posterImage);

                RetrofitLogger.logLabeled(TAG, "initSourcesActivity", 7, DateTimeUtils.currentTime());

                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View buttonView) {
                        SourcesActivity.this.showDialog();
                    }
                });
            } else {
                RetrofitLogger.logLabeled(TAG, "initSourcesActivity", 5, DateTimeUtils.currentTime());
                relativeLayout.setVisibility(View.GONE);
                bindRipperService();
            }
        }
        loadBannerAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds here if onStop did not already do so.
        unbindRipperService();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (fromSource != null) {
            startActivity(new Intent(this.getApplicationContext(), HomeActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Opening a source stops this screen while the plug-in may still send sources: the
        // service stays bound until the screen is left for good.
        if (isFinishing()) unbindRipperService();
    }

    @SuppressLint("HandlerLeak")
    private class ServiceMessageHandler extends Handler {
        public ServiceMessageHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            messageCount++;
            RetrofitLogger.logValue(TAG, "handleMessage " + messageCount);
            if (msg.what == MSG_GET_SOURCES) {
                linksCount = msg.arg1;

                if (linksCount == 0 && sources.size() == 0) {
                    ToastUtils.info(SourcesActivity.this, "Todos los Enlaces Caidos", Toast.LENGTH_LONG).show();
                    return;
                }

                stage = 3;
            } else if (msg.what == MSG_SOURCE) {
                RetrofitLogger.logValue(TAG, "msg.arg1 == " + msg.arg1);
                // Visibility is switched on at the start of a message only once something has been
                // added, so the counter appears from the message after the first added source.
                if (addedCount > 0) {
                    sizeText.setVisibility(View.VISIBLE);
                    sizeText.setText(String.valueOf(addedCount));
                }
                try {
                    Bundle source = msg.getData();
                    String sourceText = source.getString("SOURCE");

                    RetrofitLogger.logLabeled(TAG, "ReceivedMessageHandler", "Source Txt", sourceText);
                    // A missing SOURCE string parses to null and is skipped. Malformed JSON, or a
                    // null url or type, throws and is swallowed, which drops just that one
                    // message.
                    StreamSource streamSource = new Gson().fromJson(sourceText, StreamSource.class);

                    if (streamSource != null) {
                        RetrofitLogger.logPair(TAG, "ReceivedMessageHandler", new GsonBuilder()
                                .setPrettyPrinting().create().toJson(streamSource));
                        // Pages and embeds sent by the plug-in are not listed.
                        if (streamSource.getUrl().isEmpty() || streamSource.getType().equals("page") || streamSource.getType().equals("embed")) {

                        } else {
                            adapter.addItem(streamSource);
                            addedCount++;
                            sizeText.setText(String.valueOf(addedCount));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            super.handleMessage(msg);
        }
    }
}
