/*
 * Runs the home screen: a drawer menu, a four-page pager kept in step with a bubble tab bar, a
 * search strip that hands queries to SearchActivity, and, at startup, at most one update or tip
 * dialog. The dialog is picked from a cached JSON list of updates, skipping any whose lookup key
 * is already in a JSON list of shown keys kept in Preferences, and the key of the shown entry is
 * then saved to that list. onCreate runs that selection, then builds the views, binds the
 * listeners, subscribes to a messaging topic and starts the ad-consent check, in that order. Login
 * state lives in Preferences and is reapplied to the drawer on every onResume. The share file and
 * its in-progress flag are shared between shareApp and deleteShareFile, which runs on resume and
 * on destroy.
 */
package com.ds.playweb.ui.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.ds.playweb.R;
import com.ds.playweb.config.Global;
import com.ds.playweb.ui.views.DownloadDialog;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.DialogHelper;
import util.ShareHelper;
import app.util.RetrofitLogger;

import app.model.ConfigResponse;
import app.fragments.HomeFragment;
import app.fragments.MoviesFragment;
import app.fragments.SeriesFragment;
import app.fragments.MySpaceFragment;

import blur.BlurBuilder;
import app.cache.CacheStore;
import app.toast.ToastUtils;
import app.prefs.Preferences;
import app.config.AppConstants;

