/*
 * Base for list-settings tables whose rows carry a listId column. getListSettings reads one row
 * per list id and memoizes main-thread hits in the map of the subclass's BaseTableCache, while off
 * the main thread it always queries the table. clearCache empties that map before the inherited
 * clearing, and userScopedHash gives a per-user MD5 hex name for a key.
 */
package app.core;

import account.CurrentUser;
import android.content.ContentValues;
import android.os.Looper;
import collections.ListUtils;
import text.StringJoiner;
import lang.Equality;
import regex.Encodings;
import logging.Logger2;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Base for tables whose rows are ListSettingsModel values keyed by list id; each subclass
 * supplies the cache that getListSettings and clearCache use.
 */
public abstract class TableMapper extends BaseTable {

    /**
     * Logs and returns null when no user exists; otherwise MD5-hashes userId, "-" and key into 32
     * lowercase hex digits, e.g. a null key hashes "<userId>-".
     */
    public static String userScopedHash(String key) {
        try {
            CurrentUser currentUser = CurrentUser.currentUser;
            if (currentUser == null) {
                Logger2.logError("currentUserID should only be called when a user exists (check currentUserExists property)");
                return null;
            }

            String userId = currentUser.userId;
            if (key == null) {
                key = "";
            }
            String stringData = StringJoiner.join(userId, "-", key);
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] bytes = stringData.getBytes(Encodings.DEFAULT);
            instance.update(bytes);
            byte[] digest = instance.digest();
            String hexString = "";
            for (byte b : digest) {
                String hexString2 = String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                hexString = hexString.concat(hexString2);
            }
            String lowerCase = hexString.toLowerCase(Locale.ROOT);
            return lowerCase;
        } catch (Throwable thrown) {
            // Checked exceptions from MessageDigest or the charset step propagate unchanged
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public abstract BaseTableCache getCache();

    @Override
    public final ContentValues createContentValues(BaseItem item) {
        // Fails with ClassCastException for an item that is not a ListSettingsModel; the listId
        // value fills the column declared in getExpectedColumns.
        ListSettingsModel listSettingsRecord = (ListSettingsModel) item;
        ContentValues createContentValues = super.createContentValues(listSettingsRecord);
        String stringValue2 = listSettingsRecord.settings.getListId();
        createContentValues.put("listId", stringValue2);
        return createContentValues;
    }

    @Override
    public final List getExpectedColumns(int i) {
        ArrayList arrayList = new ArrayList();
        // Only i equal to -1 or 1 adds listId; other values return an empty list.
        if (!(i == -1 || i == 1)) {
            return arrayList;
        }
        arrayList.add(new ColumnDef("listId", 0, "TEXT"));
        return arrayList;
    }

    public final ListSettingsModel getListSettings(String str) {
        BaseTableCache cache = getCache();
        // Off the main thread the table from cache.createTable() is queried on every call, and the
        // first row, or null, is returned.
        if (!Equality.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            List queryObjects = cache.createTable().queryObjects("listId = ?", new String[]{str}, true);
            return (ListSettingsModel) ListUtils.firstOrNull(queryObjects);
        }
        // A cache hit is returned directly; a miss queries and stores the row, but an absent row
        // is not cached, so a list id with no settings is queried again on each call.
        ListSettingsModel listSettingsRecord = (ListSettingsModel) cache.cache.get(str);
        if (listSettingsRecord == null) {
            List queryObjects2 = cache.createTable().queryObjects("listId = ?", new String[]{str}, true);
            ListSettingsModel listSettingsRecord2 = (ListSettingsModel) ListUtils.firstOrNull(queryObjects2);
            if (listSettingsRecord2 == null) {
                return null;
            }
            cache.cache.put(str, listSettingsRecord2);
            return listSettingsRecord2;
        }
        return listSettingsRecord;
    }

    @Override
    public final void clearCache() {
        BaseTableCache cache = getCache();
        // The map is replaced before the inherited clearCache runs, so later main-thread lookups
        // go back to the table.
        cache.cache = new LinkedHashMap();
        super.clearCache();
    }

    public final boolean shouldHideCategories(String str) {
        // A list without stored settings counts as not hiding categories.
        ListSettingsModel listSettings = getListSettings(str);
        if (listSettings != null) {
            return listSettings.settings.getShouldHideCategories();
        }
        return false;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the throwable passes through as it is; the
        // return type exists only for throw sneakyThrow(...).
        throw (T) thrown;
    }
    // The list's settings id, as other callers ask it.
    public static String settingsIdForListId(String listId) {
        // Both names delegate to ListRepository.settingsIdentifier with no extra logic.
        return ListRepository.settingsIdentifier(listId);
    }

    public static String forId(String listId) {
        return ListRepository.settingsIdentifier(listId);
    }
}
