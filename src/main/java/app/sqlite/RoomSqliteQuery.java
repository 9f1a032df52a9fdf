/*
 * Holds a SQL string and its arguments until they are copied onto a real statement, and recycles
 * instances through a static pool keyed by capacity. acquire reuses the smallest pooled object
 * with at least the needed capacity, or creates one. The bind methods record a type tag and value
 * at each 1-based index. bindTo replays them onto a SupportSQLiteProgram, and release returns the
 * object to the pool.
 */
package app.sqlite;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class RoomSqliteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    // Type tags for the bound arguments
    private static final int NULL = 1;
    private static final int LONG = 2;
    private static final int FLOAT = 3;
    private static final int STRING = 4;
    private static final int BLOB = 5;

    private volatile String sql;
    /**
     * Fixed at creation. argCount may be smaller when a larger pooled object is reused.
     */
    final int capacity;
    int argCount;
    final long[] longs;
    final double[] doubles;
    final String[] strings;
    final byte[][] blobs;
    /**
     * An unbound slot holds tag 0, which matches no case in bindTo, so that index is skipped.
     */
    private final int[] types;

    private RoomSqliteQuery(int capacity) {

        this.capacity = capacity;
        // because binding args is 1 based, we need +1 here.
        types = new int[capacity + 1];
        longs = new long[capacity + 1];
        doubles = new double[capacity + 1];
        strings = new String[capacity + 1];
        blobs = new byte[capacity + 1][];
    }

    /**
     * Keyed by capacity, so releasing two objects of equal capacity keeps only the later one.
     */
    static final TreeMap<Integer, app.sqlite.RoomSqliteQuery> pool = new TreeMap<>();

    public static app.sqlite.RoomSqliteQuery acquire(String query, int argumentCount) {
        synchronized (pool) {
            // Example: with capacities 2 and 8 pooled, a request for 3 arguments takes the 8-slot
            // object, while a request for 9 allocates a new one.
            Map.Entry<Integer, app.sqlite.RoomSqliteQuery> entry = pool.ceilingEntry(argumentCount);
            if (entry != null) {
				pool.remove(entry.getKey());
                app.sqlite.RoomSqliteQuery sqliteQuery = entry.getValue();
                // Bindings are not cleared here, so values from the previous use remain until they
                // are overwritten or clearBindings runs.
                sqliteQuery.init(query, argumentCount);
                return sqliteQuery;
            }
        }
        app.sqlite.RoomSqliteQuery sqLiteQuery = new app.sqlite.RoomSqliteQuery(argumentCount);
        sqLiteQuery.init(query, argumentCount);
        return sqLiteQuery;
    }
	
	void init(String query, int argumentCount) {
        this.sql = query;
        this.argCount = argumentCount;
    }
	
	
    @SuppressWarnings("NullableProblems")
    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        // Only indices 1 to argCount are replayed, so leftover slots above argCount in a reused
        // object are ignored.
        for (int index = 1; index <= argCount; index++) {
            switch (types[index]) {
                case NULL:
                    statement.bindNull(index);
                    break;
                case LONG:
                    statement.bindLong(index, longs[index]);
                    break;
                case FLOAT:
                    statement.bindDouble(index, doubles[index]);
                    break;
                case STRING:
                    statement.bindString(index, strings[index]);
                    break;
                case BLOB:
                    statement.bindBlob(index, blobs[index]);
                    break;
            }
        }
    }

    @Override
    public int getArgCount() {
        return argCount;
    }

    @Override
    public void close() {
    }

    @Override
    public void clearBindings() {
        // Every tag becomes NULL, so unset indices bind null. Old longs and doubles stay in place
        // but are never read under NULL.
        Arrays.fill(types, NULL);
        Arrays.fill(strings, null);
        Arrays.fill(blobs, null);
    }

    @Override
    public void bindNull(int index) {
        types[index] = NULL;
    }

    @Override
    public void bindLong(int index, long value) {
        types[index] = LONG;
        longs[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        types[index] = FLOAT;
        doubles[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        types[index] = STRING;
        strings[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        types[index] = BLOB;
        blobs[index] = value;
    }

    public void release() {
        synchronized (pool) {
            pool.put(capacity, this);
            trimPool();
        }
    }

    private static void trimPool() {
        // Once more than 15 objects are pooled, the largest capacities are dropped until 10
        // remain; for example, 16 entries lose 6.
        if (pool.size() > 15) {
            int desiredSize = 10;
            int extra = pool.size() - desiredSize;
            Iterator<Integer> iterator = pool.descendingKeySet().iterator();
            while (extra-- > 0) {
                iterator.next();
                iterator.remove();
            }
        }
    }

}
