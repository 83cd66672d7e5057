/*
 * Opens the app's SQLite database at schema version 5 and builds its tables. createTable gives
 * each table id and body columns plus its own indexed columns, and is called either from onCreate
 * or step by step from onUpgrade. An upgrade from below version 5 sets needsRefresh, so onOpen
 * hands off to finishUpgrade on the io executor, which saves every stored meal plan event again
 * before setting opened. The static instance and the initialized, deleted, needsRefresh and opened
 * flags are shared between these steps. release clears every listed table's cache and closes the
 * connection.
 */
package app.core;

import text.StringJoiner;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.list.display.ExecutorHolder;
import app.inject.Supplier;

import com.lorribex.anylist.AnyListApp;

import collections.CollectionUtils;
import logging.Logger2;
import app.shopping.AppContextProvider;
import support.DeliveryStateMapper;

import java.util.Iterator;
import java.util.List;

public final class AnyListDatabase extends SQLiteOpenHelper {
    public static final TagSearchHelper lock = new TagSearchHelper();
    /**
     * Every table whose cache release clears. onCreate and onUpgrade do not read this list; they
     * create their tables through explicit calls.
     */
    public final List<BaseTable> tables = CollectionUtils.listOf(
            new BaseTable[]{ShoppingListTable.instance,
                    IngredientItemFactory.INSTANCE,
                    StarterListsTable.INSTANCE,
                    StarterListItemCache.INSTANCE,
                    ListFolderRegistry.INSTANCE,
                    ListRepository.INSTANCE,
                    StarterListSettingsSchema.INSTANCE,
                    CategoryTable.INSTANCE,
                    UserCategoryGroupStore.INSTANCE,
                    CategorizedListItemSchema.INSTANCE,
                    ListCategoryTable.INSTANCE,
                    ListCategoryGroupTable.instance,
                    GroceryStoreStore.INSTANCE,
                    StoreFilterStore.INSTANCE,
                    RecipeStore.INSTANCE,
                    RecipeCollectionStore.INSTANCE,
                    MealPlanEventTable.INSTANCE,
                    LabelStore.INSTANCE,
                    MealPlanTemplatesSyncable.INSTANCE,
                    CalendarEventStore.INSTANCE,
                    MealPlanTemplateGroups.INSTANCE,
                    UserDefaults.INSTANCE,
                    LogicalTimestampStore.INSTANCE,
                    TimestampRepository.INSTANCE,
                    SyncOperationTable.instance});
    /**
     * Cleared by release. finishUpgrade does nothing while this is false.
     */
    public boolean initialized;
    /**
     * When true, getWritableDatabase logs an error and returns null instead of opening the
     * database.
     */
    public boolean deleted;
    /**
     * Set by onUpgrade when the stored version is below 5. onOpen and finishUpgrade read it to
     * decide whether the meal plan events must be saved again.
     */
    public boolean needsRefresh;
    /**
     * Becomes true when onOpen runs without a pending refresh, or when finishUpgrade finishes its
     * resave.
     */
    public boolean opened;
    /**
     * finishUpgrade is static and reaches the helper only through this field.
     */
    public static AnyListDatabase instance;
    public static final DatabaseCompanion Companion = new DatabaseCompanion();

    /**
     * SQLiteOpenHelper compares version 5 with the stored version to choose between onCreate and
     * onUpgrade. The null factory gives default cursors.
     */
    public AnyListDatabase(String name) {
        super(AppContextProvider.getApp(), name, null, 5);
    }

