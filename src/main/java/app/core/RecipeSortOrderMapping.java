/*
 * Builds a table from each recipe sort order's enum ordinal to a case number from 1 to 9, in the
 * order of the checks below: ManualSortOrder gets 1 and TimesPreparedSortOrder gets 9. The array
 * is sized by the enum's current number of values, so any constant not named here keeps 0. Each
 * store sits in its own try block, so a constant missing at run time, raising NoSuchFieldError,
 * leaves its slot at 0 while the rest still fill in.
 */
package app.core;

import pcov.proto.Model;

public abstract class RecipeSortOrderMapping {
   public static final int[] $SwitchMap$pcov$proto$Model$PBRecipeCollectionSettings$SortOrder;

   static {
      int[] mapping = new int[Model.PBRecipeCollectionSettings.SortOrder.values().length];
      try {
         mapping[Model.PBRecipeCollectionSettings.SortOrder.ManualSortOrder.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Model.PBRecipeCollectionSettings.SortOrder.AlphabeticalSortOrder.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Model.PBRecipeCollectionSettings.SortOrder.RatingSortOrder.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Model.PBRecipeCollectionSettings.SortOrder.DateCreatedSortOrder.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Model.PBRecipeCollectionSettings.SortOrder.PrepTimeSortOrder.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Model.PBRecipeCollectionSettings.SortOrder.CookTimeSortOrder.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Model.PBRecipeCollectionSettings.SortOrder.RecipeCountSortOrder.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Model.PBRecipeCollectionSettings.SortOrder.DatePreparedSortOrder.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Model.PBRecipeCollectionSettings.SortOrder.TimesPreparedSortOrder.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$pcov$proto$Model$PBRecipeCollectionSettings$SortOrder = mapping;
   }
}
