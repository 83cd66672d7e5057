/*
 * Runs one bound no-argument method chosen by kind. a() takes the receiver kept by
 * BoundFunctionReference, casts it to the fragment class that kind belongs to, calls the method
 * and returns me.l_2.a; invokeSuspend only forwards to a(). The receiver's class and the kind must
 * match, since each case casts without checking.
 */
package app.recipe.ui;

import app.ui.pickers.ContactPickerFragment;
import runtime.BoundFunctionReference;

/**
 * A bound reference to one of the recipe screens' no-argument methods (a Kotlin function
 * reference); kind picks the method, named as in the reference. Callers run it with
 * invokeSuspend, invoke or a.
 */
public final class RecipeActionContinuation extends BoundFunctionReference implements ze.a_2 {
    /**
     * Fixed at construction; it picks both the class the receiver is cast to and the method called
     * on it.
     */
    public final int kind;

    /** All arguments except kind go unchanged to BoundFunctionReference. */
    public RecipeActionContinuation(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra, int kind) {
        // The superclass keeps the receiver; a() reads it back through this.receiver.
        super(arity, receiver, owner, name, signature, flags, extra);
        this.kind = kind;
    }

    /**
     * Same call and same result as a(), for callers that invoke it under this name.
     */
    public final Object invokeSuspend() {
        return a();
    }

    @Override
    public final Object a() {
        // A receiver of a different class than the kind expects fails here with a
        // ClassCastException from the cast in its case.
        Object target = this.receiver;
        // Cases group by receiver: 0 and 1 RecipeDetailFragment3, 2 to 5 RecipeDetailFragment5, 6
        // to 9 MealPlanSharingOptionsFragment, 14 to 17 RecipeIngredientsFragment2, 18 and 19
        // RecipeCollectionsFragment, 22 to 24 ShareRecipeFragment, 25 to 28 RecipeSharingFragment.
        switch (kind) {
            case 0:
                ((RecipeDetailFragment3) target).showRateRecipeUI();
                break;
            case 1:
                ((RecipeDetailFragment3) target).openRecipeSourceURL();
                break;
            case 2:
                ((RecipeDetailFragment5) target).showEditPrepTimeUI();
                break;
            case 3:
                ((RecipeDetailFragment5) target).showEditCookTimeUI();
                break;
            case 4:
                ((RecipeDetailFragment5) target).showRateRecipeUI();
                break;
            case 5:
                ((RecipeDetailFragment5) target).showEditPrepStepsUI();
                break;
            case 6:
                ((MealPlanSharingOptionsFragment) target).showEmailMealPlanUI();
                break;
            case 7:
                ((MealPlanSharingOptionsFragment) target).showPrintMealPlanUI();
                break;
            case 8:
                ((MealPlanSharingOptionsFragment) target).showSubscribeToICalendarUI();
                break;
            case 9:
                ((MealPlanSharingOptionsFragment) target).showLinkRecipesAndMealPlanUI();
                break;
            case 12:
                ((RecipeCollectionFragment) target).showAddRecipesUI();
                break;
            case 13:
                ((CollectionEditFragment) target).showChooseCollectionIconUI();
                break;
            case 14:
                ((RecipeIngredientsFragment2) target).addAllIngredientsToList();
                break;
            case 15:
                ((RecipeIngredientsFragment2) target).removeAllIngredientsFromList();
                break;
            case 16:
                ((RecipeIngredientsFragment2) target).showChangeDestinationListUI();
                break;
            case 17:
                ((RecipeIngredientsFragment2) target).showScaleRecipeUI();
                break;
            case 18:
                ((RecipeCollectionsFragment) target).showAboutRecipeWebImportUI();
                break;
            case 19:
                ((RecipeCollectionsFragment) target).dismissRecipeImportPromoBanner();
                break;
            case 20:
                ((RecipeCollectionSelectFragment) target).showCreateRecipeCollectionUI();
                break;
            case 22:
                ((ShareRecipeFragment) target).onClickEmailRecipe();
                break;
            case 23:
                ((ShareRecipeFragment) target).showRecipeLinkShareSheetUI();
                break;
            case 24:
                ((ShareRecipeFragment) target).showPrintRecipeUI();
                break;
            case 25:
                ((RecipeSharingFragment) target).didClickAddPersonButton();
                break;
            case 26:
                ((RecipeSharingFragment) target).confirmStopSharingRecipes();
                break;
            case 27:
                ((RecipeSharingFragment) target).showRecipeSharingHelpUI();
                break;
            case 28:
                ((RecipeSharingFragment) target).showSendingRecipesHelpUI();
                break;
            // Every kind without its own case, such as 10, 11, 21 or anything above 28, lands
            // here, so its receiver must be a ContactPickerFragment.
            default:
                ((ContactPickerFragment) target).showChooseContactUI();
                break;
        }
        // The same value comes back for every kind, so a caller cannot tell from the result which
        // method ran.
        return me.l_2.a;
    }
}
