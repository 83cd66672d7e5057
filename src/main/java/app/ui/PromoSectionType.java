package app.ui;

import android.widget.RatingBar;

import java.util.Map;

import app.core.CalendarEvent;
import app.ui.lists.ShoppingListFragment;
import app.ui.lists.StarterListFragment;

/**
 * A callback whose work is chosen by kind; target is what it acts on.
 * <ul>
 * <li>0: the password-reset email request has finished: its state goes to the forgot-password
 * screen's view model.</li>
 * <li>1: the user picked a rating in the rate-recipe dialog: the dialog's callback gets it and the
 * dialog closes.</li>
 * <li>2: the new-password request has finished: its state goes to the reset-password screen's view
 * model.</li>
 * <li>3, 4: the keyboard starts to show or hide over the shopping list (3) or the starter list (4):
 * when it goes away, the add-item field's suggestions close with it.</li>
 * <li>10: orders two calendar events by the position of their ids in the given map.</li>
 * </ul>
 */
public final class PromoSectionType implements ze.l_2, ListOrderFunction {
    public final Object target;
    public final int kind;

    public PromoSectionType(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object f(Object value) {
        switch (kind) {
            case 0:
                ((StateViewModel) target).state.postValue(value);
                break;
            case 2:
                ((LiveDataViewModel) target).data.postValue(value);
                break;
            default:
                throw new IllegalStateException("kind " + kind + " takes two arguments");
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 1: {
                RateRecipeFragment fragment = (RateRecipeFragment) target;
                RatingBar ratingBar = (RatingBar) first;
                if (fragment.callback instanceof ze.l_2) {
                    ((ze.l_2) fragment.callback).f(second);
                }
                fragment.dismiss();
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                boolean keyboardVisible = (Boolean) first;
                ShoppingListFragment fragment = (ShoppingListFragment) target;
                if (!keyboardVisible && fragment.getView() != null) {
                    fragment.getAddItemField().dismissDropDown();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                boolean keyboardVisible = (Boolean) first;
                StarterListFragment fragment = (StarterListFragment) target;
                if (!keyboardVisible && fragment.getView() != null) {
                    fragment.getAddItemField().dismissDropDown();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                Map sortIndexes = (Map) target;
                Integer firstIndex = (Integer) sortIndexes.get(((CalendarEvent) first).getIdentifier());
                Integer secondIndex = (Integer) sortIndexes.get(((CalendarEvent) second).getIdentifier());
                // An event whose id is not in the map sorts first, as a missing key compares lowest.
                if (firstIndex == secondIndex) {
                    return 0;
                }
                if (firstIndex == null) {
                    return -1;
                }
                if (secondIndex == null) {
                    return 1;
                }
                return Integer.compare(firstIndex, secondIndex);
            }
            default:
                throw new IllegalStateException("kind " + kind + " takes one argument");
        }
    }
}
