/*
 * All static methods work on one shared SharedPreferences field that init sets, so init must run
 * on an instance from get(context) before any save or read. save writes the JSON under the key and
 * a type name under key#type. get rebuilds the value from both entries, and delete removes both.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's key-value cache: each value is kept as JSON with its class (for a list, the class of
 * its elements) in SharedPreferences, so it reads back with its types after a restart.
 */
public class CacheStore {
    private static SharedPreferences store;
    private static final Gson gson = new Gson();
    private final Context context;

    private CacheStore(Context context) {
        // The application context is kept so an instance does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static CacheStore get(Context context) {
        return new CacheStore(context);
    }

    public void init() {
        store = context.getSharedPreferences("cache_store", Context.MODE_PRIVATE);
    }

    public static void save(String key, Object value) {
        String type = value.getClass().getName();
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            // Example: a List of Show is stored with type [app.model.Show, and an empty list as
            // [java.lang.Object. A null value, or a null first element, throws on getClass.
            type = "[" + (list.isEmpty() ? Object.class : list.get(0).getClass()).getName();
        }
        store.edit().putString(key, gson.toJson(value)).putString(key + "#type", type).apply();
    }

    public static Object get(String key) {
        String json = store.getString(key, null);
        if (json == null) return null;
        try {
            String type = store.getString(key + "#type", "");
            // A leading [ reads back as an ArrayList of that element class, whatever List type was
            // saved; otherwise the named class itself is used.
            Type t = type.startsWith("[")
                    ? TypeToken.getParameterized(ArrayList.class, Class.forName(type.substring(1))).getType()
                    : Class.forName(type);
            return gson.fromJson(json, t);
        } catch (ClassNotFoundException e) {
            // A type name that names no loadable class reads as a missing entry.
            return null;
        }
    }

    public static Object read(String key) {
        return get(key);
    }

    public static boolean has(String key) {
        // Checks only the value entry, not its #type entry.
        return store.contains(key);
    }

    public static boolean exists(String key) {
        return has(key);
    }

    public static void delete(String key) {
        store.edit().remove(key).remove(key + "#type").apply();
    }

    public static void clear() {
        // Removes every entry of the cache_store file, including any written outside save.
        store.edit().clear().apply();
    }
}
