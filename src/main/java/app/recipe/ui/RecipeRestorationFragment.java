/*
 * Hosts the recipe screens in a master/detail layout and saves and restores which collection and
 * recipe were last shown. onStarted and onCompleted write the current collection id, collection
 * type name and recipe id into UserDefaults under fixed keys as child screens appear and finish.
 * onViewCreated reads those keys back to rebuild the master stack on a fresh start, or moves the
 * recipe between panes when isSinglePane differs from wasSinglePane. showRecipe, pushRecipeList,
 * pushRecipeCollection and pushSearchResults push the screens. Every view creation points the
 * children's host and listener fields back at this fragment.
 */
package app.recipe.ui;

import android.os.Bundle;
import android.view.View;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.BaseTable;
import app.core.PreferenceStore;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.RecipeStore;
import app.core.UserDefaults;
import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import app.list.display.RecipeCollectionType;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.NoSelectionFragment;
import app.ui.ScreenCallbacks;
import app.ui.MasterDetailFragment;

public final class RecipeRestorationFragment extends MasterDetailFragment implements ScreenCallbacks {

    /** Pops the first recipe detail screen and everything above it (split mode only). */
    public static void popBackToRecipe(RecipeRestorationFragment recipeRestorationFragment) {
        // The whole body runs only when isSinglePane is true; otherwise nothing is popped.
        if (recipeRestorationFragment.isSinglePane) {
            NavigationFragment navigation = recipeRestorationFragment.getMasterNavigationFragment();
            ArrayList stack = navigation.fragmentStack;
            int size = stack.size();
            int index = 0;
            int position = 0;
            // The loop leaves index at the position of the first RecipeDetailFragment, counting
            // from the start of fragmentStack, or at -1 when the stack holds none.
            while (true) {
                if (position >= size) {
                    index = -1;
                    break;
                }
                Object item = stack.get(position);
                position++;
                if (item instanceof RecipeDetailFragment) {
                    break;
                }
                index++;
            }
            // Pops once for each entry from that position to the end, so the first detail screen
            // and everything after it go; e.g. a stack of four with the first detail at position 2
            // gets two pops. stackSize is read once before popping, so the count does not shrink
            // as the stack does.
            if (index > -1) {
                int stackSize = stack.size();
                for (; index < stackSize; index++) {
                    navigation.popFragment(false);
                }
            }
        }
    }

    /**
     * Saves restoration state when a child screen completes. setString takes the value first and
     * the key second, and null is written for keys that should no longer hold a value.
     */
    @Override
    public final void onCompleted(BaseFragment fragment) {
        if (fragment instanceof RecipeDetailFragment) {
            String recipeId = ((RecipeDetailFragment) fragment).getRecipeId();
            UserDefaults.INSTANCE.setString(recipeId, "ALRestorationRecipeID");
            return;
        }
        if (fragment instanceof RecipeCollectionFragment) {
            PreferenceStore store = UserDefaults.INSTANCE;
            store.setString(((RecipeCollectionFragment) fragment).getCollectionId(), "ALRestorationRecipeCollectionID");
            store.setString(((RecipeCollectionFragment) fragment).getCollectionType().name(), "ALRestorationRecipeCollectionType");
        }
        else if (fragment instanceof BaseRecipeCollectionsFragment) {
            PreferenceStore store = UserDefaults.INSTANCE;
            // onViewCreated compares against the fixed id written here to decide on pushRecipeList
            // instead of a collection, and that path needs no type, so the type key is nulled.
            store.setString("df1dd4ad7290497bbfc0d548b8ee5669", "ALRestorationRecipeCollectionID");
            store.setString(null, "ALRestorationRecipeCollectionType");
        }
        else if (fragment instanceof SearchRecipesFragment) {
            PreferenceStore store = UserDefaults.INSTANCE;
            // The search marker string is stored under the collection-id key; onViewCreated checks
            // for it and calls pushSearchResults, which reads its query from a separate key.
            store.setString("ALRecipeSearchRestorationCollectionID", "ALRestorationRecipeCollectionID");
            store.setString(null, "ALRestorationRecipeCollectionType");
        }
    }

