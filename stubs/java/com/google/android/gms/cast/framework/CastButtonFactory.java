// Stand-in for the Cast SDK's com.google.android.gms.cast.framework.CastButtonFactory. The route chooser
// the buttons open is not modelled: the stand-in receiver is reached through SessionManager.startSession.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.mediarouter.app.MediaRouteButton;

public class CastButtonFactory {
    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuResourceId + ".");
        }
        return item;
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
    }
}
