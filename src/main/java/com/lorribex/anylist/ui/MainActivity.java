package com.lorribex.anylist.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorribex.anylist.R;
import com.lorribex.anylist.monitors.ApplicationStateMonitor.ForegroundEvent;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import account.CurrentUser;
import account.DidSignOutEvent;
import account.UserDoesNotExistEvent;
import auth.InvalidRefreshTokenEvent;
import billing.purchase.SubscriptionChange;
import functions.Callback;
import app.purchase.PostPurchaseFragment;
import app.util2.SignOutHelper;
import core.SettingsBadgeEvent;
import app.core.CalendarEvent;
import app.core.UserDefaults;
import app.events.EventBusHolder;
import app.mealplan.MealPlanFragment;
import app.purchase.UpgradeFragment;
import app.recipe.ui.RecipeRestorationFragment;
import app.ui.IntHolder;
import app.ui.NavigationFragment;
import app.ui.WhatsNewSeenEvent;
import app.ui.lists.ListContainerFragment;
import app.ui.lists.ListNavigator;
import app.util2.KeyboardHelper;
import app.search.SecurePrefs;
import app.ui.settings.AppNoticeFragment;
import app.ui.settings.SettingsFragment;
import lazy.LazyValue;

import app.core.GeofenceManager;
import app.core.MealPlanEventTable;
import app.list.display.MealPlanTab;
import app.mealplan.EventNavigator;
import app.mealplan.MealPlanDetailFragment;
import app.search.CalendarUtils;
import app.ui.EmptyHolder;
import app.ui.LocationPermissionRequest;
import core.BackgroundLocationPermissionRequest;
import core.ForegroundLocationPermissionRequest;
import helpers.DialogHelper;

/**
 * The main screen: the bottom navigation and the root fragment of the selected tab. Each tab's
 * fragment is kept under its tag and shown again when its tab is selected.
 */
public final class MainActivity extends h.k_2 {
    public static MainActivity INSTANCE;

    /** Bottom-navigation item ids to the tags of their root fragments. */
    public static final Map<Integer, String> navigationTags = new LinkedHashMap<>();

    static {
        navigationTags.put(R.id.navigation_lists, "lists_fragment");
        navigationTags.put(R.id.navigation_recipes, "recipes_fragment");
        navigationTags.put(R.id.navigation_meal_plan, "meal_plan_fragment");
        navigationTags.put(R.id.navigation_settings, "settings_fragment");
        navigationTags.put(R.id.navigation_upgrade, "upgrade_fragment");
    }

    /**
     * The running main screen, read by the helpers that act on it (also lazyMain). It is read
     * afresh each time: a recreated screen takes the place of the one before it.
     */
    public static final LazyValue lazyState = new LazyValue(() -> INSTANCE) {
        @Override
        public Object getValue() {
            return INSTANCE;
        }
    };
    public static final LazyValue lazyMain = lazyState;

    public int currentTabId;
    public BottomNavigationView bottomNavigationView;

    /** A request this screen started and that has not answered yet (null when none). */
    public Object pendingRequest;

    /** The meal plan event a notification or widget asked to open, until the meal plan tab shows it. */
    public CalendarEvent openedEvent;

    /** Set by a host that shows no promotions; the lists screen then hides its upgrade promotion. */
    public boolean suppressesPromotions;

    /** Closes this screen at sign-out (see {@link SignOutWatcher}). */
    private final SignOutWatcher signOutWatcher = new SignOutWatcher(this);

    /**
     * Sign-out starts the first-launch screen in a cleared task (which closes every screen of the
     * app behind it) and posts DidSignOutEvent: the main screen goes with the signed-out user.
     */
    public static final class SignOutWatcher {
        private final MainActivity main;

        SignOutWatcher(MainActivity main) {
            this.main = main;
        }

        @Subscribe
        public void onDidSignOutEvent(DidSignOutEvent event) {
            main.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseNavigationActivity.applyOrientationLock(this);
        if (CurrentUser.currentUser == null) {
            // Nobody is signed in: the first-launch screen takes this one's place (as at sign-out).
            startActivity(new Intent(this, FirstLaunchActivity.class).addFlags(268468224));
            finish();
            return;
        }
        INSTANCE = this;
        EventBusHolder.bus.register(signOutWatcher);
        setContentView(R.layout.activity_main);
        bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        bottomNavigationView.setOnItemSelectedListener(this::onNavigationItemSelected);
        EventBusHolder.bus.register(this);
        // The stores' regions of the lists' location reminders are set up on the main screen's first start.
        EventBusHolder.bus.post(new EmptyHolder());
        updateSettingsBadge();
        int tabId = savedInstanceState != null
                ? savedInstanceState.getInt("currentTabId", R.id.navigation_lists)
                : R.id.navigation_lists;
        bottomNavigationView.setSelectedItemId(tabId);
    }

