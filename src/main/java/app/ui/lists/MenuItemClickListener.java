/*
 * Toolbar menu handler for two screens, and also a y1.n_2 whose j method sets a side sheet to a
 * fixed state. type2 0 handles the ListFolderFragment menu and any other value handles the
 * RecipeCollectionsFragment menu; obj is cast to whichever one applies. In both menus an id equal
 * to type triggers creation of sample content. Unmatched ids return false.
 */
package app.ui.lists;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.lorribex.anylist.R;

import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.RecipeCollectionStore;
import app.core.UserDefaults;
import logging.Logger2;
import app.recipe.ui.ImportPromoSupplier;
import app.recipe.ui.RecipeCollectionsFragment;
import app.recipe.ui.RecipeIntents;
import app.recipe.ui.RecipeRestorationFragment;
import app.recipe.ui.RecipeSharingFragment;
import math.WebRecipeImport;
import app.sync.RecipeDataSync;
import app.sync.ShoppingListManager;
import app.sync.UserDataManager;
import app.ui.NavigationFragment;
import helpers.DialogHelper;
import helpers.FragmentUtils;

public final class MenuItemClickListener implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, y1.n_2 {

    /**
     * Picks the branch in onMenuItemClick; j ignores it.
     */
    public final int type2;
    public final Object obj;
    // Side sheet state for j(), or the id of the sample-content menu item
    public final int type;

    public MenuItemClickListener(Object obj, int type, int type2) {
        this.type2 = type2;
        this.obj = obj;
        this.type = type;
    }

