/*
 * Wraps a local SQLite catalogue of titles, actors, genres and networks, creating its seven tables
 * in onCreate and answering paged, filtered queries by building SQL strings and mapping cursor
 * rows to model objects. Callers reach the single helper through getInstance. Poster queries build
 * a clause that queryPosters appends to a fixed SELECT, mapping each row through readPoster, while
 * actor queries map rows through readActor. Most list queries report failure by returning null and
 * an empty result as an empty list. The readable and writable handles live in shared fields that
 * each query overwrites, and closeDatabases or deleteDatabase release them.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import app.model.Genre;
import app.model.Network;
import app.model.Person;
import app.model.Show;
import app.util.Base64Utils;
import app.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaDatabase extends SQLiteOpenHelper {
    /**
     * Result of Base64Utils.decodeBase64 on a constant, computed once at class load; getInstance
     * and deleteDatabase each build the file path from it plus ".db", so both depend on it staying
     * the same.
     */
    public static String databaseName = Base64Utils.decodeBase64("ZHNmbGl4");
    /**
     * Single helper handed out by getInstance, guarded only by that method's synchronized lock.
     */
    private static MediaDatabase instance = null;
    private final Logger logger = new Logger("BTS_HELPER");
    String label = "programmerclick";
    /**
     * Shared handles reassigned by each query and by closeDatabases; queryActorsPage closes the
     * readable one after reading, while most other queries leave it open.
     */
    private SQLiteDatabase readableDatabase;
    private SQLiteDatabase writableDatabase;

    public MediaDatabase(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    /**
     * Reads one page of actors matching whereClause, highest popularity first, casting popularity
     * to REAL because onCreate stores it as TEXT. Returns null on any failure, including a null
     * pageSize or pageIndex, and closes the readable database on every path.
     */
    private List<Person> queryActorsPage(String whereClause, Integer pageSize, Integer pageIndex) {
        List<Person> actors = new ArrayList<>();
        readableDatabase = getReadableDatabase();
        try {
            // Pages count from zero: pageSize 20 and pageIndex 3 skip 60 rows.
            int offset = pageSize * pageIndex;
            String sql = "SELECT * FROM table_actor " + whereClause + " ORDER BY CAST (popularity AS REAL) DESC LIMIT " + pageSize + " OFFSET " + offset;
            Cursor c = readableDatabase.rawQuery(sql, null);
            try {
                while (c.moveToNext()) actors.add(readActor(c));
                c.close();
                readableDatabase.close();
                return actors;
            } catch (Exception e) {
                readableDatabase.close();
                c.close();
                return null;
            }

        } catch (Exception e) {
            readableDatabase.close();
            return null;
        }

    }

    /**
     * Builds an absolute path under the app files directory; only the first call's context and
     * path are used, and later calls return the same helper. Version 1 is passed, so onUpgrade
     * runs only if that number changes.
     */
    public static synchronized MediaDatabase getInstance(Context context) {
        String nameDatabase = context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + databaseName + ".db";
        if (instance == null) {
            instance = new MediaDatabase(context, nameDatabase, null, 1);

        }
        return instance;
    }

    /**
     * Maps a sort code to an ORDER BY expression: 1 id ascending, 2 and 3 rating descending and
     * ascending, 4 and 5 date descending and ascending, 6 and 7 title ascending and descending.
     * Any other code, such as 0 or 8, falls back to newest id first. Rating is stored as TEXT, so
     * it is cast to REAL to sort numerically.
     */
    private String orderClause(int order) {
        switch (order) {
            case 1:
                return "id ASC";
            case 2:
                return "CAST (rating AS REAL) DESC";
            case 3:
                return "CAST (rating AS REAL) ASC";
            case 4:
                return "date DESC";
            case 5:
                return "date ASC";
            case 6:
                return "title ASC";
            case 7:
                return "title DESC";
            default:
                return "id DESC";
        }
    }

    @SuppressLint("Range")
    private Show readPoster(Cursor c) {
        // Maps the current row of a poster query; the cursor must include the eight poster columns
        // that posterSelectPrefix selects.
        Show poster = new Show();
        poster.setId(c.getInt(c.getColumnIndex("id")));
        poster.setIdTmdb(c.getInt(c.getColumnIndex("id_tmdb")));
        poster.setTitle(c.getString(c.getColumnIndex("title")));
        poster.setImage(c.getString(c.getColumnIndex("image")));
        poster.setDate(c.getString(c.getColumnIndex("date")));
        // Rating is TEXT; a null or non-numeric value throws here, and queryPosters then returns
        // null for the whole list.
        poster.setRating(Float.parseFloat(c.getString(c.getColumnIndex("rating"))));
        poster.setKeywords(c.getString(c.getColumnIndex("keywords")));
        // Type code "1" becomes "movie" and any other code "serie", the reverse of mediaTypeCode;
        // a null type throws. A movie row with id_tmdb 550 thus gets the unique id "movie550".
        poster.setType(c.getString(c.getColumnIndex("type")).equals("1") ? "movie" : "serie");
        // A title is identified by its TMDB id and its type, as getPosterByTmdbId matches it
        poster.setIdUnique(poster.getType() + poster.getIdTmdb());
        return poster;
    }

    /**
     * Appends queryWhereClause, which may hold joins, WHERE, ORDER BY and LIMIT, to the fixed
     * poster SELECT and maps every row. Returns an empty list when nothing matches and null on any
     * failure, so callers can tell the two apart; the database handle is left open.
     */
    private List<Show> queryPosters(String queryWhereClause) {
        List<Show> posters = new ArrayList<Show>();
        try {
            readableDatabase = getReadableDatabase();
            Cursor c = readableDatabase.rawQuery(posterSelectPrefix() + queryWhereClause, null);
            try {
                logger.logPair("getPostersByFilters1", "QUERY", posterSelectPrefix() + queryWhereClause);
                while (c.moveToNext()) {
                    posters.add(readPoster(c));
                }
                c.close();
            } catch (Exception e) {
                logger.logException("getPostersByFilters1", e);
                c.close();
                return null;
            }
        } catch (Exception e) {
            logger.logException("getPostersByFilters2", e);
            return null;
        }

        return posters;
    }

    /**
     * Only "movie" maps to code "1"; every other string, not just "serie", maps to "2", and a null
     * type throws.
     */
    private String mediaTypeCode(String type) {
        return type.equals("movie") ? "1" : "2";
    }

    /**
     * Genre listing: the join keeps poster-genre links for genreId and the WHERE pairs them with
     * posters. A typeFilter of "none" disables the type filter. A null argument throws inside the
     * try and yields null, and a failure inside queryPosters also comes back as null.
     */
    private List<Show> queryPostersByGenre(Integer genreId, String order, Integer pageSize, Integer pageIndex, String typeFilter) {
        try {
            int offset = pageSize * pageIndex;
            String typeWhere = typeFilter.equals("none") ? "" : "AND type = \"" + mediaTypeCode(typeFilter) + "\"\n";
            String whereClause = " INNER JOIN table_genres_posters \n ON table_genres_posters.genre_id = " + genreId + "\n WHERE table_poster_mini.id = table_genres_posters.poster_id\n " + typeWhere + " ORDER BY " + order + "\n LIMIT " + pageSize + " OFFSET " + offset;
            return queryPosters(whereClause);
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint("Range")
    public static Person readActor(Cursor c) {
        Person actor = new Person();
        actor.setPersonId(c.getInt(c.getColumnIndex("id")));
        actor.setName(c.getString(c.getColumnIndex("name")));
        actor.setImage(c.getString(c.getColumnIndex("image")));
        actor.setBirthday(c.getString(c.getColumnIndex("birthday")));
        actor.setPlaceOfBirth(c.getString(c.getColumnIndex("place")));
        // Commas become dots before parsing, so a stored "7,5" yields 7.5; a null or non-numeric
        // popularity throws, which callers turn into a null result.
        actor.setPopularity(Float.parseFloat(c.getString(c.getColumnIndex("popularity")).replace(",", ".")));
        actor.setBio(c.getString(c.getColumnIndex("bio")));
        return actor;
    }

    /**
     * Names each poster column with its table prefix, so joined tables add no extra columns to the
     * cursor.
     */
    private static String posterSelectPrefix() {
        return "SELECT table_poster_mini.id,\n table_poster_mini.id_tmdb,\n table_poster_mini.title,\n table_poster_mini.image,\n table_poster_mini.date,\n table_poster_mini.rating,\n table_poster_mini.keywords,\n table_poster_mini.type\n FROM table_poster_mini ";
    }

    /**
     * Same query as queryActorsPage with no filter, but it also logs the SQL and leaves the
     * readable database open. Returns null on failure and an empty list past the last page.
     */
    public List<Person> getActorsByPopularity(Integer pageSize, Integer pageIndex) {
        List<Person> actors = new ArrayList<>();
        try {
            readableDatabase = getReadableDatabase();
            int offset = pageSize * pageIndex;
            String sql = "SELECT * FROM table_actor ORDER BY CAST (popularity AS REAL) DESC LIMIT " + pageSize + " OFFSET " + offset;
            logger.logPair("getActorsOrderDescByPopularity", "QUERY", sql);
            Cursor c = readableDatabase.rawQuery(sql, null);
            try {
                while (c.moveToNext()) actors.add(readActor(c));
                c.close();
            } catch (Exception e) {
                c.close();
                return null;
            }
            return actors;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * An empty name drops the WHERE, so every actor is paged by popularity. A null name throws to
     * the caller, since this line runs outside any try.
     */
    public List<Person> searchActorsByName(String name, Integer pageSize, Integer pageIndex) {
        // Double quotes are doubled so the name stays inside the quoted literal
        String where = name.isEmpty() ? "" : "WHERE name LIKE \"%" + name.replace("\"", "\"\"") + "%\"";
        return queryActorsPage(where, pageSize, pageIndex);
    }

    @SuppressLint("Range")
    public List<Genre> getAllGenres() {
        List<Genre> genres = new ArrayList<>();
        try {
            readableDatabase = getReadableDatabase();
            Cursor c = readableDatabase.rawQuery("SELECT * FROM table_genre ORDER BY title", null);
            try {
                while (c.moveToNext()) {
                    Genre g = new Genre();
                    g.setId(c.getInt(c.getColumnIndex("id")));
                    g.setTitle(c.getString(c.getColumnIndex("title")));
                    genres.add(g);

                }
                c.close();
            } catch (Exception e) {
                c.close();
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return genres;
    }

    @SuppressLint("Range")
    public List<Genre> getGenresOfPoster(Integer posterId) {
        List<Genre> genres = new ArrayList<>();
        logger.logValue("consulting-getAllsGnresOfPosterID", posterId);

        readableDatabase = getReadableDatabase();
        try {
            String sql = "SELECT table_genre.id,\n table_genre.title\n FROM table_genre INNER JOIN table_genres_posters ON table_genres_posters.poster_id = " + posterId + "\n WHERE table_genre.id = table_genres_posters.genre_id";

            Cursor c = readableDatabase.rawQuery(sql, null);
            try {
                while (c.moveToNext()) {
                    Genre g = new Genre();
                    g.setId(c.getInt(c.getColumnIndex("id")));
                    g.setTitle(c.getString(c.getColumnIndex("title")));
                    genres.add(g);

                }
                c.close();
            } catch (Exception e) {
                c.close();
                return null;
            }
        } catch (Exception e) {
            return null;
        }

        return genres;
    }

    /**
     * Reads every network, then trims only when shuffle is false: the list is shuffled and its
     * first numberNetworks entries are kept. When shuffle is true all rows come back in query
     * order. Failures are logged and whatever was read so far is returned, never null.
     */
    public List<Network> getNetworks(Boolean shuffle, int numberNetworks) {
        readableDatabase = getReadableDatabase();
        List<Network> allNetworks = new ArrayList<>();

        try {
            String sql = "SELECT * FROM table_networks";
            Cursor c = readableDatabase.rawQuery(sql, null);
            if (c.moveToFirst()) {
                do {
                    int id = c.getInt(c.getColumnIndex("id"));
                    String name = c.getString(c.getColumnIndex("name"));
                    String image = c.getString(c.getColumnIndex("image"));
                    Network net = new Network(id, name, image);
                    allNetworks.add(net);
                } while (c.moveToNext());
                if (!shuffle) {

                    // Clamps the count so the loop cannot index past the end: 5 networks with
                    // numberNetworks 8 keep all 5. A zero or negative count leaves an empty list.
                    if (allNetworks.size() < numberNetworks) {
                        numberNetworks = allNetworks.size();
                    }
                    Collections.shuffle(allNetworks);
                    List<Network> filteredNetworks = new ArrayList<>();
                    for (int i = 0; i < numberNetworks; i++) {
                        filteredNetworks.add(allNetworks.get(i));

                    }
                    allNetworks = new ArrayList<>(filteredNetworks);
                }
            }
            c.close();
        } catch (Exception e) {
            logger.logException("MIRA_EX", e);
        }
        return allNetworks;
    }

    /**
     * Matches network names containing text. String.valueOf turns a null text into "null", so it
     * searches for that word rather than throwing. On failure it returns the rows read so far,
     * never null.
     */
    public List<Network> getNetworksByName(String text) {
        List<Network> lista = new ArrayList<Network>();
        try {
            readableDatabase = getReadableDatabase();
            // Double quotes are doubled so the text stays inside the quoted literal
            String where = "WHERE name LIKE \"%" + String.valueOf(text).replace("\"", "\"\"") + "%\"";
            String sql = "SELECT * FROM table_networks " + where;
            logger.logPair("getNetsByName", "QUERY", sql);
            Cursor c = readableDatabase.rawQuery(sql, null);
            try {
                logger.logValue("getNetsByName", "CURSOR cursor.getCount()" + c.getCount());
                while (c.moveToNext()) {
                    int id = c.getInt(c.getColumnIndex("id"));
                    String name = c.getString(c.getColumnIndex("name"));
                    String image = c.getString(c.getColumnIndex("image"));
                    Network net = new Network(id, name, image);
                    lista.add(net);
                }
                c.close();
            } catch (Exception e) {
                logger.logException("getNetsByName_Exc1", e);
                c.close();
                return lista;
            }
        } catch (Exception e) {
            logger.logException("getNetsByName_Exc2", e);
            return lista;
        }
        return lista;
    }


    /**
     * Looks up the first poster with this TMDB id and the type code from mediaTypeCode. Returns
     * null when none matches or anything fails, so the empty Show created first never reaches the
     * caller.
     */
    public Show getPosterByTmdbId(int tmdbId, String type) {

        Show poster = new Show();
        try {
            readableDatabase = getReadableDatabase();
            String query = "SELECT * FROM table_poster_mini WHERE id_tmdb = " + tmdbId + " AND type =\"" + mediaTypeCode(type) + "\"";
            logger.logValue("getPosterCosulting", "QUERY " + query);
            Cursor c = readableDatabase.rawQuery(query, null);
            logger.logValue("getPosterCosulting", "CURSOR cursor.getCount()" + c.getCount());
            // The log call itself moves the cursor; the moveToFirst below repositions it, so the
            // read is unaffected.
            logger.logValue("getPosterCosulting", "CURSOR moveToFirst >" + c.moveToFirst() + "<");

            try {
                if (c.moveToFirst()) {
                    poster = readPoster(c);
                    logger.logValue("getPosterCosulting", "POSTER " + new Gson().toJson(poster));
                    c.close();
                    return poster;
                }
            } catch (Exception e) {
                logger.logException("getPosterCosulting1", e);
            }
            c.close();
        } catch (Exception e) {
            logger.logException("getPosterCosulting", e);
        }
        return null;
    }


    /**
     * Closes every handle first, then deletes the file at the same path getInstance builds, along
     * with its -journal companion. Deletion results are ignored, and the singleton instance is
     * kept.
     */
    public void deleteDatabase(Context context) {
        closeDatabases();
        String dbName = context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + databaseName + ".db";
        File dbFile = new File(dbName);
        if (dbFile.exists()) {
            dbFile.delete();
        }
        File dbJournalFile = new File(dbName + "-journal");
        if (dbJournalFile.exists()) {
            dbJournalFile.delete();
        }
    }

    /**
     * A null order throws when unboxed for orderClause and is returned as null, like any failure
     * in queryPostersByGenre.
     */
    public List<Show> getPostersSortedBy(Integer genre, Integer order, Integer pageSize, Integer pageIndex, String typeFilter) {
        List<Show> posters;
        try {
            posters = queryPostersByGenre(genre, orderClause(order), pageSize, pageIndex, typeFilter);
        } catch (Exception e) {
            return null;
        }

        return posters;
    }

    public List<Show> getPostersByRating(Integer genre, Integer pageSize, Integer pageIndex, String typeFilter) {
        List<Show> posters;
        // Code 2 is the rating, highest first.
        int order = 2;
        try {
            posters = queryPostersByGenre(genre, orderClause(order), pageSize, pageIndex, typeFilter);
        } catch (Exception e) {
            return null;
        }

        return posters;
    }

    /**
     * Keyword search over the keywords column with an optional type filter, year range, sort and
     * paging. An empty keyword leaves the clause empty, so every poster comes back with no filter,
     * sort or paging. Null strings or page numbers throw to the caller, because this part runs
     * outside the try.
     */
    public List<Show> searchPostersByKeywords(String keyword,
                                              Integer orderBy,
                                              String yearStart,
                                              String yearEnd,
                                              Integer pageSize,
                                              Integer pageIndex,
                                              String typeFilter) {
        int offset = pageSize * pageIndex;
        String baseWhere = "";
        String typeClause = typeFilter.equals("none") ? "" : "AND type = \"" + mediaTypeCode(typeFilter) + "\"";
        String yearClause = "";
        if (!yearEnd.isEmpty() || !yearStart.isEmpty()) {
            // The range applies only when both years have four characters: "1990" and "1999" give
            // dates from 1990-01-01 to 1999-12-31, compared as text, which orders correctly for
            // dates stored as YYYY-MM-DD. A single year or a two-digit year adds no filter.
            if (yearStart.length() == 4 && yearEnd.length() == 4) {
                // Quotes are doubled so the years stay inside the quoted literals
                yearClause = " AND date>='" + yearStart.replace("'", "''") + "-01-01' AND date <='" + yearEnd.replace("'", "''") + "-12-31' ";
            }
        }
        if (!keyword.isEmpty()) {
            baseWhere = "WHERE keywords LIKE \"%" + keyword.replace("\"", "\"\"") + "%\" " + typeClause + yearClause + " ORDER BY " + orderClause(orderBy) + " LIMIT " + pageSize + " OFFSET " + offset;
        }
        List<Show> found;
        try {
            found = queryPosters(baseWhere);
        } catch (Exception e) {
            return null;
        }

        return found;
    }

    /**
     * Opens both handles only to close them, then closes the helper. If anything fails it still
     * tries close() and swallows a second failure, so this never throws.
     */
    public void closeDatabases() {
        try {
            readableDatabase = getReadableDatabase();
            writableDatabase = getWritableDatabase();
            readableDatabase.close();
            writableDatabase.close();
            close();
        } catch (Exception e) {
            try {
                close();
            } catch (Exception ignored) {
                return;
            }
            return;
        }
    }

    /**
     * Returns every title linked to the actor, newest date first, with no paging.
     */
    public List<Show> getPostersByActor(Integer actorId) {
        List<Show> posters;
        try {
            String whereClause = " INNER JOIN table_actor_posters ON table_actor_posters.id_actor = " + actorId + "\n WHERE table_actor_posters.id_poster = table_poster_mini.id ORDER BY table_poster_mini.date DESC";
            posters = queryPosters(whereClause);
        } catch (Exception e) {
            return null;
        }

        return posters;
    }

    /**
     * Returns paged titles linked to the network, newest date first; offset is pageSize times
     * pageIndex.
     */
    public List<Show> getPostersByNetwork(Integer netId, Integer pageSize, Integer pageIndex) {
        List<Show> posters;
        try {
            int offset = pageSize * pageIndex;
            String whereClause = " INNER JOIN table_networks_posters ON table_networks_posters.networks_id = " + netId + " WHERE table_networks_posters.poster_id = table_poster_mini.id ORDER BY table_poster_mini.date DESC LIMIT " + pageSize + " OFFSET " + offset;
            posters = queryPosters(whereClause);
        } catch (Exception e) {
            return null;
        }

        return posters;
    }

    /**
     * With no join, the type filter must open the WHERE itself; "none" leaves it out, and the
     * whole table is sorted by the order code.
     */
    public List<Show> getPostersSortedByType(Integer order, Integer pageSize, Integer pageIndex, String typeFilter) {
        try {
            int offset = pageSize * pageIndex;
            String typeWhere = typeFilter.equals("none") ? "" : "WHERE type = \"" + mediaTypeCode(typeFilter) + "\"\n";
            String whereClause = typeWhere + " ORDER BY " + orderClause(order) + "\n LIMIT " + pageSize + " OFFSET " + offset;
            return queryPosters(whereClause);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The type column has INTEGER affinity, so the quoted "1" and "2" that queries compare it
        // with still match stored numbers under SQLite's affinity rules.
        String createPosterTable = "CREATE TABLE IF NOT EXISTS \"table_poster_mini\" (\n\t\"id\"\tINTEGER NOT NULL UNIQUE PRIMARY KEY AUTOINCREMENT,\n\t\"id_tmdb\"\tINTEGER NOT NULL,\n\t\"title\"\tTEXT,\n\t\"image\"\tTEXT,\n\t\"date\"\tTEXT,\n\t\"rating\"\tTEXT,\n\t\"keywords\"\tTEXT,\n\t\"type\"\tINTEGER )";
        db.execSQL(createPosterTable);
        String createActorTable = "CREATE TABLE IF NOT EXISTS \"table_actor\" (\n\t\"id\"\tINTEGER NOT NULL UNIQUE,\n\t\"name\"\tTEXT,\n\t\"image\"\tTEXT,\n\t\"birthday\"\tTEXT,\n\t\"place\"\tTEXT,\n\t\"popularity\"\tTEXT,\n\t\"bio\"\tTEXT,\n\tPRIMARY KEY(\"id\")\n)";
        db.execSQL(createActorTable);
        String createActorPosterTable = "CREATE TABLE IF NOT EXISTS \"table_actor_posters\" (\n\t\"id\"\tINTEGER NOT NULL UNIQUE PRIMARY KEY AUTOINCREMENT,\n\t\"id_poster\"\tINTEGER NOT NULL,\n\t\"id_actor\"\tINTEGER NOT NULL,\n\t\"position\"\tINTEGER NOT NULL )";
        db.execSQL(createActorPosterTable);
        String createGenreTable = "CREATE TABLE IF NOT EXISTS \"table_genre\" (\n\t\"id\"\tINTEGER NOT NULL UNIQUE PRIMARY KEY AUTOINCREMENT,\n\t\"title\"\tTEXT NOT NULL UNIQUE );";
        db.execSQL(createGenreTable);
        // Link table of poster and genre id pairs, with no primary key or uniqueness constraint.
        String createGenrePosterTable = "CREATE TABLE IF NOT EXISTS \"table_genres_posters\" (\n\t\"poster_id\"\tINTEGER NOT NULL,\n\t\"genre_id\"\tINTEGER NOT NULL\n);";
        db.execSQL(createGenrePosterTable);
        String createNetworkTable = "CREATE TABLE IF NOT EXISTS \"table_networks\" (\n\t\"id\"\tINTEGER NOT NULL UNIQUE,\n\t\"name\"\tTEXT,\n\t\"image\"\tTEXT,\n\tPRIMARY KEY(\"id\")\n)";
        db.execSQL(createNetworkTable);
        String createNetworkPosterTablePivot = "CREATE TABLE IF NOT EXISTS \"table_networks_posters\" (\n\t\"poster_id\"\tINTEGER NOT NULL,\n\t\"networks_id\"\tINTEGER NOT NULL\n)";
        db.execSQL(createNetworkPosterTablePivot);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /**
     * Returns the actor with this id, or null when no row matches or anything fails.
     */
    public Person getActorById(int id) {
        Person actor = new Person();

        try {
            readableDatabase = getReadableDatabase();
            Cursor c = readableDatabase.rawQuery("SELECT * FROM table_actor WHERE id = " + id, null);
            try {
                if (c.moveToFirst()) {
                    actor = readActor(c);
                    c.close();
                    return actor;
                }
            } catch (Exception e) {
                logger.logException("getTmdbID_IfExisting_1", e);
            }
            c.close();
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Highest rating first, cast to REAL since it is stored as TEXT; "none" returns both types.
     */
    public List<Show> getTopRatedPosters(Integer pageSize, Integer pageIndex, String typeFilter) {
        List<Show> posters;
        try {
            int offset = pageSize * pageIndex;
            String whereClause = typeFilter.equals("none") ? "" : "WHERE type = \"" + mediaTypeCode(typeFilter) + "\"\n";
            whereClause = whereClause + " ORDER BY CAST (rating AS REAL) DESC\n LIMIT " + pageSize + " OFFSET " + offset;
            posters = queryPosters(whereClause);
        } catch (Exception e) {
            return null;
        }

        return posters;
    }

    /**
     * Newest first by the date text, with the same filtering and paging as getTopRatedPosters.
     */
    public List<Show> getRecentPosters(Integer pageSize, Integer pageIndex, String typeFilter) {
        List<Show> posters;
        try {
            int offset = pageSize * pageIndex;
            String whereClause = typeFilter.equals("none") ? "" : "WHERE type = \"" + mediaTypeCode(typeFilter) + "\"\n";
            whereClause = whereClause + " ORDER BY date DESC\n LIMIT " + pageSize + " OFFSET " + offset;
            posters = queryPosters(whereClause);
        } catch (Exception e) {
            return null;
        }

        return posters;
    }

}
