/*
 * Expanded cast controller screen that adds the app's media route button to the menu and tints the
 * seek bar and status text from a CastStyle. The style is built in applyColorTheme once onCreate
 * has run the superclass setup, so the widgets being tinted already exist.
 */
package com.ds.playweb.cast;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;

import com.ds.playweb.R;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public class ExpandedControlsActivity extends ExpandedControllerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass builds the controller layout, which must happen before applyColorTheme
        // reaches the seek bar and status text view.
        super.onCreate(savedInstanceState);
        applyColorTheme();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The superclass menu is set up first, and the inflated expanded_controller menu then adds
        // its items to the same menu.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.expanded_controller, menu);
        // Wires the media_route_menu_item entry so the framework shows and handles the cast route
        // picker in it.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        return true;
    }

    private void applyColorTheme() {
        // Progress and status text use the yellow resource and the thumb uses white, each read
        // from resources each time the activity is created.
        CastStyle castStyle = new CastStyle.Builder()
                .setProgressColor(getResources().getColor(R.color.yellow))
                .setThumbColor(getResources().getColor(R.color.white))
                .setTextColor(getResources().getColor(R.color.yellow))
                .build();

        if (castStyle != null) {
            // Each colour is applied only when non-zero, so a colour resource whose value is 0,
            // fully transparent black, would leave that part untinted.
            if (castStyle.getProgressColor() != 0) {
                // SRC_ATOP keeps the drawable's shape and alpha and replaces its colour with the
                // tint.
                getSeekBar().getProgressDrawable().setColorFilter(castStyle.getProgressColor(), PorterDuff.Mode.SRC_ATOP);
            }
            if (castStyle.getThumbColor() != 0) {
                getSeekBar().getThumb().setColorFilter(castStyle.getThumbColor(), PorterDuff.Mode.SRC_ATOP);
            }
            if (castStyle.getTextColor() != 0) {
                getStatusTextView().setTextColor(castStyle.getTextColor());
            }
        }
    }
}
