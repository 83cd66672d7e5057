package com.lorribex.anylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    // ---- issue 29 jobs 1, 4, 5: system Back, a refused session, a finished purchase ----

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
}
