/*
 * Receives a request code with the permissions granted or denied under it.
 */
package app.permission;

public interface PermissionCallback {

	void onGranted(int requestCode, String... permission);

	void onDenied(int requestCode, String... permission);
}
