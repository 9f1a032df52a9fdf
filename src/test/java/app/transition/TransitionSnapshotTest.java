/*
 * Lays out a 100×50 view at margins (10, 20) inside a 300×300 FrameLayout. It then checks that
 * TransitionSnapshot.createViewSnapshot returns an ImageView holding a drawable, with the view's
 * own bounds inside the scene root.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TransitionSnapshotTest {

    @Test
    public void snapshotOfALaidOutViewSitsAtItsPlaceInTheSceneRoot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 50);
        params.leftMargin = 10;
        params.topMargin = 20;
        root.addView(view, params);
        activity.setContentView(root);
        // Measuring and laying out by hand gives the child real bounds without a frame pass: left
        // 10, top 20, right 110, bottom 70.
        root.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 300, 300);

        // The view's parent is the scene root itself, so no offset lies between them and the
        // expected left and top equal the margins.
        ImageView snapshot = (ImageView) TransitionSnapshot.createViewSnapshot(root, view, root);

        assertEquals(10, snapshot.getLeft());
        assertEquals(20, snapshot.getTop());
        assertEquals(100, snapshot.getWidth());
        assertEquals(50, snapshot.getHeight());
        assertNotNull(snapshot.getDrawable());
    }
}
