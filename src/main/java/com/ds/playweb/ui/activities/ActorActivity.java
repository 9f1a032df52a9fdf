/*
 * Shows one actor's details. onCreate reads a Person from the launching intent. On the disk
 * executor it then replaces that Person with the database record for the same id. Back on the UI
 * thread it fills the portrait, the blurred background, the birth rows and the biography, then
 * starts a second disk load for the actor's movies. The shared actor field is written before
 * either UI step reads it, and sections with no data are hidden.
 */
package com.ds.playweb.ui.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ds.playweb.R;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.adapter.ActorMoviesAdapter;
import blur.BlurBuilder;
import app.config.AppConstants;
import app.data.AppExecutors;
import app.data.MediaDatabase;
import app.model.Person;
import app.util.AdBannerLoader;
import app.util.DateTimeUtils;
import app.util.DateUtils;
import app.util.RetrofitLogger;

import java.util.List;

/*
 * Actor detail screen showing the biography and
 * the movies the actor appeared in.
 */
public class ActorActivity extends AppCompatActivity {

    ImageView imageView;
    TextView fullNameText;
    TextView typeText;
    TextView bioText;
    TextView bornText;
    TextView birthdayText;
    TextView ageText;

    ImageView backgroundView;
    LinearLayout moviesContainer;
    RecyclerView moviesRecyclerView;

    String logTag = "ActorActivity";
    private MediaDatabase database;
    private Person actor;
    private LinearLayoutManager layoutManager;
    private ActorMoviesAdapter moviesAdapter;

    /**
     * The toolbar up arrow arrives as android.R.id.home; it is handled as a back press and
     * consumed, while any other item gets the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor);
        database = MediaDatabase.getInstance(ActorActivity.this);
        bindViews();
        setupEmptyState();
        // This must run before the executor task, because loadActor needs the parceled actor's id
        // to find the stored record.
        readActorFromIntent();

        // The lookup runs off the main thread. Views are touched only in the nested runnable,
        // which is posted after loadActor has assigned the field, so both UI steps see the
        // database result.
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                loadActor();
                ActorActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        populateViews();
                        loadMovies();
                    }
                });
            }
        });

        // The banner does not depend on the actor, so it is requested at once instead of after the
        // lookup.
        loadAds();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void bindViews() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The layout's Toolbar becomes the action bar here and gets the up arrow; the empty title
        // leaves the name to fullNameText.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        backgroundView = (ImageView) findViewById(R.id.image_view_activity_actor_background);
        imageView = (ImageView) findViewById(R.id.image_view_activity_actor_image);
        typeText = (TextView) findViewById(R.id.text_view_activity_actor_type);
        bioText = (TextView) findViewById(R.id.text_view_activity_actor_bio);
        bornText = (TextView) findViewById(R.id.text_view_activity_actor_born);
        fullNameText = (TextView) findViewById(R.id.text_view_activity_actor_full_name);
        birthdayText = (TextView) findViewById(R.id.text_view_activity_actor_birthday);
        moviesContainer = (LinearLayout) findViewById(R.id.linear_layout_activity_actor_movies);
        moviesRecyclerView = (RecyclerView) findViewById(R.id.recycle_view_activity_activity_actor_movies);
        ageText = (TextView) findViewById(R.id.aC_Age_txt);
    }

    private void setupEmptyState() {
    }

    private void readActorFromIntent() {
        // The extra is read as a Parcelable Person and logged as JSON; after this it only supplies
        // the id that loadActor looks up.
        actor = getIntent().getParcelableExtra("actor");
        RetrofitLogger.logPair(logTag, "Actor", new Gson().toJson(actor));
    }

    /**
     * This runs on the disk executor. If the lookup leaves actor null, populateViews and
     * loadMovies return early.
     */
    private void loadActor() {
        actor = database.getActorById(actor.getPersonId());
    }

    private void populateViews() {
        if (actor == null) {
            return;
        }
        // The portrait is requested only for a non-empty image path, downsized toward 480 by 720
        // with a centre crop and never scaled up.
        if (actor.getImage() != null && !actor.getImage().isEmpty()) {
            Picasso.get().load(AppConstants.getImageUrl(actor.getImage()))
                    .resize(480, 720)
                    .centerCrop(48)
                    .onlyScaleDown()
                    .into(imageView);
        }
        Target backgroundTarget;
        // This target receives the full, unresized bitmap of the same image and passes it to
        // BlurBuilder with radius 25 for the background; a failed load leaves the background
        // unchanged.
        backgroundTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                BlurBuilder.with(getApplicationContext()).from(bitmap).radius(25.0F).async(true).into(backgroundView);
            }

            @Override
            public void onBitmapFailed(Exception exception, Drawable drawable) {

            }

            @Override
            public void onPrepareLoad(Drawable drawable) {

            }
        };

        Picasso.get().load(AppConstants.getImageUrl(actor.getImage())).into(backgroundTarget);
        // Holds a strong reference to the target while the image loads
        backgroundView.setTag(backgroundTarget);
        ViewCompat.setTransitionName(imageView, "imageMain");
        fullNameText.setText(actor.getName());
        typeText.setVisibility(View.INVISIBLE);
        LinearLayout parent;
        // Each detail row is the TextView's parent LinearLayout; an empty value hides that whole
        // parent row instead of leaving only the text blank.
        parent = (LinearLayout) bornText.getParent();
        if (actor.getPlaceOfBirth() != null && !actor.getPlaceOfBirth().isEmpty()) {
            bornText.setText(actor.getPlaceOfBirth());
        } else {
            parent.setVisibility(View.GONE);
        }
        parent = (LinearLayout) birthdayText.getParent();
        if (actor.getBirthday() != null && !actor.getBirthday().isEmpty()) {
            birthdayText.setText(DateUtils.formatLongDate(actor.getBirthday()));
            // The age comes from the same birthday string and is shown only if the trimmed result
            // has at most two characters: "34" is shown, while a three-character result leaves the
            // age block untouched. The block is the RelativeLayout two levels above ageText.
            String ageValue = DateTimeUtils.yearsSince(actor.getBirthday()).trim();
            if (ageValue.length() <= 2) {
                RelativeLayout ageParent = (RelativeLayout) ageText.getParent().getParent();
                ageText.setText(ageValue);
                ageParent.setVisibility(View.VISIBLE);
            }
        } else {
            parent.setVisibility(View.GONE);
        }
        bioText.setText(actor.getBio());
    }

    private void loadMovies() {
        // The section is hidden first, so it appears only once a non-empty result arrives.
        moviesContainer.setVisibility(View.GONE);
        // An actor id not in the catalogue leaves actor null: the screen stays empty.
        if (actor == null) {
            return;
        }
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // A second disk round trip fetches the movies by the reloaded actor's id; the raw
                // list goes unchanged to ActorMoviesAdapter.
                final List movies = database.getPostersByActor(actor.getPersonId());

                ActorActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty list leaves the section hidden; otherwise a horizontal
                        // strip is built and the section shown.
                        if (movies != null && movies.size() > 0) {
                            layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                            moviesAdapter = new ActorMoviesAdapter(movies, ActorActivity.this);
                            moviesRecyclerView.setHasFixedSize(true);
                            moviesRecyclerView.setAdapter(moviesAdapter);
                            moviesRecyclerView.setLayoutManager(layoutManager);
                            moviesContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    public void loadAds() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear_layout_ads);
        AdBannerLoader.loadBanner(this, linearLayout);
    }
}
