package com.lorribex.anylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.FirstLaunchActivity;
import com.lorribex.anylist.ui.MainActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import account.CurrentUser;
import app.core.Accounts;
import app.core.UserDefaults;
import app.util2.SignOutHelper;
import functions.Callback;

/** The screens part's jobs: the first launch, the Settings tab, the Upgrade tab, the appearance setting and What's New. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {
    /** Closes the screens the test left open and signs out, so nothing of it runs in the next test. */
    @After
    public void leaveTheApp() {
        TestUser.leaveApp();
    }

    @Test
    public void firstLaunchPagesForwardAndBack() {
        // Nobody is signed in: a user left by an earlier test signs out as the app does.
        SignOutHelper.signOut(false, new Callback() {
            @Override
            public Object invoke(Object done) {
                return null;
            }
        });
        ShadowLooper.idleMainLooper();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstLaunchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        FirstLaunchActivity first = Robolectric.buildActivity(FirstLaunchActivity.class, next).setup().get();
        ViewPager pager = first.findViewById(R.id.first_launch_pager);
        View back = first.findViewById(R.id.first_launch_previous_button);
        View forward = first.findViewById(R.id.first_launch_next_button);
        assertEquals(View.GONE, forward.getVisibility());
        first.findViewById(R.id.learn_more_button).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, forward.getVisibility());
        forward.performClick();
        forward.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, forward.getVisibility());
        back.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, forward.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
    }

    @Test
    public void settingsRowsOpenTheirScreensAndStoreTheChange() throws Exception {
        TestUser.signUp("settings@example.com");
        MainActivity main = openTab(R.id.navigation_settings);
        RecyclerView settings = shown(main, RecyclerView.class);
        assertNotNull(row(settings, "settings@example.com"));
        assertNotNull(row(settings, main.getString(R.string.upgrade_account_settings_title)));

        row(settings, main.getString(R.string.cross_off_gesture_setting_title)).performClick();
        RecyclerView gestures = shown(started(main), RecyclerView.class);
        row(gestures, main.getString(R.string.double_tap)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("ALCrossOffGestureDoubleTap", Accounts.getCrossOffGesture());
        assertNotNull(row(settings, main.getString(R.string.double_tap)));

        row(settings, main.getString(R.string.portrait_orientation_lock_setting_title)).performClick();
        shown(started(main), CompoundButton.class).performClick();
        assertTrue(UserDefaults.INSTANCE.getBoolean("ALPortraitOrientationLockEnabledKey"));
    }

    @Test
    public void accountScreenSignsOutToTheFirstLaunchScreen() throws Exception {
        TestUser.signUp("signout@example.com");
        MainActivity main = openTab(R.id.navigation_settings);
        row(shown(main, RecyclerView.class), "signout@example.com").performClick();
        Activity account = started(main);
        RecyclerView rows = shown(account, RecyclerView.class);
        // The rows show once the account info has come from the server.
        TestUser.waitFor(() -> row(rows, "signout@example.com") != null);
        assertNotNull(row(rows, "signout@example.com"));
        row(rows, main.getString(R.string.sign_out_button_title)).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The app tells the server first and signs out on its answer.
        TestUser.waitFor(() -> CurrentUser.currentUser == null);
        assertNull(CurrentUser.currentUser);
        assertEquals(FirstLaunchActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradeTabShowsNoProductsAndTheUserStaysUnpaid() throws Exception {
        TestUser.signUp("upgrade@example.com");
        MainActivity main = openTab(R.id.navigation_upgrade);
        WebView page = shown(main, WebView.class);
        ShadowWebView web = shadowOf(page);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("updatePurchaseButtons"));
        // The page has loaded and asks for its buttons, as its script does.
        web.getWebViewClient().onPageFinished(page, web.getLastLoadDataWithBaseURL().baseUrl);
        post(web, "update-purchase-buttons");
        String buttons = web.getLastEvaluatedJavascript();
        assertTrue(buttons, buttons.contains("buttonState: 0"));
        assertTrue(buttons, buttons.contains("individualButtonPriceString: '" + main.getString(R.string.purchase_screen_one_year) + "'"));

        post(web, "purchase-individual-subscription");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(CurrentUser.isPremiumUser());
    }

    @Test
    public void appearanceSettingTurnsTheAppDark() throws Exception {
        TestUser.signUp("appearance@example.com");
        MainActivity main = openTab(R.id.navigation_settings);
        row(shown(main, RecyclerView.class), main.getString(R.string.app_night_mode_setting_title)).performClick();
        Activity screen = started(main);
        forgetActivitiesBut(main, screen);
        RecyclerView modes = shown(screen, RecyclerView.class);
        row(modes, main.getString(R.string.app_night_mode_setting_value_dark)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, UserDefaults.INSTANCE.getInt(0, "ALAppNightModeSettingKey"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        MainActivity again = openTab(R.id.navigation_settings);
        assertEquals(Configuration.UI_MODE_NIGHT_YES, again.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertNotNull(row(shown(again, RecyclerView.class), main.getString(R.string.app_night_mode_setting_value_dark)));
    }

    @Test
    public void whatsNewOpensFromSettingsAndIsMarkedSeen() throws Exception {
        TestUser.signUp("whatsnew@example.com");
        MainActivity main = openTab(R.id.navigation_settings);
        row(shown(main, RecyclerView.class), main.getString(R.string.whats_new_settings_title)).performClick();
        Activity screen = started(main);
        ViewPager2 pages = screen.findViewById(R.id.whats_new_view_pager);
        assertEquals(1, pages.getAdapter().getItemCount());
        assertNotNull(find(pages, ImageView.class, null));
        assertTrue(UserDefaults.INSTANCE.getBoolean("ALDidViewWhatsNewAppVersion_v3.0"));
    }

    /**
     * AppCompat recreates every activity it knows when the night mode changes; the ones that
     * earlier tests left (never destroyed, kept by the event bus) are no longer shown: it forgets them.
     */
    private static void forgetActivitiesBut(Activity... shown) throws Exception {
        Field field = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        field.setAccessible(true);
        List<AppCompatDelegate> kept = new ArrayList<>();
        for (Activity activity : shown) {
            kept.add(((AppCompatActivity) activity).getDelegate());
        }
        ((Set<WeakReference<AppCompatDelegate>>) field.get(null)).removeIf(ref -> !kept.contains(ref.get()));
    }

    private static MainActivity openTab(int tabId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(tabId);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The screen that the last click started (a fragment in a navigation screen). */
    private static Activity started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(BaseNavigationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BaseNavigationActivity.class, intent).setup().get();
    }

    private static void post(ShadowWebView web, String message) throws Exception {
        Object handler = web.getJavascriptInterface("messageHandler");
        handler.getClass().getMethod("postMessage", String.class, String.class).invoke(handler, message, "{}");
        ShadowLooper.idleMainLooper();
    }

    private static <T extends View> T shown(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type, null);
    }

    /** The shown list's row that holds the text. */
    private static View row(RecyclerView list, String text) {
        list.measure(1080, 5000);
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), TextView.class, text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && view.isShown()
                && (text == null || text.contentEquals(((TextView) view).getText()))) {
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

    // ---- newitem: the full-screen photo (issue 31.7) ----

    @Test
    public void itemPhotoOpensFullScreenAndRemovePhotoTakesItOff() throws Exception {
        TestUser.signUp("screens-photo@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        app.ui.NavigationFragment lists = ((app.ui.lists.ListContainerFragment) main.getSupportFragmentManager()
                .findFragmentByTag("lists_fragment")).getMasterNavigationFragment();
        lists.getToolbar().getMenu().performIdentifierAction(R.id.create_list, 0);
        Intent newList = shadowOf(main).peekNextStartedActivity();
        BaseNavigationActivity editor = (BaseNavigationActivity) started(main);
        android.widget.EditText name = find(editor.getWindow().getDecorView(), android.widget.EditText.class, null);
        typeInto(name, "Herbs");
        shadowOf(editor).setCurrentFocus(name);
        editor.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        ShadowLooper.idleMainLooper();
        shadowOf(main).receiveResult(newList, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        app.ui.lists.ShoppingListFragment list = (app.ui.lists.ShoppingListFragment) lists.fragmentStack.get(1);
        typeInto(list.getAddItemField(), "Basil");
        list.getAddItemField().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        String basil = ((app.core.ListItem) list.getShoppingList().getItems().get(0)).getIdentifier();
        // The add-photo sheet is a stand-in here: the photo is cached and set on the item as a picked photo is.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(
                app.sync.UserDataManager.instance.cacheManager.getPhotoFile("basil-photo"))) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        app.core.TagSearchHelper.runInTransaction(true, new app.sync2.ListItemUpdateTask(basil, "basil-photo", new runtime.ResultHolder(), 4));
        ShadowLooper.idleMainLooper();

        row((RecyclerView) list.binding.recyclerOrRecentButton, "Basil").findViewById(R.id.accessory_button).performClick();
        BaseNavigationActivity details = (BaseNavigationActivity) started(main);
        row(shown(details, RecyclerView.class), "Basil").findViewById(R.id.item_photo_image_view).performClick();
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        Activity viewer = Robolectric.buildActivity(com.lorribex.anylist.ui.FullScreenImageActivity.class, request.intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(((ImageView) viewer.findViewById(R.id.image_view)).getDrawable());
        find(viewer.getWindow().getDecorView(), TextView.class, "Remove").performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(viewer.isFinishing());
        details.getActivityResultRegistry().dispatchResult(request.requestCode, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertNull(((app.core.ListItem) app.core.IngredientItemFactory.INSTANCE.getById(basil)).getPhotoId());
        // The details show the add-photo button again in place of the photo.
        assertTrue(row(shown(details, RecyclerView.class), "Basil").findViewById(R.id.add_photo_button).isShown());
    }

    /** Gives the field the focus and types the text into it. */
    private static void typeInto(TextView field, String text) {
        field.requestFocus();
        ShadowLooper.idleMainLooper();
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }
}
