/*
 * Gives each list widget's collection a factory built on the application and the widget id taken
 * from the intent's "appWidgetId" extra; an intent without that extra yields id 0.
 */
package com.lorribex.anylist.widgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.SingleListRemoteViewsFactory;

import com.lorribex.anylist.AnyListApp;

/** Fills the collection of one SingleListWidget. */
public final class SingleListWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        int widgetId = intent.getIntExtra("appWidgetId", 0);
        return new SingleListRemoteViewsFactory((AnyListApp) getApplicationContext(), widgetId);
    }
}
