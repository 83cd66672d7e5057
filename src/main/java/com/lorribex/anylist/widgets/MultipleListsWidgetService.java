/*
 * Hands the platform a MultipleListsWidgetFactory for one MultipleListsWidget. The widget id read
 * from the intent tells the factory which widget it serves.
 */
package com.lorribex.anylist.widgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.MultipleListsWidgetFactory;

import com.lorribex.anylist.AnyListApp;

/** Fills the collection of one MultipleListsWidget. */
public final class MultipleListsWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // A missing extra gives 0, the value AppWidgetManager uses for an invalid widget id.
        int widgetId = intent.getIntExtra("appWidgetId", 0);
        return new MultipleListsWidgetFactory((AnyListApp) getApplicationContext(), widgetId);
    }
}
