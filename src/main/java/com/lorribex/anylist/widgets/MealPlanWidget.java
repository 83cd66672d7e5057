/*
 * Binds each placed widget's list view to MealPlanWidgetService, which supplies the rows. It also
 * gives the list one tap template, which each row's fill-in intent completes.
 */
package com.lorribex.anylist.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.lorribex.anylist.R;

/** Home-screen widget with the meal plan of the coming week; a tap opens the day or the entry. */
public final class MealPlanWidget extends AppWidgetProvider {
    /** Request code of the widget's tap intents. */
    public static final int requestCode = 4;

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] widgetIds) {
        for (int widgetId : widgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.meal_plan_widget);
            views.setRemoteAdapter(R.id.meal_plan_widget_list_view,
                    WidgetIntents.serviceIntent(context, MealPlanWidgetService.class, widgetId));
            // The template's Intent is empty. The platform merges the tapped row's fill-in intent
            // into it before sending.
            views.setPendingIntentTemplate(R.id.meal_plan_widget_list_view, WidgetIntents.openAppTemplate(context, requestCode, new Intent()));
            manager.updateAppWidget(widgetId, views);
            // This comes after updateAppWidget, so the list's adapter is already bound. It makes
            // the platform ask the row factory for its data again, so a redraw also refreshes the
            // week's rows.
            manager.notifyAppWidgetViewDataChanged(widgetId, R.id.meal_plan_widget_list_view);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that WidgetIntents.updateAll does not take fall through to the provider's
        // default handling, which turns update broadcasts into onUpdate calls.
        if (!WidgetIntents.updateAll(this, context, intent)) {
            super.onReceive(context, intent);
        }
    }
}
