/*
 * Shows a recipe's ingredients in a recycler view, optionally alongside a meal-plan calendar
 * event. onCreate restores the recipe and event ids from saved state or arguments, and loadRecipe
 * resolves them against RecipeStore and MealPlanEventTable. updateAdapter then pushes the loaded
 * objects into the RecipeIngredientsController. The fragment is registered on the event bus from
 * onResume to onPause, so recipe, event and cooking-state changes trigger a reload and refresh.
 * Whenever the recipe no longer resolves, the fragment dismisses itself, and updateAdapter
 * requires a prior successful load.
 */
package app.recipe.ui;

import android.os.Bundle;
import android.view.View;

import app.core.CalendarEvent;
import app.core.DefaultInstance;
import app.core.ListSortOrder;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.RecipeCookingStateChangedEvent;
import app.core.RecipeStore;
import app.events.EventBusHolder;
import app.mealplan.ActionDispatcher;
import app.mealplan.ActionFunction2;
import app.mealplan.MultiDispatchListener;
import app.ui.RecyclerViewFragment;

import org.greenrobot.eventbus.Subscribe;

import checks.Preconditions;

import com.lorribex.anylist.ui.ALRecyclerView;



import views.SignatureEncoder;

import logging.Logger2;

import helpers.FragmentUtils;

import java.util.LinkedHashMap;

// Classes
public final class RecipeDetailFragment2 extends RecyclerViewFragment {

    //region Fields
    public CalendarEvent calendarEvent;
    public final LinkedHashMap checkedIngredients;
    public final RecipeIngredientsController adapter;
    public String eventId;
    public final e.c_2 photoLauncher;
    public String recipeId;
    public Recipe recipe;
    public boolean showsEvent;
    // endregion

    // region Constructors
    public RecipeDetailFragment2() {
        this.checkedIngredients = new LinkedHashMap();
        this.showsEvent = true;

        RecipeIngredientsController adapter = new RecipeIngredientsController();
        adapter.compact = true;
        this.adapter = adapter;
        // The result callback is a MultiDispatchListener bound to this fragment with selector 6.
        this.photoLauncher = (e.c_2) registerForResult(new MultiDispatchListener(this, 6), new f.a_2(2));
    }
    // endregion

    // region Public Methods
    @Subscribe
    public final void onDidUpdateRecipeCookingState(RecipeCookingStateChangedEvent event) {
        // Cooking-state changes do not alter which recipe or event is shown, so only the adapter
        // is refreshed, with reloadData true.
        this.updateAdapter(true);
    }

    @Subscribe
    public final void onEventDidChangeEvent(DefaultInstance event) {
        if (!this.loadRecipe()) {
            FragmentUtils.dismiss(this);
        }
        this.updateAdapter(true);
    }

    @Subscribe
    public final void onRecipeDidChangeEvent(ListSortOrder event) {
        if (!this.loadRecipe()) {
            FragmentUtils.dismiss(this);
        }
        this.updateAdapter(true);
    }

    @Override
    public final void onViewCreated (View view, Bundle savedInstanceState ){
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.setupRecyclerView(1, recyclerView);
        RecipeIngredientsController adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        // Each listener binds one of this fragment's methods, identified by its name and JVM
        // descriptor, so adapter row actions call back into the fragment.
        adapter.scaleListener = new ActionDispatcher(0, this, RecipeDetailFragment2.class, "showEditRecipeScaleUI", "showEditRecipeScaleUI()V", 0, 0, 26);
        adapter.servingsListener = new ActionDispatcher(0, this, RecipeDetailFragment2.class, "showEditRecipeServingsUI", "showEditRecipeServingsUI()V", 0, 0, 27);
        adapter.photoListener = new ActionFunction2(1, this, RecipeDetailFragment2.class, "showFullScreenPhotoUI", "showFullScreenPhotoUI(Landroid/view/View;)V", 0, 0, 13);
        adapter.ingredientListener = new IngredientCheckToggle(1, this, RecipeDetailFragment2.class, "didClickRecipeIngredient", "didClickRecipeIngredient(Lpcov/proto/Model$PBIngredient;)V", 0, 0);
        adapter.ingredientsHeaderListener = new ActionDispatcher(0, this, RecipeDetailFragment2.class, "showEditIngredientsUI", "showEditIngredientsUI()V", 0, 0, 28);
        adapter.uncheckAllListener = new ActionDispatcher(0, this, RecipeDetailFragment2.class, "uncheckAllIngredients", "uncheckAllIngredients()V", 0, 0, 29);
        // Dismiss instead of updating when the recipe is missing on first load, since this.recipe
        // stays null.
        if (!this.loadRecipe()) {
            FragmentUtils.dismiss(this);
            return;
        }

        this.updateAdapter(false);
    }

