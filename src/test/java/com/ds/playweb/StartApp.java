/*
 * Runs the app from its splash activity with the repository server on port 8765 and the plug-in
 * source service installed. It drains the main looper until the splash finishes, then builds the
 * activity the splash started. The reached screen's visible text, and that of a dialog showing
 * over it, is printed depth-first. The decor view is drawn into a bitmap with the dialog centred
 * on top and saved as a PNG. The server is stopped in finally even when a step throws.
 */
package com.ds.playweb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ds.playweb.ui.activities.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.squareup.picasso.PicassoProvider;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.plugin.PluginSourceService;
import stubs.repo.RepoServer;

/**
 * The start command (README): `mvn -B -q test -Dtest=StartApp`. Runs the app from MyApplication and
 * its launcher as a user opens it, with the stand-in repository server on loopback port 8765 and the
 * plug-in's source service installed, then
 * prints the visible text of the screen reached and writes its picture to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A fixed port is used rather than port 0, because the app is run as it starts and is not
        // pointed at a chosen port here.
        HttpServer server = RepoServer.start(new File("target/repo"), 8765, RepoServer.TOKEN);
        PluginSourceService.install(RuntimeEnvironment.getApplication());
        // Android creates the manifest's providers at start; the host does so only on first use.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ds.playweb.com.squareup.picasso");
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Up to 1000 rounds of 20 ms, about 20 seconds, for the splash to finish.
            for (int i = 0; i < 1000 && !screen.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // When the splash started nothing, the splash itself is the screen that gets printed
            // and drawn.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // The intent's component class name is loaded so the next activity is built and
                // set up with the same intent the app sent.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            shadowOf(Looper.getMainLooper()).idle();
            View root = screen.getWindow().getDecorView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog that is still showing is printed and drawn.
            View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            printText(root);
            if (top != null) printText(top);
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            root.draw(canvas);
            if (top != null) {
                // Shifting by half the size difference centres the dialog's window over the
                // screen, as a dialog appears.
                canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/start.png");
        } finally {
            server.stop(0);
        }
    }

    private static void printText(View view) {
        // A hidden view hides its whole subtree, so the walk stops there.
        if (!view.isShown()) return;
        // Only TextViews with non-empty text are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printText(((ViewGroup) view).getChildAt(i));
        }
    }
}
