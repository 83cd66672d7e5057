/*
 * Shows a selection circle on a row view holder for items that support selection.
 * bindSelectionCircle reads the holder's bound item, hides the circle when the item cannot be
 * selected, and otherwise draws a checkmark or an empty circle. getSelectionTint is an optional
 * hook for the tint of the unselected circle.
 */
package app.melnomex;

import android.content.Context;
import android.graphics.ColorFilter;
import android.view.View;
import android.widget.ImageView;

import com.lorribex.anylist.R;

import viewutil.ThemeColors;
import app.recycler.ListItem;
import app.recycler.SelectableItem;

/**
 * Shows or hides the selection circle of a row view holder.
 */
public interface SelectionIndicator {
    default Integer getSelectionTint() {
        return null;
    }

    default void bindSelectionCircle() {
        // The cast means only BaseRowViewHolder subclasses can implement this; items that are not
        // SelectableItem leave the circle untouched.
        BaseRowViewHolder holder = (BaseRowViewHolder) this;
        ListItem data = holder.getItemData();
        SelectableItem item = data instanceof SelectableItem ? (SelectableItem) data : null;
        if (item == null) return;

        View view = holder.itemView;
        ImageView selectionCircle = view.findViewById(R.id.multiple_selection_circle_binding);

        if (item.canBeSelected()) {
            selectionCircle.setVisibility(View.VISIBLE);

            if (item.isSelected()) {
                selectionCircle.setImageResource(R.drawable.ic_checkmark_circle);
                Context context = view.getContext();
                selectionCircle.setColorFilter(ThemeColors.resolveColor(context, R.attr.colorPrimary));
            } else {
                selectionCircle.setImageResource(R.drawable.ic_empty_circle);
                Integer tintColor = getSelectionTint();

                if (tintColor != null) {
                    selectionCircle.setColorFilter(tintColor);
                } else {
                    // The filter is cleared rather than left in place, because a recycled circle
                    // could still carry the colorPrimary filter from a selected state.
                    selectionCircle.setColorFilter((ColorFilter) null);
                }
            }
        } else {
            selectionCircle.setVisibility(View.GONE);
        }
    }
}
