/*
 * A ViewPager that reports single taps as item clicks carrying the current page index. A
 * GestureDetector is fed every touch event through the pager's touch listener, and its confirmed
 * single tap calls the registered listener with getCurrentItem().
 */
package com.ds.playweb.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ClickableViewPager extends ViewPager {
    private ItemClickListener itemClickListener;

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupGestures();
    }

    private void setupGestures() {
        final GestureDetector detector = new GestureDetector(getContext(),
                new TapListener());
        this.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent ev) {
                detector.onTouchEvent(ev);
                // Returning false leaves the event unconsumed, so ViewPager's own swipe handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Replaces any earlier listener; with none set, taps are ignored.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getCurrentItem());
            }
            return true;
        }
    }

}
