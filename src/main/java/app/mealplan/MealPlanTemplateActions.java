/*
 * Handles the menu choices and the icon picker result for a meal plan template screen. A menu
 * click first tries the delete action; any other item id is read as the new number of days.
 * Growing applies at once, while shrinking asks for confirmation when a removed day still holds
 * events. The icon picker result clears the cached template icon set, then writes the chosen icon
 * to the template in a transaction.
 */
package app.mealplan;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import app.icons.IconSetJsonParser;
import app.icons.IconSets;

import com.lorribex.anylist.R;

import helpers.DialogHelper;

import java.util.List;

import org.json.JSONObject;

import pcov.proto.Model;

import app.core.CalendarEventStore;
import app.core.MealPlanTemplate;
import app.core.Transactions;

import app.sync2.IconUpdateTask;

public final class MealPlanTemplateActions implements e.b_2, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    public final MealPlanTemplateFragment fragment;

    // The toolbar's delete action; onMenuItemClick hands it on here first.
    public boolean onMenuItemClick_2(MenuItem item) {
        if (item.getItemId() == R.id.delete_template_action) {
            this.fragment.confirmDeleteTemplate();
            return true;
        }
        return false;
    }

    public MealPlanTemplateActions(MealPlanTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void l(Object obj) {
        try {
            e.a_2 it = (e.a_2) obj;
            it.getClass();
            // The cached icon set is cleared on every result, whether accepted or not.
            IconSets.cache.remove("icon-set-meal-plan-templates");
            Intent intent = it.X;
            if (it.C == -1 && intent != null) {
                String string = intent.getStringExtra("com.lorribex.anylist.selected_icon");
                // A missing extra is parsed as an empty string, which JSONObject rejects with a
                // JSONException; rethrow passes that exception on unchanged.
                Model.PBIcon newIcon = IconSetJsonParser.parseIcon(new JSONObject(string == null ? "" : string)).icon;
                String templateIdentifier = (String) this.fragment.templateIdLazy.getValue();
                newIcon.getClass();
                templateIdentifier.getClass();
                Transactions.perform(true, new IconUpdateTask(templateIdentifier, newIcon, 2));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (onMenuItemClick_2(item)) {
            return true;
        }
        // Apart from the delete action, the item id itself is the requested day count.
        int value = item.getItemId();
        MealPlanTemplateFragment mealPlanTemplateFragment = this.fragment;
        MealPlanTemplate mealPlanTemplate = mealPlanTemplateFragment.getTemplate();
        if (mealPlanTemplate != null) {
            int intValue = mealPlanTemplate.getDayIds().size();
            // An unchanged count, or no template at all, still reports the click as handled
            // without changing anything.
            if (value != intValue) {
                if (value > intValue) {
                    mealPlanTemplateFragment.setNumberOfDays(value);
                    return true;
                }
                List listE = mealPlanTemplate.getDayIds();
                // Ask for confirmation only if one of the removed days still has events
                for (int i = listE.size() - 1; i >= value; i--) {
                    String templateEventId = (String) listE.get(i);
                    CalendarEventStore.INSTANCE.getClass();
                    templateEventId.getClass();
                    if (!CalendarEventStore.getEventsForDay(templateEventId).isEmpty()) {
                        String string = intValue - value == 1
                                ? mealPlanTemplateFragment.m0(new Object[]{Integer.valueOf(value), Integer.valueOf(intValue)},
                                R.string.meal_plan_template_confirm_remove_one_day)
                                : mealPlanTemplateFragment.m0(new Object[]{Integer.valueOf(value), Integer.valueOf(value + 1),
                                Integer.valueOf(intValue)}, R.string.meal_plan_template_confirm_remove_multiple_days);
                        string.getClass();
                        Context context = mealPlanTemplateFragment.U0();
                        String okTitle = mealPlanTemplateFragment.l0(R.string.ok);
                        okTitle.getClass();
                        DialogHelper.showAlert(context, "Confirm Number of Days", string, okTitle,
                                new ConfirmActionCallback(mealPlanTemplateFragment, value, 0), null, null, 112);
                        return true;
                    }
                }
                // No removed day holds events, so the count is reduced without asking.
                mealPlanTemplateFragment.setNumberOfDays(value);
                return true;
            }
        }
        return true;
    }

    // Rethrows checked exceptions such as JSONException unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
