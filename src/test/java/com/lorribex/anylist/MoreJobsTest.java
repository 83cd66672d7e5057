/*
 * Robolectric tests that drive the app as a user would, through its lists, widgets, timers,
 * barcode scanner, online shopping, meal plan and location reminders, and check what each step
 * leaves on screen, in the tables or in the system services' shadows. Each test signs a user up
 * with openApp or signUpForTimers, then taps through screens. Every screen the app starts is read
 * back from a shadow as an intent and built with open or build, which record its controller in
 * `opened`. Results go back through answer, which stops the asking screen, delivers
 * onActivityResult and resumes it. The find, texts, click and layout helpers walk view trees, and
 * texts joins every non-empty text with "|", which most assertions match against.
 */
package com.lorribex.anylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.MainActivity;
import com.lorribex.anylist.ui.timers.TimerAlertActivity;
import com.lorribex.anylist.ui.timers.TimerAlertLockScreenActivity;
import com.lorribex.anylist.widgets.MealPlanSingleEntryWidget;
import com.lorribex.anylist.widgets.MultipleListsWidget;
import com.lorribex.anylist.widgets.MultipleListsWidgetConfigureActivity;
import com.lorribex.anylist.widgets.MultipleListsWidgetService;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.core.ActiveTimer;
import app.core.Transactions;
import app.core.IngredientItemFactory;
import app.core.ListCategoryGroupTable;
import app.core.ListItem;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemCache;
import app.core.StarterListsTable;
import app.core.SyncOperationTable;
import app.core.TimerManager;
import app.mealplan.MealPlanFragment;
import app.mealplan.MealPlanNoteDetailFragment;
import app.timers.editor.TimerEditorFragment;
import app.ui.NavigationFragment;
import app.ui.barcode.BarcodeScannerFragment;
import app.ui.lists.ListContainerFragment;
import app.ui.lists.ShoppingListFragment;
import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryShoppingActivity;
import app.timers.editor.TimerEditorMode;
import app.widget.SingleListWidgetConfigActivity;
import app.layout.metrics.LayoutSnapshot;
import barcode.ScanResult;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pcov.proto.Model;

