/*
 * Shows a paged grid of shows from the local MediaDatabase: an "order" extra of "rating" loads
 * recent posters, and any other value loads top-rated posters, 20 per page. onCreate reads the
 * settings, the repository and the order first, because setupViews and loadItems depend on them,
 * then builds the views and listeners, starts the first load and loads the banner. Each loadItems
 * call queries on the disk executor, builds that page's rows with ad placeholders mixed in, and
 * posts them to the main thread, which appends them and moves to the next page. Refresh, retry and
 * scrolling to the end all go back through loadItems.
 */
package com.ds.playweb.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ds.playweb.R;

import app.adapter.ActorMoviesAdapter;
import app.data.AppExecutors;
import app.data.MediaDatabase;
import app.model.Show;
import app.util.AdBannerLoader;
import app.util.RetrofitLogger;

import app.prefs.Preferences;

import app.config.AppConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TopActivity extends AppCompatActivity {
    private final String tag = getClass().getSimpleName();
    /**
     * page is the next page index passed to the repository and advances only after a page loads
     * with rows. adInterval is the number of shows between ad placeholders, scaled in setupViews.
     * startPage (0) is the reset value for both page and adCounter.
     */
    private Integer page=0, adInterval=2, startPage=0;
    private Preferences settings;
    /**
     * Counts shows since the last ad placeholder. It carries over between pages, so ad spacing
     * continues across page boundaries.
     */
    private Integer adCounter=0;
    private int pendingCount=0;
    // Counts started loads; a load that a refresh or retry replaced adds nothing.
    private int loads=0;
    private Boolean adsEnabled =false;
    private ImageView emptyImageView;
    private LinearLayout loadingLayout,errorLayout;
    private RecyclerView recyclerView;
    private RelativeLayout loadMoreLayout;
    private Button retryButton;
    private int firstVisibleItem, visibleItemCount,totalItemCount;
    private GridLayoutManager gridLayoutManager;
    /**
     * Gate for the scroll listener. A successful page, a refresh or a retry sets it back to true.
     * After an empty page it stays false, so scrolling requests nothing more.
     */
    private boolean canLoadMore=true;
    private SwipeRefreshLayout refreshLayout;
    private String order;
    private ActorMoviesAdapter adapter;
    private MediaDatabase repository;
    /**
     * The adapter's backing list, also indexed by the span size lookups, so a position means the
     * same entry in both.
     */
    ArrayList<Show> items = new ArrayList<>();

    /**
     * order is null when the extra is absent, and setupViews compares it to "rating", so this must
     * run before setupViews.
     */
    private void loadOrderFromIntent() {
        order = getIntent().getStringExtra("order");
    }

    private void setupListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to startPage makes loadItems show the full-screen loading view and
                // restarts the ad spacing. Notifying after clear() keeps the adapter from binding
                // positions that no longer exist.
                adCounter =startPage;
                page =startPage;
                canLoadMore=true;
                items.clear();
                adapter.notifyDataSetChanged();
                loadItems();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry resets exactly like a refresh, so a failed page is fetched from the start.
                // The error state hid the swipe layout, which holds the list.
                refreshLayout.setVisibility(View.VISIBLE);
                adCounter =startPage;
                page = startPage;
                canLoadMore=true;
                items.clear();
                adapter.notifyDataSetChanged();
                loadItems();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can start a load. The test holds once the last attached
                // child reaches the end, e.g. 9 children from first position 21 with 30 items
                // gives 30 >= 30.
                if (dy > 0) {
                    visibleItemCount = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
                    if ((canLoadMore)&&((visibleItemCount + firstVisibleItem) >= totalItemCount)) {
                        // Cleared before loading so further scroll events cannot start a second
                        // load of the same page while this one runs.
                        canLoadMore = false;
                        loadItems();
                    }
                }
            }
        });
    }

    private void setupViews() {
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        boolean isLand = getResources().getBoolean(R.bool.isLand);
        // With ads off, adsEnabled stays false and adInterval keeps its default of 2, which the
        // loader then ignores.
        if (settings.getBoolean(AppConstants.PrefKey.ADS_ENABLED)) {
            adsEnabled =true;
            adInterval = settings.getInt(AppConstants.PrefKey.AD_INTERVAL);
            if (isLand) {
                // AD_INTERVAL counts grid rows. Multiplying by the column count (6 in landscape, 3
                // in portrait) turns it into shows, e.g. 2 becomes 12 or 6.
                adInterval = adInterval * 6;
            } else {
                adInterval = adInterval * 3;
            }
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title follows the same "rating" test that loadItems uses to choose its query.
        toolbar.setTitle(order.equals("rating")?"Últimos Lanzamientos":"Popular");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadingLayout = (LinearLayout) findViewById(R.id.linear_layout_load_top_activity);
        loadMoreLayout = (RelativeLayout) findViewById(R.id.relative_layout_load_more);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout_list_top_search);
        retryButton = (Button) findViewById(R.id.button_try_again);
        emptyImageView = (ImageView) findViewById(R.id.image_view_empty_list);
        errorLayout = (LinearLayout) findViewById(R.id.linear_layout_layout_error);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_activity_top);
        // The adapter gets the items list itself, so appending to items and notifying is enough to
        // update the grid.
        adapter = new ActorMoviesAdapter(items,this);
        // adsEnabled is set only on the ads branch above, so the full-row span lookup is used only
        // when ad entries are inserted.
        if (adsEnabled) {
            // every (adInterval + 1)-th cell is an ad spanning the full row
            if (isLand) {
                gridLayoutManager = new GridLayoutManager(getApplicationContext(), 6, RecyclerView.VERTICAL, false);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Only the ad placeholders (priority 4 or 5) span all 6 columns: with
                        // adInterval 12 (landscape, AD_INTERVAL 2) and an ad network set, positions
                        // 12, 25, 38.
                        return (items.get(position).getPriority() > 1 ? 6 : 1);
                    }
                });
            } else {
                gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3, RecyclerView.VERTICAL, false);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // With adInterval 6 (portrait, AD_INTERVAL 2), the placeholders at
                        // positions 6, 13, 20 span all 3 columns.
                        return (items.get(position).getPriority() > 1 ? 3 : 1);
                    }
                });
            }
        } else {
            // Without ads, every cell spans one column.
            gridLayoutManager = isLand?new GridLayoutManager(getApplicationContext(), 6, RecyclerView.VERTICAL, false):new GridLayoutManager(getApplicationContext(), 3, RecyclerView.VERTICAL, false);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Starts one page load: the first page shows the full loading view, and later pages show the
     * smaller footer.
     */
    private void loadItems() {
        if (page ==startPage) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadMoreLayout.setVisibility(View.VISIBLE);
        }
        // Stops the swipe spinner at once, since the loading views now show progress.
        refreshLayout.setRefreshing(false);
        // Each call takes a new number from loads. The main-thread step compares it with loads
        // again, so only the most recent call's result reaches the views.
        final int load = ++loads;
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            // 1: items loaded, 2: empty list, 3: request failed
            private AtomicInteger status = new AtomicInteger(0);
            private AtomicInteger previousSize = new AtomicInteger(0);
            private List<Show> newItems = new ArrayList<>();
            // The page's rows and ad placeholders, added to the adapter's list on the main thread.
            private List<Show> rows = new ArrayList<>();

            @Override public void run() {
                if (order.equals("rating")) {
                    // page is read when this runs on the executor, not when loadItems was called.
                    newItems = repository.getRecentPosters(20, page,"none");
                } else {
                    newItems = repository.getTopRatedPosters(20, page,"none");
                }
                // A null list marks a failed request, and an empty list means there are no more
                // rows.
                if (newItems != null) {
                    if(newItems.size()>0) {
                        previousSize.set(TopActivity.this.items.size());
                        // Each show is added to rows. With ads on, the show also advances
                        // adCounter, and when adCounter reaches adInterval a placeholder follows:
                        // priority 4 for network "A", 5 for "M". Any other network adds nothing
                        // but still resets the counter.
                        for (int i = 0; i < newItems.size(); ++i) {
                            Show item = newItems.get(i);
                            rows.add(item);
                            if (adsEnabled) {
                                adCounter++;
                                if (adCounter.equals(adInterval)) {
                                    adCounter = startPage;
                                    String network = settings.getString(AppConstants.PrefKey.AD_NETWORK);
                                    switch (network) {
                                        case "A":
                                            RetrofitLogger.logPair(tag,"native_ads_enabled","ADMOB");
                                            rows.add(new Show().setPriority(4));
                                            break;
                                        case "M":
                                            RetrofitLogger.logPair(tag,"native_ads_enabled","MAX");
                                            rows.add(new Show().setPriority(5));
                                            break;
                                        default:
                                            RetrofitLogger.logPair(tag,"native_ads_enabled","NONE");
                                    }
                                }
                            }
                        }
                        status.set(1);
                    }
                    else {
                        status.set(2);
                    }
                }
                else {
                    status.set(3);
                }
                // The outcome is applied on the main thread, because the views and the list the
                // adapter reads are changed there.
                TopActivity.this.runOnUiThread(new Runnable() {
                    @SuppressLint("NotifyDataSetChanged") @Override public void run() {
                        if (load != loads) return; // a newer load replaced this one
                        switch (status.get()) {
                            case 1:
                                errorLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyImageView.setVisibility(View.GONE);
                                // Rows are appended only here, in one step, so the adapter and the
                                // span lookups never see a partly built page.
                                items.addAll(rows);
                                adapter.notifyDataSetChanged();
                                // Advancing page and reopening canLoadMore lets the scroll
                                // listener fetch the following page.
                                page++;
                                canLoadMore = true;
                                break;
                            case 2:
                                // An empty first page shows the empty image. An empty later page
                                // only ends paging.
                                if (page ==startPage) {
                                    errorLayout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);
                                    emptyImageView.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 3:
                                errorLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                emptyImageView.setVisibility(View.GONE);
                                loadMoreLayout.setVisibility(View.GONE);
                                // The swipe layout is hidden as well, so the retry button is the
                                // way back, and it makes the layout visible again.
                                refreshLayout.setVisibility(View.GONE);
                                loadingLayout.setVisibility(View.GONE);
                                break;
                        }
                        // These run for every outcome and hide both loading indicators.
                        loadMoreLayout.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        loadingLayout.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    public void loadAds() {
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.linear_layout_ads);
        AdBannerLoader.loadBanner(this, adLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top);
        settings = new Preferences(getApplicationContext());
        repository = MediaDatabase.getInstance(this);
        loadOrderFromIntent();
        setupViews();
        setupListeners();
        loadItems();
        loadAds();
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
