/*
 * Binds the fragment_my_space layout, a FrameLayout root with twelve required children. They are
 * grouped by id into Continue, MoviesFav and SeriesFav sets, each with a parent layout, a clear
 * layout and a RecyclerView, plus an empty-state image, a parent linear layout and a
 * SwipeRefreshLayout. inflate builds the tree and hands it to bind. bind resolves the children in
 * order and either builds the binding or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ds.playweb.R;
import androidx.viewbinding.ViewBindings;

public final class MySpaceFragmentBinding {
  private final FrameLayout rootView;

  public final LinearLayout continueClearLayout;

  public final LinearLayout continueParentLayout;

  public final RecyclerView continueRecycler;

  public final ImageView emptyImage;

  public final LinearLayout moviesFavClearLayout;

  public final LinearLayout moviesFavParentLayout;

  public final RecyclerView moviesFavRecycler;

  public final LinearLayout fYParentLinear;

  public final SwipeRefreshLayout refreshLayout;

  public final LinearLayout seriesFavClearLayout;

  public final LinearLayout seriesFavParentLayout;

  public final RecyclerView seriesFavRecycler;

  /**
   * Parameters keep the id-derived names, while most fields use shorter ones: fYContinueRecy
   * becomes continueRecycler, fYRefreshSwipe becomes refreshLayout and fYEmptyImg becomes
   * emptyImage. Only fYParentLinear keeps its name, so match arguments by position, not by name.
   */
  private MySpaceFragmentBinding(final FrameLayout rootView,
      final LinearLayout fYContinueClearLinear,
      final LinearLayout fYContinueParentLinear,
      final RecyclerView fYContinueRecy, final ImageView fYEmptyImg,
      final LinearLayout fYMoviesFavClearLinear,
      final LinearLayout fYMoviesFavParentLinear,
      final RecyclerView fYMoviesFavRecy, final LinearLayout fYParentLinear,
      final SwipeRefreshLayout fYRefreshSwipe,
      final LinearLayout fYSeriesFavClearLinear,
      final LinearLayout fYSeriesFavParentLinear,
      final RecyclerView fYSeriesFavRecy) {
    this.rootView = rootView;
    this.continueClearLayout = fYContinueClearLinear;
    this.continueParentLayout = fYContinueParentLinear;
    this.continueRecycler = fYContinueRecy;
    this.emptyImage = fYEmptyImg;
    this.moviesFavClearLayout = fYMoviesFavClearLinear;
    this.moviesFavParentLayout = fYMoviesFavParentLinear;
    this.moviesFavRecycler = fYMoviesFavRecy;
    this.fYParentLinear = fYParentLinear;
    this.refreshLayout = fYRefreshSwipe;
    this.seriesFavClearLayout = fYSeriesFavClearLinear;
    this.seriesFavParentLayout = fYSeriesFavParentLinear;
    this.seriesFavRecycler = fYSeriesFavRecy;
  }

  /**
   * Returns the FrameLayout that bind cast from the inflated view.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This class has only this three-argument form; callers without a parent pass null with
   * attachToParent false. Attach is forced to false so inflate returns the fragment root itself,
   * which is then added by hand when requested. A null parent with attachToParent true throws
   * NullPointerException at addView.
   */
  public static MySpaceFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding with all twelve views non-null, or throws; it never returns null.
   */
  public static MySpaceFragmentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The labeled block's breaks leave id at the failing id. If fY_Empty_img is missing, for
      // instance, the three Continue lookups pass and the message names fY_Empty_img.
      id = R.id.fY_ContinueClear_linear;
      LinearLayout fYContinueClearLinear = ViewBindings.findChildViewById(rootView, id);
      if (fYContinueClearLinear == null) {
        break missingId;
      }

      id = R.id.fY_ContinueParent_linear;
      LinearLayout fYContinueParentLinear = ViewBindings.findChildViewById(rootView, id);
      if (fYContinueParentLinear == null) {
        break missingId;
      }

      id = R.id.fY_Continue_recy;
      RecyclerView fYContinueRecy = ViewBindings.findChildViewById(rootView, id);
      if (fYContinueRecy == null) {
        break missingId;
      }

      id = R.id.fY_Empty_img;
      ImageView fYEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (fYEmptyImg == null) {
        break missingId;
      }

      id = R.id.fY_MoviesFavClear_linear;
      LinearLayout fYMoviesFavClearLinear = ViewBindings.findChildViewById(rootView, id);
      if (fYMoviesFavClearLinear == null) {
        break missingId;
      }

      id = R.id.fY_MoviesFavParent_linear;
      LinearLayout fYMoviesFavParentLinear = ViewBindings.findChildViewById(rootView, id);
      if (fYMoviesFavParentLinear == null) {
        break missingId;
      }

      id = R.id.fY_MoviesFav_recy;
      RecyclerView fYMoviesFavRecy = ViewBindings.findChildViewById(rootView, id);
      if (fYMoviesFavRecy == null) {
        break missingId;
      }

      id = R.id.fY_Parent_linear;
      LinearLayout fYParentLinear = ViewBindings.findChildViewById(rootView, id);
      if (fYParentLinear == null) {
        break missingId;
      }

      id = R.id.fY_Refresh_swipe;
      // Typed as SwipeRefreshLayout, so a layout that declares another class under this id throws
      // ClassCastException here instead of the missing-view error.
      SwipeRefreshLayout fYRefreshSwipe = ViewBindings.findChildViewById(rootView, id);
      if (fYRefreshSwipe == null) {
        break missingId;
      }

      id = R.id.fY_SeriesFavClear_linear;
      LinearLayout fYSeriesFavClearLinear = ViewBindings.findChildViewById(rootView, id);
      if (fYSeriesFavClearLinear == null) {
        break missingId;
      }

      id = R.id.fY_SeriesFavParent_linear;
      LinearLayout fYSeriesFavParentLinear = ViewBindings.findChildViewById(rootView, id);
      if (fYSeriesFavParentLinear == null) {
        break missingId;
      }

      id = R.id.fY_SeriesFav_recy;
      RecyclerView fYSeriesFavRecy = ViewBindings.findChildViewById(rootView, id);
      if (fYSeriesFavRecy == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, matching getRoot's return type.
      return new MySpaceFragmentBinding((FrameLayout) rootView, fYContinueClearLinear,
          fYContinueParentLinear, fYContinueRecy, fYEmptyImg, fYMoviesFavClearLinear,
          fYMoviesFavParentLinear, fYMoviesFavRecy, fYParentLinear, fYRefreshSwipe,
          fYSeriesFavClearLinear, fYSeriesFavParentLinear, fYSeriesFavRecy);
    }
    // Reached only through a break; getResourceName converts the failing id to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
