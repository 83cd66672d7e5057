/*
 * One view holder class serves two row kinds, chosen by the type given at construction. Type 1
 * inflates the scale-and-servings row with two buttons and a header, and any other type inflates
 * the sort-option row with a title, a direction arrow and a checkmark. The two action fields hold
 * whichever views the chosen layout has, and bind reads optionType to cast the item and fill them.
 * Sort rows show the order name and, when selected, a tinted title with arrow and checkmark; scale
 * rows show the scale factor and servings and wire both buttons to click listeners.
 */
package app.recipe.detail;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorribex.anylist.R;

import app.search.ErrorReporter;
import app.core.CalendarEvent;
import app.core.QuantityParser;
import app.core.Recipe;
import app.melnomex.BaseRowViewHolder;
import app.list.display.AppNightMode;
import app.list.display.MealPlanEventSortOrder;
import app.list.rows.RowClickListener2;
import app.search.ResourceStrings;
import app.util.SortOrderFormatter;

import lazy.LazyValue;

import app.recycler.ListItem;

import app.util2.ViewInflater;

public final class RecipeOptionHolder extends BaseRowViewHolder {
    public final View firstActionView;
    public final int optionType;
    public final View secondActionView;
    public final TextView titleView;
    /**
     * Captured only for the sort layout, so an unselected row gets back its original title colors
     * after being bound as selected.
     */
    private ColorStateList defaultTitleColors;

    public RecipeOptionHolder(ViewGroup parent, int type) {
        super(ViewInflater.inflate(parent, (type == 1) ?
                        R.layout.view_full_recipe_scale_servings_row :
                        R.layout.view_sort_option_row, false), 0);

        optionType = type;

        switch (optionType) {
            case 1:
                selectable = true;

                // Both buttons are stored in the generic action fields, so bind casts them back to
                // Button before setting text.
                Button scaleButton = C.findViewById(R.id.recipe_scale_button);
                this.firstActionView = scaleButton;

                titleView = C.findViewById(R.id.recipe_servings_header_text);

                Button servingsButton = C.findViewById(R.id.recipe_servings_button);
                this.secondActionView = servingsButton;

                return;

            default:
                selectable = true;

                titleView = C.findViewById(R.id.sort_order_title);
                defaultTitleColors = titleView.getTextColors();

                // In the sort layout the first action is the direction arrow and the second is the
                // checkmark.
                ImageView firstActionView = C.findViewById(R.id.sort_order_arrow);
                this.firstActionView = firstActionView;

                ImageView secondActionView = C.findViewById(R.id.sort_order_checkmark);
                this.secondActionView = secondActionView;

                return;
        }
    }

    // BaseRowViewHolder

    @Override
    public void bind(ListItem data) {
        switch (optionType) {
            // Type 0 binds a SortOptionItem, and every other type binds a
            // FullRecipeScaleServingsItem.
            case 0:

                super.bind(data);

                SortOptionItem sortData = (SortOptionItem) data;

                // Show the name of the sort order
                final MealPlanEventSortOrder sortOrder = sortData.sortOrder;
                titleView.setText(SortOrderFormatter.format(sortOrder));

                // If `sortData.selected` is false, then neither the ascending / descending arrow should
                // be shown, nor should the selection checkmark. If it is true, the affordance showing
                // whether the sort order is ascending or descending should be shown, as well as the
                // checkmark.
                if (!sortData.selected) {
                    // Resetting the color and hiding both views is needed because holders are
                    // reused: a row bound earlier as selected would otherwise keep them.
                    titleView.setTextColor(defaultTitleColors);
                    firstActionView.setVisibility(View.GONE);
                    secondActionView.setVisibility(View.GONE);
                } else {
                    // Set the color on the sort order text
                    titleView.setTextColor(
                            AppNightMode.getCurrentContext().getColor(R.color.defaultTintColor));

                    // Set the sort direction icon based on the sort direction (ascending / descending)
                    switch (sortOrder.ordinal()) {
                        // Ordinals 0, 3 and 4 get the ascending arrow, and 1, 2 and 5 the
                        // descending arrow. Any other ordinal is reported, and the method returns
                        // before the arrow and checkmark are made visible.
                        case 0:
                            ((ImageView) firstActionView).setImageResource(R.drawable.ic_sort_arrow_ascending);
                            break;
                        case 1:
                        case 2:
                            ((ImageView) firstActionView).setImageResource(R.drawable.ic_sort_arrow_descending);
                            break;
                        case 3:
                        case 4:
                            ((ImageView) firstActionView).setImageResource(R.drawable.ic_sort_arrow_ascending);
                            break;
                        case 5:
                            ((ImageView) firstActionView).setImageResource(R.drawable.ic_sort_arrow_descending);
                            break;
                        default:
                            ErrorReporter.reportUnexpectedValue();
                            return;
                    }

                    firstActionView.setVisibility(View.VISIBLE);
                    secondActionView.setVisibility(View.VISIBLE);
                }

                return;

            default:

                super.bind(data);

                FullRecipeScaleServingsItem scaleServingsData = (FullRecipeScaleServingsItem) data;

                Recipe recipe = scaleServingsData.recipe;
                CalendarEvent scale = scaleServingsData.event;
                // The event's scale takes precedence over the recipe's own scale factor, the same
                // rule IngredientRowItem uses.
                double scaleFactor = (scale != null) ? scale.getRecipeScale() : recipe.getScaleFactor();

                // Set the recipe scale button's title
                QuantityParser parser = QuantityParser.INSTANCE;
                // The formatted factor feeds both the button title and, when the recipe is scaled,
                // the header.
                String quantityString = QuantityParser.formatQuantity(parser, scaleFactor, false, 14);

                ((Button) firstActionView).setText(C.getContext().getString(
                        R.string.recipe_detail_scale_factor_button_title, quantityString));
                // Each button's listener is built from the bound item and its own code: 23 here
                // and 24 for the servings button.
                firstActionView.setOnClickListener(new RowClickListener2(data, 23));

                // Set the header title with the "SERVINGS" or the "SCALED SERVINGS" string
                final String headerTitle = (scaleFactor == 1.0) ?
                        C.getContext().getString(R.string.recipe_detail_servings_title) :
                        C.getContext().getString(R.string.recipe_detail_servings_scaled_title, quantityString);
                // Only an exact factor of 1.0 uses the plain servings title. Any other factor,
                // such as 0.5 or 2, uses the scaled title with the formatted factor.
                titleView.setText(headerTitle);

                // If the recipe has a yield, show its servings text. If the yield of the recipe is
                // not set (that is, the empty string), substitute in the localized "Not Set" string
                CharSequence servingsText;
                // The empty check looks at the raw servings, while the shown text comes from
                // getServingsText, which also receives the event.
                if (recipe.getServings().length() == 0) {
                    LazyValue appLabel = ResourceStrings.appLabel;
                    servingsText = ResourceStrings.getCharSequence(R.string.not_set);
                } else {
                    servingsText = recipe.getServingsText(scale);
                }

                // Set the button title
                ((Button) secondActionView).setText(servingsText);
                secondActionView.setOnClickListener(new RowClickListener2(data, 24));

                return;
        }
    }
}
