/*
 * Packs the theme swatch picker's arguments into one Bundle under fixed string keys: the swatch
 * ids with their colours, optional texture names, the light and dark selections, the grid's column
 * count, both themes as serialized bytes, the dark-preview flag and the title.
 */
package app.ui.lists;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pcov.proto.Model;

/** The arguments of the theme swatch picker (ListThemePickerFragment) that the custom theme editor opens. */
public final class SwatchPickerArgs {
    private SwatchPickerArgs() {
    }

    /**
     * swatchType tells the editor which theme field a pick sets; textureNames may be null when the
     * swatches are plain colours.
     */
    public static Bundle create(String swatchType, List swatchIds, Map swatchColors, List textureNames,
            String selectedSwatchId, String selectedDarkSwatchId, int columnCount,
            Model.PBListTheme lightTheme, Model.PBListTheme darkTheme, boolean isPreviewingDarkTheme, String title) {
        Bundle args = new Bundle();
        args.putString("com.lorribex.anylist.swatch_type", swatchType);
        // swatchIds must be non-null, since toArray is called on it.
        args.putStringArray("com.lorribex.anylist.swatch_ids", (String[]) swatchIds.toArray(new String[0]));
        // The colours are copied into a HashMap, because putSerializable needs a Serializable
        // value and the caller's Map type may not be one.
        args.putSerializable("com.lorribex.anylist.swatch_ids_color_map", new HashMap(swatchColors));
        // With null texture names the key is left out rather than stored as null.
        if (textureNames != null) {
            args.putStringArray("com.lorribex.anylist.swatch_texture_names", (String[]) textureNames.toArray(new String[0]));
        }
        args.putString("com.lorribex.anylist.selected_swatch_id", selectedSwatchId);
        args.putString("com.lorribex.anylist.selected_dark_theme_swatch_id", selectedDarkSwatchId);
        args.putInt("com.lorribex.anylist.swatch_column_count", columnCount);
        // Both themes must be non-null, because toByteArray is called on each.
        args.putByteArray("com.lorribex.anylist.serialized_list_theme", lightTheme.toByteArray());
        args.putByteArray("com.lorribex.anylist.serialized_dark_list_theme", darkTheme.toByteArray());
        args.putBoolean("com.lorribex.anylist.is_previewing_dark_theme", isPreviewingDarkTheme);
        args.putString("com.lorribex.anylist.title", title);
        return args;
    }
}
