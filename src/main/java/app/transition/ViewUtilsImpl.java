package app.transition;

import android.graphics.Matrix;
import android.view.View;

/**
 * The view operations ViewUtils hands to the implementation chosen for the running API level.
 */
abstract class ViewUtilsImpl {

    abstract void saveNonTransitionAlpha(View view);

    abstract void clearNonTransitionAlpha(View view);

    abstract float getTransitionAlpha(View view);

    abstract void setTransitionAlpha(View view, float alpha);

    abstract void setTransitionVisibility(View view, int visibility);

    abstract void setLeftTopRightBottom(View view, int left, int top, int right, int bottom);

    abstract void transformMatrixToGlobal(View view, Matrix matrix);

    abstract void transformMatrixToLocal(View view, Matrix matrix);
}
