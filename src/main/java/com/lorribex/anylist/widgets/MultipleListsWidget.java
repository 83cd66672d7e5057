/*
 * Binds each placed widget's list view to MultipleListsWidgetService, whose factory is given that
 * widget's id. It also gives the list one tap template, which the rows' fill-in intents complete.
 */
package com.lorribex.anylist.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.lorribex.anylist.R;

/** Home-screen widget with the lists chosen for it; a tap opens a list or adds to it. */
public final class MultipleListsWidget extends AppWidgetProvider {
    /** Request code of the widget's tap intents. */
    public static final int requestCode = 3;
    /**
     * Same value as requestCode, 3, under a second name.
     */
    public static final int code = requestCode;

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] widgetIds) {
        for (int widgetId : widgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.multiple_lists_widget);
            views.setRemoteAdapter(R.id.multiple_lists_widget_list_view,
                    WidgetIntents.serviceIntent(context, MultipleListsWidgetService.class, widgetId));
            // Request code 3 is this widget's own; the other widget providers pass 2, 4 and 5.
            views.setPendingIntentTemplate(R.id.multiple_lists_widget_list_view, WidgetIntents.openAppTemplate(context, requestCode, new Intent()));
            manager.updateAppWidget(widgetId, views);
            // This is called after updateAppWidget, so the new adapter binding exists. It makes
            // the factory reload, so changes to the lists show on each redraw.
            manager.notifyAppWidgetViewDataChanged(widgetId, R.id.multiple_lists_widget_list_view);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that WidgetIntents.updateAll does not take fall through to the default
        // handling, which calls onUpdate for update broadcasts.
        if (!WidgetIntents.updateAll(this, context, intent)) {
            super.onReceive(context, intent);
        }
    }
}
