package app.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.View;

/**
 * Draws the color wheel inside its padding: hue by angle (growing counterclockwise from the right,
 * as ColorPickerView.colorAt reads it) and saturation from white at the center to full at the rim.
 */
class ColorRingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ColorRingView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) * 0.5f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width * 0.5f;
        float cy = getPaddingTop() + height * 0.5f;
        // a sweep gradient turns clockwise on screen, so the hues run backwards
        Shader hue = new SweepGradient(cx, cy, new int[] {Color.RED, Color.MAGENTA, Color.BLUE,
                Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED}, null);
        Shader saturation = new RadialGradient(cx, cy, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(hue, saturation, PorterDuff.Mode.SRC_OVER));
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
