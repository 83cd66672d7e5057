/*
 * List row model for one ingredient, drawn with the shared button row type. It carries the
 * ingredient, its style, and check and enabled flags. The title bolds and enlarges heading
 * ingredients, and the subtitle comes from a lazy value built over this item. The selection, move
 * and drag flags are fixed to true.
 */
package app.recipe.detail;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import math.ItemStyle;

import app.melnomex.ButtonListItem;
import app.melnomex.ListItemBase;
import app.recipe.ui.DispatchTask;

import app.recycler.Toggleable;
import app.recycler.SelectableItem;
import app.recycler.StableModel;

import lazy.LazyValue;

import pcov.proto.Model;

public final class RecipeIngredientItem extends ListItemBase implements Toggleable, StableModel, SelectableItem {
    public final boolean checked;

    public final String identifierText;

    public final ItemStyle ingredientIcon;

    public final Model.PBIngredient ingredient;

    public final boolean showCheck;

    public final LazyValue styledName;
    public final int viewType;
    public final boolean enabled;
    public final boolean draggable;
    public final boolean movable;
    public final boolean selectable;

    public RecipeIngredientItem(Model.PBIngredient ingredient, ItemStyle ingredientIcon,
                                boolean showCheck, boolean checked, boolean enabled) {
        this.ingredient = ingredient;
        this.ingredientIcon = ingredientIcon;
        this.showCheck = showCheck;
        this.checked = checked;

        this.enabled = enabled;

        this.identifierText = "RecipeIngredient-".concat(ingredient.getIdentifier());
        // Uses ButtonListItem's view type instead of taking a new number from the registry, so it
        // shares that row type.
        this.viewType = ButtonListItem.viewType;
        // The subtitle is whatever this LazyValue yields from a DispatchTask over this item with
        // code 9, and getSubtitle reads it.
        this.styledName = new LazyValue(new DispatchTask(this, 9));
        this.selectable = true;
        this.draggable = true;
        this.movable = true;
    }

    // RowAppearance

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isSelectable() {
        // The row takes taps (to edit the ingredient, or to select it in multi-select mode).
        return selectable;
    }

    @Override
    public boolean canBeSelected() {
        // Same fixed flag as isSelectable.
        return selectable;
    }

    @Override
    public boolean isChecked() {
        // Reports the checked argument as given.
        return checked;
    }

    // ListItem -- Getters

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public CharSequence getTitle() {
        // Limit the formatting considered here to changing heading formats; leave everything else
        // in plain-text, unformatted.
        Model.PBIngredient ingredient = this.ingredient;
        if (ingredient.getIsHeading()) {
            // A new spannable is built on every call, so callers get fresh styled text each time.
            SpannableString spannableName = new SpannableString(ingredient.getName());
            // Flag 33 is SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either end of the span also
            // takes the style.
            spannableName.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableName.length(), 33);  // bold
            spannableName.setSpan(new RelativeSizeSpan(1.25f), 0, spannableName.length(), 33);  // increase size by 25%
            return spannableName;
        } else {
            return ingredient.getName();
        }
    }

    @Override
    public CharSequence getSubtitle() {
        return (CharSequence) styledName.getValue();
    }

    @Override
    public boolean isEditable() {
        // Always true, since movable is set in the constructor.
        return movable;
    }

    @Override
    public boolean isMediumFont() {
        // Always true, since draggable is set in the constructor.
        return draggable;
    }

    @Override
    public ItemStyle getStyle() {
        return ingredientIcon;
    }

    // Identifiable

    @Override
    public String getIdentifier() {
        return identifierText;
    }
}
