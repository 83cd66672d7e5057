package app.ui.lists;

import java.util.Comparator;

import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.search.NaturalOrderComparator;
import pcov.proto.Model;

/**
 * Orders the item price editor's store prices by their store's name in natural order (kind 0);
 * a price whose store no longer resolves sorts by an empty name.
 */
public final class StorePriceComparator implements Comparator {
    public final NaturalOrderComparator comparator;
    public final int kind;

    public StorePriceComparator(NaturalOrderComparator comparator, int kind) {
        this.comparator = comparator;
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return comparator.compareNatural(storeName((Model.PBItemPrice) first), storeName((Model.PBItemPrice) second));
    }

    private static String storeName(Model.PBItemPrice price) {
        GroceryStoreRecord store = (GroceryStoreRecord) GroceryStoreStore.INSTANCE.findById(price.getStoreId());
        return store != null ? store.getName() : "";
    }
}
