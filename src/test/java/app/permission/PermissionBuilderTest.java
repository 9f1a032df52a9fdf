/*
 * Checks that PermissionBuilder answers through PermissionCallback for each permission. A
 * permission already granted is reported at once, while a denied one is requested from the
 * activity and reported only when the static onRequestPermissionsResult receives the outcome. A
 * mixed request is split, with each permission reported under the same request code. The callback
 * appends every answer to outcomes, so the final assertion checks both what was reported and in
 * what order.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionBuilderTest {

    /**
     * Holds one entry per callback call, in the form "granted|denied <code> <permissions joined by
     * spaces>".
     */
    private final List<String> outcomes = new ArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGranted(int requestCode, String... permission) {
            outcomes.add("granted " + requestCode + " " + String.join(" ", permission));
        }

        @Override
        public void onDenied(int requestCode, String... permission) {
            outcomes.add("denied " + requestCode + " " + String.join(" ", permission));
        }
    };

    @Test
    public void grantedPermissionAnswersAtOnceAndDeniedOneAfterTheRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = activity.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);

        PermissionBuilder.with(activity).withCallback(callback)
                .withPermissions(Manifest.permission.CAMERA).withRequestCode(1).execute();
        PermissionBuilder.with(activity).withCallback(callback)
                .withPermissions(Manifest.permission.RECORD_AUDIO).withRequestCode(2).execute();
        // Request 1 never reached the activity because CAMERA was already granted, so the last
        // request is request 2, as asserted below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        PermissionBuilder.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});

        // two permissions, one granted and one denied
        PermissionBuilder.with(activity).withCallback(callback).withPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO).withRequestCode(3).execute();
        // Results follow the order of the requested permissions: CAMERA granted and RECORD_AUDIO
        // denied.
        PermissionBuilder.onRequestPermissionsResult(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals(2, request.requestCode);
        assertEquals(List.of("granted 1 " + Manifest.permission.CAMERA, "denied 2 " + Manifest.permission.RECORD_AUDIO,
                "granted 3 " + Manifest.permission.CAMERA, "denied 3 " + Manifest.permission.RECORD_AUDIO), outcomes);
    }
}
