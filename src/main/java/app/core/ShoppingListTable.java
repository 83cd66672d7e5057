/*
 * Stores shopping lists as protobuf rows in the "shopping_lists" table through one shared
 * instance, exposed under three names. It creates new lists owned by and shared with the signed-in
 * user, finds lists by trimmed name, parses stored bytes back into list wrappers, and returns all
 * lists in natural sort order.
 */
package app.core;

import app.util2.UuidStrings;
import java.util.UUID;

import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import account.CurrentUser;
import app.search.ErrorReporter;
import app.search.NaturalOrderComparator;
import app.ui.lists.FieldComparator;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import collections.EmptyValues;
import collections.ListUtils;
import logging.Logger2;
import pcov.proto.Model;
import regex.StringChecks;
import regex.StringUtils;

public final class ShoppingListTable extends BaseTable {

    public static final ShoppingListTable instance = new ShoppingListTable();
    /** The same table, as other callers name it. */
    public static final ShoppingListTable INSTANCE = instance;
    public static final ShoppingListTable shared = instance;

    public static final String tableName = "shopping_lists";

    public static final ColumnType primaryKey = ColumnType.COLUMN_TYPE_F;

    public static final ShoppingListDidChangeEvent rowFactory = ShoppingListDidChangeEvent.INSTANCE;


    public static ShoppingListWrapper createList(String str) {
        return createShoppingList(str);
    }

    /**
     * Gives the new list a random hyphen-free UUID, sets the current user as creator and as the
     * only shared user, and starts it with no items. A null name leaves the name unset. With no
     * signed-in user, it logs an error and returns null, so callers must handle null.
     */
    public static ShoppingListWrapper createShoppingList(String str) {
        String randomId = UuidStrings.toUnhyphenatedString(UUID.randomUUID());
        CurrentUser currentUser = CurrentUser.currentUser;
        if (currentUser != null) {
            String str2 = currentUser.userId;
            Model.ShoppingList.Builder newBuilder = Model.ShoppingList.newBuilder();
            newBuilder.setIdentifier(randomId);
            newBuilder.setCreator(str2);
            if (str != null) {
                newBuilder.setName(str);
            }
            newBuilder.addAllItems(EmptyValues.LIST);
            Model.PBEmailUserIDPair.Builder newBuilder2 = Model.PBEmailUserIDPair.newBuilder();
            CurrentUser currentUser2 = CurrentUser.currentUser;
            if (currentUser2 != null) {
                newBuilder2.setEmail(currentUser2.email);
                newBuilder2.setUserId(str2);
                newBuilder.addSharedUsers(newBuilder2.build());
                GeneratedMessageLite build = newBuilder.build();
                return new ShoppingListWrapper((Model.ShoppingList) build);
            }
            Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
            return null;
        }
        Logger2.error("currentUserID should only be called when a user exists (check currentUserExists property)");
        return null;
    }

    /**
     * Returns every list whose trimmed name compares equal to the trimmed query, leaving out any
     * whose identifier is in the exclusion set. When bit 4 of the flags is set, the set is
     * ignored. Lists are always read from the shared instance, whatever table argument is given.
     * For example, the query " Groceries " matches a list named "Groceries ".
     */
    public static ArrayList findByName(ShoppingListTable shoppingListTable, String str, Set set, int i) {
        if ((i & 4) != 0) {
            set = null;
        }
        String str2 = StringUtils.trim(str).toString();
        ArrayList arrayList = new ArrayList();
        BaseTable table = instance;
        ArrayList objects = table.queryObjects(null, null, false);
        int size = objects.size();
        for (int index = 0; index < size; index++) {
            ShoppingListWrapper next = (ShoppingListWrapper) objects.get(index);
            if (StringChecks.compare(StringUtils.trim(next.getName()).toString(), str2) == 0) {
                if (set == null || !set.contains(next.getIdentifier())) {
                    arrayList.add(next);
                }
            }
        }
        return arrayList;
    }

    @Override
    public final String getTableName() {
        return tableName;
    }

    @Override
    public final ModelAdapter getAdapter() {
        return primaryKey;
    }

    @Override
    public final ModelSchema getSchema() {
        return rowFactory;
    }

    /**
     * Unparseable bytes are reported and give null, so one bad row does not throw out of a query.
     */
    @Override
    public final BaseItem deserialize(byte[] bArr) {
        try {
            Model.ShoppingList parseFrom = Model.ShoppingList.parseFrom(bArr);
            if (parseFrom != null) {
                return new ShoppingListWrapper(parseFrom);
            }
            return null;
        } catch (Exception e2) {
            ErrorReporter.recordExceptionWithDefaults(e2, null, null, 6);
            return null;
        }
    }

    /**
     * Loads every list and sorts it with a natural-order comparator applied through
     * `FieldComparator`, using field selector 11.
     */
    public final List getAllSorted() {
        ArrayList list = queryObjects(null, null, false);
        NaturalOrderComparator naturalOrderComparator = new NaturalOrderComparator();
        return ListUtils.sorted(list, new FieldComparator(naturalOrderComparator, 11));
    }
    // More names other screens call.
    public final ArrayList getAllLists(String where, String[] args, boolean z) {
        return queryObjects(where, args, z);
    }

    /** The number of lists that match (all of them with no condition). */
    public final long getUnreadCount(String where, String[] args) {
        // Delegates to `countRows`, so it counts matching list rows.
        return countRows(where, args);
    }
}
