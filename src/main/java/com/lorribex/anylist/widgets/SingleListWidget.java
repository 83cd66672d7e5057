package com.lorribex.anylist.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import account.CurrentUser;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.UserDefaults;
import app.util2.SingleListWidgetRefresher;
import app.widget.WidgetActionRunnable;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Home-screen widget with the items of one list. A tapped item shows crossed off at once; the
 * taps of a list are saved together a moment after the last one.
 */
public final class SingleListWidget extends AppWidgetProvider {
    public static final String ACTION_ITEM_TAPPED = "com.lorribex.anylist.widgets.SINGLE_LIST_ITEM_TAPPED";
    /** Request code of the widget's tap intents. */
    public static final int requestCode = 2;
    /** How long after the last tap the crossed-off items of a list are saved. */
    public static final long SAVE_DELAY_MILLIS = 2000L;
    /** Widget id to the list it showed when last drawn. */
    public static final LinkedHashMap pendingUpdates = new LinkedHashMap();
    /** List id to the save of its crossed-off items that waits. */
    public static final LinkedHashMap pendingCrossedOff = new LinkedHashMap();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] widgetIds) {
        for (int widgetId : widgetIds) {
            // Signed out (the app redraws its widgets then), the user's stored settings are gone: no list.
            String listId = CurrentUser.currentUser != null ? UserDefaults.INSTANCE.getString("SingleListWidgetListID" + widgetId) : null;
            ShoppingListWrapper list = listId != null ? (ShoppingListWrapper) ShoppingListTable.instance.getById(listId) : null;
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.single_list_widget);
            views.setTextViewText(R.id.single_list_widget_title_text_view, list != null ? list.getName() : "");
            views.setRemoteAdapter(R.id.single_list_widget_list_view,
                    WidgetIntents.serviceIntent(context, SingleListWidgetService.class, widgetId));
            Intent tapped = new Intent(context, SingleListWidget.class);
            tapped.setAction(ACTION_ITEM_TAPPED);
            views.setPendingIntentTemplate(R.id.single_list_widget_list_view, PendingIntent.getBroadcast(context, requestCode, tapped,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
            pendingUpdates.put(widgetId, listId);
            manager.updateAppWidget(widgetId, views);
            manager.notifyAppWidgetViewDataChanged(widgetId, R.id.single_list_widget_list_view);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_ITEM_TAPPED.equals(intent.getAction())) {
            String listId = intent.getStringExtra("list_id");
            String itemId = intent.getStringExtra("item_id");
            if (listId != null && itemId != null) {
                crossOff(listId, itemId);
            }
            return;
        }
        if (!WidgetIntents.updateAll(this, context, intent)) {
            super.onReceive(context, intent);
        }
    }

    /** Marks the item crossed off (a second tap takes that back) and saves the list's taps shortly after. */
    public void crossOff(String listId, String itemId) {
        String key = "SingleListWidgetPendingCrossedOffItemIDs-".concat(listId);
        List<String> itemIds = new ArrayList<>(UserDefaults.INSTANCE.getList(key));
        if (!itemIds.remove(itemId)) {
            itemIds.add(itemId);
        }
        UserDefaults.INSTANCE.setList(key, itemIds);
        SingleListWidgetRefresher.sendWidgetUpdateBroadcast(AnyListApp.instance);
        Runnable waiting = (Runnable) pendingCrossedOff.remove(listId);
        if (waiting != null) {
            handler.removeCallbacks(waiting);
        }
        WidgetActionRunnable save = new WidgetActionRunnable(this, listId);
        pendingCrossedOff.put(listId, save);
        handler.postDelayed(save, SAVE_DELAY_MILLIS);
    }
}
