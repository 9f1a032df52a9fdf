/*
 * Sets the ad preferences to turn ads on, with "A" as the primary network and "M" as the backup.
 * It then loads a banner into an empty container and expects exactly one child: a MaxAdView left
 * GONE, the backup banner after the primary fills nothing.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import app.config.AppConstants.PrefKey;
import app.prefs.Preferences;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBannerLoaderTest {

    @Test
    public void unfilledAdMobBannerFallsBackToAHiddenMaxBanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Preferences prefs = new Preferences(activity);
        prefs.put(PrefKey.ADS_ENABLED, true);
        prefs.putString(PrefKey.AD_NETWORK, "A");
        prefs.putString(PrefKey.BACKUP_AD_NETWORK, "M");
        LinearLayout container = new LinearLayout(activity);

        AdBannerLoader.loadBanner(activity, container);
        // The checks look at the container only after the main looper has run everything the
        // loader posted to it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof MaxAdView);
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
    }
}
