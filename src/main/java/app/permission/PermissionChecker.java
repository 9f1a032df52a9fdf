/*
 * Lazily created singleton that checks and requests runtime permissions. hasPermissions passes
 * only if every permission is granted and none is ignored by app-ops. requestPermissions passes
 * the array and code to ActivityCompat, and the answer returns through the activity's result
 * callback.
 */
package app.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

public class PermissionChecker {

	/**
	 * Marked volatile so the double-checked lock in getInstance publishes a fully built object to
	 * other threads.
	 */
	private static volatile PermissionChecker INSTANCE;

	private PermissionChecker() {}

	public static PermissionChecker getInstance() {
		if (INSTANCE == null) {
			synchronized (PermissionChecker.class) {
				if (INSTANCE == null) {
					INSTANCE = new PermissionChecker();

				}
			}
		}
		return INSTANCE;
	}
	/**
	 * True on API 23 and later, where permissions are granted at runtime.
	 */
	public static boolean isMarshmallowOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	public boolean hasPermissions(Context context, String... permissions) {
		// First pass returns false at the first permission that is not granted. An empty array
		// passes both passes and yields true.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		// A permission whose permissionToOp result is empty skips this pass. Otherwise MODE_IGNORED fails
		// the check even though the first pass found it granted.
		for (String permission : permissions) {
			String op = AppOpsManagerCompat.permissionToOp(permission);
			if (!TextUtils.isEmpty(op)) {
				if (AppOpsManagerCompat.noteProxyOp(context, op, context.getPackageName()) == AppOpsManager.MODE_IGNORED) {
					return false;
				}
				if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

	public void requestPermissions(Activity activity, int requestCode, String... permissions) {
		ActivityCompat.requestPermissions(activity, permissions, requestCode);
	}

}
