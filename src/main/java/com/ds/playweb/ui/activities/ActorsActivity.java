/*
 * Lists actors in a grid, twenty per page, ordered by popularity or filtered by a name query.
 * Every load goes through loadActors, which shows a spinner, makes a fresh result holder the
 * latest one and hands it to an ActorsLoader on the disk executor. That loader's
 * ActorsResultUpdater then appends the page on the UI thread, or shows the empty or error state.
 * Close search, swipe refresh, retry and a long enough search each reset page, hasMore and the
 * list before loading. Reaching the end of the list asks for the next page.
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

import app.adapter.ActorAdapter;
import app.data.AppExecutors;
import app.data.MediaDatabase;
import app.model.Person;
import app.util.AdBannerLoader;

import java.util.ArrayList;
import java.util.List;

/*
 * Paged list of actors with search by name.
 */
public class ActorsActivity extends AppCompatActivity {
    MediaDatabase database;
    /**
     * The flag gates the scroll listener. It is cleared when a next-page load starts and set again
     * only when a page returns at least one actor, so an empty page ends scroll paging until the
     * next reset.
     */
    boolean hasMore = true;
    /**
     * Zero-based page index passed to the queries; it also decides whether loadActors shows the
     * full loading layout or the footer spinner.
     */
    Integer page = 0;
    /** The result holder of the newest load: an older load's result is dropped. */
    List[] latest;
    ArrayList<Person> actors = new ArrayList<>();
    RecyclerView actorsRecyclerView;
    ActorAdapter actorsAdapter;
    LinearLayout errorLayout;
    ImageView emptyImage;
    private Button retryButton;
    SwipeRefreshLayout swipeRefresh;
    RelativeLayout loadMoreLayout;
    LinearLayout loadingLayout;
    private ImageView searchButton;
    private ImageView closeSearchButton;
    private EditText searchEditText;

    private GridLayoutManager gridLayoutManager;
    private int totalItemCount;
    private int visibleCount;
    private int firstVisibleItem;
    private Integer startIndex = 0, skipCount = 0;
    /**
     * Empty selects the popularity list; otherwise this is the trimmed search text that
     * ActorsLoader passes to the name search.
     */
    String query = "";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actors);
        database = MediaDatabase.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
        bindListeners();
        loadActors();
        loadAds();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initViews() {
        searchButton = (ImageView) findViewById(R.id.image_view_activity_actors_search);
        closeSearchButton = (ImageView) findViewById(R.id.image_view_activity_actors_close_search);
        searchEditText = (EditText) findViewById(R.id.edit_text_actors_activity_actors);
        loadingLayout = (LinearLayout) findViewById(R.id.linear_layout_load_actors_activity);
        loadMoreLayout = (RelativeLayout) findViewById(R.id.relative_layout_load_more);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout_list_actors_search);
        retryButton = (Button) findViewById(R.id.button_try_again);
        emptyImage = (ImageView) findViewById(R.id.image_view_empty_list);
        errorLayout = (LinearLayout) findViewById(R.id.linear_layout_layout_error);
        actorsRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_activity_actors);
        actorsAdapter = new ActorAdapter(actors, this);
        // Three columns normally, six when the isLand resource is true.
        int columnCount = 3;
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        boolean isLand = getResources().getBoolean(R.bool.isLand);
        if (isLand) {
            columnCount = 6;
        }
        gridLayoutManager = new GridLayoutManager(this, columnCount);
        actorsRecyclerView.setHasFixedSize(true);
        actorsRecyclerView.setAdapter(actorsAdapter);
        actorsRecyclerView.setLayoutManager(gridLayoutManager);
    }

    private void bindListeners() {
        searchEditText.setOnEditorActionListener((v, actionId, event) ->
                onSearchAction(v, actionId, event));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The list fades to half opacity while the text changes and returns to full in
                // afterTextChanged.
                actorsRecyclerView.animate().alpha(0.5f);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing reloads once the field holds two or more characters, whereas the keyboard
                // action and search button wait for three. Shorter text leaves the list and query
                // alone, so deleting back to one character keeps the last results.
                if (searchEditText.getText().length() > 1) {
                    skipCount = 0;
                    page = 0;
                    hasMore = true;
                    actors.clear();
                    actorsAdapter.notifyDataSetChanged();
                    query = searchEditText.getText().toString().trim();
                    loadActors();
                    closeSearchButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                actorsRecyclerView.animate().alpha(1.0f);
            }
        });

        closeSearchButton.setOnClickListener((view) -> onCloseSearchClick(view));
        searchButton.setOnClickListener((view) -> onSearchClick(view));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts from page zero with the current query, which may still
                // be a search.
                skipCount = 0;
                page = 0;
                hasMore = true;
                actors.clear();
                actorsAdapter.notifyDataSetChanged();
                loadActors();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error state hid the swipe layout, which holds the list.
                swipeRefresh.setVisibility(View.VISIBLE);
                skipCount = 0;
                page = 0;
                hasMore = true;
                actors.clear();
                actorsAdapter.notifyDataSetChanged();
                loadActors();
            }
        });
        actorsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. For example, with 20 items, 12 children on
                // screen and the first visible at 8, 8 + 12 = 20 reaches the count and loads the
                // next page. hasMore is cleared first, so further scroll events do not queue the
                // same page again.
                if (dy > 0) {
                    visibleCount = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
                    // Load the next page once the end of the list is reached
                    if (hasMore) {
                        if ((visibleCount + firstVisibleItem) >= totalItemCount) {
                            hasMore = false;
                            loadActors();
                        }
                    }
                }
            }
        });
    }

    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (searchEditText.getText().length() > 2) {
            skipCount = 0;
            page = 0;
            hasMore = true;
            actors.clear();
            actorsAdapter.notifyDataSetChanged();
            query = searchEditText.getText().toString().trim();
            loadActors();
            closeSearchButton.setVisibility(View.VISIBLE);
        }
        // Returning false lets the editor's default action handling continue after the search.
        return false;
    }

    private void onCloseSearchClick(View view) {
        skipCount = 0;
        page = 0;
        hasMore = true;
        actors.clear();
        actorsAdapter.notifyDataSetChanged();
        query = "";
        // Clearing the field fires onTextChanged, but its length check skips the reload there, so
        // the single loadActors below fetches the popularity list.
        searchEditText.setText("");
        loadActors();
        closeSearchButton.setVisibility(View.GONE);
    }

    private void onSearchClick(View view) {
        if (searchEditText.getText().length() > 2) {
            skipCount = 0;
            page = 0;
            hasMore = true;
            actors.clear();
            actorsAdapter.notifyDataSetChanged();
            query = searchEditText.getText().toString().trim();
            loadActors();
            closeSearchButton.setVisibility(View.VISIBLE);
        }
    }

    private void loadActors() {
        // The first page shows the full loading layout; later pages show only the footer while
        // existing items stay visible.
        if (page == 0) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadMoreLayout.setVisibility(View.VISIBLE);
        }
        swipeRefresh.setRefreshing(false);
        // Each call gets a new one-element array and makes it latest before the task starts. When
        // a search is typed quickly, only the last load's updater finds its array still current
        // and applies its rows.
        final List[] lists = new List[]{null};
        latest = lists;

        AppExecutors.getInstance().getDiskIO().execute(new ActorsLoader(this, lists));
    }

    public void loadAds() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear_layout_ads);
        AdBannerLoader.loadBanner(this, linearLayout);
    }
}
