/*
 * Turns CoordinatorLayout's nested-scroll callbacks into three abstract hooks that carry a
 * direction. Only scrolls that include the vertical axis are accepted. Pre-scrolls are forwarded
 * when dy is nonzero, scrolls only when vertical distance was left unconsumed, and every fling is
 * passed on with the sign of its vertical velocity.
 */
package com.ds.playweb.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Follows vertical nested scrolls and flings and reports their direction: 1 when the content
 * scrolls down (dy or velocity positive), -1 when it scrolls up.
 */
public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public VerticalScrollingBehavior() {
    }

    /**
     * This constructor is the one CoordinatorLayout uses when the behavior is named in a layout
     * attribute.
     */
    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void onNestedVerticalOverScroll(CoordinatorLayout coordinatorLayout, V child, int dxConsumed,
            int dyConsumed, int dyUnconsumed);

    public abstract void onDirectionNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx,
            int dy, int[] consumed, int direction);

    protected abstract boolean onNestedDirectionFling(CoordinatorLayout coordinatorLayout, V child, View target,
            float velocityX, float velocityY, int scrollDirection);

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
            View target, int axes, int type) {
        // Returning false for a purely horizontal gesture means none of the later callbacks reach
        // this behavior for that gesture.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy,
            int[] consumed, int type) {
        if (dy != 0) {
            // A move with dy 0 is not forwarded, so the hook never gets a direction without
            // vertical movement; dy 12 gives 1, dy -5 gives -1.
            onDirectionNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, dy > 0 ? 1 : -1);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed,
            int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        if (dyUnconsumed != 0) {
            // Only the part the target could not use reaches the hook, for example when the
            // scrolled content is already at its end.
            onNestedVerticalOverScroll(coordinatorLayout, child, dxConsumed, dyConsumed, dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX,
            float velocityY, boolean consumed) {
        // Unlike pre-scroll, a zero velocityY is not filtered and counts as -1; the hook's return
        // value becomes this fling's result.
        return onNestedDirectionFling(coordinatorLayout, child, target, velocityX, velocityY, velocityY > 0 ? 1 : -1);
    }
}
