/*
 * Requests Android runtime permissions through one shared builder held in a static field. The
 * calls with, withCallback, withPermissions and withRequestCode store their values on that one
 * object. execute then either reports an immediate grant or asks the system. Each request code is
 * kept in a static pending list, so onRequestPermissionsResult can later send every result for a
 * pending code to the stored callback.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PermissionBuilder {

	/**
	 * Created eagerly and shared by every chain. Each with... call overwrites this one object's
	 * fields, so a new chain replaces the callback that results for older pending codes will
	 * reach.
	 */
	private static PermissionBuilder INSTANCE = new PermissionBuilder();
	/**
	 * Held weakly, so the builder does not keep an activity alive. execute does nothing once the
	 * reference is cleared.
	 */
	private WeakReference<Activity> activity;
	private PermissionCallback callback;
	private String[] permissions;
	private int requestCode;
	/**
	 * Filled by withRequestCode and emptied as matching results arrive. A code added twice stays
	 * listed until two results for it have come in.
	 */
	private static List<Integer> pendingRequestCodes = new ArrayList<Integer>();

	private PermissionBuilder() {}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (INSTANCE == null) return;

		for (int i = 0; i < pendingRequestCodes.size(); i++) {
			if (requestCode == pendingRequestCodes.get(i)) {
				// The callback fires once per result entry, each time with that entry's permission,
				// so a request for two permissions gets two calls.
				for (int j = 0; j < grantResults.length; j++) {
					if (grantResults[j] == PackageManager.PERMISSION_GRANTED) {
						INSTANCE.getCallback().onGranted(pendingRequestCodes.get(i), permissions[j]);
					} else if (grantResults[j] == PackageManager.PERMISSION_DENIED) {
						INSTANCE.getCallback().onDenied(pendingRequestCodes.get(i), permissions[j]);
					}
				}
				// Passing the boxed Integer selects remove(Object), which deletes the first equal
				// entry rather than the element at index i.
				pendingRequestCodes.remove(pendingRequestCodes.get(i));
			}
		}
	}

	public static PermissionBuilder with(Activity activity) {
		INSTANCE.setActivity(activity);
		return INSTANCE;
	}

	public PermissionBuilder withCallback(PermissionCallback callback) {
		INSTANCE.setCallback(callback);
		return INSTANCE;
	}

	public PermissionCallback getCallback() {
		return callback;
	}

	public String[] getPermissions() {
		return permissions;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public WeakReference<Activity> getActivity() {
		return activity;
	}

	public PermissionBuilder withPermissions(String... permissions) {
		INSTANCE.setPermissions(permissions);
		return INSTANCE;
	}

	public PermissionBuilder withRequestCode(int requestCode) {
		pendingRequestCodes.add(requestCode);
		INSTANCE.setRequestCode(requestCode);
		return INSTANCE;
	}

	public void execute() {
		// Proceeds only when an activity is still held and a callback and permissions are set.
		if (INSTANCE != null && INSTANCE.getActivity().get() != null && INSTANCE.getCallback() != null && INSTANCE.getPermissions() != null) {
			if (PermissionChecker.getInstance().hasPermissions(INSTANCE.getActivity().get(), INSTANCE.getPermissions())) {
				// When everything is already granted, onGranted is called once with all the
				// permissions. No prompt is shown, and the code stays in the pending list.
				INSTANCE.getCallback().onGranted(INSTANCE.getRequestCode(), INSTANCE.getPermissions());
			} else {
				PermissionChecker.getInstance().requestPermissions(INSTANCE.getActivity().get(), INSTANCE.getRequestCode(), INSTANCE.getPermissions());
			}
		}
	}

	public void setActivity(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}

	public void setCallback(PermissionCallback callback) {
		this.callback = callback;
	}

	public void setPermissions(String[] permissions) {
		this.permissions = permissions;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

}
