/*
 * Runs a search screen that queries the local media database on a background executor and shows
 * the results in a grid, with paging, filters and optional ad items. Every action that starts a
 * new search resets the shared state the same way: page and ad counter go to zero, the list is cut
 * down to one priority-6 item at index 0, and loadPosters runs. Those actions are typing two or
 * more characters, swipe refresh, retry, releasing the year slider, picking another order, and
 * changing the type toggle. loadPosters reads the filters and queries 25 rows off the main thread.
 * It appends the results on the UI thread and drops any load that a newer one replaced. Scrolling
 * to the end calls loadPosters again for the next page, and the canLoadMore flag limits those
 * scroll-triggered loads.
 */
package com.ds.playweb.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ds.playweb.R;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.RangeSlider;

import app.adapter.ActorMoviesAdapter;
import app.data.AppExecutors;
import app.data.MediaDatabase;
import app.model.Show;
import app.util.AdBannerLoader;
import app.util.RetrofitLogger;

import app.prefs.Preferences;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

import app.config.AppConstants.PrefKey;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    /*==============================================================================================
    =                                       Variables                                              =
    ==============================================================================================*/
    /* Tag */
    private final String tag = getClass().getSimpleName();

    /**
     * The scroll listener clears this before it requests the next page, so scroll events that
     * follow do not start more loads. A finished load or a search reset sets it again.
     */
    private boolean canLoadMore = true;
    private Preferences prefs;
    private MediaDatabase posterRepository;
    /**
     * Set from the intent extra in initViews and from the edit box when it holds two or more
     * characters. onFilterChecked also sets it from the edit box.
     */
    private String query;
    /**
     * Passed to the database with a page size of 25. It grows by one after each finished load,
     * even one that returned null, and every reset sets it back to 0.
     */
    private Integer page = 0;
    /**
     * Counts results added since the last ad slot. It carries across pages, so ad spacing stays
     * even when a page ends between two ads.
     */
    private Integer adCounter = 0;
    /**
     * Counts started loads. A load that a newer one replaced adds nothing, so a reset list gets
     * only the newest results.
     */
    private int loads = 0;
    /**
     * The adapter shares this list. loadPosters and the reset paths change it in place and then
     * call notifyDataSetChanged. Results have priority 1 and ad items have priority 4 or 5.
     */
    ArrayList<Show> items = new ArrayList<>();

    private EditText searchEdit;
    private ImageButton clearButton;
    private LinearLayout filtersLayout;
    private ImageView filterButton;
    private SwipeRefreshLayout refreshLayout;
    private Button retryButton;
    private LinearLayout loadingLayout, errorLayout;
    private ImageView emptyImage;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private ActorMoviesAdapter adapter;
    /**
     * Only the scroll listener uses these. It fills them from the layout manager on each downward
     * scroll.
     */
    private int firstVisibleItem, visibleCount, totalItemCount;
    /**
     * The default of 2 applies only when ads are off. Otherwise initViews replaces it with the
     * stored interval times the column count.
     */
    private Integer adInterval = 2;
    private Boolean adsEnabled = false;

    private int spare = 0;

    // Filters

    private RangeSlider yearSlider;
    private TextView minYearText, maxYearText;
    private AppCompatSpinner orderSpinner;
    private int orderPosition = 4;
    /**
     * 1 searches movies, 3 searches series, and any other value (2 by default) searches all types,
     * as the switch in loadPosters shows.
     */
    private int filterType = 2;


    /*==============================================================================================
    =                                 Custom Onclick Methods                                       =
    ==============================================================================================*/
    /**
     * Init listeners that will be used on this activity
     */
    private void initListeners() {

        // The empty text goes through onTextChanged, which searches only for two or more
        // characters, so clearing leaves the previous results on screen.
        clearButton.setOnClickListener(view -> {

            searchEdit.setText("");
        });

        searchEdit.addTextChangedListener(new TextWatcher() {

            // Each edit dims the list to half opacity in beforeTextChanged, and full opacity comes
            // back here once the text is updated.
            public void afterTextChanged(Editable s) { recyclerView.animate().alpha(1f);}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) { recyclerView.animate().alpha(.5f); }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One or zero characters do not search. For example, typing "ab" sets query and
                // reloads, while deleting back to "a" leaves the "ab" results showing.
                if(searchEdit.getText().length() > 1){
                    query = searchEdit.getText().toString();
                    page = adCounter = 0;
                    canLoadMore = true;
                    // Clearing and then re-adding the priority-6 item keeps index 0 in the form
                    // that the span lookups and the empty check in loadPosters expect.
                    items.clear();
                    items.add(new Show().setPriority(6));
                    adapter.notifyDataSetChanged();
                    // Each qualifying keystroke starts its own load. The loads counter makes sure
                    // only the newest one fills the list.
                    loadPosters();
                }
            }
        });

        filterButton.setOnClickListener(view -> {
            if(filtersLayout.getVisibility() == View.VISIBLE){
                filtersLayout.setVisibility(View.GONE);
            }else{
                filtersLayout.setVisibility(View.VISIBLE);
            }
        });

        // LISTEN TRANSACT BUTTONS
        MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) findViewById(R.id.activity_search_Togle);

        // Add Listeners
        toggleGroup.addOnButtonCheckedListener((materialButtonToggleGroup, id, isChecked) -> onFilterChecked(materialButtonToggleGroup, id, isChecked));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh keeps the current query, order, type and years and only restarts from
                // the first page.
                page = adCounter = 0;
                canLoadMore = true;
                items.clear();
                items.add(new Show().setPriority(6));
                adapter.notifyDataSetChanged();
                loadPosters();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error state hid the swipe layout, which holds the list.
                refreshLayout.setVisibility(View.VISIBLE);
                page = adCounter = 0;
                canLoadMore = true;
                items.clear();
                items.add(new Show().setPriority(6));
                adapter.notifyDataSetChanged();
                loadPosters();
            }
        });

        //listen to slider changes
        yearSlider.addOnChangeListener(new RangeSlider.OnChangeListener() {
            @Override
            public void onValueChange(RangeSlider slider, float value, boolean fromUser) {

                // Responds to when slider's value is changed
                List<Float> values = yearSlider.getValues();
                // DecimalFormat("0") rounds the float to a whole year, so 2010.0 shows as 2010.
                // loadPosters later reads these texts back as the year filters.
                minYearText.setText(new DecimalFormat("0").format(values.get(0)));
                maxYearText.setText(new DecimalFormat("0").format(values.get(1)));
            }

        });
        yearSlider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(RangeSlider slider) {

                // Responds to when slider's touch event is being started
                RetrofitLogger.logPair(tag, "rangeSlider", "onStartTrackingTouch");

            }

            @Override
            public void onStopTrackingTouch(RangeSlider slider) {

                // Responds to when slider's touch event is being stopped

                RetrofitLogger.logPair(tag, "rangeSlider", "onStopTrackingTouch");
                // onValueChange only updates the texts, so a search runs once when the thumb is
                // released, not for every value while dragging.
                page = adCounter = 0;
                canLoadMore = true;
                items.clear();
                items.add(new Show().setPriority(6));
                adapter.notifyDataSetChanged();
                loadPosters();
            }
        });

        //listen to spinner changes
        orderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {

                RetrofitLogger.logPair("SPINNER", "POS " + pos, "ID " + (int) id);
                // The first layout reports the starting order, which onCreate already loads.
                if (orderPosition == (int) id) return;
                // An ArrayAdapter reports the position as the item id, so id and pos hold the same
                // value here.
                orderPosition = (int) id;
                page = adCounter = 0;
                canLoadMore = true;
                items.clear();
                items.add(new Show().setPriority(6));
                adapter.notifyDataSetChanged();
                loadPosters();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });



        RetrofitLogger.logPair(tag, "SEARCH_ACTIVITY_FILTER", prefs.getBoolean("isShowIntroFilter"));
        // The flag is stored as true right after the prompt is shown, so the prompt appears at
        // most once, even if the user leaves without touching it.
        if(!prefs.getBoolean("isShowIntroFilter")){
            new MaterialTapTargetPrompt.Builder(this)
                    .setTarget(filterButton)
                    .setFocalColour(getResources().getColor(R.color.colorAccent))
                    .setPrimaryTextColour(getResources().getColor(R.color.grey_80))
                    .setPrimaryText("Nuevas Funciones")
                    .setSecondaryText("Toque para filtrar los resultados")
                    .setAutoDismiss(false)
                    .setAutoFinish(false)
                    .setBackButtonDismissEnabled(true)
                    .setPromptFocal(new RectanglePromptFocal())
                    .setPromptStateChangeListener((guide, position) -> {
                        onIntroTargetClick(guide, position);
                    })
                    .show();

            prefs.put("isShowIntroFilter", true);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling up or a pass with dy 0 never
                // loads.
                if (dy > 0) {
                    visibleCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // For example, with 9 visible children starting at index 18 and 27 items in
                    // total, 9 + 18 >= 27, so the next page is requested.
                    if (canLoadMore && (visibleCount + firstVisibleItem >= totalItemCount)) {

                        canLoadMore = false;
                        loadPosters();
                    }
                }
            }
        });



    }

    /*==============================================================================================
    =                                      Custom Methods                                          =
    ==============================================================================================*/
    /**
     * Init the views, the list layout and the filters
     */
    private void initViews() {
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        boolean isLand = getResources().getBoolean(R.bool.isLand);

        // When ads are off, adsEnabled stays false and adInterval stays 2, and the grid uses the
        // span lookups that ignore item priority.
        if (prefs.getBoolean(PrefKey.ADS_ENABLED)) {
            adsEnabled = true;
            int columnCount = 3;
            // The interval is scaled by the column count so each ad comes after whole rows. For
            // example, an AD_INTERVAL of 2 gives 6 results (two rows of 3) in portrait and 12
            // results (two rows of 6) in landscape.
            adInterval = prefs.getInt(PrefKey.AD_INTERVAL);
            if (isLand) {
                columnCount = 6;
                adInterval = adInterval * columnCount;
            } else {
                adInterval = adInterval * columnCount;
            }
        }

        // The intent must carry a "query" string, since its length is used to put the cursor at
        // the end of the text below.
        query = getIntent().getExtras().getString("query");
        RetrofitLogger.logPair("SEARCH-ACTIVITY", "query", query);
        /* Init toolbar */
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        searchEdit = findViewById(R.id.activity_search_edit);
        // The text is set here before initListeners adds the TextWatcher, so it starts no search.
        // onCreate runs the first load itself.
        searchEdit.setText(query);
        searchEdit.setSelection(query.length());
        clearButton = findViewById(R.id.activity_search_clear);
        filterButton = findViewById(R.id.activity_search_filter);
        filtersLayout = findViewById(R.id.activity_search_ParentFilters);

        loadingLayout = findViewById(R.id.linear_layout_load_search_activity);

        refreshLayout = findViewById(R.id.swipe_refresh_layout_list_search_search);
        retryButton = findViewById(R.id.button_try_again);

        emptyImage = findViewById(R.id.image_view_empty_list);
        errorLayout = findViewById(R.id.linear_layout_layout_error);

        recyclerView = findViewById(R.id.recycler_view_activity_search);
        // The adapter holds the items list itself, so in-place changes followed by
        // notifyDataSetChanged are enough to update it.
        adapter = new ActorMoviesAdapter(items, this);
        // The column count, 6 in landscape and 3 otherwise, matches the multiplier used for
        // adInterval above, so ad items fall after whole rows.
        if (adsEnabled) {
            if (isLand) {
                layoutManager = new GridLayoutManager(this, 6, RecyclerView.VERTICAL, false);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                    @Override
                    public int getSpanSize(int position) {
                        // Full width for index 0 and for the ad items loadPosters inserts (any
                        // item that is not a result). For example, with adInterval 12, the header
                        // is at 0, results are at 1–12, and the ad is at 13.
                        return (position == 0 || items.get(position).getPriority() != 1) ? 6 : 1;

                    }
                });
            } else {
                layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                    @Override
                    public int getSpanSize(int position) {
                        // With adInterval 6 in portrait and an ad network set, the full-width
                        // positions are 0, 7, 14 and so on.
                        return (position == 0 || items.get(position).getPriority() != 1) ? 3 : 1;

                    }
                });
            }
        } else {
            // Without ads, only results follow index 0, so only position 0 spans the full width.
            if (isLand) {
                layoutManager = new GridLayoutManager(this, 6, RecyclerView.VERTICAL, false);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                    @Override
                    public int getSpanSize(int position) {
                        return (position == 0) ? 6 : 1;

                    }
                });
            } else {
                layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                    @Override
                    public int getSpanSize(int position) {
                        return (position == 0) ? 3 : 1;

                    }
                });
            }
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);


        //get references
        yearSlider = findViewById(R.id.rangeSlider);
        minYearText = findViewById(R.id.rangeSlider_Initial);
        maxYearText = findViewById(R.id.rangeSlider_End);
        orderSpinner = findViewById(R.id.spinnerOrder);

        //create and populate an array of values
        String[] orderList = getResources().getStringArray(R.array.orders_list);

        //create array adapter and assign to spinner
        ArrayAdapter<String> orderAdapter = new ArrayAdapter<>(this, R.layout.spinner_layout, R.id.textView, orderList);
        orderAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        orderSpinner.setAdapter(orderAdapter);
        // This must equal the starting orderPosition so that the listener ignores the first
        // selection event.
        orderSpinner.setSelection(orderPosition);
    }

    @SuppressLint("NonConstantResourceId")
    private void onFilterChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean checked) {
        // filter_movie gives 1, filter_serie gives 3, and no checked button or any other id gives
        // 2. For example, with movie checked (filterType 1), unchecking it leaves no button,
        // newFilter stays 2, and a search over every type starts.
        int newFilter = 2;
        if (checked) {
            if (checkedId == R.id.filter_movie) {
                newFilter = 1;
            } else if (checkedId == R.id.filter_serie) {
                newFilter = 3;
            }
        } else if (materialButtonToggleGroup.getCheckedButtonId() != View.NO_ID) {
            // The other button took the check: its own event reloads. With no button left
            // checked, the value 2 searches every type.
            return;
        }
        // A search runs only when the type really changes. Unlike the other resets, this one takes
        // the query from the edit box, even when it holds fewer than two characters.
        if (filterType != newFilter) {
            filterType = newFilter;
            query = searchEdit.getText().toString();
            page = adCounter = 0;
            canLoadMore = true;
            items.clear();
            items.add(new Show().setPriority(6));
            adapter.notifyDataSetChanged();
            loadPosters();
        }
    }

    /**
     * Handles the toolbar home button by going back
     * @param item item selected
     * @return true if the home item was selected, otherwise the default handling
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow enabled in initViews arrives as android.R.id.home and goes back the same
        // way as the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles clicks on the intro guide target
     * @param guide is the shown guide
     * @param position is the current step param
     */
    private void onIntroTargetClick(MaterialTapTargetPrompt guide, int position) {
        RetrofitLogger.logPair(tag, "SEARCH_ACTIVITY_FILTER", position);
        // Only state 3 is handled: it closes the prompt and opens the filter panel. Every other
        // state is only logged above.
        switch (position) {
            case 3:
                guide.dismiss();
                filtersLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /*==============================================================================================
    =                                       Callbacks                                              =
    ==============================================================================================*/
    @SuppressLint("NotifyDataSetChanged")
    private void loadPosters() {


        // The texts "2005" and "2022" are sent as empty strings, so only other years go through as
        // a bound. For example, a range of 2005 to 2015 sends "" and "2015".
        String yearMin = minYearText.getText().toString().trim();
        String yearMinFilter;
        if (yearMin.equals("2005")){
            yearMinFilter = "";
        }else{
            yearMinFilter = yearMin;
        }
        String yearMax = maxYearText.getText().toString().trim();
        String yearMaxFilter;
        if (yearMax.equals("2022")){
            yearMaxFilter = "";
        }else{
            yearMaxFilter = yearMax;
        }

        // Main thread
        loadingLayout.setVisibility(View.VISIBLE);
        RetrofitLogger.logPair("SEARCH-ACTIVITY", "loadPosters", query);

        // Stops any swipe-refresh spinner at once, since the loading layout shows progress
        // instead.
        refreshLayout.setRefreshing(false);
        // For example, typing "ab" then "abc" starts loads 1 and 2. If load 1 finishes after loads
        // has reached 2, its rows are dropped.
        final int load = ++loads;


        // The year filters are captured now, but query, page, filterType and orderPosition are
        // read when the task runs. All changes to items and views happen in the runOnUiThread
        // block below.
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {

                List<Show> posters;

                // The query is lowercased, 25 rows per page are requested, and the type argument
                // is "movie", "serie" or "none".
                switch (filterType){
                    case 1:
                        posters = posterRepository.searchPostersByKeywords(query.toLowerCase(),orderPosition,yearMinFilter,yearMaxFilter,25,page,"movie");
                        break;
                    case 3:
                        posters = posterRepository.searchPostersByKeywords(query.toLowerCase(),orderPosition,yearMinFilter,yearMaxFilter,25,page,"serie");
                        break;
                    default:
                        posters = posterRepository.searchPostersByKeywords(query.toLowerCase(),orderPosition,yearMinFilter,yearMaxFilter,25,page,"none");
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (load != loads) return; // a newer load replaced this one
                        // ADD ITEMS TO ARRAYLIST
                        if (posters != null) {
                            RetrofitLogger.logValue("SEARCH-ACTIVITY", "posters not null");

                            for (int i = 0; i < posters.size(); i++) {

                                // Each result is marked priority 1, the value the span lookups
                                // treat as a one-column cell.
                                items.add(posters.get(i).setPriority(1));
                                if (adsEnabled){
                                    adCounter ++;
                                    // Integer.equals compares values, not boxed instances. For
                                    // example, with adInterval 6, a 25-row page puts ads after
                                    // results 6, 12, 18 and 24 and leaves adCounter at 1, so the
                                    // next page's first ad comes after its fifth result.
                                    if (adCounter.equals(adInterval)) {
                                        adCounter = 0;
                                        // An unknown network still resets adCounter but adds no
                                        // item, so the results stay together.
                                        String adNetwork = prefs.getString(PrefKey.AD_NETWORK);
                                        switch (adNetwork) {
                                            case "A":
                                                RetrofitLogger.logPair(tag, "native_ads_enabled", "ADMOB");
                                                items.add(new Show().setPriority(4));
                                                break;
                                            case "M":
                                                RetrofitLogger.logPair(tag, "native_ads_enabled", "MAX");
                                                items.add(new Show().setPriority(5));
                                                break;
                                            default:
                                                RetrofitLogger.logPair(tag, "native_ads_enabled", "NONE");
                                                break;
                                        }
                                    }
                                }

                            }
                            RetrofitLogger.logPair("SEARCH-ACTIVITY", "posters size", posters.size());
                            RetrofitLogger.logPair("SEARCH-ACTIVITY", "posterArrayList size", items.size());


                            // Index 0 always holds the priority-6 item, so no results leaves one item.
                            // A search after a failure shows the swipe layout, which holds the list, again.
                            refreshLayout.setVisibility(View.VISIBLE);
                            // Because items keeps earlier pages, an empty next page leaves the
                            // list visible. Only an empty first search shows the empty image.
                            if (items.size() <= 1) {
                                errorLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                emptyImage.setVisibility(View.VISIBLE);
                            } else {
                                errorLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyImage.setVisibility(View.GONE);
                            }
                        } else {
                            RetrofitLogger.logValue("SEARCH-ACTIVITY", "posters null");

                            // A null result replaces the list with the error layout. Retry shows
                            // the swipe layout again and restarts from page 0.
                            errorLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.GONE);
                        }

                        refreshLayout.setRefreshing(false);
                        loadingLayout.setVisibility(View.GONE);
                        // After every finished load, with or without rows and with or without a
                        // null result, page advances and canLoadMore is set again.
                        page++;
                        canLoadMore = true;
                        // A full notify redraws the results, any inserted ad items and the index-0
                        // item together.
                        adapter.notifyDataSetChanged();

                    }
                });

            }
        });


    }



    private Integer previousPage = 0;

    /**
     * In this method we load the banner ad
     */
    public void loadBannerAd(){
        // Passes this activity and the ads container from the layout to AdBannerLoader.
        AdBannerLoader.loadBanner(this, (LinearLayout) findViewById(R.id.linear_layout_ads));
    }

    /*==============================================================================================
    =                               Activity creation callback                                     =
    ==============================================================================================*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        // prefs must exist before initViews reads the ad settings, and the repository must exist
        // before the first loadPosters.
        prefs = new Preferences(getApplicationContext());
        posterRepository = MediaDatabase.getInstance(SearchActivity.this);
        // The index-0 item is added before initViews builds the adapter, so the first bind already
        // sees it.
        items.add(new Show().setPriority(6));

        // initViews must run before initListeners, because the listeners attach to the views it
        // looks up.
        initViews();
        initListeners();

        // The first search uses the intent's query and the default filters. It reads the year
        // texts, which are looked up only in initViews.
        loadPosters();

        loadBannerAd();

    }

}
