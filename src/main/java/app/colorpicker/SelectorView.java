/*
 * Keeps its own copy of the selector point and redraws whenever it moves. The radius setter does
 * not redraw, so a new radius shows at the next draw.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

/**
 * Draws the selector circle over the wheel at the point ColorPickerView gives it.
 */
class SelectorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PointF currentPoint = new PointF();
    private float selectorRadiusPx;

    SelectorView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    void setSelectorRadiusPx(float radius) {
        this.selectorRadiusPx = radius;
    }

    void setCurrentPoint(PointF point) {
        currentPoint.set(point);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke is subtracted so the stroke's outer edge lies on selectorRadiusPx. At
        // density 2 the stroke is 4px, so a 20px radius draws an 18px circle.
        canvas.drawCircle(currentPoint.x, currentPoint.y, selectorRadiusPx - paint.getStrokeWidth() / 2, paint);
    }
}
