package app.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.e_2;

public class PermissionChecker {

	private static volatile PermissionChecker INSTANCE;

	private PermissionChecker() {}

	/**
	 * The volatile field lets the double-checked lock publish one fully built instance to every
	 * thread.
	 */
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
	public static boolean isMarshmallowOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	/**
	 * Returns true for an empty list. Every permission must pass both loops.
	 */
	public boolean hasPermissions(Context context, String... permissions) {
		for (String permission : permissions) {
			if (androidx.core.content.a_2.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		// A permission whose e_2.d result is empty skips this pass. Otherwise MODE_IGNORED fails
		// the check even though the first pass found it granted.
		for (String permission : permissions) {
			String op = e_2.d(permission);
			if (!TextUtils.isEmpty(op)) {
				if (e_2.b(context, op, context.getPackageName()) == AppOpsManager.MODE_IGNORED) {
					return false;
				}
				if (androidx.core.content.a_2.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

	public void requestPermissions(Activity activity, int requestCode, String... permissions) {
		androidx.core.app.a_2.r(activity, permissions, requestCode);
	}

}
