/*
 * Helpers for transitions. createViewSnapshot renders a view into an ImageView placed at that
 * view's bounds in the scene root's coordinates, using captureBitmap for the pixels, and
 * mergeAnimators combines two possibly-null animators. captureBitmap can move a detached view into
 * the scene root's overlay so it can be drawn, then puts it back in its parent at its old index.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class TransitionSnapshot {

    private static final boolean ENABLED_ATTACH_CHECK = true;
    private static final boolean ENABLED_OVERLAY = true;
    private static final boolean PICTURE_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

    static View createViewSnapshot(
            ViewGroup sceneRoot,
            View view,
            View requester
    ) {
        // The matrix first undoes the requester's scroll, then maps the view's local coordinates
        // to window coordinates and from there into sceneRoot's coordinates. Mapping the view's
        // 0,0,width,height rectangle through it gives the snapshot's bounds within sceneRoot.
        Matrix m = new Matrix();
        float tx = -requester.getScrollX();
        float ty = -requester.getScrollY();
        m.setTranslate(tx, ty);
        ViewUtils.transformMatrixToGlobal(view, m);
        ViewUtils.transformMatrixToLocal(sceneRoot, m);
        RectF bounds = new RectF(0, 0, view.getWidth(), view.getHeight());
        m.mapRect(bounds);
        int l = Math.round(bounds.left);
        int t = Math.round(bounds.top);
        int r = Math.round(bounds.right);
        int b = Math.round(bounds.bottom);
        ImageView imageView = new ImageView(view.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = captureBitmap(view, m, bounds, sceneRoot);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        // Measuring and laying out with the rounded bounds sets the ImageView's size and position
        // without adding it to a parent. When there is no bitmap it is still sized, just empty.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(r - l, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(b - t, View.MeasureSpec.EXACTLY);
        imageView.measure(widthSpec, heightSpec);
        imageView.layout(l, t, r, b);
        return imageView;
    }

    private static Bitmap captureBitmap(
            View view,
            Matrix matrix,
            RectF bounds,
            ViewGroup sceneRoot
    ) {
        boolean needUseScene = false;
        boolean sceneRootAttached = false;
        if (ENABLED_ATTACH_CHECK) {
            needUseScene = !view.isAttachedToWindow();
            if (sceneRoot != null) {
                sceneRootAttached = sceneRoot.isAttachedToWindow();
            }
        }
        ViewGroup parent = null;
        int index = 0;
        // A detached view is drawn while temporarily hosted in the scene root's overlay.
        if (ENABLED_OVERLAY && needUseScene) {
            if (sceneRootAttached) {
                // Adding the view to the overlay takes it out of its parent, so the parent and
                // child index are saved first to reinsert it afterwards.
                parent = (ViewGroup) view.getParent();
                index = parent.indexOfChild(view);
                sceneRoot.getOverlay().add(view);
            } else {
                // When both the view and the scene root are detached, nothing can host the
                // drawing, so no bitmap is made.
                return null;
            }
        }
        int bitmapWidth = Math.round(bounds.width());
        int bitmapHeight = Math.round(bounds.height());
        Bitmap bitmap = null;
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            // Limit the snapshot to about one megapixel.
            float scale = Math.min(1f, (1024f * 1024f) / (bitmapWidth * bitmapHeight));
            // For 2048 by 1024 bounds the product is 2097152 pixels, which gives a scale of 0.5
            // and a 1024 by 512 bitmap. Areas of 1048576 pixels or less keep a scale of 1.
            bitmapWidth = Math.round(bitmapWidth * scale);
            bitmapHeight = Math.round(bitmapHeight * scale);
            // Moves the bounds' top-left corner to the bitmap origin, then applies the same scale
            // so the drawing fits the reduced bitmap.
            matrix.postTranslate(-bounds.left, -bounds.top);
            matrix.postScale(scale, scale);
            if (PICTURE_SUPPORTED) {
                Picture picture = new Picture();
                Canvas pictureCanvas = picture.beginRecording(bitmapWidth, bitmapHeight);
                pictureCanvas.concat(matrix);
                view.draw(pictureCanvas);
                picture.endRecording();
                bitmap = Bitmap.createBitmap(picture);
            } else {
                bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                Canvas bitmapCanvas = new Canvas(bitmap);
                bitmapCanvas.concat(matrix);
                view.draw(bitmapCanvas);
            }
        }
        // Also runs when the bounds were empty and nothing was drawn, so a view moved into the
        // overlay still returns to its parent.
        if (ENABLED_OVERLAY && needUseScene) {
            sceneRoot.getOverlay().remove(view);
            parent.addView(view, index);
        }
        return bitmap;
    }

    static Animator mergeAnimators(Animator animator1, Animator animator2) {
        // Returns whichever animator is non-null, or null when both are null. When both are
        // present it returns an AnimatorSet that plays them together.
        if (animator1 == null) {
            return animator2;
        } else if (animator2 == null) {
            return animator1;
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator2);
            return animatorSet;
        }
    }

}
