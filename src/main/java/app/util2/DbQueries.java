/*
 * Wraps SQLiteDatabase.query for a plain filtered select, taking a table, columns and a where
 * clause with its arguments; grouping, having, ordering and limit are all passed as null.
 */
package app.util2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

// Утилитные методы для SQLiteDatabase
public abstract class DbQueries {
    public static final Cursor queryCursor(SQLiteDatabase db, String table, String[] columns, String whereSQL, String[] whereSQLArgs) {
        // Throws NullPointerException for a null table name before any query is run.
        table.getClass();

        String whereSQLRet = whereSQL;
        String[] whereSQLArgsRet = whereSQLArgs;

        String groupBy = null;
        String having = null;
        String orderBy = null;
        String limit = null;

        Cursor queryCursor = db.query(table, columns, whereSQLRet, whereSQLArgsRet, groupBy, having, orderBy, limit);
        return queryCursor;
    }
}
