/*
 * Applies the choice made in one of two ListSettingsFragment2 list-settings dialogs, chosen by id.
 * Id 0 sets where new items are placed; any other id sets the item sort order. Each change runs as
 * an OperationTask transaction (code 16 for sort order, 17 for position), and then the dialog is
 * dismissed.
 */
package app.ui.lists;

import app.core.Transactions;

import android.content.DialogInterface;

import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import sync.OperationTask;

import pcov.proto.Model;

public final class ListOptionClickListener implements DialogInterface.OnClickListener {
   public final int id;
   public final ListSettingsFragment2 fragment;

   public ListOptionClickListener(ListSettingsFragment2 fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ListSettingsFragment2 settingsFragment = this.fragment;
      switch (this.id) {
         case 0: {
            Model.ShoppingList.NewListItemPosition position;
            // The row index decides the result: row 0 means Top and any other row means Bottom.
            if (which == 0) {
               position = Model.ShoppingList.NewListItemPosition.Top;
            } else {
               position = Model.ShoppingList.NewListItemPosition.Bottom;
            }

            ShoppingListWrapper list = (ShoppingListWrapper) ShoppingListTable.instance.getById(settingsFragment.getListID());
            // A list found in the table with no sort order set is switched to Manual first, in its
            // own transaction before the position change. When the list is not in the table, the
            // position is still written.
            if (list != null && !list.list.hasListItemSortOrder()) {
               Model.ShoppingList.ListItemSortOrder sortOrder = Model.ShoppingList.ListItemSortOrder.Manual;
               String listId = settingsFragment.getListID();
               Transactions.runInTransaction(true, new OperationTask(16, listId, sortOrder));
            }

            String listId = settingsFragment.getListID();
            Transactions.runInTransaction(true, new OperationTask(17, listId, position));
            dialog.dismiss();
            return;
         }
         default: {
            Model.ShoppingList.ListItemSortOrder sortOrder;
            // Row 0 means Alphabetical and any other row means Manual.
            if (which == 0) {
               sortOrder = Model.ShoppingList.ListItemSortOrder.Alphabetical;
            } else {
               sortOrder = Model.ShoppingList.ListItemSortOrder.Manual;
            }

            String listId = settingsFragment.getListID();
            Transactions.runInTransaction(true, new OperationTask(16, listId, sortOrder));
            dialog.dismiss();
            return;
         }
      }
   }
}
