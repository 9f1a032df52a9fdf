package app.config;

import android.content.Context;

import com.ds.playweb.R;

/** Keys and addresses shared by the app's screens. */
public class AppConstants {
    /** Preferences: the day of the last report and the number of reports sent that day. */
    public static final String REPORT_DATE_PREF = "SAQFRAG_MAIN";
    public static final String REPORT_COUNT_PREF = "MAIN_REPORT_PREF";
    /** CacheStore: the repository that receives the reports. */
    public static final String REPORT_REPO_CACHE_KEY = "CHECA_CACHE_FILENAME";
    /** Base of the poster and actor images (the image server stand-in on loopback). */
    public static String imageBaseUrl = "http://127.0.0.1:8765/images";

    public static String getImageUrl(String path) {
        return imageBaseUrl + path;
    }

    public static String getTermsUrl(Context context) {
        return context.getString(R.string.terms_url);
    }

    public static String getPrivacyUrl(Context context) {
        return context.getString(R.string.privacy_url);
    }

    /** Preferences keys of the ad settings. */
    public static class PrefKey {
        public static final String ADS_ENABLED = "ADS_ENABLED";
        public static final String AD_NETWORK = "AD_NETWORK";
        public static final String BACKUP_AD_NETWORK = "BACKUP_AD_NETWORK";
        public static final String BANNER_UNIT_ID = "BANNER_UNIT_ID";
        public static final String FALLBACK_BANNER_UNIT_ID = "FALLBACK_BANNER_UNIT_ID";
        public static final String INTERSTITIAL_ID = "INTERSTITIAL_ID";
        public static final String BACKUP_INTERSTITIAL_ID = "BACKUP_INTERSTITIAL_ID";
        public static final String AD_INTERVAL = "AD_INTERVAL";
        public static final String AD_COUNTER = "AD_COUNTER";
        public static final String NATIVE_ENABLED = "NATIVE_ENABLED";
        public static final String NATIVE_LINES = "NAT_LINES";
        public static final String NATIVE_TYPE = "ADMIN_NATIVE_TYPE";
        public static final String enableLink = "ENABLE_LNK";
        public static final String interClicks = "INTER_CLICKS";
        public static final String clicksCountExtra = "CLICKS_COUNT_EXTRA";
        public static final String interType = "INTER_TYPE";
        public static final String secondaryType = "SECONDARY_TYPE";
        public static final String admobInterstitialId = "ADMOB_INTERSTITIAL_ID";
        public static final String maxInterstitialId = "MAX_INTERSTITIAL_ID";
    }
}
