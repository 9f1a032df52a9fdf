/*
 * Inflates each data-binding layout the way the app's screens do and checks the generated
 * bindings. For the dialog and player layouts it checks the exposed views and the results of the
 * bound expressions. The player layout gets its control strip bound from the same root and a
 * CastPlayerController as its viewModel before its expressions are run. The last two layouts are
 * checked only for the concrete binding class that DataBindingUtil returns.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import binding.ItemNetworkBindingImpl;
import binding.IncludePlayerControllersBindingImpl;
import com.ds.playweb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    @Test
    public void eachDataBindingLayoutInflatesIntoItsBinding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layouts hold AppCompat widgets, which need an AppCompat theme on the context to
        // inflate.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);

        // As DownloadDialog inflates its layout.
        DialogDsCustomyBinding dialog = DialogDsCustomyBinding.inflate(inflater);
        // The progress view must exist and the root must carry dialog_root, showing that the
        // binding's fields map to the layout's ids.
        assertNotNull(dialog.dialogProgress);
        assertEquals(R.id.dialog_root, dialog.dialogRoot.getId());
        // executePendingBindings runs the bound expressions now instead of on the next frame; the
        // visibility check after it depends on this.
        dialog.executePendingBindings();
        assertEquals(View.VISIBLE, dialog.dialogViewColorText.getVisibility());

        // As PlayerFragment inflates fragment_player, binds the controls and sets its view model.
        VideoPlayerBinding player = DataBindingUtil.inflate(inflater, R.layout.fragment_player, parent, false);
        // bind reads the control views out of the player hierarchy that is already inflated, so
        // both bindings point at the same views.
        ExoCardItemBinding controls = ExoCardItemBinding.bind(player.getRoot());
        app.player.CastPlayerController controller = new app.player.CastPlayerController(activity);
        controller.setControlsLayout(controls.payerPausePlay);
        // setVariable returns true only when the layout declares a variable with that BR id, so
        // this proves fragment_player takes viewModel.
        assertTrue(player.setVariable(com.ds.playweb.BR.viewModel, controller));
        player.executePendingBindings();
        assertEquals(View.GONE, player.progressBar.getVisibility());
        assertEquals(View.VISIBLE, controls.payerPausePlay.getVisibility());

        ViewDataBinding source = DataBindingUtil.inflate(inflater, R.layout.include_player_controllers, parent, false);
        // DataBindingUtil picks the generated class from the layout id, so the type shows which
        // binding each layout maps to.
        assertTrue(source instanceof IncludePlayerControllersBindingImpl);
        ViewDataBinding network = DataBindingUtil.inflate(inflater, R.layout.item_network, parent, false);
        assertTrue(network instanceof ItemNetworkBindingImpl);
    }
}
