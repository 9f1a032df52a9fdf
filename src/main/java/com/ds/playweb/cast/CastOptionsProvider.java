/*
 * Tells the Google Cast framework how this app casts: which receiver application to launch, how to
 * choose artwork, which controls the media notification shows and which activity gives the
 * expanded controls. The framework calls getCastOptions and getAdditionalSessionProviders; the
 * notification and image picker helpers are used only while building those options.
 */
package com.ds.playweb.cast;

import android.content.Context;

import com.ds.playweb.ui.activities.HomeActivity;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        // Joins the image picker, the notification options and the expanded controller activity
        // into one media options object that the cast options carry.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setImagePicker(new CastImagePicker())
                .setNotificationOptions(buildNotificationOptions())
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        return new CastOptions.Builder()
                .setReceiverApplicationId("CC1AD845")
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returning null gives no session providers beyond the default Cast one.
        return null;
    }

    private List<String> getControlActions() {
        // The order matters: the compact indices in buildNotificationOptions refer to positions in
        // this list.
        List<String> actions = new ArrayList<>();
        actions.add("com.google.android.gms.cast.framework.action.REWIND");
        actions.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        actions.add("com.google.android.gms.cast.framework.action.STOP_CASTING");
        return actions;
    }

    private NotificationOptions buildNotificationOptions() {
        return new NotificationOptions.Builder()
                .setActions(getControlActions(), new int[]{1, 2})
                .setTargetActivityClassName(HomeActivity.class.getName())
                .build();
    }

    private static class CastImagePicker extends ImagePicker {
        @Override
        public WebImage onPickImage(MediaMetadata mediaMetadata, int type) {
            // With no metadata or no images there is nothing to pick, so the framework receives
            // null.
            if (mediaMetadata == null || !mediaMetadata.hasImages()) {
                return null;
            }
            List<WebImage> images = mediaMetadata.getImages();
            // One image serves every request; with two or more, type 0 takes the first and any
            // other type takes the second, so a list of three with type 1 returns index 1.
            if (images.size() == 1) {
                return images.get(0);
            } else {
                if (type == 0) {
                    return images.get(0);
                }
                return images.get(1);
            }
        }
    }
}
