/*
 * Builds Toasts through Toast.makeText. success, error, info and warning all return the same plain
 * Toast, so the kind of message changes nothing on screen. None of these methods calls show; each
 * caller must call it.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

/** Toasts for each kind of message; each returns the Toast for the caller to show. */
public class ToastUtils {
    /**
     * duration goes to Toast.makeText unchanged, for example Toast.LENGTH_LONG.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast success(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toast error(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toast info(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toast warning(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }
}
