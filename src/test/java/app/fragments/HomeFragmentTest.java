/*
 * Opens HomeActivity on the shipped sample catalogue and checks the Home list. It covers the rows
 * and the size of each row's strip, the see-all links and the screens they start, and an actor row
 * rebound to a person without a role. It also covers a retry tapped twice during a load, and the
 * posters sheet a network opens, with its paging. installCatalogue, settle and tapTwiceDuringALoad
 * are public and static, so they can be called without an instance of this test.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.playweb.R;
import com.ds.playweb.ui.activities.ActorsActivity;
import com.ds.playweb.ui.activities.HomeActivity;
import com.ds.playweb.ui.activities.NetsActivity;
import com.ds.playweb.ui.activities.SettingsActivity;
import com.ds.playweb.ui.activities.TopActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import app.adapter.ActorAdapter;
import app.data.AppExecutors;
import app.data.MediaDatabase;
import app.data.MediaDatabaseTest;
import app.model.Person;
import com.google.gson.Gson;

/** The Home tab, as HomeActivity shows it, on the shipped sample catalogue. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * What a device and the start leave behind: Picasso's provider created (the host creates manifest
     * providers only on first use), default settings, and the shipped catalogue where MediaDatabase opens it.
     */
    public static MediaDatabase installCatalogue() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ds.playweb.com.squareup.picasso");
        SettingsActivity.resetSettings(RuntimeEnvironment.getApplication());
        // The singleton is dropped before getInstance so the database path is this run's; the copy
        // then replaces any file already there.
        MediaDatabaseTest.forgetInstance();
        MediaDatabase db = MediaDatabase.getInstance(RuntimeEnvironment.getApplication());
        File file = new File(db.getDatabaseName());
        file.getParentFile().mkdirs();
        Files.copy(new File("target/repo/db/catalogue.db").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return db;
    }

    /** Lets the disk executor finish its queue, then runs what it posted to the main thread. */
    public static void settle() throws InterruptedException {
        // await blocks the test thread until the countdown task has run on the disk executor; idle
        // then runs what the earlier tasks posted to the main looper.
        CountDownLatch done = new CountDownLatch(1);
        AppExecutors.getInstance().getDiskIO().execute(done::countDown);
        done.await();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button twice while the disk executor is held, so both loads wait behind the second tap. */
    public static void tapTwiceDuringALoad(View button) throws InterruptedException {
        CountDownLatch held = new CountDownLatch(1);
        // This task blocks the executor until held is counted down, so the loads from both clicks
        // queue behind it; an interrupt ends the wait early.
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            try { held.await(); } catch (InterruptedException e) { }
        });
        button.performClick();
        button.performClick();
        // Releasing before settle lets both queued loads run; settle's own task queues after them.
        held.countDown();
        settle();
    }

    private MediaDatabase db;
    private Activity activity;
    private RecyclerView rows;

    @Before
    public void openHome() throws Exception {
        db = installCatalogue();
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        rows = activity.findViewById(R.id.recycler_view_home_fragment);
        // Zero specs measure as UNSPECIFIED, and a 4000 px tall layout gives all nine rows a view
        // holder, which row needs.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, so
        // this throws NullPointerException there.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.text_view_item_home_title)).getText().toString();
    }

    private int strip(View parent) {
        // Counts through the adapter, not the laid-out children, so items outside the visible area
        // count too.
        return ((RecyclerView) parent.findViewById(R.id.recycler_view_item_home)).getAdapter().getItemCount();
    }

    @Test
    public void rowsComeFromTheCatalogue() {
        // slides, 4 actors, 3 networks, recent, popular and the 4 genres
        assertEquals(9, rows.getAdapter().getItemCount());
        assertEquals("Actores", title(1));
        assertEquals(4, strip(row(1)));
        assertEquals("Cadenas", title(2));
        assertEquals(3, strip(row(2)));
        assertEquals("Últimos Lanzamientos", title(3));
        assertEquals(7, strip(row(3)));
        assertEquals("Popular", title(4));
        // Row 5 is the first genre row, and its see-all link is hidden.
        assertEquals(View.GONE, row(5).findViewById(R.id.text_view_item_home_see_all).getVisibility());
    }

    @Test
    public void aRetryDuringALoadShowsOneSetOfRows() throws Exception {
        tapTwiceDuringALoad(activity.findViewById(R.id.linear_layout_page_error_home_fragment).findViewById(R.id.button_try_again));
        // Two overlapping retries must not add rows twice; the count stays at the nine of a single
        // load.
        assertEquals(9, rows.getAdapter().getItemCount());
    }

    @Test
    public void anActorRowReusedForAnActorWithoutRoleShowsNoSubtitle() {
        Person lead = new Gson().fromJson("{\"name\":\"Ana\",\"role\":\"Marta\"}", Person.class);
        // The second person has no role; binding it into the holder used for the first checks that
        // the subtitle shown for Marta is hidden again.
        ActorAdapter actors = new ActorAdapter(Arrays.asList(lead, new Person()), activity);
        ActorAdapter.ActorViewHolder holder = actors.onCreateViewHolder(rows, 0);
        actors.onBindViewHolder(holder, 0);
        actors.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.iA_Sub_txt).getVisibility());
    }

    @Test
    public void seeAllOpensTheFullLists() {
        Class<?>[] screens = {ActorsActivity.class, NetsActivity.class, TopActivity.class, TopActivity.class};
        // Rows 1 to 4 map in order to these screens and order extras; the actor and network
        // screens get no extra, so getStringExtra gives null.
        String[] orders = {null, null, "rating", "popular"};
        for (int i = 0; i < 4; i++) {
            row(i + 1).findViewById(R.id.text_view_item_home_see_all).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own start.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(orders[i], started.getStringExtra("order"));
        }
    }

    @Test
    public void aNetworkOpensItsPostersSheetAndPagesIt() throws Exception {
        // 15 more posters in every network: a full first page and a second one of the network's own.
        SQLiteDatabase sql = db.getWritableDatabase();
        // Networks 1, 2 and 3 each get the same 15 posters, so every network has 15 plus its own
        // sample posters.
        for (int i = 0; i < 15; i++) {
            ContentValues poster = new ContentValues();
            poster.put("id_tmdb", 9000 + i);
            poster.put("title", "Extra " + i);
            poster.put("date", "2000-01-01");
            poster.put("rating", "5");
            poster.put("type", 1);
            long id = sql.insert("table_poster_mini", null, poster);
            for (int net = 1; net <= 3; net++)
                sql.execSQL("INSERT INTO table_networks_posters (poster_id, networks_id) VALUES (?, ?)", new Object[]{id, net});
        }
        RecyclerView networks = row(2).findViewById(R.id.recycler_view_item_home);
        networks.measure(0, 0);
        // The strip is laid out 1000 px wide so its first network has a view holder to click.
        networks.layout(0, 0, 1000, 200);
        networks.findViewHolderForAdapterPosition(0).itemView.performClick();
        // settle lets any background load started by the click finish before the latest dialog is
        // read.
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView posters = sheet.findViewById(R.id.dP_Poster_recy);
        assertEquals(15, posters.getAdapter().getItemCount());
        sheet.findViewById(R.id.dP_Add).performClick();
        // The sheet's title is mapped to how many sample posters that network has: Onda TV 1,
        // Canal Norte 2, Cinemar 3. An unknown title gives -1.
        int own = Arrays.asList("", "Onda TV", "Canal Norte", "Cinemar").indexOf(((TextView) sheet.findViewById(R.id.dP_Title_txt)).getText().toString());
        assertEquals(15 + own, posters.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.dP_InfoBack_Add_txt).getVisibility());
    }
}
