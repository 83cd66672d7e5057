/*
 * Immutable model for the single swatch-grid row. It holds the swatch ids, their color map, the
 * selected texture and index, the click callback and optional colors, and tells the list when the
 * bound view needs refreshing.
 */
package app.list.rows;

import app.melnomex.ListItemBase;

import kotlin.jvm.internal.Intrinsics;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import java.util.List;
import java.util.Map;

public final class ThemeSwatchesRow extends ListItemBase {

    /**
     * Taken from the shared row-type counter once at class load, and matched by the provider when
     * creating holders.
     */
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;

    public final List swatchIDs;
    public final Map swatchColorMap;
    public final String selectedTexture;
    public final int selectedIndex;
    public final functions.Callback listener;
    public final Integer selectedColor;
    public final Integer accentColor;

    public ThemeSwatchesRow(
            List swatchCount, Map swatchColorRefs,
            String themeStyle, int selectedItem, functions.Callback clickListener,
            Integer themeColor, Integer accentColorOverride
    ) {
        super();
        this.swatchIDs = swatchCount;
        this.swatchColorMap = swatchColorRefs;
        this.selectedTexture = themeStyle;
        this.selectedIndex = selectedItem;
        this.listener = clickListener;
        this.selectedColor = themeColor;
        this.accentColor = accentColorOverride;
    }

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public final boolean isContentEqual(ListItem rawData) {
        if (rawData instanceof ThemeSwatchesRow) {
            ThemeSwatchesRow otherRow = (ThemeSwatchesRow) rawData;
            List resultReclycle = otherRow.swatchIDs;
            // Every stored value except accentColor is compared. listener uses equals directly, so
            // it must be non-null, while the other references go through the null-tolerant
            // areEqual.
            if (Intrinsics.areEqual(this.swatchIDs, resultReclycle)
                    && Intrinsics.areEqual(this.swatchColorMap, otherRow.swatchColorMap)
                    && Intrinsics.areEqual(this.selectedTexture, otherRow.selectedTexture)
                    && this.selectedIndex == otherRow.selectedIndex
                    && this.listener.equals(otherRow.listener)
                    && Intrinsics.areEqual(this.selectedColor, otherRow.selectedColor)) {
                return super.isContentEqual(rawData);
            }
        }
        return false;
    }


    @Override
    public final String getIdentifier() {
        // A fixed identifier, so the list treats any two instances as the same row and relies on
        // isContentEqual to spot changes.
        return "BasicThemeSwatchesRow";
    }
}
