/*
 * Runs one of three deferred actions, chosen by taskType, when run is called. Type 0 runs
 * ListOperationTask code 3 on a shopping list's items, type 1 runs OperationTask code 6 on a
 * starter list's items, and any other type stores an integer preference value. Both list types run
 * their operation in a transaction only when the collection is non-empty, then end action mode and
 * show the deleted-items toast. Every branch returns Unit.INSTANCE.
 */
package app.ui.lists;

import app.core.Transactions;

import android.widget.Toast;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import java.util.Collection;
import java.util.List;

import app.core.BaseTable;
import app.core.PreferenceStore;
import app.core.RecipeDataItem;
import app.mealplan.ListOperationTask;
import app.sync2.OperationTask;
import collections.ListUtils;
import app.inject.Supplier;
import kotlin.Unit;
import pcov.proto.Model;

public final class ItemActionTask implements Supplier {
    public final int taskType;
    /**
     * Used as the toast's plural count and, in the preference branch, as the stored integer.
     */
    public final int collectionCount;
    /**
     * Target and items change type with taskType: a list fragment and a Collection for types 0 and
     * 1, otherwise a PreferenceStore and a String identifier.
     */
    public final Object target;
    public final Object items;

    public ItemActionTask(Object target, int count, int taskType, Object items) {
        this.taskType = taskType;
        this.target = target;
        this.items = items;
        this.collectionCount = count;
    }

    /**
     * Shortcut for the starter list case; it always sets taskType 1.
     */
    public ItemActionTask(Collection items, StarterListFragment fragment, int count) {
        this.taskType = 1;
        this.items = items;
        this.target = fragment;
        collectionCount = count;
    }

    @Override
    public final Object run() {
        int count = collectionCount;
        switch (taskType) {
            case 0:
                {
                    ShoppingListFragment fragment = (ShoppingListFragment) target;
                    Collection collection = (Collection) items;
                    // Clears the fragment's active dialog reference before acting.
                    fragment.activeDialog = null;
                    String listId = fragment.getListId();
                    if (collection.size() >= 1) {
                        int tableFlag = BaseTable.initFlag;
                        Transactions.run(true, new ListOperationTask(3, collection, listId, true));
                    }
                    fragment.finishActionMode();
                    // The toast count comes from collectionCount rather than collection.size().
                    // The 0 passed as duration is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.requireActivity(),
                            fragment.getResources().getQuantityString(R.plurals.deleted_items_toast, count, Integer.valueOf(count)), 0)
                            .show();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Collection collection = (Collection) items;
                    StarterListFragment fragment = (StarterListFragment) target;
                    String starterListId = fragment.getStarterListId();
                    if (collection.size() >= 1) {
                        // OperationTask takes a List, so any other Collection is copied into one
                        // first.
                        List list = collection instanceof List ? (List) collection : ListUtils.toList(collection);
                        int tableFlag = BaseTable.initFlag;
                        Transactions.run(true, new OperationTask(list, starterListId, 6));
                    }
                    fragment.finishActionMode();
                    Toast.makeText(fragment.requireActivity(),
                            fragment.getResources().getQuantityString(R.plurals.deleted_items_toast, count, Integer.valueOf(count)), 0)
                            .show();
                    return Unit.INSTANCE;
                }
            default:
                {
                    PreferenceStore store = (PreferenceStore) target;
                    String identifier = (String) items;
                    Model.PBValue.Builder builder = Model.PBValue.newBuilder();
                    builder.setIdentifier(identifier);
                    builder.setIntValue(count);
                    GeneratedMessageLite lite = ((Model.PBValue.Builder) builder.clone()).build();
                    Model.PBValue value = (Model.PBValue) lite;
                    store.put(new RecipeDataItem(value));
                    // After the value is stored, its identifier is added to changedIdentifiers.
                    store.changedIdentifiers.add(identifier);
                    return Unit.INSTANCE;
                }
        }
    }
}
