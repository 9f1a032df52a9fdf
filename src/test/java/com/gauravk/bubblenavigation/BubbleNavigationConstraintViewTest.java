/*
 * Checks BubbleNavigationConstraintView with four plain children: a tap selects that child and
 * reports its position to the listener, while setCurrentActiveItem changes the selection without
 * reporting it.
 */
package com.gauravk.bubblenavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BubbleNavigationConstraintViewTest {

    @Test
    public void tappingAnItemMakesItActiveAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BubbleNavigationConstraintView bar = new BubbleNavigationConstraintView(activity, null);
        for (int i = 0; i < 4; i++) bar.addView(new View(activity));
        // The bar is built in code, so onFinishInflate is called by hand to let it take up the
        // children added above.
        bar.onFinishInflate();
        final List<Integer> told = new ArrayList<>();
        bar.setNavigationChangeListener((view, position) -> told.add(position));

        bar.getChildAt(2).performClick();
        assertEquals(2, bar.getCurrentActiveItemPosition());
        assertTrue(bar.getChildAt(2).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());

        // Selecting in code moves the selected state to item 1.
        bar.setCurrentActiveItem(1);
        assertTrue(bar.getChildAt(1).isSelected());
        // The listener still holds only the tapped position 2, so setCurrentActiveItem did not
        // call it.
        assertEquals(List.of(2), told);
    }
}
