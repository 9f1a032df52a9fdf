/*
 * Draws a drawable resource into a bitmap at its intrinsic size and saves it as a PNG named after
 * the title in the cache folder. It then opens a chooser that sends the text together with a
 * content URI for that file, and returns the file.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shares a text with an image: the drawable is written to a PNG in the cache, which the caller deletes later. */
public class ShareHelper {

    public static File shareImage(Activity activity, int drawableRes, String text, String title) {
        Drawable drawable = ContextCompat.getDrawable(activity, drawableRes);
        // A drawable without an intrinsic size, such as a plain colour reporting -1, makes
        // createBitmap throw, because both sizes must be positive.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        File file = new File(activity.getCacheDir(), title + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write failure nothing is shared and the caller gets null instead of a file to
            // delete.
            return null;
        }
        // The authority is the package name plus .provider. It must match a FileProvider whose
        // paths include the cache folder, or getUriForFile throws; the read grant lets the
        // receiving app open the URI.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
        return file;
    }
}
