/*
 * Base for tables that keep one serialized item per row, keyed by a text id column with the bytes
 * in a body column; subclasses supply the table name, deserializer, schema and adapter. Reads open
 * a cursor on the writable database and deserialize each body; on the main thread they reuse and
 * fill the per-table objects cache, which other threads neither read nor write. Save and remove
 * warn when transactionDepth is 0 or less, change the rows, then add the table to modifiedTables
 * (a save only when it wrote a row). On the main thread they also update the cache and post the
 * adapter on the event bus; elsewhere they queue the ids in pendingIds.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import app.events.EventBusHolder;
import math.DateHelper;
import app.util2.AppLog;
import app.util2.CloseUtils;
import app.util2.DbQueries;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;

import checks.Preconditions;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import logging.Logger2;

public abstract class BaseTable {

    public static final Object sharedLock;

    // Tables touched by a save or remove.
    public static final LinkedHashSet<BaseTable> modifiedTables;

    /**
     * Read by the save and remove methods, which log a warning but still go ahead when it is 0 or
     * less; this class only sets it to 0 at load.
     */
    public static int transactionDepth;

    /**
     * Read by callers, under these names, just before they run a transaction: the value Kotlin's
     * companion of the repository held; nothing depends on it.
     */
    public static final int version = 0, count = 0, counter = 0, flags = 0, waitForSendFlag = 0,
            initFlag = 0, initMarker = 0, mode = 0, pendingCount = 0, revision = 0, schemaVersion = 0,
            tableCount = 0, tableVersion = 0, transactionCount = 0, transactionMode = 0,
            writeFlags = 0, changeCount = 0, defaultOptions = 0, ID = 0, TRANSACTION_FLAGS = 0;

    /** Runs the task in one transaction of the tables (Transactions.run), as callers name it here. */
    public static void runOperation(boolean notifyChanges, Function0<?> task) {
        Transactions.run(notifyChanges, task);
    }

    /**
     * Forwards exactly like runOperation: both arguments go to Transactions.run unchanged.
     */
    public static void runInTransaction(boolean notifyChanges, Function0<?> task) {
        Transactions.run(notifyChanges, task);
    }

    // In-memory cache of deserialized objects, only used on the main thread.
    public final HashMap objects = new HashMap();

    // Ids changed off the main thread.
    public final LinkedHashSet<String> pendingIds = new LinkedHashSet();

    static {
        sharedLock = new Object();
        // A LinkedHashSet keeps each table once, in the order it was first added.
        modifiedTables = new LinkedHashSet();
        transactionDepth = 0;
    }

    /**
     * Hands back the writable database of the current AnyListDatabase instance; when none is set
     * it logs a warning and returns null, and the queries below pass that result straight on.
     */
    public static SQLiteDatabase getDatabase() {
        AnyListDatabase manager = AnyListDatabase.instance;
        if (manager != null) {
            return manager.getWritableDatabase();
        }
        Logger2.warn("no current ModelDatabaseManager!");
        return null;
    }

    public void clearCache() {
        // Locks on the cache map itself, the same monitor every other read and write of objects
        // uses.
        synchronized (objects) {
            objects.clear();
        }
    }

    /**
     * Does nothing here; the method is public and not final, so a subclass can give it a body.
     */
    public void onTransactionFinished(boolean success) {
    }

    /**
     * Reads only the id column of every row (no selection), in cursor order; a null cursor gives
     * an empty list.
     */
    public final ArrayList getAllIds() {
        ArrayList arrayList = new ArrayList();
        Cursor queryCursor = DbQueries.queryCursor(getDatabase(), getTableName(), new String[]{"id"}, null, null);
        try {
            if (queryCursor != null) {
                while (queryCursor.moveToNext()) {
                    arrayList.add(queryCursor.getString(0));
                }
            }
        }
        catch (Throwable th) {
            // On an error the cursor goes to CloseUtils.closeFinally together with the error
            // before it is rethrown; the normal path below passes null instead.
            CloseUtils.closeFinally(queryCursor, th);
            throw th;
        }
        CloseUtils.closeFinally(queryCursor, null);
        return arrayList;
    }

    public abstract ModelSchema getSchema();

    /**
     * Empty in this base; its size only sets the ContentValues capacity in createContentValues.
     */
    public List getExpectedColumns(int i) {
        return EmptyList.INSTANCE;
    }

    public ContentValues createContentValues(BaseItem item) {
        // Capacity is the expected column count plus 2, leaving room for the body and id values
        // saveObject adds; with the empty default that is 2.
        return new ContentValues(getExpectedColumns(-1).size() + 2);
    }

    public abstract ModelAdapter getAdapter();

    /** The number of rows that match, as some callers name countRows. */
    public final long count(String where, String[] args) {
        return countRows(where, args);
    }

    /**
     * A null selection counts every row of the table; args fill the ? placeholders in the
     * selection.
     */
    public final long countRows(String str, String[] strArr) {
        return DatabaseUtils.queryNumEntries(getDatabase(), getTableName(), str, strArr);
    }

    /** The row with the id, as most callers ask for it: getById. */
    public BaseItem findById(String id) {
        return getById(id);
    }

    public final BaseItem getById(String str) {
        boolean z;
        // The id must be non-null because length() is called on it first; an empty id returns null
        // without a query.
        if (str.length() == 0) {
            return null;
        }
        // z is true only on the main thread, the one thread that reads or writes the objects
        // cache.
        if (!Preconditions.isSameLooper(Looper.myLooper(), Looper.getMainLooper())) {
            z = false;
        } else {
            z = true;
        }
        // A cached instance wins over the stored row, so later main-thread reads get that same
        // object.
        if (z) {
            synchronized (objects) {
                BaseItem cached = (BaseItem) objects.get(str);
                if (cached != null) {
                    return cached;
                }
            }
        }
        String[] strArr = {str};
        // Only the body blob is fetched; the first matching row is deserialized and any further
        // rows are ignored.
        Cursor queryCursor = DbQueries.queryCursor(getDatabase(), getTableName(), new String[]{"body"}, "id = ?", strArr);
        BaseItem item;
        if (queryCursor != null) {
            try {
                if (queryCursor.moveToFirst()) {
                    item = deserialize(queryCursor.getBlob(0));
                } else {
                    item = null;
                }
            }
            catch (Throwable th) {
                CloseUtils.closeFinally(queryCursor, th);
                throw th;
            }
        } else {
            item = null;
        }
        CloseUtils.closeFinally(queryCursor, null);
        // Only a non-null result read on the main thread enters the cache; a background read
        // builds a fresh instance every time.
        if (item != null && Preconditions.isSameLooper(Looper.myLooper(), Looper.getMainLooper())) {
            synchronized (objects) {
                objects.put(str, item);
            }
            return item;
        }
        return item;
    }

    /** The same query, under the names the geofence code and the meal plan ideas call. */
    public final ArrayList allObjects(String str, String[] strArr, boolean z) {
        return queryObjects(str, strArr, z);
    }

    public ArrayList getItems(String str, String[] strArr, boolean z) {
        return queryObjects(str, strArr, z);
    }

    /**
     * With z true the loop stops after the first row that deserializes; rows whose deserialize
     * gives null are skipped and do not count. Example: rows [unreadable, A, B] with z true return
     * [A].
     */
    public final ArrayList queryObjects(String str, String[] strArr, boolean z) {
        BaseItem item;
        ArrayList arrayList = new ArrayList();
        Cursor queryCursor = DbQueries.queryCursor(getDatabase(), getTableName(), new String[]{"id", "body"}, str, strArr);
        if (queryCursor != null) {
            try {
                int columnIndex = queryCursor.getColumnIndex("id");
                int columnIndex2 = queryCursor.getColumnIndex("body");
                boolean done = false;
                while (!done && queryCursor.moveToNext()) {
                    String string = queryCursor.getString(columnIndex);
                    byte[] blob = queryCursor.getBlob(columnIndex2);
                    // The blob is read before the cache check, but it is deserialized only when
                    // the main-thread cache has no entry for the id, and always off the main
                    // thread.
                    if (Preconditions.isSameLooper(Looper.myLooper(), Looper.getMainLooper())) {
                        synchronized (objects) {
                            item = (BaseItem) objects.get(string);
                        }
                    } else {
                        item = null;
                    }
                    if (item == null) {
                        item = deserialize(blob);
                        if (item != null && Preconditions.isSameLooper(Looper.myLooper(), Looper.getMainLooper())) {
                            synchronized (objects) {
                                objects.put(string, item);
                            }
                        }
                    }
                    if (item != null) {
                        arrayList.add(item);
                        if (z) {
                            done = true;
                        }
                    }
                }
            }
            catch (Throwable th) {
                CloseUtils.closeFinally(queryCursor, th);
                throw th;
            }
        }
        CloseUtils.closeFinally(queryCursor, null);
        return arrayList;
    }

    public final List getByIds(List list) {
        // An empty list returns the shared empty list without touching the database.
        if (list.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        int i = 0;
        // Bind at most 999 ids per statement.
        while (true) {
            // Example: 2000 ids run as three statements over index ranges 0–999, 999–1998 and
            // 1998–2000, with 999, 999 and 2 placeholders.
            int min = Math.min(list.size(), i + 999);
            Collection subList = list.subList(i, min);
            int i2 = min - i;
            // Builds "id IN (?,?,…)" with one placeholder per id in this chunk, so the ids are
            // bound as arguments, not written into the SQL.
            String str = "id IN (";
            for (int i3 = 0; i3 < i2; i3++) {
                if (i3 != 0) {
                    str = str + ",?";
                } else {
                    str = str + "?";
                }
            }
            String str3 = str + ")";
            String[] strArr = (String[]) subList.toArray(new String[0]);
            // Results follow chunk order and, within a chunk, the cursor's order rather than the
            // input order; ids without a row add nothing.
            arrayList.addAll(queryObjects(str3, strArr, false));
            if (min >= list.size()) {
                return arrayList;
            }
            i = min;
        }
    }

    public abstract String getTableName();

    /**
     * True when at least one row has this id; only the id column is read.
     */
    public final boolean existsById(String str) {
        Cursor queryCursor = DbQueries.queryCursor(getDatabase(), getTableName(), new String[]{"id"}, "id = ?", new String[]{str});
        boolean moveToNext = false;
        if (queryCursor != null) {
            try {
                moveToNext = queryCursor.moveToNext();
            }
            catch (Throwable th) {
                CloseUtils.closeFinally(queryCursor, th);
                throw th;
            }
        }
        CloseUtils.closeFinally(queryCursor, null);
        return moveToNext;
    }

    public abstract BaseItem deserialize(byte[] bArr);

    public final void removeAll() {
        // Outside a transaction this only logs a warning and still deletes.
        if (transactionDepth <= 0) {
            AppLog.warn("removeAllObjects called outside BaseModelRepository.executeInTransaction block!!");
        }
        // The ids are read before the delete so that, off the main thread, they can still be
        // queued in pendingIds.
        ArrayList allIds = getAllIds();
        getDatabase().delete(getTableName(), null, null);
        boolean isSameLooper = Preconditions.isSameLooper(Looper.myLooper(), Looper.getMainLooper());
        if (isSameLooper) {
            synchronized (objects) {
                objects.clear();
            }
        } else {
            pendingIds.addAll(allIds);
        }
        modifiedTables.add(this);
        // The adapter is posted only when running on the main thread.
        if (isSameLooper) {
            EventBusHolder.bus.post(getAdapter());
        }
    }

    public final void removeById(String str) {
        // Wraps the single id in a list through DateHelper.toIdList and removes it as a batch; the
        // boolean result is dropped.
        removeByIds(DateHelper.toIdList(str));
    }

    public final boolean removeByIds(List list) {
        if (transactionDepth <= 0) {
            AppLog.warn("removeObjectsWithIDs called outside BaseModelRepository.executeInTransaction block!!");
        }
        // A null or empty list returns false after the warning, without touching the database, the
        // cache or modifiedTables.
        if (list != null && !list.isEmpty()) {
            SQLiteDatabase database = getDatabase();
            int i = 0;
            boolean z = true;
            // Bind at most 999 ids per statement.
            while (true) {
                int min = Math.min(list.size(), i + 999);
                Collection subList = list.subList(i, min);
                String str = "id IN (";
                int i2 = min - i;
                for (int i3 = 0; i3 < i2; i3++) {
                    if (i3 != 0) {
                        str = str + ",?";
                    } else {
                        str = str + "?";
                    }
                }
                String str3 = str + ")";
                String[] strArr = (String[]) subList.toArray(new String[0]);
                int delete = database.delete(getTableName(), str3, strArr);
                // Once any chunk deletes no rows the result stays false. Example: 1500 ids run as
                // chunks of 999 and 501; if the second deletes nothing the method returns false,
                // though the first chunk's rows are gone.
                if (!z || delete <= 0) {
                    z = false;
                } else {
                    z = true;
                }
                if (min >= list.size()) {
                    break;
                }
                i = min;
            }
            boolean isSameLooper = Preconditions.isSameLooper(Looper.myLooper(), Looper.getMainLooper());
            // Every id in the list is dropped from the cache or queued, whether or not a row for
            // it was deleted.
            if (isSameLooper) {
                synchronized (objects) {
                    for (String id : (List<String>) list) {
                        objects.remove(id);
                    }
                }
            } else {
                pendingIds.addAll(list);
            }
            modifiedTables.add(this);
            if (isSameLooper) {
                EventBusHolder.bus.post(getAdapter());
            }
            return z;
        }
        return false;
    }

    /** Saves the item, as some callers name it. */
    public boolean put(BaseItem item) {
        return saveObject(item);
    }

    public final boolean saveObject(BaseItem item) {
        // Outside a transaction this only warns and still writes.
        if (transactionDepth <= 0) {
            AppLog.warn("saveObject called outside BaseModelRepository.executeInTransaction block!!");
        }
        // The subclass fills its own columns first; the serialized item always goes in body.
        ContentValues createContentValues = createContentValues(item);
        createContentValues.put("body", item.toBytes());
        boolean z = false;
        // An existing id is updated, which succeeds only if exactly one row changed, and its id
        // column is left alone; a new id is added to the values and inserted, where -1 from insert
        // means failure.
        if (existsById(item.getIdentifier())) {
            if (getDatabase().update(getTableName(), createContentValues, "id = ?", new String[]{item.getIdentifier()}) == 1) {
                z = true;
            }
        } else {
            createContentValues.put("id", item.getIdentifier());
            if (getDatabase().insert(getTableName(), null, createContentValues) != -1) {
                z = true;
            }
        }
        // The cache, pendingIds, modifiedTables and the bus are touched only after a successful
        // write.
        if (z) {
            boolean isSameLooper = Preconditions.isSameLooper(Looper.myLooper(), Looper.getMainLooper());
            if (isSameLooper) {
                synchronized (objects) {
                    objects.put(item.getIdentifier(), item);
                }
            } else {
                pendingIds.add(item.getIdentifier());
            }
            modifiedTables.add(this);
            if (isSameLooper) {
                EventBusHolder.bus.post(getAdapter());
            }
        }
        return z;
    }

    public final void saveObjects(List list) {
        // With no database manager nothing in the list is saved; only a warning is logged.
        AnyListDatabase manager = AnyListDatabase.instance;
        if (manager != null) {
            SQLiteDatabase writableDatabase = manager.getWritableDatabase();
            boolean z = false;
            // All saves share one non-exclusive transaction: it is marked successful only after
            // the loop, and endTransaction in finally rolls every save back if any of them throws.
            writableDatabase.beginTransactionNonExclusive();
            try {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    boolean saveObject = saveObject((BaseItem) it.next());
                    if (!z || !saveObject) {
                        z = false;
                    } else {
                        z = true;
                    }
                }
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
            }
        } else {
            Logger2.warn("no current ModelDatabaseManager!");
        }
    }

    // The names other callers read a row by id, or rows by a query, under.
    public BaseItem find(String id) {
        return getById(id);
    }

    public BaseItem selectById(String id) {
        return getById(id);
    }

    public BaseItem get(String id) {
        return getById(id);
    }

    public BaseItem getObject(String id) {
        return getById(id);
    }

    public BaseItem getObjectById(String id) {
        return getById(id);
    }

    public BaseItem getItemById(String id) {
        return getById(id);
    }

    public ArrayList query(String str, String[] strArr, boolean z) {
        return queryObjects(str, strArr, z);
    }
    // The names other callers save, list and remove rows under.
    public boolean save(BaseItem item) {
        return saveObject(item);
    }

    public final void deleteById(String id) {
        removeById(id);
    }

    public final boolean deleteByIdBulk(List ids) {
        return removeByIds(ids);
    }

    public final boolean removeIds(List ids) {
        return removeByIds(ids);
    }

    public final ArrayList getAllKeys() {
        return getAllIds();
    }

    public final ArrayList selectAll(String str, String[] strArr, boolean z) {
        return queryObjects(str, strArr, z);
    }
    public final ArrayList getAll(String str, String[] strArr, boolean z) {
        return queryObjects(str, strArr, z);
    }

    public final boolean deleteByIds(List ids) {
        return removeByIds(ids);
    }
    public BaseItem objectForId(String id) {
        return getById(id);
    }

    public ArrayList fetchAll(String str, String[] strArr, boolean z) {
        return queryObjects(str, strArr, z);
    }
}
