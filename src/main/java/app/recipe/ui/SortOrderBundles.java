/*
 * Packs sort-order choices into a fragment argument Bundle as protobuf enum numbers, using the
 * keys that SortSettingsSupplier reads back.
 */
package app.recipe.ui;

import android.os.Bundle;

import collections.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

import pcov.proto.Model;

/**
 * Creates {@link Model.PBRecipeCollectionSettings.SortOrder}-specific argument Bundle instances.
 */
public abstract class SortOrderBundles {

    public static Bundle createArguments(List availableSortOrders, Model.PBRecipeCollectionSettings.SortOrder selectedSortOrder, boolean useReversedSortDirection) {

        // selectedSortOrder must be non-null; its number is stored, not the enum itself.
        selectedSortOrder.getClass();
        Bundle bundle = new Bundle();
        bundle.putInt("com.lorribex.anylist.selected_sort_order_key", selectedSortOrder.getNumber());
        List covertedSortOrders = availableSortOrders;
        ArrayList sortNumber = new ArrayList<>(CollectionUtils2.sizeOrDefault(availableSortOrders, 10));

        // Every element must be a SortOrder; the numbers keep the list's order, and an empty list
        // stores an empty array.
        for (Object sortOrder : covertedSortOrders) {
            sortNumber.add(Integer.valueOf(((Model.PBRecipeCollectionSettings.SortOrder) sortOrder).getNumber()));
        }

        bundle.putIntegerArrayList("com.lorribex.anylist.available_sort_orders_key", new ArrayList<>(sortNumber));
        // Stored as a plain boolean; a later read of an absent key yields false.
        bundle.putBoolean("com.lorribex.anylist.use_reversed_sort_direction_key", useReversedSortDirection);
        return bundle;
    }
}
