/*
 * Checks that Robolectric starts activities under MyApplication and that the cache store is usable
 * as soon as an activity is up.
 */
package com.ds.playweb;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.cache.CacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void anActivityComesUpUnderTheAppsOwnApplication() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(activity.getApplication() instanceof MyApplication);
        // MyApplication.onCreate opened the cache.
        CacheStore.save("k", "v");
        // has only finds the key if the save above reached an opened store.
        assertTrue(CacheStore.has("k"));
    }
}
