/*
 * Each test installs a fresh copy of the built sample catalogue where MediaDatabase opens its
 * file. The tests then check the poster queries for ordering, type filter and paging; the genre,
 * network and actor joins; and keyword search with year limits. They also check what queries
 * return after bad input or a deleted file. The expected ids refer to the seven sample posters, so
 * a change to the sample means changing these lists.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model.Genre;
import app.model.Network;
import app.model.Person;
import app.model.Show;

/** The catalogue queries' rules on the database the build makes from the shipped sample. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaDatabaseTest {
    private MediaDatabase db;

    @Before
    public void installSample() throws Exception {
        // The field is cleared first so that getDatabaseName below gives this test's path; the
        // copy then replaces any file left there.
        forgetInstance();
        db = MediaDatabase.getInstance(RuntimeEnvironment.getApplication());
        File file = new File(db.getDatabaseName());
        // Files.copy does not create parent folders, so the target folder is made first.
        file.getParentFile().mkdirs();
        // The path is relative to the working directory of the test run, where the build puts the
        // sample catalogue.
        Files.copy(new File("target/repo/db/catalogue.db").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** The singleton keeps the first test's files folder; each test gets its own. */
    public static void forgetInstance() throws Exception {
        // The static field named instance is reached by reflection, so renaming it makes this
        // throw NoSuchFieldException; set needs no target object for a static field.
        Field instance = MediaDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Queries are compared by poster id in result order, which is what the assertions pin.
     */
    private static List<Integer> ids(List<Show> shows) {
        List<Integer> out = new ArrayList<>();
        for (Show s : shows) out.add(s.getId());
        return out;
    }

    @Test
    public void postersFollowEachOrderCodeTypeFilterAndPage() {
        List<List<Integer>> byCode = Arrays.asList(
                Arrays.asList(7, 6, 5, 4, 3, 2, 1), Arrays.asList(1, 2, 3, 4, 5, 6, 7),
                Arrays.asList(5, 3, 1, 6, 7, 2, 4), Arrays.asList(4, 2, 7, 6, 1, 3, 5),
                Arrays.asList(4, 7, 2, 6, 1, 5, 3), Arrays.asList(3, 5, 1, 6, 2, 7, 4),
                Arrays.asList(3, 1, 7, 5, 4, 2, 6), Arrays.asList(6, 2, 4, 5, 7, 1, 3));
        // Each order code from 0 to 7 gives its own permutation of the seven posters; limit 10
        // covers them all and page 0 starts at the first.
        for (int code = 0; code < 8; code++)
            assertEquals("code " + code, byCode.get(code), ids(db.getPostersSortedByType(code, 10, 0, "none")));
        // An unknown code such as 99 falls back to the code 0 order.
        assertEquals(byCode.get(0), ids(db.getPostersSortedByType(99, 10, 0, "none")));
        // Code 1 orders by id and posters 1 to 4 are movies, so limit 2, page 1 returns 3 and 4;
        // the offset is page times limit within the filtered rows.
        List<Show> movies = db.getPostersSortedByType(1, 2, 1, "movie");
        assertEquals(Arrays.asList(3, 4), ids(movies));
        assertEquals("movie", movies.get(0).getType());
        assertEquals(8.1f, movies.get(0).getRating(), 0f);
        assertEquals(Integer.valueOf(5003), movies.get(0).getIdTmdb());
        assertEquals(Arrays.asList(5, 6, 7), ids(db.getPostersSortedByType(1, 10, 0, "serie")));
        assertEquals(Arrays.asList(5, 3, 1), ids(db.getTopRatedPosters(3, 0, "none")));
        // In rating order the series are 5, 6 and 7, so page 1 with limit 2 holds only 7.
        assertEquals(Arrays.asList(7), ids(db.getTopRatedPosters(2, 1, "serie")));
        assertEquals(Arrays.asList(4, 2), ids(db.getRecentPosters(2, 0, "movie")));
        assertEquals(Integer.valueOf(6), db.getPosterByTmdbId(7002, "serie").getId());
        // A tmdb id is looked up within one type, so the series id 7002 finds nothing among
        // movies.
        assertNull(db.getPosterByTmdbId(7002, "movie"));
        // Raising poster 4's rating to 10 moves it to the front of both the top-rated list and the
        // code 2 order, so code 2 sorts by rating as well.
        db.getWritableDatabase().execSQL("UPDATE table_poster_mini SET rating = '10' WHERE id = 4");
        assertEquals(Arrays.asList(4, 5), ids(db.getTopRatedPosters(2, 0, "none")));
        assertEquals(Arrays.asList(4, 5), ids(db.getPostersSortedByType(2, 2, 0, "none")));
    }

    @Test
    public void genreNetworkAndActorJoinsSelectTheirPosters() {
        assertEquals(Arrays.asList(7, 2, 5), ids(db.getPostersSortedBy(1, 4, 10, 0, "none")));
        // With a type filter the join keeps the matching subset in the same order: 7 and 5 are
        // series, 2 is a movie.
        assertEquals(Arrays.asList(7, 5), ids(db.getPostersSortedBy(1, 4, 10, 0, "serie")));
        assertEquals(Arrays.asList(2), ids(db.getPostersSortedBy(1, 4, 10, 0, "movie")));
        assertEquals(Arrays.asList(5, 3), ids(db.getPostersByRating(2, 2, 0, "none")));
        // Page 1 with limit 2 holds the third poster of 5, 3, 1.
        assertEquals(Arrays.asList(1), ids(db.getPostersByRating(2, 2, 1, "none")));
        assertEquals(Arrays.asList(4, 1), ids(db.getPostersByNetwork(3, 2, 0)));
        assertEquals(Arrays.asList(3), ids(db.getPostersByNetwork(3, 2, 1)));
        assertEquals(Arrays.asList(1, 5, 3), ids(db.getPostersByActor(1)));
        List<String> titles = new ArrayList<>();
        for (Genre g : db.getGenresOfPoster(5)) titles.add(g.getTitle());
        // The genres of a poster are sorted before comparing, while getAllGenres is expected to
        // come back already in title order.
        titles.sort(null);
        assertEquals(Arrays.asList("Acción", "Drama"), titles);
        titles.clear();
        for (Genre g : db.getAllGenres()) titles.add(g.getTitle());
        assertEquals(Arrays.asList("Acción", "Comedia", "Drama", "Misterio"), titles);
    }

    @Test
    public void keywordSearchFiltersByTypeAndYearsAndPages() {
        assertEquals(Arrays.asList(7, 5, 2), ids(db.searchPostersByKeywords("accion", 6, "", "", 10, 0, "none")));
        // The year range 2019 to 2023 drops poster 5 from the unbounded result.
        assertEquals(Arrays.asList(7, 2), ids(db.searchPostersByKeywords("accion", 6, "2019", "2023", 10, 0, "none")));
        assertEquals(Arrays.asList(7, 5), ids(db.searchPostersByKeywords("accion", 6, "2019", "23", 10, 0, "serie")));
        // Limit 2, page 1 of the unfiltered 7, 5, 2 leaves only 2.
        assertEquals(Arrays.asList(2), ids(db.searchPostersByKeywords("accion", 6, "", "", 2, 1, "none")));
        // An empty keyword drops every other clause: the whole catalogue, unpaged.
        assertEquals(7, db.searchPostersByKeywords("", 6, "2019", "2023", 2, 1, "movie").size());
    }

    @Test
    public void actorsAndNetworksAreReadPagedAndSearched() {
        List<Person> first = db.getActorsByPopularity(2, 0);
        assertEquals("Lucía Ferrer", first.get(0).getName());
        assertEquals("Marco Salas", first.get(1).getName());
        assertEquals("Tomás Vidal", db.getActorsByPopularity(2, 1).get(1).getName());
        assertEquals("Elena Ríos", db.searchActorsByName("Ríos", 10, 0).get(0).getName());
        // An empty name matches all four actors.
        assertEquals(4, db.searchActorsByName("", 10, 0).size());
        assertEquals("Bogotá, Colombia", db.getActorById(3).getPlaceOfBirth());
        assertNull(db.getActorById(99));
        // With true, all three networks come back even for 0. With false, the number acts as a
        // limit capped at the three networks: 2 gives 2, 5 gives 3.
        assertEquals(3, db.getNetworks(true, 0).size());
        assertEquals(2, db.getNetworks(false, 2).size());
        assertEquals(3, db.getNetworks(false, 5).size());
        // The name search matches part of the title regardless of case: onda finds Onda TV.
        List<Network> found = db.getNetworksByName("onda");
        assertEquals(1, found.size());
        assertEquals("Onda TV", found.get(0).getTitle());
        assertEquals(2, found.get(0).getId());
    }

    @Test
    public void failuresGiveNullAndDeleteRemovesTheFile() {
        // A null limit makes the query fail, and a failure is reported as null rather than an
        // empty list.
        assertNull(db.getActorsByPopularity(null, 0));
        assertNull(db.getPostersSortedByType(1, null, 0, "none"));
        // A rating that is not numeric in one row turns the whole recent list into null instead of
        // dropping that row.
        db.getWritableDatabase().execSQL("UPDATE table_poster_mini SET rating = 'n/a' WHERE id = 4");
        assertNull(db.getRecentPosters(10, 0, "none"));
        db.deleteDatabase(RuntimeEnvironment.getApplication());
        assertFalse(new File(db.getDatabaseName()).exists());
        // After the file is deleted, getAllGenres gives an empty list, not the null the failures
        // above give.
        assertEquals(0, db.getAllGenres().size());
        db.closeDatabases();
    }
}
