// Stand-in for BubbleNavigation's com.gauravk.bubblenavigation.BubbleNavigationConstraintView (library not
// served): its child views are the items; the active one is selected, and a tap on an item makes it
// active and tells the listener.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

public class BubbleNavigationConstraintView extends ConstraintLayout {
    private BubbleNavigationChangeListener navigationChangeListener;
    private int currentActiveItemPosition = 0;

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == currentActiveItemPosition) return;
                    setCurrentActiveItem(position);
                    if (navigationChangeListener != null) {
                        navigationChangeListener.onNavigationChanged(view, position);
                    }
                }
            });
        }
        setCurrentActiveItem(currentActiveItemPosition);
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        navigationChangeListener = listener;
    }

    /**
     * Every child counts as an item here and is marked only with setSelected, while the library's
     * view works with its BubbleToggleView children and toggles their active state.
     */
    public void setCurrentActiveItem(int position) {
        if (position < 0 || position >= getChildCount()) return;
        currentActiveItemPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public int getCurrentActiveItemPosition() {
        return currentActiveItemPosition;
    }
}
