/*
 * Draws each placed widget with one meal plan row, and sets a tap on the row that opens the app.
 * The week's entries are read once per update and shared by every widget id in the call. Only the
 * first entry is drawn, and the tap's extras name either that entry or its empty day.
 */
package com.lorribex.anylist.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.search.CalendarUtils;
import app.widget.MealPlanWidgetViews;

import com.lorribex.anylist.R;

import java.text.SimpleDateFormat;
import java.util.List;

/** Home-screen widget with the first meal plan entry of the coming week (or today's empty day). */
public final class MealPlanSingleEntryWidget extends AppWidgetProvider {
    /** Request code of the widget's tap intent. */
    public static final int requestCode = 5;

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] widgetIds) {
        // This is null while the sync manager has not loaded. The container then gets no row, and
        // the tap opens the app with empty extras.
        List entries = MealPlanWidgetViews.isSyncManagerLoaded() ? MealPlanWidgetViews.getWeekEntries() : null;
        for (int widgetId : widgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.meal_plan_single_entry_widget);
            views.removeAllViews(R.id.meal_plan_single_entry_widget_container);
            // The row's fill-in intents are a collection's only: the tap names the entry, or its empty day, itself.
            Intent extras = new Intent();
            if (entries != null && !entries.isEmpty()) {
                app.core.CalendarEvent entry = (app.core.CalendarEvent) entries.get(0);
                views.addView(R.id.meal_plan_single_entry_widget_container, MealPlanWidgetViews.buildEntryView(context,
                        entry, null, null, (SimpleDateFormat) CalendarUtils.createDateFormat("EEE, MMM d")));
                // A placeholder entry with this identifier stands for a day with no meals. For
                // such a day the extras carry "meal-plan-date" with the entry's date; for a real
                // entry they carry "meal-plan-event-id" with its identifier.
                boolean emptyDay = entry.getIdentifier().equals("NoEntriesEventID");
                extras.putExtra(emptyDay ? "meal-plan-date" : "meal-plan-event-id", emptyDay ? entry.getDate() : entry.getIdentifier());
            }
            // The request code passed is this widget's own, 5; the other widget providers pass 2,
            // 3 and 4.
            views.setOnClickPendingIntent(R.id.meal_plan_single_entry_widget_container, WidgetIntents.openAppTemplate(context, requestCode, extras));
            manager.updateAppWidget(widgetId, views);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that WidgetIntents.updateAll does not take (it returns false) go to the
        // provider's default handling. That handling calls onUpdate for the platform's update
        // broadcasts.
        if (!WidgetIntents.updateAll(this, context, intent)) {
            super.onReceive(context, intent);
        }
    }
}
