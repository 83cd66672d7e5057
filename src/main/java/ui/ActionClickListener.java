package ui;

import android.view.View;

import app.browse.rows.MealPlanAdapter;
import app.browse.rows.MealPlanDateItem;
import app.mealplan.RowViewHolder;

/**
 * Click on a row's action button; kind picks the action. Kind 13 is the add button of a meal plan
 * date header: it asks the adapter's add-entries listener to add entries to that header's date.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object owner;

    public ActionClickListener(int kind, Object holder, Object owner) {
        this.kind = kind;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 13: {
                // A header that was never bound has no date to add to.
                Object item = ((RowViewHolder) this.holder).itemData;
                MealPlanAdapter adapter = (MealPlanAdapter) this.owner;
                if (item instanceof MealPlanDateItem && adapter.addEntriesListener != null) {
                    adapter.addEntriesListener.f(((MealPlanDateItem) item).date);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("unknown action " + this.kind);
        }
    }
}