    public final String getRecipeId() {
        String recipeId = this.recipeId;
        if (recipeId == null) {
            // Preconditions.fail is expected to throw; if it returns, "throw null" raises a
            // NullPointerException, so a null id never escapes.
            Preconditions.fail("recipeID");
            throw null;
        }
        return recipeId;
    }

    public final boolean loadRecipe() {
        Recipe recipe = (Recipe) RecipeStore.INSTANCE.getById(this.getRecipeId());
        // A missing recipe returns false and leaves the previously loaded recipe and event
        // untouched.
        if (recipe == null) {
            return false;
        }
        this.recipe = recipe;
        String eventId = this.eventId;
        // Without an event id, calendarEvent becomes null. An id that no longer resolves also
        // gives null, but the method still returns true, because only the recipe decides the
        // result.
        CalendarEvent event = eventId != null ?
                (CalendarEvent) MealPlanEventTable.INSTANCE.getById(eventId) : null;
        this.calendarEvent = event;

        return true;
    }

    public final void updateAdapter(boolean reloadData) {
        Recipe recipe = this.recipe;
        if (recipe == null) {
            Preconditions.fail("recipe");
            throw null;
        }

        adapter.recipe = recipe;
        adapter.collection = calendarEvent;
        // compact follows showsEvent, replacing the true set in the constructor on every update.
        adapter.compact = this.showsEvent;
        // Event handlers pass true, while the first load in onViewCreated and onResume pass false.
        adapter.updateItems(reloadData);
    }
    // endregion

    // region Fragment
    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so subscriber methods only
        // run while the fragment is resumed.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBusHolder.bus.register(this);
        // The recipe is reloaded on every resume because it may have been deleted while the
        // fragment was paused.
        if (!this.loadRecipe()) {
            FragmentUtils.dismiss(this);
            return;
        }

        this.updateAdapter(false);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getRecipeId fails if onCreate found no id. Both ids are saved under the same keys that
        // onCreate reads back.
        outState.putString("com.lorribex.anylist.recipe_id", this.getRecipeId());
        String eventId = this.eventId;
        if (eventId != null) {
            outState.putString("com.lorribex.anylist.event_id", eventId);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String recipeId;
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the fragment arguments. A recreated fragment therefore
        // ignores its arguments once an id has been saved.
        if (savedInstanceState != null) {
            recipeId = savedInstanceState.getString("com.lorribex.anylist.recipe_id");
            if (recipeId != null) {
                this.recipeId = recipeId;
                this.eventId = savedInstanceState.getString("com.lorribex.anylist.event_id");
                return;
            }

            // A missing id is only logged here; the failure surfaces later, when getRecipeId is
            // called from loadRecipe or onSaveInstanceState.
            Logger2.error("recipeID must not be null");
            return;
        }

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            recipeId = arguments.getString("com.lorribex.anylist.recipe_id");
            if (recipeId != null) {
                this.recipeId = recipeId;
                Bundle arguments2 = this.getArguments();
                this.eventId = arguments2 != null ? arguments2.getString("com.lorribex.anylist.event_id") : null;
                return;
            }
        }

        Logger2.error("recipeID must not be null");
    }
    // endregion

    /** Loads the recipe for the current ids (the cooking screen's name for loadRecipe). */
    public final boolean loadRecipeIfNeeded() {
        // Delegates directly, with the same return value and the same field updates as loadRecipe.
        return loadRecipe();
    }
}
