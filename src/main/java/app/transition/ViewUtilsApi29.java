/*
 * Replaces the public-API fallbacks of ViewUtilsBase with the matching View methods, which are
 * public from API 29. Transition alpha and transition visibility are therefore set through the
 * framework's own calls, and the framework builds the matrices. The save and clear alpha hooks
 * stay the empty versions inherited from ViewUtilsBase.
 */
package app.transition;

import android.graphics.Matrix;
import android.view.View;

/**
 * API 29 made the transition calls public on View.
 */
class ViewUtilsApi29 extends ViewUtilsApi23 {

    @Override
    float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        // Sets all four bounds in one call, in place of the four separate setters that
        // ViewUtilsBase uses.
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
