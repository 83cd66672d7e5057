/*
 * Runs one ShoppingListFragment action chosen by id and returns its value through invoke. Id 0
 * reads the list id from the arguments, and id 1 returns d0(). Ids 2 and 6 act on the list's
 * checked items or on all of its items, each running a ListItemsTask and then a ListOperationTask
 * (code 3) on their identifiers. Id 8 runs an OperationTask (code 1) on all item identifiers. Id 4
 * deactivates the add-item field, and the remaining ids only clear activeDialog.
 */
package app.ui.lists;

import app.core.Transactions;

import android.os.Bundle;

import app.core.IngredientItemFactory;
import app.core.ListItem;
import app.mealplan.ListOperationTask;
import app.sync2.OperationTask;
import app.sync2.ListItemsTask;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListActionSupplier implements Function0 {
   public final int id;
   public final ShoppingListFragment fragment;

   public ListActionSupplier(ShoppingListFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // Action cases return Unit because Function0 must return a value; only ids 0 and 1 return
      // data.
      Unit unit = Unit.INSTANCE;
      ShoppingListFragment listFragment = this.fragment;
      switch (this.id) {
         case 0: {
            Bundle arguments = listFragment.getArguments();
            if (arguments != null) {
               String listId = arguments.getString("com.lorribex.anylist.list_id");
               if (listId != null) {
                  return listId;
               }
            }

            Logger2.error("listID must not be null");
            return null;
         }
         case 1:
            return listFragment.d0();
         case 2: {
            // The dialog reference is cleared first, so the fragment no longer holds it whatever
            // the transactions do.
            listFragment.activeDialog = null;
            String listId = listFragment.getListId();
            List items = IngredientItemFactory.INSTANCE.getCheckedItems(listId);
            // An empty item list runs no ListItemsTask.
            if (!items.isEmpty()) {
               Transactions.runInTransaction(true, new ListItemsTask(listId, items, true));
            }

            ArrayList itemIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
               itemIds.add(((ListItem) iterator.next()).getIdentifier());
            }

            // Identifiers map one-to-one to items, so this guard matches the one above. The two
            // tasks run as separate transactions, the ListItemsTask first.
            if (itemIds.size() >= 1) {
               Transactions.runInTransaction(true, new ListOperationTask(3, itemIds, listId, false));
            }

            return unit;
         }
         case 3:
            listFragment.activeDialog = null;
            return unit;
         case 4:
            listFragment.deactivateAddItemField();
            return unit;
         case 5:
            listFragment.activeDialog = null;
            return unit;
         case 6: {
            listFragment.activeDialog = null;
            String listId = listFragment.getListId();
            // Same flow as case 2, but over every item of the list.
            List items = IngredientItemFactory.INSTANCE.getItems(listId);
            if (!items.isEmpty()) {
               Transactions.runInTransaction(true, new ListItemsTask(listId, items, true));
            }

            ArrayList itemIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
               itemIds.add(((ListItem) iterator.next()).getIdentifier());
            }

            if (itemIds.size() >= 1) {
               Transactions.runInTransaction(true, new ListOperationTask(3, itemIds, listId, false));
            }

            return unit;
         }
         case 7:
            listFragment.activeDialog = null;
            return unit;
         case 8: {
            listFragment.activeDialog = null;
            String listId = listFragment.getListId();
            List deletedItems = IngredientItemFactory.INSTANCE.getItemIdentifiers(listId);
            // Unlike cases 2 and 6, this transaction runs even when the list has no items.
            Transactions.runInTransaction(true, new OperationTask(deletedItems, listId, 1));
            return unit;
         }
         default:
            listFragment.activeDialog = null;
            return unit;
      }
   }
}
