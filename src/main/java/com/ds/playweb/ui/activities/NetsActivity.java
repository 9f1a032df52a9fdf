/*
 * Shows networks from MediaDatabase in a grid, and reloads them on search, close search,
 * pull-to-refresh, retry and scroll to the end. Each trigger resets page, hasMore and the shared
 * networks list, then calls loadNetworks. loadNetworks hands a fresh one-slot holder to
 * LoadNetworksTask on the disk executor, and ShowResultsTask later applies that holder's list on
 * the UI thread. Because latest always points at the newest holder, the result of an older load is
 * ignored. Both tasks read or write this activity's package-private fields, such as repository,
 * query, page, hasMore and networks.
 */
package com.ds.playweb.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ds.playweb.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NetworkAdapter;
import app.data.AppExecutors;
import app.data.MediaDatabase;
import app.model.Network;
import app.util.AdBannerLoader;

/**
 * Grid screen of networks read from MediaDatabase. It supports a search box, pull-to-refresh,
 * retry and loading more on scroll. Every reset clears the same state: offset, page, hasMore and
 * networks.
 */
public class NetsActivity extends AppCompatActivity {

    //BDD

    MediaDatabase repository;

    //UI

    RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private ImageView searchButton, closeSearchButton;
    ImageView emptyImage;
    private Button retryButton;
    RelativeLayout loadMoreLayout;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout loadingLayout, errorLayout;
    private EditText searchEditor;

    //ADAPTER

    NetworkAdapter adapter;

    //REQUEST

    private Integer offset = 0;
    /**
     * Counts the non-empty results applied since the last reset. At 0 the next load is the first,
     * so it shows the full loading layout; for any value above 0, LoadNetworksTask returns an
     * empty list.
     */
    Integer page = 0;
    /** The result holder of the newest load: an older load's result is dropped. */
    List[] latest;
    /**
     * The adapter displays this same list instance. It is only cleared or appended in place and is
     * never reassigned, so the adapter keeps seeing every change.
     */
    ArrayList<Network> networks = new ArrayList<>();
    /**
     * Holds the trimmed search text, and an empty value means load all networks. LoadNetworksTask
     * reads it on its worker thread.
     */
    String query = "";
    /**
     * Gates loading on scroll. The scroll listener clears it before loading, and ShowResultsTask
     * sets it again only after a non-empty result. An empty later page therefore stops further
     * scroll loads until a reset.
     */
    boolean hasMore = true;

    //PAGINATION

    private int visibleItemCount, totalItemCount, firstVisibleItem;

    //SETUP

