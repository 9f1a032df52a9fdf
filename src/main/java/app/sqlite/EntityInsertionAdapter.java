/*
 * Inserts one entity with a statement shared through SharedSQLiteStatement. Subclasses supply the
 * SQL and bind the entity's values. insert acquires the statement, binds, runs executeInsert and
 * releases the statement in finally, even if binding or insertion throws.
 */
package app.sqlite;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }
    protected abstract void bind(SupportSQLiteStatement statement, T entity);
    public final void insert(T entity) {
        SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }
}
