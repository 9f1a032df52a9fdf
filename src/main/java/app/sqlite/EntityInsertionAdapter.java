package app.sqlite;

import androidx.room.h_2;

import app.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSqliteStatement {
    public EntityInsertionAdapter(h_2 database) {
        super(database);
    }
    protected abstract void bind(SupportSQLiteStatement statement, T entity);
    public final void insert(T entity) {
        SupportSQLiteStatement stmt = acquire();
        // The statement is released in finally, so a failing bind or execute still returns it for
        // reuse.
        try {
            bind(stmt, entity);
            stmt.simpleQueryForLong();
        } finally {
            release(stmt);
        }
    }
}
