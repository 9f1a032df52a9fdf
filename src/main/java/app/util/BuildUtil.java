/*
 * Reports whether the device runs Android O (API 26) or newer.
 */
package app.util;

import android.os.Build;

public class BuildUtil {

    public static boolean isOreoOrNewer(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

}
