package com.lorribex.anylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.MainActivity;
import com.lorribex.anylist.ui.timers.TimerAlertActivity;
import com.lorribex.anylist.widgets.SingleListWidget;
import com.lorribex.anylist.widgets.SingleListWidgetConfigureActivity;
import com.lorribex.anylist.widgets.SingleListWidgetService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.core.ActiveTimer;
import app.core.IngredientItemFactory;
import app.core.ListCategoryGroupTable;
import app.core.ListItem;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.TimerManager;
import app.timers.editor.TimerEditorFragment;
import app.ui.barcode.BarcodeScannerFragment;
import app.ui.lists.RetailerZipcodeFragment;
import app.timers.editor.TimerEditorMode;
import app.widget.SingleListWidgetConfigActivity;
import barcode.BarcodeScannerIntents;
import java.util.concurrent.TimeUnit;

import pcov.proto.Model;

@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {
    /** Closes the screens the test left open and signs out, so nothing of it runs in the next test. */
    @After
    public void leaveTheApp() {
        TestUser.leaveApp();
    }

    @Test
    public void timerStartedFromARecipeStepRunsOutAndAlerts() throws Exception {
        signUp("more-timer@example.com");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As a recipe's timer button opens it.
        TimerEditorFragment.newInstance(TimerEditorMode.CREATE, new ActiveTimer("", null), true)
                .show(activity.getSupportFragmentManager(), "timer_creator");
        ShadowLooper.idleMainLooper();
        View editor = activity.getSupportFragmentManager().findFragmentByTag("timer_creator").getView();
        ((NumberPicker) editor.findViewById(R.id.seconds_picker)).setValue(5);
        editor.findViewById(R.id.start_timer_button).performClick();
        ShadowLooper.idleMainLooper();

        // The timers keep the alarm and notification services of the app's first start.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(TimerManager.alarmManager).peekNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() <= 5000);
        // The alarm goes off: its broadcast reaches the receiver.
        new TimerAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        ShadowLooper.idleMainLooper();

        NotificationManager notifications = TimerManager.notificationManager;
        Notification alert = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("timer_active", alert.getChannelId());
        assertEquals("5 sec Timer Done", alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The user taps the alert while the app is open: the alert screen lists the finished timer.
        ActivityController<TimerAlertActivity> screen = Robolectric.buildActivity(TimerAlertActivity.class,
                shadowOf(alert.contentIntent).getSavedIntent());
        shadowOf(screen.get()).setIsTaskRoot(false);
        DialogFragment shown = (DialogFragment) screen.setup().get().getSupportFragmentManager().findFragmentByTag("timer_completed");
        assertTrue(texts(shown.getDialog().getWindow().getDecorView()).contains("5 sec Timer|00:00"));
    }

    @Test
    public void listWidgetIsConfiguredAndShowsTheListsItems() throws Exception {
        signUp("more-widget@example.com");
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packages = app.getPackageManager();
        assertEquals(R.xml.single_list_widget_info, packages.getReceiverInfo(new ComponentName(app, SingleListWidget.class),
                PackageManager.GET_META_DATA).metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        assertEquals("android.permission.BIND_REMOTEVIEWS",
                packages.getServiceInfo(new ComponentName(app, SingleListWidgetService.class), 0).permission);
        ShoppingListWrapper list = ShoppingListTable.createShoppingList("Groceries");
        ShoppingListTable.instance.saveObject(list);
        ListCategoryGroupTable.instance.saveObject(ListCategoryGroupTable.createDefaultGroup(list.getIdentifier()));
        IngredientItemFactory.INSTANCE.saveObject(new ListItem(Model.ListItem.newBuilder()
                .setIdentifier("milk").setListId(list.getIdentifier()).setName("Milk").build()));

        // The home screen adds the widget and opens its configure screen, where the user picks the list.
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(widgets).createWidget(SingleListWidget.class, R.layout.single_list_widget);
        SingleListWidgetConfigureActivity configure = Robolectric.buildActivity(SingleListWidgetConfigureActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        ShadowLooper.idleMainLooper();
        ((SingleListWidgetConfigActivity) configure.getNavigationFragment().fragmentStack.get(0)).onListIDSelected(list.getIdentifier());
        ShadowLooper.idleMainLooper();
        assertEquals(-1, shadowOf(configure).getResultCode());
        TextView title = shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.single_list_widget_title_text_view);
        assertEquals("Groceries", title.getText().toString());

        Intent rows = new Intent(app, SingleListWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(SingleListWidgetService.class, rows)
                .create().get().onGetViewFactory(rows);
        factory.onCreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, factory.getCount());
        View row = factory.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("Milk", ((TextView) row.findViewById(R.id.single_list_widget_item_name_text_view)).getText().toString());
    }

    @Test
    public void widgetAddedWhileSignedOutIsPlacedWithoutAList() {
        TestUser.signOut();
        SingleListWidgetConfigureActivity configure = Robolectric.buildActivity(SingleListWidgetConfigureActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get();
        assertTrue(configure.isFinishing());
        assertEquals(-1, shadowOf(configure).getResultCode());
        assertEquals(7, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void barcodeScannerFromAListSaysThereIsNoCamera() throws Exception {
        signUp("more-scan@example.com");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        ShoppingListWrapper list = ShoppingListTable.createShoppingList("Groceries");
        ShoppingListTable.instance.saveObject(list);
        // The intent the list screen's scan button starts.
        Intent scan = BarcodeScannerIntents.createIntent(app, BarcodeScannerIntents.createArgs(2, list.getIdentifier(), null, null));
        BaseNavigationActivity screen = Robolectric.buildActivity(BaseNavigationActivity.class, scan).setup().get();
        ShadowLooper.idleMainLooper();
        BarcodeScannerFragment scanner = (BarcodeScannerFragment) screen.getNavigationFragment().fragmentStack.get(0);
        assertTrue(texts(scanner.binding.root).contains("No camera is available."));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void shopOnlineWithNoRetailerForTheZipcodeSaysNoStoresFound() throws Exception {
        signUp("more-shop@example.com");
        Application app = RuntimeEnvironment.getApplication();
        // The list screen's "shop online" opens the zipcode screen; the user types a ZIP code.
        Intent shop = BaseNavigationActivity.createIntent(app, RetailerZipcodeFragment.class, null);
        BaseNavigationActivity screen = Robolectric.buildActivity(BaseNavigationActivity.class, shop).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ((EditText) screen.findViewById(R.id.edit_text_field)).setText("12345");
        // The retailers for the ZIP code are looked up off the main thread.
        TestUser.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("No Stores Found|No stores deliver to this ZIP code yet.|"));
    }

    /** A new user, signed in after the one an earlier test left signed out (so the new user's data loads). */
    static void signUp(String email) throws Exception {
        TestUser.signOut();
        TestUser.signUp(email);
    }

    /** The texts of the views, in order, joined with "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
