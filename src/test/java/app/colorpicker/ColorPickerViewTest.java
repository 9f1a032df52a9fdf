/*
 * Lays out a ColorPickerView as a 300 px square and drives it with synthetic touches. Each
 * listener call is recorded as a colour with fromUser and propagate flags. The tests pin the
 * colour at the rim, at the centre and outside the wheel, and check which event asks for
 * propagation.
 */
package app.colorpicker;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ColorPickerViewTest {

    private ColorPickerView picker;
    /**
     * Each entry is {color, fromUser as 1 or 0, propagate as 1 or 0}. JUnit builds a new test
     * instance per test, but a second open within one test keeps adding to this list.
     */
    private final List<int[]> heard = new ArrayList<>();

    @Before
    public void setUp() {
        open(0);
    }

    /** 300 px square at density 1: center 150, wheel radius 150 - padding - 9 (141 unpadded) */
    private void open(int padding) {
        picker = new ColorPickerView(RuntimeEnvironment.getApplication());
        picker.setPadding(padding, padding, padding, padding);
        int spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        picker.measure(spec, spec);
        picker.layout(0, 0, 300, 300);
        // The listener is attached after layout, so nothing reported during measure or layout
        // reaches the list.
        picker.addListener((color, fromUser, propagate) ->
                heard.add(new int[] {color, fromUser ? 1 : 0, propagate ? 1 : 0}));
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is built with one pointer and metastate 0, then recycled after dispatch
        // because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        picker.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void touchReportsTheColourUnderTheFinger() {
        touch(MotionEvent.ACTION_DOWN, 291, 150); // right rim: hue 0, full saturation
        touch(MotionEvent.ACTION_UP, 150, 150); // center: white, final

        // The down reports red without propagation; the up reports white as a user change that
        // propagates, and getColor then holds white.
        assertEquals(2, heard.size());
        assertEquals(Color.RED, heard.get(0)[0]);
        assertEquals(0, heard.get(0)[2]);
        assertEquals(Color.WHITE, heard.get(1)[0]);
        assertEquals(1, heard.get(1)[1]);
        assertEquals(1, heard.get(1)[2]);
        assertEquals(Color.WHITE, picker.getColor());
    }

    @Test
    public void touchOutsideTheWheelKeepsItsHueAtFullSaturation() {
        touch(MotionEvent.ACTION_UP, 0, 150); // left of the rim: hue 180

        // x 0 is 150 px from the centre, beyond the 141 px radius, yet the touch is still
        // reported, clamped onto the rim instead of ignored.
        assertEquals(Color.CYAN, heard.get(0)[0]);
    }

    @Test
    public void aPaddedPickerIsWhiteAtItsCenter() {
        // Padding 20 shrinks the radius to 150 - 20 - 9 = 121, but the centre stays at 150, so the
        // same tap must still give white.
        open(20);
        touch(MotionEvent.ACTION_UP, 150, 150);

        assertEquals(Color.WHITE, heard.get(0)[0]);
    }
}
