/*
 * Wraps an already inflated player-card layout so callers reach its twenty-three required child
 * views through typed final fields instead of repeated id lookups. Only bind creates an instance.
 * It looks each child up under the given root in a fixed order, stops at the first absent one and
 * throws with that view's resource name; when all are found it hands them to the private
 * constructor. No inflate method exists in this class, so the layout must be inflated elsewhere
 * and passed in, and its root must be a RelativeLayout. Every field is assigned once and never
 * changes afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.mediarouter.app.MediaRouteButton;

import com.ds.playweb.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBindings;

public final class ExoCardItemBinding {
  /**
   * Root passed to bind, stored after the cast to RelativeLayout; this class has no getter for it,
   * so callers keep their own reference to the view they bound.
   */
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.CardAnimationExo, so the field name differs from its id; search the layout
   * for that id, not for the field name.
   */
  public final CardView cardAnimation;

  public final LinearLayout TitleExoLayout;

  public final ImageView closeCardAnimationExo;

  public final TextView descripItemContenido;

  public final ImageView exoDownload;

  public final TextView exoDuration;

  public final ImageView exoPause;

  public final ImageView exoPlay;

  public final TextView exoPosition;

  /**
   * Holds the view found under exo_progress; if the layout declares a different view class there,
   * bind fails at the assignment with ClassCastException instead of reaching this field.
   */
  public final DefaultTimeBar exoProgress;

  public final ImageView exoWebCaster;

  public final ImageView imageViewExoPlayerForward10;

  public final ImageView imageViewExoPlayerReplay10;

  public final ImageView imageViewExoPlayerRotation;

  public final ImageView imageViewExoPlayerServer;

  public final ImageView imageViewRetrocederPlayer;

  public final LinearLayout linearLayoutAds;

  public final MediaRouteButton mediaRouteButton;

  public final RelativeLayout payerPausePlay;

  public final TextView titleItemContenido;

  public final TextView titleItemEpisodio;

  public final TextView titleItemPunto;

  public final TextView yearItemContenido;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each argument is
   * therefore non-null when it is stored.
   */
  private ExoCardItemBinding(final RelativeLayout rootView,
      final CardView cardAnimation, final LinearLayout TitleExoLayout,
      final ImageView closeCardAnimationExo,
      final TextView descripItemContenido, final ImageView exoDownload,
      final TextView exoDuration, final ImageView exoPause,
      final ImageView exoPlay, final TextView exoPosition,
      final DefaultTimeBar exoProgress, final ImageView exoWebCaster,
      final ImageView imageViewExoPlayerForward10,
      final ImageView imageViewExoPlayerReplay10,
      final ImageView imageViewExoPlayerRotation,
      final ImageView imageViewExoPlayerServer,
      final ImageView imageViewRetrocederPlayer,
      final LinearLayout linearLayoutAds,
      final MediaRouteButton mediaRouteButton,
      final RelativeLayout payerPausePlay, final TextView titleItemContenido,
      final TextView titleItemEpisodio, final TextView titleItemPunto,
      final TextView yearItemContenido) {
    this.rootView = rootView;
    this.cardAnimation = cardAnimation;
    this.TitleExoLayout = TitleExoLayout;
    this.closeCardAnimationExo = closeCardAnimationExo;
    this.descripItemContenido = descripItemContenido;
    this.exoDownload = exoDownload;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoWebCaster = exoWebCaster;
    this.imageViewExoPlayerForward10 = imageViewExoPlayerForward10;
    this.imageViewExoPlayerReplay10 = imageViewExoPlayerReplay10;
    this.imageViewExoPlayerRotation = imageViewExoPlayerRotation;
    this.imageViewExoPlayerServer = imageViewExoPlayerServer;
    this.imageViewRetrocederPlayer = imageViewRetrocederPlayer;
    this.linearLayoutAds = linearLayoutAds;
    this.mediaRouteButton = mediaRouteButton;
    this.payerPausePlay = payerPausePlay;
    this.titleItemContenido = titleItemContenido;
    this.titleItemEpisodio = titleItemEpisodio;
    this.titleItemPunto = titleItemPunto;
    this.yearItemContenido = yearItemContenido;
  }

  /**
   * Returns a binding whose every field is non-null, or throws; it never returns null and never
   * builds a partly filled object.
   */
  public static ExoCardItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path,
    // with id still holding the id that failed. For example, if exo_play is absent, the checks
    // from CardAnimationExo through exo_pause pass, id is R.id.exo_play, and the message names
    // exo_play. When two views are missing, only the earlier one in this order is reported.
    missingId: {
      id = R.id.CardAnimationExo;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to the
      // declared type at this assignment, so a view of another class under this id throws
      // ClassCastException rather than the NullPointerException below.
      CardView cardAnimation = ViewBindings.findChildViewById(rootView, id);
      if (cardAnimation == null) {
        break missingId;
      }

      id = R.id.TitleExoLayout;
      LinearLayout TitleExoLayout = ViewBindings.findChildViewById(rootView, id);
      if (TitleExoLayout == null) {
        break missingId;
      }

      id = R.id.closeCardAnimationExo;
      ImageView closeCardAnimationExo = ViewBindings.findChildViewById(rootView, id);
      if (closeCardAnimationExo == null) {
        break missingId;
      }

      id = R.id.descrip_item_contenido;
      TextView descripItemContenido = ViewBindings.findChildViewById(rootView, id);
      if (descripItemContenido == null) {
        break missingId;
      }

      id = R.id.exo_download;
      ImageView exoDownload = ViewBindings.findChildViewById(rootView, id);
      if (exoDownload == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_web_caster;
      ImageView exoWebCaster = ViewBindings.findChildViewById(rootView, id);
      if (exoWebCaster == null) {
        break missingId;
      }

      id = R.id.image_view_exo_player_forward_10;
      ImageView imageViewExoPlayerForward10 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExoPlayerForward10 == null) {
        break missingId;
      }

      id = R.id.image_view_exo_player_replay_10;
      ImageView imageViewExoPlayerReplay10 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExoPlayerReplay10 == null) {
        break missingId;
      }

      id = R.id.image_view_exo_player_rotation;
      ImageView imageViewExoPlayerRotation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExoPlayerRotation == null) {
        break missingId;
      }

      id = R.id.image_view_exo_player_server;
      ImageView imageViewExoPlayerServer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExoPlayerServer == null) {
        break missingId;
      }

      id = R.id.image_view_retroceder_player;
      ImageView imageViewRetrocederPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRetrocederPlayer == null) {
        break missingId;
      }

      id = R.id.linear_layout_ads;
      LinearLayout linearLayoutAds = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAds == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.payer_pause_play;
      RelativeLayout payerPausePlay = ViewBindings.findChildViewById(rootView, id);
      if (payerPausePlay == null) {
        break missingId;
      }

      id = R.id.title_item_contenido;
      TextView titleItemContenido = ViewBindings.findChildViewById(rootView, id);
      if (titleItemContenido == null) {
        break missingId;
      }

      id = R.id.title_item_episodio;
      TextView titleItemEpisodio = ViewBindings.findChildViewById(rootView, id);
      if (titleItemEpisodio == null) {
        break missingId;
      }

      id = R.id.title_item_punto;
      TextView titleItemPunto = ViewBindings.findChildViewById(rootView, id);
      if (titleItemPunto == null) {
        break missingId;
      }

      id = R.id.year_item_contenido;
      TextView yearItemContenido = ViewBindings.findChildViewById(rootView, id);
      if (yearItemContenido == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails here, after
      // all lookups have passed.
      return new ExoCardItemBinding((RelativeLayout) rootView, cardAnimation, TitleExoLayout,
          closeCardAnimationExo, descripItemContenido, exoDownload, exoDuration, exoPause, exoPlay,
          exoPosition, exoProgress, exoWebCaster, imageViewExoPlayerForward10,
          imageViewExoPlayerReplay10, imageViewExoPlayerRotation, imageViewExoPlayerServer,
          imageViewRetrocederPlayer, linearLayoutAds, mediaRouteButton, payerPausePlay,
          titleItemContenido, titleItemEpisodio, titleItemPunto, yearItemContenido);
    }
    // Reached only through a break, so id is the failing id; getResourceName turns it into a
    // package:type/name string and throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