    /** A widget's tap names a list ("list-id"): the Lists tab opens it, its add-item field active for "show-add-item-ui". */
    @Override
    protected void onResume() {
        super.onResume();
        BaseNavigationActivity.applyOrientationLock(this);
        showNoticeOfIntent();
        String listId = getIntent().getStringExtra("list-id");
        if (listId != null && bottomNavigationView != null) {
            getIntent().removeExtra("list-id");
            bottomNavigationView.setSelectedItemId(R.id.navigation_lists);
            ListContainerFragment lists = (ListContainerFragment) getSupportFragmentManager().findFragmentByTag("lists_fragment");
            ListNavigator.showList(lists, listId, null, false, 2);
            if (getIntent().getBooleanExtra("show-add-item-ui", false) && lists.findListItem() != null) {
                KeyboardHelper.showKeyboard(lists.findListItem().getAddItemField());
            }
        }
        if (bottomNavigationView != null) {
            showMealPlanWidgetTap();
        }
    }

    /**
     * A meal plan widget's tap names an entry ("meal-plan-event-id"), which opens, or a day
     * ("meal-plan-date"), which the meal plan tab shows (kept as the calendar keeps its date).
     */
    private void showMealPlanWidgetTap() {
        String eventId = getIntent().getStringExtra("meal-plan-event-id");
        String date = getIntent().getStringExtra("meal-plan-date");
        getIntent().removeExtra("meal-plan-event-id");
        getIntent().removeExtra("meal-plan-date");
        CalendarEvent event = eventId != null ? (CalendarEvent) MealPlanEventTable.INSTANCE.getById(eventId) : null;
        if (event != null) {
            openEvent(event);
        } else if (date != null) {
            UserDefaults.INSTANCE.putLong("ALMealPlanDateKey", CalendarUtils.createIsoDateFormat().parse(date, new java.text.ParsePosition(0)).getTime());
            UserDefaults.INSTANCE.putLong("ALMealPlanDateTimestampKey", System.currentTimeMillis());
            bottomNavigationView.setSelectedItemId(R.id.navigation_meal_plan);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBusHolder.bus.isRegistered(signOutWatcher)) {
            EventBusHolder.bus.unregister(signOutWatcher);
        }
        if (EventBusHolder.bus.isRegistered(this)) {
            EventBusHolder.bus.unregister(this);
        }
    }

    /** A list has location reminders and fine location is not allowed: the app asks, after saying why. */
    public void onRequestForegroundLocationPermission(ForegroundLocationPermissionRequest event) {
        DialogHelper.showAlert(this, getString(R.string.request_foreground_location_permissions_title),
                getString(R.string.request_foreground_location_permissions_message), new LocationPermissionRequest(this, 0));
    }

    /** The reminders also need the location in the background (asked for once foreground location is allowed). */
    public void onRequestBackgroundLocationPermission(BackgroundLocationPermissionRequest event) {
        new LocationPermissionRequest(this, 1).get();
    }

    /** A location grant registers the stores' regions again; a denial says what the reminders need. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 100 && requestCode != 101) {
            return;
        }
        boolean granted = grantResults.length == (requestCode == 100 ? 2 : 1);
        for (int result : grantResults) {
            granted &= result == 0;
        }
        if (granted) {
            GeofenceManager.updateGeofences(true);
        } else if (requestCode == 100) {
            DialogHelper.showAlert(this, getString(R.string.no_foreground_location_permissions_title),
                    getString(R.string.no_foreground_location_permissions_message), null);
        } else {
            DialogHelper.showAlert(this, getString(R.string.no_background_location_permissions_title),
                    getString(R.string.no_background_location_permissions_message), null);
        }
    }

    public void onDidChangeSettingsTabShouldShowAppNoticeBadge(SettingsBadgeEvent event) {
        runOnUiThread(this::updateSettingsBadge);
    }

    public void onDidChangeSettingsTabShouldShowWhatsNewBadge(WhatsNewSeenEvent event) {
        runOnUiThread(this::updateSettingsBadge);
    }

    /** The Settings tab shows a badge while a new app notice or What's New waits there. */
    private void updateSettingsBadge() {
        if (UserDefaults.INSTANCE.getBoolean("SETTINGS_TAB_SHOULD_SHOW_APP_NOTICES_BADGE")
                || UserDefaults.INSTANCE.getBoolean("ALSettingsTabShouldShowWhatsNewBadgeKey")) {
            bottomNavigationView.getOrCreateBadge(R.id.navigation_settings);
        } else {
            bottomNavigationView.removeBadge(R.id.navigation_settings);
        }
    }

    /** The system Back goes to the shown tab's screens first; only the last screen leaves. */
    @Override
    public void onBackPressed() {
        if (!BaseNavigationActivity.goBack(getSupportFragmentManager().findFragmentByTag(navigationTags.get(currentTabId)))) {
            super.onBackPressed();
        }
    }

    /** The server refused the session's tokens: the app's own sign-out, to the first-launch screen. */
    public void onInvalidRefreshToken(InvalidRefreshTokenEvent event) {
        signOutToFirstLaunch();
    }

