/*
 * Ingredients tab of the recipe detail screen. It shows a recipe, or a calendar event's recipe,
 * through a RecipeDetailAdapter, and lets the user add ingredients to a shopping list, remove
 * them, change the destination list, and scale the recipe. All displayed state comes from the
 * parent RecipeDetailFragment's CalendarEventViewModel via getListState, and updateList copies it
 * into the adapter. y0 wires the adapter's callbacks, event-bus change events trigger updateList,
 * and L0 posts a DeferredTask that M0 and J0 cancel.
 */
package app.recipe.ui;

import app.core.ListItemsType;

import app.core.DefaultInstance;

import app.core.ListSortOrder;

import views.SignatureEncoder;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import pcov.proto.Model;

import app.core.Accounts;
import app.core.CalendarEvent;
import app.core.IngredientItemFactory;
import app.core.ListFolderRegistry;
import app.core.ListItem;
import app.sync2.ListSettingsStore;
import app.core.Recipe;
import app.core.SharedInstanceHolder;
import app.core.ShoppingListDidChangeEvent;
import app.core.TagSearchHelper;
import app.events.EventBusHolder;
import app.recipe.detail.RecipeDetailAdapter;
import app.sync.UserDataManager;
import app.sync2.ShoppingListActions;
import app.tasks.IntentFactory;
import app.ui.ActionHandler;
import app.ui.ActionDispatcher2;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.lists.SyncOperationTask;
import account.CurrentUser;
import account.UserSubscriptionChangeEvent;
import helpers.DialogHelper;

