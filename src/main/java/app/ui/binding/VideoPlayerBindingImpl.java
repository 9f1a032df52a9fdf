/*
 * Keeps the progress bar's visibility in step with CastPlayerController.updateControlsVisibility.
 * Setting a controller, or a change notification from it, sets bits in mDirtyFlags under the
 * object lock and asks for a rebind. executeBindings then takes and clears those bits, and if any
 * of the low three is set it reads the controller. It shows the bar when the controller returns
 * true and hides it with GONE otherwise, including when no controller is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import app.player.CastPlayerController;
import com.ds.playweb.BR;
import com.ds.playweb.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoPlayerBindingImpl extends VideoPlayerBinding {
  /**
   * Assigns ids to slots of the bindings array that mapBindings fills: video_view goes to slot 2
   * and becomes videoView, and relative_layout_subtitles_dialog goes to slot 3 and becomes
   * rootLayout. The constructor reads slot 0 as the root and slot 1 as the progress bar.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.video_view, 2);
    sViewsWithIds.put(R.id.relative_layout_subtitles_dialog, 3);
  }

  private final RelativeLayout mboundView0;

  public VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ProgressBar) bindings[1]
        , (RelativeLayout) bindings[3]
        , (PlayerView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tags mapBindings used to locate these views, so only setRootTag below leaves a
    // tag on the root.
    this.mboundView0.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value of mDirtyFlags with 0x4 and schedules the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the slot that setViewModel registers with updateRegistration(0, ...),
        // so only the controller's notifications arrive here.
        return onChangeViewModel((app.player.CastPlayerController) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(app.player.CastPlayerController ViewModel, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case BR.updateControlsVisibility: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((CastPlayerController) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(CastPlayerController ViewModel) {
    // Registering in slot 0 is what makes the controller's later property changes reach
    // onFieldChange and onChangeViewModel.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the same lock the setters use, so bits set by another
      // thread during this pass survive for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelUpdateControlsVisibility = false;
    app.player.CastPlayerController viewModel = mViewModel;
    int viewModelViewJavaLangObjectNullProgressBarGoneInt0ViewVISIBLEProgressBarGone = 0;

    // For example, a controller whose updateControlsVisibility returns true gives View.VISIBLE;
    // one returning false, or no controller at all, leaves the flag false and gives View.GONE.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.updateControlsVisibility()
          viewModelUpdateControlsVisibility = viewModel.updateControlsVisibility();
        }
        if((dirtyFlags & 0x7L) != 0) {
          if(viewModelUpdateControlsVisibility) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }


        // read viewModel.updateControlsVisibility() ? View.VISIBLE : View.GONE
        viewModelViewJavaLangObjectNullProgressBarGoneInt0ViewVISIBLEProgressBarGone = ((viewModelUpdateControlsVisibility) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.progressBar.setVisibility(viewModelViewJavaLangObjectNullProgressBarGoneInt0ViewVISIBLEProgressBarGone);
    }
  }
  // dirty flags: 0x1 view model changed, 0x2 its field 3 changed, 0x4 full rebind requested
  private long mDirtyFlags = 0xffffffffffffffffL;
}