    /** The server no longer knows the user: signed out as for a refused session. */
    public void onDidDetectUserDoesNotExist(UserDoesNotExistEvent event) {
        signOutToFirstLaunch();
    }

    /** Signs out (the server, which refused the session, is not told) and starts the first-launch screen, as the settings' sign-out ends. */
    private void signOutToFirstLaunch() {
        SignOutHelper.signOut(false, new Callback() {
            @Override
            public Object handle(Object signedOut) {
                startActivity(new Intent(MainActivity.this, FirstLaunchActivity.class).addFlags(268468224));
                return null;
            }
        });
    }

    /** A purchase was verified: the post-purchase screen shows the subscription (a changed one as such). */
    public void onBillingManagerDidFinalizePurchase(SubscriptionChange event) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("com.lorribex.anylist.is_subscription_modification", event.subscriptionModification);
        startActivity(BaseNavigationActivity.createIntent(this, PostPurchaseFragment.class, arguments));
    }

    /** Each time the app comes to the foreground counts a use (the rating prompt and the Rate App row wait for 20). */
    public void onApplicationDidEnterForeground(ForegroundEvent event) {
        SharedPreferences prefs = SecurePrefs.getSecurePrefs();
        prefs.edit().putInt("AppUsageCount", prefs.getInt("AppUsageCount", 0) + 1).apply();
    }

    /** A notice's notification ("operation" "app-notice", "notice_id") opens the notice as its Settings row does. */
    private void showNoticeOfIntent() {
        if ("app-notice".equals(getIntent().getStringExtra("operation"))) {
            getIntent().removeExtra("operation");
            Bundle args = new Bundle();
            args.putString("com.lorribex.anylist.notice_id", getIntent().getStringExtra("notice_id"));
            args.putBoolean("com.lorribex.anylist.should_show_delete_button", true);
            startActivity(com.google.android.gms.internal.measurement.b5_2.b(this, AppNoticeFragment.class, args));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTabId", currentTabId);
    }

    private boolean onNavigationItemSelected(MenuItem item) {
        showTab(item.getItemId());
        return true;
    }

    /** Shows the root fragment of a tab, hiding the one shown before. */
    public void showTab(int tabId) {
        String tag = navigationTags.get(tabId);
        if (tag == null) {
            return;
        }
        currentTabId = tabId;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (String other : navigationTags.values()) {
            Fragment shown = manager.findFragmentByTag(other);
            if (shown != null && !other.equals(tag)) {
                transaction.hide(shown);
            }
        }
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            fragment = createRootFragment(tabId);
            if (fragment != null) {
                transaction.add(R.id.fragment_container, fragment, tag);
            }
        }
        transaction.commitNow();
        // The tab screens follow the selected tab (the list screen keeps its settings applied to
        // the app's screens only while the lists tab shows; settings shows its badges).
        EventBusHolder.bus.post(new IntHolder(tabId));
    }

    /**
     * Colours the window's bars for the screen shown: the status bar takes statusBarColor where
     * one is given, else the toolbar colour.
     */
    public void setToolbarColors(int toolbarColor, Integer statusBarColor) {
        getWindow().setStatusBarColor(statusBarColor != null ? statusBarColor : toolbarColor);
    }

    /** Colours the bottom navigation's background. */
    public void setBottomNavigationColor(int color) {
        bottomNavigationView.setBackgroundColor(color);
    }

    /** Opens a meal plan event: the meal plan tab is selected and its calendar shows the event. */
    public void openEvent(CalendarEvent event) {
        openedEvent = event;
        bottomNavigationView.setSelectedItemId(R.id.navigation_meal_plan);
        // The meal plan tab's calendar shows the event, moved to its day.
        MealPlanFragment mealPlan = (MealPlanFragment) getSupportFragmentManager().findFragmentByTag("meal_plan_fragment");
        mealPlan.getChildFragmentManager().executePendingTransactions();
        Fragment calendar = mealPlan.showTab(MealPlanTab.Calendar);
        mealPlan.getChildFragmentManager().executePendingTransactions();
        EventNavigator.openEvent((MealPlanDetailFragment) calendar, event.getIdentifier(), 6);
    }

    /** The request in pendingRequest has answered; nothing else waits on it here. */
    public void onPendingRequestCompleted() {
        T();
    }

    /** Shows the selected tab again once a request or a deferred step is done. */
    public void T() {
        if (currentTabId != 0) {
            showTab(currentTabId);
        }
    }

    /** The root fragment of each tab; settings and upgrade sit in a navigation stack of their own. */
    private Fragment createRootFragment(int tabId) {
        if (tabId == R.id.navigation_lists) {
            return new ListContainerFragment();
        } else if (tabId == R.id.navigation_recipes) {
            return new RecipeRestorationFragment();
        } else if (tabId == R.id.navigation_meal_plan) {
            return new MealPlanFragment();
        }
        NavigationFragment navigation = new NavigationFragment();
        navigation.setRootFragment(tabId == R.id.navigation_settings ? new SettingsFragment() : new UpgradeFragment());
        return navigation;
    }
}
