/*
 * Checks that an EntityInsertionAdapter subclass writes rows through its bound statement into an
 * in-memory Room database, then reads one back by title through a RoomSqliteQuery. The anonymous
 * adapter supplies the INSERT text with one placeholder, and bind fills that placeholder with each
 * entity's string.
 */
package app.sqlite;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EntityInsertionAdapterTest {

    /** A database with one table, built by Room from the class below. */
    public abstract static class Db extends RoomDatabase {
    }

    @Test
    public void boundStatementsInsertAndQuery() {
        // allowMainThreadQueries is needed because the inserts and the query below run directly on
        // the test's main thread.
        Db db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Db.class)
                .allowMainThreadQueries().build();
        EntityInsertionAdapter<String> adapter = new EntityInsertionAdapter<String>(db) {
            @Override
            protected String createQuery() {
                return "INSERT INTO show (title) VALUES (?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, String title) {
                statement.bindString(1, title);
            }
        };
        adapter.insert("Dark");
        adapter.insert("Lost");

        // The second argument is the number of arguments, 1 here, matching the single placeholder
        // bound on the next line.
        RoomSqliteQuery query = RoomSqliteQuery.acquire("SELECT id FROM show WHERE title = ?", 1);
        query.bindString(1, "Lost");
        try (Cursor cursor = db.query(query)) {
            cursor.moveToFirst();
            // Two inserts that leave id out of an INTEGER PRIMARY KEY table get 1 and 2, so
            // "Lost", inserted second, has id 2.
            assertEquals(2, cursor.getLong(0));
        }
        query.release();
    }
}
