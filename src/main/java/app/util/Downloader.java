package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a stream to other apps by intent: the IDM (1DM) and ADM download managers, or any video
 * player. Headers go along as "headers", a flat name/value array; a missing manager opens its
 * store page.
 */
public class Downloader {
    /**
     * The package names to which the intents are sent and for which store pages are opened.
     */
    private static final String IDM_PACKAGE = "idm.internet.download.manager";
    private static final String ADM_PACKAGE = "com.dv.adm";

    public static void downloadWithIdm(Activity activity, String url, String[][] headers, String title) {
        startOrOpenStore(activity, buildIntent(url, headers, title).setPackage(IDM_PACKAGE), IDM_PACKAGE);
    }

    public static void downloadWithAdm(Activity activity, String url, String[][] headers, String title) {
        startOrOpenStore(activity, buildIntent(url, headers, title).setPackage(ADM_PACKAGE), ADM_PACKAGE);
    }

    public static void playExternally(Activity activity, String url, String[][] headers, String title, String imageUrl) {
        Intent intent = buildIntent(url, headers, title).putExtra("poster", imageUrl);
        activity.startActivity(Intent.createChooser(intent, "Reproducir con"));
    }

    private static Intent buildIntent(String url, String[][] headers, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(url), "video/*")
                .putExtra("title", title)
                .putExtra("filename", title);
        if (headers != null) {
            // Example: {{"Referer","a"},{"Cookie","b"}} becomes ["Referer","a","Cookie","b"]. Each
            // inner array must have at least two entries.
            String[] pairs = new String[headers.length * 2];
            for (int i = 0; i < headers.length; i++) {
                pairs[2 * i] = headers[i][0];
                pairs[2 * i + 1] = headers[i][1];
            }
            intent.putExtra("headers", pairs);
        }
        return intent;
    }

    private static void startOrOpenStore(Activity activity, Intent intent, String packageName) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException leads to the store page. It is thrown when no
            // installed app matches the package.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
    }
}
