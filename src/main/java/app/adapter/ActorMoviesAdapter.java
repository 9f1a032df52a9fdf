/*
 * Binds a list of Show rows into one RecyclerView. getItemViewType turns each row's priority into
 * one of three view types, onCreateViewHolder inflates the matching layout into a single
 * PosterViewHolder class, and onBindViewHolder either starts an ad load or fills a poster. The
 * adapter keeps the caller's list reference, so removals made by a long press change that list
 * too. Clicks look up their row by its current binding position. Ad rows stay hidden while their
 * ad loads and are shown by the ad listener.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.ds.playweb.R;
import com.ds.playweb.ui.activities.SourcesActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import app.config.AppConstants;
import app.model.Show;
import app.prefs.Preferences;

import java.util.List;

/**
 * Poster grid/strip. A row's Show priority picks its view: 2 and 6 are full-width headers, 4 (AdMob),
 * 5 (MAX) and 8 are native-ad rows, any other is a poster that opens SourcesActivity. In favourites
 * mode a long press removes the poster and tells the FavoriteListener.
 */
public class ActorMoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Used as the Context for ad views and Preferences, and as the activity that starts
	 * SourcesActivity with a scene transition.
	 */
	final Activity activity;
	private final List<Show> items;
	/**
	 * Fixed at construction; a bound poster gets the long-press handler that removes it only when
	 * this is true.
	 */
	private final boolean favorites;
	/**
	 * Optional; removeFavorite skips both callbacks while it is null.
	 */
	private FavoriteListener favoriteListener;

	public ActorMoviesAdapter(List<Show> items, Activity activity) {
		this(items, activity, false);
	}

	public ActorMoviesAdapter(List<Show> items, Activity activity, boolean favorites) {
		this.items = items;
		this.activity = activity;
		this.favorites = favorites;
	}

	public void setFavoriteListener(FavoriteListener favoriteListener) {
		this.favoriteListener = favoriteListener;
	}

	@Override
	public int getItemViewType(int position) {
		int priority = items.get(position).getPriority();
		// Example: priority 6 gives view type 2 (header), 8 gives 4 (ad row), and 0 or 3 give 1
		// (plain poster).
		return priority == 2 || priority == 6 ? 2 : priority == 4 || priority == 5 || priority == 8 ? 4 : 1;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Every type shares PosterViewHolder, so its fields are null wherever the chosen layout
		// lacks the matching id.
		int layout = viewType == 2 ? R.layout.item_poster_header : viewType == 4 ? R.layout.item_native_ad : R.layout.item_poster;
		return new PosterViewHolder(inflater.inflate(layout, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
		PosterViewHolder holder = (PosterViewHolder) baseHolder;
		Show show = items.get(position);
		// Ad rows return here, so they never receive the click or long-press handlers below.
		if (getItemViewType(position) == 4) {
			loadNativeAd(holder, show.getPriority());
			return;
		}
		// A holder whose layout has no poster image view is left as inflated, with no title and no
		// click handlers.
		if (holder.poster == null)
			return;
		holder.title.setText(show.getTitle());
		Picasso.get().load(AppConstants.getImageUrl(show.getImage())).placeholder(R.drawable.place_holder_channel)
				.fit().centerCrop(Gravity.TOP).into(holder.poster);
		holder.itemView.setOnClickListener(view -> openSources(holder));
		if (favorites)
			holder.itemView.setOnLongClickListener(view -> removeFavorite(holder));
	}

	private void openSources(PosterViewHolder holder) {
		// The poster view is the shared element of the transition, under the name imageMain.
		ActivityOptionsCompat animation = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, holder.poster, "imageMain");
		Intent intent = new Intent(activity, SourcesActivity.class);
		// The position is read when the row is clicked, not when it was bound, so rows removed
		// since the bind do not send the wrong Show.
		intent.putExtra(SourcesActivity.EXTRA_POSTER, items.get(holder.getBindingAdapterPosition()));
		activity.startActivity(intent, animation.toBundle());
	}

	private boolean removeFavorite(PosterViewHolder holder) {
		// Example: long-pressing the last of three favourites removes index 2 and notifies that
		// single removal. It then passes the two remaining items to onListChanged and does not
		// call onListCleared.
		int position = holder.getBindingAdapterPosition();
		// This is the list the caller passed in, so the caller sees the removal as well.
		items.remove(position);
		notifyItemRemoved(position);
		if (favoriteListener != null) {
			favoriteListener.onListChanged(items);
			// onListCleared(true) follows onListChanged only when the last item was just removed.
			if (items.isEmpty())
				favoriteListener.onListCleared(true);
		}
		// Returning true consumes the long press, so no ordinary click fires after it.
		return true;
	}

	/**
	 * The row stays hidden until its network fills it; "S" (8) has no SDK here.
	 */
	private void loadNativeAd(PosterViewHolder holder, int priority) {
		// A recycled holder may still hold the ad view from an earlier bind, so it is cleared
		// before a new one is added.
		holder.ads.removeAllViews();
		// Only an onAdLoaded callback makes the row visible again, so a failed load, or a priority
		// with no branch below, leaves it gone.
		holder.itemView.setVisibility(View.GONE);
		// The same banner unit id serves both networks; it is read from Preferences again on every
		// bind.
		String unitId = new Preferences(activity).getString(AppConstants.PrefKey.BANNER_UNIT_ID);
		if (priority == 4) {
			AdView adView = new AdView(activity);
			adView.setAdUnitId(unitId);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					holder.itemView.setVisibility(View.VISIBLE);
				}
			});
			holder.ads.addView(adView);
			adView.loadAd(new AdRequest.Builder().build());
		} else if (priority == 5) {
			MaxAdView maxAdView = new MaxAdView(unitId, activity);
			maxAdView.setListener(new MaxAdViewAdListener() {
				@Override
				public void onAdLoaded(MaxAd ad) {
					holder.itemView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdExpanded(MaxAd ad) {}

				@Override
				public void onAdCollapsed(MaxAd ad) {}

				@Override
				public void onAdDisplayed(MaxAd ad) {}

				@Override
				public void onAdHidden(MaxAd ad) {}

				@Override
				public void onAdClicked(MaxAd ad) {}

				// A failed load does nothing here, so the row keeps the GONE set before loading.
				@Override
				public void onAdLoadFailed(String adUnitId, MaxError error) {}

				@Override
				public void onAdDisplayFailed(MaxAd ad, MaxError error) {}
			});
			holder.ads.addView(maxAdView);
			maxAdView.loadAd();
		}
	}

	/**
	 * All three views are looked up once per holder. Each is null when the inflated layout lacks
	 * its id, and onBindViewHolder checks this only for poster.
	 */
	public static class PosterViewHolder extends RecyclerView.ViewHolder {
		final ImageView poster;
		final TextView title;
		final LinearLayout ads;

		public PosterViewHolder(View itemView) {
			super(itemView);
			poster = itemView.findViewById(R.id.iP_Image);
			title = itemView.findViewById(R.id.iP_Title_txt);
			ads = itemView.findViewById(R.id.iN_Ads_linear);
		}
	}

	public interface FavoriteListener {
		void onListCleared(Boolean isClean);

		void onListChanged(List<Show> favorites);
	}
}