    @Override
    public boolean j(View view) {
        // Valid only on instances built with a SideSheetBehavior as obj; type is the state it
        // sets.
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.obj;
        sideSheetBehavior.setState(this.type);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = true;

        switch (this.type2) {
            case 0: {
                ListFolderFragment folderFragment = (ListFolderFragment) obj;

                int itemId = item.getItemId();
                if (itemId == R.id.create_list) {
                    folderFragment.createList(null);
                } else if (itemId == R.id.create_folder) {
                    folderFragment.createFolder(null);
                } else if (itemId == R.id.edit_folder_name_and_icon) {
                    // The value passed here is the current folder id.
                    String nameAndIcon = folderFragment.getFolderId();
                    folderFragment.editFolderNameAndIcon(nameAndIcon);
                } else if (itemId == R.id.edit_folder_sort_options) {
                    String folderId = folderFragment.getFolderId();
                    ListFolder folder = (ListFolder) ListFolderRegistry.INSTANCE.getById(folderId);
                    // If the folder is no longer found, nothing opens, but the click is still
                    // reported as handled.
                    if (folder != null) {
                        Bundle folderArgs = FolderEditorIntents.createArguments(folder, FolderModalMode.EDIT_SORT_OPTIONS, folderFragment.getFolderId(), null, null, 24);
                        folderFragment.a1(FolderEditorIntents.createIntent(folderFragment.U0(), folderArgs), null);
                    }
                } else if (itemId == R.id.list_folder_bulk_edit_mode) {
                    folderFragment.startActionMode();
                } else if (itemId == R.id.search_list_folder_action) {
                    String folderId = folderFragment.getFolderId();
                    // The search starts with the current folder id and an explicitly null query.
                    // It shares the folder's container fragment and is pushed onto the navigation
                    // fragment.
                    Bundle searchListArgs = new Bundle();
                    searchListArgs.putString("com.lorribex.anylist.folder_id", folderId);
                    searchListArgs.putString("com.lorribex.anylist.search_query", null);
                    ListSearchFragment searchFragment = new ListSearchFragment();
                    searchFragment.Y0(searchListArgs);
                    ListContainerFragment listFolderAdapterHolder = folderFragment.containerFragment;
                    searchFragment.searchListAdapterHolder = listFolderAdapterHolder;

                    NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(folderFragment);
                    navigationFragment.pushFragment(searchFragment, false);
                } else {
                    if (itemId == this.type) {
                        // The flag is set before the manager is checked, so it stays set even when
                        // no UserDataManager exists and nothing is created. In that case the error
                        // is logged and false is returned; an IOException from creation is
                        // rethrown unchecked.
                        UserDefaults.INSTANCE.putBoolean("ALShouldCreateSampleListsOnLoadKey", true);
                        UserDataManager syncManager = UserDataManager.instance;
                        if (syncManager != null) {
                            ShoppingListManager shoppingListManager = syncManager.shoppingListManager;
                            try {
                                shoppingListManager.createSampleLists();
                            } catch (java.io.IOException e) {
                                throw new java.io.UncheckedIOException(e);
                            }
                            return handled;
                        }
                        Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                    }
                    handled = false;
                }

                return handled;
            }
            default: {
                int itemId = item.getItemId();
                RecipeCollectionsFragment fragment = (RecipeCollectionsFragment) this.obj;
                if (itemId == R.id.create_recipe_action) {
                    UserDefaults userDefaults = UserDefaults.INSTANCE;
                    // A maximum of 0 or less means no limit. With a maximum of 50, a collection of
                    // 50 recipes shows the limit alert and 49 opens the new-recipe screen.
                    int maxRecipes = userDefaults.getInt("ALRecipeDataMaxRecipeCountKey");
                    int allRecipesSize = RecipeCollectionStore.INSTANCE.getAllRecipesCollection().getRecipeIds().size();
                    if (maxRecipes > 0 && allRecipesSize >= maxRecipes) {
                        DialogHelper.showRecipeLimitAlert(fragment.U0(), null, new ImportPromoSupplier(fragment, 1));
                    } else {
                        Bundle args = RecipeIntents.buildNewRecipeArgs(null, null, 0, 15);
                        // The editor's result is routed through editCollectionLauncher.
                        fragment.launchActivity(RecipeIntents.newRecipeIntent(fragment.U0(), args), fragment.editCollectionLauncher, null);
                    }

                } else if (itemId == R.id.import_web_recipe_action) {
                    fragment.a1(WebRecipeImport.createImportIntent(), null);

                } else if (itemId == R.id.create_recipe_collection_action) {
                    fragment.addCollection(null);
                } else if (itemId == R.id.edit_recipes_collections_action) {
                    // Editing mode is turned on first, so the toolbar refresh and view update that
                    // follow run with it on.
                    fragment.isEditingCollections = true;
                    NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(fragment);
                    navigationFragment.refreshToolbar();
                    fragment.updateViewState();
                } else if (itemId == R.id.share_recipes_action) {
                    Context context = fragment.U0();
                    fragment.a1(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(RecipeSharingFragment.class), null), null);
                } else if (itemId == R.id.search_recipes_action) {
                    RecipeRestorationFragment restorationFragment = fragment.getAdapter().navigator;
                    // Without a navigator the search item does nothing, but the click still counts
                    // as handled.
                    if (restorationFragment != null) {
                        restorationFragment.pushSearchResults();
                    }

                } else {
                    if (itemId == this.type) {
                        // Same pattern as the folder menu's sample lists: the flag is set first,
                        // an error is logged and false is returned when there is no manager, and
                        // IOException is rethrown unchecked.
                        UserDefaults.INSTANCE.putBoolean("ALShouldCreateDefaultRecipeContentOnLoadKey", true);
                        UserDataManager syncManager = UserDataManager.instance;
                        if (syncManager != null) {
                            RecipeDataSync recipeDataSync = syncManager.recipeContentManager;
                            try {
                                recipeDataSync.loadDefaultContent();
                            } catch (java.io.IOException e) {
                                throw new java.io.UncheckedIOException(e);
                            }
                            return handled;
                        }
                        Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                    }
                    handled = false;
                }
                return handled;
            }
        }
    }
}
