/*
 * Renders one ingredient of a recipe as a row in the read-only recipe detail list. The constructor
 * inflates the row layout and looks up five required child views, failing with the missing view's
 * resource name if any lookup returns null. bind() builds a single styled string: the scaled
 * quantity in bold, then the name, then the note in italic. It then sets the text color from the
 * item's checked flag and shows or hides the checkbox, checkmark and selectable background. The
 * selection-mode flag from the last bind is what isSelectable() reports.
 */
package app.recipe.detail;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;

import text.StringJoiner;

import helpers.ViewBinder;
import app.util2.ViewInflater;

import wrappers.ViewWrapper;

import lazy.LazyValue;

import app.melnomex.BaseRowViewHolder;

import pcov.proto.Model;

import qc.IngredientRowBindings;

import app.core.CalendarEvent;
import app.core.IngredientFormatter2;
import app.core.Recipe;

import app.search.ResourceStrings;

import app.recycler.ListItem;

public final class FullRecipeIngredientViewHolder extends BaseRowViewHolder {
    public final View checkboxView;
    public final IngredientRowBindings rowBindings;
    public final ImageView checkmarkImageView;
    public final TextView ingredientTextView;
    /**
     * Starts true in the constructor and is overwritten with the item's selectionMode on every
     * bind, so it reflects the last bound item.
     */
    public boolean rowSelectable;

    public FullRecipeIngredientViewHolder(ViewGroup parent) {
        super(inflateRow(parent), 0);
        this.selectable = true;
        View view = this.itemView;
        // Each required child is looked up in turn; the first one missing is reported.
        int missingViewId = R.id.checkbox;
        View checkbox = ViewBinder.findRequiredView(view, R.id.checkbox);
        if (checkbox != null) {
            // missingViewId is advanced just before each lookup, so if the checkmark image is
            // absent the failure message names checkmark_image_view rather than checkbox.
            missingViewId = R.id.checkmark_image_view;
            ImageView checkmarkImage = (ImageView) ViewBinder.findRequiredView(view, R.id.checkmark_image_view);
            if (checkmarkImage != null) {
                missingViewId = R.id.ingredient_text_view;
                TextView ingredientText = (TextView) ViewBinder.findRequiredView(view, R.id.ingredient_text_view);
                if (ingredientText != null) {
                    missingViewId = R.id.row_content_view;
                    // This view is only checked for presence and is not kept in a field.
                    if ((ConstraintLayout) ViewBinder.findRequiredView(view, R.id.row_content_view) != null) {
                        missingViewId = R.id.selectable_row_background_binding;
                        View selectableBackground = ViewBinder.findRequiredView(view, R.id.selectable_row_background_binding);
                        if (selectableBackground != null) {
                            // The wrapped background is stored in rowBindings, and bind() toggles
                            // its visibility through rowBindings.selectableBackground.view.
                            ViewWrapper backgroundWrapper = new ViewWrapper(selectableBackground, 22);
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            this.rowBindings = new IngredientRowBindings(checkbox, checkmarkImage, ingredientText, backgroundWrapper);
                            this.ingredientTextView = ingredientText;
                            this.checkmarkImageView = checkmarkImage;
                            this.checkboxView = checkbox;
                            this.rowSelectable = true;
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; missingViewId then holds the
        // ID of that view.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId)));
        // If the preceding call returns, throw null raises a NullPointerException, so construction
        // never finishes with unassigned final fields.
        throw null;
    }

    private static View inflateRow(ViewGroup parent) {
        // getClass() here serves only to throw a NullPointerException when parent is null, before
        // inflation is attempted.
        parent.getClass();
        return ViewInflater.inflate(parent, R.layout.view_full_recipe_ingredient_row, false);
    }

    @Override
    public void bind(ListItem item) {
        item.getClass();
        super.bind(item);
        // The cast assumes this holder is only bound to RecipeIngredientItem2 rows; any other item
        // type throws ClassCastException.
        RecipeIngredientItem2 ingredientItem = (RecipeIngredientItem2) item;
        boolean selectionMode = ingredientItem.selectionMode;
        boolean checked = ingredientItem.checked;
        Model.PBIngredient ingredient = ingredientItem.ingredient;
        Recipe recipe = ingredientItem.recipe;
        CalendarEvent scaleFactor = ingredientItem.scaleFactor;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Example: quantity "2 cups", name "flour" and note "sifted" give "2 cups flour, sifted",
        // with "2 cups" in bold and "sifted" in italic.
        String scaled = IngredientFormatter2.scaleQuantity(ingredient, recipe, scaleFactor, false);
        String name = ingredient.getName();
        String note = ingredient.getNote();
        // The separating space is added only when both the quantity and the name are non-empty, so
        // a quantity alone leaves no trailing space.
        if (scaled.length() > 0) {
            SpannableString spannableString = new SpannableString(scaled);
            spannableString.setSpan(new StyleSpan(1), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
            name.getClass();
            if (name.length() > 0) {
                stringBuilder.append(" ");
            }
        }

        name.getClass();
        if (name.length() > 0) {
            stringBuilder.append(name);
        }

        // The comma goes in only when something already precedes the note, so a row with just a
        // note shows "sifted" with no leading ", ".
        if (stringBuilder.length() > 0) {
            note.getClass();
            if (note.length() > 0) {
                stringBuilder.append(", ");
            }
        }

        note.getClass();
        if (note.length() > 0) {
            SpannableString spannableString = new SpannableString(note);
            spannableString.setSpan(new StyleSpan(2), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
        }

        TextView textView = this.ingredientTextView;
        textView.setText(stringBuilder);
        View rowView = this.itemView;
        // Checked ingredients are drawn in the lighter gray; unchecked ones use the darker gray.
        textView.setTextColor(checked ? rowView.getContext().getColor(R.color.lightestGrayTextColor) : rowView.getContext().getColor(R.color.darkGrayTextColor));
        // Selection mode drives three things together: checkbox visibility, selectable-background
        // visibility and isSelectable().
        this.checkboxView.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        this.checkmarkImageView.setVisibility(checked ? View.VISIBLE : View.GONE);
        this.rowSelectable = selectionMode;
        ((View) this.rowBindings.selectableBackground.view).setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // The description is read back as plain text, so the bold and italic spans are dropped.
        // For checked rows, the checked-state string is appended after ", ".
        String contentDescription = textView.getText().toString();
        if (checked) {
            LazyValue appLabel = ResourceStrings.appLabel;
            contentDescription = StringJoiner.join(contentDescription, ", ", ResourceStrings.getStringById(R.string.content_description_checked));
        }
        rowView.setContentDescription(contentDescription);
    }

    @Override
    public boolean isSelectable() {
        return this.rowSelectable;
    }
}
