/*
 * Dialog that lists the recipes and meal-plan events that have cooking states, and lets the user
 * pick one or swipe it away. e1 builds the dialog around a RecyclerView backed by
 * RecentRecipesController, wires the adapter's selection, browse and swipe listeners back to this
 * fragment, and calls reloadData. reloadData resolves each cooking state to a CalendarEvent or a
 * Recipe, sorts both lists, and hands them to the adapter along with the currently selected ids.
 * Picks go through CloseSelectionListener, which forwards them to onSelectRecipeIDListener or
 * onSelectEventIDListener.
 */
package app.recipe.ui;

import views.SignatureEncoder;
import databinding.FragmentDialogRecyclerViewBinding;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import pcov.proto.Model;

import app.core.Accounts;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.RecipeStore;
import app.search.NaturalOrderComparator;
import app.ui.BaseDialogFragment;
import app.ui.lists.FieldComparator;
import app.mealplan.ActionDispatcher;
import app.mealplan.ActionFunction2;
import helpers.EventComparators;
import swipe.ItemSwipeCallback;

public final class CookingStateDialogFragment extends BaseDialogFragment {
    public ActionDispatcher selectionHelper;
    /**
     * Selected recipe and event ids, built from RecipeSelectionSupplier kinds 0 and 1. reloadData
     * reads them with getValue, both to hide a lone matching entry and to pass them to the
     * adapter.
     */
    public final me.i selectedRecipeId;
    public final me.i selectedEventId;
    public final RecentRecipesController adapter;
    public ActionFunction2 onSelectRecipeIDListener;
    public ActionFunction2 onSelectEventIDListener;
    /**
     * Both flags start true; reloadData uses them to decide when a single list holding only the
     * already-selected item is cleared.
     */
    public boolean showRecipes;
    public boolean showEvents;

    public CookingStateDialogFragment() {
        RecipeSelectionSupplier selectedRecipeIdLambda = new RecipeSelectionSupplier(this, 0);
        this.selectedRecipeId = new me.i(selectedRecipeIdLambda);
        RecipeSelectionSupplier selectedEventIdLambda = new RecipeSelectionSupplier(this, 1);
        this.selectedEventId = new me.i(selectedEventIdLambda);
        this.adapter = new RecentRecipesController();
        this.showRecipes = true;
        this.showEvents = true;
    }

