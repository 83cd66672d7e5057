/*
 * Turns pasted ingredient text into ingredient protobufs, sorts recipe lists in place by a
 * collection's chosen order, and builds localized count labels for recipes and recipe sources.
 * Ingredient parsing runs each line through quantity splitting and a preparation-note pattern
 * compiled once and cached on QuantityParser. Sorting picks a comparator per sort order and hands
 * it to MutableLists.sortWith; the count labels choose among four string resources by count.
 */
package app.core;

import com.lorribex.anylist.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.search.NaturalOrderComparator;
import app.search.ResourceStrings;
import app.search.SearchUtils;
import app.core.DelegatingComparator;
import app.ui.lists.FieldComparator;
import collections.CollectionUtils;
import collections.MutableLists;
import app.util2.UuidStrings;
import pcov.proto.Model;
import regex.LinesIterator;
import regex.Pattern2;
import regex.RegexMatchResult;
import regex.StringReplacer;

public abstract class RecipeHelpers {
   /**
    * Parses a string containing newline-separated ingredients into a list of
    * PBIngredient objects.
    */
   static public ArrayList<Model.PBIngredient> parseIngredients(String ingredients) {
      ArrayList<Model.PBIngredient> pbIngredients = new ArrayList<>();
      LinesIterator lines = new LinesIterator(ingredients);

      while (lines.hasNext()) {
         String line = (String) lines.next();
         // The blank check below sees the stripped line, not the raw one.
         line = SearchUtils.stripPrimaryPattern(line, "");

         if (line.length() == 0) continue;
         // A line beginning with "# " becomes a heading whose name has the hash prefix removed; it
         // carries no quantity or note.
         boolean isHeading = StringReplacer.startsWith(line, "# ", false);

         if (isHeading) {
            Model.PBIngredient.Builder builder = Model.PBIngredient.newBuilder();
            builder.setIdentifier(UuidStrings.toUnhyphenatedString(UUID.randomUUID()));
            builder.setIsHeading(true);
            builder.setName(SearchUtils.stripHashPrefix(line));
            pbIngredients.add(builder.build());
         } else {
            // Element 0 is the quantity text and element 1 the rest of the line; the raw
            // ingredient keeps the whole stripped line.
            List quantityAndUnit = QuantityParser.splitQuantityAndUnit(line);
            String quantity = (String) quantityAndUnit.get(0);
            String remainder = (String) quantityAndUnit.get(1);
            Model.PBIngredient.Builder builder = Model.PBIngredient.newBuilder();
            builder.setIdentifier(UuidStrings.toUnhyphenatedString(UUID.randomUUID()));
            builder.setRawIngredient(line);
            // An empty quantity leaves the field unset rather than storing an empty string.
            if (quantity.length() > 0) {
               builder.setQuantity(quantity);
            }
            // Trailing preparation steps (", finely chopped", ", to taste", ...) become the note.
            if (QuantityParser.mPrepStepsRegex == null) {
               // Compiled only on first use and kept in a static field shared by all callers; the
               // pattern ends with $, so only a note at the very end of the remainder matches.
               QuantityParser.mPrepStepsRegex = new Pattern2(", ((((fine(ly)?|thin(ly)?|coarse(ly)|roughly|lightly) )?(diced|sliced|chopped|minced|grated|shredded|pounded|beaten)( (fine(ly)?|thin(ly)?|coarse(ly)|roughly|lightly))?( into .+)?)|((seeded|cut (into|in) .+|peeled|juiced|drained|rinsed|thawed|divided|melted|mashed|cubed|quartered|halved|sifted|cored|packed|crushed|softened|blanched)( (and|&) .+)?)|(to taste|room temperature|optional|as needed))$",
                     0);
            }
            RegexMatchResult match = Pattern2.find(QuantityParser.mPrepStepsRegex, remainder);
            List nameAndNote;
            if (match == null) {
               // With no trailing note, the whole remainder is the name and the note is an empty
               // string, which is still set.
               nameAndNote = CollectionUtils.listOf(new String[]{remainder, ""});
            } else {
               // The match starts at the comma, so the note skips the two characters ", " and the
               // name is everything before it: for "onion, finely chopped" the match starts at 5,
               // giving name "onion" and note "finely chopped".
               String note = remainder.substring(match.getRange().first + 2);
               String name = remainder.substring(0, match.getRange().first);
               nameAndNote = CollectionUtils.listOf(new String[]{name, note});
            }
            builder.setName((String) nameAndNote.get(0));
            builder.setNote((String) nameAndNote.get(1));
            pbIngredients.add(builder.build());
         }
      }

      return pbIngredients;
   }

