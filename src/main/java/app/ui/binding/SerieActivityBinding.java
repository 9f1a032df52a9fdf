/*
 * Holds typed references to the views of the activity_serie layout, whose root is a
 * ConstraintLayout, so screen code reads fields instead of calling findViewById. inflate builds
 * the view tree and passes its root to bind. bind looks up 32 required views in a fixed order and
 * only then calls the private constructor. A missing id ends the lookups at that point with a
 * NullPointerException naming it, so a returned binding has every field non-null. All fields are
 * final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ds.playweb.R;

import androidx.viewbinding.ViewBindings;

public final class SerieActivityBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
   * the root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * activitySerie is a ScrollView found below the root, not the root itself, because the lookup
   * never matches rootView.
   */
  @NonNull
  public final ScrollView activitySerie;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewMyList;

  @NonNull
  public final LinearLayout linearLayoutAds;

  @NonNull
  public final LinearLayout linearLayoutCast;

  @NonNull
  public final LinearLayout linearLayoutImdbRating;

  @NonNull
  public final LinearLayout linearLayoutMyList;

  @NonNull
  public final LinearLayout linearLayoutRating;

  @NonNull
  public final LinearLayout linearLayoutReport;

  @NonNull
  public final LinearLayout linearLayoutSeasons;

  @NonNull
  public final LinearLayout linearLayoutShare;

  @NonNull
  public final LinearLayout linearLayoutTrailer;

  @NonNull
  public final LinearLayout linearLayoutTrailerClicked;

  @NonNull
  public final ProgressBar progressBarMyList;

  @NonNull
  public final ProgressBar progressCharger;

  @NonNull
  public final AppCompatRatingBar ratingBarRating;

  @NonNull
  public final RecyclerView recycleViewActivityCast;

  @NonNull
  public final RecyclerView recycleViewActivityEpisodes;

  @NonNull
  public final RecyclerView recycleViewGenres;

  @NonNull
  public final RelativeLayout relativeLayoutController;

  @NonNull
  public final RelativeLayout relativeLayoutErrorCharger;

  @NonNull
  public final AppCompatSpinner spinnerSeasonList;

  @NonNull
  public final TextView textViewClassification;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewImdbRating;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewYear;

  @NonNull
  public final TextView textViewMyListTxt;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives views that bind has already found and null-checked. The constructor does no lookups
   * or checks of its own, and it stays private so that every instance goes through bind.
   */
  private SerieActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView activitySerie, @NonNull ImageView imageViewBackground,
      @NonNull ImageView imageViewCover, @NonNull ImageView imageViewMyList,
      @NonNull LinearLayout linearLayoutAds, @NonNull LinearLayout linearLayoutCast,
      @NonNull LinearLayout linearLayoutImdbRating, @NonNull LinearLayout linearLayoutMyList,
      @NonNull LinearLayout linearLayoutRating, @NonNull LinearLayout linearLayoutReport,
      @NonNull LinearLayout linearLayoutSeasons, @NonNull LinearLayout linearLayoutShare,
      @NonNull LinearLayout linearLayoutTrailer,
      @NonNull LinearLayout linearLayoutTrailerClicked, @NonNull ProgressBar progressBarMyList,
      @NonNull ProgressBar progressCharger, @NonNull AppCompatRatingBar ratingBarRating,
      @NonNull RecyclerView recycleViewActivityCast,
      @NonNull RecyclerView recycleViewActivityEpisodes,
      @NonNull RecyclerView recycleViewGenres, @NonNull RelativeLayout relativeLayoutController,
      @NonNull RelativeLayout relativeLayoutErrorCharger,
      @NonNull AppCompatSpinner spinnerSeasonList, @NonNull TextView textViewClassification,
      @NonNull TextView textViewDescription, @NonNull TextView textViewDuration,
      @NonNull TextView textViewImdbRating, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle, @NonNull TextView textViewYear,
      @NonNull TextView textviewMyListTxt, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activitySerie = activitySerie;
    this.imageViewBackground = imageViewBackground;
    this.imageViewCover = imageViewCover;
    this.imageViewMyList = imageViewMyList;
    this.linearLayoutAds = linearLayoutAds;
    this.linearLayoutCast = linearLayoutCast;
    this.linearLayoutImdbRating = linearLayoutImdbRating;
    this.linearLayoutMyList = linearLayoutMyList;
    this.linearLayoutRating = linearLayoutRating;
    this.linearLayoutReport = linearLayoutReport;
    this.linearLayoutSeasons = linearLayoutSeasons;
    this.linearLayoutShare = linearLayoutShare;
    this.linearLayoutTrailer = linearLayoutTrailer;
    this.linearLayoutTrailerClicked = linearLayoutTrailerClicked;
    this.progressBarMyList = progressBarMyList;
    this.progressCharger = progressCharger;
    this.ratingBarRating = ratingBarRating;
    this.recycleViewActivityCast = recycleViewActivityCast;
    this.recycleViewActivityEpisodes = recycleViewActivityEpisodes;
    this.recycleViewGenres = recycleViewGenres;
    this.relativeLayoutController = relativeLayoutController;
    this.relativeLayoutErrorCharger = relativeLayoutErrorCharger;
    this.spinnerSeasonList = spinnerSeasonList;
    this.textViewClassification = textViewClassification;
    this.textViewDescription = textViewDescription;
    this.textViewDuration = textViewDuration;
    this.textViewImdbRating = textViewImdbRating;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
    this.textViewYear = textViewYear;
    // The parameter is spelled textviewMyListTxt, after the layout id textview_my_list_txt, while
    // the field is textViewMyListTxt. Both refer to the same view, so a rename must follow both
    // spellings.
    this.textViewMyListTxt = textviewMyListTxt;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind, for the caller to show or attach.
    return rootView;
  }

  @NonNull
  public static SerieActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the layout_ attributes on the root tag because they
    // have nothing to resolve against. The container the root is later added to supplies its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerieActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater builds layout params for the root. Attach is
    // always false, so adding happens below instead. Setting attachToParent to true requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_serie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind finds the same views whether or not the root was just added to a parent, since it
    // searches only beneath the root.
    return bind(root);
  }

  @NonNull
  public static SerieActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing one
    int id;
    // Labeled block: every miss breaks out to the code after it. The return at its end is the only
    // way a success leaves, so the code after the block runs only when a view is absent.
    missingId: {
      id = R.id.activity_Serie;
      // Each lookup assumes the layout puts its id on a view of this type. A mismatch throws
      // ClassCastException rather than the missing-view error below.
      ScrollView activitySerie = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null. When several ids are absent, the error names the earliest
      // in this sequence, so activity_Serie is reported before any other.
      if (activitySerie == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      // ViewBindings.findChildViewById searches the root's children and their descendants but
      // never the root itself. An id placed on the root tag would therefore count as missing.
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.image_view_my_list;
      ImageView imageViewMyList = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMyList == null) {
        break missingId;
      }

      // The ten LinearLayout lookups run in id-name order. That order only decides which id a
      // failure reports, not whether bind succeeds.
      id = R.id.linear_layout_ads;
      LinearLayout linearLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAds == null) {
        break missingId;
      }

      id = R.id.linear_layout_cast;
      LinearLayout linearLayoutCast = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCast == null) {
        break missingId;
      }

      id = R.id.linear_layout_imdb_rating;
      LinearLayout linearLayoutImdbRating = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutImdbRating == null) {
        break missingId;
      }

      id = R.id.linear_layout_my_list;
      LinearLayout linearLayoutMyList = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMyList == null) {
        break missingId;
      }

      id = R.id.linear_layout_rating;
      LinearLayout linearLayoutRating = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRating == null) {
        break missingId;
      }

      id = R.id.linear_layout_report;
      LinearLayout linearLayoutReport = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutReport == null) {
        break missingId;
      }

      id = R.id.linear_layout_seasons;
      LinearLayout linearLayoutSeasons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSeasons == null) {
        break missingId;
      }

      id = R.id.linear_layout_share;
      LinearLayout linearLayoutShare = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutShare == null) {
        break missingId;
      }

      id = R.id.linear_layout_trailer;
      LinearLayout linearLayoutTrailer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTrailer == null) {
        break missingId;
      }

      id = R.id.linear_layout_trailer_clicked;
      LinearLayout linearLayoutTrailerClicked = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTrailerClicked == null) {
        break missingId;
      }

      id = R.id.progress_bar_my_list;
      ProgressBar progressBarMyList = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMyList == null) {
        break missingId;
      }

      // progressCharger and progress_bar_my_list are two distinct required ids. Renaming either
      // one in the layout needs the matching line here to change, or bind throws.
      id = R.id.progressCharger;
      ProgressBar progressCharger = ViewBindings.findChildViewById(rootView, id);
      if (progressCharger == null) {
        break missingId;
      }

      id = R.id.rating_bar_rating;
      AppCompatRatingBar ratingBarRating = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarRating == null) {
        break missingId;
      }

      id = R.id.recycle_view_activity_cast;
      RecyclerView recycleViewActivityCast = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewActivityCast == null) {
        break missingId;
      }

      id = R.id.recycle_view_activity_episodes;
      RecyclerView recycleViewActivityEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewActivityEpisodes == null) {
        break missingId;
      }

      id = R.id.recycle_view_genres;
      RecyclerView recycleViewGenres = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewGenres == null) {
        break missingId;
      }

      id = R.id.relative_layout_controller;
      RelativeLayout relativeLayoutController = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutController == null) {
        break missingId;
      }

      id = R.id.relative_layout_error_charger;
      RelativeLayout relativeLayoutErrorCharger = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutErrorCharger == null) {
        break missingId;
      }

      id = R.id.spinner_season_list;
      AppCompatSpinner spinnerSeasonList = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSeasonList == null) {
        break missingId;
      }

      id = R.id.text_view_classification;
      TextView textViewClassification = ViewBindings.findChildViewById(rootView, id);
      if (textViewClassification == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_duration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.text_view_imdb_rating;
      TextView textViewImdbRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewImdbRating == null) {
        break missingId;
      }

      id = R.id.text_view_sub_title;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_year;
      TextView textViewYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewYear == null) {
        break missingId;
      }

      // Uses the id exactly as the layout spells it, textview_my_list_txt, unlike the text_view_
      // prefix of the ids above.
      id = R.id.textview_my_list_txt;
      TextView textviewMyListTxt = ViewBindings.findChildViewById(rootView, id);
      if (textviewMyListTxt == null) {
        break missingId;
      }

      // toolbar is the last check, so reaching the return means all 32 lookups found a view.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top tag is a ConstraintLayout or a subclass. Any other
      // root throws ClassCastException here, after all the child lookups have passed.
      return new SerieActivityBinding((ConstraintLayout) rootView, activitySerie,
          imageViewBackground, imageViewCover, imageViewMyList, linearLayoutAds, linearLayoutCast,
          linearLayoutImdbRating, linearLayoutMyList, linearLayoutRating, linearLayoutReport,
          linearLayoutSeasons, linearLayoutShare, linearLayoutTrailer, linearLayoutTrailerClicked,
          progressBarMyList, progressCharger, ratingBarRating, recycleViewActivityCast,
          recycleViewActivityEpisodes, recycleViewGenres, relativeLayoutController,
          relativeLayoutErrorCharger, spinnerSeasonList, textViewClassification,
          textViewDescription, textViewDuration, textViewImdbRating, textViewSubTitle,
          textViewTitle, textViewYear, textviewMyListTxt, toolbar);
    }
    // id still holds the value from the lookup that failed. getResourceName turns it into a
    // package:type/entry string, so a missing toolbar gives a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins that name to a fixed prefix, so the log shows which layout view is absent
    // without a debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
