/*
 * Exercises the actor list and actor detail screens over the catalogue database installed by
 * HomeFragmentTest. ActorsActivity is built from a plain intent. HomeFragmentTest.settle lets its
 * background loads finish before the test reads its actors list. Tests then change table_actor, by
 * adding rows or renaming it away and back, to drive paging and the failure and retry paths. A tap
 * in the list records an intent, and that intent is used to build ActorActivity; its details and
 * its titles each need their own settle.
 */
package com.ds.playweb.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.playweb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.MediaDatabase;
import app.fragments.HomeFragmentTest;
import app.model.Person;

/** ActorsActivity opened as the Home tab's "see all" opens it, and ActorActivity as a tap there opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActorActivityTest {
    /**
     * Kept so tests can insert rows into, or rename, the tables the activities query.
     */
    private MediaDatabase db;

    @Before
    public void catalogue() throws Exception {
        db = HomeFragmentTest.installCatalogue();
    }

    /**
     * The single settle after setup lets the first load finish, so callers can read actors
     * straight away.
     */
    private static ActorsActivity openActors() throws Exception {
        ActorsActivity actors = Robolectric.buildActivity(ActorsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActorsActivity.class)).setup().get();
        HomeFragmentTest.settle();
        return actors;
    }

    /**
     * Reduces the list to names so order and content can be compared with a plain list.
     */
    private static List<String> names(List<Person> people) {
        List<String> names = new ArrayList<>();
        for (Person person : people) names.add(person.getName());
        return names;
    }

    /**
     * Measures and lays out the list at exactly 480 by 800 pixels. The holder lookups and scrolls
     * that follow then work on a list of known size. NetsActivityTest uses it too.
     */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * Reads the text of a TextView on the actor screen, given its id.
     */
    private static String text(ActorActivity actor, int id) {
        return ((TextView) actor.findViewById(id)).getText().toString();
    }

    @Test
    public void actorsByPopularitySearchByNameAndCloseSearch() throws Exception {
        ActorsActivity actors = openActors();
        // The catalogue holds four actors, listed by popularity.
        assertEquals(Arrays.asList("Lucía Ferrer", "Marco Salas", "Elena Ríos", "Tomás Vidal"), names(actors.actors));
        EditText text = actors.findViewById(R.id.edit_text_actors_activity_actors);
        text.setText("Lu"); // replaced by the next search while loading: its result is dropped
        text.setText("ar"); // the watcher searches from 2 characters
        // Only the search for "ar" is applied, and it matches one actor.
        HomeFragmentTest.settle();
        assertEquals(Arrays.asList("Marco Salas"), names(actors.actors));
        // The accented query "Río" matches a single actor.
        text.setText("Río");
        HomeFragmentTest.settle();
        // The IME search action runs the same query again and gives the same single result.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HomeFragmentTest.settle();
        assertEquals(Arrays.asList("Elena Ríos"), names(actors.actors));
        // Closing the search restores the full list of four.
        actors.findViewById(R.id.image_view_activity_actors_close_search).performClick();
        HomeFragmentTest.settle();
        assertEquals(4, actors.actors.size());
        // A query with no match shows the empty-list image.
        text.setText("zz");
        HomeFragmentTest.settle();
        assertEquals(View.VISIBLE, actors.findViewById(R.id.image_view_empty_list).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTwentyMore() throws Exception {
        SQLiteDatabase sql = db.getWritableDatabase();
        // Twenty extra rows make 24 actors. The first load returns 20 of them, and reaching the
        // end loads the remaining 4.
        for (int i = 0; i < 20; i++) {
            ContentValues actor = new ContentValues();
            actor.put("name", "Extra " + i);
            actor.put("popularity", "1");
            sql.insert("table_actor", null, actor);
        }
        ActorsActivity actors = openActors();
        assertEquals(20, actors.actors.size());
        RecyclerView list = actors.findViewById(R.id.recycler_view_activity_actors);
        layOut(list);
        // The scroll distance is far larger than the content, so the list reaches its end and asks
        // for the next page.
        list.scrollBy(0, 100000);
        HomeFragmentTest.settle();
        // 20 from the first page plus 4 from the second.
        assertEquals(24, actors.actors.size());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryTheActors() throws Exception {
        // Without table_actor the query fails, so the screen shows its error layout.
        db.getWritableDatabase().execSQL("ALTER TABLE table_actor RENAME TO hidden");
        ActorsActivity actors = openActors();
        assertEquals(View.VISIBLE, actors.findViewById(R.id.linear_layout_layout_error).getVisibility());
        // The table is renamed back before the retry, so the retry can succeed.
        db.getWritableDatabase().execSQL("ALTER TABLE hidden RENAME TO table_actor");
        // The retry reloads all four actors and shows the list again.
        actors.findViewById(R.id.button_try_again).performClick();
        HomeFragmentTest.settle();
        assertEquals(4, actors.actors.size());
        assertEquals(View.VISIBLE, actors.findViewById(R.id.swipe_refresh_layout_list_actors_search).getVisibility());
        // A failed search, then a new search by typing also shows the list again.
        db.getWritableDatabase().execSQL("ALTER TABLE table_actor RENAME TO hidden");
        EditText text = actors.findViewById(R.id.edit_text_actors_activity_actors);
        // This search runs while the table is hidden, so it fails.
        text.setText("ar");
        HomeFragmentTest.settle();
        db.getWritableDatabase().execSQL("ALTER TABLE hidden RENAME TO table_actor");
        // The next search after the table is restored must bring the list back, not leave the
        // error showing.
        text.setText("Río");
        HomeFragmentTest.settle();
        assertEquals(Arrays.asList("Elena Ríos"), names(actors.actors));
        assertEquals(View.VISIBLE, actors.findViewById(R.id.swipe_refresh_layout_list_actors_search).getVisibility());
    }

    @Test
    public void aTappedActorShowsTheCatalogueDetailsAndTitles() throws Exception {
        ActorsActivity actors = openActors();
        RecyclerView list = actors.findViewById(R.id.recycler_view_activity_actors);
        layOut(list);
        // Position 2 in popularity order is tapped. The click goes to the item's root view, not to
        // itemView.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iA_rootView).performClick();
        // The recorded intent carries the tapped actor and is reused as-is to build ActorActivity.
        Intent opened = shadowOf(actors).getNextStartedActivity();
        ActorActivity actor = Robolectric.buildActivity(ActorActivity.class, opened).setup().get();
        HomeFragmentTest.settle();
        HomeFragmentTest.settle(); // the titles load after the details
        assertEquals("Elena Ríos", text(actor, R.id.text_view_activity_actor_full_name));
        assertEquals("Bogotá, Colombia", text(actor, R.id.text_view_activity_actor_born));
        assertEquals("Actriz y guionista.", text(actor, R.id.text_view_activity_actor_bio));
        // The age text's grandparent is the row that holds it, and for this actor that row is
        // shown.
        assertEquals(View.VISIBLE, ((View) actor.findViewById(R.id.aC_Age_txt).getParent().getParent()).getVisibility());
        RecyclerView titles = actor.findViewById(R.id.recycle_view_activity_activity_actor_movies);
        // This actor has two titles in the catalogue.
        assertEquals(2, titles.getAdapter().getItemCount());
        layOut(titles);
        // Tapping a title opens SourcesActivity.
        titles.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SourcesActivity.class.getName(), shadowOf(actor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anActorNotInTheCatalogueLeavesTheScreenEmpty() throws Exception {
        // Id 99 is absent from the catalogue, so the detail and title loads find nothing.
        Person unknown = new Person();
        unknown.setPersonId(99);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActorActivity.class).putExtra("actor", unknown);
        List<Throwable> crashes = new ArrayList<>();
        // The default handler is swapped so exceptions escaping any thread during the two loads
        // are collected rather than lost. The old handler is put back before the asserts, so later
        // tests keep it.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        ActorActivity actor = Robolectric.buildActivity(ActorActivity.class, intent).setup().get();
        HomeFragmentTest.settle();
        HomeFragmentTest.settle();
        Thread.setDefaultUncaughtExceptionHandler(before);
        // An empty list means nothing crashed while loading the missing actor.
        assertEquals(new ArrayList<Throwable>(), crashes);
        // The name stays blank and the titles section is hidden.
        assertEquals("", text(actor, R.id.text_view_activity_actor_full_name));
        assertEquals(View.GONE, actor.findViewById(R.id.linear_layout_activity_actor_movies).getVisibility());
    }
}
