/*
 * Forwards a click on a recipe row to the owner adapter's onRecipeSelectedListener, passing the
 * row's recipe and the clicked view.
 */
package app.recipe.detail;

import android.view.View;

import app.core.ItemBundle;

import kotlin.Unit;

import functions.Callback;

import app.recipe.ui.RecipeActionDispatcher;

public final class RecipeClickHandler implements Callback {

    // Both variants handle the click the same way.
    public final int variant;
    public final RecipeCollectionAdapter owner;
    public final ItemBundle item;

    public RecipeClickHandler(RecipeCollectionAdapter owner, ItemBundle item, int variant) {
        super();
        this.variant = variant;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public Object invoke(Object view) {
        // The argument must be a View; the listener is read at click time, so one set after
        // construction still receives clicks.
        View clickedView = (View)view;
        RecipeActionDispatcher listener = owner.onRecipeSelectedListener;
        if (listener != null) {
            listener.invoke(this.item.recipe, clickedView);
            // Returns Unit.INSTANCE when a listener ran and null when none is set.
            return Unit.INSTANCE;
        }
        return null;
    }
}