    @Override
    public final Dialog e1(Bundle savedInstanceState) {
        Context context = this.h1();
        w3.n_2 builder = new w3.n_2(context);
        View view = View.inflate(context, R.layout.fragment_dialog_recycler_view, null);
        ((h.d_2) builder.Y).t = view;
        ALRecyclerView recyclerView = (ALRecyclerView) FragmentDialogRecyclerViewBinding.bind(view).recyclerView;
        SignatureEncoder.configure(1, recyclerView);
        RecentRecipesController adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        ItemSwipeCallback swipeCallback = new ItemSwipeCallback(adapter, recyclerView);
        // The swipe helper is attached to the recycler view here and also kept on the adapter as
        // itemTouchHelper.
        g3.z_2 subscription = new g3.z_2(swipeCallback);
        subscription.i(recyclerView);
        adapter.itemTouchHelper = subscription;
        RecipeSelectionSupplier browseListener = new RecipeSelectionSupplier(this, 2);
        adapter.onDidSelectBrowseRecipesListener = browseListener;
        CloseSelectionListener recipeSelectionListener = new CloseSelectionListener(this, 0);
        adapter.onDidSelectRecipeIDListener = recipeSelectionListener;
        CloseSelectionListener eventSelectionListener = new CloseSelectionListener(this, 1);
        adapter.onDidSelectEventIDListener = eventSelectionListener;
        // Swipes are routed to this fragment's closeRecipeID and closeEventID methods, each called
        // with the swiped String id.
        ActionFunction2 swipeRecipeListener = new ActionFunction2(1, this, CookingStateDialogFragment.class, "closeRecipeID", "closeRecipeID(Ljava/lang/String;)V", 0, 0, 18);
        adapter.onDidSwipeRecipeIDListener = swipeRecipeListener;
        ActionFunction2 swipeEventListener = new ActionFunction2(1, this, CookingStateDialogFragment.class, "closeEventID", "closeEventID(Ljava/lang/String;)V", 0, 0, 19);
        adapter.onDidSwipeEventIDListener = swipeEventListener;
        // Data is loaded without animation before the dialog is built, so the list is already
        // filled when it first shows.
        reloadData(false);
        Dialog dialog = builder.c();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Splits the cooking states by whether they carry an event id. A non-empty event id is looked
     * up in MealPlanEventTable; otherwise the recipe id is looked up in RecipeStore. States whose
     * object is not found are skipped.
     */
    public final void reloadData(boolean animate) {
        List cookingStates = Accounts.getCookingStates();
        ArrayList<Recipe> recipes = new ArrayList<>();
        ArrayList<CalendarEvent> events = new ArrayList<>();
        for (Model.PBRecipeCookingState state : (List<Model.PBRecipeCookingState>) cookingStates) {
            String eventId = state.getEventId();
            eventId.getClass();
            if (eventId.length() > 0) {
                BaseTable eventTable = MealPlanEventTable.INSTANCE;
                String eventId2 = state.getEventId();
                eventId2.getClass();
                CalendarEvent calendarEvent = (CalendarEvent) eventTable.findById(eventId2);
                if (calendarEvent != null) {
                    events.add(calendarEvent);
                }
            } else {
                BaseTable recipeTable = RecipeStore.INSTANCE;
                String recipeId = state.getRecipeId();
                recipeId.getClass();
                Recipe recipe = (Recipe) recipeTable.findById(recipeId);
                if (recipe != null) {
                    recipes.add(recipe);
                }
            }
        }
        // showRecipesOnly holds when recipes are enabled and no events were found; showEventsOnly
        // holds when events are enabled and no recipes were found.
        boolean showRecipesOnly = this.showRecipes && events.size() == 0;
        boolean showEventsOnly = this.showEvents && recipes.size() == 0;
        me.i selectedRecipe = this.selectedRecipeId;
        // Example: one recipe, no events, and that recipe's id equals the selected recipe id, so
        // the recipe list is emptied and the dialog does not offer the recipe that is already
        // selected.
        if (showRecipesOnly && recipes.size() == 1 && ((Recipe) ne.i.s(recipes)).getIdentifier().equals((String) selectedRecipe.getValue())) {
            recipes.clear();
        } else {
            // Otherwise the recipes are sorted with a natural-order comparator applied through
            // FieldComparator kind 2.
            NaturalOrderComparator naturalOrderComparator = new NaturalOrderComparator();
            Comparator comparator = new FieldComparator(naturalOrderComparator, 2);
            ne.n_2.i(recipes, comparator);
        }
        me.i selectedEvent = this.selectedEventId;
        // Events follow the same rule: a lone event matching the selected event id is dropped;
        // otherwise events are sorted in EventComparators' default order.
        if (showEventsOnly && events.size() == 1 && ((CalendarEvent) ne.i.s(events)).getIdentifier().equals((String) selectedEvent.getValue())) {
            events.clear();
        } else {
            Comparator eventComparator = EventComparators.defaultOrder();
            ne.n_2.i(events, eventComparator);
        }
        RecentRecipesController adapter = this.adapter;
        // The lists and selected ids are assigned before updateItems, so the adapter rebuilds from
        // the current values; animate is passed through.
        adapter.recipes = recipes;
        adapter.events = events;
        adapter.selectedRecipeId = (String) selectedRecipe.getValue();
        adapter.selectedEventId = (String) selectedEvent.getValue();
        adapter.updateItems(animate);
    }
}
