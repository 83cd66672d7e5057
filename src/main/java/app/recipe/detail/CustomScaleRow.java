/*
 * A list row holding a recipe scale factor and a callback; the scale-picker branch of
 * RecipeDetailViewHolder casts its item to this class and splits the scale across two pickers.
 */
package app.recipe.detail;

import app.melnomex.ListItemBase;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.recipe.ui.ScaleFactorCallback;

import functions.Callback;

public final class CustomScaleRow extends ListItemBase {

    public final double scale;
    public final Callback scaleOption;

    public CustomScaleRow(double scale, ScaleFactorCallback scaleOption) {
        this.scale = scale;
        this.scaleOption = scaleOption;
    }

    @Override
    public String getIdentifier() {
        return "CustomScaleRow";
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean isContentEqual(ListItem item) {
        boolean equal = false;
        if (item instanceof CustomScaleRow) {
            CustomScaleRow other = (CustomScaleRow) item;
            // Only the scale is compared, and it is compared exactly as a double. The callback is
            // ignored, so a row rebuilt with a new callback but the same scale counts as
            // unchanged.
            if (this.scale == other.scale) {
                equal = super.isContentEqual(item);
            }
        }
        return equal;
    }

    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;
}
