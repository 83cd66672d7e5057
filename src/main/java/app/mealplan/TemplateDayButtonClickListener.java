/*
 * A click handler for a template day header row. It reads the row's templateId at click time and
 * passes it to one of two callbacks on the adapter. Code 0 calls dayActionsClickListener with the
 * id and the clicked view, and any other code calls addEntriesClickListener with the id alone. The
 * row's item data must be a TemplateDayHeaderItem and the chosen callback must be set, or the
 * click throws.
 */
package app.mealplan;

import android.view.View;

import app.ui.ActionDispatcher;

public final class TemplateDayButtonClickListener implements View.OnClickListener {
    public final int switching_field;
    public final RowViewHolder fragment;
    public final MealPlanTemplateAdapter presenter;

    public TemplateDayButtonClickListener(RowViewHolder rowViewHolder, MealPlanTemplateAdapter mealPlanTemplateAdapter, int i) {
        this.switching_field = i;
        this.fragment = rowViewHolder;
        this.presenter = mealPlanTemplateAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0: {
                // The id is read on each click, so it follows whatever item the holder shows at
                // that moment.
                String str = ((TemplateDayHeaderItem) this.fragment.getItemData()).templateId;
                ActionDispatcher actionDispatcher =
                        this.presenter.dayActionsClickListener;
                if (actionDispatcher == null) {
                    af.k_2.f("didClickTemplateDayActionsButton");
                    throw null;
                }
                actionDispatcher.invoke(str, view);
                return;
            }
            default: {
                String str = ((TemplateDayHeaderItem) this.fragment.getItemData()).templateId;
                MealPlanActionHandler mealPlanActionHandler =
                        this.presenter.addEntriesClickListener;
                if (mealPlanActionHandler == null) {
                    af.k_2.f("didClickAddEntriesToTemplateDayID");
                    throw null;
                }
                mealPlanActionHandler.invoke(str);
                return;
            }
        }
    }
}
