/*
 * Supplies the implementation class that Room loads by name for EntityInsertionAdapterTest.Db. It
 * builds an open helper whose callback creates the single show table at schema version 1, and an
 * invalidation tracker that watches that table.
 */
package app.sqlite;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** What Room's compiler would generate for EntityInsertionAdapterTest.Db. */
public class EntityInsertionAdapterTest_Db_Impl extends EntityInsertionAdapterTest.Db {

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // id INTEGER PRIMARY KEY stands for the rowid, so inserts that omit id get
                        // 1, 2 and so on, which the test's assertion relies on.
                        db.execSQL("CREATE TABLE show (id INTEGER PRIMARY KEY, title TEXT)");
                    }

                    // The callback is created at version 1 only, so there is no older schema to
                    // migrate from.
                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The tracker is told about every table the database has, and show is the only one.
        return new InvalidationTracker(this, "show");
    }

    @Override
    public void clearAllTables() {
    }
}