    /**
     * Records state as child screens appear. In single-pane mode, a collection, search or
     * collections-root screen coming up clears the saved recipe id. In split mode the recipe stays
     * in the detail pane and keeps its id.
     */
    @Override
    public final void onStarted(BaseFragment fragment) {
        if ((fragment instanceof RecipeCollectionFragment) || (fragment instanceof SearchRecipesFragment)) {
            if (this.isSinglePane) {
                UserDefaults.INSTANCE.setString(null, "ALRestorationRecipeID");
            }
            return;
        }
        if (fragment instanceof RecipeDetailFragment) {
            String recipeId = ((RecipeDetailFragment) fragment).getRecipeId();
            UserDefaults.INSTANCE.setString(recipeId, "ALRestorationRecipeID");
            return;
        }
        if (fragment instanceof RecipeCollectionsFragment) {
            if (this.isSinglePane) {
                UserDefaults.INSTANCE.setString(null, "ALRestorationRecipeID");
            }
            // Returning to the collections root also forgets the collection, so the next fresh
            // start restores no collection.
            PreferenceStore store = UserDefaults.INSTANCE;
            store.setString(null, "ALRestorationRecipeCollectionID");
            store.setString(null, "ALRestorationRecipeCollectionType");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Recipe recipe;
        String recipeId;
        boolean isSearchRestoration;
        String collectionId;
        RecipeCollectionModel foundCollection;
        RecipeCollectionType foundCollectionType;
        RecipeCollectionType collectionType;
        super.onViewCreated(view, savedInstanceState);

        // An empty master stack means a fresh start: the collections root is installed and the
        // rest is rebuilt from the saved keys. A non-empty stack takes the else branch instead.
        if (getMasterNavigationFragment().fragmentStack.isEmpty()) {
            RecipeCollectionsFragment featureFragment = new RecipeCollectionsFragment();
            getMasterNavigationFragment().setRootFragment(featureFragment);

            // Restore the UI state from app settings
            PreferenceStore store = UserDefaults.INSTANCE;
            collectionId = store.getString("ALRestorationRecipeCollectionID");
            collectionType = RecipeCollectionType.AllRecipes;
            foundCollection = null;
            foundCollectionType = null;
            isSearchRestoration = false;
            // With no saved collection id, collectionId and the type both stay null, so no
            // collection screen is pushed.
            if (collectionId != null) {
                if (collectionId.equals("ALRecipeSearchRestorationCollectionID")) {
                    isSearchRestoration = true;
                }
                else if (!collectionId.equals("df1dd4ad7290497bbfc0d548b8ee5669")) {
                    String restorationCollectionType = store.getString("ALRestorationRecipeCollectionType");
                    if (restorationCollectionType != null) {
                        // The stored value is a name() string saved by onCompleted; valueOf throws
                        // IllegalArgumentException for a name that is not a RecipeCollectionType
                        // constant.
                        foundCollectionType = RecipeCollectionType.valueOf(restorationCollectionType);
                    }
                    else {
                        // Without a stored type, the type is inferred: the all-recipes id maps to
                        // AllRecipes, an id present in RecipeCollectionStore to User, and anything
                        // else to null.
                        BaseTable collectionStore = RecipeCollectionStore.INSTANCE;
                        if (collectionId.equals(RecipeCollectionStore.getAllRecipesCollectionId())) {
                            foundCollectionType = RecipeCollectionType.AllRecipes;
                        }
                        else {
                            foundCollectionType = collectionStore.existsById(collectionId) ? RecipeCollectionType.User : null;
                        }
                    }
                    foundCollection = foundCollectionType != null
                            ? RecipeCollectionStore.INSTANCE.getCollection(collectionId, foundCollectionType) : null;
                    // A collection that can no longer be loaded is dropped entirely, so
                    // restoration shows no collection screen for it.
                    if (foundCollection == null) {
                        collectionId = null;
                        foundCollectionType = null;
                    }
                }
            }
            recipeId = store.getString("ALRestorationRecipeID");
            recipe = null;
            if (recipeId != null) {
                BaseTable recipeStore = RecipeStore.INSTANCE;
                recipe = (Recipe) recipeStore.getById(recipeId);
                // A restored recipe missing from the restored collection switches collectionId to
                // the all-recipes id, while collectionType keeps its AllRecipes default. For
                // example, a saved User collection X without recipe R restores the all-recipes
                // collection scrolled to R, then R itself. In every other case, including a saved
                // id whose recipe no longer exists, the found type is used.
                if (recipe != null && !isSearchRestoration && foundCollection != null && !foundCollection.getRecipeIds().contains(recipeId)) {
                    collectionId = RecipeCollectionStore.getAllRecipesCollectionId();
                }
                else {
                    collectionType = foundCollectionType;
                }
            }
            else {
                collectionType = foundCollectionType;
            }

            // Search restoration takes priority over any collection. Otherwise collectionId is
            // checked against the fixed id that onCompleted writes for
            // BaseRecipeCollectionsFragment, and a collection is pushed only when both its id and
            // its type are known.
            if (isSearchRestoration) {
                pushSearchResults();
            }
            else if (af.k_2.a(collectionId, "df1dd4ad7290497bbfc0d548b8ee5669")) {
                pushRecipeList(false);
            }
            else if (collectionId != null && collectionType != null) {
                // A RecipeSource collection is pushed on top of the recipe list, so the list sits
                // between it and the root.
                if (collectionType == RecipeCollectionType.RecipeSource) {
                    pushRecipeList(false);
                }
                pushRecipeCollection(collectionId, collectionType, recipe != null ? recipe.getId() : null, false);
            }
            // The recipe is shown after the master stack is built: in single-pane mode its detail
            // screen goes on top of the collection, in split mode it fills the detail pane.
            if (recipe != null) {
                showRecipe(recipe.getId(), false);
            }
        }
        else {
            // The view was recreated over an existing stack; work is done only when isSinglePane
            // differs from wasSinglePane.
            boolean splitMode = this.isSinglePane;
            if (splitMode != this.wasSinglePane) {
                if (splitMode) {
                    // Going from split to single pane, showRecipe pushes the saved recipe onto the
                    // master stack. Then, if the fragment ne.i.A returns for the master stack is a
                    // NoSelectionFragment, one entry is popped.
                    String restorationRecipeId = UserDefaults.INSTANCE.getString("ALRestorationRecipeID");
                    if (restorationRecipeId != null) {
                        showRecipe(restorationRecipeId, false);
                    }
                    Object lastFragment = ne.i.A(getMasterNavigationFragment().fragmentStack);
                    if (lastFragment instanceof NoSelectionFragment) {
                        getMasterNavigationFragment().popFragment(false);
                    }
                }
                else {
                    // Going from single to split pane, one detail or placeholder entry is popped
                    // from the master stack, then showRecipe fills the detail pane. With no saved
                    // id, showRecipe installs the placeholder and the master pane is expanded.
                    BaseFragment lastFragment = (BaseFragment) ne.i.A(getMasterNavigationFragment().fragmentStack);
                    if (lastFragment instanceof RecipeDetailFragment || lastFragment instanceof NoSelectionFragment) {
                        getMasterNavigationFragment().popFragment(false);
                    }
                    String restorationRecipeId = UserDefaults.INSTANCE.getString("ALRestorationRecipeID");
                    showRecipe(restorationRecipeId, false);
                    if (restorationRecipeId == null && this.masterCollapsed) {
                        setMasterCollapsed(false);
                    }
                }
            }
        }
        // In split mode an empty detail pane gets the no-selection placeholder, and a collapsed
        // master is expanded since nothing is shown beside it.
        if (!this.isSinglePane) {
            if (this.detailFragment.fragmentStack.isEmpty()) {
                NavigationFragment parentNav = this.detailFragment;
                String message = getString(R.string.no_recipe_selected_message);
                Bundle args = GroceryHelpers.bundleOf("com.lorribex.anylist.no_selection_message", message);
                NoSelectionFragment fragment = new NoSelectionFragment();
                fragment.setArguments(args);
                parentNav.setRootFragment(fragment);
                if (this.masterCollapsed) {
                    setMasterCollapsed(false);
                }
            }
        }
        // Host and listener references are plain fields rather than fragment arguments, so they
        // are assigned again on each view creation for every fragment in both stacks.
        getMasterNavigationFragment().listener = this;
        if (!this.isSinglePane) {
            this.detailFragment.listener = this;
        }
        // Master entries come first, then the detail pane's entries in split mode; each fragment
        // gets the field matching its type.
        List fragments = ne.i.Q(getMasterNavigationFragment().fragmentStack);
        if (!this.isSinglePane) {
            fragments.addAll(this.detailFragment.fragmentStack);
        }
        Iterator fragmentIter = fragments.iterator();
        while (fragmentIter.hasNext()) {
            BaseFragment next = (BaseFragment) fragmentIter.next();
            if (next instanceof RecipeCollectionsFragment) {
                ((RecipeCollectionsFragment) next).getAdapter().navigator = this;
            }
            else if (next instanceof RecipeCollectionFragment) {
                ((RecipeCollectionFragment) next).parentHost = this;
            }
            else if (next instanceof SearchRecipesFragment) {
                ((SearchRecipesFragment) next).recipesNavigator = this;
            }
            else if (next instanceof RecipeDetailFragment) {
                ((RecipeDetailFragment) next).mParentHost = this;
            }
            else if (next instanceof BaseRecipeCollectionsFragment) {
                ((BaseRecipeCollectionsFragment) next).listener = this;
            }
        }
    }

    /**
     * Screens above the root are removed first without animation, so the recipe list sits directly
     * on the collections root.
     */
    public final void pushRecipeList(boolean animated) {
        BaseRecipeCollectionsFragment fragment = new BaseRecipeCollectionsFragment();
        fragment.listener = this;
        NavigationFragment navFragment = getMasterNavigationFragment();
        if (navFragment.fragmentStack.size() > 1) {
            navFragment.popToRoot(false);
        }
        navFragment.pushFragment(fragment, animated);
    }

    /**
     * The type is passed as its name() string, the same form onCompleted saves and onViewCreated
     * parses with valueOf. initialVisibleRecipeId is set only for a non-null id.
     */
    public final void pushRecipeCollection(String collectionId, RecipeCollectionType recipeCollectionType, String initialRecipeId, boolean animated) {
        Bundle args = GroceryHelpers.bundleOf("com.lorribex.anylist.recipe_collection_id", collectionId);
        args.putString("com.lorribex.anylist.recipe_collection_type", recipeCollectionType.name());
        RecipeCollectionFragment featureFragment = new RecipeCollectionFragment();
        featureFragment.setArguments(args);
        featureFragment.parentHost = this;
        if (initialRecipeId != null) {
            featureFragment.initialVisibleRecipeId = initialRecipeId;
        }
        getMasterNavigationFragment().pushFragment(featureFragment, animated);
    }

    /**
     * A null or empty id clears the recipe. Single pane pops back below the first detail screen;
     * split pane shows the placeholder, clears the saved id and posts the Singleton signal on the
     * event bus. An id not present in RecipeStore does nothing at all.
     */
    public final void showRecipe(String recipeId, boolean animated) {
        Singleton signal = Singleton.INSTANCE;
        if (recipeId == null || recipeId.length() == 0) {
            if (this.isSinglePane) {
                popBackToRecipe(this);
            } else {
                NavigationFragment pn2 = this.detailFragment;
                String message = getString(R.string.no_recipe_selected_message);
                Bundle args = GroceryHelpers.bundleOf("com.lorribex.anylist.no_selection_message", message);
                NoSelectionFragment fragment = new NoSelectionFragment();
                fragment.setArguments(args);
                pn2.setRootFragment(fragment);
                UserDefaults.INSTANCE.setString(null, "ALRestorationRecipeID");
                EventBusHolder.bus.post(signal);
            }
        } else if (RecipeStore.INSTANCE.existsById(recipeId)) {
            Bundle extras = new Bundle();
            extras.putString("com.lorribex.anylist.recipe_id", recipeId);
            extras.putBoolean("com.lorribex.anylist.can_duplicate_recipe", true);
            RecipeDetailFragment fragment2 = new RecipeDetailFragment();
            fragment2.setArguments(extras);
            fragment2.mParentHost = this;
            // popBackToRecipe runs first, so after the push the master stack holds exactly one
            // detail screen.
            if (this.isSinglePane) {
                popBackToRecipe(this);
                getMasterNavigationFragment().pushFragment(fragment2, animated);
            } else {
                // Split pane replaces the detail pane's root, records the id for restoration and
                // posts the same signal as the empty case.
                NavigationFragment pn3 = this.detailFragment;
                pn3.setRootFragment(fragment2);
                UserDefaults.INSTANCE.setString(recipeId, "ALRestorationRecipeID");
                EventBusHolder.bus.post(signal);
            }
        }
    }

    /**
     * Reads the query saved under ALRecipesSearchQuery, clears everything above the root and
     * pushes the search screen without animation.
     */
    public final void pushSearchResults() {
        Bundle args = GroceryHelpers.bundleOf("com.lorribex.anylist.search_query", UserDefaults.INSTANCE.getString("ALRecipesSearchQuery"));
        SearchRecipesFragment fragment = new SearchRecipesFragment();
        fragment.setArguments(args);
        fragment.recipesNavigator = this;
        NavigationFragment navFragment = getMasterNavigationFragment();
        if (navFragment.fragmentStack.size() > 1) {
            navFragment.popToRoot(false);
        }
        navFragment.pushFragment(fragment, false);
    }
}
