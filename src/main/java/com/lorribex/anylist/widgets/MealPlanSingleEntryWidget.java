package com.lorribex.anylist.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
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
        List entries = MealPlanWidgetViews.isSyncManagerLoaded() ? MealPlanWidgetViews.getWeekEntries() : null;
        for (int widgetId : widgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.meal_plan_single_entry_widget);
            views.removeAllViews(R.id.meal_plan_single_entry_widget_container);
            if (entries != null && !entries.isEmpty()) {
                views.addView(R.id.meal_plan_single_entry_widget_container, MealPlanWidgetViews.buildEntryView(context,
                        (app.core.CalendarEvent) entries.get(0), null, null, (SimpleDateFormat) CalendarUtils.createDateFormat("EEE, MMM d")));
            }
            views.setOnClickPendingIntent(R.id.meal_plan_single_entry_widget_container, WidgetIntents.openAppTemplate(context, requestCode));
            manager.updateAppWidget(widgetId, views);
        }
    }
}
