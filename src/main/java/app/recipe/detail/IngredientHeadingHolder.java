/*
 * Shows one ingredient heading row in the recipe detail list. The constructor inflates the heading
 * layout and finds its text view, and bind fills in the item's name and applies the item's top
 * margin to that view.
 */
package app.recipe.detail;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lorribex.anylist.R;

import app.melnomex.BaseRowViewHolder;

import app.recycler.ListItem;

import app.util2.ViewInflater;

public final class IngredientHeadingHolder extends BaseRowViewHolder {

    public final TextView headingView;

    public IngredientHeadingHolder(ViewGroup parent) {
        super(ViewInflater.inflate(parent, R.layout.view_recipe_detail_row_ingredient_heading, false), 0);

        selectable = true;
        headingView = C.findViewById(R.id.heading_text_view);
    }

    // BaseRowViewHolder

    @Override
    public void bind(ListItem listItem) {
        super.bind(listItem);
        IngredientHeadingItem row = (IngredientHeadingItem) listItem;

        // Set the display name of this heading row
        String name = row.ingredient.getName();
        headingView.setText(name);

        // Set the top margin size of this heading row
        final ViewGroup.LayoutParams headingLayoutParams = headingView.getLayoutParams();
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headingLayoutParams;
        // The cast assumes the text view's layout params are margin params.
        layoutParams.topMargin = row.topMargin;

        // Setting the params back makes the changed top margin take effect, including on a
        // recycled row.
        headingView.setLayoutParams(layoutParams);
    }
}
