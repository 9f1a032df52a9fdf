/*
 * Looks up the views of one continue-watching card once, when the card is inflated, and exposes
 * them as final fields, so adapter code reaches them without calling findViewById again. inflate
 * always inflates with attachToParent set to false and adds the root itself when asked, so in both
 * cases the LayoutParams come from the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ds.playweb.R;

/**
 * View binding of item_continue, one "continue watching" card.
 */
public final class ContinueItemBinding {
  private final View rootView;

  public final TextView badge;

  public final TextView label;

  public final LinearLayout titleArea;

  public final TextView title;

  public final ProgressBar progress;

  public final ImageView poster;

  public final ImageView detailButton;

  /**
   * findViewById returns null for an id the layout does not contain, and this constructor does not
   * check for that.
   */
  private ContinueItemBinding(View rootView) {
    this.rootView = rootView;
    badge = rootView.findViewById(R.id.iC_badge_txt);
    label = rootView.findViewById(R.id.iC_label_txt);
    titleArea = rootView.findViewById(R.id.iC_titleArea_linear);
    title = rootView.findViewById(R.id.iC_title_txt);
    progress = rootView.findViewById(R.id.iC_progress_bar);
    poster = rootView.findViewById(R.id.iC_poster_img);
    detailButton = rootView.findViewById(R.id.iC_detail_img);
  }

  public View getRoot() {
    return rootView;
  }

  public static ContinueItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for the parent's type without
    // attaching the view. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_continue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ContinueItemBinding(root);
  }
}
