/*
 * Opens a settings screen where the user can change this package's permissions, choosing the
 * intent by device manufacturer. open lowercases Build.MANUFACTURER, picks a matching intent
 * builder and starts the intent from the held activity. Unknown makers, and several known ones,
 * fall back to the platform's application-details screen. Some builders switch to that standard
 * screen from a given API level upward and target a vendor component only below it.
 */
package app.permission;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionSettingsOpener {

	private Activity activity;
	private String packageName;

	public PermissionSettingsOpener(Activity context, String packageName) {
		// Kotlin Intrinsics checks throw straight away if either argument is null.
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(packageName, "packageName");

		this.activity = context;
		this.packageName = packageName;
	}

	/**
	 * Standard platform screen for one package, addressed by a package: URI built from
	 * packageName.
	 */
	private final Intent appDetailsIntent() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.fromParts("package", packageName, null));
		return intent;
	}

	private final String getManufacturer() {
		// Null check on the platform field, so open never switches on a null string.
		String MANUFACTURER = Build.MANUFACTURER;
		Intrinsics.checkNotNullExpressionValue(MANUFACTURER, "MANUFACTURER");
		return MANUFACTURER;
	}

	private final Intent huaweiIntent() {
		// API 23 and later get the standard details screen; older releases target a vendor
		// permission-manager component.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return appDetailsIntent();
		}
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ComponentName comp = new ComponentName("com.huawei.systemmanager",
				"com.huawei.permissionmanager.ui.MainActivity");
		intent.setComponent(comp);
		return intent;
	}


	private final Intent meizuIntent() {
		// From API 25 on, the standard screen is used. Below that, a vendor action is used, with
		// the package in the packageName extra.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			return appDetailsIntent();
		}
		Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("packageName", packageName);
		ComponentName comp = new ComponentName("com.meizu.safe",
				"com.meizu.safe.security.AppSecActivity");
		intent.setComponent(comp);
		return intent;
	}

	private final Intent xiaomiIntent() {
		// No API check here: this vendor action is used at every level, with the package passed in
		// extra_pkgname.
		Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("extra_pkgname", packageName);
		return intent;
	}

	private final Intent oppoIntent() {
		return appDetailsIntent();
	}

	private final Intent vivoIntent() {
		// The component is chosen by API level, split at 25. The package goes under the lowercase
		// packagename extra.
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("packagename", packageName);
		ComponentName comp;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			comp = new ComponentName("com.vivo.permissionmanager",
					"com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
		} else {
			comp = new ComponentName("com.iqoo.secure",
					"com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
		}
		intent.setComponent(comp);
		return intent;
	}

	private final Intent smartisanIntent() {
		return appDetailsIntent();
	}

	private final Intent samsungIntent() {
		return appDetailsIntent();
	}

	public final void open() {
		Intent intent;
		// Matched in lower case, since vendors report names such as "Xiaomi" or "HUAWEI".
		switch (getManufacturer().toLowerCase(Locale.ROOT)) {
			case "vivo":
				intent = vivoIntent();
				break;
			case "oppo":
				intent = oppoIntent();
				break;
			case "xiaomi":
				intent = xiaomiIntent();
				break;
			case "samsung":
				intent = samsungIntent();
				break;
			case "huawei":
				intent = huaweiIntent();
				break;
			case "meizu":
				intent = meizuIntent();
				break;
			case "smartisan":
				intent = smartisanIntent();
				break;
			default:
				intent = appDetailsIntent();
				break;
		}
		// Nothing checks for a matching activity first; startActivity throws
		// ActivityNotFoundException when no component resolves the intent.
		activity.startActivity(intent);
	}
}
