/*
 * Reacts to a NumberPicker change by rebuilding a custom scale from a whole part and the holder's
 * fraction, then passing that value to the CustomScaleRow's scaleOption. In mode 0 the changed
 * picker supplies the whole part. In any other mode the whole part is read from the holder's
 * primaryView picker, and newVal is ignored. For example, a fraction of 0.5 and a whole value of 2
 * give a scale of 2.5. The item must be a CustomScaleRow; any other type throws ClassCastException
 * at the cast.
 */
package app.recipe.detail;

import android.widget.NumberPicker;

import app.recycler.ListItem;

public final class ScaleValueChangeListener implements NumberPicker.OnValueChangeListener {
    public final int mode;
    public final RecipeDetailViewHolder holder;
    public final ListItem item;

    public ScaleValueChangeListener(RecipeDetailViewHolder holder, ListItem item, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (mode) {
            case 0:
                {
                    // The changed picker holds the whole part of the scale.
                    double scaleValue = holder.getScaleFraction() + newVal;
                    ((CustomScaleRow) item).scaleOption.invoke(scaleValue);
                    return;
                }
            default:
                {
                    // The whole part is read from the holder's primary picker.
                    RecipeDetailViewHolder detailHolder = holder;
                    double whole = ((NumberPicker) detailHolder.primaryView).getValue();
                    double scaleValue = detailHolder.getScaleFraction() + whole;
                    ((CustomScaleRow) item).scaleOption.invoke(scaleValue);
                    return;
                }
        }
    }
}
