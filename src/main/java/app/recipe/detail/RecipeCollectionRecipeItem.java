/*
 * Immutable model for one recipe row in a recipe collection list, built from a recipe, the
 * collection settings, an optional search selection and display flags, most of which the
 * constructor can swap for defaults through a bit mask. RecipeCollectionRecipeRow casts the bound
 * data to this type and reads these fields to fill its views. getIdentifier, built from the recipe
 * id, and isContentEqual let a list pair rows across updates and detect changed content. The
 * remaining overrides expose the swipe, delete, reorder, edit and icon values.
 */
package app.recipe.detail;

import com.lorribex.anylist.R;

import app.core.ItemBundle;
import app.core.Recipe;

import functions.Callback;

import app.shopping.ItemDecoration;
import math.ItemStyle;

import pcov.proto.Model.PBRecipe;
import pcov.proto.Model.PBRecipeCollectionSettings;

import adapter.EditableItem;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import app.recycler.SelectableItem;
import app.recycler.StableModel;

import accessory.AccessoryStyles;
import nd.DefaultItemDecoration;

import app.matching.SearchMatch;

import java.util.List;

public final class RecipeCollectionRecipeItem implements ListItem, SelectableItem, EditableItem, StableModel {
    public static final int viewType;
    public final Recipe recipe;
    public final PBRecipeCollectionSettings settings;
    public final ItemBundle selection;
    /**
     * No constructor argument feeds this; it is true only when bit 0x8 of the mask is set.
     */
    public final boolean showRating;
    public final boolean showCheckbox;
    public final boolean activated;
    public final boolean showDeleteButton;
    public final boolean reorderable;
    public final boolean swipeable;
    public final boolean editable;
    /**
     * Never taken from an argument: it is ic_delete when mask bit 0x800 is set and null otherwise,
     * and the row shows it on its delete background.
     */
    public final Integer iconResId;
    public final String subtitle;
    public final Integer imageSize;
    public final boolean showDivider;
    public final Callback onClick;
    public final ItemDecoration header;
    public final ItemStyle swipeActions;
    public final String identifier;
    public final int viewTypeId;

