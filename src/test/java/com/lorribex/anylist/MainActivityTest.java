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
}
