/*
 * Checks the device's installed-application list against fixed package-name lists. On the first
 * match it erases this app's own database, settings, cache store and preferences, then reports
 * which package matched. Both scanners follow the same path: read the list from `PackageManager`,
 * compare each name, wipe, and return a two-slot string array. `isPackageInstalled` is the plain
 * single-name version of that lookup.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ds.playweb.ui.activities.SettingsActivity;

import java.util.List;

import app.data.MediaDatabase;
import app.cache.CacheStore;
import app.prefs.Preferences;
import kotlin.jvm.internal.Intrinsics;

public final class RootAppScanner {

    /**
     * Single shared instance; the static scanners reach the private `wipeAppData` through it.
     */
    public static final RootAppScanner INSTANCE = new RootAppScanner();

    private RootAppScanner() {
    }

    /**
     * The database delete and the settings reset run on a new thread, so they can finish after the
     * cache and preferences are cleared here and after this method returns. Callers never wait for
     * them.
     */
    private final void wipeAppData(Context context) {
        new Thread(() -> deleteDatabaseAndSettings(context)).start();
        // The cache store and preferences are cleared synchronously on the calling thread.
        CacheStore.clear();
        new Preferences(context).clear();
    }

    private static final void deleteDatabaseAndSettings(Context context) {
        // The Kotlin intrinsic throws `NullPointerException` naming "$context" when the context is
        // null.
        Intrinsics.checkNotNullParameter(context, "$context");

        // An exception from `deleteDatabase` skips `resetSettings`, and every exception is
        // swallowed, so the caller never learns whether the wipe succeeded.
        try {
            MediaDatabase.getInstance(context).deleteDatabase(context);
            SettingsActivity.resetSettings(context);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    public static final boolean isPackageInstalled(Context context, String packageName) {
        // Both arguments must be non-null or the intrinsic throws before the list is read.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageName, "PACKAGE");

        // Package visibility rules can filter this list, so a package that is present may still
        // not appear and give false.
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo app : packages) {
            if (Intrinsics.areEqual(app.packageName, packageName)) {
                return true;
            }
        }

        return false;
    }

    @SuppressLint("QueryPermissionsNeeded")
    public static final String[] findRootApps(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Slot 0 holds "true" or "false" as text, not a boolean, and slot 1 holds the matched
        // package name or stays empty.
        String[] result = new String[]{"false", ""};

        // `GET_META_DATA` asks for meta-data bundles as well, though only `packageName` is read
        // below.
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

        // The order of the installed list, not the order of the names below, decides which match
        // is reported.
        for (ApplicationInfo app : packages) {

            // The condition is a negated chain of not-equals, so the block runs exactly when the
            // name equals any one listed entry.
            if (!(!Intrinsics.areEqual(app.packageName, "de.robv.android.xposed.installer")
                    && !Intrinsics.areEqual(app.packageName, "com.devadvance.rootcloak2")
                    && !Intrinsics.areEqual(app.packageName, "com.devadvance.rootcloak1")
                    && !Intrinsics.areEqual(app.packageName, "com.devadvance.rootcloak")
                    && !Intrinsics.areEqual(app.packageName, "com.devadvance.rootcloakplus")
                    && !Intrinsics.areEqual(app.packageName, "com.noshufou.android.su")
                    && !Intrinsics.areEqual(app.packageName, "com.magiskdev.magisk")
                    && !Intrinsics.areEqual(app.packageName, "eu.chainfire.suhide")
                    && !Intrinsics.areEqual(app.packageName, "eu.chainfire.supersu")
                    && !Intrinsics.areEqual(app.packageName, "eu.chainfire.libsuperuser")
                    && !Intrinsics.areEqual(app.packageName, "eu.chainfire.adbd")
                    && !Intrinsics.areEqual(app.packageName, "com.kingroot.kinguser")
                    && !Intrinsics.areEqual(app.packageName, "com.kingo.root")
                    && !Intrinsics.areEqual(app.packageName, "com.geohot.towelroot")
                    && !Intrinsics.areEqual(app.packageName, "mobi.acpm.inspeckage")
                    && !Intrinsics.areEqual(app.packageName, "mobi.acpm.sslunpinning")
                    && !Intrinsics.areEqual(app.packageName, "com.amphoras.hidemyroot")
                    && !Intrinsics.areEqual(app.packageName, "com.sudocode.sudohide")
                    && !Intrinsics.areEqual(app.packageName, "com.thinkyeah.apphider")
                    && !Intrinsics.areEqual(app.packageName, "com.amphoras.hidemyrootadfree")
                    && !Intrinsics.areEqual(app.packageName, "stericson.busybox")
                    && !Intrinsics.areEqual(app.packageName, "com.cuckoodroid.droidmon")
                    && !Intrinsics.areEqual(app.packageName, "com.prefsdev.sharedprefseditor")
                    && !Intrinsics.areEqual(app.packageName, "com.prefsdev.sharedprefseditor.pro")
                    && !Intrinsics.areEqual(app.packageName, "com.droidcheat.luckyapps")
                    && !Intrinsics.areEqual(app.packageName, "vrteam.datappbaseference")
                    && !Intrinsics.areEqual(app.packageName, "in.prefeditdev.preferenceeditor")
                    && !Intrinsics.areEqual(app.packageName, "io.sqldev.sqleditor")
                    && !Intrinsics.areEqual(app.packageName, "biz.xprivdev.xprivacy.installer")
                    && !Intrinsics.areEqual(app.packageName, "biz.xprivdev.xprivacy")
                    && !Intrinsics.areEqual(app.packageName, "eu.faircode.xlua")
                    && !Intrinsics.areEqual(app.packageName, "eu.faircode.xlua.pro")
                    && !Intrinsics.areEqual(app.packageName, "com.corphish.prefedit")))
            {
                // The wipe is started before the result is filled in, so it has already begun when
                // the caller sees "true".
                INSTANCE.wipeAppData(context);

                result[0] = "true";
                result[1] = app.packageName;

                // Stopping at the first match keeps the wipe to at most once per call.
                break;
            }
        }

        return result;
    }

    @SuppressLint("QueryPermissionsNeeded")
    public static final String[] findTrafficSniffers(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        String[] result = new String[]{"false", ""};

        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo app : packages) {

            // Matches when the package name equals any one entry in this chain.
            if (!(!Intrinsics.areEqual(app.packageName, "com.guoshi.httpcanary")
                    && !Intrinsics.areEqual(app.packageName, "com.antispycell.connmonitor")
                    && !Intrinsics.areEqual(app.packageName, "com.dans.apps.webd")
                    && !Intrinsics.areEqual(app.packageName, "com.hl3hl3.packet")
                    && !Intrinsics.areEqual(app.packageName, "com.eolwral.osmonitor")
                    && !Intrinsics.areEqual(app.packageName, "app.greyshirts.sslcapture")
                    && !Intrinsics.areEqual(app.packageName, "com.guoshi.httpcanary.premium")
                    && !Intrinsics.areEqual(app.packageName, "com.minhui.networkcapture.pro")
                    && !Intrinsics.areEqual(app.packageName, "com.minhui.networkcapture")
                    && !Intrinsics.areEqual(app.packageName, "com.pcapdev.pcapremote")
                    && !Intrinsics.areEqual(app.packageName, "com.packagesniffer.frtparlak")
                    && !Intrinsics.areEqual(app.packageName, "jp.co.taosoftware.android.packetcapture")
                    && !Intrinsics.areEqual(app.packageName, "com.capturedev.remote_capture")
                    && !Intrinsics.areEqual(app.packageName, "com.minhui.wifianalyzer")
                    && !Intrinsics.areEqual(app.packageName, "com.evbadroid.proxymon")
                    && !Intrinsics.areEqual(app.packageName, "com.evbadroid.wicapdemo")
                    && !Intrinsics.areEqual(app.packageName, "com.evbadroid.wicap")
                    && !Intrinsics.areEqual(app.packageName, "com.luckypatchers.luckypatcherinstaller")
                    && !Intrinsics.areEqual(app.packageName, "org.blokada.origin.alarm")
                    && !Intrinsics.areEqual(app.packageName, "org.blokada.alarm.dnschanger")
                    && !Intrinsics.areEqual(app.packageName, "org.blokada.fyra")
                    && !Intrinsics.areEqual(app.packageName, "org.adaway")
                    && !Intrinsics.areEqual(app.packageName, "com.adguard.android")
                    && !Intrinsics.areEqual(app.packageName, "com.adlock")
                    && !Intrinsics.areEqual(app.packageName, "com.seven.adclear.fsb")
                    && !Intrinsics.areEqual(app.packageName, "ru.UbLBBRLf.jSziIaUjL")))
            {
                // The shared wipe runs here too, so either scanner erases the same stored data.
                INSTANCE.wipeAppData(context);

                result[0] = "true";
                result[1] = app.packageName;

                // Only the first match is reported.
                break;
            }
        }

        return result;
    }
}
