/*
 * Binds the dialog_mini_play layout to seventeen typed child views under a RelativeLayout root.
 * inflate builds the view tree, adds it to a parent only when asked, and then passes it to bind.
 * bind checks each required child in a fixed order and either builds the binding or throws, naming
 * the first absent id. getRoot returns that same root, so the caller can install it wherever the
 * dialog needs it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.ds.playweb.R;
import androidx.viewbinding.ViewBindings;

public final class MiniPlayDialogBinding {
  private final RelativeLayout rootView;

  /**
   * Named after the id R.id.LinearLayout, which is also its type's name; Java tells the two apart
   * by context, so the type still resolves in the declarations.
   */
  public final LinearLayout LinearLayout;

  public final ImageView btClose;

  public final FrameLayout framlayoutMediaEnded;

  public final LinearLayout leftInfo;

  public final TextView mPDate;

  public final TextView mPDescript;

  public final Button mPEpisodePlay;

  public final ImageView mPImage;

  public final AppCompatRatingBar mPRating;

  public final LinearLayout mPRatingParent;

  public final LinearLayout mPResumeParent;

  public final ProgressBar mPResumeProgres;

  public final LinearLayout mPResumeProgresParent;

  public final TextView mPResumeRemaning;

  public final TextView mPTitle;

  public final TextView mPTitleSerie;

  public final TextView mpName;

  private MiniPlayDialogBinding(final RelativeLayout rootView,
      final LinearLayout LinearLayout, final ImageView btClose,
      final FrameLayout framlayoutMediaEnded, final LinearLayout leftInfo,
      final TextView mPDate, final TextView mPDescript,
      final Button mPEpisodePlay, final ImageView mPImage,
      final AppCompatRatingBar mPRating, final LinearLayout mPRatingParent,
      final LinearLayout mPResumeParent, final ProgressBar mPResumeProgres,
      final LinearLayout mPResumeProgresParent, final TextView mPResumeRemaning,
      final TextView mPTitle, final TextView mPTitleSerie,
      final TextView mpName) {
    this.rootView = rootView;
    this.LinearLayout = LinearLayout;
    this.btClose = btClose;
    this.framlayoutMediaEnded = framlayoutMediaEnded;
    this.leftInfo = leftInfo;
    this.mPDate = mPDate;
    this.mPDescript = mPDescript;
    this.mPEpisodePlay = mPEpisodePlay;
    this.mPImage = mPImage;
    this.mPRating = mPRating;
    this.mPRatingParent = mPRatingParent;
    this.mPResumeParent = mPResumeParent;
    this.mPResumeProgres = mPResumeProgres;
    this.mPResumeProgresParent = mPResumeProgresParent;
    this.mPResumeRemaning = mPResumeRemaning;
    this.mPTitle = mPTitle;
    this.mPTitleSerie = mPTitleSerie;
    this.mpName = mpName;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is inflated without any parent's layout
   * parameters applied.
   */
  public static MiniPlayDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so inflate returns the dialog root rather than the
   * parent, and then adds it by hand when asked. parent must be non-null whenever attachToParent
   * is true, or addView throws NullPointerException.
   */
  public static MiniPlayDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mini_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same contract as the other bind methods: it returns a fully filled binding or throws; it never
   * returns null.
   */
  public static MiniPlayDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // If mPRating is absent, the lookups from LinearLayout through mPImage pass, id is left at
    // R.id.mPRating, and the thrown message names mPRating even if later views are also missing.
    missingId: {
      id = R.id.LinearLayout;
      LinearLayout LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout == null) {
        break missingId;
      }

      id = R.id.bt_close;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.framlayout_media_ended;
      FrameLayout framlayoutMediaEnded = ViewBindings.findChildViewById(rootView, id);
      if (framlayoutMediaEnded == null) {
        break missingId;
      }

      id = R.id.left_info;
      LinearLayout leftInfo = ViewBindings.findChildViewById(rootView, id);
      if (leftInfo == null) {
        break missingId;
      }

      id = R.id.mPDate;
      TextView mPDate = ViewBindings.findChildViewById(rootView, id);
      if (mPDate == null) {
        break missingId;
      }

      id = R.id.mPDescript;
      TextView mPDescript = ViewBindings.findChildViewById(rootView, id);
      if (mPDescript == null) {
        break missingId;
      }

      id = R.id.mPEpisodePlay;
      Button mPEpisodePlay = ViewBindings.findChildViewById(rootView, id);
      if (mPEpisodePlay == null) {
        break missingId;
      }

      id = R.id.mPImage;
      ImageView mPImage = ViewBindings.findChildViewById(rootView, id);
      if (mPImage == null) {
        break missingId;
      }

      id = R.id.mPRating;
      AppCompatRatingBar mPRating = ViewBindings.findChildViewById(rootView, id);
      if (mPRating == null) {
        break missingId;
      }

      id = R.id.mPRatingParent;
      LinearLayout mPRatingParent = ViewBindings.findChildViewById(rootView, id);
      if (mPRatingParent == null) {
        break missingId;
      }

      id = R.id.mPResumeParent;
      LinearLayout mPResumeParent = ViewBindings.findChildViewById(rootView, id);
      if (mPResumeParent == null) {
        break missingId;
      }

      id = R.id.mPResumeProgres;
      ProgressBar mPResumeProgres = ViewBindings.findChildViewById(rootView, id);
      if (mPResumeProgres == null) {
        break missingId;
      }

      id = R.id.mPResumeProgresParent;
      LinearLayout mPResumeProgresParent = ViewBindings.findChildViewById(rootView, id);
      if (mPResumeProgresParent == null) {
        break missingId;
      }

      id = R.id.mPResumeRemaning;
      TextView mPResumeRemaning = ViewBindings.findChildViewById(rootView, id);
      if (mPResumeRemaning == null) {
        break missingId;
      }

      id = R.id.mPTitle;
      TextView mPTitle = ViewBindings.findChildViewById(rootView, id);
      if (mPTitle == null) {
        break missingId;
      }

      id = R.id.mPTitleSerie;
      TextView mPTitleSerie = ViewBindings.findChildViewById(rootView, id);
      if (mPTitleSerie == null) {
        break missingId;
      }

      id = R.id.mpName;
      TextView mpName = ViewBindings.findChildViewById(rootView, id);
      if (mpName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, as getRoot's return type
      // assumes.
      return new MiniPlayDialogBinding((RelativeLayout) rootView, LinearLayout, btClose,
          framlayoutMediaEnded, leftInfo, mPDate, mPDescript, mPEpisodePlay, mPImage, mPRating,
          mPRatingParent, mPResumeParent, mPResumeProgres, mPResumeProgresParent,
          mPResumeRemaning, mPTitle, mPTitleSerie, mpName);
    }
    // id still holds the failing lookup's id; getResourceName throws Resources.NotFoundException
    // if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
