/*
 * Implements the ViewUtilsImpl operations with public View calls only. Transition alpha and
 * visibility are mapped onto the view's normal alpha and visibility, so a change made by a
 * transition stays in what the view reports afterwards. The matrix methods first recurse to the
 * topmost parent that is a View, then apply each level on the way back down.
 */
package app.transition;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

/**
 * Public-API versions: transition alpha and visibility are the view's own, and the matrices are
 * built by walking up the parents.
 */
class ViewUtilsBase extends ViewUtilsImpl {

    /**
     * There is nothing to save, because transition alpha here is the view's own alpha.
     */
    @Override
    void saveNonTransitionAlpha(View view) {
    }

    @Override
    void clearNonTransitionAlpha(View view) {
    }

    @Override
    float getTransitionAlpha(View view) {
        return view.getAlpha();
    }

    @Override
    void setTransitionAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    @Override
    void setTransitionVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    @Override
    void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    @Override
    void transformMatrixToGlobal(View view, Matrix matrix) {
        // Example: a parent at left 10, scrolled by 5, holding a child at left 20, with identity
        // view matrices, turns an identity matrix into a translation of 10 - 5 + 20 = 25.
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View vp = (View) parent;
            transformMatrixToGlobal(vp, matrix);
            // A parent's scroll shifts its children on screen, so the scroll is subtracted before
            // this view's own offset is added.
            matrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        matrix.preConcat(view.getMatrix());
    }

    @Override
    void transformMatrixToLocal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View vp = (View) parent;
            transformMatrixToLocal(vp, matrix);
            // The same walk as transformMatrixToGlobal, but each step is the inverse and is
            // post-applied, so the result maps global coordinates back into this view.
            matrix.postTranslate(vp.getScrollX(), vp.getScrollY());
        }
        matrix.postTranslate(-view.getLeft(), -view.getTop());
        Matrix inverted = new Matrix();
        // If the view matrix cannot be inverted, for example a scale of 0, its step is skipped and
        // only the translations apply.
        if (view.getMatrix().invert(inverted)) {
            matrix.postConcat(inverted);
        }
    }
}
