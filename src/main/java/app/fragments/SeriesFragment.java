/*
 * Shows a paged grid of series posters read from MediaDatabase, with genre and sort-order filters,
 * swipe-to-refresh, a retry button and optional native ad rows. onCreateView builds the views, the
 * layout manager and the listeners. The first time the fragment is reported visible,
 * setUserVisibleHint loads the genre list and the first page. Each filter change, refresh or retry
 * resets page, adCounter and canLoadMore, leaves only the position-0 header placeholder in
 * seriesItems and calls loadSeries. loadSeries queries on the disk executor and appends on the
 * main thread, and the scroll listener asks for the next page once the last item is on screen.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ds.playweb.R;
import com.facebook.FacebookSdk;

import app.prefs.Preferences;

import app.data.AppExecutors;
import app.data.MediaDatabase;
import app.model.Genre;
import app.model.Show;
import app.util.RetrofitLogger;
import app.adapter.ActorMoviesAdapter;
import app.config.AppConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SeriesFragment extends Fragment {
    private final String tag = getClass().getSimpleName();
    private List<Genre> genres = new ArrayList<>();
    /**
     * Backing list for seriesAdapter. Position 0 is a priority-2 Show used as a full-width header,
     * followed by shows and, with native ads, ad rows of priority 4 or 5.
     */
    private List<Show> seriesItems = new ArrayList<>();
    /**
     * Gate for the scroll listener. It is cleared when a next-page load starts and set again only
     * after a page with items arrives, so an empty or failed page stops scroll-triggered loads
     * until a reset.
     */
    private boolean canLoadMore = true;
    private Preferences preferences;
    private MediaDatabase repository;
    /**
     * page is the next page to request and grows only after a successful load. adCounter counts
     * shows since the last ad row and carries over between pages, so ad spacing continues across
     * page boundaries.
     */
    private Integer page = 0, initialValue = 0, adCounter = initialValue;
    private Button tryAgainButton;
    /**
     * 0 means no genre filter, which makes loadSeries call getPostersSortedByType instead of
     * getPostersSortedBy.
     */
    private int genreId = 0;
    /**
     * Sort order passed to the repository; set to 4 in setupViewsAndLayout to match the spinner's
     * first selection, then to each chosen position.
     */
    private Integer orderId = initialValue;
    private RelativeLayout filterButton,loadMoreLayout, genresLayout;
    private CardView filtersLayout;
    private ImageView closeFiltersButton,emptyImage;
    private AppCompatSpinner ordersSpinner, genreSpinner;
    /**
     * hasLoaded makes the first-visible load in setUserVisibleHint run once.
     */
    private boolean skipGenreSelection = true, skipOrderSelection = true, hasLoaded = false;
    private GridLayoutManager layoutManager;
    private LinearLayout errorLayout, loadingLayout;
    private int posterColumns, firstVisibleItem, totalItemCount, visibleItemCount, listOffset = 0;
    /**
     * Number of shows between ad rows; recomputed in setupViewsAndLayout when native ads are
     * enabled.
     */
    private Integer adInterval = 2;
    private Boolean nativeAdsEnabled = false;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView seriesList;
    private ActorMoviesAdapter seriesAdapter;
    private View rootView;
    /**
     * Load generation counter: each loadSeries call takes the next value, and only the callback
     * holding the latest value touches the views and the list.
     */
    private int loadCount = 0;
    private void loadGenres() {
        // The genre query runs on the disk executor, and the spinner is filled on the main thread
        // because that code touches views.
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                final List<Genre> genreList = repository.getAllGenres();
                AppExecutors.getInstance().getMainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (genreList != null) {
                            String[] genresArray = new String[genreList.size() + 1];
                            genresArray[0] = "Todo";
                            genres.add(new Genre());
                            for (int i = 0; i < genreList.size(); i++) {
                                genresArray[i + 1] = genreList.get(i).getTitle();
                                genres.add(genreList.get(i));
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, R.id.textView, genresArray);
                            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                            genreSpinner.setAdapter(adapter);
                            genresLayout.setVisibility(View.VISIBLE);
                        } else {
                            // A null result hides the genre filter, so genreId stays 0 and every
                            // load is unfiltered.
                            genresLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    private void setupViews() {
        filterButton.setOnClickListener(this::showFilters);
        closeFiltersButton.setOnClickListener(this::hideFilters);
        // The first selection event fires when the adapter is set; it is skipped.
        genreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (!skipGenreSelection) {
                    genreId = (id == 0) ? 0 : genres.get((int) id).getId();
                    // Same reset as the order, refresh and retry paths: restart at page 0 with
                    // only the header row left, then reload.
                    adCounter = 0;
                    page = 0;
                    canLoadMore = true;
                    seriesItems.clear();
                    seriesItems.add(new Show().setPriority(2));
                    seriesAdapter.notifyDataSetChanged();
                    loadSeries();
                } else {
                    skipGenreSelection = false;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The first callback, which reports the initial selection of position 4, is skipped like
        // the genre spinner's, so orderId keeps 4 without an extra reload.
        ordersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (!skipOrderSelection) {
                    // The spinner position becomes the order id passed to the repository.
                    orderId = (int) id;
                    adCounter = 0;
                    page = 0;
                    canLoadMore = true;
                    seriesItems.clear();
                    seriesItems.add(new Show().setPriority(2));
                    seriesAdapter.notifyDataSetChanged();
                    loadSeries();
                } else {
                    skipOrderSelection = false;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // A pull to refresh restarts from page 0; loadSeries turns the swipe indicator off at once
        // and shows loadingLayout instead.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adCounter = 0;
                page = 0;
                canLoadMore = true;
                seriesItems.clear();
                seriesItems.add(new Show().setPriority(2));
                seriesAdapter.notifyDataSetChanged();
                loadSeries();
            }
        });
        // Retry after a failed load uses the same reset, which also turns canLoadMore back on.
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adCounter = 0;
                page = 0;
                canLoadMore = true;
                seriesItems.clear();
                seriesItems.add(new Show().setPriority(2));
                seriesAdapter.notifyDataSetChanged();
                loadSeries();
            }
        });
        seriesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. The last item is on screen once first visible
                // plus visible count reaches the item count; for example first 18, 6 visible and
                // 24 items gives 24 >= 24 and loads the next page.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (canLoadMore) {
                        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                            // Cleared before loading so that further scroll events cannot start a
                            // second request for the same page; loadSeries sets it again only on
                            // success.
                            canLoadMore = false;
                            loadSeries();
                        }
                    }
                }
            }
        });
    }

    private void setupViewsAndLayout() {
        // Column count for portrait; landscape ignores it and uses 6.
        posterColumns = preferences.getInt("SIZE_POSTERS");
        getResources().getBoolean(R.bool.isTablet);
        boolean isLand = getResources().getBoolean(R.bool.isLand);
        // The spacing is counted in shows, so it is the per-row interval times the column count.
        // For example, 3 columns and an interval of 2 give adInterval 6, an ad row after every two
        // full rows.
        if (preferences.getBoolean(AppConstants.PrefKey.NATIVE_ENABLED)) {
            nativeAdsEnabled = true;
            if (isLand) {
                adInterval = preferences.getInt(AppConstants.PrefKey.AD_INTERVAL) * 6;
            } else {
                adInterval = posterColumns * preferences.getInt(AppConstants.PrefKey.AD_INTERVAL);
            }
            RetrofitLogger.logValue(tag, "ENABLE_NATIVE");
            RetrofitLogger.logPair(tag, "lines_beetween_ads", adInterval);
        }
        tryAgainButton = rootView.findViewById(R.id.button_try_again);
        emptyImage = rootView.findViewById(R.id.image_view_empty_list);
        loadMoreLayout = rootView.findViewById(R.id.relative_layout_load_more_series_fragment);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout_series_fragment);
        loadingLayout = rootView.findViewById(R.id.linear_layout_load_series_fragment);
        errorLayout = rootView.findViewById(R.id.linear_layout_page_error_series_fragment);
        seriesList = rootView.findViewById(R.id.recycler_view_series_fragment);
        filterButton = rootView.findViewById(R.id.relative_layout_series_fragement_filtres_button);
        filtersLayout = rootView.findViewById(R.id.card_view_series_fragement_filtres_layout);
        closeFiltersButton = rootView.findViewById(R.id.image_view_series_fragement_close_filtres);
        ordersSpinner = rootView.findViewById(R.id.spinner_fragement_series_orders_list);
        genreSpinner = rootView.findViewById(R.id.spinner_fragement_series_genre_list);
        genresLayout = rootView.findViewById(R.id.relative_layout_frament_series_genres);
        // seriesItems already holds the header row added in onCreateView when this adapter is
        // created.
        seriesAdapter = new ActorMoviesAdapter(seriesItems, getActivity());
        // The first row, and with native ads every ad row, spans the full width.
        if (nativeAdsEnabled) {
            if (isLand) {
                layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The position-0 header and the ad rows loadSeries inserts take the full
                        // width. With adInterval 6 the header is at 0, shows at 1-6, an ad at 7,
                        // shows at 8-13 and an ad at 14.
                        if (position == 0 || seriesItems.get(position).getPriority() > 1) {
                            return 6;
                        } else {
                            return 1;
                        }
                    }
                });
            } else {
                layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), posterColumns, LinearLayoutManager.VERTICAL, false);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Same rule as the landscape branch, but spanning posterColumns, so the
                        // header and ad rows fill a whole portrait row.
                        if (position == 0 || seriesItems.get(position).getPriority() > 1) {
                            return posterColumns;
                        } else {
                            return 1;
                        }
                    }
                });
            }
        } else {
            if (isLand) {
                layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 6, LinearLayoutManager.VERTICAL, false);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Without ads, only the header spans the full width and every other item
                        // takes one column.
                        if (position == 0) {
                            return 6;
                        } else {
                            return 1;
                        }
                    }
                });
            } else {
                layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), posterColumns, LinearLayoutManager.VERTICAL, false);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (position == 0) {
                            return posterColumns;
                        } else {
                            return 1;
                        }
                    }
                });
            }
        }
        seriesList.setHasFixedSize(true);
        seriesList.setAdapter(seriesAdapter);
        seriesList.setLayoutManager(layoutManager);
        String[] ordersArray = getResources().getStringArray(R.array.orders_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, R.id.textView, ordersArray);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        ordersSpinner.setAdapter(adapter);
        // Position 4 is the starting sort, and orderId is set to match because the listener skips
        // this first selection.
        ordersSpinner.setSelection(4);
        orderId = 4;
    }

    private void showFilters(View v) {
        // The filter card and its open button swap visibility; INVISIBLE keeps their space in the
        // layout.
        filtersLayout.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.INVISIBLE);
    }

    private void hideFilters(View v) {
        filtersLayout.setVisibility(View.INVISIBLE);
        filterButton.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the next page on the disk executor, then appends its shows and ad rows to seriesItems
     * and updates visibility and the adapter on the main thread.
     */
    private void loadSeries() {
        // Page 0 shows the full-screen loading view; later pages show the smaller load-more bar
        // instead.
        if (page == 0) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadMoreLayout.setVisibility(View.VISIBLE);
        }
        refreshLayout.setRefreshing(false);
        // Taken before the work goes to the background so the callback can tell whether a newer
        // call has started since.
        final int load = ++loadCount;
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            // 1 = items loaded, 2 = empty page, 3 = loading failed
            AtomicInteger result = new AtomicInteger(0);

            @Override
            public void run() {
                // The page is gathered here and added to seriesItems on the main thread, where
                // the adapter reads it.
                List<Show> loaded = new ArrayList<>();
                List<Show> showsList;
                // genreId 0 queries all series by order alone; otherwise the genre is added to the
                // query. Both calls pass orderId, the literal 20 and the current page.
                if (genreId == 0) {
                    showsList = repository.getPostersSortedByType(orderId, 20, page, "serie");
                } else {
                    showsList = repository.getPostersSortedBy(genreId, orderId, 20, page, "serie");
                }
                if (showsList != null) {
                    if (showsList.size() > 0) {
                        for (int i = 0; i < showsList.size(); i++) {
                            loaded.add(showsList.get(i));
                            // Each show bumps adCounter, and when it equals adInterval an ad row
                            // follows that show and counting restarts. For example, with
                            // adInterval 6 and adCounter 4 left from the previous page, an ad
                            // follows the second show of this page.
                            if (nativeAdsEnabled) {
                                adCounter++;
                                if (adCounter.equals(adInterval)) {
                                    adCounter = 0;
                                    String nativeType = preferences.getString(AppConstants.PrefKey.NATIVE_TYPE);
                                    // The NATIVE_TYPE preference picks the ad row's priority, 4 or
                                    // 5; any other value adds no row, but the counter has already
                                    // been reset.
                                    switch (nativeType) {
                                        case "A":
                                            RetrofitLogger.logPair(tag, "native_ads_enabled", "ADMOB");
                                            loaded.add(new Show().setPriority(4));
                                            break;
                                        case "M":
                                            RetrofitLogger.logPair(tag, "native_ads_enabled", "MAX");
                                            loaded.add(new Show().setPriority(5));
                                            break;
                                        default:
                                            RetrofitLogger.logPair(tag, "native_ads_enabled", "NONE");
                                    }}}

                        }
                        result.set(1);
                    } else {
                        result.set(2);
                    }
                } else {
                    result.set(3);
                }
                AppExecutors.getInstance().getMainThread().execute(new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void run() {
                        // A later reset or load has replaced this one; its results are dropped.
                        if (load != loadCount) return;
                        switch (result.get()) {
                            case 1:
                                errorLayout.setVisibility(View.GONE);
                                seriesList.setVisibility(View.VISIBLE);
                                emptyImage.setVisibility(View.GONE);
                                // Only a non-empty result appends, advances page and turns
                                // canLoadMore back on.
                                seriesItems.addAll(loaded);
                                seriesAdapter.notifyDataSetChanged();
                                page++;
                                canLoadMore = true;
                                break;
                            case 3:
                                // A failure hides the list whichever page failed, leaving the
                                // retry button as the way back.
                                errorLayout.setVisibility(View.VISIBLE);
                                seriesList.setVisibility(View.GONE);
                                emptyImage.setVisibility(View.GONE);
                                break;
                            case 2:
                                // An empty page after the first leaves the list as it is;
                                // canLoadMore stays false, so scrolling requests no more pages.
                                if (page == 0) {
                                    errorLayout.setVisibility(View.GONE);
                                    seriesList.setVisibility(View.GONE);
                                    emptyImage.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                        // Progress views are hidden for each outcome of a current load; a stale
                        // callback returns earlier and leaves them to the newer load.
                        loadMoreLayout.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        loadingLayout.setVisibility(View.GONE);
                    }
                });
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_series, container, false);
        // The header row must be in place before setupViewsAndLayout builds the adapter and the
        // span lookups, which treat position 0 as full width.
        seriesItems.add(new Show().setPriority(2));
        // Preferences and the database are opened before setup because setupViewsAndLayout reads
        // the column and ad settings.
        preferences = new Preferences(FacebookSdk.getApplicationContext());
        repository =  MediaDatabase.getInstance(FacebookSdk.getApplicationContext());
        setupViewsAndLayout();
        // Listeners can only be attached after setupViewsAndLayout has looked up the views, so
        // this order matters.
        setupViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A changed column setting is applied only when native ads are off and in portrait, as
        // landscape always uses 6 columns. posterColumns is updated too because the span lookup
        // reads it for the full-width header.
        if (posterColumns != preferences.getInt("SIZE_POSTERS")) {
            if (!preferences.getBoolean(AppConstants.PrefKey.NATIVE_ENABLED) && !getResources().getBoolean(R.bool.isLand)) {
                posterColumns = preferences.getInt("SIZE_POSTERS");
                layoutManager.setSpanCount(posterColumns);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first load waits until the fragment is reported visible, and hasLoaded keeps later
        // visibility changes from reloading or appending the genres again.
        if (isVisibleToUser) {
            if (!hasLoaded) {
                hasLoaded = true;
                page = 0;
                canLoadMore = true;
                loadGenres();
                loadSeries();
            }
        }
    }

}
