package app.ui.view;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds a view by id among the root's descendants (not the root itself); null when absent.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
