/*
 * Serves a MealPlanNotesPromoFragment in three ways, with the action code choosing which. Action 0
 * opens a sort-order picker dialog, action 1 clears the search when the text becomes null or
 * empty, and any other action stores the text as the search query and refilters. Each path returns
 * UnitResult.INSTANCE.
 */
package app.mealplan;

import android.os.Bundle;

import collections.CollectionUtils;
import collections.CollectionUtils2;

import app.core.UserDefaults;

import functions.Callback;

import app.list.display.MealPlanEventSortOrder;

import app.recipe.ui.RecyclerDialogFragment;

import unit.UnitResult;

import java.util.ArrayList;

public final class MealPlanSearchCallbacks implements Callback {

    public final int action;

    public final MealPlanNotesPromoFragment fragment;

    public MealPlanSearchCallbacks(MealPlanNotesPromoFragment mealPlanNotesPromoFragment, int i) {
        action = i;
        this.fragment = mealPlanNotesPromoFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (action) {
            case 0: {
                // The picker offers all six orders in this sequence: name ascending and
                // descending, date descending and ascending, frequency descending and ascending.
                Iterable sortOrders = CollectionUtils.listOf(new MealPlanEventSortOrder[]{MealPlanEventSortOrder.MealPlanEventSortOrderByNameAscending,
                        MealPlanEventSortOrder.MealPlanEventSortOrderByNameDescending,
                        MealPlanEventSortOrder.MealPlanEventSortOrderByDateDescending, MealPlanEventSortOrder.MealPlanEventSortOrderByDateAscending,
                        MealPlanEventSortOrder.MealPlanEventSortOrderByFrequencyDescending,
                        MealPlanEventSortOrder.MealPlanEventSortOrderByFrequencyAscending});
                // The saved notes sort order is passed as its sortKey int, so the dialog can mark
                // the current choice.
                MealPlanEventSortOrder selectedSortOrder = UserDefaults.INSTANCE.getNotesSortOrder();
                Bundle bundle = new Bundle();
                bundle.putInt("com.lorribex.anylist.selected_sort_order_key", selectedSortOrder.sortKey);
                // The orders travel to the dialog as their sortKey ints, not as enum values, so
                // each sortKey must be distinct.
                ArrayList<Integer> sortKeys = new ArrayList<>(CollectionUtils2.sizeOrDefault(sortOrders, 10));
                for (MealPlanEventSortOrder sortOrder : (Iterable<MealPlanEventSortOrder>) sortOrders) {
                    sortKeys.add(Integer.valueOf(sortOrder.sortKey));
                }
                bundle.putIntegerArrayList("com.lorribex.anylist.available_sort_orders_key",
                        new ArrayList<>(sortKeys));
                RecyclerDialogFragment recyclerDialogFragment = new RecyclerDialogFragment();
                recyclerDialogFragment.setArguments(bundle);
                MealPlanNotesPromoFragment owner = this.fragment;
                // The result listener names didSelectSortOrder on the owning fragment by method
                // name and descriptor string; both must match that method for the selection to
                // arrive.
                recyclerDialogFragment.resultListener = new MealPlanActionHandler(1, owner,
                        MealPlanNotesPromoFragment.class, "didSelectSortOrder",
                        "didSelectSortOrder(Lcom/lorribex/anylist/model/utils/ModelTypes$MealPlanEventSortOrder;)V",
                        0, 0, 11);
                // The dialog is shown under the tag "sort_options_fragment_tag".
                owner.showFragment(recyclerDialogFragment, "sort_options_fragment_tag");
                break;
            }
            case 1: {
                CharSequence text = (CharSequence) obj;
                // Non-empty text does nothing here; query changes go through the default action.
                if (text == null || text.length() == 0) {
                    this.fragment.clearSearch();
                }
                return UnitResult.INSTANCE;
            }
            default: {
                String text = String.valueOf((CharSequence) obj);
                MealPlanNotesPromoFragment owner = this.fragment;
                // The query is stored before applySearchFilter runs.
                owner.searchQuery = text;
                owner.applySearchFilter();
                break;
            }
        }
        return UnitResult.INSTANCE;
    }
}