    /**
     * Builds the table with an id TEXT column and a body BLOB column, preceded by an added_id
     * autoincrement key when autoIncrement is set, then adds the columns getExpectedColumns
     * returns for version. Example: table t with one column x INTEGER and autoIncrement false
     * gives CREATE TABLE IF NOT EXISTS t (id TEXT NOT NULL, body BLOB NOT NULL, x INTEGER);
     * followed by a unique index t_id_index on id and an index t_x_index on x.
     */
    public static void createTable(BaseTable table, SQLiteDatabase db, int version, boolean autoIncrement) {
        String tableName = table.getTableName();
        List<ColumnDef> columns = table.getExpectedColumns(version);
        String ddl = StringJoiner.join("CREATE TABLE IF NOT EXISTS ", tableName, " (");
        String ddlWithCols = (autoIncrement ? ddl.concat("added_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ") : ddl)
                .concat("id TEXT NOT NULL, ")
                .concat("body BLOB NOT NULL");
        Iterator colDef = columns.iterator();
        while (colDef.hasNext()) {
            ColumnDef column = (ColumnDef) colDef.next();
            ddlWithCols = ddlWithCols + ", " + column.name + " " + column.type;
        }

        ddlWithCols = ddlWithCols + ");";
        // Because of IF NOT EXISTS, this does nothing when the table already exists. A column
        // added in a later version therefore never reaches an existing table this way;
        // upgradeToVersion5 adds such a column with ALTER TABLE.
        db.execSQL(ddlWithCols);

        // The unique index allows at most one row per id in each table.
        StringBuilder uniqueIdx = new StringBuilder();
        db.execSQL(uniqueIdx
                .append("CREATE UNIQUE INDEX IF NOT EXISTS ")
                .append(tableName)
                .append("_id_index")
                .append(" ON ")
                .append(tableName)
                .append(" (")
                .append("id").append(");")
                .toString());

        // Adds one non-unique index for each extra column.
        Iterator columnIterator = columns.iterator();
        while (columnIterator.hasNext()) {
            ColumnDef column = (ColumnDef) columnIterator.next();

            String columnDdl = DeliveryStateMapper.builderOf("CREATE  INDEX IF NOT EXISTS ", tableName, "_", column.name, "_index ON ")
                    .append(tableName)
                    .append(" (")
                    .append(column.name)
                    .append(");")
                    .toString();
            db.execSQL(columnDdl);
        }
    }

    /**
     * onCreate and onUpgrade both call this, so both paths build the same version 3 tables.
     */
    public static void createVersion3Tables(SQLiteDatabase db) {
        createTable(ListCategoryTable.INSTANCE, db, 3, false);
        createTable(ListCategoryGroupTable.instance, db, 3, false);
        createTable(ListCategorizationRuleStore.INSTANCE, db, 3, false);
    }

    /**
     * ALTER TABLE ADD COLUMN fails when the table is missing or already has the column. This must
     * therefore run exactly once per database, after that table exists. onCreate calls it last,
     * and onUpgrade calls it only when coming from below version 5.
     */
    public static void upgradeToVersion5(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE meal_planning_calendar_events ADD COLUMN eventType INTEGER;");
        db.execSQL("CREATE  INDEX IF NOT EXISTS meal_planning_calendar_events_eventType_index ON meal_planning_calendar_events (eventType);");
        createTable(MealPlanTemplatesSyncable.INSTANCE, db, 5, false);
        createTable(CalendarEventStore.INSTANCE, db, 5, false);
        createTable(MealPlanTemplateGroups.INSTANCE, db, 5, false);
    }

    /**
     * Caches are cleared before the connection closes. initialized then becomes false, so a
     * finishUpgrade still pending afterwards does nothing.
     */
    public final void release() {
        Iterator iterator = this.tables.iterator();

        while (iterator.hasNext()) {
            ((BaseTable) iterator.next()).clearCache();
        }

        this.getWritableDatabase().close();
        this.initialized = false;
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        // Returns null instead of throwing, both when the database is deleted and when the base
        // helper gives no database, so callers must check for null.
        if (!this.deleted) {
            final SQLiteDatabase db = super.getWritableDatabase();
            if (db != null) {
                return db;
            } else {
                Logger2.error("failed to get writable database");
                return null;
            }
        } else {
            Logger2.error("cannot access deleted database");
            return null;
        }
    }