import java.io.File;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that also receives drawer item clicks through onNavigationItemSelected, which
 * setNavigationItemSelectedListener(this) in initViews registers.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Kept as a field so the button, rating and key listeners built in showRatingDialog can all
     * dismiss the same dialog instance.
     */
    private Dialog ratingDialog;
    /**
     * Set whenever a drawer item launches LoginActivity; onResume resets it to false.
     */
    private boolean pendingLogin;
    private NavigationView navigationView;
    private TextView userNameText;
    private CircleImageView profileImage;
    private ImageView profileBackground;
    /**
     * Image file returned by ShareHelper in shareApp; deleteShareFile removes it once the activity
     * is back in front or destroyed.
     */
    private File shareFile;
    /**
     * True from shareApp until deleteShareFile has removed the file, so a resume that did not
     * follow a share deletes nothing.
     */
    private boolean shareInProgress = false;
    /**
     * Backing list for HomePagerAdapter. Its order is the page index, and the same index is used
     * by the bubble bar, so index 0 is the home page that nav_home selects.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private RelativeLayout searchSection;
    private EditText searchInput;
    private ImageView closeSearchButton, searchButton;
    private ImageView backButton;
    private HomePagerAdapter pagerAdapter;
    private ViewPager viewPager;

    /**
     * Back arrow of the search strip: hides the strip and clears the text. The View parameter lets
     * it serve as a click-listener method reference.
     */
    private void closeSearch(View view) {
        searchSection.setVisibility(View.GONE);
        searchInput.setText("");
    }

    /**
     * Editor action (the keyboard's search/enter key). Empty text does nothing. Otherwise the
     * query goes to SearchActivity as the "query" extra and the strip is hidden and cleared.
     * Returning false reports the action as unhandled, so the default editor handling still runs.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (searchInput.getText().length() > 0) {
            Intent searchIntent = new Intent(HomeActivity.this, SearchActivity.class);
            searchIntent.putExtra("query", searchInput.getText().toString());
            startActivity(searchIntent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            searchSection.setVisibility(View.GONE);
            searchInput.setText("");
        }
        return false;
    }

    /**
     * The close icon only empties the field; the strip stays visible, unlike closeSearch.
     */
    private void clearSearchText(View view) {
        searchInput.setText("");
    }

    /**
     * Search icon click; it follows the same steps as onSearchAction so the keyboard and the icon
     * behave alike.
     */
    private void performSearch(View view) {
        if (searchInput.getText().length() > 0) {
            Intent searchIntent = new Intent(HomeActivity.this, SearchActivity.class);
            searchIntent.putExtra("query", searchInput.getText().toString());
            startActivity(searchIntent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            searchSection.setVisibility(View.GONE);
            searchInput.setText("");
        }
    }

    /**
     * Primary-button handler of the update dialog. The action is opened only when it starts with
     * "http", which covers https too. A missing handler app is logged rather than thrown. The
     * dialog is dismissed in every case, unless the activity is already destroyed.
     */
    private void openFirstLink(ConfigResponse.UpdateInfo data, DownloadDialog downloadDialog){
        if (data.getAction().startsWith("http")) {
            try {                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getAction())));
            } catch (ActivityNotFoundException ex) {
                RetrofitLogger.logException("NotFound1", ex);
            }
        }

        if (!isDestroyed() && downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    /**
     * Secondary-button twin of openFirstLink, using action2 and its own log tag.
     */
    private void openSecondLink(ConfigResponse.UpdateInfo data, DownloadDialog downloadDialog){
        if (data.getAction2().startsWith("http")) {
            try {                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getAction2())));
            } catch (ActivityNotFoundException ex) {
                RetrofitLogger.logException("NotFound2", ex);
            }
        }

        if (!isDestroyed() && downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    /**
     * The update selection runs before initViews, so the dialog is built on an activity whose
     * content view is set but whose views are not yet wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Preferences pref = new Preferences(HomeActivity.this);

        // The cache entry holds the JSON list of update entries; without it no dialog is
        // considered at all.
        boolean check = CacheStore.has("999_wdsdT_892P");
        if (check){
            Type listType = new TypeToken<List<ConfigResponse.UpdateInfo>>() {
            }.getType();

            String json = CacheStore.get("999_wdsdT_892P").toString();

            Gson gson = new Gson();

            // Gson needs the TypeToken to keep the generic element type; with a plain List.class
            // the elements would not be UpdateInfo objects.
            List<ConfigResponse.UpdateInfo> listUpdates =  gson.fromJson(json, listType );

            List<String> listIdSaved = null;

            // The shown-keys list is stored as a JSON array of strings under this preference key
            // and written back after each dialog shown.
            if (pref.contains("asasA_TI3_33E")){
                Type listType2 = new TypeToken<List<String>>() {
                }.getType();

                String strObj = pref.getString("asasA_TI3_33E");
                listIdSaved = gson.fromJson(strObj, listType2);
            }

            RetrofitLogger.logValue(getClass().getSimpleName(), "aaaa-listUpdates " + new GsonBuilder().setPrettyPrinting().create().toJson(listUpdates));

            RetrofitLogger.logValue(getClass().getSimpleName(), listIdSaved != null ? "aaaa-listIdSaved " + new GsonBuilder().setPrettyPrinting().create().toJson(listIdSaved) : "aaaa-listIdSaved null");

            ConfigResponse.UpdateInfo dataTip = null;

            // With a saved list, the entries already shown are filtered out and the first unseen
            // one is chosen. Example: cached keys [A, B, C] and saved [A, C] give matches [A, C],
            // the map keeps only B, and B becomes dataTip. If every entry was already shown,
            // nothing is chosen.
            if (listIdSaved != null || listUpdates.size() <= 0) {
                RetrofitLogger.logPair("CHECKING", "listUpdates.size()", listUpdates.size());
                List<String> listIdSavedTemp = new ArrayList<>();

                for (int i = 0; i < listUpdates.size(); i++) {
                    String lookupKey = listUpdates.get(i).getLookupKey();

                    RetrofitLogger.logPair("CHECKING", "POS " + i, lookupKey);

                    // The break stops at the first saved key that matches, so each update adds its
                    // key to listIdSavedTemp at most once.
                    for (int j = 0; j < listIdSaved.size(); j++) {
                        String savedId = listIdSaved.get(j);

                        RetrofitLogger.logLabeled("CHECKING", "POS " + i, lookupKey, "INTRO " + j + " > " + savedId);

                        if (lookupKey.equals(savedId)) {
                            listIdSavedTemp.add(lookupKey);
                            break;
                        }
                    }
                }

                // LinkedHashMap keeps the cached order, so the first remaining value is the
                // earliest unseen entry. A repeated lookup key keeps the position of its first
                // insertion but takes the value of its last one.
                LinkedHashMap<String, ConfigResponse.UpdateInfo> mapIdsUpdates = new LinkedHashMap<>();

                for (int i = 0; i < listUpdates.size(); i++) {
                    ConfigResponse.UpdateInfo update = listUpdates.get(i);
                    mapIdsUpdates.put(update.getLookupKey(), update);
                }

                for (int i = 0; i < listIdSavedTemp.size(); i++) {
                    String id = listIdSavedTemp.get(i);
                    mapIdsUpdates.remove(id);
                }

                // listUpdates is rebuilt in place to hold only the unseen entries, in their
                // original order.
                listUpdates.clear();

                for (Map.Entry<String, ConfigResponse.UpdateInfo> entry : mapIdsUpdates.entrySet()) {

                    listUpdates.add(entry.getValue()); // getting the value belonging to the key

                }

                if (listUpdates.size() > 0) {
                    dataTip = listUpdates.get(0);
                }
            }else{
                RetrofitLogger.logValue("CHECKING", "istIdSavedTemp == null");
                dataTip = listUpdates.get(0);
            }

            if (dataTip != null){

                RetrofitLogger.logValue(getClass().getSimpleName(), "aaaa-DataTip " + new GsonBuilder().setPrettyPrinting().create().toJson(dataTip));


                // A disabled entry is neither shown nor recorded, so the same entry is looked at
                // again on the next launch.
                if (dataTip.getEnable()){

                    // dataTip is assigned on several paths and so is not effectively final; this
                    // copy lets the button lambdas capture it.
                    ConfigResponse.UpdateInfo tip = dataTip;

                    DownloadDialog downloadDialog = new DownloadDialog(this, dataTip.getLevel())
                            .setTitleText(dataTip.getTitle(), R.color.white)
                            .setDetail(dataTip.getSubtitle(), R.color.blueMarin)
                            .setTopImageUrl(dataTip.getIcon())
                            .setBottomImageUrl(dataTip.getImage())
                            .setMessage(dataTip.getChangesText(), R.color.grey_700)
                            .setPrimaryButton(dataTip.getLabel(), dialog -> {
                                openFirstLink(tip, dialog);
                            });

                    // The second button is added only when both its action and its label are
                    // non-empty.
                    if (!dataTip.getAction2().isEmpty() && !dataTip.getLabel2().isEmpty()) {
                        downloadDialog.setSecondaryButton(dataTip.getLabel2(), dialog -> {
                            openSecondLink(tip, dialog);
                        });
                    }

                    downloadDialog.setDismissable(dataTip.getCancelable());

                    // Shown only while the activity is alive; the key is recorded below even when
                    // the dialog is not shown.
                    if (!isDestroyed()) downloadDialog.show();


                    List<String> listIdSavedTemp = null;

                    // The shown key is moved to the end of the saved list: one earlier copy is
                    // removed, then the key is appended. Example: saved [A, C] and shown B give
                    // [A, C, B]; saved [A, C] and shown A give [C, A].
                    if (listIdSaved != null) {
                        for (int i = 0; i < listIdSaved.size(); i++) {
                            String id = listIdSaved.get(i);

                            if (dataTip.getLookupKey().equals(id)) {
                                listIdSaved.remove(i);
                                break;
                            }
                        }

                        listIdSaved.add(dataTip.getLookupKey());

                    } else {
                        // No saved list yet: a new single-entry list is created holding the shown
                        // key.
                        listIdSavedTemp = new ArrayList<>();
                        listIdSavedTemp.add(0, dataTip.getLookupKey());
                    }

                    // Saving the list now means the next launch's filter skips this entry.
                    pref.putString("asasA_TI3_33E", gson.toJson(listIdSaved != null ? listIdSaved : listIdSavedTemp));



                }
            }
        }


        // initViews must come first, because bindClickListeners attaches listeners to the search
        // views that initViews looks up.
        initViews();
        bindClickListeners();
        subscribeToTopic();
        initConsent();
        setupExtras();
    }

    /**
     * Kept as a field because the form's own onConsentFormLoaded callback must reach it to show
     * it.
     */
    ConsentForm consentForm;

    /**
     * Shows the consent form once it has loaded; does nothing while no form has been built.
     */
    private void reloadConsentForm() {
        if (consentForm != null) consentForm.show();
    }

    /**
     * Deletes the shared image only if a share was started and the file is still there, and then
     * clears the flag. If the file is already gone, the flag stays set.
     */
    private void deleteShareFile() {
        if (shareInProgress && shareFile != null && shareFile.exists()) {
            shareFile.delete();
            shareInProgress = false;
        }
    }

    /**
     * Exit confirmation. Accept shows a farewell toast and finishes the activity. Decline only
     * dismisses the dialog, and skips even that once the activity is destroyed. This dialog needs
     * no input or option callbacks.
     */
    private void showExitDialog(){
        DialogHelper.showAlertDialog(HomeActivity.this, new DialogHelper.DialogData("Advertencia", "", "Deseas dejar de disfrutar tus contenidos favoritos ?", "Salir", "Regresar", true, false), new DialogHelper.DialogListener() {
            @Override
            public void onAccept(Dialog dialog) {
                ToastUtils.warning(HomeActivity.this, "¡ Vuelve pronto 😰 !", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onInputSubmitted(Dialog dialog, String inputValue) {

            }

            @Override
            public void onOptionSelected(Dialog dialog, String selectedOption) {

            }

            @Override
            public void onDecline(Dialog dialog) {
                if (isDestroyed()) {
                    return;
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Subscribes the device to a fixed messaging topic each time onCreate runs.
     */
    private void subscribeToTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("DSFlix");

    }

    /**
     * Method references route each search control to its handler above; the fields must already
     * hold their views.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this::closeSearch);
        searchInput.setOnEditorActionListener(this::onSearchAction);
        closeSearchButton.setOnClickListener(this::clearSearchText);
        searchButton.setOnClickListener(this::performSearch);
    }

    /**
     * Asks the consent SDK for this publisher id's consent state; the result arrives later in the
     * listener, after onCreate has returned.
     */
    private void initConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(HomeActivity.this);
        String[] publisherIds = {getResources().getString(R.string.publisher_id)};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // Known statuses are written back unchanged. UNKNOWN either builds and shows the
                // consent form, or, outside the EEA, records personalized consent for both the
                // consent SDK and AppLovin.
                switch (consentStatus) {
                    case PERSONALIZED:
                        ConsentInformation.getInstance(HomeActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                        break;
                    case NON_PERSONALIZED:
                        ConsentInformation.getInstance(HomeActivity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                        break;
                    case UNKNOWN:
                        // In the EEA, or when the location is unknown, a form with both ad options
                        // is built and loaded. load is asynchronous and the form is shown from
                        // onConsentFormLoaded. If the URL does not parse, the builder gets null.
                        if (ConsentInformation.getInstance(HomeActivity.this).isRequestLocationInEeaOrUnknown()) {
                            URL privacyUrl = null;
                            try {
                                privacyUrl = new URL(Global.encodedServiceUrl);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                            consentForm = new ConsentForm.Builder(HomeActivity.this, privacyUrl)
                                    .withListener(new ConsentFormListener() {
                                        @Override
                                        public void onConsentFormClosed(ConsentStatus status, Boolean userPrefsAdFree) {

                                        }

                                        @Override
                                        public void onConsentFormError(String error) {

                                        }

                                        @Override
                                        public void onConsentFormLoaded() {
                                            reloadConsentForm();
                                        }

                                        @Override
                                        public void onConsentFormOpened() {

                                        }


                                    })
                                    .withPersonalizedAdsOption()
                                    .withNonPersonalizedAdsOption()
                                    .build();
                            consentForm.load();
                        } else {
                            // Outside the EEA, personalized consent is recorded in the consent SDK
                            // and also passed to AppLovin.
                            ConsentInformation.getInstance(HomeActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                            AppLovinPrivacySettings.setHasUserConsent(true, getApplicationContext());
                        }
                        break;

                }
            }

            // On failure the stored consent status is left as it was.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
    }

    /**
     * Sets up the toolbar and drawer, the header views, the pager with its four pages, the bubble
     * bar and the search views.
     */
    private void initViews() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toolbar title is blanked so that only the toolbar's own layout and menu show.
        getSupportActionBar().setTitle("");

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // syncState draws the toggle icon to match the drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The drawer header is child 0 of the NavigationView; the user name, avatar and blurred
        // background all live inside it.
        View hView = navigationView.getHeaderView(0);

        userNameText = (TextView) hView.findViewById(R.id.text_view_name_nave_header);
        profileImage = (CircleImageView) hView.findViewById(R.id.circle_image_view_profile_nav_header);
        profileBackground = (ImageView) hView.findViewById(R.id.image_view_profile_nav_header_bg);

        viewPager = findViewById(R.id.vp_horizontal_ntb);
        // The limit is far above the page count, so every page stays attached once created instead
        // of being rebuilt when the user swipes away.
        viewPager.setOffscreenPageLimit(100);
        // The pages are added before setAdapter because addFragment does not notify the adapter.
        // The add order fixes the indexes 0 to 3 that the bubble bar and nav_home rely on.
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());

        pagerAdapter.addFragment(new HomeFragment());
        pagerAdapter.addFragment(new MoviesFragment());
        pagerAdapter.addFragment(new SeriesFragment());
        pagerAdapter.addFragment(new MySpaceFragment());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        //horizontal navigation bar


        BubbleNavigationConstraintView navigationConstraintView = findViewById(R.id.top_navigation_constraint);
        viewPager.setAdapter(pagerAdapter);

        // Keeps the bubble bar in step with the pager: onPageSelected marks the bubble at the reported
        // position. The listener below drives the pager the other way.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                navigationConstraintView.setCurrentActiveItem(position);
            }
        });

        // A tap on a bubble scrolls the pager, which then fires onPageSelected and marks that same
        // bubble active, so both controls agree.
        navigationConstraintView.setNavigationChangeListener(new BubbleNavigationChangeListener() {
            @Override
            public void onNavigationChanged(View view, int position) {
                viewPager.setCurrentItem(position, true);
            }
        });

        // The search views are looked up here so that bindClickListeners, which runs after
        // initViews, finds them set.
        searchSection = (RelativeLayout) findViewById(R.id.relative_layout_home_activity_search_section);
        searchInput = findViewById(R.id.edit_text_home_activity_search);
        closeSearchButton = findViewById(R.id.image_view_activity_home_close_search);
        backButton = findViewById(R.id.image_view_activity_actors_back);
        searchButton = findViewById(R.id.image_view_activity_home_search);

    }

    /**
     * Removes every stored session key and then rebuilds the drawer. When LOGGED does not read as
     * TRUE, the account items are hidden, login is shown and the header asks the user to log in.
     */
    public void logoutUser() {

        Preferences pref = new Preferences(getApplicationContext());

        pref.remove("ID_USER");
        pref.remove("SALT_USER");
        pref.remove("TOKEN_USER");
        pref.remove("NAME_USER");
        pref.remove("TYPE_USER");
        pref.remove("USERN_USER");
        pref.remove("IMAGE_USER");
        pref.remove("LOGGED");
        pref.remove("NEW_SUBSCRIBE_ENABLED");

        if (pref.getString("LOGGED").toString().equals("TRUE")) {

            userNameText.setText(pref.getString("NAME_USER").toString());
            if (pref.getString("TYPE_USER").toString().equals("google")) {

            }

        } else {

            Menu nav_Menu = navigationView.getMenu();

            MenuItem myMenuItemProfille = nav_Menu.findItem(R.id.my_profile);
            myMenuItemProfille.setVisible(false);

            MenuItem myMenu = nav_Menu.findItem(R.id.my_password);
            myMenu.setVisible(false);

            MenuItem myMenuItemLogout = nav_Menu.findItem(R.id.logout);
            myMenuItemLogout.setVisible(false);

            MenuItem myMenuItemMyList = nav_Menu.findItem(R.id.my_list);
            myMenuItemMyList.setVisible(false);
            nav_Menu.findItem(R.id.login).setVisible(true);

            userNameText.setText(getResources().getString(R.string.please_login));

        }

        // When login is mandatory, the user is sent to LoginActivity and this activity finishes,
        // so back cannot return to the home screen.
        if (pref.getString("APP_LOGIN_REQUIRED").toString().equals("TRUE"))
        {

            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            finish();

        }


        Menu nav_Menu = navigationView.getMenu();
        // As written, isPremium returns false, so the buy item stays visible here.
        if (isPremium()) {
            MenuItem myMenuBuyNow = nav_Menu.findItem(R.id.buy_now);
            myMenuBuyNow.setVisible(false);
        }


        // The blurred profile background is hidden since there is no profile image to show;
        // onResume shows it again after the next login.
        profileBackground.setVisibility(View.GONE);
        ToastUtils.success(getApplicationContext(), getString(R.string.message_logout), Toast.LENGTH_LONG).show();
    }

    /**
     * Empty hook that onCreate calls last.
     */
    public void setupExtras() {
    }

    /**
     * Returns false; both logoutUser and onResume read it before deciding whether to hide the buy
     * item.
     */
    public boolean isPremium(){
        return false;
    }

    /**
     * Rating sheet docked at the bottom of the screen. When isExit is true, every way of closing
     * it (Never, Later, Cancel, Back) also finishes the activity; a high rating only dismisses it.
     */
    public void showRatingDialog(final boolean isExit) {

        ratingDialog = new Dialog(HomeActivity.this, R.style.Theme_Dialog);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setCancelable(true);
        ratingDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = ratingDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Anchors the dialog window to the bottom and clears the dim so the screen behind stays
        // undimmed.
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        final Preferences pref = new Preferences(getApplicationContext());
        // This overrides the earlier setCancelable(true), so outside taps do not close the sheet
        // and Back is handled by the key listener below.
        ratingDialog.setCancelable(false);
        ratingDialog.setContentView(R.layout.dialog_rating_app);
        final RatingBar ratingBar = ratingDialog.findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        final LinearLayout linearLayoutFeedBack = ratingDialog.findViewById(R.id.linear_layout_feedback);
        final LinearLayout linearLayoutRate = ratingDialog.findViewById(R.id.linear_layout_rate);
        final Button buttonFeedBack = ratingDialog.findViewById(R.id.buttun_send_feedback);
        final Button buttonLater = ratingDialog.findViewById(R.id.button_later);
        final Button buttonNever = ratingDialog.findViewById(R.id.button_never);
        final Button buttonCancel = ratingDialog.findViewById(R.id.button_cancel);


        // "Never" stores NOT_RATE_APP, which the drawer's exit item reads to skip the exit
        // confirmation.
        buttonNever.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                pref.putValue("NOT_RATE_APP", "TRUE");
                ratingDialog.dismiss();
                if (isExit) {
                    finish();
                }
            }
        });
        // "Later" closes the sheet without setting the flag, so the user can still be asked again.
        buttonLater.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                ratingDialog.dismiss();
                if (isExit) {
                    finish();
                }
            }
        });
        // "Cancel" behaves exactly like "Later".
        buttonCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                ratingDialog.dismiss();
                if (isExit) {
                    finish();
                }
            }
        });

        final EditText editText = ratingDialog.findViewById(R.id.edit_text_feed_back);

        // Sending feedback only sets the NOT_RATE_APP flag; the sheet stays open.
        buttonFeedBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                pref.putValue("NOT_RATE_APP", "TRUE");
            }

        });
        // Only changes made by the user count. A rating above 3, for example 4 stars, opens the
        // store listing, sets the flag and closes the sheet. A rating of 3 or less swaps the rate
        // panel for the feedback panel.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                if (fromUser) {
                    if (rating > 3.0) {

                        // Try Google play
                        String packageName = getApplication().getPackageName();
                        // Tries the store app's market scheme first; if no app handles it, the
                        // same listing is opened as a web link.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("market://details?id=" + packageName)));

                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("http://play.google.com/store/apps/details?id="
                                            + packageName)));
                        }
                        pref.putValue("NOT_RATE_APP", "TRUE");
                        ratingDialog.dismiss();

                    } else {
                        linearLayoutFeedBack.setVisibility(View.VISIBLE);
                        linearLayoutRate.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Returns true for every key, so the dialog consumes all key events. Only Back closes it,
        // and it finishes the activity when isExit is true.
        ratingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ratingDialog.dismiss();
                    if (isExit) {
                        finish();
                    }
                }
                return true;
            }
        });

        ratingDialog.show();
    }

    /**
     * Shares the launcher icon together with a text that holds the panel URL. The flag makes the
     * next onResume, or onDestroy, delete the temporary file that ShareHelper returns.
     */
    public void shareApp() {

        String shareBody = "Descargar " + getString(R.string.app_name) + " desde su Página Oficial" + "\n\n" + Global.buildPanelUrl(HomeActivity.this);
        shareInProgress = true;
        shareFile = ShareHelper.shareImage(this,
                R.mipmap.ic_launcher,shareBody,"DSFlix");

    }

    /**
     * Every branch falls through to closing the drawer and returning true, which marks the item as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.login) {

            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
            startActivity(intent);

            overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            pendingLogin = true;

        } else if (id == R.id.nav_exit) {
            final Preferences pref = new Preferences(getApplicationContext());
            // Once the user has opted out of rating, the exit item calls the base onBackPressed
            // directly, skipping this class's drawer check and exit dialog. Otherwise the exit
            // confirmation is shown.
            if (pref.getString("NOT_RATE_APP").equals("TRUE")) {
                super.onBackPressed();
            } else {
                showExitDialog();
            }

        } else if (id == R.id.my_password) {

            // Changing the password needs a session; without one, LoginActivity opens and
            // pendingLogin is set.
            Preferences pref = new Preferences(getApplicationContext());
            if (!pref.getString("LOGGED").toString().equals("TRUE")) {
                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                pendingLogin = true;
            } else {

                Intent intent2 = new Intent(getApplicationContext(), PasswordActivity.class);
                startActivity(intent2);
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

            }
        } else if (id == R.id.nav_settings) {
            Intent intent2 = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(intent2);
            overridePendingTransition(R.anim.enter, R.anim.exit);

        } else if (id == R.id.my_profile) {

            Preferences pref = new Preferences(getApplicationContext());
            if (pref.getString("LOGGED").toString().equals("TRUE")) {
                Intent intent2 = new Intent(getApplicationContext(), EditActivity.class);
                // The stored user id must be numeric text, since parseInt throws
                // NumberFormatException otherwise.
                intent2.putExtra("id", Integer.parseInt(pref.getString("ID_USER")));
                intent2.putExtra("image", pref.getString("IMAGE_USER").toString());
                intent2.putExtra("name", pref.getString("NAME_USER").toString());
                startActivity(intent2);
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            } else {
                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

                pendingLogin = true;
            }

        } else if (id == R.id.logout) {
            logoutUser();
        } else if (id == R.id.my_list) {

        } else if (id == R.id.nav_share) {

            shareApp();

        } else if (id == R.id.nav_rate) {
            showRatingDialog(false);
        } else if (id == R.id.nav_help) {
            // Starts a new instance of this same activity with the slide animation.
            Intent intent2 = new Intent(HomeActivity.this, HomeActivity.class);
            startActivity(intent2);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        } else if (id == R.id.buy_now) {

        }

        else if (id == R.id.rated) {

            // Contact dialog: each of its two buttons dismisses the dialog and opens the link
            // stored under its own preference key. A missing handler is caught and ignored.
            DialogHelper.showAlertDialog(HomeActivity.this, new DialogHelper.DialogData("Contáctanos", "", "😨 Que esperas ?", "Telegram", "Facebook", true, false), new DialogHelper.DialogListener() {
                @Override
                public void onAccept(Dialog dialog) {

                    if (!isDestroyed() && dialog != null) {
                        dialog.dismiss();
                    }

                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new Preferences(HomeActivity.this).getString("65632tDL"))));
                    } catch (ActivityNotFoundException exception) {

                    }
                }

                @Override
                public void onInputSubmitted(Dialog dialog, String inputValue) {

                }

                @Override
                public void onOptionSelected(Dialog dialog, String selectedOption) {

                }

                @Override
                public void onDecline(Dialog dialog) {
                    if (!isDestroyed() && dialog != null) {
                        dialog.dismiss();
                    }

                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new Preferences(HomeActivity.this).getString("65632Fxd"))));
                    } catch (ActivityNotFoundException exception) {

                    }
                }
            });
        }

        else if (id == R.id.nav_policy) {
            // Opens the privacy policy inside WebActivity, passing the URL and the page title as
            // extras.
            Intent intent = new Intent(HomeActivity.this, WebActivity.class);
            intent.putExtra(WebActivity.URL_KEY, AppConstants.getPrivacyUrl(HomeActivity.this));
            intent.putExtra(WebActivity.TITLE_KEY, getResources().getString(R.string.policy_privacy));
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back is taken by the drawer when it is open at the start edge; otherwise the exit
        // confirmation is shown.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    /**
     * Inflates the home menu and wires the cast button to its media-route item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        return true;
    }

    /**
     * Deletes the share file if a share is still marked as in progress when the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        deleteShareFile();
    }

    /**
     * The search action reveals the search strip and focuses its input; the item is still passed
     * to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            searchInput.requestFocus();
            searchSection.setVisibility(View.VISIBLE);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reapplies login state every time the activity returns to the front, so a login, logout or
     * profile edit made in another activity shows in the drawer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RetrofitLogger.logValue("Miraaaaaaaaaaaaaa", "onResumen_homeActivity");

        // Coming back from the share chooser lands here, which is when the temporary share file is
        // removed.
        deleteShareFile();

        Preferences pref = new Preferences(getApplicationContext());

        SplashActivity.applyPreferences(pref);

        Menu nav_Menu = navigationView.getMenu();
        if (isPremium()) {
            MenuItem myMenuBuyNow = nav_Menu.findItem(R.id.buy_now);
            myMenuBuyNow.setVisible(false);
        }


        // Logged-in state shows profile, logout and list and hides login. The password item is
        // shown only for the email login type and is left as it is for any other type.
        if (pref.getString("LOGGED").toString().equals("TRUE")) {

            MenuItem myMenuItemProfile = nav_Menu.findItem(R.id.my_profile);
            myMenuItemProfile.setVisible(true);

            if (pref.getString("TYPE_USER").toString().equals("email")) {
                MenuItem myMenuItemPassword = nav_Menu.findItem(R.id.my_password);
                myMenuItemPassword.setVisible(true);

            }

            MenuItem myMenuItemLogout = nav_Menu.findItem(R.id.logout);
            myMenuItemLogout.setVisible(true);

            MenuItem myMenuItemMyList = nav_Menu.findItem(R.id.my_list);
            myMenuItemMyList.setVisible(true);

            MenuItem myMenuItemLogin = nav_Menu.findItem(R.id.login);
            myMenuItemLogin.setVisible(false);

            userNameText.setText(pref.getString("NAME_USER").toString());
            // The profile image is blurred with radius 25 off the main thread and drawn into the
            // header background. On failure the background keeps whatever it already showed.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                    BlurBuilder.with(getApplicationContext())
                            .from(bitmap)
                            .radius(25.0F)
                            .async(true)
                            .into(profileBackground);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            // Picasso keeps only a weak reference to a Target, so the tag set below holds a strong
            // reference and keeps the callback from being collected before the image arrives.
            Picasso.get().load(pref.getString("IMAGE_USER").toString()).into(target);

            // Set the current Target
            profileBackground.setTag(target);
            profileBackground.setVisibility(View.VISIBLE);
        } else {
            MenuItem myMenuItemProfille = nav_Menu.findItem(R.id.my_profile);
            myMenuItemProfille.setVisible(false);

            MenuItem myMenu = nav_Menu.findItem(R.id.my_password);
            myMenu.setVisible(false);

            MenuItem myMenuItemLogout = nav_Menu.findItem(R.id.logout);
            myMenuItemLogout.setVisible(false);

            MenuItem myMenuItemMyList = nav_Menu.findItem(R.id.my_list);
            myMenuItemMyList.setVisible(false);

            nav_Menu.findItem(R.id.login).setVisible(true);
            profileBackground.setVisibility(View.GONE);
            userNameText.setText(getResources().getString(R.string.please_login));
        }

        // Clears the flag that the drawer's login paths set.
        if (pendingLogin) {
            pendingLogin = false;
        }
    }

    /**
     * Pager adapter over the activity's fragments list. getItem hands back the prebuilt instance
     * at each index and getCount follows the list's size.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Appends to the shared list without notifying the adapter, so pages must be added before
         * the adapter is attached to the pager.
         */
        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
    }
}
