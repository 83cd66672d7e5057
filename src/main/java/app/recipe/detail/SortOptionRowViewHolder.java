/*
 * Draws a sort option row with a label taken from the sort order. When the row is selected, it
 * also shows a tinted title, a checkmark and, except for manual order, an arrow for the direction.
 */
package app.recipe.detail;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorribex.anylist.R;

import app.util2.ViewInflater;

import pcov.proto.Model.PBRecipeCollectionSettings.SortOrder;

import app.core.SortOrderLabels;
import app.list.display.AppNightMode;
import app.recycler.ListItem;

import app.melnomex.BaseRowViewHolder;

public final class SortOptionRowViewHolder extends BaseRowViewHolder {

    public final TextView titleText;
    public final ImageView arrowImage; 
    public final ImageView checkmarkImage; 
    private final ColorStateList defaultTitleColors;

    public SortOptionRowViewHolder(ViewGroup parent) {
        super(ViewInflater.inflate(parent, R.layout.view_sort_option_row, false), 0);
        selectable = true;

        View view = itemView;

        View titleView = view.findViewById(R.id.sort_order_title);
        titleText = (TextView) titleView;
        // Captured before any bind changes the colour, so unselected rows can return to the
        // layout's own colours after the holder has shown a selected row.
        defaultTitleColors = titleText.getTextColors();

        View arrowView = view.findViewById(R.id.sort_order_arrow);
        arrowImage = (ImageView) arrowView;

        View checkmarkView = view.findViewById(R.id.sort_order_checkmark);
        checkmarkImage = (ImageView) checkmarkView;
    }

    @Override 
    public void bind(ListItem itemData) {
        super.bind(itemData);
        SortOptionRow row = (SortOptionRow) itemData;
        SortOrder sortOrder = row.sortOrder;

        String sortOrderLabel = SortOrderLabels.getSortOrderLabel(sortOrder);

        titleText.setText(sortOrderLabel);
        
        if (row.selected) {
            // The selected tint is resolved through AppNightMode's current context rather than
            // through this view's context.
            titleText.setTextColor(AppNightMode.getCurrentContext()
                .getColor(R.color.defaultTintColor));
            // Manual order has no direction, so its arrow is hidden even when it is selected.
            if (sortOrder == SortOrder.ManualSortOrder) {
                arrowImage.setVisibility(View.GONE);
            } else {
                if (row.ascending) {
                    arrowImage.setImageResource(R.drawable.ic_sort_arrow_ascending);
                } else {
                    arrowImage.setImageResource(R.drawable.ic_sort_arrow_descending);
                }
                arrowImage.setVisibility(View.VISIBLE);
            }
            checkmarkImage.setVisibility(View.VISIBLE);
        } else {
            // Every view the selected branch touches is reset here, so a holder bound again shows
            // no leftover tint, arrow or checkmark.
            titleText.setTextColor(defaultTitleColors);
            arrowImage.setVisibility(View.GONE);
            checkmarkImage.setVisibility(View.GONE);
        }
    }
}
