/*
 * Builds the home screen as a one-column list: a header entry (page 0), then rows for popular
 * actors, networks, recent posters, top-rated posters and up to five randomly picked genres.
 * `onCreateView` reads prefs and the repository before `initViews`, because `initViews` reads
 * prefs. It wires listeners once the views exist and then starts the first load. Each load gathers
 * rows on the disk-IO executor and appends them to `dataList` on the main thread. The `loadCount`
 * token lets only the newest load's results reach the adapter.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.HomeAdapter;
import app.data.AppExecutors;
import app.data.MediaDatabase;
import app.model.Genre;
import app.model.MediaDetails;
import app.model.Network;
import app.model.Person;
import app.util.RetrofitLogger;

import com.ds.playweb.R;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import app.prefs.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.AppConstants;

public class HomeFragment extends Fragment {

    private List<MediaDetails> dataList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout loadingLayout, errorLayout;
    private RecyclerView recyclerView;
    private RelativeLayout loadMoreLayout;
    private HomeAdapter adapter;
    private GridLayoutManager layoutManager;
    private Button tryAgainButton;
    private Preferences prefs;
    private MediaDatabase repository;
    private View rootView;
    private Integer nativeLines = 2;
    private Boolean nativeAdsEnabled = false;
    /**
     * Alternates the ad type between the two values when the native type is "BOTH"; kept across
     * loads, so the alternation continues after a refresh.
     */
    private int bothToggle = 0;
    /**
     * Counts genre rows since the last ad marker. It is not reset by `loadData`, so the spacing
     * carries over from one load to the next.
     */
    private Integer itemCounter = 0;
    /**
     * Bumped by every `loadData`; each background load captures its own value to recognise whether
     * it is still the latest.
     */
    private int loadCount = 0;
    private final String TAG = "HomeFragment";


    private void setListeners() {


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off right away because `loadData` shows its own loading
                // layout while rows are fetched.
                loadData();
                swipeRefresh.setRefreshing(false);
            }
        });


        tryAgainButton.setOnClickListener(v -> onTryAgainClick(v));


    }


    private void initViews() {


        boolean isTablet = getResources().getBoolean(R.bool.isTablet);


        // Reads the configured ad spacing whenever native ads are on in prefs, before the
        // screen-level override below.
        if (prefs.getBoolean(AppConstants.PrefKey.NATIVE_ENABLED)) {
            nativeAdsEnabled = true;
            nativeLines = prefs.getInt("NAT_LINES");
        }
        // native ads stay disabled on this screen
        nativeAdsEnabled = false;

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout_home_fragment);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_load_home_fragment);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_page_error_home_fragment);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_home_fragment);
        loadMoreLayout = (RelativeLayout) rootView.findViewById(R.id.relative_layout_load_more_home_fragment);
        tryAgainButton = (Button) rootView.findViewById(R.id.button_try_again);


        // One span, vertical: each `MediaDetails` entry is a full-width row.
        this.layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);

        // The adapter holds the same `dataList` instance, so later changes reach it through the
        // notify call in `loadData`.
        adapter = new HomeAdapter(dataList, getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

    }


    private void onTryAgainClick(View v) {
        loadData();
    }


    private void loadData() {

        RetrofitLogger.log(TAG, "LOAD_DATA");
        showLoading();
        // Clearing and re-adding the header happen on the main thread before the background work.
        // The list therefore holds only the header until the new rows arrive.
        dataList.clear();
        recyclerView.removeAllViews();
        // A `MediaDetails` with page 0 is the header entry and always sits at position 0, ahead of
        // every fetched row.
        dataList.add(new MediaDetails().setPage(0));
        // Pre-increment so this load's token equals the field value right now; any later call
        // makes them differ.
        final int load = ++loadCount;
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Rows are gathered here and added to dataList on the main thread, where the
                // adapter reads it.
                List<MediaDetails> rows = new ArrayList<>();


//ACTORS
                List<Person> actors = repository.getActorsByPopularity(10, 0);
                // A null or empty result simply omits the actors row; the other rows are still
                // built.
                if (actors != null) {
                    if (actors.size() > 0) {
                        MediaDetails item = new MediaDetails();
                        item.setActors(actors);
                        rows.add(item);
                    }
                }


//NETWORKS
                List<Network> networks = repository.getNetworks(false, 15);
                RetrofitLogger.logValue("NETWORK_LIST", new Gson().toJson(networks));
                if (networks != null) {
                    if (networks.size() > 0) {
                        MediaDetails item = new MediaDetails();
                        item.setNetworks(networks);
                        rows.add(item);
                    }
                }


//ULTIMOS 1
                MediaDetails item1 = new MediaDetails();
                // These two rows use synthetic genres with the fixed ids -1 and 0 rather than
                // genres read from the repository. Their posters are requested directly, 15 per
                // row from offset 0.
                Genre genre1 = new Genre();
                genre1.setId(-1);
                genre1.setTitle("Últimos Lanzamientos");
                genre1.setPosters(repository.getRecentPosters(15, 0, "none"));
                item1.setGenre(genre1);
                rows.add(item1);
                RetrofitLogger.logValue("ULTIMOS_1", new Gson().toJson(genre1));


//POPULAR 2
                MediaDetails item2 = new MediaDetails();
                Genre genre2 = new Genre();
                genre2.setId(0);
                genre2.setTitle("Popular");
                genre2.setPosters(repository.getTopRatedPosters(15, 0, "none"));
                item2.setGenre(genre2);
                rows.add(item2);


//DISCOVER LIST
                List<Genre> discoverGenres = repository.getAllGenres();

                if (discoverGenres != null) {
                    int entireListSize = discoverGenres.size();
                    RetrofitLogger.logValue("HOME", "SIZE GNRES " + entireListSize);
                    RetrofitLogger.logValue("HOME", "1) GNRES " + new Gson().toJson(discoverGenres));
                    // Shuffling before taking the first `limit` entries picks a random subset of
                    // genres on every load.
                    Collections.shuffle(discoverGenres);
                    RetrofitLogger.logValue("HOME", "2) GNRES " + new Gson().toJson(discoverGenres));
                    // Caps the genre rows at five. With 3 genres all 3 appear; with 12, five
                    // random ones do.
                    int limit = 5 > entireListSize ? entireListSize : 5;//DEFINE NUMBER OF ITEMS


                    for (int h = 0; h < limit; h++) {


                        int genreId = discoverGenres.get(h).getId();
                        Genre genre = new Genre();
                        genre.setId(genreId);
                        genre.setTitle(discoverGenres.get(h).getTitle());
                        // Each genre row shows up to 15 of that genre's posters ordered by rating.
                        genre.setPosters(repository.getPostersByRating(genreId, 15, 0, "none"));
                        MediaDetails item = new MediaDetails();


                        item.setGenre(genre);

                        rows.add(item);

                        if (nativeAdsEnabled) {
                            itemCounter++;
                            // After every `nativeLines` genre rows, an ad marker row (page 5 or 6)
                            // is inserted. For example, with `nativeLines` 2, a marker follows the
                            // second and fourth genre rows.
                            if (itemCounter == nativeLines) {
                                itemCounter = 0;

                                // The preference value picks the marker: "FACEBOOK" gives 5,
                                // "ADMOB" gives 6, "BOTH" alternates via `bothToggle`, and any
                                // other value adds nothing, although the counter has already been
                                // reset.
                                if (prefs.getString("ADMIN_NATIVE_TYPE").equals("FACEBOOK")) {
                                    rows.add(new MediaDetails().setPage(5));//NATIVE ADS
                                } else if (prefs.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")) {
                                    rows.add(new MediaDetails().setPage(6));//NATIVE ADS
                                } else if (prefs.getString("ADMIN_NATIVE_TYPE").equals("BOTH")) {
                                    if (bothToggle == 0) {
                                        rows.add(new MediaDetails().setPage(5));//NATIVE ADS
                                        bothToggle = 1;
                                    } else if (bothToggle == 1) {
                                        rows.add(new MediaDetails().setPage(6));//NATIVE ADS
                                        bothToggle = 0;
                                    }
                                }
                            }
                        }


                    }
                }


                AppExecutors.getInstance().getMainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A later refresh or retry has replaced this load.
                        if (load != loadCount) return;
                        // Appended after the header that `loadData` placed at position 0.
                        dataList.addAll(rows);

                        RetrofitLogger.logLabeled(TAG, "LOAD_DATA", "dataList", new Gson().toJson(dataList));
                        if (!dataList.isEmpty()) {
                            showContent();
                            adapter.notifyDataSetChanged();
                        } else {
                            showError();
                        }

                    }
                });


            }

        });

    }


    private void showError() {

        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

    }


    private void showContent() {

        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

    }


    private void showLoading() {

        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        prefs = new Preferences(FacebookSdk.getApplicationContext());
        repository = MediaDatabase.getInstance(FacebookSdk.getApplicationContext());
        initViews();
        setListeners();
        loadData();
        return rootView;

    }


}
