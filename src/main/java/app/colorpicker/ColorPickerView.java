/*
 * Lays out a square color disc: a ColorRingView drawn under a SelectorView, both filling the
 * frame. A touch point becomes a color whose hue comes from its angle around the center and whose
 * saturation comes from its distance from it, with value fixed at 1, and the color reaches
 * listeners through a ColorState. setColor runs the same mapping backwards to place the selector.
 * Down and move events pass through a TouchThrottle before reaching onTouchPoint, while up events
 * reach it directly. Positions only mean something after onSizeChanged has set the center and
 * radius.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Creates a color picker view that manages touch events and color selection.
 */
public class ColorPickerView extends FrameLayout implements ColorPicker, TouchListener {

    /**
     * Replaced in the constructor by 9 dp in pixels; it is also the inset between the view edge
     * and the disc.
     */
    private float selectorRadius = 9 * 3f;

    /**
     * Largest distance of the selector center from the disc center, in pixels; zero until the
     * first size change.
     */
    private float radius;
    private float centerX, centerY;
    private PointF selectorPoint = new PointF();
    /**
     * Color placed again on each size change; only setColor writes it.
     */
    private int color = 0xFFFF00FF;
    private boolean onlyUpdateOnTouchUp;

    private ColorState colorState = new ColorState();
    private SelectorView selectorView;
    private TouchThrottle touchThrottle = new TouchThrottle(this);

    public ColorPickerView(@NonNull Context context) {
        this(context, null, 0);
    }

    public ColorPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        float density = getResources().getDisplayMetrics().density;
        selectorRadius = 9 * density;

        // initialize the color ring view
        final LayoutParams ringParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ColorRingView colorRingView = new ColorRingView(context);
        // Insets the ring by the selector radius on every side, matching the amount subtracted in
        // onSizeChanged, so a selector on the rim stays inside the view.
        colorRingView.setPadding((int) selectorRadius, (int) selectorRadius, (int) selectorRadius, (int) selectorRadius);
        addView(colorRingView, ringParams);

        // add on top the selector
        final LayoutParams selectorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        selectorView = new SelectorView(context);
        selectorView.setSelectorRadiusPx(selectorRadius);
        addView(selectorView, selectorParams);
    }

    /**
     * Coordinates are relative to the content area. Hue is the angle in degrees, turned so that
     * straight above the center gives 90, left gives 180 and below gives 270. Saturation is
     * distance over radius, clamped to 0..1. Example: with radius 100, a point 50 px left of
     * center gives hue 180 and saturation 0.5.
     */
    private int colorAt(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        double dist = Math.sqrt(dx * dx + dy * dy);
        float hue = (float) (Math.atan2(dy, -dx) / Math.PI * 180.0) + 180.0f;
        float saturation = Math.max(0, Math.min(1, (float) (dist / radius)));
        float[] hsv = new float[] {hue, saturation, 1};
        return Color.HSVToColor(hsv);
    }

    /**
     * Example of the snap: with radius 100, a touch 200 px right of center scales dx by 0.5, so
     * the selector sits 100 px right.
     */
    private void moveSelectorTo(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        double dist = Math.sqrt(dx * dx + dy * dy);
        // if the selector falls outside the circle circumference then snap it to its line
        if (dist > radius) {
            dx *= radius / dist;
            dy *= radius / dist;
        }
        selectorPoint.x = dx + centerX;
        selectorPoint.y = dy + centerY;
        selectorView.setCurrentPoint(selectorPoint);
    }

    @Override
    public void addListener(ColorListener listener) {
        this.colorState.addListener(listener);
    }

    @Override
    public void onTouchPoint(MotionEvent event) {
        // The center and the selector are in the content area, inside the padding.
        float x = event.getX() - getPaddingLeft();
        float y = event.getY() - getPaddingTop();
        boolean isTouchUp = false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            isTouchUp = true;
        }
        // With onlyUpdateOnTouchUp set, down and move events skip the color lookup and report
        // nothing, but the selector still follows the finger.
        if (!onlyUpdateOnTouchUp || isTouchUp) {
            int color = colorAt(x, y);
            colorState.updateColor(color, true, isTouchUp);
        }
        moveSelectorTo(x, y);
    }

    @Override
    public void removeListener(ColorListener listener) {
        this.colorState.removeListener(listener);
    }

    /**
     * Inverse of colorAt: saturation times radius gives the distance and hue gives the angle, with
     * y negated because screen y grows downward. Brightness (hsv[2]) is not used. Before the first
     * size change, radius and center are zero, so the selector goes to the content origin until
     * onSizeChanged calls this again.
     */
    public void setColor(int color, boolean fromUser) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float dist = radius * hsv[1];
        float theta = (float) (hsv[0] / 180f * Math.PI);

        float x = (float) (dist * Math.cos(theta) + centerX);
        float y = (float) (-dist * Math.sin(theta) + centerY);
        moveSelectorTo(x, y);

        this.color = color;
        // report the change right away unless updates only happen when the touch ends
        if (!onlyUpdateOnTouchUp) {
            colorState.updateColor(color, false, fromUser);
        }
    }

    @Override
    public int getColor() {
        // Reads from colorState, not from the color field.
        return colorState.getColor();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square by measuring both sides EXACTLY at the smaller requested size, so 400 by
        // 300 becomes 300 by 300.
        int minSize = Math.min(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
        );
        int minSpec = MeasureSpec.makeMeasureSpec(minSize, MeasureSpec.EXACTLY);
        super.onMeasure(minSpec, minSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Center and radius are in content coordinates, the same space onTouchPoint uses after
        // subtracting padding. Example: content of 200 by 180 px with selector radius 27 gives
        // radius 63 and center (100, 90).
        w = w - getPaddingLeft() - getPaddingRight();
        h = h - getPaddingTop() - getPaddingBottom();
        this.radius = Math.min(w, h) * 0.5f - selectorRadius;
        // A view smaller than two selector radii keeps its old center and skips placing the
        // selector.
        if (radius < 0) {
            return;
        }
        this.centerX = w * 0.5f;
        this.centerY = h * 0.5f;
        // Places the selector for the stored color now that center and radius are known.
        setColor(color, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for down keeps the rest of the gesture coming to this view.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchThrottle.dispatch(event);
                return true;
            // Up events bypass the throttle, so the final position is never dropped.
            case MotionEvent.ACTION_UP:
                onTouchPoint(event);
                return true;
            default:
                // Other actions, such as cancel, fall back to the default handling.
                return super.onTouchEvent(event);
        }
    }

    /**
     * While set, touches report a color only on ACTION_UP, and setColor reports nothing.
     */
    public void setOnlyUpdateOnTouchEventUp(boolean v) {
        this.onlyUpdateOnTouchUp = v;
    }
}
