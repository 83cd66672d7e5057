/*
 * Callback for the recipe import promo row. run() reads one of the owner's two promo listeners,
 * chosen by kind, and invokes it.
 */
package app.recipe.detail;

import app.recipe.ui.RecipeActionContinuation;
import app.inject.Supplier;

/// Promo callbacks
public final class RecipeImportPromoListener implements Supplier {
    
    
    // Data
    
    public final int kind;
    public final RecipesHomeSection owner;
    
    // Constructor
    
    public RecipeImportPromoListener(RecipesHomeSection owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    // Functional interface.
    
    @Override
    public Object run() {
        // Only kind 0 selects the dismiss listener. Every other kind, including the 1 that the
        // home section passes, runs the promo action listener.
        switch (kind) {
            case 0: {
                // The listener is read from the owner when run() is called. It may be assigned
                // after this object is built, but it must be set before the row is tapped.
                RecipeActionContinuation listener = owner.onDismissRecipeImportPromo;
                if (listener == null) {
                    af.k_2.f("onDismissRecipeImportPromoListener");
                    throw null;
                }
                listener.invokeSuspend();
                break;
            }
            default: {
                RecipeActionContinuation listener = owner.onRecipeImportPromoAction;
                if (listener == null) {
                    af.k_2.f("onRecipeImportPromoActionListener");
                    throw null;
                }
                listener.invokeSuspend();
                break;
            }
        }

        return me.l_2.a;
    }
}
