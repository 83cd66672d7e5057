/*
 * Maps StarterList protobuf rows to the starter_lists table, with one extra INTEGER column for the
 * list type, and derives per-user names. encodeName passes a string through HashUtils.nameUuid,
 * and getFavoritesTableName hashes the current user's id. Parse failures are reported and turned
 * into null, and checked exceptions from hashing are rethrown unchecked.
 */
package app.core;

import android.content.ContentValues;

import account.CurrentUser;
import app.search.ErrorReporter;
import app.util2.HashUtils;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import regex.Encodings;
import logging.Logger2;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import pcov.proto.Model;

public final class StarterListsTable extends BaseTable {
    public static final StarterListsTable INSTANCE = new StarterListsTable();
    public static final String TABLE_NAME = "starter_lists";
    public static final ColumnType COLUMNS = ColumnType.COLUMN_TYPE_G;
    public static final ItemSortOrder SCHEMA = ItemSortOrder.INSTANCE;

    public static final String KEY = "839503408980408581879d73a33ec4c1";
    public static final String HASH_KEY = "dbd9354fd9e847b398882e823a8fd388";
    public static final String SALT = "f915bc60200c4c61b4b0a17bd9978960";

    /**
     * Passes KEY as the second argument to HashUtils.nameUuid for every name.
     */
    public static String encodeName(String str) {
        return HashUtils.nameUuid(str, KEY);
    }

    /**
     * Logs an error and returns null when no user exists; otherwise MD5-hashes
     * "<userId>-favorites" into a 32-character lowercase hex string.
     */
    public static String getFavoritesTableName() {
        try {
            CurrentUser currentUser = CurrentUser.currentUser;
            if (currentUser == null) {
                Logger2.logError("currentUserID should only be called when a user exists (check currentUserExists property)");
                return null;
            }

            String stringData = currentUser.userId.concat("-favorites");
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] bytes = stringData.getBytes(Encodings.DEFAULT);
            instance.update(bytes);
            byte[] digest = instance.digest();
            String hexString = "";
            for (byte b : digest) {
                // %02X prints each byte as two hex digits, negative bytes in unsigned form: 10
                // gives "0A" and -1 gives "FF", later lowercased to "0a" and "ff".
                String hexString2 = String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                hexString = hexString.concat(hexString2);
            }
            String lowerCase = hexString.toLowerCase(Locale.ROOT);
            return lowerCase;
        } catch (Throwable thrown) {
            // Checked failures, such as a missing MD5 algorithm or charset, propagate as they are
            // without being declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final ModelAdapter getAdapter() {
        return COLUMNS;
    }

    @Override
    public final ModelSchema getSchema() {
        return SCHEMA;
    }

    @Override
    public final String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public final BaseItem deserialize(byte[] bytes) {
        Model.StarterList starterList;
        try {
            starterList = Model.StarterList.parseFrom(bytes);
        } catch (Exception e) {
            ErrorReporter.recordExceptionWithDefaults(e, null, null, 6);
            starterList = null;
        }
        if (starterList != null) {
            return new StarterList(starterList);
        }
        return null;
    }

    @Override
    public final List getExpectedColumns(int i) {
        ArrayList arrayList = new ArrayList();
        if (!(i == -1 || i == 1)) {
            return arrayList;
        }
        arrayList.add(new ColumnDef("starterListType", 0, "INTEGER"));
        return arrayList;
    }

    @Override
    public final ContentValues createContentValues(BaseItem item) {
        StarterList starterList = (StarterList) item;
        ContentValues createContentValues = super.createContentValues(starterList);
        createContentValues.put("starterListType", Integer.valueOf(starterList.starterList.getStarterListType()));
        return createContentValues;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the original throwable is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
