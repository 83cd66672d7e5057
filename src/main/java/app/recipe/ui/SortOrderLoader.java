/*
 * Supplies sort orders from a RecyclerDialogFragment's arguments, with kind choosing what is
 * returned. Kind 0 returns the one selected MealPlanEventSortOrder. Any other kind maps the list
 * of available integer codes to sort orders, keeping their order. Both resolve codes through
 * SortOrderResolver.fromInt. Both log through Logger2.fail and return null when the arguments are
 * missing, and the list case does the same when its key is missing.
 */
package app.recipe.ui;

import android.os.Bundle;

import java.util.ArrayList;

import logging.Logger2;
import app.list.display.MealPlanEventSortOrder;
import app.util.SortOrderResolver;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SortOrderLoader implements Function0 {
    public final RecyclerDialogFragment owner;
    public final int kind;

    public SortOrderLoader(RecyclerDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                SortOrderResolver resolver = MealPlanEventSortOrder.resolver;
                MealPlanEventSortOrder selectedSortOrder;
                Bundle arguments = this.owner.getArguments();
                if (arguments != null) {
                    // getInt yields 0 when the key is absent, so a missing selection still
                    // resolves, as code 0, rather than failing.
                    int sortOrderValue = arguments.getInt("com.lorribex.anylist.selected_sort_order_key");
                    resolver.getClass();
                    selectedSortOrder = SortOrderResolver.fromInt(sortOrderValue);
                } else {
                    Logger2.fail("SELECTED_SORT_ORDER_KEY must not be null");
                    selectedSortOrder = null;
                }
                return selectedSortOrder;
            }
            default: {
                Bundle arguments = this.owner.getArguments();
                if (arguments != null) {
                    ArrayList<Integer> currentIds = arguments.getIntegerArrayList("com.lorribex.anylist.available_sort_orders_key");
                    if (currentIds != null) {
                        // Sized to the input list, since every code produces one entry; codes [2,
                        // 0] give a two-element list with fromInt(2) first.
                        ArrayList sortOrders = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentIds, 10));
                        int size = currentIds.size();
                        int i = 0;
                        while (i < size) {
                            Integer value = currentIds.get(i);
                            i++;
                            SortOrderResolver resolver = MealPlanEventSortOrder.resolver;
                            // A null element in the list makes getClass throw.
                            value.getClass();
                            int intValue = value;
                            resolver.getClass();
                            sortOrders.add(SortOrderResolver.fromInt(intValue));
                        }
                        return sortOrders;
                    }
                }
                Logger2.fail("AVAILABLE_SORT_ORDERS_KEY must not be null");
                return null;
            }
        }
    }
}
