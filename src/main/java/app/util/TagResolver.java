package app.util;

import android.content.Context;

/** Names a component by the app's package and the given tag. */
public class TagResolver {
    public static String resolve(Context context, String tag) {
        return context.getPackageName() + "." + tag;
    }
}
