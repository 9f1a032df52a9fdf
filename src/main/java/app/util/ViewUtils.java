/*
 * Converts dp to pixels with the display density and resizes a view given sizes in dp.
 */
package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * applyDimension multiplies by density, so 48 dp at density 2.0 gives 96 px.
     */
    public static float dpToPx(Resources r, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Takes height before width, both in dp and truncated to whole pixels. A view without layout
     * params is left unchanged.
     */
    public static void setViewSize(Activity a, View view, int height, int width) {
        if (view.getLayoutParams() != null) {
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) dpToPx(a.getResources(), height);
            params.width = (int) dpToPx(a.getResources(), width);
            view.setLayoutParams(params);
            view.requestLayout();
        }
    }

}
