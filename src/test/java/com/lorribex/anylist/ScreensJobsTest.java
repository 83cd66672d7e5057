/*
 * Robolectric tests that drive the app's screens as a user would, then check stored settings,
 * started intents and what the views show. Each test signs a user up (or out), builds a
 * MainActivity and clicks through tabs, rows, menus and dialogs. Robolectric only records the
 * intents that clicks start, so started and startedForResult build the next BaseNavigationActivity
 * from the recorded intent, and results go back through receiveResult or the activity result
 * registry. Views are found by find, a depth-first walk for shown views of a type, optionally with
 * exact text. The main looper is idled after each step so posted work runs, and work on other
 * threads is awaited through TestUser.waitFor.
 */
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

    /**
     * With nobody signed in, MainActivity hands off to FirstLaunchActivity and finishes. The
     * pager's forward button is hidden on its first and last pages and shown in between; back
     * walks one page down.
     */
    @Test
    public void firstLaunchPagesForwardAndBack() {
        // Nobody is signed in: a user left by an earlier test signs out as the app does.
        SignOutHelper.signOut(false, new Callback() {
            // The callback ignores its argument and returns null; the test does not wait on it but
            // idles the main looper below instead.
            @Override
            public Object invoke(Object done) {
                return null;
            }
        });
        // Runs the work the sign-out posted, so MainActivity finds no user when it is set up.
        ShadowLooper.idleMainLooper();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity removes and returns the intent MainActivity recorded while it was
        // set up; Robolectric does not start it, so the next step builds FirstLaunchActivity from
        // that same intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstLaunchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        FirstLaunchActivity first = Robolectric.buildActivity(FirstLaunchActivity.class, next).setup().get();
        ViewPager pager = first.findViewById(R.id.first_launch_pager);
        View back = first.findViewById(R.id.first_launch_previous_button);
        View forward = first.findViewById(R.id.first_launch_next_button);
        // On page 0 the forward button is gone, so Learn More is the only way forward.
        assertEquals(View.GONE, forward.getVisibility());
        first.findViewById(R.id.learn_more_button).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, forward.getVisibility());
        forward.performClick();
        forward.performClick();
        // Learn More took the pager from 0 to 1 and two forward clicks from 1 to 3; forward hides
        // again there, so 3 is the last page.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, forward.getVisibility());
        back.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, forward.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
    }

    /**
     * The Settings list shows the signed-up email and the Upgrade row. Choosing Double Tap on the
     * gesture screen stores its key in Accounts, and the portrait lock switch stores true in
     * UserDefaults.
     */
    @Test
    public void settingsRowsOpenTheirScreensAndStoreTheChange() throws Exception {
        TestUser.signUp("settings@example.com");
        MainActivity main = openTab(R.id.navigation_settings);
        RecyclerView settings = shown(main, RecyclerView.class);
        assertNotNull(row(settings, "settings@example.com"));
        assertNotNull(row(settings, main.getString(R.string.upgrade_account_settings_title)));

        row(settings, main.getString(R.string.cross_off_gesture_setting_title)).performClick();
        // started pops the intent the row click recorded and builds its screen; shown then returns
        // the first shown RecyclerView in that screen's window.
        RecyclerView gestures = shown(started(main), RecyclerView.class);
        row(gestures, main.getString(R.string.double_tap)).performClick();
        // Runs the posted work of the choice so the stored value and the Settings list are updated
        // before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals("ALCrossOffGestureDoubleTap", Accounts.getCrossOffGesture());
        // row lays the same Settings list out again, so its rows are bound anew and now show the
        // chosen gesture without reopening the tab.
        assertNotNull(row(settings, main.getString(R.string.double_tap)));

        row(settings, main.getString(R.string.portrait_orientation_lock_setting_title)).performClick();
        // The first shown CompoundButton on the lock screen is its switch; one click turns it on.
        shown(started(main), CompoundButton.class).performClick();
        assertTrue(UserDefaults.INSTANCE.getBoolean("ALPortraitOrientationLockEnabledKey"));
    }

    @Test
    public void accountScreenSignsOutToTheFirstLaunchScreen() throws Exception {
        TestUser.signUp("signout@example.com");
        MainActivity main = openTab(R.id.navigation_settings);
        // The row holding the email opens the account screen.
        row(shown(main, RecyclerView.class), "signout@example.com").performClick();
        Activity account = started(main);
        RecyclerView rows = shown(account, RecyclerView.class);
        // The rows show once the account info has come from the server.
        TestUser.waitFor(() -> row(rows, "signout@example.com") != null);
        // The wait's result is not asserted; this line asserts that the row is there.
        assertNotNull(row(rows, "signout@example.com"));
        row(rows, main.getString(R.string.sign_out_button_title)).performClick();
        // Idling lets the Sign Out click build its dialog, so getLatestDialog returns it and its
        // positive button confirms.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The app tells the server first and signs out on its answer.
        TestUser.waitFor(() -> CurrentUser.currentUser == null);
        assertNull(CurrentUser.currentUser);
        // The first launch intent is recorded on the account screen, the one that signed out, not
        // on main.
        assertEquals(FirstLaunchActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradeTabShowsNoProductsAndTheUserStaysUnpaid() throws Exception {
        TestUser.signUp("upgrade@example.com");
        MainActivity main = openTab(R.id.navigation_upgrade);
        WebView page = shown(main, WebView.class);
        ShadowWebView web = shadowOf(page);
        // The loaded markup contains the function the app's reply calls, which shows it is the
        // purchase page.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("updatePurchaseButtons"));
        // The page has loaded and asks for its buttons, as its script does.
        web.getWebViewClient().onPageFinished(page, web.getLastLoadDataWithBaseURL().baseUrl);
        post(web, "update-purchase-buttons");
        String buttons = web.getLastEvaluatedJavascript();
        // The reply is checked as text: button state 0 and the one-year price string taken from
        // the app's own resources.
        assertTrue(buttons, buttons.contains("buttonState: 0"));
        assertTrue(buttons, buttons.contains("individualButtonPriceString: '" + main.getString(R.string.purchase_screen_one_year) + "'"));

        post(web, "purchase-individual-subscription");
        // Asking to buy starts no activity, and the user is still not premium afterwards.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(CurrentUser.isPremiumUser());
    }

    @Test
    public void appearanceSettingTurnsTheAppDark() throws Exception {
        TestUser.signUp("appearance@example.com");
        MainActivity main = openTab(R.id.navigation_settings);
        row(shown(main, RecyclerView.class), main.getString(R.string.app_night_mode_setting_title)).performClick();
        Activity screen = started(main);
        // Only main and the new screen stay registered with AppCompat before the mode changes, so
        // the recreation it triggers touches just these two.
        forgetActivitiesBut(main, screen);
        RecyclerView modes = shown(screen, RecyclerView.class);
        row(modes, main.getString(R.string.app_night_mode_setting_value_dark)).performClick();
        ShadowLooper.idleMainLooper();
        // Both the stored value and AppCompat's default must be MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, UserDefaults.INSTANCE.getInt(0, "ALAppNightModeSettingKey"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // A fresh MainActivity is built after the change; masking uiMode with UI_MODE_NIGHT_MASK
        // leaves just the night bits to compare.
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
        // With a null text, find accepts any shown ImageView inside the pager.
        assertNotNull(find(pages, ImageView.class, null));
        assertTrue(UserDefaults.INSTANCE.getBoolean("ALDidViewWhatsNewAppVersion_v3.0"));
    }

    /**
     * AppCompat recreates every activity it knows when the night mode changes; the ones that
     * earlier tests left (never destroyed, kept by the event bus) are no longer shown: it forgets them.
     */
    private static void forgetActivitiesBut(Activity... shown) throws Exception {
        // sActivityDelegates is a private static set of weak references to delegates, reached by
        // reflection; each given activity must be an AppCompatActivity or the cast throws.
        Field field = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        field.setAccessible(true);
        List<AppCompatDelegate> kept = new ArrayList<>();
        for (Activity activity : shown) {
            kept.add(((AppCompatActivity) activity).getDelegate());
        }
        ((Set<WeakReference<AppCompatDelegate>>) field.get(null)).removeIf(ref -> !kept.contains(ref.get()));
    }

    /**
     * Builds a new MainActivity on each call and selects the tab by its menu id; idling runs the
     * tab's fragment transaction before the caller looks for its views.
     */
    private static MainActivity openTab(int tabId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(tabId);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The screen that the last click started (a fragment in a navigation screen). */
    private static Activity started(Activity from) {
        // The intent must target BaseNavigationActivity; if the click recorded no start,
        // getNextStartedActivity returns null and this line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(BaseNavigationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BaseNavigationActivity.class, intent).setup().get();
    }

    private static void post(ShadowWebView web, String message) throws Exception {
        // The object registered under "messageHandler" is only known as Object, so its
        // postMessage(String, String) is looked up by reflection; the second argument is always
        // the empty JSON object "{}".
        Object handler = web.getJavascriptInterface("messageHandler");
        handler.getClass().getMethod("postMessage", String.class, String.class).invoke(handler, message, "{}");
        ShadowLooper.idleMainLooper();
    }

    private static <T extends View> T shown(Activity activity, Class<T> type) {
        // Searching from the decor view covers the whole window; the first shown match in
        // depth-first order is returned.
        return find(activity.getWindow().getDecorView(), type, null);
    }

    /** The shown list's row that holds the text. */
    private static View row(RecyclerView list, String text) {
        // Measuring and laying out at 1080 by 5000 pixels makes the RecyclerView create and bind
        // rows without a real screen; a row below that height is not a child and is not found,
        // giving null.
        list.measure(1080, 5000);
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The direct child is returned, not the matching TextView inside it, so callers can
            // click the row or find its buttons by id.
            if (find(list.getChildAt(i), TextView.class, text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The view itself is tested before its children, so an outer match wins. A text needs a
     * TextView type, since the view is cast to read it, and must equal the view's text exactly;
     * isShown also needs every ancestor visible. Returns null when nothing below the view matches.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && view.isShown()
                && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        // The instanceof test is part of the loop condition, so a view with no children skips the
        // loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---- an item's Add Photo (it also opens the photo full screen) ----

    @Test
    public void itemsAddPhotoPutsAChosenPhotoOnItAndItsBarcodesProductPhoto() throws Exception {
        TestUser.signUp("photos-1@example.com", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestUser.awaitPaid();
        app.ui.NavigationFragment lists = ((app.ui.lists.ListContainerFragment) main.getSupportFragmentManager()
                .findFragmentByTag("lists_fragment")).getMasterNavigationFragment();
        lists.getToolbar().getMenu().performIdentifierAction(R.id.create_list, 0);
        // peek leaves the intent in place, so started below can still pop it; the peeked intent is
        // the request main receives the editor's result for.
        Intent newList = shadowOf(main).peekNextStartedActivity();
        BaseNavigationActivity editor = (BaseNavigationActivity) started(main);
        android.widget.EditText name = find(editor.getWindow().getDecorView(), android.widget.EditText.class, null);
        typeInto(name, "Herbs");
        // Makes the editor's getCurrentFocus return the name field when Save runs.
        shadowOf(editor).setCurrentFocus(name);
        editor.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        ShadowLooper.idleMainLooper();
        // Hands the editor's result code and intent to main as the answer to the New List request,
        // as Android does when an activity finishes.
        shadowOf(main).receiveResult(newList, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Advances the main looper by 500 ms so delayed work posted for the new list runs too.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The new list is the fragment at position 1 of the navigation fragment's stack.
        app.ui.lists.ShoppingListFragment list = (app.ui.lists.ShoppingListFragment) lists.fragmentStack.get(1);
        typeInto(list.getAddItemField(), "Basil");
        // The Done action adds the typed item; it becomes item 0 of the list.
        list.getAddItemField().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        // The identifier is kept so the item can be read from IngredientItemFactory after each
        // later step.
        String basil = ((app.core.ListItem) list.getShoppingList().getItems().get(0)).getIdentifier();
        RecyclerView listRows = (RecyclerView) list.binding.recyclerOrRecentButton;
        // The row's accessory button opens the item's details screen.
        row(listRows, "Basil").findViewById(R.id.accessory_button).performClick();
        BaseNavigationActivity details = (BaseNavigationActivity) started(main);

        // Add Photo shows the choices; Choose Photo asks a gallery for an image, which answers with the one picked.
        row(shown(details, RecyclerView.class), "Basil").findViewById(R.id.add_photo_button).performClick();
        ShadowLooper.idleMainLooper();
        // Without a barcode there are three choices; after the barcode is saved a fourth, Product
        // Photo, is offered.
        assertEquals(List.of("Take Photo", "Choose Photo", "Search the Web"), choices());
        choose("Choose Photo");
        // The request code is what the registry needs to route the gallery's answer below.
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // A 40 by 30 PNG is written to a temporary file, and its file Uri is the answer the
        // gallery gives.
        java.io.File picked = java.io.File.createTempFile("basil", ".png");
        java.nio.file.Files.write(picked.toPath(), png());
        details.getActivityResultRegistry().dispatchResult(gallery.requestCode, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picked)));
        ShadowLooper.idleMainLooper();
        // The photo id is kept to compare with the one the product photo brings back at the end.
        String photo = item(basil).getPhotoId();
        assertNotNull(photo);
        // The picture must reach both the details row and the row in the list.
        assertTrue(showsPicture(shown(details, RecyclerView.class), "Basil", R.id.item_photo_image_view));
        assertTrue(showsPicture(listRows, "Basil", R.id.item_image_view));

        // A barcode for the item: the server keeps its product, with the photo.
        row(shown(details, RecyclerView.class), "Barcode").performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult upcRequest = shadowOf(details).getNextStartedActivityForResult();
        // The barcode screen is built from the intent of the request the Barcode row made.
        BaseNavigationActivity upc = Robolectric.buildActivity(BaseNavigationActivity.class, upcRequest.intent).setup().get();
        ShadowLooper.idleMainLooper();
        android.widget.EditText code = find(upc.getWindow().getDecorView(), android.widget.EditText.class, null);
        typeInto(code, "0003400000341");
        shadowOf(upc).setCurrentFocus(code);
        upc.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        ShadowLooper.idleMainLooper();
        // The barcode screen's result goes back under its own request code.
        details.getActivityResultRegistry().dispatchResult(upcRequest.requestCode, shadowOf(upc).getResultCode(), shadowOf(upc).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("0003400000341", item(basil).getProductUpc());
        // Waits until countRows with no filter returns 0, meaning no queued sync operation is
        // left.
        assertTrue(TestUser.waitFor(() -> app.core.SyncOperationTable.instance.countRows(null, null) == 0));

        // Tapping the photo opens it full screen, where Remove Photo takes it off.
        row(shown(details, RecyclerView.class), "Basil").findViewById(R.id.item_photo_image_view).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the photo requests the full-screen viewer for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        Activity viewer = Robolectric.buildActivity(com.lorribex.anylist.ui.FullScreenImageActivity.class, request.intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(((ImageView) viewer.findViewById(R.id.image_view)).getDrawable());
        find(viewer.getWindow().getDecorView(), TextView.class, "Remove").performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(viewer.isFinishing());
        // The viewer's result, after it finishes, tells the details screen that the photo was
        // removed.
        details.getActivityResultRegistry().dispatchResult(request.requestCode, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertNull(item(basil).getPhotoId());
        // With no photo, the row shows the Add Photo button again.
        assertTrue(row(shown(details, RecyclerView.class), "Basil").findViewById(R.id.add_photo_button).isShown());

        // With its barcode, the item's choices offer the product's photo, which the lookup puts back on it.
        row(shown(details, RecyclerView.class), "Basil").findViewById(R.id.add_photo_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Take Photo", "Choose Photo", "Search the Web", "Product Photo"), choices());
        choose("Product Photo");
        // The product photo's id must equal the id of the photo removed earlier, not a new one.
        assertTrue(TestUser.waitFor(() -> photo.equals(item(basil).getPhotoId())));
        assertTrue(showsPicture(shown(details, RecyclerView.class), "Basil", R.id.item_photo_image_view));
    }

    /** Whether the row with the text comes to show a picture in its image view (the picture is loaded on other threads). */
    private static boolean showsPicture(RecyclerView rows, String text, int imageViewId) throws InterruptedException {
        // Each check calls row again, which lays the list out and rebinds it, so a picture loaded
        // since the last check can show.
        return TestUser.waitFor(() -> {
            ImageView image = row(rows, text).findViewById(imageViewId);
            return image.isShown() && image.getDrawable() != null;
        });
    }

    /** The list item as the app keeps it. */
    private static app.core.ListItem item(String id) {
        return (app.core.ListItem) app.core.IngredientItemFactory.INSTANCE.getById(id);
    }

    /** A small picture, as a PNG file holds it. */
    private static byte[] png() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // A 40 by 30 ARGB_8888 bitmap compressed to PNG; PNG is lossless, so the quality 100 does
        // not change it, and the recipe test checks these same sizes.
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The choices of the list dialog shown last. */
    private static List<String> choices() {
        // Labels come from String.valueOf of each adapter item, in the order the dialog lists
        // them.
        android.widget.ListAdapter choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < choices.getCount(); i++) {
            labels.add(String.valueOf(choices.getItem(i)));
        }
        return labels;
    }

    /** Taps the choice with this label in the list dialog shown last. */
    private static void choose(String label) {
        android.widget.ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The label's shown TextView is mapped to its adapter position, and performItemClick with
        // that position and item id fires the dialog's item listener.
        View choice = find(choices, TextView.class, label);
        int position = choices.getPositionForView(choice);
        choices.performItemClick(choice, position, choices.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    /** Gives the field the focus and types the text into it. */
    private static void typeInto(TextView field, String text) {
        // Focus comes before the text, with the looper idled after each, so work posted by the
        // focus change and by the text change runs in that order.
        field.requestFocus();
        ShadowLooper.idleMainLooper();
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }

    // ---- a photo from Search the Web ----

    @Test
    public void aPictureFoundOnTheWebGoesOnTheRecipe() throws Exception {
        standin.ImageSearch.publish("apple pie", png());
        TestUser.signUp("photos-2@example.com", true);
        MainActivity main = openTab(R.id.navigation_recipes);
        TestUser.awaitPaid();
        app.ui.NavigationFragment recipes = ((app.recipe.ui.RecipeRestorationFragment) main.getSupportFragmentManager()
                .findFragmentByTag("recipes_fragment")).getMasterNavigationFragment();
        recipes.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // The recipe editor is built from the request intent that main recorded.
        BaseNavigationActivity editor = Robolectric.buildActivity(BaseNavigationActivity.class, opened.intent).setup().get();
        ShadowLooper.idleMainLooper();
        android.widget.EditText name = find(editor.getWindow().getDecorView(), android.widget.EditText.class, null);
        typeInto(name, "Grandma's Dessert");
        shadowOf(editor).setCurrentFocus(name);

        // The photo row's Search the Web: the search "apple" finds the published picture.
        row(shown(editor, RecyclerView.class), "Photo").performClick();
        ShadowLooper.idleMainLooper();
        choose("Search the Web");
        org.robolectric.shadows.ShadowActivity.IntentForResult searchRequest = shadowOf(editor).getNextStartedActivityForResult();
        BaseNavigationActivity search = Robolectric.buildActivity(BaseNavigationActivity.class, searchRequest.intent).setup().get();
        ShadowLooper.idleMainLooper();
        widgets.SearchBar query = find(search.getWindow().getDecorView(), widgets.SearchBar.class, null);
        typeInto(query, "apple");
        // The search action of the search bar runs the query.
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        android.widget.GridView found = search.findViewById(R.id.image_search_results);
        assertTrue(TestUser.waitFor(() -> found.getAdapter().getCount() == 1));

        // Picking it: the picture is downloaded and put on the recipe, which keeps it when saved.
        found.measure(1080, 1920);
        found.layout(0, 0, 1080, 1920);
        found.performItemClick(found.getChildAt(0), 0, found.getItemIdAtPosition(0));
        ShadowLooper.idleMainLooper();
        assertTrue(search.isFinishing());
        // The search screen's result, naming the picked picture, goes back to the editor under its
        // request code.
        editor.getActivityResultRegistry().dispatchResult(searchRequest.requestCode, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The recipe editor is the fragment at position 0 of the editor's stack.
        app.recipe.ui.RecipeEditFragment recipeEditor = (app.recipe.ui.RecipeEditFragment) editor.navigationFragment.fragmentStack.get(0);
        // Waits until the editor reports a photo, which comes after the picture's download.
        assertTrue(TestUser.waitFor(recipeEditor::isPhotoEnabled));
        // Sets the shadow's current focus to whichever view holds focus now, so Save finds it
        // through getCurrentFocus.
        shadowOf(editor).setCurrentFocus(editor.getWindow().getDecorView().findFocus());
        editor.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        ShadowLooper.idleMainLooper();
        // The saved recipe's id comes back in the result intent under this key.
        String id = shadowOf(editor).getResultIntent().getStringExtra("com.lorribex.anylist.recipe_id");
        String photo = ((app.core.Recipe) app.core.RecipeStore.INSTANCE.getById(id)).getPhotoId();
        assertNotNull(photo);
        android.graphics.Bitmap kept = android.graphics.BitmapFactory.decodeFile(
                app.sync.UserDataManager.instance.cacheManager.getPhotoFile(photo).getPath());
        // The decoded photo is 40 by 30, the size png() made, so the downloaded picture was kept
        // whole.
        assertEquals(40, kept.getWidth());
        assertEquals(30, kept.getHeight());
    }

    // ---- the icon picker's and the meal plan notes' searches ----

    /** The recipe icon picker (New Recipe, Photo, Choose Icon): its Search, "circle", shows the three circles only. */
    @Test
    public void theIconPickersSearchShowsOnlyTheMatchingIcons() throws Exception {
        TestUser.signUp("search-icons@example.com");
        MainActivity main = openTab(R.id.navigation_recipes);
        ((app.recipe.ui.RecipeRestorationFragment) main.getSupportFragmentManager().findFragmentByTag("recipes_fragment"))
                .getMasterNavigationFragment().getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        // The editor is started for a result, so startedForResult reads the request rather than a
        // plain start.
        Activity editor = startedForResult(main);
        row(shown(editor, RecyclerView.class), "Photo").performClick();
        ShadowLooper.idleMainLooper();
        choose("Choose Icon");
        Activity icons = startedForResult(editor);
        RecyclerView grid = shown(icons, RecyclerView.class);
        // Before searching, the grid laid out at 1080 by 5000 pixels shows 16 icons.
        assertEquals(16, iconsShown(grid));

        search(icons, "circle");
        assertTrue(TestUser.waitFor(() -> iconsShown(grid) == 3));
    }

    /** Two notes on the meal plan; the add screen's Notes: its Search, "pizza", shows the pizza note only. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h1000dp")
    public void theMealPlanNotesSearchShowsOnlyTheMatchingNotes() throws Exception {
        // The screen size comes from the qualifiers on this test. Two notes are added through the
        // add screen's Create Note, then the Notes view of a new add screen is searched.
        TestUser.signUp("search-notes@example.com", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestUser.awaitPaid();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_meal_plan);
        ShadowLooper.idleMainLooper();
        for (String title : new String[] {"Pizza night", "Taco Tuesday"}) {
            main.findViewById(R.id.meal_plan_calendar_add_entry_button).performClick();
            Activity addEntries = startedForResult(main);
            tap(find(addEntries.getWindow().getDecorView(), TextView.class, "Create Note"));
            // peek leaves the request in place for startedForResult to pop; its request code
            // routes the note's result back below.
            org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(addEntries).peekNextStartedActivityForResult();
            Activity note = startedForResult(addEntries);
            ViewGroup rows = note.findViewById(R.id.recycler_view);
            // The note screen's first row holds the title field.
            TextView field = rows.getChildAt(0).findViewById(R.id.edit_text_field);
            field.requestFocus();
            shadowOf(note).setCurrentFocus(field);
            field.setText(title);
            rows.getChildAt(1).findViewById(R.id.edit_text_field).requestFocus();
            tap(find(note.getWindow().getDecorView(), TextView.class, "Add to Calendar"));
            ((androidx.activity.ComponentActivity) addEntries).getActivityResultRegistry().dispatchResult(request.requestCode,
                    shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
            ShadowLooper.idleMainLooper();
        }
        main.findViewById(R.id.meal_plan_calendar_add_entry_button).performClick();
        Activity addEntries = startedForResult(main);
        // Tapping Notes shows the saved notes, so Taco Tuesday is visible before the search.
        tap(find(addEntries.getWindow().getDecorView(), TextView.class, "Notes"));
        assertNotNull(find(addEntries.getWindow().getDecorView(), TextView.class, "Taco Tuesday"));

        search(addEntries, "pizza");
        // Waits until the search hides Taco Tuesday; Pizza night must still be shown after it.
        assertTrue(TestUser.waitFor(() -> find(addEntries.getWindow().getDecorView(), TextView.class, "Taco Tuesday") == null));
        assertNotNull(find(addEntries.getWindow().getDecorView(), TextView.class, "Pizza night"));
    }

    /** Taps the view, or the row or button around it that takes the tap. */
    private static void tap(View view) {
        // Climbs parents until a view has a click listener or is a row directly inside a
        // RecyclerView, then clicks it; a view that already has a listener is clicked itself.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen that the last tap started for a result. */
    private static Activity startedForResult(Activity from) {
        // Idling first lets the tap's posted start be recorded before it is read; idling after
        // setup runs the new screen's posted work.
        ShadowLooper.idleMainLooper();
        Activity screen = Robolectric.buildActivity(BaseNavigationActivity.class,
                shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Taps the shown toolbar's Search item, then types the word into the search field that opens. */
    private static void search(Activity screen, String word) {
        // Every shown Toolbar in the window is scanned for an item titled "Search"; if several
        // match, the last one met in depth-first order is used, and with none the assert fails.
        android.view.Menu menu = null;
        int search = 0;
        for (View view : all(screen.getWindow().getDecorView())) {
            android.view.Menu items = view instanceof androidx.appcompat.widget.Toolbar && view.isShown()
                    ? ((androidx.appcompat.widget.Toolbar) view).getMenu() : null;
            for (int i = 0; items != null && i < items.size(); i++) {
                if ("Search".contentEquals(items.getItem(i).getTitle())) {
                    menu = items;
                    search = items.getItem(i).getItemId();
                }
            }
        }
        assertNotNull("no Search in the toolbar", menu);
        menu.performIdentifierAction(search, 0);
        ShadowLooper.idleMainLooper();
        typeInto(find(screen.getWindow().getDecorView(), widgets.SearchBar.class, null), word);
    }

    private static List<View> all(View view) {
        // Returns the view and all its descendants in pre-order, the view first, each parent
        // before its children.
        List<View> views = new ArrayList<>(List.of(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(all(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    /** The number of icons the icon picker's grid shows. */
    private static int iconsShown(RecyclerView grid) {
        // Lays the grid out at 1080 by 5000 pixels so its icons are created, then counts shown
        // views with the icon image id.
        grid.measure(1080, 5000);
        grid.layout(0, 0, 1080, 5000);
        int shown = 0;
        for (View view : all(grid)) {
            shown += view.getId() == R.id.icon_set_icon_image_view && view.isShown() ? 1 : 0;
        }
        return shown;
    }

    // ---- Portrait Lock on the screens already open ----

    /** Settings, Portrait Lock, its switch on: that screen and, after Back, the main screen ask for portrait; switched off, both ask for none. */
    @Test
    public void portraitLockReachesTheOpenScreenAndTheMainScreen() throws Exception {
        // The loop runs twice: the first click turns the lock on and expects PORTRAIT, the second
        // turns it off and expects UNSPECIFIED. Main is paused and stopped while the lock screen
        // is in front and brought back after Back.
        TestUser.signUp("portrait-lock@example.com");
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_settings);
        ShadowLooper.idleMainLooper();
        for (int orientation : new int[] {android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED}) {
            row(shown(main, RecyclerView.class), main.getString(R.string.portrait_orientation_lock_setting_title)).performClick();
            // Moves main to stopped, as it would be behind the lock screen it just started.
            controller.pause().stop();
            Activity screen = started(main);
            CompoundButton lock = shown(screen, CompoundButton.class);
            // A width above 0 shows the switch was laid out.
            assertTrue(lock.getWidth() > 0);
            lock.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(orientation, screen.getRequestedOrientation());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            // Restarting and resuming main brings it back to the front, as after Back; its
            // requested orientation must then match the switch.
            controller.restart().resume();
            assertEquals(orientation, main.getRequestedOrientation());
        }
    }
}
