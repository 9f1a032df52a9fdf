/*
 * Holds app-wide constants. Class initialization loads the native library, then fills the token
 * and key fields from native calls, while URLs come from fixed prefixes or a string resource.
 */
package com.ds.playweb.config;

import android.content.Context;

import com.ds.playweb.R;

import app.util.Base64Utils;

public class Global {
    // The native library must be loaded before the fields below call into it
    static {
        System.loadLibrary("services");
    }
    /**
     * Decoded once, when the class initializes, so getTKN must return Base64 text.
     */
    public final static String apiToken = Base64Utils.decodeBase64(getTKN());
    public final static String authKey = "7c478k5ioZS2dn+gNGLFQA==:" + getK1();
    public static String youtubeWatchUrl = "https://www.youtube.com/watch?v=";
    /**
     * Decoded twice in a row, so the first decode must itself yield Base64 text.
     */
    public final static String encodedServiceUrl = Base64Utils.decodeBase64(Base64Utils.decodeBase64("YUhSMGNITTZMeTl5WlhCbGJHbHpNaTV1YjNaaGQyVmlMbmg1ZWk5d2NtbDJZV041WDNCdmJHbGplUzVvZEcxcw=="));

    static native String getK1();

    static native String getTKN();

    public static native String getJope();

    public static String buildPanelUrl(Context context) {
        // Puts the resource host between the https scheme and a trailing slash.
        return "https://" +context.getResources().getString(R.string.panel_url) +"/";
    }
}
