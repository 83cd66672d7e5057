/*
 * Asks the SingleListWidget provider to update by sending it the standard app-widget update
 * broadcast.
 */
package app.util2;

import android.content.ComponentName;
import android.content.Intent;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.widgets.SingleListWidget;

public abstract class SingleListWidgetRefresher {
    public static void sendWidgetUpdateBroadcast(AnyListApp app) {
        Intent intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        // Naming the component makes the intent explicit, so only that provider receives it.
        intent.setComponent(new ComponentName(app, SingleListWidget.class));
        app.sendBroadcast(intent);
    }
}
