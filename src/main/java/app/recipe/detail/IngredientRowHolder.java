package app.recipe.detail;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;

import text.StringJoiner;

import viewutil.ThemeColors;
import helpers.ViewBinder;
import app.util2.ViewInflater;

import pcov.proto.Model;

import app.melnomex.BaseRowViewHolder;
import app.core.CalendarEvent;
import app.core.IngredientFormatter2;
import app.core.Recipe;
import app.search.ResourceStrings;

import app.recycler.ListItem;

import app.selectionbinding.SelectableRowBackgroundBinding;

import lazy.LazyValue;

import databinding.IngredientRowBinding;

/**
 * Holder for an ingredient row: quantity, name, optional note, in-list circle and icon, and a
 * separator.
 */
public final class IngredientRowHolder extends BaseRowViewHolder {

    public boolean bound;
    public final IngredientRowBinding binding;
    public final ImageView checkView;
    public final ImageView circleView;
    public final TextView nameView;
    public final TextView noteView;
    public final TextView quantityView;
    public final View separatorView;

    public IngredientRowHolder(ViewGroup parent) {
        super(ViewInflater.inflate(parent, R.layout.view_recipe_detail_row_ingredient, false), 0);

        selectable = true;

        // Look up every view of the row layout; a missing view is reported by its resource name.
        View view = C;
        // missingId always names the next view to look up, so the failure message reports the
        // first view that was not found.
        int missingId = R.id.in_list_circle;
        ImageView circle = (ImageView) ViewBinder.findChildViewById(view, R.id.in_list_circle);
        if (circle != null) {
            missingId = R.id.in_list_icon;
            ImageView check = (ImageView) ViewBinder.findChildViewById(view, R.id.in_list_icon);
            if (check != null) {
                missingId = R.id.item_text_container;
                if ((LinearLayout) ViewBinder.findChildViewById(view, R.id.item_text_container) != null) {
                    missingId = R.id.recipe_detail_ingredient_layout;
                    if ((ConstraintLayout) ViewBinder.findChildViewById(view, R.id.recipe_detail_ingredient_layout) != null) {
                        missingId = R.id.recipe_detail_ingredient_name;
                        TextView name = (TextView) ViewBinder.findChildViewById(view, R.id.recipe_detail_ingredient_name);
                        if (name != null) {
                            missingId = R.id.recipe_detail_ingredient_note;
                            TextView note = (TextView) ViewBinder.findChildViewById(view, R.id.recipe_detail_ingredient_note);
                            if (note != null) {
                                missingId = R.id.recipe_detail_ingredient_quantity;
                                TextView quantity = (TextView) ViewBinder.findChildViewById(view, R.id.recipe_detail_ingredient_quantity);
                                if (quantity != null) {
                                    missingId = R.id.recipe_detail_ingredient_separator;
                                    View separator = ViewBinder.findChildViewById(view, R.id.recipe_detail_ingredient_separator);
                                    if (separator != null) {
                                        missingId = R.id.row_content_view;
                                        if ((ConstraintLayout) ViewBinder.findChildViewById(view, R.id.row_content_view) != null) {
                                            missingId = R.id.selectable_row_background_binding;
                                            View backgroundView = ViewBinder.findChildViewById(view, R.id.selectable_row_background_binding);
                                            if (backgroundView != null) {
                                                SelectableRowBackgroundBinding background = new SelectableRowBackgroundBinding(backgroundView);
                                                ConstraintLayout layout = (ConstraintLayout) view;
                                                // Every required view was found, so the binding and
                                                // its fields are set together.
                                                binding = new IngredientRowBinding(circle, check, name, note, quantity, separator, background);
                                                nameView = name;
                                                quantityView = quantity;
                                                noteView = note;
                                                circleView = circle;
                                                checkView = check;
                                                separatorView = separator;
                                                bound = true;
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a view is missing. The call is expected to throw before the next line
        // runs.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        throw null;
    }

    // BaseRowViewHolder

    @Override
    public boolean isSelectable() {
        return bound;
    }

    @Override
    public void bind(ListItem listItem) {
        super.bind(listItem);

        // Bind the row's ingredient item, scaled recipe and scale
        IngredientRowItem row = (IngredientRowItem) listItem;
        Model.PBIngredient ingredient = row.ingredient;
        Recipe scaledRecipe = row.scaledRecipe;
        CalendarEvent recipeScale = row.recipeScale;

        // Set the name of the ingredient
        nameView.setText(ingredient.getName());

        // Set the quantity of the ingredient. If the ingredient does not have a quantity specified,
        // we use an en dash (–) in its place.
        String ingredientQuantity = IngredientFormatter2.scaleQuantity(ingredient, scaledRecipe, recipeScale, true);
        if (ingredientQuantity.length() == 0) {
            // An en dash stands in for an empty quantity so that the quantity column never shows
            // blank.
            ingredientQuantity = "\u2013";
        }
        quantityView.setText(ingredientQuantity);

        // If this ingredient has a note, show it in the row. If it does not have a note, hide the
        // visible representation of the note in the row.
        String note = ingredient.getNote();
        if (note.length() > 0) {
            noteView.setText(note);
            noteView.setVisibility(View.VISIBLE);
        } else {
            noteView.setText("");
            noteView.setVisibility(View.GONE);
        }

        // If this ingredient is in the shopping list, fill in its status circle and show the
        // in-list icon. Otherwise, show an empty circle and hide the icon.
        boolean isChecked = row.checked;
        if (isChecked) {
            circleView.setImageResource(R.drawable.ic_filled_circle);
            Context context = circleView.getContext();
            circleView.setColorFilter(ThemeColors.resolveColor(context, R.attr.colorPrimary));
            checkView.setVisibility(View.VISIBLE);
        } else {
            circleView.setImageResource(R.drawable.ic_empty_circle);
            // A fixed light grey, used whatever the theme.
            circleView.setColorFilter(Color.parseColor("#c0c0c0"));
            checkView.setVisibility(View.GONE);
        }

        // Make sure the selectable background of this ingredient row is visible
        bound = true;
        ((View) binding.selectableRowBackground.root).setVisibility(View.VISIBLE);

        // Show the separator below the row only when the row's item asks for it.
        if (row.showNote) {
            separatorView.setVisibility(View.VISIBLE);
        } else {
            separatorView.setVisibility(View.GONE);
        }

        // Build the content description from the quantity, name and note, and mention when the
        // ingredient is in the shopping list.
        String contentDescriptionString = quantityView.getText().toString();
        if (nameView.getText().length() > 0) {
            contentDescriptionString += ", " + nameView.getText();
        }
        if (noteView.getText().length() > 0) {
            contentDescriptionString += ", " + noteView.getText();
        }
        if (isChecked) {
            LazyValue appLabel = ResourceStrings.appLabel;
            contentDescriptionString = StringJoiner.join(contentDescriptionString, ", ", ResourceStrings.getStringById(R.string.content_description_in_shopping_list));
        }
        C.setContentDescription(contentDescriptionString);
    }
}