/**
 * Robolectric runs each test on its simulated main looper, so work the app queues on the main
 * thread waits until a helper idles the looper; the tests rely on that to step through the app one
 * action at a time and to read state between steps.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {
    /**
     * The foreground case: the main screen's task is reported visible while the timer runs out.
     * The alert it expects differs in channel and in the screen it opens from
     * aTimerThatRunsOutWhileTheAppIsAwayAlertsOverTheLockScreen, which stops the main screen
     * before the alarm fires.
     */
    @Test
    public void timerStartedFromARecipeStepRunsOutAndAlerts() throws Exception {
        // Grants notifications and exact alarms before any screen is built, so the timer code
        // finds them allowed from its first use.
        Application app = signUpForTimers("more-timer@example.com");
        // Built directly rather than through openApp, so the main field is not set in this test
        // and answer and openedList are not used here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fake task list is installed before the timer starts and fires, so the app reads as
        // open for the whole run.
        showMainTask(activity);
        // Opens the timer editor as a dialog fragment, sets its seconds picker to 5 and taps
        // start; the alarm read next is the one this schedules.
        startFiveSecondTimer(activity);

        // The timers keep the alarm and notification services of the app's first start.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(TimerManager.alarmManager).peekNextScheduledAlarm();
        // The trigger time is wall-clock milliseconds: a timer started at time T is due at about T
        // + 5000, and since some time has passed since the start, the gap to now is at most 5000;
        // a timer scheduled for longer would fail here.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() <= 5000);
        // The alarm goes off: its broadcast reaches the receiver.
        new TimerAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        // Runs whatever the receiver queued on the main thread before the notification manager's
        // shadow is read.
        ShadowLooper.idleMainLooper();

        // The notification manager held by TimerManager, the same one the alarm above was read
        // from, per the comment before it.
        NotificationManager notifications = TimerManager.notificationManager;
        // Takes the first notification posted; the test expects the finished timer's alert to be
        // the only one, so any earlier notification would be picked instead.
        Notification alert = shadowOf(notifications).getAllNotifications().get(0);
        // The channel that the foreground alert uses; the away test expects a different one.
        assertEquals("timer_active", alert.getChannelId());
        // The title pairs the timer's displayed name with "Done", as the editor created it with 5
        // seconds.
        assertEquals("5 sec Timer Done", alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The user taps the alert while the app is open: the alert screen lists the finished timer.
        ActivityController<TimerAlertActivity> screen = Robolectric.buildActivity(TimerAlertActivity.class,
                shadowOf(alert.contentIntent).getSavedIntent());
        // The alert screen is marked as not its task's root, matching its opening on top of the
        // visible main task rather than starting a task of its own.
        shadowOf(screen.get()).setIsTaskRoot(false);
        // setup runs create, start and resume, after which the completed-timer dialog fragment is
        // looked up by its tag; a null here means the screen did not show it.
        DialogFragment shown = (DialogFragment) screen.setup().get().getSupportFragmentManager().findFragmentByTag("timer_completed");
        // texts puts "|" after each text, so "5 sec Timer|00:00" means the timer's name view is
        // directly followed by a view showing zero time left.
        assertTrue(texts(shown.getDialog().getWindow().getDecorView()).contains("5 sec Timer|00:00"));
    }

    /**
     * Configures a single-list widget without the screens: the list, its category group and its
     * item are written straight into the tables, and the configure screen's root fragment is told
     * the list id directly.
     */
    @Test
    public void listWidgetIsConfiguredAndShowsTheListsItems() throws Exception {
        // Signs up with the one-argument form, which openApp does not use; no main screen is built
        // in this test.
        TestUser.signUp("more-widget@example.com");
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packages = app.getPackageManager();
        // Reads the manifest entry of the widget provider and checks that its provider metadata
        // points at the single-list widget's info resource.
        assertEquals(R.xml.single_list_widget_info, packages.getReceiverInfo(new ComponentName(app, SingleListWidget.class),
                PackageManager.GET_META_DATA).metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        // The row service must require BIND_REMOTEVIEWS, the permission the platform requires of
        // RemoteViewsService so that only the widget host binds it.
        assertEquals("android.permission.BIND_REMOTEVIEWS",
                packages.getServiceInfo(new ComponentName(app, SingleListWidgetService.class), 0).permission);
        // The list is saved before its category group and item, whose records carry the list's
        // identifier.
        ShoppingListWrapper list = ShoppingListTable.createShoppingList("Groceries");
        ShoppingListTable.instance.saveObject(list);
        // A default category group for the new list, built from the list's identifier, saved
        // alongside it.
        ListCategoryGroupTable.instance.saveObject(ListCategoryGroupTable.createDefaultGroup(list.getIdentifier()));
        // One item named Milk with identifier "milk", attached to the list by its list id; the
        // factory's count of 1 below is this item.
        IngredientItemFactory.INSTANCE.saveObject(new ListItem(Model.ListItem.newBuilder()
                .setIdentifier("milk").setListId(list.getIdentifier()).setName("Milk").build()));

        // The home screen adds the widget and opens its configure screen, where the user picks the list.
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // The shadow creates a widget instance with a fresh id and inflates the given layout for
        // it; that id ties the configure intent, the provider's update and the row service
        // together.
        int widgetId = shadowOf(widgets).createWidget(SingleListWidget.class, R.layout.single_list_widget);
        // Started with ACTION_APPWIDGET_CONFIGURE and the widget id, the way a launcher opens a
        // widget's configure screen.
        SingleListWidgetConfigureActivity configure = Robolectric.buildActivity(SingleListWidgetConfigureActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        // Lets the configure screen push its first fragment before the navigation stack is read.
        ShadowLooper.idleMainLooper();
        ((SingleListWidgetConfigActivity) configure.getNavigationFragment().fragmentStack.get(0)).onListIDSelected(list.getIdentifier());
        ShadowLooper.idleMainLooper();
        // -1 is Activity.RESULT_OK: the launcher keeps a widget only when its configure screen
        // ends with that result.
        assertEquals(-1, shadowOf(configure).getResultCode());
        // The view the shadow holds for this widget id reflects the last update the provider
        // pushed, so the title shows the picked list only if the provider was updated on the pick.
        TextView title = shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.single_list_widget_title_text_view);
        assertEquals("Groceries", title.getText().toString());

        // The widget id travels in the intent, so the service builds the rows of this widget's
        // list.
        Intent rows = new Intent(app, SingleListWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Builds and creates the service, then asks it for the factory as the host would after
        // binding.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(SingleListWidgetService.class, rows)
                .create().get().onGetViewFactory(rows);
        // The factory loads its rows in onCreate; the idle after it runs anything that load queued
        // on the main thread before the count is read.
        factory.onCreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, factory.getCount());
        // Inflates the row's RemoteViews into a real view, with a throwaway FrameLayout as parent,
        // so its text can be read.
        View row = factory.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("Milk", ((TextView) row.findViewById(R.id.single_list_widget_item_name_text_view)).getText().toString());
    }

    /**
     * Signed out, the configure screen ends on its own during setup, and still reports success
     * with the widget id so the widget is placed.
     */
    @Test
    public void widgetAddedWhileSignedOutIsPlacedWithoutAList() {
        // Signs the test user out before the screen is built, so the configure screen starts with
        // no account.
        TestUser.signOut();
        // Widget id 7 is never registered with the widget manager; only the id's return in the
        // result is checked.
        SingleListWidgetConfigureActivity configure = Robolectric.buildActivity(SingleListWidgetConfigureActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get();
        // The screen is already finishing once setup returns, before any tap.
        assertTrue(configure.isFinishing());
        assertEquals(-1, shadowOf(configure).getResultCode());
        // The default 0 is returned when the extra is missing, so a match with 7 proves the result
        // intent carries the id.
        assertEquals(7, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    /**
     * The online-shopping flow from a list: a ZIP code without stores shows a dialog, one with
     * stores lists retailers, and a picked retailer's shop opens on its sign-in page.
     */
    @Test
    public void shopOnlineFindsTheRetailersOfAZipcode() throws Exception {
        // A free account; shop online is still offered, as the visibility check shows.
        MainActivity activity = openApp("more-shop@example.com", false);
        createList(activity, "Weekend");
        ShoppingListFragment list = shownList(activity);
        addItem(list, "Milk");
        addItem(list, "Bread");
        // The toolbar menu of the Lists tab's navigation, where the list's actions sit.
        Menu menu = listsNavigation(activity).getToolbar().getMenu();
        assertTrue(menu.findItem(R.id.shop_online_item).isVisible());
        // performIdentifierAction dispatches the item as if tapped; the app then starts the ZIP
        // code screen for a result.
        menu.performIdentifierAction(R.id.shop_online_item, 0);
        // Pops the request the main screen just made and builds that screen, recording it in
        // opened.
        BaseNavigationActivity zipcode = open(shadowOf(activity).getNextStartedActivityForResult().intent);
        // No store delivers to the first ZIP code typed.
        EditText field = zipcode.findViewById(R.id.edit_text_field);
        // Typing alone starts the lookup, with no submit key sent; its answer comes from another
        // thread, so the next check polls.
        field.setText("12345");
        // The dialog's title and message, each followed by "|", in view order.
        assertTrue(awaitDialog("No Stores Found|No stores deliver to this ZIP code yet.|"));
        // Dismissed so the next lookup is read from this screen and not from the old dialog.
        ShadowDialog.getLatestDialog().dismiss();
        // Two retailers deliver to the second; the user picks one, and its shop opens at its sign-in page.
        field.setText("97201");
        // The bars around the name make it match a whole text, not part of a longer one.
        assertTrue(await(zipcode, "|Kroger|"));
        assertTrue(screenTexts(zipcode).contains("|Safeway|"));
        // A third retailer name must not be shown for this ZIP code.
        assertFalse(screenTexts(zipcode).contains("H-E-B"));
        // click climbs from the label to the row that takes the tap.
        click(zipcode.getWindow().getDecorView(), "Safeway");
        idle();
        // The shop screen's start is read from the application's shadow.
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroceryShoppingActivity.class.getName(), shop.getComponent().getClassName());
        // The picked retailer's name is handed to the shop screen as the partnerName extra.
        assertEquals("Safeway", shop.getStringExtra("partnerName"));
        // Built with its controller kept in opened, so answer could find it like the other
        // screens.
        ActivityController<GroceryShoppingActivity> shopScreen = Robolectric.buildActivity(GroceryShoppingActivity.class, shop).setup();
        opened.add(shopScreen);
        idle();
        // The web view's shadow records the last URL it was asked to load.
        android.webkit.WebView page = shopScreen.get().findViewById(R.id.groceryShoppingWebView);
        assertEquals("https://www.safeway.example/signin", shadowOf(page).getLastLoadedUrl());
        // The screen's first text is the sign-in title naming the picked retailer.
        assertTrue(texts(shopScreen.get().getWindow().getDecorView()).startsWith("Sign In to Safeway|"));
    }

    /**
     * The Online Shopping setting hides the list's shop online action when switched off and shows
     * it again when switched back on, checked on the same menu object each time.
     */
    @Test
    public void shopOnlineFollowsTheOnlineShoppingSetting() throws Exception {
        MainActivity activity = openApp("more-shop-free@example.com", false);
        createList(activity, "Weekend");
        addItem(shownList(activity), "Eggs");
        Menu menu = listsNavigation(activity).getToolbar().getMenu();
        assertTrue(menu.findItem(R.id.shop_online_item).isVisible());
        // The first switch turns the setting off, the second turns it on again, so both directions
        // are covered.
        switchOnlineShopping(activity);
        assertFalse(menu.findItem(R.id.shop_online_item).isVisible());
        switchOnlineShopping(activity);
        assertTrue(menu.findItem(R.id.shop_online_item).isVisible());
    }

    /** Settings -> Online Shopping: taps its switch, goes back and on to the Lists tab. */
    private void switchOnlineShopping(MainActivity activity) throws Exception {
        // Setting the selected tab runs the same listener a tap on the tab does.
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation_view);
        tabs.setSelectedItemId(R.id.navigation_settings);
        idle();
        // Settings rows are in the main screen's fragment container; the Online Shopping row
        // starts its own screen.
        click(activity.findViewById(R.id.fragment_container), "Online Shopping");
        // Uses the main field, so this helper works only after openApp; the main screen is stopped
        // as the settings screen covers it.
        main.pause().stop();
        // Started without a result request, so it is read with getNextStartedActivity.
        BaseNavigationActivity settings = open(shadowOf(activity).getNextStartedActivity());
        // Taps the first toggle on the screen; if the screen gains a toggle above this one, the
        // wrong one is switched.
        find(settings.getWindow().getDecorView(), android.widget.CompoundButton.class).get(0).performClick();
        idle();
        // Back through the dispatcher, as the system's back gesture goes.
        settings.getOnBackPressedDispatcher().onBackPressed();
        // The settings screen ends on back, so the main screen is the one shown next.
        assertTrue(settings.isFinishing());
        // Restarted and resumed, the lifecycle a return from the settings screen goes through,
        // before the menu is read again.
        main.start().resume();
        // Back on the Lists tab, whose toolbar holds the menu the test checks.
        tabs.setSelectedItemId(R.id.navigation_lists);
        idle();
    }

    /**
     * The result the configure screen leaves when closed by its up arrow after two lists are
     * added: the host needs RESULT_OK and the widget's id to keep the widget.
     */
    @Test
    public void multipleListsWidgetIsKeptByTheHomeScreenOnClose() throws Exception {
        MainActivity activity = openApp("more-lists-widget-result@example.com", false);
        createList(activity, "Camping");
        // Back to the lists overview between the two lists, as each test that makes several lists
        // does before the next New List.
        goBack(activity);
        createList(activity, "Garden");
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // A new widget id, handed to the configure screen in its intent.
        int widgetId = shadowOf(widgets).createWidget(MultipleListsWidget.class, R.layout.multiple_lists_widget);
        BaseNavigationActivity configure = open(new Intent(RuntimeEnvironment.getApplication(), MultipleListsWidgetConfigureActivity.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // Add List starts the list picker for a result; pickList finishes that round trip.
        click(configure.getWindow().getDecorView(), "Add List");
        pickList(configure, "Camping");
        // After the first list, the add row reads Add Another List.
        click(configure.getWindow().getDecorView(), "Add Another List");
        pickList(configure, "Garden");
        // The toolbar's first image button is its up arrow; closing that way, with no save item,
        // must still leave the result.
        find(configure.navigationFragment.getToolbar(), android.widget.ImageButton.class).get(0).performClick();
        idle();
        // The result the host gets is the one set when the screen finishes.
        assertTrue(configure.isFinishing());
        // RESULT_OK, read from the shadow after the screen is finishing.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(configure).getResultCode());
        assertEquals(widgetId, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    /** Waits (bounded) until the latest dialog's texts start so, as the search answers on another thread. */
    private static boolean awaitDialog(String text) throws Exception {
        // Each check reads the latest dialog again, so one shown after the first check is still
        // seen; a dialog already dismissed fails the isShowing test.
        return TestUser.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith(text));
    }

    // A factory load that waits on the main thread fails the test (the timeout interrupts it) rather than hanging.
    @Test(timeout = 60000)
    public void multipleListsWidgetShowsTheChosenListsAndATapOpensOne() throws Exception {
        MainActivity activity = openApp("more-lists-widget@example.com", false);
        // createList returns the new list's id, compared later with the list each tap opens.
        String pantry = createList(activity, "Pantry");
        goBack(activity);
        String hardware = createList(activity, "Hardware");
        // The main screen is destroyed and the field cleared, so the widget's taps start a new
        // main screen and openedList has no old one to close.
        main.pause().stop().destroy();
        main = null;
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // The widget is created only after both lists exist, so the configure screen can offer
        // both.
        int widgetId = shadowOf(widgets).createWidget(MultipleListsWidget.class, R.layout.multiple_lists_widget);
        BaseNavigationActivity configure = open(new Intent(app, MultipleListsWidgetConfigureActivity.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // The user adds the two lists, each picked on the list picker that Add List opens.
        click(configure.getWindow().getDecorView(), "Add List");
        pickList(configure, "Pantry");
        click(configure.getWindow().getDecorView(), "Add Another List");
        pickList(configure, "Hardware");
        // Each chosen list's row shows its name and "No items", then the add row.
        assertTrue(screenTexts(configure).contains("|Pantry|No items|Hardware|No items|Add Another List|"));
        // Closed by the up arrow, which saves the chosen lists for this widget.
        find(configure.navigationFragment.getToolbar(), android.widget.ImageButton.class).get(0).performClick();
        idle();

        // The widget's rows name the lists; a tap on a row opens its list, on the add control with the add-item bar.
        Intent rows = new Intent(app, MultipleListsWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The row service is given the widget id, so it reads the lists saved for this widget.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(MultipleListsWidgetService.class, rows)
                .create().get().onGetViewFactory(rows);
        // The service's onBind calls onCreate on the main thread.
        factory.onCreate();
        // The collection view inside the widget's layout, which showRows fills with the factory's
        // rows.
        ListView collection = shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.multiple_lists_widget_list_view);
        // Flags each row as a collection row, applies it into the ListView, sets the adapter and
        // lays it out, so rows can be clicked.
        showRows(collection, factory);
        // Each row shows the list name, "No items" and its "+" add control.
        assertEquals("Pantry|No items|+|Hardware|No items|+|", texts(collection));
        // A click on row 0 runs the row's fill-in intent, which starts the main screen.
        collection.performItemClick(collection.getChildAt(0), 0, 0);
        // openedList builds the main screen from the intent the tap started and returns its shown
        // list.
        ShoppingListFragment list = openedList();
        assertEquals(pantry, list.getListId());
        InputMethodManager keyboard = app.getSystemService(InputMethodManager.class);
        // A plain row tap opens the list without raising the keyboard.
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // The add control on the second row starts the main screen for that list with the add-item
        // bar.
        collection.getChildAt(1).findViewById(R.id.multiple_lists_widget_add_to_list_control).performClick();
        list = openedList();
        assertEquals(hardware, list.getListId());
        // After the add control, the add-item field has focus and the keyboard is up.
        assertTrue(list.getAddItemField().hasFocus() && shadowOf(keyboard).isSoftInputVisible());
    }

    /**
     * Adding an item makes the app ask the list widget to redraw, and a note for today shows on
     * both meal plan widgets; runs at a 400dp by 1000dp screen configuration.
     */
    @Test(timeout = 60000)
    @Config(qualifiers = "w400dp-h1000dp")
    public void widgetsRedrawWithAnItemAddedAndANoteForToday() throws Exception {
        // A paid account, and openApp waits until TestUser reports the account paid.
        MainActivity activity = openApp("more-widget-refresh@example.com", true);
        createList(activity, "Groceries");
        goBack(activity);
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int listWidget = shadowOf(widgets).createWidget(SingleListWidget.class, R.layout.single_list_widget);
        BaseNavigationActivity configure = open(new Intent(app, SingleListWidgetConfigureActivity.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, listWidget));
        // Picks the list on the configure screen; the pick ends the screen.
        click(configure.getWindow().getDecorView(), "Groceries");
        // Created before the note is added, so the provider's update for the note reaches this
        // widget.
        int mealWidget = shadowOf(widgets).createWidget(MealPlanSingleEntryWidget.class, R.layout.meal_plan_single_entry_widget);
        Intent rows = new Intent(app, SingleListWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, listWidget);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(SingleListWidgetService.class, rows)
                .create().get().onGetViewFactory(rows);
        factory.onCreate();
        // Runs what the factory's load queued before the empty list's count is read.
        idle();
        assertEquals(0, factory.getCount());
        // Clears earlier broadcasts, so the check below sees only one sent after the item is
        // added.
        shadowOf(app).clearBroadcastIntents();

        // The user opens the list and adds an item: the app asks the widget to redraw, and its rows (the host reloads them) show it.
        click(activity.findViewById(R.id.fragment_container), "Groceries");
        addItem(shownList(activity), "Milk");
        // An explicit broadcast aimed at the single-list widget's provider class is the app's
        // request to redraw.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> sent.getComponent() != null
                && sent.getComponent().getClassName().equals(SingleListWidget.class.getName())));
        // Called off the main thread, as the host does; the factory waits for the main thread, so
        // calling it on the test thread would block.
        onBinderThread(factory::onDataSetChanged);
        View row = factory.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("Milk", ((TextView) row.findViewById(R.id.single_list_widget_item_name_text_view)).getText().toString());

        // A note for today, from the meal plan tab's add button: the meal plan widget shows it.
        addNoteForToday(activity, "Soup night");
        assertTrue(texts(shadowOf(widgets).getViewFor(mealWidget)).contains("Soup night|"));
        // The meal plan widget's rows, made on the main thread, start with today's note.
        Intent week = new Intent(app, com.lorribex.anylist.widgets.MealPlanWidgetService.class);
        // The meal plan row service is built with no widget id in its intent.
        factory = Robolectric.buildService(com.lorribex.anylist.widgets.MealPlanWidgetService.class, week)
                .create().get().onGetViewFactory(week);
        factory.onCreate();
        // The first row applied into a view shows the day heading and the note's title.
        assertEquals("Today|Soup night|", texts(factory.getViewAt(0).apply(app, new FrameLayout(app))));
    }

    /**
     * A barcode scanned on an item's details is stored on the item; a code typed with letters is
     * refused and leaves the stored code unchanged.
     */
    @Test
    public void barcodeScannedForAnItemIsStoredAndALetterIsRefused() throws Exception {
        MainActivity activity = openApp("more-upc@example.com", false);
        // Camera permission is granted before the scanner opens, so it does not ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        createList(activity, "Pantry");
        ShoppingListFragment list = shownList(activity);
        addItem(list, "Coffee");
        // The list's only item, at index 0 as the first one added.
        ListItem coffee = (ListItem) list.getShoppingList().getItems().get(0);
        // Runs the whole scan-and-save path and returns the details screen, which stays open.
        BaseNavigationActivity details = scanBarcodeForItem(activity, list, "0041331024716");
        // Read from the item table, not the screen, so it checks what was saved.
        assertEquals("0041331024716", ((ListItem) IngredientItemFactory.INSTANCE.getById(coffee.getIdentifier())).getProductUpc());
        assertTrue(screenTexts(details).contains("|Barcode|0041331024716|"));

        // Typed by hand, a code with letters is refused.
        click(details.getWindow().getDecorView(), "Barcode");
        // The Barcode row opens the code screen for a result.
        BaseNavigationActivity upc = open(shadowOf(details).getNextStartedActivityForResult().intent);
        EditText field = find(upc.getWindow().getDecorView(), EditText.class).get(0);
        field.requestFocus();
        field.setText("12AB");
        // The shadow's current focus is set to the field, so a lookup of the activity's focused
        // view finds it when Save runs.
        shadowOf(upc).setCurrentFocus(field);
        // Save from the toolbar, with "12AB" in the field.
        upc.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        idle();
        // The screen stays open when the code is refused.
        assertFalse(upc.isFinishing());
        // The alert's first text is its title.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("Invalid Barcode|"));
        // The stored code is still the scanned one.
        assertEquals("0041331024716", ((ListItem) IngredientItemFactory.INSTANCE.getById(coffee.getIdentifier())).getProductUpc());
    }

    @Test
    public void barcodeScannedFromAListIsLookedUp() throws Exception {
        MainActivity activity = openApp("more-lookup@example.com", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        createList(activity, "Groceries");
        // An item given a barcode on its details screen: the app sends it to the server, which keeps it as a product.
        ShoppingListFragment list = shownList(activity);
        addItem(list, "Oat Milk");
        scanBarcodeForItem(activity, list, "0070038640189");
        // Waits until no sync operation is left in the table, so the server has the item's code
        // before the lookup.
        assertTrue(TestUser.waitFor(() -> SyncOperationTable.instance.countRows(null, null) == 0));
        // The add-item bar's scan button opens the scanner for the list.
        activity.findViewById(R.id.scan_barcode_button).performClick();
        // The scan button started the scanner for a result; open builds it.
        BaseNavigationActivity scan = open(shadowOf(activity).getNextStartedActivityForResult().intent);
        // The scanner fragment is the bottom of the screen's navigation stack.
        BarcodeScannerFragment scanner = (BarcodeScannerFragment) scan.getNavigationFragment().fragmentStack.get(0);
        // No camera exists under Robolectric, so the scanner shows this message and the test hands
        // codes to its callback directly.
        assertTrue(screenTexts(scan).contains("No camera is available."));
        // That code is found again: the card names the product.
        scanner.imageProcessor.primaryCallback.invoke(new LayoutSnapshot(scanned("0070038640189")));
        // The lookup answers on another thread; await polls until the product's name shows.
        assertTrue(await(scan, "|Oat Milk|"));
        // A code no product has: the server finds nothing, and the card says so.
        scanner.imageProcessor.primaryCallback.invoke(new LayoutSnapshot(scanned("0000000000017")));
        // A code no product has: the card's title reads Product Not Found.
        assertTrue(await(scan, "Product Not Found|"));
    }

    @Test
    public void arrivingAtAListsStoreRemindsOfTheList() throws Exception {
        // A paid account, and openApp waits until TestUser reports it paid.
        MainActivity activity = openApp("more-reminders@example.com", true);
        Application app = RuntimeEnvironment.getApplication();
        // All location and notification permissions are granted up front, so no permission dialog
        // appears, unlike in the location-access test.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.POST_NOTIFICATIONS");
        String listId = createList(activity, "Hardware");
        // List Settings is started for a result from the list's toolbar.
        listsNavigation(activity).getToolbar().getMenu().performIdentifierAction(R.id.list_settings_item, 0);
        BaseNavigationActivity settings = open(shadowOf(activity).getNextStartedActivityForResult().intent);
        click(settings.getWindow().getDecorView(), "Location Reminders");
        // The Location Reminders row opens its own screen for a result.
        BaseNavigationActivity reminders = open(shadowOf(settings).getNextStartedActivityForResult().intent);
        // Reminders are on; Add Location opens the location search over the reminders screen.
        assertTrue(find(reminders.getWindow().getDecorView(), android.widget.CompoundButton.class).get(0).isChecked());
        // Add Location starts the search screen; only its root fragment is checked, and it is not
        // built.
        click(reminders.getWindow().getDecorView(), "Add Location");
        Intent search = shadowOf(reminders).getNextStartedActivityForResult().intent;
        // The root fragment's class name travels in the intent, so the search fragment is
        // identified without building the screen.
        assertEquals("app.ui.LocationSearchFragment", search.getStringExtra("com.lorribex.anylist.root_fragment_class_name"));
        // open adds each screen it builds to opened, so the last entry is the reminders screen; it
        // is stopped as the search would cover it.
        ActivityController<?> remindersScreen = opened.get(opened.size() - 1);
        remindersScreen.pause().stop();
        // Google Maps is not served, so the search finds nothing here: the store is saved on the list as the
        // search saves the one the user picks (in a transaction that tells the list's observers).
        ShoppingListWrapper list = (ShoppingListWrapper) ShoppingListTable.instance.getById(listId);
        // A new wrapper from a copy of the list's proto with one notification location added,
        // given its identifier, name, address and coordinates.
        Transactions.run(true, () -> ShoppingListTable.instance.saveObject(new ShoppingListWrapper(list.list.toBuilder()
                .addNotificationLocations(Model.PBNotificationLocation.newBuilder().setIdentifier("corner-hardware")
                        .setName("Corner Hardware").setAddress("12 Main St").setLatitude(45.5231).setLongitude(-122.6765)).build())));
        // Waits, bounded by TestUser.waitFor, until the identifier given to the saved location is
        // a key there.
        assertTrue(TestUser.waitFor(() -> a7.c_2.regions.get("corner-hardware") != null));
        // Restarted and resumed as when the search screen closes, before the reminders screen's
        // texts are read.
        remindersScreen.start().resume();
        idle();
        // The location's row shows its name and address.
        assertTrue(screenTexts(reminders).contains("|Corner Hardware|12 Main St|"));

        // The device reaches the store: the geofencing service reports the entry.
        a7.c_2.enter(app, 45.5232, -122.6766);
        idle();
        // The notification manager read from the application here; the first notification posted
        // is the reminder.
        Notification reminder = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Hardware", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The text names the store and, as the list is empty, reads No items.
        assertEquals("At Corner Hardware: No items", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /**
     * The Lists tab's master navigation, from the fragment tagged "lists_fragment"; a missing tab
     * makes the cast's result null and the call fails.
     */
    private static NavigationFragment listsNavigation(MainActivity activity) {
        return ((ListContainerFragment) activity.getSupportFragmentManager().findFragmentByTag("lists_fragment")).getMasterNavigationFragment();
    }

    /**
     * On the item's details (its row's accessory button), Barcode: the code screen opens the scanner as it
     * settles, the scanner's analyser settles on the code and hands it to the screen's handler, and Save
     * stores it. The details screen is returned.
     */
    private BaseNavigationActivity scanBarcodeForItem(MainActivity activity, ShoppingListFragment list, String code) throws Exception {
        // The list's rows view, cast to View to be laid out.
        View rows = (View) list.binding.recyclerOrRecentButton;
        // Lays out the rows, so the RecyclerView binds them before the accessory button is
        // searched.
        layout(rows);
        // Taps the first accessory button found, which belongs to the first row, so the item must
        // be first on the list.
        find(rows, View.class).stream().filter(v -> v.getId() == R.id.accessory_button).findFirst().get().performClick();
        // The details screen is started without a result request.
        BaseNavigationActivity details = open(shadowOf(activity).getNextStartedActivity());
        click(details.getWindow().getDecorView(), "Barcode");
        // Kept so the code screen's result can be handed back to the details screen after Save.
        ShadowActivity.IntentForResult upcRequest = shadowOf(details).getNextStartedActivityForResult();
        BaseNavigationActivity upc = open(upcRequest.intent);
        // Advances the main looper's clock one second, running delayed posts too, so the code
        // screen starts the scanner.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The scanner request is kept so its result reaches the code screen.
        ShadowActivity.IntentForResult scanRequest = shadowOf(upc).getNextStartedActivityForResult();
        BaseNavigationActivity scan = open(scanRequest.intent);
        BarcodeScannerFragment scanner = (BarcodeScannerFragment) scan.getNavigationFragment().fragmentStack.get(0);
        // A code from the fake ScanResult, handed to the analyser's callback as the camera would.
        scanner.imageProcessor.primaryCallback.invoke(new LayoutSnapshot(scanned(code)));
        // After a read, the scanner ends on its own.
        assertTrue(scan.isFinishing());
        // The code screen stops, receives the scanner's result and resumes.
        answer(upc, scanRequest, scan);
        // Save on the code screen stores the code and ends the screen.
        upc.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        assertTrue(upc.isFinishing());
        // The details screen receives the code screen's result, so it shows the new code.
        answer(details, upcRequest, upc);
        return details;
    }

    /** Waits (bounded) until the screen shows the text, as the server's answer comes on another thread. */
    private static boolean await(android.app.Activity screen, String text) throws Exception {
        // Up to 100 rounds, each advancing the main looper 100 ms and sleeping 50 ms, so at most
        // about 5 s of real waiting and 10 s of looper time.
        for (int i = 0; i < 100 && !screenTexts(screen).contains(text); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // A last check after the loop, so a text that arrives in the final round still counts.
        return screenTexts(screen).contains(text);
    }

    /** A barcode as the scanning engine reads it. */
    private static ScanResult scanned(String code) {
        // An anonymous ScanResult with fixed geometry, whose text is the given code.
        return new ScanResult() {
            public String getText() {
                // Text and raw text are both the code, so a reader of either gets the same digits.
                return code;
            }

            public String getRawText() {
                return code;
            }

            public android.graphics.Rect getBounds() {
                // A box from (100, 100) to (300, 200), 200 by 100 pixels, whose corners are the
                // two points below.
                return new android.graphics.Rect(100, 100, 300, 200);
            }

            public android.graphics.Point[] getCornerPoints() {
                return new android.graphics.Point[] {new android.graphics.Point(100, 100), new android.graphics.Point(300, 200)};
            }

            public int getFormat() {
                return 32;
            }

            public int getMode() {
                return 0;
            }
        };
    }

    private static ShoppingListFragment shownList(MainActivity activity) {
        // findListItem returns the list fragment the container shows; null if no list is open.
        return ((ListContainerFragment) activity.getSupportFragmentManager().findFragmentByTag("lists_fragment")).findListItem();
    }

    /** Types into the list's add-item bar and presses the keyboard's action key. */
    private static void addItem(ShoppingListFragment list, String name) throws Exception {
        // Focus first, so the bar is in the state a tap leaves it.
        list.getAddItemField().requestFocus();
        list.getAddItemField().setText(name);
        // Runs what the text change queued, such as suggestion work, before the action key.
        idle();
        // IME_ACTION_DONE is what the keyboard's action key sends; the list adds the typed name.
        list.getAddItemField().onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Runs the add before the next step reads the list.
        idle();
    }

    /** Taps the Lists tab's back arrow. */
    private static void goBack(MainActivity activity) throws Exception {
        // The Lists tab's master navigation, found like listsNavigation finds it.
        NavigationFragment lists = ((ListContainerFragment) activity.getSupportFragmentManager().findFragmentByTag("lists_fragment"))
                .getMasterNavigationFragment();
        // The toolbar's first image button is taken as its back arrow.
        find(lists.getToolbar(), android.widget.ImageButton.class).get(0).performClick();
        idle();
    }

    /** The widget's collection as the home screen shows it: the rows its service makes. */
    private static void showRows(ListView collection, RemoteViewsService.RemoteViewsFactory factory) {
        // Rows are built up front and kept, so the views clicked are the ones built with the flag
        // set.
        List<View> rows = new ArrayList<>();
        // getCount and getViewAt are called on the test thread here, not on a binder thread.
        for (int i = 0; i < factory.getCount(); i++) {
            RemoteViews views = factory.getViewAt(i);
            // The host marks a collection's rows as such (a hidden flag), which keeps their taps' fill-in intents.
            ReflectionHelpers.callInstanceMethod(views, "addFlags", ReflectionHelpers.ClassParameter.from(int.class, 2));
            // Applied with the ListView as parent, so layout params fit the collection.
            rows.add(views.apply(collection.getContext(), collection));
        }
        // The adapter returns each prebuilt view and ignores convertView; the resource id 0 is
        // never used as getView is overridden.
        collection.setAdapter(new android.widget.ArrayAdapter<View>(collection.getContext(), 0, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getItem(position);
            }
        });
        // Laid out so getChildAt finds the rows and clicks reach them.
        layout(collection);
    }

    /** The main screen that a widget's tap started (in place of the one open), and the list it shows. */
    private ShoppingListFragment openedList() throws Exception {
        // Runs the tap's work, so the start it makes is recorded before it is read.
        idle();
        if (main != null) {
            // The old main screen is closed first, since the one the tap started replaces it;
            // skipped when a test has already cleared main.
            main.pause().stop().destroy();
        }
        // Built from the next intent started anywhere in the app, so the tap must be the last
        // start before this call.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle();
        // The list shown by the new main screen, once its start has run.
        return shownList(main.get());
    }

    /** A note for today from the meal plan tab's add button: Create Note, its title typed, Add to Calendar. */
    private void addNoteForToday(MainActivity activity, String text) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_meal_plan);
        idle();
        // Starts the add-entries screen without a result request.
        activity.findViewById(R.id.meal_plan_calendar_add_entry_button).performClick();
        idle();
        BaseNavigationActivity addEntries = open(shadowOf(activity).getNextStartedActivity());
        click(addEntries.getWindow().getDecorView(), "Create Note");
        // Create Note started the note editor for a result, kept to hand back.
        ShadowActivity.IntentForResult editorRequest = shadowOf(addEntries).getNextStartedActivityForResult();
        BaseNavigationActivity editor = open(editorRequest.intent);
        ViewGroup fields = editor.findViewById(R.id.recycler_view);
        // The title field is in the editor's first row.
        EditText title = fields.getChildAt(0).findViewById(R.id.edit_text_field);
        title.requestFocus();
        title.setText(text);
        // Focus moves to the second row's field, off the title, before Add to Calendar is tapped.
        fields.getChildAt(1).findViewById(R.id.edit_text_field).requestFocus();
        click(editor.getWindow().getDecorView(), "Add to Calendar");
        // The add-entries screen receives the editor's result and resumes.
        answer(addEntries, editorRequest, editor);
    }

    /** Opens the list picker the screen has just started, taps the list, and hands its answer back. */
    private void pickList(BaseNavigationActivity screen, String name) throws Exception {
        // The picker request the screen just made; another start in between would be taken
        // instead.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        BaseNavigationActivity picker = open(request.intent);
        click(picker.getWindow().getDecorView(), name);
        // The picker must end on the tap, or it has set no result to hand back.
        assertTrue(picker.isFinishing());
        // The asking screen stops, gets the picked list and resumes.
        answer(screen, request, picker);
    }

    /** Hands the finished screen's result to the one that asked for it, under the request's code. */
    private void answer(android.app.Activity asker, ShadowActivity.IntentForResult request, android.app.Activity screen) throws Exception {
        // The asker is the main screen when it is main's activity, otherwise the screen in opened
        // whose activity it is; a screen built another way throws NoSuchElementException.
        ActivityController<?> controller = main != null && asker == main.get() ? main : opened.stream().filter(c -> c.get() == asker).findFirst().get();
        // The asker was stopped under the screen; it gets the result as it comes back.
        controller.pause().stop();
        // The result code and intent are those the finished screen set, under the original request
        // code.
        shadowOf(asker).callOnActivityResult(request.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Resumed after the result, as Android delivers it before onResume.
        controller.start().resume();
        // Runs the result's follow-up work before the test reads the screen.
        idle();
    }

    /** Makes a list from the Lists tab's New List screen; returns its id. */
    private String createList(MainActivity activity, String name) throws Exception {
        // The Lists tab's master navigation, whose toolbar has the New List item.
        NavigationFragment lists = ((ListContainerFragment) activity.getSupportFragmentManager().findFragmentByTag("lists_fragment"))
                .getMasterNavigationFragment();
        // New List starts the name screen for a result.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.create_list, 0);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        BaseNavigationActivity screen = open(request.intent);
        // The first text field on the name screen is the list's name.
        EditText field = find(screen.getWindow().getDecorView(), EditText.class).get(0);
        field.requestFocus();
        field.setText(name);
        // The shadow's current focus is set to the field, so the save finds the focused view.
        shadowOf(screen).setCurrentFocus(field);
        // Save ends the screen and sets a result holding the new list's id.
        screen.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        idle();
        // The main screen gets the result and opens the new list.
        answer(activity, request, screen);
        // The app opens the new list a moment later.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The new list's id from the result intent; null if the extra is absent.
        return shadowOf(screen).getResultIntent().getStringExtra("com.lorribex.anylist.new_list_id");
    }

    /**
     * The current main screen's controller: set by openApp, replaced by openedList, cleared by a
     * test that destroys it; answer and switchOnlineShopping use it.
     */
    private ActivityController<MainActivity> main;
    /**
     * Each screen built by open or build, in build order; answer finds askers here, and tests take
     * the last entry as the screen opened most recently.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Signs up (paid where asked) and opens the main screen. */
    private MainActivity openApp(String email, boolean paid) throws Exception {
        // TestUser signs the user up on its two-argument form, marked paid when asked.
        TestUser.signUp(email, paid);
        // setup runs create, start and resume; the controller is kept in main for later steps.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        if (paid) {
            // Waits for TestUser to report the account paid before screens that check it are
            // opened.
            TestUser.awaitPaid();
        }
        return main.get();
    }

    /** A screen the app has started, built as Android starts it. */
    private BaseNavigationActivity open(Intent intent) throws Exception {
        // The screen's class is loaded from the intent's component name; one that is not a
        // BaseNavigationActivity throws ClassCastException, so build is used for those.
        ActivityController<? extends BaseNavigationActivity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(BaseNavigationActivity.class), intent).setup();
        // Recorded so answer can find this screen's controller later.
        opened.add(screen);
        // Runs the screen's first main-thread work before it is returned.
        idle();
        return screen.get();
    }

    /** Closes the screens the test left open and signs out, so nothing of it runs in the next test. */
    @After
    public void leaveTheApp() {
        TestUser.leaveApp();
    }

    /** Taps the shown view with this text, or the row around it that takes the tap. */
    private static void click(View root, String text) throws Exception {
        // Rows below the fold are made as a scroll would make them.
        find(root, RecyclerView.class).forEach(MoreJobsTest::layout);
        // Search in depth-first order; the first shown view whose text matches is tapped.
        for (TextView view : find(root, TextView.class)) {
            // contentEquals compares the characters, so a text with spans still matches; hidden
            // views are skipped.
            if (view.isShown() && text.contentEquals(view.getText())) {
                View target = view;
                // Climbs to the first ancestor with a click listener, stopping at the top of the
                // tree.
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                // Taps what was reached, which is the top of the tree when nothing on the way has
                // a listener.
                target.performClick();
                idle();
                return;
            }
        }
        // The error lists every text under the root, so a failure shows what was on screen.
        throw new AssertionError("nothing shows " + text + ": " + texts(root));
    }

    /** Taps the view once the screen is laid out, where a finger reaches it: shown and with a size. */
    private static void tapShown(View view) {
        // The whole window is laid out at 1080 by 2400 pixels, so the view gets a size.
        layout(view.getRootView());
        // A hidden or zero-sized view fails the test here rather than being clicked.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        idle();
    }

    /** Runs what the widget host calls on a binder thread (it waits for the main thread), idling the main thread meanwhile. */
    private static void onBinderThread(Runnable call) throws Exception {
        // A new thread makes the call, as the host's binder thread does.
        Thread thread = new Thread(call);
        thread.start();
        // Up to 200 rounds of idling the main looper and joining for 20 ms, about 4 s in all; if
        // the call is still running after them, the test goes on.
        for (int i = 0; i < 200 && thread.isAlive(); i++) {
            ShadowLooper.idleMainLooper();
            thread.join(20);
        }
        // What the call set going on the main thread.
        ShadowLooper.idleMainLooper();
    }

    private static void layout(View view) {
        // Measures at exactly 1080 by 2400 pixels, whatever screen qualifiers the test runs under.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        // Places the view at the origin with the measured size.
        view.layout(0, 0, 1080, 2400);
    }

    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The starting view is included, ahead of its children.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            // Children in index order, each subtree searched before the next sibling.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Runs what the main thread has to do now. */
    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The texts a screen shows, its lists' rows below the fold too. */
    private static String screenTexts(android.app.Activity screen) {
        // Lays out each RecyclerView so rows below the fold are bound before texts are read.
        find(screen.getWindow().getDecorView(), RecyclerView.class).forEach(MoreJobsTest::layout);
        return texts(screen.getWindow().getDecorView());
    }

    /** The texts of the views, in order, joined with "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Empty texts are skipped, so no "||" appears.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each text is followed by "|": a title "A" and a row "B" give "A|B|".
            out.append(((TextView) view).getText()).append('|');
        }
        // Children are visited in index order, each subtree fully before the next.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Shop online hands the list's unchecked items to the retailer's shop once the user signs in
     * there, one at a time, and leaves out a crossed-off item.
     */
    @Test
    public void shopOnlineHandsTheUncheckedItemsOnOnceSignedInAtTheRetailer() throws Exception {
        MainActivity activity = openApp("more-shop-items@example.com", false);
        createList(activity, "Party");
        ShoppingListFragment list = shownList(activity);
        addItem(list, "Chips");
        addItem(list, "Soda");
        addItem(list, "Napkins");
        // A tap on Napkins' row crosses it off.
        click((View) list.binding.recyclerOrRecentButton, "Napkins");
        // Runs delayed work the cross-off queued within half a second.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        listsNavigation(activity).getToolbar().getMenu().performIdentifierAction(R.id.shop_online_item, 0);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        BaseNavigationActivity zipcode = open(request.intent);
        ((EditText) zipcode.findViewById(R.id.edit_text_field)).setText("97201");
        assertTrue(await(zipcode, "|Safeway|"));
        click(zipcode.getWindow().getDecorView(), "Safeway");
        // The retailer's screen is not a BaseNavigationActivity, so build is used to make it.
        android.app.Activity signIn = build(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The user signs in on the retailer's page, and the site goes on to the account's page.
        android.webkit.WebView page = signIn.findViewById(R.id.groceryShoppingWebView);
        // Runs the page-load callbacks of the web view's client for the sign-in page.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        // The next page loaded is the account page, which the screen reads as signed in.
        page.loadUrl("https://www.safeway.example/account/home");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Signed in, the retailer's screen ends, and the ZIP code screen with it.
        assertTrue(signIn.isFinishing());
        assertTrue(zipcode.isFinishing());
        // The main screen gets the ZIP code screen's result and starts the next step.
        answer(activity, request, zipcode);
        // Started by the main screen.
        android.app.Activity send = build(shadowOf(activity).getNextStartedActivity());
        // Started by the previous screen, not by the main screen.
        android.app.Activity shop = build(shadowOf(send).getNextStartedActivity());
        // The shop's page has loaded: the screen shows the first item and searches the shop for it.
        page = shop.findViewById(R.id.groceryShoppingWebView);
        // onPageFinished is called directly, as the page's load never runs under Robolectric.
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The bar's first text is the first unchecked item.
        assertTrue(texts(shop.findViewById(R.id.navbar)).startsWith("Chips|"));
        // The shop is searched for that item's name.
        assertEquals("https://www.safeway.example/search?query=Chips", shadowOf(page).getLastLoadedUrl());
        // Next moves to the second item.
        shop.findViewById(R.id.al_nextButton).performClick();
        idle();
        assertTrue(texts(shop.findViewById(R.id.navbar)).startsWith("Soda|"));
        // Past the last unchecked item.
        shop.findViewById(R.id.al_nextButton).performClick();
        idle();
        // Past the last item the bar offers checkout: the crossed-off Napkins are not handed on.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.checkoutContainer).getVisibility());
        // The crossed-off item shows nowhere on the screen.
        assertFalse(texts(shop.getWindow().getDecorView()).contains("Napkins"));
    }

    /** A screen of the grocery SDK that the app has started, built as Android starts it. */
    private android.app.Activity build(Intent intent) {
        // Loads the class with the test's class loader and accepts any Activity subclass, unlike
        // open.
        ActivityController<?> screen = Robolectric.buildActivity(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent).setup();
        // Recorded like open's screens, so answer can find it.
        opened.add(screen);
        idle();
        return (android.app.Activity) screen.get();
    }

    // ---- the New Item screen's Save and the barcode field's Back ----

    @Test
    public void itemAddedWithDetailsShowsInTheListAndIsRevealed() throws Exception {
        MainActivity activity = openApp("more-newitem@example.com", false);
        createList(activity, "Kitchen");
        ShoppingListFragment list = shownList(activity);
        // Typed in the add bar, the suggestion's details button opens the New Item screen.
        android.widget.AutoCompleteTextView field = list.getAddItemField();
        field.requestFocus();
        field.setText("Olive oil");
        // Waits until the add bar's suggestions adapter has at least one row.
        assertTrue(TestUser.waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0));
        // Row 0 is inflated into a throwaway FrameLayout, and its details button is tapped.
        field.getAdapter().getView(0, null, new FrameLayout(activity)).findViewById(R.id.edit_new_item_button).performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        BaseNavigationActivity newItem = open(request.intent);
        // Its name row opens the name and note editor: the note "Extra virgin".
        ViewGroup rows = find(newItem.getWindow().getDecorView(), RecyclerView.class).get(0);
        layout(rows);
        // The first row is the name row.
        rows.getChildAt(0).performClick();
        idle();
        ShadowActivity.IntentForResult noteRequest = shadowOf(newItem).getNextStartedActivityForResult();
        BaseNavigationActivity names = open(noteRequest.intent);
        // The name and note editor's second text field is the note.
        EditText note = find(names.getWindow().getDecorView(), EditText.class).get(1);
        note.requestFocus();
        note.setText("Extra virgin");
        // Focus leaves the note before the up arrow closes the editor.
        note.clearFocus();
        // The toolbar's first image button, its up arrow, closes the editor.
        find(names.navigationFragment.getToolbar(), android.widget.ImageButton.class).get(0).performClick();
        idle();
        answer(newItem, noteRequest, names);
        // Save on the New Item screen.
        newItem.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        idle();
        assertTrue(newItem.isFinishing());
        answer(activity, request, newItem);
        // Runs delayed work within half a second, so the list shows the new item.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // The list's first item, as the only one.
        ListItem oil = (ListItem) list.getShoppingList().getItems().get(0);
        assertEquals("Olive oil|Extra virgin", oil.getName() + "|" + oil.getDetails());
        // The New Item screen's result carries the new item's id.
        assertEquals(oil.getIdentifier(), shadowOf(newItem).getResultIntent().getStringExtra("com.lorribex.anylist.new_item_id"));
        assertTrue(screenTexts(activity).contains("|Olive oil|Extra virgin|"));
    }

    @Test
    public void unknownBarcodeNamedOatMilkIsOfferedForTheSharedDatabase() throws Exception {
        MainActivity activity = openApp("more-newupc@example.com", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        createList(activity, "Breakfast");
        activity.findViewById(R.id.scan_barcode_button).performClick();
        BaseNavigationActivity scan = open(shadowOf(activity).getNextStartedActivityForResult().intent);
        BarcodeScannerFragment scanner = (BarcodeScannerFragment) scan.getNavigationFragment().fragmentStack.get(0);
        // A code the server has no product for.
        scanner.imageProcessor.primaryCallback.invoke(new LayoutSnapshot(scanned("0000000000031")));
        assertTrue(await(scan, "Product Not Found|"));
        // The card opens the new item, named in its editor.
        scan.findViewById(R.id.product_info_details_container).performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(scan).getNextStartedActivityForResult();
        // Names the product in the editor and saves it, returning the editor.
        BaseNavigationActivity editor = nameNewProduct(request, "Oat milk");
        // Save offers the product for the shared database; sent, the scanner shows the item and thanks.
        List<androidx.appcompat.widget.Toolbar> bars = find(editor.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class);
        // The last toolbar in the editor's window belongs to the offer sheet.
        androidx.appcompat.widget.Toolbar offer = bars.get(bars.size() - 1);
        // The sheet shows its fields in order: barcode and save, then name, details, category with
        // Other, and package size not set.
        assertEquals("Barcode|Save|Name|Oat milk|Details|Category|Other|Package size|Not set|", texts((View) offer.getParent()));
        offer.getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        // Runs the send before the editor's finishing is checked.
        idle();
        assertTrue(editor.isFinishing());
        answer(scan, request, editor);
        // Advances the looper one second, running delayed work of the result.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(await(scan, "|Oat milk|Oat milk|Add Item|"));
        // The latest dialog's only text is the thanks.
        assertEquals("Thanks! The product information was sent.|", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void typedBarcodeIsSavedOrDiscardedFromBacksAlert() throws Exception {
        MainActivity activity = openApp("more-upc-back@example.com", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        createList(activity, "Pantry");
        ShoppingListFragment list = shownList(activity);
        addItem(list, "Rice");
        String rice = ((ListItem) list.getShoppingList().getItems().get(0)).getIdentifier();
        BaseNavigationActivity details = scanBarcodeForItem(activity, list, "0012000161155");
        // Typed, then Back: Save Changes stores the code and closes the screen.
        assertTrue(typeBarcodeAndPressBack(details, "5012345678900", DialogInterface.BUTTON_POSITIVE));
        assertEquals("5012345678900", ((ListItem) IngredientItemFactory.INSTANCE.getById(rice)).getProductUpc());
        // The details screen shows the saved code after the result is handed back.
        assertTrue(screenTexts(details).contains("|Barcode|5012345678900|"));
        // Discard closes it and keeps that code.
        assertTrue(typeBarcodeAndPressBack(details, "4006381333931", DialogInterface.BUTTON_NEGATIVE));
        // The stored code is still the one saved before.
        assertEquals("5012345678900", ((ListItem) IngredientItemFactory.INSTANCE.getById(rice)).getProductUpc());
    }

    /** On the details' Barcode screen: types the code, presses Back and the alert's button; true when the screen closed. */
    private boolean typeBarcodeAndPressBack(BaseNavigationActivity details, String code, int button) throws Exception {
        click(details.getWindow().getDecorView(), "Barcode");
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        BaseNavigationActivity upc = open(request.intent);
        EditText field = find(upc.getWindow().getDecorView(), EditText.class).get(0);
        field.requestFocus();
        field.setText(code);
        // Focus leaves the field before Back.
        field.clearFocus();
        idle();
        // The device's Back key.
        upc.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // Back is a down then an up key event.
        upc.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        idle();
        // The latest dialog, cast to the AppCompat AlertDialog to reach its buttons.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The alert's two buttons read Save Changes and Discard Changes.
        assertEquals("Save Changes|Discard Changes", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "|" + alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        alert.getButton(button).performClick();
        idle();
        answer(details, request, upc);
        // True when the screen ends after the button.
        return upc.isFinishing();
    }

    @Test(timeout = 60000)
    public void renamedCategoryRedrawsTheListWidgetsRows() throws Exception {
        MainActivity activity = openApp("more-widget-category@example.com", false);
        createList(activity, "Camping");
        addItem(shownList(activity), "Tent");
        addItem(shownList(activity), "Stove");
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int listWidget = shadowOf(widgets).createWidget(SingleListWidget.class, R.layout.single_list_widget);
        BaseNavigationActivity configure = open(new Intent(app, SingleListWidgetConfigureActivity.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, listWidget));
        click(configure.getWindow().getDecorView(), "Camping");
        Intent rows = new Intent(app, SingleListWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, listWidget);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(SingleListWidgetService.class, rows)
                .create().get().onGetViewFactory(rows);
        factory.onCreate();
        idle();
        // Clears earlier broadcasts, so the check below sees only ones sent after the categories
        // are saved.
        shadowOf(app).clearBroadcastIntents();

        // List Settings, the Categories row, "Other" renamed "Gear" on its screen, and the categories saved.
        listsNavigation(activity).getToolbar().getMenu().performIdentifierAction(R.id.list_settings_item, 0);
        BaseNavigationActivity settings = open(shadowOf(activity).getNextStartedActivityForResult().intent);
        // Called for its effect: it lays out the screen's RecyclerViews, so every row is bound
        // before the labels are searched.
        screenTexts(settings);
        List<TextView> labels = find(settings.getWindow().getDecorView(), TextView.class);
        // Keeps only the labels reading Categories.
        labels.removeIf(label -> !label.getText().toString().equals("Categories"));
        // The last Categories label found is taken as the row's.
        View row = labels.get(labels.size() - 1);
        // Climbs to the first ancestor with a click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        BaseNavigationActivity categories = open(shadowOf(settings).getNextStartedActivityForResult().intent);
        // Other is the category the items went into; a tap opens its editor for a result.
        click(categories.getWindow().getDecorView(), "Other");
        ShadowActivity.IntentForResult request = shadowOf(categories).getNextStartedActivityForResult();
        BaseNavigationActivity category = open(request.intent);
        EditText name = find(category.getWindow().getDecorView(), EditText.class).get(0);
        name.requestFocus();
        name.setText("Gear");
        // The shadow's current focus is set to the field, so Save finds the focused view.
        shadowOf(category).setCurrentFocus(name);
        category.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        idle();
        // The categories screen receives the renamed category.
        answer(categories, request, category);
        assertTrue(screenTexts(categories).contains("|Gear|"));
        // Saving the categories screen is what triggers the redraw checked below.
        categories.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        idle();

        // The app asks the list widget to redraw, and its rows (the host reloads them) come back.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> sent.getComponent() != null
                && sent.getComponent().getClassName().equals(SingleListWidget.class.getName())));
        // The reload runs off the main thread, as the host does it.
        onBinderThread(factory::onDataSetChanged);
        // Both items are still rows after the reload.
        assertEquals(2, factory.getCount());
        assertEquals("Stove|", texts(factory.getViewAt(0).apply(app, new FrameLayout(app))));
    }

    // ---- a product scanned from a list goes on the list ----

    @Test
    public void productScannedFromAListGoesOnTheListAndFromItsFavoritesIntoThem() throws Exception {
        // Driven by finger: the device is in touch mode.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Another account's item Oat Milk, given the barcode on its details: the server keeps the product.
        MainActivity other = openApp("scanner-1@example.com", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        createList(other, "Fridge");
        addItem(shownList(other), "Oat Milk");
        // Oat Milk is the list's only item, so the first row's accessory button is its.
        scanBarcodeForItem(other, shownList(other), "5012345678900");
        // Waits until no sync operation is left, so the server has the product before the second
        // account scans it.
        assertTrue(TestUser.waitFor(() -> SyncOperationTable.instance.countRows(null, null) == 0));
        // Leaves the first account before the second signs up.
        TestUser.leaveApp();

        MainActivity activity = openApp("scanner-2@example.com", false);
        // The id is used below to read the list's favorites.
        String pantry = createList(activity, "Pantry");
        // The add-item field tapped: its bar shows the scan button.
        shownList(activity).getAddItemField().requestFocus();
        // tapShown lays out the window and fails if the scan button is hidden or has no size.
        tapShown(activity.findViewById(R.id.scan_barcode_button));
        BaseNavigationActivity scan = open(shadowOf(activity).getNextStartedActivityForResult().intent);
        BarcodeScannerFragment scanner = (BarcodeScannerFragment) scan.getNavigationFragment().fragmentStack.get(0);
        scanner.imageProcessor.primaryCallback.invoke(new LayoutSnapshot(scanned("5012345678900")));
        // The card shows the product name twice and the Add Item button.
        assertTrue(await(scan, "|Oat Milk|Oat Milk|Add Item|"));
        click(scan.getWindow().getDecorView(), "Add Item");
        // The card confirms with Item added.
        assertTrue(await(scan, "Item added"));
        // An unknown code: the card opens the new item, named Rye Flour in its editor and sent.
        scanner.imageProcessor.primaryCallback.invoke(new LayoutSnapshot(scanned("0000000000055")));
        assertTrue(await(scan, "Product Not Found|"));
        scan.findViewById(R.id.product_info_details_container).performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(scan).getNextStartedActivityForResult();
        // The editor is named and saved; its offer sheet is the last toolbar below.
        BaseNavigationActivity editor = nameNewProduct(request, "Rye Flour");
        List<androidx.appcompat.widget.Toolbar> bars = find(editor.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class);
        // Sends the product.
        bars.get(bars.size() - 1).getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        idle();
        answer(scan, request, editor);
        // The sent product now shows on the card.
        assertTrue(await(scan, "|Rye Flour|Rye Flour|Add Item|"));
        click(scan.getWindow().getDecorView(), "Add Item");
        // Runs delayed work within one second, so the list shows the second item.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Both are on Pantry; its favorites are as they were.
        assertTrue(screenTexts(activity).contains("|Oat Milk|") && screenTexts(activity).contains("|Rye Flour|"));
        // Exactly two items, both on the list.
        assertEquals(2, shownList(activity).getShoppingList().getItems().size());
        // The list's favorites, read by the encoded list id, are still empty.
        assertTrue(StarterListItemCache.INSTANCE.itemsForList(StarterListsTable.encodeName(pantry)).isEmpty());

        // Opened from the list's favorites screen, the scanner adds there.
        tapShown(activity.findViewById(R.id.show_favorite_items_button));
        // The favorites screen started for a result.
        BaseNavigationActivity favorites = open(shadowOf(activity).getNextStartedActivityForResult().intent);
        // Its add-item field tapped, then the scan button.
        favorites.findViewById(R.id.add_item_field).requestFocus();
        // The favorites screen's own scan button.
        tapShown(favorites.findViewById(R.id.scan_barcode_button));
        BaseNavigationActivity favoritesScan = open(shadowOf(favorites).getNextStartedActivityForResult().intent);
        BarcodeScannerFragment favoritesScanner = (BarcodeScannerFragment) favoritesScan.getNavigationFragment().fragmentStack.get(0);
        // The code the first account gave the server.
        favoritesScanner.imageProcessor.primaryCallback.invoke(new LayoutSnapshot(scanned("5012345678900")));
        assertTrue(await(favoritesScan, "|Oat Milk|Oat Milk|Add Item|"));
        click(favoritesScan.getWindow().getDecorView(), "Add Item");
        // The favorites screen shows the added product.
        assertTrue(await(favorites, "|Oat Milk|"));
        // One favorite is now stored for the list.
        assertEquals(1, StarterListItemCache.INSTANCE.itemsForList(StarterListsTable.encodeName(pantry)).size());
        // The list itself is unchanged at two items.
        assertEquals(2, shownList(activity).getShoppingList().getItems().size());
    }

    // ---- the lists widget's remove button, allowing location access, the scanner's close button ----

    @Test(timeout = 60000)
    public void listRemovedFromTheMultipleListsWidgetLeavesItsRowsAndSavedLists() throws Exception {
        MainActivity activity = openApp("more-widget-remove@example.com", false);
        String pantry = createList(activity, "Pantry");
        goBack(activity);
        createList(activity, "Corner Shop");
        goBack(activity);
        String hardware = createList(activity, "Hardware");
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int widgetId = shadowOf(widgets).createWidget(MultipleListsWidget.class, R.layout.multiple_lists_widget);
        BaseNavigationActivity configure = open(new Intent(RuntimeEnvironment.getApplication(), MultipleListsWidgetConfigureActivity.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        click(configure.getWindow().getDecorView(), "Add List");
        pickList(configure, "Pantry");
        // Each further list is added from the Add Another List row.
        for (String name : new String[] {"Corner Shop", "Hardware"}) {
            click(configure.getWindow().getDecorView(), "Add Another List");
            pickList(configure, name);
        }
        // The three chosen lists in the order added.
        assertTrue(screenTexts(configure).contains("|Pantry|No items|Corner Shop|No items|Hardware|No items|Add Another List|"));
        // Corner Shop's row, its remove button.
        View row = find(configure.getWindow().getDecorView(), TextView.class).stream()
                .filter(label -> label.getText().toString().equals("Corner Shop")).findFirst().get();
        // Climbs until the view or a descendant has a delete control, which findViewById searches.
        while (row.findViewById(R.id.delete_control) == null) {
            row = (View) row.getParent();
        }
        // Taps Corner Shop's delete control.
        row.findViewById(R.id.delete_control).performClick();
        idle();
        // The row is gone and the others keep their order.
        assertTrue(screenTexts(configure).contains("|Pantry|No items|Hardware|No items|Add Another List|"));
        // The saved list ids for this widget's key, compared in order.
        assertEquals(List.of(pantry, hardware), app.core.UserDefaults.INSTANCE.getStringList(app.util2.WidgetListKeys.getListIdsKey(widgetId)));
    }

    @Test
    public void locationAccessAllowedFromLocationRemindersOpensThePlaceSearch() throws Exception {
        // Registers the place the search for "corner" is expected to find, with its name, address
        // and coordinates.
        standin.PlaceSearch.register("Corner Hardware", "12 Main St", 45.5231, -122.6765);
        MainActivity activity = openApp("more-reminders-access@example.com", true);
        Application app = RuntimeEnvironment.getApplication();
        // The last known location lies 0.0031 degrees south and 0.0035 degrees west of the
        // registered place.
        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(45.5200);
        here.setLongitude(-122.6800);
        here.setTime(System.currentTimeMillis());
        // Set on the location manager's shadow before any screen reads it.
        shadowOf(app.getSystemService(android.location.LocationManager.class)).setLastKnownLocation("gps", here);
        createList(activity, "Hardware");
        listsNavigation(activity).getToolbar().getMenu().performIdentifierAction(R.id.list_settings_item, 0);
        BaseNavigationActivity settings = open(shadowOf(activity).getNextStartedActivityForResult().intent);
        click(settings.getWindow().getDecorView(), "Location Reminders");
        BaseNavigationActivity reminders = open(shadowOf(settings).getNextStartedActivityForResult().intent);
        // The reminders screen's controller, the last one open built.
        ActivityController<?> remindersScreen = opened.get(opened.size() - 1);
        // Without location access, Add Location explains why it is needed; OK asks the system for it.
        click(reminders.getWindow().getDecorView(), "Add Location");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The request the OK button made, read from the shadow.
        ShadowActivity.PermissionsRequest asked = shadowOf(reminders).getLastRequestedPermission();
        // The system's dialog pauses the screen (not stopped); the user allows, and the answer comes before it resumes.
        remindersScreen.pause();
        // The permissions named in the request are granted.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so each permission reads
        // as allowed.
        reminders.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        remindersScreen.resume();
        // Runs the screen's work after it resumes, which starts the search.
        idle();
        // The place search opens: "corner" finds the store, and a tap on its info window picks it.
        ShadowActivity.IntentForResult request = shadowOf(reminders).getNextStartedActivityForResult();
        BaseNavigationActivity search = open(request.intent);
        widgets.SearchBar field = find(search.getWindow().getDecorView(), widgets.SearchBar.class).get(0);
        field.requestFocus();
        field.setText("corner");
        // The search key on the bar runs the search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The map shown on the search screen.
        mapsupport.PlainMap map = mapsupport.PlainMap.shown;
        // Waits until the map has a marker.
        assertTrue(TestUser.waitFor(() -> !map.markers.isEmpty()));
        // A tap on the store's info window picks it and ends the search.
        map.tapInfoWindow("Corner Hardware");
        assertTrue(search.isFinishing());
        answer(reminders, request, search);
        // The reminders screen lists the picked place's name and address.
        assertTrue(screenTexts(reminders).contains("|Corner Hardware|12 Main St|"));
    }

    @Test
    public void barcodeScannersCloseButtonClosesIt() throws Exception {
        MainActivity activity = openApp("more-scanner-close@example.com", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        createList(activity, "Pantry");
        activity.findViewById(R.id.scan_barcode_button).performClick();
        BaseNavigationActivity scan = open(shadowOf(activity).getNextStartedActivityForResult().intent);
        // The scanner's toolbar shows its close button; a tap closes the scanner, with nothing scanned.
        androidx.appcompat.widget.Toolbar bar = scan.findViewById(R.id.barcode_scanner_toolbar);
        List<android.widget.ImageButton> buttons = find(bar, android.widget.ImageButton.class);
        // Exactly one image button on the scanner's toolbar.
        assertEquals(1, buttons.size());
        assertEquals("Close", buttons.get(0).getContentDescription().toString());
        buttons.get(0).performClick();
        idle();
        assertTrue(scan.isFinishing());
        // Ended with nothing scanned, the scanner's result is RESULT_CANCELED.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
    }

    /** The new item's editor that a not-found code's card opened: named there and saved, the editor is returned. */
    private BaseNavigationActivity nameNewProduct(ShadowActivity.IntentForResult request, String text) throws Exception {
        BaseNavigationActivity editor = open(request.intent);
        // Runs delayed work within half a second, before the name field is filled.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        EditText name = editor.findViewById(R.id.item_name_edit_text);
        name.requestFocus();
        name.setText(text);
        // The shadow's current focus is set to the name field, so Save finds the focused view.
        shadowOf(editor).setCurrentFocus(name);
        idle();
        // Save on the editor; the offer sheet is then shown in the editor's window.
        editor.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        idle();
        return editor;
    }

    // ---- Learn More on an upgrade alert, Package size on the new-product sheet ----

    @Test
    public void learnMoreOnAnUpgradeAlertOpensTheFeaturesExplanation() throws Exception {
        // A free account, so the reminders feature asks for an upgrade.
        MainActivity activity = openApp("more-learn-more@example.com", false);
        createList(activity, "Hardware");
        listsNavigation(activity).getToolbar().getMenu().performIdentifierAction(R.id.list_settings_item, 0);
        BaseNavigationActivity settings = open(shadowOf(activity).getNextStartedActivityForResult().intent);
        // A free account: Location Reminders asks for an upgrade; Learn More opens the page about the feature.
        click(settings.getWindow().getDecorView(), "Location Reminders");
        AlertDialog upgrade = (AlertDialog) ShadowDialog.getLatestDialog();
        // The alert's title is Upgrade Required.
        assertTrue(texts(upgrade.getWindow().getDecorView()).contains("Upgrade Required|"));
        // BUTTON_POSITIVE is Learn More.
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The page is started without a result request.
        BaseNavigationActivity about = open(shadowOf(settings).getNextStartedActivity());
        android.webkit.WebView page = find(about.getWindow().getDecorView(), android.webkit.WebView.class).get(0);
        // The page is loaded from data with a base URL, and its data has the feature's
        // explanation.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Get a reminder about a list when you arrive at a store."));
    }

    @Test
    public void packageSizeTypedFromTheNewProductSheetShowsOnIt() throws Exception {
        MainActivity activity = openApp("more-sheet-size@example.com", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        createList(activity, "Pantry");
        activity.findViewById(R.id.scan_barcode_button).performClick();
        BaseNavigationActivity scan = open(shadowOf(activity).getNextStartedActivityForResult().intent);
        BarcodeScannerFragment scanner = (BarcodeScannerFragment) scan.getNavigationFragment().fragmentStack.get(0);
        scanner.imageProcessor.primaryCallback.invoke(new LayoutSnapshot(scanned("0000000000079")));
        assertTrue(await(scan, "Product Not Found|"));
        scan.findViewById(R.id.product_info_details_container).performClick();
        idle();
        // The editor, named Chickpeas and saved, shows the offer sheet.
        BaseNavigationActivity sheet = nameNewProduct(shadowOf(scan).getNextStartedActivityForResult(), "Chickpeas");
        // The sheet offering the product: Package size opens the size editor for Chickpeas; 400 g typed there comes back.
        click(sheet.getWindow().getDecorView(), "Package size");
        ShadowActivity.IntentForResult request = shadowOf(sheet).getNextStartedActivityForResult();
        BaseNavigationActivity size = open(request.intent);
        EditText field = find(size.getWindow().getDecorView(), EditText.class).get(0);
        field.requestFocus();
        // The size typed as "400 g".
        field.setText("400 g");
        field.clearFocus();
        idle();
        // The toolbar's first image button, its up arrow, closes the size editor.
        find(size.navigationFragment.getToolbar(), android.widget.ImageButton.class).get(0).performClick();
        idle();
        assertTrue(size.isFinishing());
        answer(sheet, request, size);
        // The sheet shows the name and the typed size.
        assertTrue(screenTexts(sheet).contains("|Chickpeas|") && screenTexts(sheet).contains("|Package size|400 g|"));
    }

    // ---- the single-entry meal plan widget's tap ----

    @Test(timeout = 60000)
    @Config(qualifiers = "w400dp-h1000dp")
    public void singleEntryMealPlanWidgetTapOpensTodaysNote() throws Exception {
        // A paid account, and openApp waits until TestUser reports it paid.
        MainActivity activity = openApp("more-single-entry-tap@example.com", true);
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // Created before the note is added, so the note's update reaches it.
        int widgetId = shadowOf(widgets).createWidget(MealPlanSingleEntryWidget.class, R.layout.meal_plan_single_entry_widget);
        addNoteForToday(activity, "Soup night");
        View widget = shadowOf(widgets).getViewFor(widgetId);
        // Laid out, so the title has a width.
        layout(widget);
        // The widget shows the day heading and the note's title.
        assertEquals("Today|Soup night|", texts(widget));
        // A finger on the note's title presses the widget, whose tap the launcher sends: the main screen opens on the note.
        assertTrue(widget.findViewById(R.id.meal_plan_widget_entry_title_text_view).getWidth() > 0);
        // The click goes to the widget's root view.
        widget.performClick();
        // Called for its effect: it closes main and builds the main screen the tap started; the
        // list it returns is unused.
        openedList();
        // The new main screen opens on the meal plan tab.
        assertEquals(R.id.navigation_meal_plan, main.get().currentTabId);
        MealPlanFragment mealPlan = (MealPlanFragment) main.get().getSupportFragmentManager().findFragmentByTag("meal_plan_fragment");
        NavigationFragment calendar = mealPlan.getCalendarFragment().getMasterNavigationFragment();
        // The top of the calendar's navigation stack is the note detail, showing the note's title.
        assertTrue(texts(((MealPlanNoteDetailFragment) calendar.fragmentStack.get(calendar.fragmentStack.size() - 1)).getView()).contains("Soup night|"));
    }

    /** A timer runs out while the user is away from the app: its alert comes over the lock screen. */
    @Test
    public void aTimerThatRunsOutWhileTheAppIsAwayAlertsOverTheLockScreen() throws Exception {
        Application app = signUpForTimers("more-away-timer@example.com");
        // Kept in main, so leaveTheApp's sign-out finds the field set as in the other tests.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        startFiveSecondTimer(main.get());
        // The user leaves the app; then the alarm goes off and its broadcast reaches the receiver.
        main.pause().stop();
        // Advances the looper one second, running work the stop queued.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The broadcast intent saved in the alarm's PendingIntent.
        Intent fired = shadowOf(shadowOf(TimerManager.alarmManager).peekNextScheduledAlarm().operation).getSavedIntent();
        new TimerAlarmReceiver().onReceive(app, fired);
        idle();

        // The alert is looked up by the intent's timer_id; with no extra, -1 is used and no
        // notification is found.
        Notification alert = shadowOf(TimerManager.notificationManager).getNotification(fired.getIntExtra("timer_id", -1));
        assertEquals("timer_completion", alert.getChannelId());
        // The full-screen intent is what comes over the lock screen.
        Intent lockScreen = shadowOf(alert.fullScreenIntent).getSavedIntent();
        assertEquals(TimerAlertLockScreenActivity.class.getName(), lockScreen.getComponent().getClassName());
        // The lock screen carries the timer's name in timer_name.
        assertEquals("5 sec Timer", lockScreen.getStringExtra("timer_name"));
    }

    /** The main screen's task is on screen, as the system reports it while the app is open. */
    private static void showMainTask(MainActivity activity) {
        // A recent task whose base is the main screen.
        ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
        task.baseActivity = new ComponentName(activity, MainActivity.class);
        // isVisible is set by reflection, as it has no public setter.
        ReflectionHelpers.setField(task, "isVisible", true);
        ActivityManager.AppTask appTask = ShadowAppTask.newInstance();
        shadowOf(appTask).setTaskInfo(task);
        // The activity manager's shadow lists this one task.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setAppTasks(List.of(appTask));
    }

    /** Signs up with the app in the foreground, notifications and exact alarms allowed, as timers need. */
    private static Application signUpForTimers(String email) throws Exception {
        TestUser.signUp(email);
        // The process lifecycle is started, so the app reads as foreground.
        TestUser.startProcessLifecycle();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Exact alarms are allowed on the alarm manager shadow.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        return app;
    }

    /** A 5-second timer started from the timer editor, as a recipe's timer button opens it. */
    private static void startFiveSecondTimer(MainActivity activity) {
        TimerEditorFragment.newInstance(TimerEditorMode.CREATE, new ActiveTimer("", null), true)
                .show(activity.getSupportFragmentManager(), "timer_creator");
        // Runs the show, so the fragment's view exists before it is read.
        ShadowLooper.idleMainLooper();
        View editor = activity.getSupportFragmentManager().findFragmentByTag("timer_creator").getView();
        ((NumberPicker) editor.findViewById(R.id.seconds_picker)).setValue(5);
        // Start schedules the alarm and closes the editor.
        editor.findViewById(R.id.start_timer_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** An item crossed off in the app leaves the list widget's rows once its host reloads them. */
    @Test(timeout = 60000)
    public void itemCrossedOffLeavesTheListWidgetsRowsOnTheHostsReload() throws Exception {
        MainActivity activity = openApp("more-widget-cross-off@example.com", false);
        createList(activity, "Bakery");
        addItem(shownList(activity), "Bread");
        addItem(shownList(activity), "Rolls");
        Application app = RuntimeEnvironment.getApplication();
        int listWidget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(SingleListWidget.class, R.layout.single_list_widget);
        BaseNavigationActivity configure = open(new Intent(app, SingleListWidgetConfigureActivity.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, listWidget));
        click(configure.getWindow().getDecorView(), "Bakery");
        Intent rows = new Intent(app, SingleListWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, listWidget);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(SingleListWidgetService.class, rows)
                .create().get().onGetViewFactory(rows);
        factory.onCreate();
        idle();
        // Both items are rows before the cross-off.
        assertEquals(2, factory.getCount());

        click(activity.findViewById(R.id.fragment_container), "Bread");
        // A second tap is sent only when the adapter's debounceEnabled is set; the later checks
        // expect Bread gone either way.
        if (shownList(activity).itemsAdapter.debounceEnabled) {
            click(activity.findViewById(R.id.fragment_container), "Bread");
        }
        // Runs delayed work within half a second before the reload.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The host's binder thread asks for the reload, then at once for the count and the first row.
        Object[] shown = new Object[2];
        Thread binder = new Thread(() -> {
            factory.onDataSetChanged();
            shown[0] = factory.getCount();
            shown[1] = factory.getViewAt(0);
        });
        binder.start();
        // Joins for up to 20 s; if the thread has not finished, the results are still null and the
        // checks fail.
        binder.join(20000);
        // One row left after the reload.
        assertEquals(1, shown[0]);
        // The remaining row is Rolls.
        assertEquals("Rolls|", texts(((RemoteViews) shown[1]).apply(app, new FrameLayout(app))));
    }
}
