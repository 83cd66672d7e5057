/*
 * Dispatches one callback for a shopping-list fragment by caseIndex: 0 and 2 open the move or copy
 * picker for a collection of items, 1 keeps an activity's screen on when the list asks for it, and
 * any other value repositions the autocomplete dropdown. Each branch returns me.l_2.a.
 */
package app.ui.lists;

import android.app.Activity;

import com.lorribex.anylist.ui.timers.TimerAlertActivity;

import java.util.Collection;

import app.list.display.TransferMode;
import p1.c_2;
import utils.ScreenUtils;

public final class ListItemActionHandler implements ze.l_2 {
    public final int caseIndex;
    public final ShoppingListFragment host;

    public ListItemActionHandler(ShoppingListFragment host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final Object f(Object o) {
        switch (caseIndex) {
            case 0:
                Collection collection = (Collection) o;
                collection.getClass();
                TransferMode mode = TransferMode.Move;
                host.showMoveCopyPicker(collection, mode);
                break;
            case 2:
                Collection collection2 = (Collection) o;
                collection2.getClass();
                TransferMode mode2 = TransferMode.Copy;
                host.showMoveCopyPicker(collection2, mode2);
                break;
            case 1:
                Activity activity = (Activity) o;
                activity.getClass();
                // Does nothing while shoppingList is still null or the list's setting is off, and
                // never sets the flag on a TimerAlertActivity.
                if (host.shoppingList != null && host.getShoppingList().isKeepScreenOnEnabled()) {
                    if (!(activity instanceof TimerAlertActivity)) {
                        ScreenUtils.setKeepScreenOn(activity, true);
                    }
                }
                return me.l_2.a;
            default:
                c_2 c2 = (c_2) o;
                c2.getClass();
                // Only moves the dropdown while the add-item field has focus and c2.d is positive,
                // so a zero or negative value leaves it where it is.
                if (host.getAddItemField().hasFocus() && c2.d > 0) {
                    ShoppingListFragment shoppingListFragment = host;
                    shoppingListFragment.positionAutocompleteDropdown(c2.d);
                }
                return me.l_2.a;
        }
        return me.l_2.a;
    }

    /** f, as the list adapter's bulk actions call it. */
    public final void accept(Object o) {
        f(o);
    }
}