public final class RecipeIngredientsFragment2 extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Set by showListPicker just before the picker is launched; it may be null.
     */
    public functions.Callback ingredientCallback;
    public final RecipeDetailAdapter adapter;
    /**
     * Both launchers are created via Q0 with ActivityResultHandler2 kinds 0 and 1: the first
     * serves the list picker, the second the scale screen.
     */
    public final q2.t_2 ingredientListLauncher;
    public final q2.t_2 secondaryLauncher;
    /**
     * The DeferredTask that L0 posts to the view, kept so J0 and M0 can remove it; null when no
     * task is pending.
     */
    public DeferredTask pendingUpdate;

    public RecipeIngredientsFragment2() {
        RecipeDetailAdapter delegate = new RecipeDetailAdapter();
        // The adapter starts in editing mode; updateList later sets editing from the parent's
        // canAddToQueue.
        delegate.editing = true;
        this.adapter = delegate;
        f.a_2 primaryContract = new f.a_2(2);
        ActivityResultHandler2 primaryCallback = new ActivityResultHandler2(this, 0);
        this.ingredientListLauncher = (q2.t_2) Q0(primaryCallback, primaryContract);
        f.a_2 secondaryContract = new f.a_2(2);
        ActivityResultHandler2 secondaryCallback = new ActivityResultHandler2(this, 1);
        this.secondaryLauncher = (q2.t_2) Q0(secondaryCallback, secondaryContract);
    }

    /**
     * Opens the list picker at the default folder, titled with the recipe-ingredients string.
     * callback is stored before the launch, overwriting any earlier one.
     */
    public final void showListPicker(functions.Callback callback) {
        ListFolderRegistry.INSTANCE.getClass();
        String destinationListName = ListFolderRegistry.getDefaultFolder();
        String title = l0(R.string.list_for_recipe_ingredients);
        Bundle args = IntentFactory.buildArguments(destinationListName, null, title, null, null, 26);
        Intent intent = IntentFactory.buildIntent(U0(), args);
        this.ingredientCallback = callback;
        launchActivity(intent, this.ingredientListLauncher, null);
    }

    /**
     * Needs a current user who has list settings; otherwise the list picker opens with an
     * ActionDispatcher2 continuation for this ingredient. With settings, it looks up the list item
     * for this ingredient, recipe and event. A missing item or a checked item goes to
     * addRecipeIngredientToList; an existing unchecked item goes to addIngredientToListItems.
     */
    public final void toggleIngredientInList(Model.PBIngredient ingredient) {
        String userId = Accounts.getCurrentUserId();
        if (userId != null && ListSettingsStore.INSTANCE.getStore().getById(userId) != null) {
            Recipe recipe = getListState().recipe;
            CalendarEvent event = getListState().calendarEvent;
            ListItem item = IngredientItemFactory.INSTANCE.findItemForIngredient(ingredient, recipe, event, userId);
            if (item == null || item.item.getChecked()) {
                ShoppingListActions.addRecipeIngredientToList(ingredient, recipe, event, userId);
            } else {
                ShoppingListActions.addIngredientToListItems(ingredient, recipe, event, userId);
            }
        } else {
            ActionDispatcher2 callback = new ActionDispatcher2(14, this, ingredient);
            showListPicker(callback);
        }
    }

    /**
     * Copies the view model's recipe and calendar event into the adapter (the event goes into
     * scaleFactor), then rebuilds the rows with animation. recipe.getClass() throws a
     * NullPointerException if there is no recipe. With no current user, the rows are not rebuilt.
     */
    public final void updateList() {
        Recipe recipe = getListState().recipe;
        RecipeDetailAdapter adapter = this.adapter;
        recipe.getClass();
        adapter.recipe = recipe;
        adapter.scaleFactor = getListState().calendarEvent;
        RecipeDetailFragment parentFragment = (RecipeDetailFragment) V0();
        adapter.editing = parentFragment.canAddToQueue();
        if (CurrentUser.instance != null) {
            CurrentUser.currentUser();
            adapter.updateItems(true);
        } else {
            rg.f_2.k("currentUser should only be called when a user exists (check currentUserExists property)");
        }
    }

    @Override
    public final void J0() {
        super.J0();
        DeferredTask task = this.pendingUpdate;
        if (task != null) {
            View view = this.P0;
            if (view != null) {
                view.removeCallbacks(task);
            }
        }
        this.pendingUpdate = null;
        if (!getListState().recipeMissing && !getListState().eventMissing) {
            this.updateList();
        }
    }

    @Override
    public final void L0() {
        super.L0();
        // Registers for the change events handled below, then posts a DeferredTask to the view
        // instead of updating at once. If the view is null, the task is still stored but never
        // runs.
        EventBusHolder.bus.i(this);
        if (!getListState().recipeMissing && !getListState().eventMissing) {
            DeferredTask pendingTask = new DeferredTask(this, 3);
            View view = this.P0;
            if (view != null) {
                view.post(pendingTask);
            }
            this.pendingUpdate = pendingTask;
        }
    }

    @Override
    public final void M0() {
        // Unregisters from the event bus and cancels the pending task, undoing what L0 set up.
        EventBusHolder.bus.k(this);
        DeferredTask task = this.pendingUpdate;
        if (task != null) {
            View view = this.P0;
            if (view != null) {
                view.removeCallbacks(task);
            }
        }
        this.pendingUpdate = null;
        this.N0 = true;
    }

    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        view.getClass();
        super.N0(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        RecipeDetailAdapter adapter = this.adapter;
        // The adapter created in the constructor is reused, so callbacks set in y0 stay attached
        // when the view is recreated.
        recyclerView.setAdapter(adapter);
        view.setFocusableInTouchMode(true);
    }

    /**
     * Each subscriber below answers a different change event in the same way, with a full
     * updateList.
     */
    @dh.j_2
    public final void destinationListDidChange(SharedInstanceHolder e) {
        e.getClass();
        this.updateList();
    }

    @dh.j_2
    public final void onEventDidChange(DefaultInstance e) {
        e.getClass();
        this.updateList();
    }

    @dh.j_2
    public final void onListDidChangeEvent(ShoppingListDidChangeEvent e) {
        e.getClass();
        this.updateList();
    }

    @dh.j_2
    public final void onListItemDidChangeEvent(ListItemsType e) {
        e.getClass();
        this.updateList();
    }

    @dh.j_2
    public final void onRecipeDidChangeEvent(ListSortOrder e) {
        e.getClass();
        this.updateList();
    }

    @dh.j_2
    public final void onUserSubscriptionDidChange(UserSubscriptionChangeEvent e) {
        e.getClass();
        this.updateList();
    }

    @Override
    public final boolean isBottomNavHidden() {
        return false;
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        Class ownerClass = RecipeIngredientsFragment2.class;
        RecipeActionContinuation addAll = new RecipeActionContinuation(0, this, ownerClass, "addAllIngredientsToList", "addAllIngredientsToList()V", 0, 0, 14);
        RecipeDetailAdapter adapter = this.adapter;
        adapter.getClass();
        adapter.onDidSelectAddAllIngredientsListener = addAll;
        RecipeActionContinuation removeAll = new RecipeActionContinuation(0, this, ownerClass, "removeAllIngredientsFromList", "removeAllIngredientsFromList()V", 0, 0, 15);
        adapter.onDidSelectRemoveAllIngredientsListener = removeAll;
        RecipeActionContinuation listener = new RecipeActionContinuation(0, this, ownerClass, "showChangeDestinationListUI", "showChangeDestinationListUI()V", 0, 0, 16);
        adapter.onDidSelectShowChangeDestinationListUIListener = listener;
        IngredientSelectionHandler handler = new IngredientSelectionHandler(1, this, ownerClass, "toggleIngredientInList", "toggleIngredientInList(Lpcov/proto/Model$PBIngredient;)V", 0, 0);
        adapter.onDidSelectIngredient = handler;
        RecipeActionContinuation scale = new RecipeActionContinuation(0, this, ownerClass, "showScaleRecipeUI", "showScaleRecipeUI()V", 0, 0, 17);
        adapter.onDidSelectShowScaleRecipeUIListener = scale;
    }

    /**
     * With a user and list settings, it pauses the shopping-list queue, runs SyncOperationTask
     * kind 7 for the recipe and event inside TagSearchHelper.runInTransaction, then resumes the
     * queue. Without settings, the list picker opens with ActionHandler kind 23 as its
     * continuation.
     */
    public final void addAllIngredientsToList() {
        String userId = Accounts.getCurrentUserId();
        if (userId != null && ListSettingsStore.INSTANCE.getStore().getById(userId) != null) {
            Recipe recipe = this.getListState().recipe;
            CalendarEvent event = this.getListState().calendarEvent;
            UserDataManager dataManager = UserDataManager.instance;
            if (dataManager != null) {
                // Pausing before the transaction and resuming after it brackets all the additions
                // as one batch for the queue.
                dataManager.shoppingListManager.setQueuePaused(true);
                SyncOperationTask task = new SyncOperationTask(recipe, event, userId, 7);
                TagSearchHelper.runInTransaction(true, task);
                UserDataManager dataManager2 = UserDataManager.instance;
                if (dataManager2 != null) {
                    dataManager2.shoppingListManager.setQueuePaused(false);
                    return;
                }
                rg.f_2.k("called currentSyncManager when no SyncManager is loaded");
                return;
            }
            rg.f_2.k("called currentSyncManager when no SyncManager is loaded");
            return;
        }
        showListPicker(new ActionHandler(this, 23));
    }

    /**
     * The view model is read from the parent on every call, so the parent must be a
     * RecipeDetailFragment or the cast fails.
     */
    public final CalendarEventViewModel getListState() {
        CalendarEventViewModel viewModel;
        RecipeDetailFragment recipeDetailFragment = (RecipeDetailFragment) V0();
        viewModel = recipeDetailFragment.getViewModel();
        return viewModel;
    }

    /** Adds the ingredient after a destination list was picked (the picker's callback). */
    public final void addIngredientToList(Model.PBIngredient ingredient) {
        toggleIngredientInList(ingredient);
    }

    /** Takes the recipe's ingredients off the destination list again. */
    public final void removeAllIngredientsFromList() {
        // Without a current user nothing happens. An event, when present, takes priority and its
        // items are deleted by event id; otherwise items are deleted by the recipe's id.
        String userId = Accounts.getCurrentUserId();
        if (userId == null) {
            return;
        }
        CalendarEvent event = getListState().calendarEvent;
        if (event != null) {
            ShoppingListActions.deleteItemsByEventId(event.getIdentifier(), userId);
        } else {
            ShoppingListActions.deleteItemsByRecipeId(getListState().recipe.getIdentifier(), userId);
        }
    }

    /** Lets the user pick the list that recipe ingredients go to. */
    public final void showChangeDestinationListUI() {
        // Passes null, which clears any callback stored by an earlier picker launch.
        showListPicker(null);
    }

    /** Opens the scale picker with the current scale; the result comes back on secondaryLauncher. */
    public final void showScaleRecipeUI() {
        // Non-premium users get the recipe_scaling feature prompt and nothing is launched.
        if (!CurrentUser.isPremium()) {
            DialogHelper.showFeaturePrompt(requireContext(), getString(R.string.recipe_scaling_feature_title), "recipe_scaling", getString(R.string.recipe_scaling_feature_message), null);
            return;
        }
        CalendarEvent event = getListState().calendarEvent;
        Recipe recipe = getListState().recipe;
        Bundle arguments = new Bundle();
        // An event's own scale wins over the recipe's. For example, an event scaled to 2.0 sends
        // 2.0 even if the recipe's factor is 1.0.
        arguments.putDouble("com.lorribex.anylist.scale_factor", event != null ? event.getRecipeScale() : recipe.getScaleFactor());
        arguments.putString("com.lorribex.anylist.servings", recipe.getServings());
        // The scale screen's intent is built from the ScaleRecipeFragment class and these
        // arguments, then launched on secondaryLauncher.
        launchActivity(com.google.android.gms.internal.measurement.b5_2.b(requireContext(), runtime.ClassMappings.forClass(ScaleRecipeFragment.class), arguments), this.secondaryLauncher, null);
    }
}
