/*
 * Abstract data-binding type for the video player layout, exposing its progress bar, a
 * RelativeLayout and the ExoPlayer PlayerView, plus a protected CastPlayerController that
 * implementations assign in setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.player.CastPlayerController;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final RelativeLayout rootLayout;

  public final PlayerView videoView;

  protected CastPlayerController mViewModel;

  protected VideoPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, RelativeLayout rootLayout,
      PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.videoView = videoView;
  }

  /**
   * In VideoPlayerBindingImpl this also registers the controller for change callbacks and
   * schedules a rebind.
   */
  public abstract void setViewModel(CastPlayerController viewModel);
}
