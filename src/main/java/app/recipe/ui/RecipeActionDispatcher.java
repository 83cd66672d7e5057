/*
 * Routes two-argument callbacks from recipe, collection, settings and widget screens to the
 * fragment held as the receiver. The opCode chosen at construction picks one action, and the two
 * arguments are cast to what that action expects, such as hours and minutes, an id and a target
 * index, a model and an anchor view, or an id and a flag. Reorder actions copy the current id
 * order, move one id and persist the result, returning true only when the id was found. The other
 * actions either give the shared empty value or return it straight from a delegated static call.
 */
package app.recipe.ui;

import app.core.Transactions;
import android.os.Bundle;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;

import app.mealplan.IdTask;

import app.ui.settings.AlexaListPermissionsFragment;

import com.lorribex.anylist.R;
import com.lorribex.anylist.widgets.MultipleListsWidget;

import lazy.LazyValue;
import lazy.VoidResult;

import app.list.display.RecipeCollectionType;

import functions.ActionFunction;

import helpers.DialogHelper;
import helpers.FragmentUtils;
import helpers.MenuItemHelper;
import app.util2.WidgetListKeys;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.anylist.dispatch.DispatchAdapter;
import app.anylist.dispatch.TransportSendTask;


import app.core.BaseTable;
import app.widget.MultipleListsWidgetConfigFragment;
import app.core.PreferenceStore;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.RecipeEditor;
import app.core.UserDefaults;

import app.ui.NavigationFragment;

import pcov.proto.Model;

import runtime.BoundFunctionReference;
import runtime.Checks;

import fb.p_2;

import app.sync2.ListOrderTask;
import app.sync2.OrderedListTask;
import app.sync2.RecipeCollectionSortTask;

import app.search.ResourceStrings;


/**
 * The receiver's type depends on opCode; pairing an opCode with the wrong fragment fails on the
 * cast inside the branch.
 */
public final class RecipeActionDispatcher extends BoundFunctionReference implements ActionFunction {
    /**
     * Chooses the branch in invoke; 0 to 15 have their own cases and any other value is treated as
     * the widget list reorder.
     */
    public final int opCode;

