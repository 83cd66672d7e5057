/*
 * Orders protobuf records for display, with the kind of record chosen by comparatorType. Type 0
 * sorts item prices by their store's name, and any other type sorts list folder items by the name
 * of the list or folder they point to. Names are looked up in the grocery store, shopping list and
 * list folder tables and compared with the injected NaturalOrderComparator. Records with no store
 * or no resolvable name go last.
 */
package app.ui.lists;

import java.util.Comparator;

import pcov.proto.Model;

import app.core.BaseTable;
import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.search.NaturalOrderComparator;

public final class ItemComparator implements Comparator {
    /**
     * 0 selects price ordering; any other value selects folder item ordering.
     */
    public final int comparatorType;
    public final NaturalOrderComparator stringComparator;

    public ItemComparator(NaturalOrderComparator stringComparator, int comparatorType) {
        this.comparatorType = comparatorType;
        this.stringComparator = stringComparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (comparatorType) {
            case 0:
                {
                    // Prices without a store come after those with one; otherwise ordered by store name.
                    Model.PBItemPrice price1 = (Model.PBItemPrice) first;
                    Model.PBItemPrice price2 = (Model.PBItemPrice) second;
                    String storeId1 = price1.getStoreId();
                    String storeId2 = price2.getStoreId();
                    // Trace: ids "" and "s1" return 1, and "s1" and "" return -1. Once past these
                    // two checks, the ids are either both empty or both set.
                    if (storeId1 == null || storeId1.length() == 0) {
                        if (storeId2.length() > 0) {
                            return 1;
                        }
                    }
                    if (storeId2 == null || storeId2.length() == 0) {
                        if (storeId1.length() > 0) {
                            return -1;
                        }
                    }
                    int result;
                    // Two empty ids compare equal. Two set ids compare by store name, with a store
                    // missing from the table counting as an empty name.
                    if (storeId1 != null && storeId1.length() != 0 || storeId2 != null && storeId2.length() != 0) {
                        BaseTable stores = GroceryStoreStore.INSTANCE;
                        GroceryStoreRecord store1 = (GroceryStoreRecord) stores.findById(storeId1);
                        GroceryStoreRecord store2 = (GroceryStoreRecord) stores.findById(storeId2);
                        String name1 = store1 != null ? store1.getName() : "";
                        String name2 = store2 != null ? store2.getName() : "";
                        result = stringComparator.compareNatural(name1, name2);
                    } else {
                        result = 0;
                    }
                    return result;
                }
            default:
                {
                    // Folder items are ordered by list or folder name; unnamed ones go last.
                    Model.PBListFolderItem item1 = (Model.PBListFolderItem) first;
                    Model.PBListFolderItem item2 = (Model.PBListFolderItem) second;
                    int itemType = item1.getItemType();
                    Model.PBListFolderItem.ItemType listType = Model.PBListFolderItem.ItemType.ListType;
                    int listTypeNumber = listType.getNumber();
                    String name2 = null;
                    String name1;
                    // Only the ListType and FolderType item types resolve to a name. Any other
                    // type, or an id missing from its table, leaves the name null.
                    if (itemType == listTypeNumber) {
                        BaseTable lists = ShoppingListTable.instance;
                        ShoppingListWrapper list = (ShoppingListWrapper) lists.findById(item1.getIdentifier());
                        if (list != null) {
                            name1 = list.getName();
                        } else {
                            name1 = null;
                        }
                    } else if (item1.getItemType() == Model.PBListFolderItem.ItemType.FolderType.getNumber()) {
                        BaseTable folders = ListFolderRegistry.INSTANCE;
                        ListFolder folder = (ListFolder) folders.findById(item1.getIdentifier());
                        if (folder != null) {
                            name1 = folder.getName();
                        } else {
                            name1 = null;
                        }
                    } else {
                        name1 = null;
                    }
                    if (item2.getItemType() == listType.getNumber()) {
                        BaseTable lists = ShoppingListTable.instance;
                        ShoppingListWrapper list = (ShoppingListWrapper) lists.findById(item2.getIdentifier());
                        if (list != null) {
                            name2 = list.getName();
                        }
                    } else if (item2.getItemType() == Model.PBListFolderItem.ItemType.FolderType.getNumber()) {
                        BaseTable folders = ListFolderRegistry.INSTANCE;
                        ListFolder folder = (ListFolder) folders.findById(item2.getIdentifier());
                        if (folder != null) {
                            name2 = folder.getName();
                        }
                    }
                    // Null names sort after named ones, and two nulls are equal. For example, an
                    // unresolved first item compared with a folder named A returns 1.
                    return name1 == null && name2 == null ? 0 : name1 == null ? 1 : name2 == null ? -1 : stringComparator.compareNatural(name1, name2);
                }
        }
    }
}
