/*
 * Shows one recipe collection as a list or grid, with search, sorting, bulk selection, and delete
 * or remove flows. onCreate and onResume load the collection model from RecipeCollectionStore.
 * getRecipes builds and caches the sorted recipe list from that model. updateRecipeList pushes
 * either that list or the latest search results, together with display flags, into the
 * RecipeCollectionAdapter. Search runs through a loader with id 101 whose results arrive in e().
 * Event-bus handlers, registered only between onResume and onPause, clear the cache or reload the
 * collection and then refresh the adapter and toolbar.
 */
package app.recipe.ui;

import app.core.Transactions;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import math.DateHelper;
import com.google.android.gms.internal.measurement.b5_2;

import helpers.FragmentUtils;
import helpers.SnackbarHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import pcov.proto.Model;

import app.core.BaseTable;
import app.core.DefaultInstance;
import app.core.ListSortOrder;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.RecipeCollectionsChangedEvent;
import app.core.RecipeDataPropertiesChangedEvent;
import app.core.RecipeHelpers;
import app.core.RecipeStore;
import app.core.SortOrderLabels;
import app.core.UserDefaults;

import app.ui.BaseFragment;
import app.ui.ConfirmDialogListener;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.UiActionLambda;
import app.ui.lists.ListActionFunction;
import app.ui.lists.DialogClickListener2;

import app.mealplan.ActionFunction2;
import app.mealplan.ClickHandler;
import app.mealplan.DialogClickListener;

import app.list.display.RecipeCollectionType;

import app.recipe.detail.RecipeSortOrder;
import app.recipe.detail.RecipeCollectionAdapter;

import app.search.DensityUtils;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.search.SearchUtils;

import app.events.EventBusHolder;

import sync.OperationTask;
import app.sync.SyncEntity;
import app.sync.UserDataManager;

import app.sync2.RecipeCollectionSortTask;

import app.tasks2.ViewPostRunnable;
import views.SignatureEncoder;
import org.greenrobot.eventbus.Subscribe;
import app.recycler.BaseRowAdapter;
import app.recycler.MultiSelectFragment;
import androidx.appcompat.app.AlertDialog;
import dialogs.AlertParams;
import lazy.LazyValue;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.ListUtils;
import logging.Logger2;
import androidx.loader.app.LoaderManager;
import swipe.ItemSwipeCallback;
import widgets.SearchBar;
import com.google.android.material.snackbar.Snackbar;
import dialogs.ListDialogBuilder;
import callbacks.SelectionListener;

/**
 * The fragment is both the adapter's host and the search loader's callback target. The androidx
 * loader methods at the end of the class forward to I, e and q, so both callback paths share one
 * implementation.
 */
