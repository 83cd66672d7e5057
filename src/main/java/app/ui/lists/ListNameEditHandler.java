/*
 * Handles two callbacks for a list settings fragment by caseIndex: 0 renames the list from an edit
 * field's text, and any other value keeps an activity's screen on when the list's setting is
 * enabled. A rename runs as one sync transaction and then shows a snackbar whose action is built
 * from the old name and the list id.
 */
package app.ui.lists;

import app.core.Transactions;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lorribex.anylist.R;

import app.core.BaseTable;
import app.core.ShoppingListWrapper;
import app.sync2.SyncOperationTask;
import utils.ScreenUtils;
import helpers.SnackbarHelper;

public final class ListNameEditHandler implements ze.l_2 {
    public final int caseIndex;
    public final ListSettingsFragment2 host;

    public ListNameEditHandler(ListSettingsFragment2 host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final Object f(Object o) {
        me.l_2 unit = me.l_2.a;
        ListSettingsFragment2 host = this.host;
        switch (caseIndex) {
            case 0:
                EditText field = (EditText) o;
                field.getClass();
                String listName = field.getText().toString();
                host.getClass();
                String stripped = jf.l_2.Q(listName).toString();
                ShoppingListWrapper wrapper = host.shoppingList;
                if (wrapper != null) {
                    String currentName = wrapper.getName();
                    // The rename happens only when both checks pass on the stripped text and it
                    // differs from the current name; otherwise the method returns with no change.
                    if (!jf.l_2.y(stripped)) {
                        if (!stripped.equals(currentName)) {
                            String listID = host.getListID();
                            listID.getClass();
                            int counter = BaseTable.counter;
                            Transactions.runInTransaction(true, new SyncOperationTask(listID, 17, stripped));
                            String successMessage = host.m0(new Object[]{stripped}, R.string.renamed_list_snackbar_message);
                            successMessage.getClass();
                            View view = host.P0;
                            // The snackbar needs the view from host.P0; when that is null the
                            // rename still stands but no message appears.
                            if (view != null) {
                                SnackbarHelper.show(view, successMessage, new StarterListOperationFunction(currentName, 0, listID));
                            }
                        }
                    }
                    return unit;
                } else {
                    // A null shoppingList in the rename case ends in a throw rather than a silent
                    // return.
                    af.k_2.f("shoppingList");
                    throw null;
                }
            default:
                Activity activity = (Activity) o;
                activity.getClass();
                ShoppingListWrapper shoppingList = host.shoppingList;
                if (shoppingList != null && shoppingList.isKeepScreenOnEnabled()) {
                    ScreenUtils.setKeepScreenOn(activity, true);
                }
                return unit;
        }
    }
}
