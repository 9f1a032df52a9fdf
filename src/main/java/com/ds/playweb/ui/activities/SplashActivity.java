/*
 * Downloads a JSON configuration into the cache folder and parses it with Gson. It spreads the
 * parts over CacheStore and Preferences, then downloads the catalogue database to the path
 * MediaDatabase opens and starts HomeActivity. The catalogue download is started only from
 * storeConfig, after the configuration has been parsed and stored without an exception. Both
 * downloads use the inner Listener, which writes progress into statusText and keeps the last error
 * message in the error field for showError.
 */
package com.ds.playweb.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ds.playweb.R;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;

import app.cache.CacheStore;
import app.config.AppConstants;
import app.config.AppConstants.PrefKey;
import app.data.MediaDatabase;
import app.github.ApiUrls;
import app.model.ConfigResponse;
import app.prefs.Preferences;
import app.util.DownloadUtil;

/**
 * Launcher: gets the remote configuration from the repository, stores each part where the screens
 * read it, downloads the catalogue and opens HomeActivity. A failed step leaves its error on screen.
 */
public class SplashActivity extends AppCompatActivity {
    /** {user}/{repo}/{branch}/ of the repository under ApiUrls.RAW_BASE. */
    public static String REPO_PATH = "playweb/catalogue/main/";
    /** CacheStore: the last configuration read, whose settings applyPreferences copies. */
    public static final String CONFIG_KEY = "CONFIG_RESPONSE";
    private TextView statusText;
    private String error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        statusText = findViewById(R.id.text_view_splash_status);
        // Defaults are written only while no SIZE_POSTERS key has been stored, so settings already
        // saved survive later launches.
        if (!new Preferences(this).contains("SIZE_POSTERS")) SettingsActivity.resetSettings(this);
        new DownloadUtil.DownloadTask(false, new File(getCacheDir(), "config.json").getPath(), new Listener() {
            @Override
            public void onSuccess(File file) {
                // onSuccess still checks that the file exists; a missing file shows the error
                // screen with whatever error text was kept, possibly none.
                if (file.exists()) storeConfig(file);
                else showError();
            }
        }).execute(ApiUrls.RAW_BASE + REPO_PATH + "config/config.json");
    }

    private void storeConfig(File file) {
        // Any exception ends the launch with its toString on screen and skips the catalogue
        // download. That includes read errors, JSON that Gson cannot map, a null part such as
        // missing updates, and an empty report list, where get(0) throws.
        try (FileReader reader = new FileReader(file)) {
            Gson gson = new Gson();
            ConfigResponse config = gson.fromJson(reader, ConfigResponse.class);
            CacheStore.save("999_wdsdT_892P", gson.toJson(config.getUpdates().getTips()));
            CacheStore.save("999_ZZZG", gson.toJson(config.getUpdates().getUpdatePlug()));
            CacheStore.save(AppConstants.REPORT_REPO_CACHE_KEY, config.getMonkey().getReport().get(0));
            // The parsed object is saved before applyPreferences because that method reads it back
            // from CacheStore instead of taking it as a parameter.
            CacheStore.save(CONFIG_KEY, config);
            applyPreferences(new Preferences(this));
        } catch (Exception e) {
            error = e.toString();
            showError();
            return;
        }
        // The file is written under MediaDatabase's database name, so the database is opened from
        // the downloaded copy; finish keeps Back on Home from returning to the splash.
        DownloadUtil.download(this, false, ApiUrls.RAW_BASE + REPO_PATH + "db/catalogue.db", MediaDatabase.getInstance(this).getDatabaseName(), new Listener() {
            @Override
            public void onSuccess(File file) {
                if (!file.exists()) {
                    showError();
                    return;
                }
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            }
        });
    }

    private void showError() {
        // error is still null when a download ends without a file and without calling onError, so
        // the message is formatted with an empty detail.
        statusText.setText(getString(R.string.splash_error, error == null ? "" : error));
    }

    /** Copies the contact links and the ad settings of the last configuration into prefs. */
    public static void applyPreferences(Preferences prefs) {
        ConfigResponse config = (ConfigResponse) CacheStore.get(CONFIG_KEY);
        // With nothing cached, for example before any configuration has been read, prefs are left
        // untouched.
        if (config == null) return;
        // Only names equal to Telegram or Facebook are copied; if a name appears twice, the later
        // entry's URL is the one kept.
        for (ConfigResponse.LinkItem link : config.getMonkey().getSocial()) {
            if (link.name.equals("Telegram")) prefs.putString("65632tDL", link.url);
            if (link.name.equals("Facebook")) prefs.putString("65632Fxd", link.url);
        }
        ConfigResponse.PairConfig banner = config.getMonkey().getManager().getBanner();
        prefs.put(PrefKey.ADS_ENABLED, banner.getEnable());
        prefs.putString(PrefKey.AD_NETWORK, banner.getType());
        prefs.putString(PrefKey.BANNER_UNIT_ID, banner.getId());
        prefs.putString(PrefKey.BACKUP_AD_NETWORK, banner.getType2());
        prefs.putString(PrefKey.FALLBACK_BANNER_UNIT_ID, banner.getId2());
        ConfigResponse.ClickSettings inter = config.getMonkey().getManager().getInterstitial();
        prefs.putString(PrefKey.INTERSTITIAL_ID, inter.getId());
        prefs.putString(PrefKey.BACKUP_INTERSTITIAL_ID, inter.getId2());
        prefs.put(PrefKey.enableLink, inter.getEnableLink());
        prefs.putInt(PrefKey.interClicks, inter.getClicks2());
        prefs.putString(PrefKey.interType, inter.getType());
        prefs.putString(PrefKey.secondaryType, inter.getType2());
        // The interstitial ids are written a second time under these keys, so code reading either
        // key set gets the same two ids.
        prefs.putString(PrefKey.admobInterstitialId, inter.getId());
        prefs.putString(PrefKey.maxInterstitialId, inter.getId2());
        ConfigResponse.LinesConfig nativeAd = config.getMonkey().getManager().getNativeAd();
        prefs.put(PrefKey.NATIVE_ENABLED, nativeAd.getEnable());
        prefs.putInt(PrefKey.NATIVE_LINES, nativeAd.getLines());
        prefs.putString(PrefKey.NATIVE_TYPE, nativeAd.getType());
    }

    /** Shows the error text of a failed download. */
    private abstract class Listener implements DownloadUtil.DownloadListener {
        @Override
        public void onProgress(long recived, long fileSize, int percent) {
            // The percentage replaces the whole status text, for example 42 %, and any later error
            // text overwrites it.
            statusText.setText(percent + " %");
        }

        @Override
        public void onError(String message) {
            // The message goes into the activity's field so that showError, which is also reached
            // from the onSuccess paths, can include it.
            error = message;
            showError();
        }

        @Override
        public void onStart() {
        }
    }
}
