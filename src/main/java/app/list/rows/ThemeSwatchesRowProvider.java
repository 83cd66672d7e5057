/*
 * Builds a swatch picker list: one ThemeSwatchesRow carrying the swatch ids, color map and current
 * selection, followed by one TextureSwatchRow per texture name. createRowViewHolder maps those two
 * row types to their holders and leaves the rest to the base adapter. swatchIDs, swatchColorMap,
 * listener and textureNames must be set before buildRows runs, or it throws the
 * uninitialized-property exception.
 */
package app.list.rows;

import android.view.ViewGroup;

import app.melnomex.BaseRowViewHolder;
import app.ui.ClickAction;
import app.ui.lists.CalendarAction;

import kotlin.jvm.internal.Intrinsics;

import app.recycler.BaseRowAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ThemeSwatchesRowProvider extends BaseRowAdapter {

    public List swatchIDs;

    public Map swatchColorMap;

    public CalendarAction listener;

    /**
     * May be null; then no texture row is marked selected unless a texture name is itself null.
     */
    public String selectedTexture;

    public int selectedIndex;

    public List textureNames;

    public ThemeSwatchesRowProvider() {
        super();
    }

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parentLayout, int typeProtected) {
        if (typeProtected == ThemeSwatchesRow.VIEW_TYPE) {
            return new SwatchGridRow(parentLayout);
        } else if (typeProtected == TextureSwatchRow.viewType) {
            return new ClickAction(parentLayout, 2);
        } else {
            return super.createRowViewHolder(parentLayout, typeProtected);
        }
    }

    @Override
    public final List buildRows() {
        ArrayList mixedArray = new ArrayList();

        List transitionList = this.swatchIDs;
        if (transitionList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swatchIDs");
            throw null;
        }

        Map refinedMap = this.swatchColorMap;
        if (refinedMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swatchIDsColorMap");
            throw null;
        }

        int copiedIndex = selectedIndex;
        CalendarAction bottomSnap = this.listener;
        if (bottomSnap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onClickedSwatchIDListener");
            throw null;
        }

        // The two trailing nulls leave the row's selected and accent colors unset.
        Object displayItems =
                new ThemeSwatchesRow(transitionList,
                        refinedMap, selectedTexture, copiedIndex, bottomSnap, null, null);
        mixedArray.add(displayItems);


        List listItr = this.textureNames;
        if (listItr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swatchTextureNames");
            throw null;
        }

        for (Iterator textureIterator = listItr.iterator(); textureIterator.hasNext(); ) {
            String currentValues = (String) textureIterator.next();
            // areEqual is null-safe, so a row is marked selected only when its name equals
            // selectedTexture; e.g. selected "linen" marks only the "linen" row.
            boolean originalComparableFlag = Intrinsics.areEqual(this.selectedTexture, currentValues);

            // Every texture row shares the swatch row's listener, and it is re-checked on each
            // pass.
            bottomSnap = this.listener;
            if (bottomSnap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onClickedSwatchIDListener");
                throw null;
            }

            mixedArray.add(new TextureSwatchRow(currentValues, originalComparableFlag, bottomSnap));
        }

        return mixedArray;
    }
}