    /**
     * The first seven arguments go to the base class unchanged; opCode is the only extra state.
     */
    public RecipeActionDispatcher(final int arity, final Object receiver, final Class owner, final String functionName, final String signature, final int flags, final int kind, final int opCode) {
        super(arity, receiver, owner, functionName, signature, flags, kind);
        this.opCode = opCode;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Object result;
        RecipeEditor recipeEditor;
        dispatch: {
            switch(this.opCode) {
                case 0:
                    {
                        int hours = ((Number)first).intValue();
                        int minutes = ((Number)second).intValue();
                        RecipeEditFragment fragment = (RecipeEditFragment)this.receiver;
                        recipeEditor = fragment.recipeBuilder;
                        if (recipeEditor != null) {
                            // The duration is stored in seconds, so 1 hour and 30 minutes gives 1
                            // * 3600 + 30 * 60 = 5400.
                            int totalSeconds = hours * 3600 + minutes * 60;
                            recipeEditor.builder.setCookTime(totalSeconds);
                            fragment.refreshRecipeView();
                            result = VoidResult.INSTANCE;
                            break dispatch;
                        } else {
                            // The builder must be set before a time is picked; if
                            // throwUninitialized returned, the throw null on the next line would
                            // still end the branch with an exception.
                            Checks.throwUninitialized("mRecipeBuilder");
                            throw null;
                        }
                    }
                case 1:
                    {
                        int hours = ((Number)first).intValue();
                        int minutes = ((Number)second).intValue();
                        RecipeEditFragment fragment = (RecipeEditFragment)this.receiver;
                        recipeEditor = fragment.recipeBuilder;
                        if (recipeEditor != null) {
                            int totalSeconds = hours * 3600 + minutes * 60;
                            // This case stores a cook time just as case 0 does.
                            recipeEditor.builder.setCookTime(totalSeconds);
                            fragment.refreshRecipeView();
                            result = VoidResult.INSTANCE;
                            break dispatch;
                        } else {
                            Checks.throwUninitialized("mRecipeBuilder");
                            throw null;
                        }
                    }
                case 2:
                    {
                        int hours = ((Number)first).intValue();
                        int minutes = ((Number)second).intValue();
                        RecipeEditFragment fragment = (RecipeEditFragment)this.receiver;
                        recipeEditor = fragment.recipeBuilder;
                        if (recipeEditor != null) {
                            int totalSeconds = hours * 3600 + minutes * 60;
                            // Same conversion as the cook time cases, but stored as the prep time.
                            recipeEditor.builder.setPrepTime(totalSeconds);
                            fragment.refreshRecipeView();
                            result = VoidResult.INSTANCE;
                            break dispatch;
                        } else {
                            Checks.throwUninitialized("mRecipeBuilder");
                            throw null;
                        }
                    }
                case 3:
                    {
                        String ingredientId = (String)first;
                        int toIndex = ((Number)second).intValue();
                        EditIngredientsFragment fragment = (EditIngredientsFragment)this.receiver;
                        // An id that is not in the list gives -1, and the branch then returns
                        // false without changing anything.
                        int fromIndex = fragment.indexOfIngredient(ingredientId);
                        boolean moved = false;
                        if (fromIndex != -1) {
                            ArrayList ingredients = fragment.ingredients;
                            if (ingredients == null) {
                                Checks.throwUninitialized("mIngredients");
                                throw null;
                            }

                            // Removing first means toIndex is read against the shortened list:
                            // moving a in [a, b, c] to 2 gives [b, c, a].
                            Model.PBIngredient ingredient = (Model.PBIngredient)ingredients.remove(fromIndex);
                            ArrayList reorderedIngredients = fragment.ingredients;
                            if (reorderedIngredients == null) {
                                Checks.throwUninitialized("mIngredients");
                                throw null;
                            }

                            // An index larger than the shortened list's size throws
                            // IndexOutOfBoundsException.
                            reorderedIngredients.add(toIndex, ingredient);
                            moved = true;
                        }

                        result = moved;
                        break dispatch;
                    }
                case 4:
                    // Cases 4 to 7 hand off to static setters and return at once, bypassing
                    // result.
                    RecipeDetailFragment5.setPrepTime((RecipeDetailFragment5)this.receiver, ((Number)first).intValue(), ((Number)second).intValue());
                    return VoidResult.INSTANCE;
                case 5:
                    RecipeDetailFragment5.setCookTime((RecipeDetailFragment5)this.receiver, ((Number)first).intValue(), ((Number)second).intValue());
                    return VoidResult.INSTANCE;
                case 6:
                    // Opcodes 5 and 6 both set the cook time; 4 and 7 both set the prep time.
                    RecipeDetailFragment5.setCookTime((RecipeDetailFragment5)this.receiver, ((Number)first).intValue(), ((Number)second).intValue());
                    return VoidResult.INSTANCE;
                case 7:
                    RecipeDetailFragment5.setPrepTime((RecipeDetailFragment5)this.receiver, ((Number)first).intValue(), ((Number)second).intValue());
                    return VoidResult.INSTANCE;
                case 8:
                    {
                        Recipe recipe = (Recipe)first;
                        View anchor = (View)second;
                        RecipeCollectionFragment fragment = (RecipeCollectionFragment)this.receiver;
                        p_2 popup = new p_2(fragment.requireContext(), anchor);
                        popup.R(R.menu.recipe_row_actions);
                        l.l_2 popupMenu = popup.X;
                        MenuItem removeItem = popupMenu.findItem(R.id.remove_from_collection_action);
                        boolean visible;
                        // Removing a recipe from the collection is offered only for a user
                        // collection without a smart filter.
                        if (fragment.isUserCollection() && !fragment.getCollectionSettings().hasSmartFilter()) {
                            visible = true;
                        } else {
                            visible = false;
                        }

                        removeItem.setVisible(visible);
                        MenuItem deleteItem = popupMenu.findItem(R.id.delete_recipe_action);
                        // The delete action is shown only when the fragment reports that it is
                        // sortable.
                        if (fragment.isSortable()) {
                            visible = true;
                        } else {
                            visible = false;
                        }

                        deleteItem.setVisible(visible);
                        // The shown-as-action setting follows the delete item's visibility just
                        // set.
                        MenuItemHelper.setShownAsAction(deleteItem, deleteItem.isVisible());
                        // The menu's listener is set before the popup is shown and holds both the
                        // fragment and the recipe.
                        popup.Z = new DispatchAdapter(12, fragment, recipe);
                        popup.g0();
                        result = VoidResult.INSTANCE;
                        break dispatch;
                    }
                case 9:
                    {
                        String recipeId = (String)first;
                        int toIndex = ((Number)second).intValue();
                        RecipeCollectionFragment fragment = (RecipeCollectionFragment)this.receiver;
                        List recipes = fragment.getRecipes();
                        // The recipe ids are gathered in the collection's current display order.
                        Collection recipeIds = (Collection)(new ArrayList());
                        Iterator iterator = ((Iterable)recipes).iterator();

                        while(iterator.hasNext()) {
                            Object item = iterator.next();
                            String id = ((Recipe)item).getId();
                            recipeIds.add(id);
                        }

                        List orderedIds = (List)recipeIds;
                        int fromIndex = orderedIds.indexOf(recipeId);
                        boolean moved = false;
                        if (fromIndex != -1) {
                            orderedIds.remove(fromIndex);
                            // As in case 3, toIndex counts positions after the moved id has been
                            // removed.
                            orderedIds.add(toIndex, recipeId);
                            String collectionId = fragment.getCollectionId();
                            collectionId.getClass();

                            int storeCode = BaseTable.flags;
                            // The new order is stored for the collection inside a transaction.
                            Transactions.runInTransaction(true, new OrderedListTask(collectionId, (ArrayList) orderedIds, 6));
                            Model.PBRecipeCollectionSettings.SortOrder sortOrder = Model.PBRecipeCollectionSettings.SortOrder.ManualSortOrder;
                            String sortedCollectionId = fragment.getCollectionId();
                            sortedCollectionId.getClass();
                            // The collection is also switched to manual sort order, so the saved
                            // order is the one shown.
                            Transactions.runInTransaction(true, new RecipeCollectionSortTask(sortedCollectionId, sortOrder, false, 1));
                            moved = true;
                        }

                        result = moved;
                        break dispatch;
                    }
                case 10:
                    {
                        String collectionId = (String)first;
                        int toIndex = ((Number)second).intValue();

                        PreferenceStore preferenceStore = UserDefaults.INSTANCE;
                        List storedIds = preferenceStore.getStringList("ALRecipeDataOrderedRecipesCollectionIDsKey");
                        // The stored order is copied before it is changed, so the list read from
                        // preferences is left as it was.
                        Collection idCollection = (Collection)(new ArrayList(storedIds));
                        List orderedIds = (List)idCollection;
                        int fromIndex = orderedIds.indexOf(collectionId);
                        boolean moved = false;
                        if (fromIndex != -1) {
                            orderedIds.remove(fromIndex);
                            orderedIds.add(toIndex, collectionId);
                            int storeCode = BaseTable.flags;

                            // The new collection order is persisted through a transaction rather
                            // than written to the preference store here.
                            Transactions.runInTransaction(true, new ListOrderTask((ArrayList) orderedIds, 3));
                            moved = true;
                        }

                        result = moved;
                        break dispatch;
                    }
                case 11:
                    {
                        RecipeCollectionModel collection = (RecipeCollectionModel)first;
                        boolean flag = ((Boolean)second).booleanValue();
                        RecipeCollectionsFragment fragment = (RecipeCollectionsFragment)this.receiver;
                        String collectionId = collection.getId();
                        String collectionName = collection.getName();
                        LazyValue appLabel = ResourceStrings.appLabel;
                        // The title is built from a formatted string with the collection's name
                        // filled in.
                        Spanned title = ResourceStrings.getFormattedHtml(new Object[]{collectionName}, R.string.confirm_delete_placeholder_message);
                        String message = ResourceStrings.getStringById(R.string.delete_recipe_collection_alert_message);
                        // Both callbacks are built now, before the dialog is shown: one holds the
                        // collection id and the other holds the flag and the fragment.
                        DialogHelper.showConfirmation(fragment.requireContext(), title, message, ResourceStrings.getStringById(R.string.delete), new IdTask(collectionId, 1), new RecipeActions(flag, fragment));
                        result = VoidResult.INSTANCE;
                        break dispatch;
                    }
                case 12:
                    {
                        RecipeCollectionModel collection = (RecipeCollectionModel)first;
                        View anchor = (View)second;
                        RecipeCollectionsFragment fragment = (RecipeCollectionsFragment)this.receiver;
                        String collectionId = collection.getId();
                        p_2 popup = new p_2(fragment.requireContext(), anchor);
                        popup.R(R.menu.recipe_collection_row_actions);
                        // The menu's listener holds the fragment, the collection and its id before
                        // the popup is shown.
                        popup.Z = new TransportSendTask(fragment, collection, collectionId, 5);
                        popup.g0();
                        result = VoidResult.INSTANCE;
                        break dispatch;
                    }
                case 13:
                    {
                        String collectionId = (String)first;
                        boolean selected = ((Boolean)second).booleanValue();
                        RecipeCollectionSelectFragment fragment = (RecipeCollectionSelectFragment)this.receiver;
                        Set selectedIds = fragment.selectedIds;
                        // Adding to a set that already holds the id, or removing an id it lacks,
                        // leaves the set as it was; the adapter is refreshed either way.
                        if (selected) {
                            selectedIds.add(collectionId);
                        } else {
                            selectedIds.remove(collectionId);
                        }

                        fragment.refreshAdapter(true);
                        result = VoidResult.INSTANCE;
                        break dispatch;
                    }
                case 14:
                    {
                        String collectionId = (String)first;
                        RecipeCollectionType collectionType = (RecipeCollectionType)second;
                        RecipeRootFragment fragment = (RecipeRootFragment)this.receiver;
                        Bundle arguments = new Bundle();
                        arguments.putString("com.lorribex.anylist.recipe_collection_id", collectionId);
                        // The collection type is passed as its enum name.
                        arguments.putString("com.lorribex.anylist.recipe_collection_type", collectionType.name());
                        SelectRecipesFragment selectFragment = new SelectRecipesFragment();
                        selectFragment.setArguments(arguments);
                        NavigationFragment navigationFragment = FragmentUtils.navigationFragment(fragment);
                        // Throws a NullPointerException if the fragment has no navigation
                        // fragment, so the push below is never reached.
                        navigationFragment.getClass();

                        navigationFragment.pushFragment(selectFragment, true);
                        result = VoidResult.INSTANCE;
                        break dispatch;
                    }
                case 15:
                    {
                        // Here the flag comes first and the id second, the reverse of the
                        // selection case above.
                        boolean enabled = ((Boolean)first).booleanValue();
                        String listId = (String)second;
                        AlexaListPermissionsFragment fragment = (AlexaListPermissionsFragment)this.receiver;
                        Set enabledIds = fragment.enabledListIds;
                        if (enabled) {
                            enabledIds.add(listId);
                        } else {
                            enabledIds.remove(listId);
                        }

                        fragment.reloadListItems();
                        NavigationFragment navigationFragment = FragmentUtils.navigationFragment(fragment);
                        // The list items are always reloaded, but the toolbar is refreshed only
                        // when a navigation fragment exists.
                        if (navigationFragment != null) {
                            navigationFragment.refreshToolbar();
                        }

                        result = VoidResult.INSTANCE;
                        break dispatch;
                    }
                default:
                    {
                        String listId = (String)first;
                        int toIndex = ((Number)second).intValue();
                        MultipleListsWidgetConfigFragment fragment = (MultipleListsWidgetConfigFragment)this.receiver;
                        int widgetCode = MultipleListsWidget.code;
                        // The order is stored under a key derived from this widget's id, so each
                        // widget keeps its own list order.
                        String orderKey = WidgetListKeys.getListIdsKey(fragment.getWidgetId());
                        PreferenceStore preferenceStore = UserDefaults.INSTANCE;
                        List storedIds = preferenceStore.getStringList(orderKey);
                        Collection idCollection = (Collection)(new ArrayList(storedIds));
                        List orderedIds = (List)idCollection;
                        int fromIndex = orderedIds.indexOf(listId);
                        boolean moved = false;
                        if (fromIndex != -1) {
                            orderedIds.remove(fromIndex);
                            orderedIds.add(toIndex, listId);
                            // The new order is written back first, then the lists are reloaded and
                            // the widget is updated from it.
                            preferenceStore.setStringList(orderKey, orderedIds);
                            fragment.reloadLists();
                            fragment.updateWidget();
                            moved = true;
                        }

                        result = moved;
                    }
            }
        }

        // Only the branches that break out of the dispatch label reach this return.
        return result;
    }
}
