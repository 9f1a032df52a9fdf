/*
 * Gives typed access to 15 required views of the activity_settings layout, whose root is a
 * RelativeLayout. inflate creates the tree and hands its root to bind, which looks up each id in
 * turn. If any id is absent, bind stops and throws a NullPointerException carrying that id's
 * resource name. Otherwise it passes all the views and the cast root to the private constructor.
 * Fields are final and set once, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.ds.playweb.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class SettingsActivityBinding {
  /**
   * Private and reached through getRoot. Its type follows from the cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aSeSizePosters;

  @NonNull
  public final ImageView aSeSizePostersAdd;

  @NonNull
  public final ImageView aSeSizePostersDecrease;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout linearLayoutCleaCache;

  @NonNull
  public final LinearLayout linearLayoutContactUs;

  @NonNull
  public final LinearLayout linearLayoutHash;

  @NonNull
  public final LinearLayout linearLayoutPolicyPrivacy;

  @NonNull
  public final RelativeLayout relativeLayoutDialogSourceBackgroundColorPicker;

  @NonNull
  public final RelativeLayout relativeLayoutDialogSourceTextColorPicker;

  @NonNull
  public final Switch switchButtonCheckPlug;

  @NonNull
  public final Switch switchButtonNotification;

  @NonNull
  public final TextView textViewCacheValue;

  @NonNull
  public final TextView textViewVersion;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views in parameter order and checks nothing here, because bind has already rejected
   * nulls before calling it.
   */
  private SettingsActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView aSeSizePosters,
      @NonNull ImageView aSeSizePostersAdd, @NonNull ImageView aSeSizePostersDecrease,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout linearLayoutCleaCache,
      @NonNull LinearLayout linearLayoutContactUs, @NonNull LinearLayout linearLayoutHash,
      @NonNull LinearLayout linearLayoutPolicyPrivacy,
      @NonNull RelativeLayout relativeLayoutDialogSourceBackgroundColorPicker,
      @NonNull RelativeLayout relativeLayoutDialogSourceTextColorPicker,
      @NonNull Switch switchButtonCheckPlug, @NonNull Switch switchButtonNotification,
      @NonNull TextView textViewCacheValue, @NonNull TextView textViewVersion,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aSeSizePosters = aSeSizePosters;
    this.aSeSizePostersAdd = aSeSizePostersAdd;
    this.aSeSizePostersDecrease = aSeSizePostersDecrease;
    this.appBarLayout = appBarLayout;
    this.linearLayoutCleaCache = linearLayoutCleaCache;
    this.linearLayoutContactUs = linearLayoutContactUs;
    this.linearLayoutHash = linearLayoutHash;
    this.linearLayoutPolicyPrivacy = linearLayoutPolicyPrivacy;
    this.relativeLayoutDialogSourceBackgroundColorPicker = relativeLayoutDialogSourceBackgroundColorPicker;
    this.relativeLayoutDialogSourceTextColorPicker = relativeLayoutDialogSourceTextColorPicker;
    this.switchButtonCheckPlug = switchButtonCheckPlug;
    this.switchButtonNotification = switchButtonNotification;
    this.textViewCacheValue = textViewCacheValue;
    this.textViewVersion = textViewVersion;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root carries no layout params derived from a
    // parent until the container it is later added to sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching happens separately
    // below, so setting attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called on the root in both cases, so the lookups do not depend on whether the root
    // was attached.
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing one
    int id;
    // A miss breaks out of this block to the throw below. Only the return at its end leaves on
    // success.
    missingId: {
      id = R.id.aSe_size_posters;
      // findChildViewById looks below rootView, not at it, so an id set on the root tag itself
      // would be reported as missing.
      TextView aSeSizePosters = ViewBindings.findChildViewById(rootView, id);
      if (aSeSizePosters == null) {
        break missingId;
      }

      id = R.id.aSe_size_posters_add;
      ImageView aSeSizePostersAdd = ViewBindings.findChildViewById(rootView, id);
      if (aSeSizePostersAdd == null) {
        break missingId;
      }

      id = R.id.aSe_size_posters_decrease;
      ImageView aSeSizePostersDecrease = ViewBindings.findChildViewById(rootView, id);
      if (aSeSizePostersDecrease == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout_clea_cache;
      LinearLayout linearLayoutCleaCache = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCleaCache == null) {
        break missingId;
      }

      // Ids in this layout mix snake_case and camelCase, as in linearLayout_contact_us and
      // appBarLayout. Each lookup must use the id exactly as the layout declares it.
      id = R.id.linearLayout_contact_us;
      LinearLayout linearLayoutContactUs = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContactUs == null) {
        break missingId;
      }

      id = R.id.linear_layout_hash;
      LinearLayout linearLayoutHash = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHash == null) {
        break missingId;
      }

      id = R.id.linearLayout_policy_privacy;
      LinearLayout linearLayoutPolicyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPolicyPrivacy == null) {
        break missingId;
      }

      id = R.id.relative_layout_dialog_source_background_color_picker;
      RelativeLayout relativeLayoutDialogSourceBackgroundColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutDialogSourceBackgroundColorPicker == null) {
        break missingId;
      }

      id = R.id.relative_layout_dialog_source_text_color_picker;
      RelativeLayout relativeLayoutDialogSourceTextColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutDialogSourceTextColorPicker == null) {
        break missingId;
      }

      id = R.id.switch_button_check_plug;
      // Typed as the framework android.widget.Switch. The layout must declare that type here, or
      // the cast fails.
      Switch switchButtonCheckPlug = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonCheckPlug == null) {
        break missingId;
      }

      id = R.id.switch_button_notification;
      Switch switchButtonNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonNotification == null) {
        break missingId;
      }

      id = R.id.text_view_cache_value;
      TextView textViewCacheValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewCacheValue == null) {
        break missingId;
      }

      id = R.id.text_view_version;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar id also appears in SerieActivityBinding. Each binding searches only beneath
      // its own root, so the two lookups never see each other's view.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout assumes the layout's top tag is a RelativeLayout or a
      // subclass. Otherwise ClassCastException is thrown, after all the lookups have succeeded.
      return new SettingsActivityBinding((RelativeLayout) rootView, aSeSizePosters,
          aSeSizePostersAdd, aSeSizePostersDecrease, appBarLayout, linearLayoutCleaCache,
          linearLayoutContactUs, linearLayoutHash, linearLayoutPolicyPrivacy,
          relativeLayoutDialogSourceBackgroundColorPicker, relativeLayoutDialogSourceTextColorPicker,
          switchButtonCheckPlug, switchButtonNotification, textViewCacheValue, textViewVersion,
          toolbar);
    }
    // id holds the id that failed, not the last one in the sequence. For example, if
    // switch_button_notification is absent, the message names that entry and the three lookups
    // after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
