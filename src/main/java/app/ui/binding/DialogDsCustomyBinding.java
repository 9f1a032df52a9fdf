/*
 * Gives the dialog_ds_customy layout an abstract data-binding base with one typed field per dialog
 * view, so callers reach each view through a field instead of a lookup. The static inflate methods
 * inflate the layout unattached and return the binding that the data binding library builds for
 * it. The constructor only stores the thirteen views a subclass has already located. It passes the
 * binding component, the root and the observed-field count up to ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ds.playweb.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

public abstract class DialogDsCustomyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogBannerParent;

  @NonNull
  public final Button dialogBotton1;

  @NonNull
  public final Button dialogBotton2;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final NumberProgressBar dialogProgress;

  /**
   * dialogRoot is a CardView inside the layout. It is not the inflated root, which the subclass
   * keeps separately as a RelativeLayout.
   */
  @NonNull
  public final CardView dialogRoot;

  @NonNull
  public final View dialogSpaceButtons;

  @NonNull
  public final TextView dialogSubtitle;

  @NonNull
  public final TextView dialogTextMessage;

  @NonNull
  public final CardView dialogViewColor;

  @NonNull
  public final View dialogViewColorText;

  /**
   * Subclasses supply the views already cast. The order of the arguments, not their slot in any
   * array, decides which field each one fills.
   */
  protected DialogDsCustomyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dialogBannerParent, Button dialogBotton1, Button dialogBotton2,
      TextView dialogDescription, ImageView dialogIcon, ImageView dialogImage,
      NumberProgressBar dialogProgress, CardView dialogRoot, View dialogSpaceButtons,
      TextView dialogSubtitle, TextView dialogTextMessage, CardView dialogViewColor,
      View dialogViewColorText) {
    // _localFieldCount sizes ViewDataBinding's tracking of observable fields.
    // DialogDsCustomyBindingImpl passes 0 because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBannerParent = dialogBannerParent;
    this.dialogBotton1 = dialogBotton1;
    this.dialogBotton2 = dialogBotton2;
    this.dialogDescription = dialogDescription;
    this.dialogIcon = dialogIcon;
    this.dialogImage = dialogImage;
    this.dialogProgress = dialogProgress;
    this.dialogRoot = dialogRoot;
    this.dialogSpaceButtons = dialogSpaceButtons;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTextMessage = dialogTextMessage;
    this.dialogViewColor = dialogViewColor;
    this.dialogViewColorText = dialogViewColorText;
  }

  @NonNull
  public static DialogDsCustomyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which stays null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDsCustomyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root gets no parent layout params and is
    // added nowhere. The caller must put getRoot() into a dialog or container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ds_customy, null, false, component);
  }
}
