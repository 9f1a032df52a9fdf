/*
 * Abstract data-binding base for a layout with one image view and one text view, plus a protected
 * CastPlayerController slot for subclasses; the first three constructor arguments go unchanged to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.player.CastPlayerController;

public abstract class ImageTextBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView textView;

  protected CastPlayerController mViewModel;

  protected ImageTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }
}
