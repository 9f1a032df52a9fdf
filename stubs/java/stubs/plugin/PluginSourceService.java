package stubs.plugin;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ds.playweb.ui.activities.SourcesActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the plug-in app's source service that SourcesActivity binds (another app, reached
 * with Messenger messages). To 6500 {LIST: JSON list of page URLs, TYPE} it replies on replyTo
 * with 6500 (arg1 = number of sources found), then one 6800 {SOURCE: StreamSource JSON} for each
 * source it computes from a page URL: a fast mp4, an m3u8 and an embed, titled with the page's
 * host. No page URLs: no sources.
 * install(Application) puts it in the Robolectric host: the plug-in package as installed and this
 * service bound under the component name SourcesActivity computes at run time.
 */
public class PluginSourceService extends Service {
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
        List<String> pages = new Gson().fromJson(msg.getData().getString("LIST"), new TypeToken<List<String>>() {}.getType());
        List<String> sources = new ArrayList<>();
        for (String page : pages) {
            sources.add(source(page, "mp4", page + "/video.mp4", "1080p", "1.2 GB", true));
            sources.add(source(page, "m3u8", page + "/index.m3u8", "720p", "", false));
            sources.add(source(page, "embed", page + "/embed", "", "", false));
        }
        try {
            msg.replyTo.send(Message.obtain(null, 6500, sources.size(), 0));
            for (String source : sources) {
                Message reply = Message.obtain(null, 6800);
                Bundle data = new Bundle();
                data.putString("SOURCE", source);
                reply.setData(data);
                msg.replyTo.send(reply);
            }
        } catch (RemoteException ignored) {
        }
        return true;
    }));

    private static String source(String page, String type, String url, String quality, String size, boolean fast) {
        JsonObject source = new JsonObject();
        source.addProperty("title", Uri.parse(page).getHost());
        source.addProperty("type", type);
        source.addProperty("url", url);
        source.addProperty("quality", quality);
        source.addProperty("size", size);
        source.addProperty("fast", fast);
        return source.toString();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /** Installs the plug-in in the Robolectric host (call on the main thread of a Robolectric run). */
    public static void install(Application app) throws Exception {
        Field field = SourcesActivity.class.getDeclaredField("serviceClassName");
        field.setAccessible(true);
        ComponentName name = new ComponentName(SourcesActivity.PLUGIN_PACKAGE, (String) field.get(new SourcesActivity()));
        Class<?> shadow = Class.forName("org.robolectric.shadow.api.Shadow");
        Object host = shadow.getMethod("extract", Object.class).invoke(null, app);
        host.getClass().getMethod("setComponentNameAndServiceForBindServiceForIntent", Intent.class, ComponentName.class, IBinder.class)
                .invoke(host, new Intent().setComponent(name), name, new PluginSourceService().onBind(null));
        Object packages = shadow.getMethod("extract", Object.class).invoke(null, app.getPackageManager());
        packages.getClass().getMethod("addPackage", String.class).invoke(packages, SourcesActivity.PLUGIN_PACKAGE);
    }
}
