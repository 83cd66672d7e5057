/*
 * Hands the platform a MealPlanWidgetFactory, built on the application object, to supply the rows
 * of a MealPlanWidget's list whenever the platform asks for them.
 */
package com.lorribex.anylist.widgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.MealPlanWidgetFactory;

import com.lorribex.anylist.AnyListApp;

/** Fills the collection of one MealPlanWidget. */
public final class MealPlanWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        int widgetId = intent.getIntExtra("appWidgetId", 0);
        return new MealPlanWidgetFactory((AnyListApp) getApplicationContext());
    }
}
