/*
 * Deferred action whose kind picks one of two jobs. Kind 0 applies a confirmed day count to a
 * MealPlanTemplateFragment; any other kind focuses a text field in one row of a BaseRowAdapter's
 * RecyclerView.
 */
package app.mealplan;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.KeyboardHelper;

import app.recycler.BaseRowAdapter;

import app.melnomex.EditableRowHost;

public final class ConfirmActionCallback implements ze.a_2 {
    public final int kind;
    public final Object target;
    /**
     * Holds the day count for kind 0 and the adapter position of the row for other kinds.
     */
    public final int position;

    public ConfirmActionCallback(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                ((MealPlanTemplateFragment) this.target).setNumberOfDays(this.position);
                return me.l_2.a;
            default:
                {
                    RecyclerView recyclerView = ((BaseRowAdapter) this.target).recyclerView;
                    g3.o1_2 viewHolder;
                    // If no RecyclerView is attached, or no holder exists at that position,
                    // nothing is focused and the method still returns normally.
                    if (recyclerView != null) {
                        viewHolder = (g3.o1_2) recyclerView.findViewHolderForAdapterPosition(this.position);
                    } else {
                        viewHolder = null;
                    }
                    // Focus the first text field of the row and bring up the keyboard
                    if (viewHolder instanceof EditableRowHost) {
                        EditText editText = (EditText) ne.i.t(((EditableRowHost) viewHolder).getEditTexts());
                        if (editText != null) {
                            KeyboardHelper.showKeyboard(editText);
                        }
                    }
                    return me.l_2.a;
                }
        }
    }
}
