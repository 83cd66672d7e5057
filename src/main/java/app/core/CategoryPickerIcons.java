/*
 * Maps a category identifier to the drawable shown for it in the category picker, and supplies the
 * fixed list of icon names the picker offers through a LazyValue. The lookup builds a resource
 * name from the identifier and asks the current context's resources for it. A missing drawable, or
 * any exception, is reported and answered with the generic "other" icon.
 */
package app.core;

import java.util.List;
import collections.CollectionUtils;

import android.content.Context;

import app.list.display.AppNightMode;
import app.search.ErrorReporter;

import com.lorribex.anylist.R;

import java.util.Collections;
import java.util.Map;

import lazy.LazyValue;
import regex.StringReplacer;

public abstract class CategoryPickerIcons {

    /**
     * Wraps categoryIconNames in a LazyValue so the list comes from a single supplier.
     */
    public static final LazyValue iconCache =
            new LazyValue(() -> categoryIconNames());

    public static int getCategoryPickerIcon(String categoryId) {
        try {
            Context context = AppNightMode.getCurrentContext();
            // An empty identifier maps to "other". Hyphens become underscores because Android
            // resource names cannot hold hyphens, so "frozen-foods" gives
            // ic_category_picker_frozen_foods.
            String cacheKey = "ic_category_picker_".concat(categoryId.length() == 0
                    ? "other" : StringReplacer.replace(categoryId, "-", "_"));
            // getIdentifier returns 0 when no drawable of that name exists in this package.
            int getIdentifierResult = context.getResources().getIdentifier(cacheKey, "drawable",
                    context.getPackageName());
            if (getIdentifierResult == 0) {
                // Report the missing drawable and fall back to the generic icon
                Exception missingIcon = new Exception("MissingCategoryPickerIcon");
                Map recordExceptionWithDefaultsParams = Collections.singletonMap("resourceName", cacheKey);
                ErrorReporter.recordExceptionWithDefaults(missingIcon, null, recordExceptionWithDefaultsParams, 2);
                return R.drawable.ic_category_picker_other;
            }
            return getIdentifierResult;
        } catch (Exception e) {
            ErrorReporter.recordExceptionWithDefaults(e, null, null, 6);
            return R.drawable.ic_category_picker_other;
        }
    }

    /**
     * The hyphenated names have the form that getCategoryPickerIcon turns into underscored
     * drawable names; "other" comes last.
     */
    public static List categoryIconNames() {
        return CollectionUtils.listOf("baby", "bakery", "beverages", "breakfast-and-cereal", "condiments-oils-and-salad-dressings", "cooking-and-baking", "dairy", "deli", "frozen-foods", "grains-pasta-and-side-dishes", "health-and-personal-care", "household-and-cleaning", "meat", "pet-supplies", "produce", "seafood", "snacks-cookies-and-candy", "soups-and-canned-goods", "wine-beer-spirits", "shopping_cart", "carrot", "chili_pepper", "acorn", "cherries", "strawberry", "cow", "chicken", "pig", "crab", "cleaver", "candy", "bread", "pot", "coffee_mug", "tag", "paperclip", "pen", "brush", "lightbulb", "hammer", "tshirt", "sweater", "pants", "necktie", "coat_hanger", "man_hat", "woman", "man", "girl", "people", "shopping_bag", "briefcase", "car", "plane", "anchor", "music", "movie_reel", "tv", "book", "puzzle_piece", "spade", "diamond", "club", "heart", "playing_dice", "tennis_ball", "football", "basketball", "soccer_ball", "barbell", "world", "planet", "moon", "fire", "snowflake", "pine_tree", "oak_tree", "leaf", "tulip", "clover", "gift", "balloon", "piggy_bank", "sofa", "house", "beaker", "rocket", "mountain", "paper_plane", "lightning", "tortise", "hare", "checkered_flag", "happy_face", "sad_face", "star", "flag", "clock", "phone", "chat_bubble", "other");
    }
}
