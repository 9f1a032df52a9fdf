/*
 * Collects a bitmap, a radius (25 unless set) and a threading choice. into then either renders the
 * blur on the calling thread, or renders it on the disk-IO executor and posts the result to the
 * main thread. blur works on a new quarter-size ARGB_8888 copy, so the source bitmap is left as it
 * is and the result is smaller than the source.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.data.AppExecutors;

/**
 * Puts a blurred copy of a bitmap into an ImageView: with(ctx).from(bitmap).radius(r).async(b).into(view).
 * The bitmap is scaled down by 4 and box-blurred (three horizontal and vertical passes of radius r/4).
 */
public class BlurBuilder {

    private Bitmap source;
    private float radius = 25.0F;
    private boolean async;

    private BlurBuilder() {
    }

    /**
     * The context is not kept or used.
     */
    public static BlurBuilder with(Context context) {
        return new BlurBuilder();
    }

    public BlurBuilder from(Bitmap bitmap) {
        this.source = bitmap;
        return this;
    }

    public BlurBuilder radius(float radius) {
        this.radius = radius;
        return this;
    }

    public BlurBuilder async(boolean async) {
        this.async = async;
        return this;
    }

    public void into(ImageView imageView) {
        if (!async) {
            imageView.setImageBitmap(blur());
            return;
        }
        // source must be set before into, because blur reads its width and height. The image is
        // set on the main thread because views may only be touched there.
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            Bitmap blurred = blur();
            AppExecutors.getInstance().getMainThread().execute(() -> imageView.setImageBitmap(blurred));
        });
    }

    private Bitmap blur() {
        // Example: a 1080x1920 source becomes 270x480, and the default radius of 25 gives r =
        // round(6.25) = 6, so each window averages up to 13 pixels. Math.max keeps both sizes and
        // r at least 1 for tiny inputs.
        int w = Math.max(1, source.getWidth() / 4), h = Math.max(1, source.getHeight() / 4);
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, Math.round(radius / 4));
        // Repeating the box pass three times in each direction makes the result close to a
        // Gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, w, h, r, 1, w);
            // This call swaps the roles. len is h and step is w, so a line walks down a column,
            // and lines is w with stride 1, so each next line is the next column.
            boxBlur(pixels, h, w, r, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each line of {@code len} pixels (step {@code step}) over a window of 2r+1; lines start {@code stride} apart. */
    private static void boxBlur(int[] px, int len, int lines, int r, int step, int stride) {
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int base = l * stride;
            // The line is copied first, so each average uses the values from before this pass and
            // not pixels this pass has already overwritten.
            for (int i = 0; i < len; i++) line[i] = px[base + i * step];
            for (int i = 0; i < len; i++) {
                int a = 0, rr = 0, g = 0, b = 0, n = 0;
                // Near an edge the window is clipped and n counts only the pixels inside it. For
                // example, at i = 0 with r = 6 the window averages 7 pixels.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = line[k];
                    a += c >>> 24; rr += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
                }
                // Each channel is averaged on its own, integer division rounds down, and the four
                // results are packed back into one ARGB int.
                px[base + i * step] = (a / n) << 24 | (rr / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