    private void setListeners() {
        searchEditor.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));

        searchEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Dims the list to half opacity while the text changes, and afterTextChanged
                // restores full opacity.
                recyclerView.animate().alpha(0.5f);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing reloads once the text has at least 2 characters, while the search button
                // and the editor action need 3. The check is on the untrimmed text, so two spaces
                // pass and trim to an empty query, which loads all networks.
                if (searchEditor.getText().length() > 1) {
                    offset = 0;
                    page = 0;
                    hasMore = true;
                    networks.clear();
                    adapter.notifyDataSetChanged();
                    query = searchEditor.getText().toString().trim();

                    loadNetworks();
                    closeSearchButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                recyclerView.animate().alpha(1);
            }
        });

        closeSearchButton.setOnClickListener(this::onCloseSearchClicked);
        searchButton.setOnClickListener(this::onSearchClicked);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 0;
                page = 0;
                hasMore = true;
                networks.clear();
                adapter.notifyDataSetChanged();

                loadNetworks();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error state hid the swipe layout, which holds the list.
                swipeRefresh.setVisibility(View.VISIBLE);
                offset = 0;
                page = 0;
                hasMore = true;
                networks.clear();
                adapter.notifyDataSetChanged();

                loadNetworks();
            }
        });

        //Scroll Listener

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls (dy > 0) can trigger loading more.
                if (dy > 0) {

                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (hasMore) {
                        // Loads when visibleItemCount + firstVisibleItem reaches totalItemCount,
                        // e.g. 9 + 3 >= 12.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Cleared before loading so that the scroll events arriving before the
                            // result do not start a second load.
                            hasMore = false;
                            loadNetworks();
                        }
                    }
                }
            }
        });
    }

    private void bindViews() {

        searchButton = findViewById(R.id.image_view_activity_actors_search);
        closeSearchButton = findViewById(R.id.image_view_activity_actors_close_search);
        searchEditor = findViewById(R.id.edit_text_actors_activity_actors);
        loadingLayout = findViewById(R.id.linear_layout_load_actors_activity);
        loadMoreLayout = findViewById(R.id.relative_layout_load_more);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout_list_actors_search);
        retryButton = findViewById(R.id.button_try_again);
        emptyImage = findViewById(R.id.image_view_empty_list);
        errorLayout = findViewById(R.id.linear_layout_layout_error);
        recyclerView = findViewById(R.id.recycler_view_activity_actors);
        // The adapter holds the same networks list, so in-place changes show after
        // notifyDataSetChanged.
        adapter = new NetworkAdapter(networks, NetsActivity.this);

        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        boolean isLand = getResources().getBoolean(R.bool.isLand);

        int columnCount;

        // The column count depends only on orientation: 6 in landscape, 3 otherwise.
        if (isLand)
            columnCount = 6;
        else
            columnCount = 3;

        layoutManager = new GridLayoutManager(this, columnCount);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    //EVENTS

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (searchEditor.getText().length() > 2) {
            offset = 0;
            page = 0;
            hasMore = true;
            networks.clear();
            adapter.notifyDataSetChanged();
            query = searchEditor.getText().toString().trim();

            loadNetworks();
            closeSearchButton.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling of it
        // still runs.
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * An empty query makes LoadNetworksTask load all networks. setText("") also fires the text
     * watcher, which does nothing at length 0.
     */
    private void onCloseSearchClicked(View view) {
        offset = 0;
        page = 0;
        hasMore = true;
        networks.clear();
        adapter.notifyDataSetChanged();
        query = "";
        searchEditor.setText("");

        loadNetworks();
        closeSearchButton.setVisibility(View.GONE);
    }

    private void onSearchClicked(View view) {
        if (searchEditor.getText().length() > 2) {
            offset = 0;
            page = 0;
            hasMore = true;
            networks.clear();
            adapter.notifyDataSetChanged();
            query = searchEditor.getText().toString().trim();

            loadNetworks();
            closeSearchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * REQUEST
     */

    private void loadNetworks() {

        // The first page shows the full loading layout, and later pages show the load-more footer
        // instead.
        if (page == 0) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadMoreLayout.setVisibility(View.VISIBLE);
        }

        // Stops the pull-to-refresh spinner at once, since the loading layouts show progress
        // instead.
        swipeRefresh.setRefreshing(false);

        // The worker fills this one-slot holder and ShowResultsTask reads it. Storing it in latest
        // makes every earlier holder stale, because ShowResultsTask compares holders by identity.
        final List[] lists = {null};
        latest = lists;

        // The database read runs on the disk I/O executor, off the UI thread.
        AppExecutors.getInstance().getDiskIO().execute(new LoadNetworksTask(NetsActivity.this, lists));
    }

    /*
     * ADS BANNERS
     */

    public void loadAds() {

        LinearLayout llAds = findViewById(R.id.linear_layout_ads);
        AdBannerLoader.loadBanner(this, llAds);
    }

    /**
     * ACTION BAR
     **/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews can find the views. Listeners and loadNetworks
        // need the bound views and the adapter, hence this order.
        setContentView(R.layout.activity_nets);

        // Has to be set before loadNetworks runs, because LoadNetworksTask reads repository.
        repository = MediaDatabase.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bindViews();
        setListeners();
        loadNetworks();
        loadAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow acts as back. The item is still passed to the superclass
        // afterwards.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