    static {
        // Claims the next registry counter value once, at class initialization, so every instance
        // shares one view type that differs from other types drawn from the same counter.
        viewType = RowTypeRegistry.nextViewType++;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public RecipeCollectionRecipeItem(Recipe recipe, PBRecipeCollectionSettings settings, ItemBundle selection, boolean showCheckbox, boolean activated, boolean showDeleteButton, boolean reorderable, boolean swipeable, boolean editable, String subtitle, Integer imageSize, boolean showDivider, Callback onClick, ItemDecoration header, ItemStyle swipeActions, int defaultsMask) {
        // Bit layout: 0x4 selection, 0x8 showRating, 0x10 showCheckbox, 0x20 activated, 0x40
        // showDeleteButton, 0x80 reorderable, 0x200 swipeable, 0x400 editable, 0x800 delete icon,
        // 0x1000 subtitle, 0x2000 imageSize, 0x4000 showDivider, 0x8000 onClick, 0x10000 header,
        // 0x20000 swipeActions. Example: mask 0x808 gives showRating true and iconResId ic_delete,
        // while every other field keeps its argument.
        Integer deleteIconResId = (defaultsMask & 0x800) != 0 ? Integer.valueOf(R.drawable.ic_delete) : null;
        ItemDecoration headerValue = (0x10000 & defaultsMask) != 0 ? DefaultItemDecoration.INSTANCE : header;
        ItemStyle swipeActionsValue = (defaultsMask & 0x20000) != 0 ? AccessoryStyles.DEFAULT : swipeActions;
        ItemBundle selectionValue = (defaultsMask & 4) != 0 ? null : selection;
        boolean showRatingValue = (defaultsMask & 8) != 0;
        boolean showCheckboxValue = (defaultsMask & 0x10) != 0 ? false : showCheckbox;
        boolean activatedValue = (defaultsMask & 0x20) != 0 ? false : activated;
        boolean showDeleteButtonValue = (defaultsMask & 0x40) != 0 ? false : showDeleteButton;
        boolean reorderableValue = (defaultsMask & 0x80) != 0 ? false : reorderable;
        boolean swipeableValue = (defaultsMask & 0x200) != 0 ? false : swipeable;
        boolean editableValue = (defaultsMask & 0x400) == 0 ? editable : false;
        String subtitleValue = (defaultsMask & 0x1000) != 0 ? null : subtitle;
        Integer imageSizeValue = (defaultsMask & 0x2000) != 0 ? null : imageSize;
        // Unlike the other booleans, the divider defaults to true, so mask 0x4000 shows it even if
        // the argument is false.
        boolean showDividerValue = (defaultsMask & 0x4000) == 0 ? showDivider : true;
        Callback onClickValue = (0x8000 & defaultsMask) == 0 ? onClick : null;
        this.recipe = recipe;
        this.settings = settings;
        this.selection = selectionValue;
        this.showRating = showRatingValue;
        this.showCheckbox = showCheckboxValue;
        this.activated = activatedValue;
        this.showDeleteButton = showDeleteButtonValue;
        this.reorderable = reorderableValue;
        this.swipeable = swipeableValue;
        this.editable = editableValue;
        this.iconResId = deleteIconResId;
        this.subtitle = subtitleValue;
        this.imageSize = imageSizeValue;
        this.showDivider = showDividerValue;
        this.onClick = onClickValue;
        this.header = headerValue;
        this.swipeActions = swipeActionsValue;
        // Depends only on the recipe id, so rows for the same recipe keep one identity across
        // rebuilds; a null recipe makes this call throw.
        this.identifier = "Recipe-".concat(recipe.getId());
        this.viewTypeId = viewType;
    }

    @Override
    public final boolean isDismissable() {
        // Dismissal by swipe follows swipeable, while the row's own swipe flag is taken from
        // editable.
        return this.swipeable;
    }

    @Override
    public boolean isDeletable() {
        return this.showDeleteButton;
    }

    @Override
    public int getViewType() {
        return this.viewTypeId;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        if (other instanceof RecipeCollectionRecipeItem) {
            RecipeCollectionRecipeItem otherItem = (RecipeCollectionRecipeItem) other;
            ItemBundle otherSelection = otherItem.selection;
            Recipe otherRecipe = otherItem.recipe;
            PBRecipeCollectionSettings otherSettings = otherItem.settings;
            Recipe recipe = this.recipe;
            String name = recipe.getName();
            PBRecipe proto = recipe.recipe;
            String otherName = otherRecipe.getName();
            PBRecipe otherProto = otherRecipe.recipe;
            // Compares the recipe fields the row displays or sorts by. Flags such as
            // showDeleteButton, reorderable, swipeable, editable, subtitle and iconResId are not
            // part of this comparison.
            if (name.equals(otherName) && proto.getRating() == otherProto.getRating() && recipe.getSourceName().equals(otherRecipe.getSourceName()) && recipe.getNote().equals(otherRecipe.getNote())
                    && proto.getPrepTime() == otherProto.getPrepTime() && proto.getCookTime() == otherProto.getCookTime()
                    && proto.getCreationTimestamp() == otherProto.getCreationTimestamp()) {
                String icon = proto.getIcon();
                String otherIcon = otherProto.getIcon();
                if (icon.equals(otherIcon) && af.k_2.a(recipe.getPhotoId(), otherRecipe.getPhotoId())) {
                    // Both sides normalize search terms the same way: null when there is no
                    // selection, ne.r_2.C when the selection has no match, and the match ranges
                    // otherwise. This lets two rows with matchless selections agree on terms.
                    List otherTerms = ne.r_2.C;
                    ItemBundle selection = this.selection;
                    List terms;
                    if (selection != null) {
                        SearchMatch searchResult = selection.item;
                        terms = searchResult != null ? searchResult.ranges : otherTerms;
                    } else {
                        terms = null;
                    }
                    if (otherSelection != null) {
                        SearchMatch otherSearchResult = otherSelection.item;
                        if (otherSearchResult != null) {
                            otherTerms = otherSearchResult.ranges;
                        }
                    } else {
                        otherTerms = null;
                    }
                    // Entry keys and values are compared the same way, with a missing selection on
                    // either side becoming null. Then come the sort order, which picks the row's
                    // secondary line, and the display flags, callback, header and swipe actions.
                    if (af.k_2.a(terms, otherTerms) && af.k_2.a(selection != null ? selection.getEntryKeys() : null, otherSelection != null ? otherSelection.getEntryKeys() : null)
                            && af.k_2.a(selection != null ? selection.getEntryValues() : null, otherSelection != null ? otherSelection.getEntryValues() : null)
                            && this.settings.getRecipesSortOrder() == otherSettings.getRecipesSortOrder() && this.showCheckbox == otherItem.showCheckbox
                            && this.showRating == otherItem.showRating && this.activated == otherItem.activated && af.k_2.a(this.imageSize, otherItem.imageSize)
                            && this.showDivider == otherItem.showDivider && af.k_2.a(this.onClick, otherItem.onClick) && this.header.matches(otherItem.header)
                            && this.swipeActions.equals(otherItem.swipeActions)) {
                        // Reached only when every check above holds; the interface default makes
                        // the final decision.
                        return ListItem.super.isContentEqual(other);
                    }
                }
            }
        }
        return false;
    }

    public boolean isEditable() {
        return this.editable;
    }

    @Override
    public final boolean isReorderable() {
        return this.reorderable;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public String getDescription() {
        return this.subtitle;
    }

    @Override
    public Integer getIconRes() {
        // Returns ic_delete or null, depending on mask bit 0x800.
        return this.iconResId;
    }

    /** Recipe rows are always enabled. */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
