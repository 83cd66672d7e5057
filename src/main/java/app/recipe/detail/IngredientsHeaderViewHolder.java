/*
 * Binds the ingredients header row. It shows the destination list name and the scale text, wires
 * the destination and scale buttons, and shows or hides the top separator. Four of the views are
 * null-checked at construction. bind() reads every value from an IngredientsHeaderItem, so binding
 * any other item type fails at the cast.
 */
package app.recipe.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorribex.anylist.R;

import app.util2.ViewInflater;

import app.recycler.ListItem;

import app.list.rows.RowClickListener2;

import app.melnomex.BaseRowViewHolder;

import app.core.QuantityParser;

public final class IngredientsHeaderViewHolder extends BaseRowViewHolder {
    public final Button destinationListButton;
    public final Button scaleButton;
    public final TextView destinationListName;
    public final TextView scaleText;
    public final View topSeparator;

    public IngredientsHeaderViewHolder(ViewGroup parent) {
        super(inflateHeader(parent), 0);
        this.selectable = true;
        View view = this.itemView;
        View destinationListButtonView = view.findViewById(R.id.recipe_detail_destination_list_button);
        destinationListButtonView.getClass();
        this.destinationListButton = (Button) destinationListButtonView;
        View destinationListNameView = view.findViewById(R.id.recipe_detail_destination_list_name);
        destinationListNameView.getClass();
        this.destinationListName = (TextView) destinationListNameView;
        View scaleButtonView = view.findViewById(R.id.recipe_detail_scale_button);
        scaleButtonView.getClass();
        this.scaleButton = (Button) scaleButtonView;
        View scaleTextView = view.findViewById(R.id.recipe_detail_scale_text);
        scaleTextView.getClass();
        this.scaleText = (TextView) scaleTextView;
        this.topSeparator = view.findViewById(R.id.recipe_detail_ingredients_header_top_separator);
    }

    private static View inflateHeader(ViewGroup parent) {
        parent.getClass();
        return ViewInflater.inflate(parent, R.layout.view_recipe_detail_row_ingredients_header, false);
    }

    @Override
    public void bind(ListItem item) {
        item.getClass();
        super.bind(item);
        Object[] formatArgs = new Object[1];
        IngredientsHeaderItem headerItem = (IngredientsHeaderItem) item;
        this.destinationListName.setText(headerItem.title);
        // The scale is formatted with the same arguments and string resource as the photo row's
        // scale button, so both show the same text for the same factor.
        formatArgs[0] = QuantityParser.formatQuantity(QuantityParser.INSTANCE, headerItem.scaleFactor, false, 14);
        String scaleFactorText = this.itemView.getContext().getString(R.string.recipe_detail_scale_factor_button_title, formatArgs);
        this.scaleText.setText(scaleFactorText);
        // Codes 26 and 27 let the shared RowClickListener2 tell a destination tap from a scale tap
        // for the same item.
        this.destinationListButton.setOnClickListener(new RowClickListener2(item, 26));
        this.scaleButton.setOnClickListener(new RowClickListener2(item, 27));

        // The adapter sets showSeparator only when a scale event is present, so the separator
        // appears in that case and is removed otherwise.
        if (headerItem.showSeparator) {
            this.topSeparator.setVisibility(View.VISIBLE);
        } else {
            this.topSeparator.setVisibility(View.GONE);
        }

    }
}
