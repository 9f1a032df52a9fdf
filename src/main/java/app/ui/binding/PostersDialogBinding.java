/*
 * Binds the dialog_posters layout to eight typed children under a RelativeLayout root: a linear
 * layout, add and back images, a close button, info and title texts, a poster RecyclerView and a
 * progress bar. inflate builds the tree, attaches it only on request and then calls bind. bind
 * either returns a fully filled binding or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.playweb.R;
import androidx.viewbinding.ViewBindings;

public final class PostersDialogBinding {
  private final RelativeLayout rootView;

  public final LinearLayout LinearLayout;

  public final ImageView addButton;

  public final ImageView backButton;

  public final ImageButton closeButton;

  public final TextView infoText;

  public final RecyclerView posterRecycler;

  public final ProgressBar progressBar;

  public final TextView titleText;

  /**
   * Parameters carry the id-derived names and fields the short ones: dPAdd becomes addButton,
   * dPCloseImgBtn becomes closeButton and dPInfoBackAddTxt becomes infoText.
   */
  private PostersDialogBinding(final RelativeLayout rootView,
      final LinearLayout LinearLayout, final ImageView dPAdd,
      final ImageView dPBack, final ImageButton dPCloseImgBtn,
      final TextView dPInfoBackAddTxt, final RecyclerView dPPosterRecy,
      final ProgressBar dPProgress, final TextView dPTitleTxt) {
    this.rootView = rootView;
    this.LinearLayout = LinearLayout;
    this.addButton = dPAdd;
    this.backButton = dPBack;
    this.closeButton = dPCloseImgBtn;
    this.infoText = dPInfoBackAddTxt;
    this.posterRecycler = dPPosterRecy;
    this.progressBar = dPProgress;
    this.titleText = dPTitleTxt;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PostersDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the dialog root; it is added to parent only
   * when attachToParent is true, which then requires a non-null parent.
   */
  public static PostersDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_posters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids from LinearLayout to dP_Title_txt in order; the first one that is absent is the
   * one reported.
   */
  public static PostersDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.LinearLayout;
      LinearLayout LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout == null) {
        break missingId;
      }

      id = R.id.dP_Add;
      ImageView dPAdd = ViewBindings.findChildViewById(rootView, id);
      if (dPAdd == null) {
        break missingId;
      }

      id = R.id.dP_Back;
      ImageView dPBack = ViewBindings.findChildViewById(rootView, id);
      if (dPBack == null) {
        break missingId;
      }

      // The field type is ImageButton, so declaring this id as a plain ImageView in the layout
      // makes the assignment throw ClassCastException.
      id = R.id.dP_Close_imgBtn;
      ImageButton dPCloseImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (dPCloseImgBtn == null) {
        break missingId;
      }

      id = R.id.dP_InfoBack_Add_txt;
      TextView dPInfoBackAddTxt = ViewBindings.findChildViewById(rootView, id);
      if (dPInfoBackAddTxt == null) {
        break missingId;
      }

      id = R.id.dP_Poster_recy;
      RecyclerView dPPosterRecy = ViewBindings.findChildViewById(rootView, id);
      if (dPPosterRecy == null) {
        break missingId;
      }

      id = R.id.dP_Progress;
      ProgressBar dPProgress = ViewBindings.findChildViewById(rootView, id);
      if (dPProgress == null) {
        break missingId;
      }

      id = R.id.dP_Title_txt;
      TextView dPTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (dPTitleTxt == null) {
        break missingId;
      }

      return new PostersDialogBinding((RelativeLayout) rootView, LinearLayout, dPAdd, dPBack,
          dPCloseImgBtn, dPInfoBackAddTxt, dPPosterRecy, dPProgress, dPTitleTxt);
    }
    // id holds the failing lookup's id, which getResourceName turns into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
