package com.lorribex.anylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.recipe.ui.RecipeCollectionsFragment;
import app.recipe.ui.RecipeRestorationFragment;
import app.ui.NavigationFragment;
import app.ui.lists.ListContainerFragment;
import app.ui.lists.ShoppingListFragment;

import account.CurrentUser;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.FirstLaunchActivity;
import com.lorribex.anylist.ui.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import androidx.fragment.app.DialogFragment;
import app.core.ActiveTimer;
import app.core.CalendarEvent;
import app.core.MealPlanEventTable;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.TimerManager;
import app.core.Transactions;
import app.core.UserDefaults;
import app.mealplan.MealPlanFragment;
import app.mealplan.MealPlanNoteDetailFragment;
import app.timers.editor.TimerEditorFragment;
import app.timers.editor.TimerEditorMode;
import app.util2.DateFormatUtils;
import com.lorribex.anylist.ui.timers.TimerAlertActivity;
import com.lorribex.anylist.widgets.MealPlanWidget;
import com.lorribex.anylist.widgets.MealPlanWidgetService;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.util.ReflectionHelpers;
import pcov.proto.Model;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Closes the screens the test left open and signs out, so nothing of it runs in the next test. */
    @After
    public void leaveTheApp() {
        TestUser.leaveApp();
    }

    @Test
    public void appStartsAndMainActivityShowsItsNavigation() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), AnyListApp.instance);
        TestUser.signUp("main@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation_view);
        assertEquals(5, navigation.getMenu().size());
        assertEquals(R.id.navigation_lists, navigation.getSelectedItemId());

        navigation.setSelectedItemId(R.id.navigation_recipes);
        assertEquals(R.id.navigation_recipes, activity.currentTabId);
        // The recipes screen is resumed through the Fragment bridge (q2.a0_2 hands onResume to
        // J0), which fills its rows.
        ShadowLooper.idleMainLooper();
        RecipeRestorationFragment recipes = (RecipeRestorationFragment) activity.getSupportFragmentManager().findFragmentByTag("recipes_fragment");
        RecipeCollectionsFragment collections = (RecipeCollectionsFragment) recipes.getMasterNavigationFragment().fragmentStack.get(0);
        assertTrue(collections.getRecyclerView().getAdapter().getItemCount() > 0);
    }

    /**
     * A user with a list open goes to Settings, opens the account screen and signs out: the
     * first-launch screen shows, and the main screen behind it is closed (Back does not bring the
     * signed-out lists back).
     */
    @Test
    public void signingOutFromTheAccountScreenClosesTheMainScreen() throws Exception {
        TestUser.signUp("main-out@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavigationFragment lists = ((ListContainerFragment) main.getSupportFragmentManager()
                .findFragmentByTag("lists_fragment")).getMasterNavigationFragment();
        lists.getToolbar().getMenu().performIdentifierAction(R.id.create_list, 0);
        Intent create = shadowOf(main).getNextStartedActivity();
        BaseNavigationActivity screen = open(create);
        EditText name = find(screen.getWindow().getDecorView(), EditText.class, null);
        name.requestFocus();
        name.setText("Hardware");
        shadowOf(screen).setCurrentFocus(name);
        screen.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        ShadowLooper.idleMainLooper();
        shadowOf(main).receiveResult(create, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The app opens the new list a moment later.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(lists.fragmentStack.get(1) instanceof ShoppingListFragment);

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_settings);
        ShadowLooper.idleMainLooper();
        click(main, "main-out@example.com");
        BaseNavigationActivity account = open(shadowOf(main).getNextStartedActivity());
        // The account screen shows its rows once the account info has come from the server.
        String signOut = account.getString(R.string.sign_out_button_title);
        assertTrue(TestUser.waitFor(() -> find(account.getWindow().getDecorView(), TextView.class, signOut) != null));
        click(account, signOut);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestUser.waitFor(() -> CurrentUser.currentUser == null));

        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(FirstLaunchActivity.class.getName(), next.getComponent().getClassName());
        FirstLaunchActivity first = Robolectric.buildActivity(FirstLaunchActivity.class, next).setup().get();
        assertFalse(first.isFinishing());
        assertTrue(account.isFinishing());
        assertTrue(main.isFinishing());
        assertNull(CurrentUser.currentUser);
    }

    private static BaseNavigationActivity open(Intent intent) {
        BaseNavigationActivity screen = Robolectric.buildActivity(BaseNavigationActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Taps the shown list row that holds the text. */
    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), TextView.class, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (view instanceof RecyclerView) {
            view.measure(1080, 5000);
            view.layout(0, 0, 1080, 5000);
        }
        if (type.isInstance(view) && view.isShown() && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---- system Back, a refused session, a finished purchase ----

    /** The system Back goes where the toolbar back goes: the name editor hands its name back, an open list shows the folder, the last screen leaves. */
    @Test
    public void systemBackGoesBackScreenByScreenAndLeavesFromTheLast() throws Exception {
        // A finger works the screens: the windows are in touch mode.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        TestUser.signUp("main-back@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavigationFragment lists = ((ListContainerFragment) main.getSupportFragmentManager()
                .findFragmentByTag("lists_fragment")).getMasterNavigationFragment();
        lists.getToolbar().getMenu().performIdentifierAction(R.id.create_list, 0);
        Intent create = shadowOf(main).getNextStartedActivity();
        BaseNavigationActivity screen = open(create);
        typeInto(screen, "Picnic");
        screen.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        ShadowLooper.idleMainLooper();
        shadowOf(main).receiveResult(create, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ShoppingListFragment list = (ShoppingListFragment) lists.fragmentStack.get(1);
        list.getAddItemField().requestFocus();
        list.getAddItemField().setText("Chips");
        ShadowLooper.idleMainLooper();
        list.getAddItemField().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        View row = find(list.getView(), TextView.class, "Chips");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.accessory_button).performClick();
        BaseNavigationActivity details = open(shadowOf(main).getNextStartedActivity());
        ((RecyclerView) find(details.getWindow().getDecorView(), RecyclerView.class, null)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowActivity.IntentForResult named = shadowOf(details).getNextStartedActivityForResult();
        BaseNavigationActivity nameEditor = open(named.intent);
        typeInto(nameEditor, "Salsa");
        pressBack(nameEditor);
        assertTrue(nameEditor.isFinishing());
        details.getActivityResultRegistry().dispatchResult(named.requestCode, shadowOf(nameEditor).getResultCode(), shadowOf(nameEditor).getResultIntent());
        ShadowLooper.idleMainLooper();
        pressBack(details);
        assertTrue(details.isFinishing());
        assertEquals("Salsa", ((app.core.ListItem) list.getShoppingList().getItems().get(0)).getName());

        pressBack(main);
        assertEquals(1, lists.fragmentStack.size());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /** Presses the device's Back key on the screen. */
    private static void pressBack(Activity screen) {
        screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Types into the screen's first field, which has the focus. */
    private static void typeInto(Activity screen, String text) {
        EditText field = find(screen.getWindow().getDecorView(), EditText.class, null);
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
    }

    /** The server no longer knows the session: the next sync signs the user out to the first-launch screen, and signing in again works. */
    @Test
    public void aSessionTheServerRefusesEndsOnTheFirstLaunchScreen() throws Exception {
        TestUser.signUp("main-refused@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TestUser.server.endSessions("main-refused@example.com");
        // The app syncs again a minute after it went quiet.
        ShadowLooper.idleMainLooper(62, TimeUnit.SECONDS);
        assertTrue(TestUser.waitFor(() -> CurrentUser.currentUser == null && shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstLaunchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        FirstLaunchActivity first = Robolectric.buildActivity(FirstLaunchActivity.class, next).setup().get();
        first.findViewById(R.id.first_launch_get_started_button).performClick();
        BaseNavigationActivity account = open(shadowOf(first).getNextStartedActivityForResult().intent);
        account.findViewById(R.id.sign_in_tab).performClick();
        ShadowLooper.idleMainLooper();
        ((TextView) account.findViewById(R.id.sign_in_email_field)).setText("main-refused@example.com");
        ((TextView) account.findViewById(R.id.sign_in_password_field)).setText("secret");
        account.findViewById(R.id.sign_in_button).performClick();
        assertTrue(TestUser.waitFor(account::isFinishing));
        assertEquals("main-refused@example.com", CurrentUser.currentUser.email);
    }

    /** A purchase the store completes shows the post-purchase screen with the subscription; a second one shows the change. */
    @Test
    public void aCompletedPurchaseShowsThePostPurchaseScreen() throws Exception {
        TestUser.signUp("main-buy@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        String page = purchase(main, "com.lorribex.anylist.subscription.individual");
        String until = new java.text.SimpleDateFormat("MMM d, yyyy", java.util.Locale.getDefault())
                .format(new java.util.Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000));
        assertTrue(page, page.contains("Thank You!") && page.contains("Subscription: Individual")
                && page.contains("Account: main-buy@example.com") && page.contains("Active until: " + until));
        page = purchase(main, "com.lorribex.anylist.subscription.family");
        assertTrue(page, page.contains("Your Subscription Was Changed") && page.contains("Subscription: Family"));
    }

    /** The store completes a purchase of the product; the page of the screen the main screen opens. */
    private static String purchase(MainActivity main, String product) throws Exception {
        billing.purchase.BillingClientHolder.billingClient.completePurchase(product);
        assertTrue(TestUser.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        BaseNavigationActivity screen = open(shadowOf(main).getNextStartedActivity());
        return shadowOf((android.webkit.WebView) TestUser.findView(screen.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadDataWithBaseURL().data;
    }

    // ---- the main screen's start: store reminders, the location permission, the meal plan widget, timers ----

    /** A paid user's list has reminders for a store: the main screen's next start registers the store's region. */
    @Test
    public void theMainScreensStartRegistersTheRegionsOfStoreReminders() throws Exception {
        TestUser.signUp("main-regions@example.com", true);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        TestUser.awaitPaid();
        first.pause().stop().destroy();
        // While the app is closed, reminders come in for a store, and the user allows the location.
        syncList("Bakery", "main-rose-bakery", 45.5120, -122.6587);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE, COARSE, BACKGROUND);
        assertNull(a7.c_2.regions.get("main-rose-bakery"));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(45.5120, a7.c_2.regions.get("main-rose-bakery").latitude, 0);
    }

    /** Reminders come in for a store with no location allowed: the app explains and asks; a denial says what is missing, grants register the stores. */
    @Test
    public void storeRemindersAskForTheLocationAndRegisterOnceAllowed() throws Exception {
        TestUser.signUp("main-location@example.com", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestUser.awaitPaid();
        syncList("Pharmacy", "main-elm-pharmacy", 40.7410, -73.9897);
        assertEquals(main.getString(R.string.request_foreground_location_permissions_title), tapAlertOk());
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(100, new String[] {FINE, COARSE}, new int[] {-1, -1});
        assertEquals(main.getString(R.string.no_foreground_location_permissions_title), tapAlertOk());

        syncList("Garden", "main-oak-garden", 40.7484, -73.9857);
        tapAlertOk();
        assertEquals(List.of(FINE, COARSE), List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE, COARSE);
        main.onRequestPermissionsResult(100, new String[] {FINE, COARSE}, new int[] {0, 0});
        assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(List.of(BACKGROUND), List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BACKGROUND);
        main.onRequestPermissionsResult(101, new String[] {BACKGROUND}, new int[] {0});
        assertTrue(a7.c_2.regions.keySet().containsAll(List.of("main-elm-pharmacy", "main-oak-garden")));
    }

    /** The meal plan widget: a tap on an entry opens it on the meal plan tab, a tap on another day's header shows that day. */
    @Test(timeout = 60000)
    public void mealPlanWidgetTapsOpenTheEntryOrTheDay() throws Exception {
        TestUser.signUp("main-widget@example.com");
        syncNote("Soup night", 0);
        syncNote("Taco night", 3);
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int widget = shadowOf(widgets).createWidget(MealPlanWidget.class, R.layout.meal_plan_widget);
        Intent rows = new Intent(app, MealPlanWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(MealPlanWidgetService.class, rows).create().get().onGetViewFactory(rows);
        factory.onCreate();
        ListView collection = shadowOf(widgets).getViewFor(widget).findViewById(R.id.meal_plan_widget_list_view);

        widgetRow(collection, factory, "Soup night").findViewById(R.id.meal_plan_widget_entry_container).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_meal_plan, main.currentTabId);
        assertEquals("Soup night", shownNote(main));

        widgetRow(collection, factory, "Taco night").findViewById(R.id.meal_plan_widget_date_text_view).performClick();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_meal_plan, main.currentTabId);
        assertNotNull(TestUser.find(main.findViewById(R.id.meal_plan_calendar_recycler_view), "Taco night"));
        assertNull(TestUser.find(main.findViewById(R.id.meal_plan_calendar_recycler_view), "Soup night"));
    }

    /** A timer runs out while the app is away and notifications are off: back in the app, its alert screen opens. */
    @Test
    public void aTimerThatEndedWhileAwayAlertsOnReturn() throws Exception {
        TestUser.signUp("main-timer@example.com");
        TestUser.startProcessLifecycle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TimerEditorFragment.newInstance(TimerEditorMode.CREATE, new ActiveTimer("", null), true)
                .show(main.get().getSupportFragmentManager(), "timer_creator");
        ShadowLooper.idleMainLooper();
        View editor = main.get().getSupportFragmentManager().findFragmentByTag("timer_creator").getView();
        ((NumberPicker) editor.findViewById(R.id.seconds_picker)).setValue(40);
        EditText name = editor.findViewById(R.id.timer_name_edit_text);
        name.requestFocus();
        name.setText("Steep the tea");
        editor.findViewById(R.id.start_timer_button).performClick();
        main.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Away from the app, the user turns its notifications off; the clock runs past the timer's end, and the system sends its alarm.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        shadowOf(TimerManager.alarmManager).fireAlarm(shadowOf(TimerManager.alarmManager).peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        // The user comes back: the main screen's task is on screen again.
        ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
        task.baseActivity = new ComponentName(main.get(), MainActivity.class);
        ReflectionHelpers.setField(task, "isVisible", true);
        ActivityManager.AppTask appTask = ShadowAppTask.newInstance();
        shadowOf(appTask).setTaskInfo(task);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setAppTasks(List.of(appTask));
        main.start().resume();
        ShadowLooper.idleMainLooper();

        Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<TimerAlertActivity> screen = Robolectric.buildActivity(TimerAlertActivity.class, alert);
        shadowOf(screen.get()).setIsTaskRoot(false);
        DialogFragment shown = (DialogFragment) screen.setup().get().getSupportFragmentManager().findFragmentByTag("timer_completed");
        assertNotNull(TestUser.find(shown.getDialog().getWindow().getDecorView(), "Steep the tea"));
    }

    private static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    private static final String COARSE = "android.permission.ACCESS_COARSE_LOCATION";
    private static final String BACKGROUND = "android.permission.ACCESS_BACKGROUND_LOCATION";

    /** A list with reminders for a store, stored as a sync from another device stores it. */
    private static void syncList(String name, String store, double latitude, double longitude) {
        Model.ShoppingList list = Model.ShoppingList.newBuilder().setIdentifier(UUID.randomUUID().toString()).setName(name)
                .addNotificationLocations(Model.PBNotificationLocation.newBuilder().setIdentifier(store).setName(store)
                        .setLatitude(latitude).setLongitude(longitude)).build();
        Transactions.run(true, () -> ShoppingListTable.instance.saveObject(new ShoppingListWrapper(list)));
        ShadowLooper.idleMainLooper();
    }

    /** A meal plan note so many days from today, stored as a sync from another device stores it. */
    private static void syncNote(String title, int days) {
        Model.PBCalendarEvent note = Model.PBCalendarEvent.newBuilder().setIdentifier(UUID.randomUUID().toString())
                .setCalendarId(UserDefaults.getCalendarId()).setTitle(title)
                .setDate(DateFormatUtils.formatDate(new Date(System.currentTimeMillis() + days * 86_400_000L))).build();
        Transactions.run(true, () -> MealPlanEventTable.INSTANCE.saveObject(new CalendarEvent(note)));
        ShadowLooper.idleMainLooper();
    }

    /** Taps OK on the alert shown and gives its title. */
    private static String tapAlertOk() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        String title = ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return title;
    }

    /** The widget's row that shows the text, as the home screen shows the rows its service makes. */
    private static View widgetRow(ListView collection, RemoteViewsService.RemoteViewsFactory factory, String text) {
        for (int i = 0; i < factory.getCount(); i++) {
            RemoteViews views = factory.getViewAt(i);
            // The host marks a collection's rows as such (a hidden flag), which keeps their taps' fill-in intents.
            ReflectionHelpers.callInstanceMethod(views, "addFlags", ReflectionHelpers.ClassParameter.from(int.class, 2));
            View row = views.apply(collection.getContext(), collection);
            if (text.equals(((TextView) row.findViewById(R.id.meal_plan_widget_entry_title_text_view)).getText().toString())) {
                collection.setAdapter(new android.widget.ArrayAdapter<View>(collection.getContext(), 0, List.of(row)) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        return row;
                    }
                });
                collection.measure(1080, 2400);
                collection.layout(0, 0, 1080, 2400);
                return row;
            }
        }
        throw new AssertionError("no widget row shows " + text);
    }

    /** The title of the meal plan note that the meal plan tab shows. */
    private static String shownNote(MainActivity main) {
        MealPlanFragment mealPlan = (MealPlanFragment) main.getSupportFragmentManager().findFragmentByTag("meal_plan_fragment");
        Object top = mealPlan.getCalendarFragment().getMasterNavigationFragment().fragmentStack.get(1);
        return ((MealPlanNoteDetailFragment) top).getEvent().getTitle();
    }

    /**
     * A purchase made on the Upgrade tab, and another after the tab was left for Lists,
     * shows the post-purchase screen over the main screen, which stays; closing it shows the app.
     */
    @Test
    public void aPurchaseFromTheUpgradeTabKeepsTheMainScreenUnderThePostPurchaseScreen() throws Exception {
        TestUser.signUp("mainmeal-1@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation_view);
        navigation.setSelectedItemId(R.id.navigation_upgrade);
        ShadowLooper.idleMainLooper();
        for (String product : new String[] {"individual", "family"}) {
            billing.purchase.BillingClientHolder.billingClient.completePurchase("com.lorribex.anylist.subscription." + product);
            assertTrue(TestUser.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
            BaseNavigationActivity screen = open(shadowOf(main).getNextStartedActivity());
            String page = shadowOf((android.webkit.WebView) TestUser.findView(screen.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadDataWithBaseURL().data;
            assertTrue(page, page.contains("Subscription: " + (product.equals("individual") ? "Individual" : "Family")));
            assertFalse(main.isFinishing());
            pressBack(screen);
            assertTrue(screen.isFinishing());
            assertFalse(main.isFinishing());
            // The second purchase comes after the user went back to Lists.
            navigation.setSelectedItemId(R.id.navigation_lists);
            ShadowLooper.idleMainLooper();
        }
    }
}
