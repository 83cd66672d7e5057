/*
 * List row model for a recipe collection, optionally tied to a search result. The constructor
 * resolves each option against a bit mask of defaults and precomputes the identifier, icon and
 * fixed height, and the getters hand those values to the shared row rendering. The title
 * highlights the search match ranges, and the subtitle shows the recipe count only when there is
 * no search result. isContentEqual compares the match ranges before deferring to the base
 * comparison.
 */
package app.recipe.detail;

import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.lorribex.anylist.R;

import math.ItemStyle;

import app.core.RecipeCollectionModel;
import app.core.CollectionSearchResult;
import app.melnomex.ListItemBase;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.search.ResourceStrings;
import app.search.SearchUtils;

import checks.Preconditions;

import collections.CollectionUtils;

import app.recycler.ListItem;
import app.recycler.Toggleable;
import app.recycler.RowTypeRegistry;

import lazy.LazyValue;

import accessory.AccessoryStyles;

import app.inject.Supplier;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public final class RecipeCollectionItem extends ListItemBase implements Toggleable {
    public static final int viewType = RowTypeRegistry.nextViewType++;

    public final RecipeCollectionModel collection;

    public final CollectionSearchResult searchResult;

    public final Supplier imageSupplier;

    public final ItemStyle ingredientStyle;
    public final boolean enabled;
    public final String identifier;
    public final int itemViewType;
    public final int colorRes;
    public final int heightDp;
    public final boolean showDivider;
    public final boolean clickable;
    public final boolean useDarkText;
    public final boolean showOnlyWhenSearching;
    public final boolean showSeparator;

    public RecipeCollectionItem(RecipeCollectionModel collection, CollectionSearchResult searchResult,
                                boolean showDivider, boolean useDarkText, boolean showDetail, boolean showOnlyWhenSearching,
                                Supplier imageSupplier, ItemStyle ingredientStyle, int defaultsMask) {
        super();

        // Each set bit of defaultsMask makes the matching argument fall back to its default value.
        this.collection = collection;
        // Mask bits work as follows: 2 drops the search result, 8 clears clickable, 0x10 forces
        // dark text, 0x20 clears enabled, 0x40 clears showOnlyWhenSearching, 0x80 drops the image
        // supplier and 0x100 uses the default style. For example, a mask of 0x18 yields clickable
        // false and useDarkText true, whatever was passed.
        this.searchResult = (defaultsMask & 2) != 0 ? null : searchResult;
        this.showDivider = showDivider;
        // clickable has no parameter of its own: it is true unless bit 8 is set.
        this.clickable = (defaultsMask & 8) == 0;
        this.useDarkText = (defaultsMask & 0x10) != 0 ? true : useDarkText;
        this.enabled = (defaultsMask & 0x20) != 0 ? false : showDetail;
        this.showOnlyWhenSearching = (defaultsMask & 0x40) != 0 ? false : showOnlyWhenSearching;

        this.imageSupplier = (defaultsMask & 0x80) != 0 ? null : imageSupplier;
        this.ingredientStyle = (defaultsMask & 0x100) != 0 ? AccessoryStyles.DEFAULT : ingredientStyle;

        // The identifier depends only on the collection's identifier, so a search-result row and a
        // plain row for the same collection share it.
        this.identifier = "RecipeCollection-".concat(collection.getIdentifier());
        this.itemViewType = viewType;
        this.heightDp = 56;
        // The collection's icon is mapped to a resource ID once here and is returned by
        // getLeadingIconRes.
        this.colorRes = ListDisplayHelpers.getIconResourceId(collection.getIcon());
        this.showSeparator = true;
    }

    // ListItem -- Getters

    @Override
    public int getViewType() {
        return itemViewType;
    }

    /**
     * Returns the plain name when there is no search result or its range list is empty. Otherwise
     * a search-result color from the current context and bold style are handed to
     * SearchUtils.highlightMatches together with the ranges.
     */
    @Override
    public CharSequence getTitle() {
        // Apply character-level highlighting based on the match locations of the search result, if
        // the item has a search result attached.
        List stringLocations;
        CollectionSearchResult searchResult = this.searchResult;
        if (searchResult != null) {
            stringLocations = searchResult.match.ranges;
        } else {
            stringLocations = null;
        }

        RecipeCollectionModel collection = this.collection;
        if (stringLocations != null && !stringLocations.isEmpty()) {
            List spans = CollectionUtils.listOf(
                    new ForegroundColorSpan(AppNightMode.getCurrentContext().getColor(R.color.searchResultTextColor)),
                    new StyleSpan(Typeface.BOLD));
            return SearchUtils.highlightMatches(collection.getName(), stringLocations, spans, false);
        }
        return collection.getName();
    }

    @Override
    public CharSequence getSubtitle() {
        // Show the number of recipes in the collection, unless the item is a search result.
        CharSequence subtitle;
        CollectionSearchResult result = searchResult;
        if (result != null) {
            subtitle = null;
        } else {
            String s1;
            // The count picks the string. 0 and 1 have their own strings, and 2 through 999 pass
            // the raw int. 1000 or more are first formatted with the default locale's grouping, so
            // 1234 becomes "1,234" in an English locale.
            int recipeCount = collection.getRecipeIds().size();
            if (recipeCount == 0) {
                LazyValue appLabel = ResourceStrings.appLabel;
                subtitle = ResourceStrings.getStringById(R.string.recipe_count_no_recipes);
            } else if (recipeCount == 1) {
                LazyValue appLabel = ResourceStrings.appLabel;
                subtitle = ResourceStrings.getStringById(R.string.recipe_count_one_recipe);
            } else if (recipeCount >= 1000) {
                s1 = NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.valueOf(recipeCount));
                LazyValue appLabel = ResourceStrings.appLabel;
                subtitle = ResourceStrings.getFormattedString(new Object[] { s1 }, R.string.recipe_count_thousand_recipes);
            } else {
                LazyValue appLabel = ResourceStrings.appLabel;
                subtitle = ResourceStrings.getFormattedString(new Object[] { recipeCount }, R.string.recipe_count_default_recipes);
            }
        }

        return subtitle;
    }

    /**
     * Reports showOnlyWhenSearching, which is false when mask bit 0x40 is set.
     */
    @Override
    public boolean isDividerVisible() {
        return showOnlyWhenSearching;
    }

    /**
     * Always true, since showSeparator is fixed in the constructor.
     */
    @Override
    public boolean isEditable() {
        return showSeparator;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Reports useDarkText, which also picks the end and trailing colors.
     */
    @Override
    public boolean isHighlighted() {
        return useDarkText;
    }

    @Override
    public boolean isSelectable() {
        return clickable;
    }

    /**
     * Returns a color value resolved from the current night-mode context: dark gray with dark
     * text, lightest gray otherwise.
     */
    @Override
    public Integer getEndIconRes() {
        return useDarkText ?
                AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor) :
                AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor);
    }

    /**
     * The fixed 56 set in the constructor.
     */
    @Override
    public Integer getIconSize() {
        return heightDp;
    }

    @Override
    public Integer getColorRes() {
        return 68;
    }

    @Override
    public Integer getTextColorRes() {
        return 36;
    }

    @Override
    public Integer getLeadingIconRes() {
        return colorRes;
    }

    @Override
    public Integer getTrailingIconRes() {
        // Like the end value, but light gray with dark text.
        return useDarkText ?
                AppNightMode.getCurrentContext().getColor(R.color.lightGrayTextColor) :
                AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor);
    }

    @Override
    public ItemStyle getStyle() {
        return ingredientStyle;
    }

    @Override
    public boolean isMediumFont() {
        // Reports the showDivider argument.
        return showDivider;
    }

    @Override
    public Supplier getImage() {
        return imageSupplier;
    }

    // ContentComparable

    @Override
    public boolean isContentEqual(ListItem listItem) {
        // Two collection items only have equal content when their search match locations are equal.
        if (listItem instanceof RecipeCollectionItem) {
            CollectionSearchResult resultLhs = searchResult;
            List matchIndexesLhs = resultLhs != null ? resultLhs.match.ranges : null;

            CollectionSearchResult resultRhs = ((RecipeCollectionItem) listItem).searchResult;
            List matchIndexesRhs = resultRhs != null ? resultRhs.match.ranges : null;

            // Two items without search results both yield null and so pass this check, while an
            // item with a result never matches one without.
            if (Preconditions.areEqual(matchIndexesLhs, matchIndexesRhs)) {
                return super.isContentEqual(listItem);
            }
        }
        return false;
    }

    // Identifiable

    @Override
    public String getIdentifier() {
        return identifier;
    }
}
