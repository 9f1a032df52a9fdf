/*
 * Resolves the app's private file directories and starts the system package installer for an APK.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtils {
    public static String getExternalFilesPath(Context c) {
        return c.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
    }

    public static String getInternalFilesPath(Context c) {
        return c.getApplicationContext().getFilesDir().getAbsolutePath();
    }

    public static void installApk(Activity a, Uri apk, File apkFile) {
        Intent install;
        // From Android 7.0 on, the file is shared through a FileProvider content URI whose
        // authority is the package name plus ".provider", which must match a provider the app
        // declares; only apkFile matters on this path.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri data = FileProvider.getUriForFile(a, a.getApplicationContext().getPackageName() + ".provider", apkFile);
            install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            install.setData(data);
            // Grants the installer read access to the content URI; setFlags replaces any flags
            // already set.
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        else {
            // Older releases get the passed Uri with the APK MIME type and a new-task flag;
            // apkFile is ignored here.
            install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apk, "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        a.startActivity(install);
    }
}
