package app.recipe.ui;

import pcov.proto.Model;

/**
 * Forwards a chosen ingredient to the ingredients screen, which adds it to or removes it from
 * the list (toggleIngredientInList, the method the reference is bound to).
 */
public final class IngredientSelectionHandler extends af.j_2 implements ze.l_2 {
   @Override
   public final Object f(Object p1) {
      Model.PBIngredient ingredient = (Model.PBIngredient) p1;
      ((RecipeIngredientsFragment2) X).toggleIngredientInList(ingredient);
      return me.l_2.a;
   }

   public IngredientSelectionHandler(int arity, Object receiver, Class owner, String name, String signature,
         int flags, int extra) {
      super(arity, receiver, owner, name, signature, flags, extra);
   }
}