    @Override
    public final void onConfigure(SQLiteDatabase db) {
        // getClass throws NullPointerException for a null db. onCreate, onOpen and onUpgrade begin
        // with the same check.
        db.getClass();

        // Write-ahead logging is enabled in onConfigure, before onCreate, onUpgrade or onOpen use
        // the connection.
        db.enableWriteAheadLogging();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.getClass();

        // A new database gets every table directly, each created with the column set of the
        // version that introduced it. needsRefresh stays false here because new tables hold no
        // events to save again.
        createTable(ShoppingListTable.instance, db, 1, false);
        createTable(IngredientItemFactory.INSTANCE, db, 1, false);
        createTable(StarterListsTable.INSTANCE, db, 1, false);
        createTable(StarterListItemCache.INSTANCE, db, 1, false);
        createTable(ListFolderRegistry.INSTANCE, db, 1, false);
        createTable(ListRepository.INSTANCE, db, 1, false);
        createTable(StarterListSettingsSchema.INSTANCE, db, 1, false);
        createTable(CategoryTable.INSTANCE, db, 1, false);
        createTable(UserCategoryGroupStore.INSTANCE, db, 1, false);
        createTable(CategorizedListItemSchema.INSTANCE, db, 1, false);
        createTable(RecipeStore.INSTANCE, db, 1, false);
        createTable(RecipeCollectionStore.INSTANCE, db, 1, false);
        createTable(UserDefaults.INSTANCE, db, 1, false);
        createTable(LogicalTimestampStore.INSTANCE, db, 1, false);
        createTable(TimestampRepository.INSTANCE, db, 1, false);
        // Only SyncOperationTable gets the added_id autoincrement key.
        createTable(SyncOperationTable.instance, db, 1, true);
        createTable(MealPlanEventTable.INSTANCE, db, 2, false);
        createTable(LabelStore.INSTANCE, db, 2, false);
        createVersion3Tables(db);
        createTable(GroceryStoreStore.INSTANCE, db, 4, false);
        createTable(StoreFilterStore.INSTANCE, db, 4, false);
        upgradeToVersion5(db);
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        db.getClass();

        if (this.needsRefresh) {
            // onOpen still runs inside getWritableDatabase, so the resave is scheduled on the io
            // executor and the open completes first. opened stays false until finishUpgrade sets
            // it.
            ExecutorHolder.monitor.schedule(() -> ExecutorHolder.ioExecutor.execute(AnyListDatabase::finishUpgrade), 0L);
        } else {
            this.opened = true;
        }
    }

    /**
     * Runs on the io executor after a version 5 upgrade: the stored meal plan events are saved
     * again, which fills the eventType column the upgrade added, and only then is the database
     * opened. Nothing happens unless the database exists and is initialized.
     */
    public static void finishUpgrade() {
        AnyListDatabase database = instance;
        if (database != null && database.initialized) {
            if (database.needsRefresh) {
                TagSearchHelper.runInTransaction(false, new Supplier() {
                    @Override
                    public Object get() {
                        MealPlanEventTable table = MealPlanEventTable.INSTANCE;
                        for (Object event : table.queryObjects(null, null, false)) {
                            table.saveObject((BaseItem) event);
                        }
                        return null;
                    }
                });
            }
            // Set even when no refresh was needed, so a direct call still marks the database open.
            database.opened = true;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.getClass();

        // The steps are cumulative. From version 3, for example, the version 4 block and then the
        // version 5 block run; from version 1, all four blocks run in order.
        if (oldVersion < 2) {
            createTable(MealPlanEventTable.INSTANCE, db, 2, false);
            createTable(LabelStore.INSTANCE, db, 2, false);
        }

        if (oldVersion < 3) {
            createVersion3Tables(db);
        }

        if (oldVersion < 4) {
            createTable(GroceryStoreStore.INSTANCE, db, 4, false);
            createTable(StoreFilterStore.INSTANCE, db, 4, false);
        }

        if (oldVersion < 5) {
            upgradeToVersion5(db);
            // onOpen reads this flag and then hands off to finishUpgrade.
            this.needsRefresh = true;
        }
    }
}
