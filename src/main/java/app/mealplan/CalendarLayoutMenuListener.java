/*
 * Serves two unrelated callbacks that share three untyped fields, so the constructor arguments
 * must match the callback that will run. As a task continuation in g, the fields hold a Context,
 * an Intent and a flag. As a popup-menu listener, they hold the current calendar layout, the
 * calendar fragment and whether "all days" mode is active. Menu choices persist the layout or list
 * type in UserDefaults before the fragment is told to reload or clear its selection.
 */
package app.mealplan;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.lorribex.anylist.R;

import app.core.UserDefaults;
import app.list.display.MealPlanCalendarLayout;
import r7.m_2;

public final class CalendarLayoutMenuListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener, r7.a_2 {
    public final Object context;
    public final Object data;
    public final boolean flag;

    /**
     * The casts in g and onMenuItemClick throw ClassCastException if the wrong kind of objects are
     * passed for the callback that runs.
     */
    public CalendarLayoutMenuListener(Object obj, Object obj2, boolean z) {
        this.context = obj;
        this.data = obj2;
        this.flag = z;
    }

    @Override
    public Object g(m_2 task) {
        Context context = (Context) this.context;
        Intent intent = (Intent) this.data;
        // Only a result of 402 switches over to the fallback task.
        if (((Integer) task.h()).intValue() != 402) {
            return task;
        }
        // The fallback task is built from the stored Context, Intent and flag. Any other result
        // passes the original task through unchanged.
        return fb.f_2.a(context, intent, this.flag).e(new d3.d_2(), new com.google.protobuf.a_2(17));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Picking the layout or list type that is already active returns true without writing
        // anything. This avoids a needless reload.
        MealPlanCalendarLayout listDisplayMode = (MealPlanCalendarLayout) this.context;
        BaseMealPlanCalendarFragment baseMealPlanCalendarFragment = (BaseMealPlanCalendarFragment) this.data;
        int itemId = item.getItemId();
        if (itemId == R.id.meal_plan_month_layout_action) {
            if (listDisplayMode == MealPlanCalendarLayout.Month) {
                return true;
            }
            // The stored layout value is 0 for month and 1 for week. Month then calls
            // onBeforeLoad, while week calls onAfterLoad.
            UserDefaults.INSTANCE.setInt(0, "ALMealPlanCalendarLayoutKey");
            baseMealPlanCalendarFragment.onBeforeLoad();
            return true;
        }
        if (itemId == R.id.meal_plan_week_layout_action) {
            if (listDisplayMode == MealPlanCalendarLayout.Week) {
                return true;
            }
            UserDefaults.INSTANCE.setInt(1, "ALMealPlanCalendarLayoutKey");
            baseMealPlanCalendarFragment.onAfterLoad();
            return true;
        }
        boolean z = this.flag;
        // The flag means "all days" mode is active; the event list type is 1 for all days and
        // 0 for the selected day only.
        if (itemId == R.id.meal_plan_show_all_days_layout_action) {
            if (z) {
                return true;
            }
            switch (listDisplayMode) {
                case Month:
                    UserDefaults.INSTANCE.setInt(1, "ALMealPlanMonthEventListTypeKey");
                    break;
                default:
                    UserDefaults.INSTANCE.setInt(1, "ALMealPlanWeekEventListTypeKey");
                    break;
            }
            baseMealPlanCalendarFragment.onClearSelection();
            return true;
        }
        // Unknown items, and "selected day" picked while already in that mode, are consumed
        // without any change. For example, with the flag false, tapping "selected day" just
        // returns true.
        if (itemId != R.id.meal_plan_selected_day_layout_action || !z) {
            return true;
        }
        switch (listDisplayMode) {
            case Month:
                UserDefaults.INSTANCE.setInt(0, "ALMealPlanMonthEventListTypeKey");
                break;
            default:
                UserDefaults.INSTANCE.setInt(0, "ALMealPlanWeekEventListTypeKey");
                break;
        }
        baseMealPlanCalendarFragment.onClearSelection();
        return true;
    }
}
