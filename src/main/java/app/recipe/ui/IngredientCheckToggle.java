/*
 * Toggles whether one ingredient is checked in the cooking state of a recipe. It reads the checked
 * ids for the fragment's recipe and event, copies them, removes the ingredient's id if it is
 * present or appends it if not, and saves the new list for the same recipe and event.
 */
package app.recipe.ui;

import lazy.VoidResult;

import functions.Callback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.Accounts;

import pcov.proto.Model;

import runtime.BoundFunctionReference;

import app.sync2.MobileSettingsSync;

/**
 * Bound to a detail fragment, which the invoke body reads as its receiver.
 */
public final class IngredientCheckToggle extends BoundFunctionReference implements Callback {

    /**
     * All arguments go unchanged to the bound reference base class.
     */
    public IngredientCheckToggle(final int arity, final Object receiver, final Class owner, final String functionName, final String signature, final int flags, final int kind) {
        super(arity, receiver, owner, functionName, signature, flags, kind);
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be an ingredient; any other type fails this cast.
        Model.PBIngredient ingredient = (Model.PBIngredient) value;
        RecipeDetailFragment2 fragment = (RecipeDetailFragment2)this.receiver;
        int accountsCode = Accounts.code;
        // The checked ids are looked up per recipe and per event, so the same recipe can have
        // separate checked states in different events.
        List checkedIds = Accounts.getRecipeData(fragment.getRecipeId(), fragment.eventId).getCheckedIngredientIdsList();
        // The list is copied before it is changed, so the list that was read is left as it was.
        Collection idCollection = (Collection)(new ArrayList(checkedIds));
        List updatedIds = (List)idCollection;
        int index = updatedIds.indexOf(ingredient.getIdentifier());
        // Toggle the checked state of the ingredient
        if (index != -1) {
            // index is an int, so this removes by position, the slot that indexOf found.
            updatedIds.remove(index);
        } else {
            // An unchecked ingredient is appended at the end, so ids are kept in the order they
            // were checked.
            updatedIds.add(ingredient.getIdentifier());
        }

        // Saving the whole new list replaces the previous checked state for this recipe and event.
        MobileSettingsSync.saveRecipeCookingIngredients(fragment.getRecipeId(), fragment.eventId, updatedIds);
        // The toggle gives no result of its own, only the shared empty value.
        return VoidResult.INSTANCE;
    }
}
