package com.lorribex.anylist.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorribex.anylist.ui.MainActivity;

/** Intents the home-screen widgets share: their collection's service and their rows' tap target. */
final class WidgetIntents {
    private WidgetIntents() {
    }

    /** The service that fills the collection of one widget; the data makes each widget's intent distinct. */
    static Intent serviceIntent(Context context, Class serviceClass, int widgetId) {
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra("appWidgetId", widgetId);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        return intent;
    }

    /** Opens the app; the given extras, or a collection row's fill-in extras, say what to show. */
    static PendingIntent openAppTemplate(Context context, int requestCode, Intent extras) {
        Intent intent = new Intent(context, MainActivity.class).putExtras(extras);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * The app asks for a redraw with an APPWIDGET_UPDATE that names no widget ids: the provider then
     * redraws every widget of its kind. Returns whether it did.
     */
    static boolean updateAll(AppWidgetProvider provider, Context context, Intent intent) {
        if (!AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()) || intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)) {
            return false;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        provider.onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, provider.getClass())));
        return true;
    }
}
