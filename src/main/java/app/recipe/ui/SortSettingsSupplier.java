/*
 * Decodes one value from a RecipeSortDialogFragment's arguments, chosen by the index fixed at
 * construction: 0 gives the selected SortOrder, 1 the list of available SortOrders, and any other
 * index the reversed-direction flag. When the arguments are missing, each case logs an error and
 * returns null.
 */
package app.recipe.ui;

import android.os.Bundle;

import collections.CollectionUtils2;

import app.inject.Supplier;

import java.util.ArrayList;

import logging.Logger2;

import pcov.proto.Model;

public final class SortSettingsSupplier implements Supplier {

    /**
     * Selects the decoded value in get(); every value above 1 means the direction flag.
     */
    public final int index;

    public final RecipeSortDialogFragment fragment;

    public SortSettingsSupplier(RecipeSortDialogFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0: {
                Bundle arguments = this.fragment.getArguments();
                Model.PBRecipeCollectionSettings.SortOrder sortOrder;
                if (arguments != null) {
                    // A missing key reads as 0, and forNumber returns null for a number with no
                    // matching enum value.
                    sortOrder = Model.PBRecipeCollectionSettings.SortOrder.forNumber(arguments.getInt("com.lorribex.anylist.selected_sort_order_key"));
                } else {
                    Logger2.error("SELECTED_SORT_ORDER_KEY must not be null");
                    sortOrder = null;
                }

                return sortOrder;
            }
            case 1: {
                Bundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    // Numbers are converted back in stored order; unknown numbers become null
                    // entries.
                    ArrayList<Integer> sortOrderNumbers = arguments.getIntegerArrayList("com.lorribex.anylist.available_sort_orders_key");
                    if (sortOrderNumbers != null) {
                        ArrayList sortOrders = new ArrayList<>(CollectionUtils2.sizeOrDefault(sortOrderNumbers, 10));
                        for (Integer number : sortOrderNumbers) {
                            sortOrders.add(Model.PBRecipeCollectionSettings.SortOrder.forNumber(number.intValue()));
                        }
                        return sortOrders;
                    }
                }
                // Reached both when the arguments are null and when the key is absent.
                Logger2.error("AVAILABLE_SORT_ORDERS_KEY must not be null");
                return null;
            }
            default: {
                Bundle arguments = this.fragment.getArguments();
                // Boxed so the missing-arguments case can return null; an absent key reads as
                // false.
                Boolean useReversedSortDirection;
                if (arguments != null) {
                    useReversedSortDirection = arguments.getBoolean("com.lorribex.anylist.use_reversed_sort_direction_key");
                } else {
                    Logger2.error("USE_REVERSED_SORT_DIRECTION_KEY must not be null");
                    useReversedSortDirection = null;
                }

                return useReversedSortDirection;
            }
        }
    }
}