public class RecipeCollectionFragment
        extends RecyclerViewFragment
        implements ToolbarConfig, SelectionListener, MultiSelectFragment, x2.a_2 {

    /**
     * getCollectionId and getCollectionType read these two lazy values. The store lookup, the
     * adapter setup, the menu visibility and the sort persistence are all keyed off them.
     */
    public final LazyValue collectionId = new LazyValue(new RecipeSettingsSupplier(this, 3));
    public final LazyValue collectionType = new LazyValue(new RecipeSettingsSupplier(this, 2));
    /**
     * Selects the promotion row the adapter shows. updateSortPromotion sets it, and
     * updateRecipeList copies it into adapter.sortOption.
     */
    public RecipeSortOrder promotionType;
    public final RecipeCollectionAdapter recipeAdapter;
    /**
     * isSearching means the search bar is on screen. searchQuery holds its current text.
     * previousSearchQuery is the query of the last delivered results; e() compares it with
     * searchQuery to detect a changed query. isSearchLoading stays true from startSearchLoader
     * until e() runs, and while it is true the empty message reads "searching".
     */
    public boolean isSearching;
    public String searchQuery;
    public String previousSearchQuery;
    public boolean isSearchLoading;
    public final int menuResId;
    /**
     * Null means stale. getRecipes rebuilds the list on its next call. loadRecipeCollection, the
     * meal-plan handler and the recipe-change handler all reset it to null.
     */
    public ArrayList cachedRecipes;
    /**
     * Holds the latest loader results. It is null until the first search finishes, and
     * updateRecipeList then falls back to empty lists.
     */
    public RecipeSearchResults collectionFieldAlias;
    /**
     * Set through restoreState and handed back by getSavedState. Nothing else in this class reads
     * it.
     */
    public Bundle savedState;
    public Snackbar undoSnackbar;
    /**
     * Restored from saved state. onResume scrolls toward this recipe once the view is bound.
     */
    public String initialVisibleRecipeId;
    /**
     * Can be null. When it is set, performSearch opens recipes in it, and updateRecipeList reads
     * its navigation stack to pick the highlighted recipe.
     */
    public RecipeRestorationFragment parentHost;
    public RecipeCollectionModel recipeCollection;
    /**
     * Registered in the constructor so it exists before the fragment is created.
     * openCollectionSettings launches through it.
     */
    public final q2.t_2 resultLauncher;

    /**
     * Starts with no promotion, an empty query and no search UI. The collection itself is loaded
     * only later, in onCreate.
     */
    public RecipeCollectionFragment() {
        this.promotionType = RecipeSortOrder.None;
        this.recipeAdapter = new RecipeCollectionAdapter();
        this.searchQuery = "";
        this.previousSearchQuery = "";
        this.menuResId = R.menu.recipe_collection_bulk_actions;
        this.resultLauncher = (q2.t_2) this.Q0(
                new RecipeCollectionMenuListener(this), new f.a_2(2));
    }

    /**
     * Static helper called with the fragment whose sort order was picked. It persists the choice
     * in a transaction and then scrolls to the top so the re-sorted list starts at its first row.
     */
    public static final void applySortOrder(RecipeCollectionFragment fragment, Model.PBRecipeCollectionSettings.SortOrder selectedSortOrder) {
        Model.PBRecipeCollectionSettings collectionSettings = fragment.getCollectionSettings();
        // Choosing the current non-manual sort order again reverses its direction.
        boolean useReversedSortDirection =
                selectedSortOrder != Model.PBRecipeCollectionSettings.SortOrder.ManualSortOrder
                        && fragment.getSortOrder() == selectedSortOrder
                        && !collectionSettings.getUseReversedSortDirection();
        // Both branches queue the same sort task. They differ only in the last argument: 1 for
        // collection types other than NotInACollection and RecipeSource, and 0 for those two
        // types.
        if (fragment.getCollectionType() != RecipeCollectionType.NotInACollection && fragment.getCollectionType() != RecipeCollectionType.RecipeSource) {
            String collectionId = fragment.getCollectionId();
            selectedSortOrder.getClass();
            collectionId.getClass();
            int defaultId = BaseTable.flags;
            Transactions.runInTransaction(
                    true, new RecipeCollectionSortTask(collectionId, selectedSortOrder, useReversedSortDirection, 1));
        } else {
            String collectionId = fragment.getCollectionId();
            selectedSortOrder.getClass();
            collectionId.getClass();
            int defaultId = BaseTable.flags;
            Transactions.runInTransaction(
                    true, new RecipeCollectionSortTask(collectionId, selectedSortOrder, useReversedSortDirection, 0));
        }

        // GridLayoutManager extends LinearLayoutManager, so the grid layout scrolls to the top as
        // well. Any other layout manager is left where it is.
        RecyclerView.LayoutManager layoutManager = fragment.getRecyclerView().getLayoutManager();
        LinearLayoutManager linearLayoutManager =
                layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Builds and shows the delete-confirmation dialog for one recipe. When
     * shouldRemoveFromCollection is true, the dialog also offers a neutral "remove from
     * collection" button, and the message text changes to match.
     */
    public final void confirmDeleteRecipe(final Recipe recipe, boolean shouldRemoveFromCollection) {
        Context context = this.requireContext();
        // The count of linked users comes from a stored proto. A missing value, or one of another
        // type, counts as zero users, so no sync warning is added.
        MessageLite linkedUsers = UserDefaults.INSTANCE.getProto("ALRecipeDataLinkedUsersKey");
        Model.PBEmailUserIDPairList emailUserIDPairList = linkedUsers instanceof Model.PBEmailUserIDPairList ? (Model.PBEmailUserIDPairList) linkedUsers : null;
        Collection allUserIds = emailUserIDPairList == null ? EmptyList.INSTANCE : emailUserIDPairList.getEmailUserIdPairList();
        allUserIds.getClass();

        int otherUserCount = allUserIds.size();
        String recipeId = recipe.getId();
        Spanned title = ResourceStrings.getFormattedHtml(new Object[]{recipe.getName()}, R.string.confirm_delete_placeholder_message);

        String message = shouldRemoveFromCollection
                ? this.getString(R.string.deleting_a_recipe_cannot_be_undone_message)
                : this.getString(R.string.action_cannot_be_undone_message);
        message.getClass();

        // With linked users, the sync warning comes first, then a blank line, then the original
        // message. For example, with 2 users the text reads "<warning for 2 people>", a blank
        // line, and then the cannot-be-undone text.
        if (otherUserCount > 0) {
            StringBuilder sb = new StringBuilder();
            String syncWarning = this.m0(new Object[]{otherUserCount, this.getResources().getQuantityString(R.plurals.people, otherUserCount)}, R.string.recipe_change_will_sync_to_other_users_msg);
            syncWarning.getClass();
            sb.append(syncWarning);
            sb.append("\n\n");
            sb.append(message);
            message = sb.toString();
        }

        String cancelTitle = ResourceStrings.getStringById(R.string.cancel);
        String confirmTitle = ResourceStrings.getStringById(R.string.delete_recipe_alert_delete_recipe_button_title);
        String removeFromCollectionTitle = ResourceStrings.getStringById(R.string.remove_from_collection_button_title);
        ListDialogBuilder builder = new ListDialogBuilder(context);
        ((AlertParams) builder.params).title = title;
        ((AlertParams) builder.params).message = message;

        builder.setNegativeButton(cancelTitle, new ConfirmDialogListener(this, 7));
        // The positive button gets only the recipe id, not the fragment. The neutral button gets
        // both.
        builder.setPositiveButton(confirmTitle, new DialogClickListener(recipeId, 1));
        if (shouldRemoveFromCollection) {
            builder.setNeutralButton(removeFromCollectionTitle, new DialogClickListener2(3, this, recipeId));
        }

        // The button colour is set after show() because AlertDialog buttons exist only once the
        // dialog has been created and shown. The value -1 is DialogInterface.BUTTON_POSITIVE.
        AlertDialog dialog = builder.create();
        dialog.show();
        TextView positiveButton = dialog.getButton(-1);
        if (positiveButton != null) {
            positiveButton.setTextColor(context.getColor(R.color.deleteRedColor));
        }
    }

    @Override
    public void onToolbarSet(Toolbar toolbar) {
        // Search mode puts a search bar in the toolbar's centre, prefilled with the current query,
        // and replaces navigation with a Close label. The normal mode shows the collection title
        // and the sort-order subtitle, then inflates the action menu.
        if (this.isSearching) {
            NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
            navigationFragment.getClass();
            SearchBar searchBar = navigationFragment.attachCenterView();
            searchBar.setText(this.searchQuery);
            searchBar.setHint(this.m0(new Object[]{this.getRecipeCollection().getName()}, R.string.search_recipe_collection_hint));
            searchBar.setUserDidDismissKeyboardListener(new UiActionLambda(24, searchBar, this));
            searchBar.setDidClickSearchListener(new RecipeEditorCallback(this, 0));
            searchBar.setSearchTextDidChangeListener(new RecipeEditorCallback(this, 1));
            BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.close, new ClickHandler(this, 9));
        } else {
            Model.PBRecipeCollectionSettings.SortOrder currentSortOrder = this.getSortOrder();
            // With manual order, the subtitle is the generic sort-options title rather than the
            // name of an order.
            String sortOrderName = currentSortOrder == Model.PBRecipeCollectionSettings.SortOrder.ManualSortOrder
                    ? ResourceStrings.getStringById(R.string.recipe_collection_sort_options_action_title)
                    : SortOrderLabels.getSortOrderLabel(currentSortOrder);
            RecipeEditorCallback titleCallback = new RecipeEditorCallback(this, 2);
            NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
            if (navigationFragment != null) {
                // All Recipes uses a fixed localized title. Every other type uses the collection's
                // own name.
                String titleText = this.getCollectionType() == RecipeCollectionType.AllRecipes
                        ? this.getString(R.string.all_recipes)
                        : this.getRecipeCollection().getName();
                titleText.getClass();
                NavigationFragment.configureTitle(navigationFragment, titleText, sortOrderName, titleCallback, 16);
            }
            this.configureToolbarMenu(toolbar);
        }
    }

    /**
     * Despite its name, this opens the given recipe in the detail host. Without a host it does
     * nothing.
     */
    public void performSearch(String recipeId) {
        RecipeRestorationFragment detailHost = this.parentHost;
        if (detailHost != null) {
            detailHost.showRecipe(recipeId, false);
        }
    }

    @Override
    public final Bundle getSavedState() {
        return this.savedState;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Destroys the same loader id that startSearchLoader uses.
        LoaderManager.getInstance(this).destroyLoader(101);
    }

    public void onContentReady() {
    }

    /**
     * Leaves search mode: it clears the query, hides the keyboard, redraws the toolbar back to its
     * normal form, and restores the full recipe list.
     */
    public final void resetSearch() {
        this.isSearching = false;
        this.searchQuery = "";
        FragmentUtils.hideKeyboard(this);
        NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }

        this.updateRecipeList(true);
    }

    @Override
    public final BaseRowAdapter getItemsAdapter() {
        return this.getRecipeAdapter();
    }

    /**
     * Only Sponsored collections disallow moving. updateRecipeList copies this into
     * adapter.showMoveActions.
     */
    public boolean isSortable() {
        return !(this.getCollectionType() == RecipeCollectionType.Sponsored);
    }

    public final String getCollectionId() {
        return (String) this.collectionId.getValue();
    }

    public final RecipeCollectionType getCollectionType() {
        return (RecipeCollectionType) this.collectionType.getValue();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so events are only handled while the fragment
        // is resumed. Any pending undo snackbar is dismissed here and its undo is dropped.
        EventBusHolder.bus.unregister(this);
        FragmentUtils.hideKeyboard(this);
        Snackbar snackbarHandle = this.undoSnackbar;
        if (snackbarHandle != null) {
            snackbarHandle.dismiss();
        }
        this.undoSnackbar = null;
    }

    public RecipeCollectionAdapter getRecipeAdapter() {
        return this.recipeAdapter;
    }

    @Override
    public final y2.b_2 I() {
        return new RecipeSearchLoader(this.requireActivity());
    }

    /**
     * Throws if called before loadRecipeCollection has succeeded once. onCreate guarantees that
     * success before the normal flow continues.
     */
    public final RecipeCollectionModel getRecipeCollection() {
        RecipeCollectionModel recipeCollectionModel = this.recipeCollection;
        if (recipeCollectionModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recipeCollection");
            throw null;
        }
        return recipeCollectionModel;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registration happens before the reload so that changes posted from here on are not
        // missed.
        EventBusHolder.bus.register(this);
        // If the collection cannot be found now, the refresh below is skipped and a deferred
        // action is scheduled instead.
        if (!this.loadRecipeCollection()) {
            this.scheduleDeferredAction();
        } else {
            // After returning, a search that was showing is run again against the reloaded
            // recipes.
            if (this.isSearching) {
                this.startSearchLoader();
            }

            this.updateRecipeList(true);
            NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
            if (navigationFragment != null) {
                navigationFragment.refreshToolbar();
            }

            // The scroll to the saved recipe is posted to the RecyclerView so that it runs after
            // the pending layout. It is skipped when no layout manager is set yet or the view is
            // not bound.
            if (this.getRecyclerView().getLayoutManager() != null) {
                String targetRecipeId = this.initialVisibleRecipeId;
                if (targetRecipeId != null) {
                    if (this.isBound()) {
                        this.getRecyclerView().post(new ViewPostRunnable(22, this, targetRecipeId));
                    }
                }
            }
        }
    }

    /**
     * Returns the stored settings unchanged when they carry a sort order. Otherwise it returns a
     * built copy with a default order: number 0 for user collections and number 3 for all others.
     * The copy is not saved back to the collection.
     */
    public final Model.PBRecipeCollectionSettings getCollectionSettings() {
        Model.PBRecipeCollectionSettings recipeCollectionSettings = this.getRecipeCollection().collection.getCollectionSettings();
        recipeCollectionSettings.getClass();
        MessageLite settings;
        if (!recipeCollectionSettings.hasRecipesSortOrder()) {
            Model.PBRecipeCollectionSettings.Builder builder = Model.PBRecipeCollectionSettings.newBuilder(recipeCollectionSettings);
            if (this.isUserCollection()) {
                builder.setRecipesSortOrder(0);
            } else {
                builder.setRecipesSortOrder(3);
            }

            settings = builder.build();
            settings.getClass();
        } else {
            settings = recipeCollectionSettings;
        }
        return (Model.PBRecipeCollectionSettings) settings;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("com.lorribex.anylist.search_query", this.searchQuery);
        outState.putString("com.lorribex.anylist.previous_search_query", this.previousSearchQuery);
        outState.putBoolean("com.lorribex.anylist.is_showing_search_ui", this.isSearching);
        String visibleId = this.initialVisibleRecipeId;
        if (visibleId != null) {
            outState.putString("com.lorribex.anylist.initial_visible_recipe_id", visibleId);
        }
    }

    /**
     * Loads the collection's ids in order, then sorts the recipes by the collection settings and
     * caches the result. Ids that repeat are fetched only once, and ids missing from RecipeStore
     * are skipped. For example, ids [a, b, a, c] with c not in the store give [a, b] before
     * sorting.
     */
    public final List getRecipes() {
        ArrayList cachedRecipeList = this.cachedRecipes;
        if (cachedRecipeList == null) {
            RecipeCollectionModel recipeCollectionModel = this.getRecipeCollection();
            Model.PBRecipeCollectionSettings settings = this.getCollectionSettings();

            ArrayList resultList = new ArrayList();
            Set loadedIds = new LinkedHashSet();
            for (String rid : (List<String>) recipeCollectionModel.getRecipeIds()) {
                Recipe tempRecipe;
                if (loadedIds.add(rid)) {
                    tempRecipe = RecipeStore.INSTANCE.getRecipe(rid);
                } else {
                    tempRecipe = null;
                }

                if (tempRecipe != null) {
                    resultList.add(tempRecipe);
                }
            }

            RecipeHelpers.sortRecipes(resultList, settings);
            this.cachedRecipes = resultList;
            return resultList;
        }

        return cachedRecipeList;
    }

    public final Model.PBRecipeCollectionSettings.SortOrder getSortOrder() {
        // forNumber returns null for a number that has no enum constant. The fallbacks differ by
        // type: All Recipes has no manual order, so both manual and unknown become alphabetical,
        // while other types treat an unknown number as manual.
        Model.PBRecipeCollectionSettings.SortOrder unverifiedSortOrder = Model.PBRecipeCollectionSettings.SortOrder.forNumber(this.getCollectionSettings().getRecipesSortOrder());
        if (this.getCollectionType() == RecipeCollectionType.AllRecipes) {
            if (unverifiedSortOrder == Model.PBRecipeCollectionSettings.SortOrder.ManualSortOrder || unverifiedSortOrder == null) {
                return Model.PBRecipeCollectionSettings.SortOrder.AlphabeticalSortOrder;
            }
        } else if (unverifiedSortOrder == null) {
            return Model.PBRecipeCollectionSettings.SortOrder.ManualSortOrder;
        }

        return unverifiedSortOrder;
    }

    public final boolean isUserCollection() {
        return this.getCollectionType() == RecipeCollectionType.User;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        int layoutValue = UserDefaults.INSTANCE.getInt(1, "ALRecipeCollectionViewLayoutStyle");
        RecipeLayoutStyle storedLayoutStyle = (RecipeLayoutStyle) RecipeLayoutStyle.byValue.get(layoutValue);
        RecipeLayoutStyle layoutStyle = storedLayoutStyle == null ? RecipeLayoutStyle.List : storedLayoutStyle;
        view.post(new ViewPostRunnable(20, this, layoutStyle));
        // The touch helper is kept on the adapter as swipeSubscription, so setLayoutStyle can
        // attach it again after it swaps layout managers.
        ItemSwipeCallback swipeCallback = new ItemSwipeCallback(this.getRecipeAdapter(), this.getRecyclerView());
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(this.getRecyclerView());
        this.getRecipeAdapter().swipeSubscription = itemTouchHelper;
        this.getRecipeAdapter().host = this;
        // The adapter's collection type and smart-filter flag are set once, here. Later settings
        // changes reach the adapter through updateRecipeList's collectionSettings instead.
        this.getRecipeAdapter().collectionType = this.getCollectionType();
        this.getRecipeAdapter().hasSmartFilter = this.getCollectionSettings().hasSmartFilter();
        // Each listener wraps a method of this fragment, given by name and signature. Adapter
        // clicks, long presses, row removals, moves, bulk deletes, bulk removes, the add-recipes
        // row and promotion rows therefore all end up in the fragment.
        this.getRecipeAdapter().didClickRecipeListener = new ActionFunction2(1, this, RecipeCollectionFragment.class, "showRecipe", "showRecipe(Lcom/lorribex/anylist/model/Recipe;)V", 0, 0, 27);
        this.getRecipeAdapter().onRecipeSelectedListener = new RecipeActionDispatcher(2, this, RecipeCollectionFragment.class, "showRecipeActionsMenu", "showRecipeActionsMenu(Lcom/lorribex/anylist/model/Recipe;Landroid/view/View;)V", 0, 0, 8);
        this.getRecipeAdapter().onRowRemovedListener = new RecipeEditorCallback(this, 3);
        this.getRecipeAdapter().onMoveRecipeListener = new RecipeActionDispatcher(2, this, RecipeCollectionFragment.class, "onReorderRecipe", "onReorderRecipe(Ljava/lang/String;I)Z", 0, 0, 9);
        this.getRecipeAdapter().onConfirmDeleteRecipeIDsListener = new ActionFunction2(1, this, RecipeCollectionFragment.class, "confirmDeleteRecipeIDs", "confirmDeleteRecipeIDs(Ljava/util/Collection;)V", 0, 0, 28);
        this.getRecipeAdapter().onRemoveRecipeIDsFromCollectionListener = new ActionFunction2(1, this, RecipeCollectionFragment.class, "removeRecipeIDsFromCollection", "removeRecipeIDsFromCollection(Ljava/util/Collection;)V", 0, 0, 29);
        this.getRecipeAdapter().addRecipesListener = new RecipeActionContinuation(0, this, RecipeCollectionFragment.class, "showAddRecipesUI", "showAddRecipesUI()V", 0, 0, 12);
        this.getRecipeAdapter().onRecipeRowListener = new SwitchLambda(1, this, RecipeCollectionFragment.class, "onFeaturePromotionAction", "onFeaturePromotionAction(Lcom/lorribex/anylist/ui/recyclerviewcomponents/recipes/RecipeCollectionAdapter$Companion$PromoSectionType;)V", 0, 0, 0);
    }

    /**
     * Shows the sort promotion only when the user has not hidden it and the collection has at
     * least one recipe. Because it calls getRecipes, it may build the recipe cache.
     */
    public void updateSortPromotion() {
        if (UserDefaults.INSTANCE.getBoolean("ALDidHideSortRecipesPromotionKey") || this.getRecipes().isEmpty()) {
            this.promotionType = RecipeSortOrder.None;
        } else {
            this.promotionType = RecipeSortOrder.SortRecipes;
        }
    }

    /**
     * Returns false, and changes nothing, when the store has no collection for this id and type.
     * On success it swaps in the new model, clears the recipe cache and recomputes the promotion,
     * since both depend on the model.
     */
    public final boolean loadRecipeCollection() {
        RecipeCollectionStore store = RecipeCollectionStore.INSTANCE;
        RecipeCollectionModel collection = store.getCollection(this.getCollectionId(), this.getCollectionType());
        if (collection == null) {
            return false;
        } else {
            this.recipeCollection = collection;
            this.cachedRecipes = null;
            this.updateSortPromotion();
            return true;
        }
    }

    public final void startSearchLoader() {
        // Stays true until e() delivers results. Meanwhile, updateRecipeList shows the searching
        // message as the empty text.
        this.isSearchLoading = true;
        s.g_2 flow = s.g_2.s(this);
        y2.b_2 loader = flow.t(101);
        if (loader == null) {
            loader = flow.y(101, this);
        }

        loader.getClass();
        RecipeSearchLoader recipeSearchLoader = (RecipeSearchLoader) loader;
        // The loader is handed the current, possibly cached, sorted recipe list, an empty first
        // list, and the current query, then started.
        List recipes = this.getRecipes();
        recipeSearchLoader.setRecipeData(EmptyList.INSTANCE, recipes);
        recipeSearchLoader.setQuery(this.searchQuery);
        recipeSearchLoader.d();
    }

    /**
     * Removes the given recipe ids from this collection and offers an undo. An empty collection of
     * ids does nothing at all, so there is no transaction and no snackbar.
     */
    public final void removeRecipes(Collection recipeIds) {
        if (!recipeIds.isEmpty()) {
            Collection recipeIdList = ListUtils.toList(recipeIds);
            List allCollectionRecipes = this.getRecipes();
            // Records the ids of the whole list in its current displayed order before the removal.
            // The undo action gets both this snapshot and the removed ids.
            ArrayList allRecipeIdsSnapshot = new ArrayList(CollectionUtils2.capacityFor(allCollectionRecipes, 10));
            for (Object item : allCollectionRecipes) {
                allRecipeIdsSnapshot.add(((Recipe) item).getId());
            }

            String collectionId = this.getCollectionId();
            collectionId.getClass();
            UserDataManager dataManager = UserDataManager.instance;
            if (dataManager != null) {
                SyncEntity recipeContentManager = dataManager.recipeContentManager;
                recipeContentManager.getClass();
                // The recipe content sync queue is paused while the removal transaction runs and
                // resumed right after it. Without a loaded UserDataManager, nothing is removed and
                // only an error is logged.
                recipeContentManager.setQueuePaused(true);
                int defaultId = BaseTable.flags;
                Transactions.runInTransaction(
                        true, new OperationTask(12, recipeIds, collectionId));
                dataManager = UserDataManager.instance;
                if (dataManager != null) {
                    recipeContentManager = dataManager.recipeContentManager;
                    recipeContentManager.getClass();
                    recipeContentManager.setQueuePaused(false);
                    String collectionName = this.getRecipeCollection().getName();
                    Spanned alertTitle;
                    // One removed recipe gets a message naming it; if the store no longer has it,
                    // the name is empty. More than one removed recipe gets a plural message with
                    // the count and the collection name.
                    if (recipeIdList.size() == 1) {
                        String firstId = (String) ListUtils.first(recipeIdList);
                        Recipe firstRecipe = RecipeStore.INSTANCE.getRecipe(firstId);
                        String firstName = firstRecipe != null ? firstRecipe.getName() : "";
                        alertTitle = ResourceStrings.getFormattedHtml(new Object[]{firstName, collectionName}, R.string.removed_recipe_from_collection_msg);
                    } else {
                        alertTitle = ResourceStrings.getHtmlQuantityString(
                                R.plurals.removed_recipes_from_collection_msg,
                                recipeIdList.size(),
                                recipeIdList.size(),
                                collectionName
                        );
                    }

                    // Only one undo snackbar is kept at a time. Dismissing the previous one gives
                    // up its undo before the new one replaces it.
                    Snackbar snackbarHandle = this.undoSnackbar;
                    if (snackbarHandle != null) {
                        snackbarHandle.dismiss();
                    }

                    View view = this.getView();
                    if (view != null) {
                        this.undoSnackbar = SnackbarHelper.showUndoSnackbar(
                                view,
                                alertTitle,
                                new ListActionFunction(
                                        this,
                                        recipeIdList,
                                        allRecipeIdsSnapshot,
                                        2
                                )
                        );
                    } else {
                        this.undoSnackbar = null;
                    }

                    // Ends bulk-selection mode once the removal is done.
                    this.finishActionMode();
                } else {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                }
            } else {
                Logger2.error("called currentSyncManager when no SyncManager is loaded");
            }
        }
    }

    /**
     * Sets the adapter's display mode and stores the style as the user's preference before
     * checking whether a view exists. If the fragment is not bound yet, only those two steps
     * happen.
     */
    public final void setLayoutStyle(RecipeLayoutStyle layoutStyle) {
        RecipeCollectionAdapter adapter = this.getRecipeAdapter();
        adapter.getClass();
        adapter.displayMode = layoutStyle;

        UserDefaults.INSTANCE.setInt(layoutStyle.value, "ALRecipeCollectionViewLayoutStyle");

        if (this.isBound()) {
            ALRecyclerView recyclerView = this.getRecyclerView();
            RecipeLayoutStyle listLayout = RecipeLayoutStyle.List;
            RecipeLayoutStyle gridLayout = RecipeLayoutStyle.Grid;
            if (layoutStyle == listLayout) {
                // The list mode uses the sticky-header layout and drops the grid spacing
                // decoration.
                recyclerView.setLayoutManager(new StickyLayoutManager(this.getRecipeAdapter()));
                recyclerView.setAdapter(this.getRecipeAdapter());
                recyclerView.removeItemDecoration(this.getRecipeAdapter().onDragListener);
                recyclerView.setBackgroundColor(this.requireContext().getColor(R.color.recyclerBackgroundColor));
            } else {
                // For example, with a width of 1440 px, an ideal item width of 250 px and spacing
                // of 20 px: floor(1420 / 270) gives 5 columns, and each item is (1440 − 6 × 20) /
                // 5 = 264 px. If the maximum width is 300 px, the rule below reduces this to 4
                // columns.
                int viewWidth = this.requireView().getWidth();
                int idealItemWidth = DensityUtils.dpToPx(125);
                int maxItemWidth = DensityUtils.dpToPx(150);
                int gridSpacing = DensityUtils.dpToPx(this.getRecipeAdapter().itemSpacing);

                int spanCount = (int) Math.floor((double) (viewWidth - gridSpacing) / (idealItemWidth + gridSpacing));
                int itemWidth = (viewWidth - (spanCount + 1) * gridSpacing) / spanCount;
                // With more than two columns, drop one when the items would stay narrower than the maximum width.
                if (spanCount > 2 && itemWidth < maxItemWidth) {
                    spanCount--;
                }

                this.getRecipeAdapter().columnCount = spanCount;
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this.requireContext(), spanCount);
                // The adapter supplies the span-size lookup, so some rows can span several
                // columns.
                gridLayoutManager.setSpanSizeLookup(this.getRecipeAdapter().onSwipeListener);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(this.getRecipeAdapter());
                // RecyclerView does not ignore a repeated addItemDecoration. Removing the
                // decoration first keeps it from being applied twice when switching from grid to
                // grid.
                recyclerView.removeItemDecoration(this.getRecipeAdapter().onDragListener);
                recyclerView.addItemDecoration(this.getRecipeAdapter().onDragListener);
                recyclerView.setBackgroundColor(this.requireContext().getColor(R.color.recipeCollectionGridRecyclerBackground));
            }

            ItemTouchHelper itemTouchHelper = this.getRecipeAdapter().swipeSubscription;
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(recyclerView);
            }

            adapter = this.getRecipeAdapter();
            // SelectRecipesFragment never gets the grid flag, even in grid mode.
            adapter.isGrid = !(this instanceof SelectRecipesFragment) && layoutStyle == gridLayout;
            this.updateRecipeList(false);
            NavigationFragment navFragment = FragmentUtils.getNavigationFragment(this);
            if (navFragment != null) {
                Toolbar toolbar = navFragment.getToolbar();
                if (toolbar != null) {
                    // Each toolbar action offers the other style: "view as list" is visible only
                    // in grid mode, and "view as grid" only in list mode.
                    MenuItem listStyleAction = toolbar.getMenu().findItem(R.id.recipe_collection_view_as_list_action);
                    if (listStyleAction != null) {
                        listStyleAction.setVisible(layoutStyle == gridLayout);
                    }

                    MenuItem gridStyleAction = toolbar.getMenu().findItem(R.id.recipe_collection_view_as_grid_action);
                    if (gridStyleAction != null) {
                        gridStyleAction.setVisible(layoutStyle == listLayout);
                    }
                }
            }
        }
    }

    /**
     * The bundle carries this collection's id under the destination-collection key, so the recipe
     * picker adds to the collection being shown.
     */
    public final void openMoveToCollection() {
        String collectionId = this.getCollectionId();
        Bundle args = SignatureEncoder.bundleOf(collectionId, "com.lorribex.anylist.destination_collection_id", collectionId);
        Context context = this.requireContext();
        int defaultId = BaseNavigationActivity.launchMode;
        this.startActivity(b5_2.b(context, Reflection.getOrCreateKotlinClass(AddToCollectionFragment.class), args), null);
    }

    /** The empty collection's "Add Recipes" row: the picker of recipes for this collection. */
    public final void showAddRecipesUI() {
        openMoveToCollection();
    }

    /**
     * Seven sort orders are always offered. Manual order is added only for user collections,
     * matching getSortOrder, which never reports manual for All Recipes.
     */
    public final void showSortOptions() {
        Model.PBRecipeCollectionSettings settings = this.getCollectionSettings();
        List availableSortOrders = CollectionUtils.mutableListOf(
                Model.PBRecipeCollectionSettings.SortOrder.AlphabeticalSortOrder,
                Model.PBRecipeCollectionSettings.SortOrder.RatingSortOrder,
                Model.PBRecipeCollectionSettings.SortOrder.DateCreatedSortOrder,
                Model.PBRecipeCollectionSettings.SortOrder.PrepTimeSortOrder,
                Model.PBRecipeCollectionSettings.SortOrder.CookTimeSortOrder,
                Model.PBRecipeCollectionSettings.SortOrder.DatePreparedSortOrder,
                Model.PBRecipeCollectionSettings.SortOrder.TimesPreparedSortOrder
        );

        if (this.isUserCollection()) {
            availableSortOrders.add(Model.PBRecipeCollectionSettings.SortOrder.ManualSortOrder);
        }

        Bundle args = SortOrderBundles.createArguments(availableSortOrders, this.getSortOrder(), settings.getUseReversedSortDirection());
        RecipeSortDialogFragment sortDialogFragment = new RecipeSortDialogFragment();
        sortDialogFragment.setArguments(args);
        // The dialog reports the chosen order through didSelectSortOrder. The tag set below lets
        // onCreate find the dialog again after a recreation and reconnect this callback.
        sortDialogFragment.onSortOrderChanged =
                new CollectionSortOrderHandler(1, this, RecipeCollectionFragment.class, "didSelectSortOrder", "didSelectSortOrder(Lpcov/proto/Model$PBRecipeCollectionSettings$SortOrder;)V", 0, 0);
        this.showFragment(sortDialogFragment, "sort_options_fragment_tag");
    }

    @Override
    public final void restoreState(Bundle bundle) {
        this.savedState = bundle;
    }

    /**
     * Despite its name, this launches the new-recipe screen with this collection's id in the id
     * list, through resultLauncher.
     */
    public final void openCollectionSettings() {
        String collectionId = this.getCollectionId();
        Bundle recipeArgs = RecipeIntents.buildNewRecipeArgs(null, DateHelper.toIdList(collectionId), 0, 13);
        this.launchActivity(RecipeIntents.newRecipeIntent(this.requireContext(), recipeArgs), this.resultLauncher, null);
    }

    /**
     * Rebuilds every adapter input from the current state and then calls updateItems once at the
     * end. The animated flag is passed through unchanged.
     */
    public void updateRecipeList(boolean animated) {
        Model.PBRecipeCollectionSettings collectionSettings = this.getCollectionSettings();
        // A non-empty query counts as a filter unless it is a single character whose normalized
        // form is just a double quote. For example, "pasta" filters the list, while an empty query
        // or a lone quote shows the full list.
        boolean isFiltered = (!this.isSearching || this.searchQuery.length() <= 0) ? false
            : this.searchQuery.length() > 1 || !Intrinsics.areEqual(SearchUtils.normalizeSearchText(4, this.searchQuery), "\"");

        RecipeCollectionAdapter adapter;
        if (this.isSearching && isFiltered) {
            adapter = this.getRecipeAdapter();
            RecipeSearchResults recipeListPair = this.collectionFieldAlias;
            // Missing results, for instance before the first load finishes, become empty lists.
            // The adapter then shows its empty message rather than stale matches.
            adapter.nameSearchResults = recipeListPair != null ? recipeListPair.recipeNameMatches : EmptyList.INSTANCE;
            adapter = this.getRecipeAdapter();
            RecipeSearchResults searchResults = this.collectionFieldAlias;
            adapter.ingredientSearchResults = searchResults != null ? searchResults.ingredientMatches : EmptyList.INSTANCE;

            adapter = this.getRecipeAdapter();
            String emptyMessage;
            // The empty-search message depends on the state: "searching" while the loader runs, a
            // generic message for non-user collections without a smart filter, and otherwise a
            // message naming this collection.
            if (this.isSearchLoading) {
                emptyMessage = this.getString(R.string.searching);
            } else if (this.getCollectionType() != RecipeCollectionType.User && !this.getCollectionSettings().hasSmartFilter()) {
                emptyMessage = this.getString(R.string.no_recipe_search_results_text);
            } else {
                emptyMessage = this.m0(new Object[]{this.getRecipeCollection().getName()}, R.string.no_recipe_search_results_in_collection_text);
            }

            adapter.searchQuery = emptyMessage;
            adapter = this.getRecipeAdapter();
            adapter.isSearching = true;
            adapter.showRecipeMetadata = false;
        } else {
            // In the non-search branch, the result lists are cleared and the full sorted list is
            // shown. Recipe metadata is shown only for user collections.
            adapter = this.getRecipeAdapter();
            List recipes = this.getRecipes();
            adapter.getClass();
            adapter.recipes = recipes;

            this.getRecipeAdapter().nameSearchResults = null;
            this.getRecipeAdapter().ingredientSearchResults = null;
            this.getRecipeAdapter().isSearching = false;
            this.getRecipeAdapter().showRecipeMetadata = this.isUserCollection();
        }

        this.getRecipeAdapter().showMoveActions = this.isSortable();
        adapter = this.getRecipeAdapter();
        RecipeRestorationFragment detailHost = this.parentHost;
        String selectedRecipeId = null;
        if (detailHost != null) {
            NavigationFragment navigation;
            // In single-pane mode the highlight is read from the master navigation stack, and in
            // two-pane mode from the detail fragment.
            if (detailHost.isSinglePane) {
                navigation = detailHost.getMasterNavigationFragment();
            } else {
                navigation = detailHost.detailFragment;
                navigation.getClass();
            }

            // The most recently pushed recipe details screen decides which recipe is highlighted.
            ArrayList fragmentStack = navigation.fragmentStack;
            int size = fragmentStack.size();
            RecipeDetailFragment detailFragment = null;
            // Scans from index 0 and stops at the first RecipeDetailFragment. With none on the
            // stack, or no host, no recipe is highlighted.
            for (int index = 0; index < size; index++) {
                BaseFragment fragment = (BaseFragment) fragmentStack.get(index);
                if (fragment instanceof RecipeDetailFragment) {
                    detailFragment = (RecipeDetailFragment) fragment;
                    break;
                }
            }

            if (detailFragment != null) {
                selectedRecipeId = detailFragment.getRecipeId();
            }
        }

        adapter.selectedRecipeId = selectedRecipeId;
        // Repeats setLayoutStyle's rule so that isGrid matches displayMode even when that method
        // did not run with a bound view.
        if (!(this instanceof SelectRecipesFragment) && this.getRecipeAdapter().displayMode == RecipeLayoutStyle.Grid) {
            this.getRecipeAdapter().isGrid = true;
        } else {
            this.getRecipeAdapter().isGrid = false;
        }

        adapter = this.getRecipeAdapter();
        adapter.getClass();

        adapter.collectionSettings = collectionSettings;
        adapter = this.getRecipeAdapter();
        RecipeSortOrder activePromo = this.promotionType;
        adapter.getClass();

        adapter.sortOption = activePromo;
        this.getRecipeAdapter().updateItems(animated);
    }

    @Override
    public final void e(y2.b_2 loader, Object data) {
        RecipeSearchResults results = (RecipeSearchResults) data;
        loader.getClass();
        results.getClass();
        this.isSearchLoading = false;
        this.collectionFieldAlias = results;
        this.onContentReady();
        this.updateRecipeList(false);
        // The posted task runs only when the query differs from the one behind the previous
        // results and the view is bound. previousSearchQuery is updated afterwards so that this
        // comparison uses the old value.
        if (!Intrinsics.areEqual(this.previousSearchQuery, this.searchQuery) && this.isBound()) {
            this.getRecyclerView().post(new DeferredTask(this, 0));
        }

        this.previousSearchQuery = this.searchQuery;
    }

    @Override
    public boolean popBackStack() {
        if (this.isSearching) {
            this.resetSearch();
            return true;
        } else {
            return super.popBackStack();
        }
    }

    @Subscribe
    public final void onDidShowRecipeDetails(Singleton event) {
        event.getClass();
        RecipeRestorationFragment detailHost = this.parentHost;
        if (detailHost != null && !detailHost.isSinglePane) {
            this.updateRecipeList(true);
        }
    }

    @Subscribe
    public final void onMealPlanEventDidChange(DefaultInstance event) {
        event.getClass();
        // Only these two orders depend on meal-plan data. Under any other order the cached list
        // stays valid and nothing is refreshed.
        Set timeSensitiveSortOrders = CollectionUtils.setOf(
                Model.PBRecipeCollectionSettings.SortOrder.DatePreparedSortOrder,
                Model.PBRecipeCollectionSettings.SortOrder.TimesPreparedSortOrder
        );
        if (timeSensitiveSortOrders.contains(this.getSortOrder())) {
            this.cachedRecipes = null;
            this.updateRecipeList(false);
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getClass();
        menu.getClass();
        // The remove-from-collection bulk action applies only to user collections, so it is hidden
        // for every other type.
        MultiSelectFragment.super.onPrepareActionMode(actionMode, menu);
        if (!this.isUserCollection()) {
            menu.findItem(R.id.recipe_collection_bulk_remove_recipes_from_collection_action).setVisible(false);
        }

        return true;
    }

    @Subscribe
    public final void onRecipeCollectionDidChangeEvent(RecipeCollectionsChangedEvent event) {
        event.getClass();
        // If the collection no longer exists, the fragment navigates back. The method still goes
        // on to refresh the list with the previously loaded model.
        if (!this.loadRecipeCollection()) {
            this.navigateBack();
        }

        if (this.isSearching) {
            this.startSearchLoader();
        }

        this.updateRecipeList(true);
        NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }
    }

    @Subscribe
    public final void onRecipeDidChangeEvent(ListSortOrder event) {
        event.getClass();
        // Smart-filter collections are reloaded from the store, which also clears the cache. Other
        // collections only rebuild their cached list from the same model.
        if (this.getCollectionSettings().hasSmartFilter()) {
            this.loadRecipeCollection();
        } else {
            this.cachedRecipes = null;
        }

        if (this.isSearching) {
            this.startSearchLoader();
        }

        this.updateRecipeList(true);
    }

    @Subscribe
    public final void onUserDefaultDidChange(RecipeDataPropertiesChangedEvent event) {
        // Reacts only to changes of the key holding settings for system collections. The reload
        // picks up their new sort order and filter, and the toolbar subtitle is refreshed with
        // them.
        event.getClass();
        if (event.value.equals("ALRecipeDataSettingsMapForSystemCollectionsKey")) {
            this.loadRecipeCollection();
            NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
            if (navigationFragment != null) {
                navigationFragment.refreshToolbar();
            }

            this.updateRecipeList(true);
        }
    }

    @Override
    public final int getBulkMenuResId() {
        return this.menuResId;
    }

    @Override
    public final void q(y2.b_2 loader) {
        // Only checks that the loader is not null. The last results stay in collectionFieldAlias
        // after a reset.
        loader.getClass();
    }

    @Override
    public final boolean isBottomNavHidden() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!this.loadRecipeCollection()) {
            Throwable exception = new IllegalStateException("Failed to create RecipeCollectionFragment, missing recipe collection");
            Map mapOf = Collections.singletonMap("collectionID", this.getCollectionId());
            mapOf.getClass();
            ErrorReporter.report$default(exception, null, mapOf, 2);
            this.navigateBack();
        } else {
            if (savedInstanceState != null) {
                // Missing saved strings fall back to empty queries, and a missing boolean reads as
                // false, so the search UI stays closed.
                String savedQuery = savedInstanceState.getString("com.lorribex.anylist.search_query");
                String query;
                if (savedQuery != null) {
                    query = savedQuery;
                } else {
                    query = "";
                }

                this.searchQuery = query;
                String savedPreviousQuery = savedInstanceState.getString("com.lorribex.anylist.previous_search_query");
                String previousQuery;
                if (savedPreviousQuery != null) {
                    previousQuery = savedPreviousQuery;
                } else {
                    previousQuery = "";
                }

                this.previousSearchQuery = previousQuery;
                this.isSearching = savedInstanceState.getBoolean("com.lorribex.anylist.is_showing_search_ui");
                this.initialVisibleRecipeId = savedInstanceState.getString("com.lorribex.anylist.initial_visible_recipe_id");
            }

            NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
            if (navigationFragment != null) {
                navigationFragment.refreshToolbar();
            }

            // After a recreation, a sort dialog that is still showing holds no callback to this
            // new fragment. Connecting it again here lets its selection still reach
            // didSelectSortOrder.
            Fragment sortOptionsFragment = this.requireFragmentManager().findFragmentByTag("sort_options_fragment_tag");
            if (sortOptionsFragment instanceof RecipeSortDialogFragment) {
                ((RecipeSortDialogFragment) sortOptionsFragment).onSortOrderChanged = new RecipeSortOrderHandler(1, this, RecipeCollectionFragment.class, "didSelectSortOrder", "didSelectSortOrder(Lpcov/proto/Model$PBRecipeCollectionSettings$SortOrder;)V", 0, 0);
            }

            this.updateSortPromotion();
        }
    }

    /**
     * Inflates the collection menu and hides the actions that do not apply. Non-user collections
     * lose the rename/icon and add-recipes actions and get a different bulk-edit title. Only the
     * layout action for the other style stays visible. Smart-filter collections lose the
     * create-recipe menu.
     */
    public void configureToolbarMenu(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.recipe_collection_actions);
        if (!this.isUserCollection()) {
            toolbar.getMenu().findItem(R.id.edit_recipe_collection_name_and_icon_action).setVisible(false);
            toolbar.getMenu().findItem(R.id.add_recipes_to_collection_action).setVisible(false);
            toolbar.getMenu().findItem(R.id.recipe_collection_bulk_edit_mode).setTitle(this.getString(R.string.all_recipes_bulk_edit_mode_title));
        }

        if (this.getRecipeAdapter().displayMode == RecipeLayoutStyle.Grid) {
            toolbar.getMenu().findItem(R.id.recipe_collection_view_as_grid_action).setVisible(false);
        } else {
            toolbar.getMenu().findItem(R.id.recipe_collection_view_as_list_action).setVisible(false);
        }

        if (this.getCollectionSettings().hasSmartFilter()) {
            toolbar.getMenu().findItem(R.id.create_recipe_actions_menu).setVisible(false);
        }

        // A new click listener replaces any earlier one each time the toolbar is configured.
        toolbar.setOnMenuItemClickListener(new RecipeCollectionMenuListener(this));
    }

    /** The search loader (SelectionListener's name for I()). */
    @Override
    public final androidx.loader.content.Loader onCreateLoader() {
        // Both overloads ignore the id and arguments. There is only one loader, and it is created
        // from the activity.
        return I();
    }

    @Override
    public final void onLoaderReset(androidx.loader.content.Loader loader) {
        // The androidx callbacks below forward to q and e, so both callback paths share the same
        // handling.
        q((y2.b_2) loader);
    }

    @Override
    public final void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
        e((y2.b_2) loader, data);
    }

    @Override
    public final androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
        return I();
    }
}