   static public void sortRecipes(ArrayList recipes, Model.PBRecipeCollectionSettings recipeCollectionSettings) {
      // The sort order is compared to each enum's number in turn; orders with no branch here, such
      // as RecipeCountSortOrder, leave the list unchanged just like manual order.
      int sortOrder = recipeCollectionSettings.getRecipesSortOrder();
      boolean isReversed = recipeCollectionSettings.getUseReversedSortDirection();

      if (sortOrder == Model.PBRecipeCollectionSettings.SortOrder.ManualSortOrder.getNumber()) {
         // Manual order keeps the list as it is
         return;
      } else if (sortOrder == Model.PBRecipeCollectionSettings.SortOrder.AlphabeticalSortOrder.getNumber()) {
         NaturalOrderComparator comparator = new NaturalOrderComparator();
         // Reversed direction is handled by choosing a different comparator argument, not by
         // reversing the sorted list afterwards.
         if (isReversed) {
            MutableLists.sortWith(recipes, new FieldComparator(comparator, 10));
         }
         else {
            MutableLists.sortWith(recipes, new FieldComparator(comparator, 9));
         }
      } else if (sortOrder == Model.PBRecipeCollectionSettings.SortOrder.RatingSortOrder.getNumber()) {
         if (isReversed) {
            RecipeFieldSelector selector = new RecipeFieldSelector(3);
            NaturalOrderComparator comparator = new NaturalOrderComparator();
            MutableLists.sortWith(recipes, new RecipeFieldComparator(selector, comparator, 6));
         } else {
            RecipeFieldSelector selector = new RecipeFieldSelector(7);
            NaturalOrderComparator comparator = new NaturalOrderComparator();
            MutableLists.sortWith(recipes, new RecipeFieldComparator(selector, comparator, 7));
         }
      } else if (sortOrder == Model.PBRecipeCollectionSettings.SortOrder.DateCreatedSortOrder.getNumber()) {
         if (isReversed) {
            RecipeFieldSelector selector = new RecipeFieldSelector(4);
            NaturalOrderComparator comparator = new NaturalOrderComparator();
            MutableLists.sortWith(recipes, new RecipeFieldComparator(selector, comparator, 8));
         } else {
            RecipeFieldSelector selector = new RecipeFieldSelector(8);
            NaturalOrderComparator comparator = new NaturalOrderComparator();
            MutableLists.sortWith(recipes, new RecipeFieldComparator(selector, comparator, 9));
         }
      } else if (sortOrder == Model.PBRecipeCollectionSettings.SortOrder.PrepTimeSortOrder.getNumber()) {
         if (isReversed) {
            RecipeFieldSelector selector = new RecipeFieldSelector(9);
            NaturalOrderComparator comparator = new NaturalOrderComparator();
            MutableLists.sortWith(recipes, new RecipeFieldComparator(selector, comparator, 10));
         } else {
            RecipeFieldSelector selector = new RecipeFieldSelector(5);
            NaturalOrderComparator comparator = new NaturalOrderComparator();
            MutableLists.sortWith(recipes, new RecipeFieldComparator(selector, comparator, 11));
         }
      } else if (sortOrder == Model.PBRecipeCollectionSettings.SortOrder.CookTimeSortOrder.getNumber()) {
         if (isReversed) {
            RecipeFieldSelector selector = new RecipeFieldSelector(10);
            NaturalOrderComparator comparator = new NaturalOrderComparator();
            MutableLists.sortWith(recipes, new RecipeFieldComparator(selector, comparator, 12));
         } else {
            RecipeFieldSelector selector = new RecipeFieldSelector(6);
            NaturalOrderComparator comparator = new NaturalOrderComparator();
            MutableLists.sortWith(recipes, new RecipeFieldComparator(selector, comparator, 13));
         }
      } else if (sortOrder == Model.PBRecipeCollectionSettings.SortOrder.DatePreparedSortOrder.getNumber()){
         // A new empty map is made for every sort and handed to the comparator with the direction,
         // so nothing from an earlier sort is reused.
         LinkedHashMap lastPrepDates = new LinkedHashMap<>();

         NaturalOrderComparator comparator = new NaturalOrderComparator();

         DatePreparedComparator lastPrepComparator = new DatePreparedComparator(lastPrepDates, isReversed, comparator);

         MutableLists.sortWith(recipes, new DelegatingComparator(lastPrepComparator, 5));
      } else if (sortOrder == Model.PBRecipeCollectionSettings.SortOrder.TimesPreparedSortOrder.getNumber()) {
         // Direction goes into the comparator itself here, and the natural-order comparator is
         // passed along with it.
         TimesPreparedComparator timesPreparedComparator = new TimesPreparedComparator(isReversed, new NaturalOrderComparator());

         MutableLists.sortWith(recipes, new DelegatingComparator(timesPreparedComparator, 6));
      }
   }

   /**
    * Zero and one use fixed strings; 1000 and above are formatted with the default locale's digit
    * grouping, for example 1234 as "1,234" in US English; counts from 2 to 999 and any negative
    * count go in unformatted.
    */
   static public String recipeCountText(int count) {
      if (count == 0) {
         return ResourceStrings.getStringById(R.string.recipe_count_no_recipes);
      } else if (count == 1) {
         return ResourceStrings.getStringById(R.string.recipe_count_one_recipe);
      } else if (count >= 1000) {
         NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
         String formatted = formatter.format(Integer.valueOf(count));

         return ResourceStrings.getFormattedString(new Object[]{formatted}, R.string.recipe_count_thousand_recipes);
      } else {
         return ResourceStrings.getFormattedString(new Object[]{Integer.valueOf(count)},R.string.recipe_count_default_recipes);
      }
   }

   /**
    * Chooses among the four source count strings by the same count ranges as recipeCountText.
    */
   static public String recipeSourceCountText(int count) {
      if (count == 0) {
         return ResourceStrings.getStringById(R.string.recipe_source_count_no_sources);
      } else if (count == 1) {
         return ResourceStrings.getStringById(R.string.recipe_source_count_one_source);
      } else if (count >= 1000) {
         NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
         String formatted = formatter.format(Integer.valueOf(count));
         return ResourceStrings.getFormattedString(new Object[]{formatted},R.string.recipe_source_count_thousand_sources);
      } else {
         return ResourceStrings.getFormattedString(new Object[]{Integer.valueOf(count)},R.string.recipe_source_count_default_sources);
      }
   }
}
