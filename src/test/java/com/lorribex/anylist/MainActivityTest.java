package com.lorribex.anylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.recipe.ui.RecipeCollectionsFragment;
import app.recipe.ui.RecipeRestorationFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorribex.anylist.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
}
