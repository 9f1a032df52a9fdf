/*
 * A CoordinatorLayout behavior that slides its view down by the view's height when handleScroll
 * gets direction 1, and back to zero when it gets -1. The nested pre-scroll and fling callbacks
 * both feed handleScroll, which flips hidden and animates translationY with one reused animator,
 * also fading the first child of an optional container view. Snackbar dependency callbacks set
 * shouldSlide and lift the Snackbar clear of the view: by bottom padding on API 21 and later, by
 * bottom margin before that. The container is looked up on the first layout that finds it, using
 * the id read from the behavior's attributes.
 */
package com.ds.playweb.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.snackbar.Snackbar;

public final class BottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {
    private static final Interpolator INTERPOLATOR = new LinearOutSlowInInterpolator();
    /**
     * Created on the first slide and reused. Each new slide cancels the running one.
     */
    private ViewPropertyAnimatorCompat offsetAnimator;
    private final LayoutAdjuster snackbarAdjuster = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
            new SnackbarPaddingAdjuster() : new SnackbarMarginAdjuster();
    private boolean ignoreSnackbar;
    private boolean hidden = false;
    /**
     * -1 means not yet measured. The first Snackbar's height is cached and reused for later
     * Snackbars.
     */
    private int snackbarHeight = -1;
    private int containerId;
    private ViewGroup container;
    private View child;
    private boolean shouldSlide = true;
    private boolean snackbarShown = false;
    /**
     * Holds only android.R.attr.id, so index 0 of the TypedArray is that id.
     */
    int[] attrs = new int[] { android.R.attr.id };

    public BottomNavigationBehavior() {
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, this.attrs);
        // -1 when the attribute is absent, which makes onLayoutChild skip the container lookup.
        this.containerId = ta.getResourceId( 0, -1);
        ta.recycle();
    }

    private void slideTo(V view, int translationY) {
        ensureAnimator(view);
        offsetAnimator.translationY(translationY).start();
        slideChild(translationY);
    }

    private void slideChild(int position) {
        if (child!=null) {
            // The child fades out while the view is pushed down (positive offset) and fades back
            // in otherwise.
            int alpha = position > 0 ? 0 : 1;
            ViewCompat.animate(child).alpha( alpha).setDuration(200).start();
        }
    }

    private interface LayoutAdjuster {
            void adjust(CoordinatorLayout parent, View dependency, View child);
    }

    private void ensureAnimator(V view) {
        if (offsetAnimator == null) {
            offsetAnimator = ViewCompat.animate(view);
            offsetAnimator.setDuration(100);
            offsetAnimator.setInterpolator(INTERPOLATOR);
        } else {
            offsetAnimator.cancel();
        }
    }

    private ViewGroup findContainer(View view) {
        // containerId is 0 after the no-argument constructor, which yields no container. The
        // search covers only the behavior's own view and its descendants.
        return containerId == 0 ? null : view.findViewById(containerId);
    }

    private void findChild() {
        if(container!=null) {
            child = container.getChildAt(0);
        }
    }

    // direction -1 reveals a hidden view, 1 hides a shown one
    private void handleScroll(V view, int direction) {
        // shouldSlide takes the delayed flag from onSnackbarChanged. It is false after layoutDependsOn and
        // true after onDependentViewRemoved, and while false scrolling moves nothing.
        if(!shouldSlide){
            return;
        }
        int translationY;
        // When hidden already matches the direction, nothing happens, so repeated scroll events in
        // one direction start no new animation.
        if (direction == -1 && hidden) {
            hidden = false;
            translationY = 0;
        } else if (direction == 1 && !hidden) {
            hidden = true;
            translationY = view.getHeight();
        } else {
            return;
        }
        slideTo(view, translationY);
    }

    private void onSnackbarChanged(View dependency, V child, boolean delayed) {
        if (!ignoreSnackbar) {
            if (dependency instanceof Snackbar.SnackbarLayout) {
                this.shouldSlide = delayed;
                // On the first Snackbar while the view is offset, the view snaps back to 0 and
                // snackbarShown is set. Later calls mark it hidden and animate it to minus its
                // height.
                if (!snackbarShown && ViewCompat.getTranslationY(child) != 0) {
                    ViewCompat.setTranslationY(child,0);
                    hidden = false;
                    snackbarShown = true;
                } else if (snackbarShown){
                    hidden = true;
                    slideTo(child, -child.getHeight());
                }
            }
        }
    }

    //This will let snackbar above BottomNavigationView before API 21
    private class SnackbarMarginAdjuster implements LayoutAdjuster {
        public void adjust(CoordinatorLayout parent, View dependency, View child) {
            if (!ignoreSnackbar && dependency instanceof Snackbar.SnackbarLayout) {
                if (snackbarHeight == -1) {
                    snackbarHeight = dependency.getHeight();
                }
                int additional = child.getMeasuredHeight();
                // The measured height minus elevation, e.g. 56 - 8 = 48 px of bottom margin for
                // the Snackbar.
                int margin = additional - (int)ViewCompat.getElevation(child);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dependency.getLayoutParams();
                layoutParams.bottomMargin = margin;
                // Draws the view above the Snackbar so the Snackbar does not cover it.
                child.bringToFront();
            }
        }
    }

    //This will let snackbar above BottomNavigationView after API 21
    private class SnackbarPaddingAdjuster implements LayoutAdjuster {
        public void adjust(CoordinatorLayout parent, View dependency, View child) {
            if (!ignoreSnackbar && dependency instanceof Snackbar.SnackbarLayout) {
                if (snackbarHeight == -1) {
                    snackbarHeight = dependency.getHeight();
                }
                // The Snackbar's own height plus the view's height, e.g. 48 + 56 = 104 px of
                // bottom padding, so its content sits above the view.
                int additional = snackbarHeight +child.getMeasuredHeight();
                dependency.setPadding(dependency.getPaddingLeft(), dependency.getPaddingTop(),
                        dependency.getPaddingRight(),additional);
            }
        }
    }

    @Override
    public void onDirectionNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx,
            int dy, int[] consumed, int direction) {
        handleScroll(child, direction);
    }

    @Override
    protected boolean onNestedDirectionFling(CoordinatorLayout coordinatorLayout, V child, View target,
            float velocityX, float velocityY, int scrollDirection) {
        handleScroll(child, scrollDirection);
        return true;
    }

    @Override
    public void onNestedVerticalOverScroll(CoordinatorLayout coordinatorLayout, V child, int dxConsumed, int dyConsumed,
            int dyUnconsumed) {
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        snackbarAdjuster.adjust(parent, dependency, child);
        // CoordinatorLayout reads true as "the child's position changed", which is reported only
        // for Snackbars.
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean layoutDependsOn( CoordinatorLayout parent, V child, View dependency) {
        // CoordinatorLayout calls this for the other children of the layout, so onSnackbarChanged
        // runs often. Only a Snackbar layout changes any state.
        onSnackbarChanged(dependency, child, false);
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public void onDependentViewRemoved( CoordinatorLayout parent, V child, View dependency) {
        onSnackbarChanged(dependency, child, true);
        super.onDependentViewRemoved(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild( CoordinatorLayout parent, V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        // Retried on each layout until the container is found, and skipped when no id was given.
        if(container==null && containerId != -1) {
            container = findContainer(child);
            findChild();
        }
        return handled;
    }

}
