/*
 * Shows a paged grid of movie posters, filtered by a genre spinner and sorted by an order spinner.
 * Item 0 of `movies` is always a full-width header entry (priority 2), which every reset re-adds.
 * Pages of 20 are fetched on the disk-IO executor and appended on the main thread, with native-ad
 * marker entries woven in every `adInterval` posters. Scrolling to the end requests the next page.
 * Nothing loads until `setUserVisibleHint` first reports the fragment visible; then genres and
 * page 0 load once. `loadCount` discards the results of any load that a later reset or page
 * request has replaced.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ActorMoviesAdapter;
import app.data.AppExecutors;
import app.data.MediaDatabase;
import app.model.Genre;
import app.model.Show;
import app.util.RetrofitLogger;

import com.ds.playweb.R;
import com.facebook.FacebookSdk;

import app.prefs.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.AppConstants;

public class MoviesFragment extends Fragment {


    private View rootView;
    private ImageView emptyImage;
    private RelativeLayout loadMoreLayout, filtersButton, genresLayout;
    private AppCompatSpinner orderSpinner, genreSpinner;
    private ImageView closeFiltersButton;
    private CardView filtersLayout;
    private LinearLayout loadingLayout, errorLayout;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private ActorMoviesAdapter adapter;
    /**
     * Parallel to the genre spinner's entries: index 0 is an empty `Genre` for the "all" choice,
     * so a spinner position indexes this list directly.
     */
    private List<Genre> genres = new ArrayList<>();
    private List<Show> movies = new ArrayList<>();
    private MediaDatabase repository = null;
    private Preferences prefs;
    /**
     * Gates scroll-triggered loads. It is cleared when a page request starts and set again only
     * when a page with posters arrives, so an empty or failed page stops further paging until a
     * reset.
     */
    private boolean loadingMore = true; //variable to know if we should load more items or not
    /**
     * `page` counts pages appended so far and is passed to the repository for the next request.
     * `adCounter` counts posters since the last ad marker across pages.
     */
    private Integer page = 0, defaultPage = 0, adCounter = 0;
    /**
     * `genreId` 0 means no genre filter; `orderId` is the order spinner position passed to the
     * queries.
     */
    private int firstVisible, totalCount, visibleCount, genreId = 0, orderId = 0, spanCount;
    /**
     * Each spinner fires `onItemSelected` once after its adapter or selection is set. These flags
     * swallow that first callback so it does not trigger a reload.
     */
    private boolean ignoreGenreSelection = true, ignoreOrderSelection = true;
    private boolean dataLoaded = false;
    private Button retryButton;
    private Integer adInterval = 2;
    private Boolean adsEnabled = false;
    private int unusedCounter = 0;
    private int loadCount = 0;
    private final String TAG = "MoviesFragment";


    /**
     * Queries all genres off the main thread, then fills the genre spinner and `genres` on the
     * main thread. If the query returns null, the genre filter is hidden.
     */
    private void loadGenres() {

        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {

                List<Genre> genreList = repository.getAllGenres();
                AppExecutors.getInstance().getMainThread().execute(new Runnable() {
                    @Override
                    public void run() {

                        if (genreList != null) {
                            String[] genreNames = new String[genreList.size() + 1];
                            // Position 0 is the unfiltered choice, paired with the empty `Genre`
                            // added next. For example, spinner position 3 maps to `genres.get(3)`,
                            // which is `genreList.get(2)`.
                            genreNames[0] = "Todo";

                            genres.add(new Genre());
                            for (int i = 0; i < genreList.size(); i++) {
                                genreNames[i + 1] = genreList.get(i).getTitle();
                                genres.add(genreList.get(i));
                            }

                            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, R.id.textView, genreNames);
                            spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                            genreSpinner.setAdapter(spinnerArrayAdapter);
                            genresLayout.setVisibility(View.VISIBLE);
                        } else {
                            genresLayout.setVisibility(View.GONE);
                        }

                    }
                });


            }

        });


    }


    private void setListeners() {


        filtersButton.setOnClickListener(v -> showFilters(v));


        closeFiltersButton.setOnClickListener(v -> hideFilters(v));


        genreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                if (!ignoreGenreSelection) {
                    // `ArrayAdapter` reports an item's position as its id, so `id` indexes
                    // `genres`; 0 clears the filter.
                    genreId = id == 0 ? 0 : genres.get((int) id).getId();
                    // A filter change restarts paging: counters back to zero, list reduced to the
                    // header, and the first page requested.
                    adCounter = 0;
                    page = 0;
                    loadingMore = true;
                    movies.clear();
                    movies.add(new Show().setPriority(2));
                    adapter.notifyDataSetChanged();
                    loadMovies();

                } else {
                    ignoreGenreSelection = false;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });


        orderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {


                RetrofitLogger.logPair("SPINNER", "POS " + position, "ID " + (int) id);
                int current = (int) id;
                if (!ignoreOrderSelection) {
                    orderId = current;
                    adCounter = 0;
                    page = 0;
                    loadingMore = true;
                    movies.clear();
                    movies.add(new Show().setPriority(2));
                    adapter.notifyDataSetChanged();
                    loadMovies();

                } else {
                    ignoreOrderSelection = false;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adCounter = 0;
                page = 0;
                loadingMore = true;
                movies.clear();
                movies.add(new Show().setPriority(2));
                adapter.notifyDataSetChanged();
                loadMovies();
            }
        });


        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adCounter = 0;
                page = 0;
                loadingMore = true;
                movies.clear();
                movies.add(new Show().setPriority(2));
                adapter.notifyDataSetChanged();
                loadMovies();
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls are considered, so scrolling back up never requests a
                // page.
                if (dy > 0) { //check for scroll down


                    visibleCount = layoutManager.getChildCount();
                    totalCount = layoutManager.getItemCount();
                    firstVisible = layoutManager.findFirstVisibleItemPosition();

                    // The end is reached when the first visible position plus the visible child
                    // count covers all items. For example, first visible 12 with 9 children and 21
                    // items gives 21 >= 21, which triggers a load.
                    if (loadingMore && (visibleCount + firstVisible) >= totalCount) {
                        // Cleared before the request so further scroll events don't start
                        // duplicate loads for the same page.
                        loadingMore = false;
                        loadMovies();
                    }

                }

            }
        });


    }


    private void initViews() {


        // Column count for portrait grids comes from prefs; landscape always uses 6 columns.
        spanCount = prefs.getInt("SIZE_POSTERS");
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        boolean isLand = getResources().getBoolean(R.bool.isLand);

        if (prefs.getBoolean(AppConstants.PrefKey.NATIVE_ENABLED)) {
            adsEnabled = true;
            // An ad follows every NATIVE_LINES full rows of posters. For example, with 3 columns
            // and NATIVE_LINES 2, `adInterval` is 6, so a marker follows every sixth poster.
            adInterval = isLand ? 6 * prefs.getInt(AppConstants.PrefKey.NATIVE_LINES) : spanCount * prefs.getInt(AppConstants.PrefKey.NATIVE_LINES);
        }


        retryButton = (Button) rootView.findViewById(R.id.button_try_again);
        emptyImage = (ImageView) rootView.findViewById(R.id.image_view_empty_list);
        loadMoreLayout = (RelativeLayout) rootView.findViewById(R.id.relative_layout_load_more_movies_fragment);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout_movies_fragment);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_load_movies_fragment);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_page_error_movies_fragment);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_movies_fragment);
        filtersButton = (RelativeLayout) rootView.findViewById(R.id.relative_layout_movies_fragement_filtres_button);
        filtersLayout = (CardView) rootView.findViewById(R.id.card_view_movies_fragement_filtres_layout);
        closeFiltersButton = (ImageView) rootView.findViewById(R.id.image_view_movies_fragement_close_filtres);
        orderSpinner = (AppCompatSpinner) rootView.findViewById(R.id.spinner_fragement_movies_orders_list);
        genreSpinner = (AppCompatSpinner) rootView.findViewById(R.id.spinner_fragement_movies_genre_list);
        genresLayout = (RelativeLayout) rootView.findViewById(R.id.relative_layout_frament_movies_genres);


        adapter = new ActorMoviesAdapter(movies, getActivity());

        if (adsEnabled) {
            if (isLand) {
                this.layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int n) {
                        // The header at 0 and each ad row take the full width. With adInterval 6,
                        // that is 0, 7, 14 and so on, with six posters between.
                        return n == 0 || movies.get(n).getPriority() > 1 ? 6 : 1;
                    }
                });
            } else {
                this.layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), spanCount, GridLayoutManager.VERTICAL, false);
                this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int n) {
                        // With ads on, both the header and any entry with priority above 1 (the ad
                        // markers) span all columns; posters take one cell.
                        return n == 0 || movies.get(n).getPriority() > 1 ? spanCount : 1;
                    }
                });
            }

        } else {
            if (isLand) {
                this.layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 6, GridLayoutManager.VERTICAL, false);
                this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int n) {
                        // Without ads, only the header at position 0 spans the full row.
                        return n == 0 ? 6 : 1;
                    }
                });
            } else {
                this.layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), spanCount, GridLayoutManager.VERTICAL, false);
                this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int n) {
                        return n == 0 ? spanCount : 1;
                    }
                });
            }

        }


        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);


        String[] orders_list = getResources().getStringArray(R.array.orders_list);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, R.id.textView, orders_list);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        orderSpinner.setAdapter(spinnerArrayAdapter);
        // `orderId` is set to match the preselected position so the first load uses the order
        // shown. The callback this selection triggers is swallowed by `ignoreOrderSelection`.
        orderSpinner.setSelection(4);
        orderId = 4;

    }


    private void showFilters(View v) {

        filtersLayout.setVisibility(View.VISIBLE);
        filtersButton.setVisibility(View.INVISIBLE);

    }


    private void hideFilters(View v) {

        filtersLayout.setVisibility(View.INVISIBLE);
        filtersButton.setVisibility(View.VISIBLE);

    }


    /**
     * Requests page `page` with the current genre and order, then applies the result on the main
     * thread. Success appends the page and advances `page`; an empty first page shows the empty
     * image; null shows the error layout.
     */
    private void loadMovies() {


        // The first page shows the full loading layout; later pages show only the small load-more
        // footer.
        if (page == 0) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadMoreLayout.setVisibility(View.VISIBLE);
        }
        swipeRefresh.setRefreshing(false);
        // Captured so the main-thread step can tell whether a newer reset or page request has
        // started since.
        final int load = ++loadCount;


        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The page is gathered here and added to movies on the main thread, where the
                // adapter reads it.
                List<Show> loaded = new ArrayList<>();

                //1 --> LOADED
                //2 --> LIST EMPTY
                //3 --> ERROR LOADING
                AtomicInteger listStatus = new AtomicInteger(0);

                // Genre 0 queries all movies by order alone; otherwise the genre filter is applied
                // too. Both request 20 items for page `page`.
                List<Show> listPosters = (genreId == 0)
                        ? repository.getPostersSortedByType(orderId, 20, page, "movie")
                        : repository.getPostersSortedBy(genreId, orderId, 20, page, "movie");


                if (listPosters != null) {
                    if (listPosters.size() > 0) {
                        for (int i = 0; i < listPosters.size(); i++) {

                            loaded.add(listPosters.get(i));

                            // Ad markers go straight after the poster that completes an interval.
                            // Because `adCounter` persists across pages, the spacing stays even
                            // over page boundaries.
                            if (adsEnabled) {
                                adCounter++;
                                if (adCounter.equals(adInterval)) {
                                    adCounter = 0;

                                    // The preference picks the marker priority: "M" gives 5, "A"
                                    // gives 4, "S" gives 8. Any other value adds no marker, but
                                    // the counter was already reset.
                                    switch (prefs.getString(AppConstants.PrefKey.NATIVE_TYPE)) {
                                        case "M":
                                            RetrofitLogger.logPair(TAG, "native_ads_enabled", "MAX");
                                            loaded.add(new Show().setPriority(5));//NATIVE ADS
                                            break;
                                        case "A":
                                            RetrofitLogger.logPair(TAG, "native_ads_enabled", "ADMOB");
                                            loaded.add(new Show().setPriority(4));//NATIVE ADS
                                            break;
                                        case "S":
                                            loaded.add(new Show().setPriority(8));//NATIVE ADS
                                            break;
                                        default:
                                            RetrofitLogger.logPair(TAG, "native_ads_enabled", "NONE");
                                            break;
                                    }


                                }
                            }

                        }
                        // The status is carried into the main-thread runnable through this holder,
                        // since captured locals must be effectively final.
                        listStatus.set(1);
                    } else {
                        listStatus.set(2);
                    }
                } else {
                    listStatus.set(3);
                }


                AppExecutors.getInstance().getMainThread().execute(new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void run() {
                        // A later reset or load has replaced this one; its results are dropped.
                        if (load != loadCount) return;

                        switch (listStatus.get()) {
                            case 1:
                                errorLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyImage.setVisibility(View.GONE);
                                movies.addAll(loaded);
                                adapter.notifyDataSetChanged();
                                // `page` advances only on success, so the next scroll request asks
                                // for the following page.
                                page++;
                                loadingMore = true;
                                break;
                            case 2:
                                // An empty later page leaves the grid as it is. `loadingMore`
                                // stays false, so scrolling no longer requests pages.
                                if (page == 0) {
                                    errorLayout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);
                                    emptyImage.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 3:
                                errorLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                emptyImage.setVisibility(View.GONE);
                                break;
                        }

                        // Every applied result hides all progress indicators. A stale result
                        // returns before reaching here, leaving them to the newer load.
                        loadMoreLayout.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        loadingLayout.setVisibility(View.GONE);

                    }
                });


            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_movies, container, false);


        movies.add(new Show().setPriority(2));
        prefs = new Preferences(FacebookSdk.getApplicationContext());
        repository = MediaDatabase.getInstance(FacebookSdk.getApplicationContext());


        initViews();
        setListeners();

        return rootView;

    }


    @Override
    public void onResume() {

        super.onResume();
        try {
            // With native ads on, adInterval was derived from the span count at setup, so the grid
            // keeps its original span count; landscape always keeps its 6 columns.
            if (spanCount != prefs.getInt("SIZE_POSTERS") && !prefs.getBoolean(AppConstants.PrefKey.NATIVE_ENABLED) && !getResources().getBoolean(R.bool.isLand)) {
                // The span lookups read the `spanCount` field, so updating it before
                // `setSpanCount` keeps the header and ad rows at full width.
                spanCount = prefs.getInt("SIZE_POSTERS");
                layoutManager.setSpanCount(spanCount);
            }
        } catch (Exception exc) {
        }


    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // `dataLoaded` makes the genre query and first page run only the first time the fragment
        // becomes visible; later visibility changes keep the loaded list.
        if (isVisibleToUser && !dataLoaded) {
            dataLoaded = true;
            page = 0;
            loadingMore = true;
            loadGenres();
            loadMovies();
        }


    }


}
