/*
 * Checks that BottomNavigationBehavior hides a bottom bar when content inside a CoordinatorLayout
 * scrolls downward, driving the nested-scroll calls by hand on a plain layout 300 pixels wide.
 */
package com.ds.playweb.ui.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BottomNavigationBehaviorTest {

    @Test
    public void downwardNestedScrollSlidesTheBarOutOfView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        View content = new View(activity);
        View bar = new View(activity);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(300, 56);
        // The behaviour is attached through the bar's layout params, so the coordinator forwards
        // nested scrolls to it.
        params.setBehavior(new BottomNavigationBehavior<View>());
        coordinator.addView(content, new CoordinatorLayout.LayoutParams(300, 300));
        coordinator.addView(bar, params);
        activity.setContentView(coordinator);
        shadowOf(Looper.getMainLooper()).idle();

        // The nested scroll must be started on the vertical axis before pre-scroll events reach
        // the behaviour.
        coordinator.onStartNestedScroll(content, content, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        // A positive dy of 20 is a downward scroll.
        coordinator.onNestedPreScroll(content, 0, 20, new int[2], ViewCompat.TYPE_TOUCH);
        // 500 ms of looper time lets any slide animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The bar moves by its full 56 px height, not by the 20 px scrolled.
        assertEquals(56f, bar.getTranslationY(), 0f);
    }
}
