/*
 * Supplies values for ListThemePickerFragment, with the variant set at construction choosing which
 * value. Variants 0 and 1 turn the dark-theme preview flag off or on, rebind the preview, hand a
 * new ItemHolder for the fragment to EventBusHolder.bus and return UnitValue.INSTANCE. Variants 2
 * to 5 and the default read swatch settings from the fragment's arguments Bundle anew on each call
 * to get.
 */
package app.ui.lists;

import java.util.HashMap;
import java.util.List;

import app.events.EventBusHolder;
import app.inject.Supplier;
import logging.Logger2;
import app.util.BundleUtil;
import collections.ArrayUtils;
import collections.EmptyListValue;
import app.recipe.ui.UnitValue;

public final class SwatchArgumentSupplier implements Supplier {
    public final int variant;
    public final ListThemePickerFragment fragment;

    public SwatchArgumentSupplier(ListThemePickerFragment listThemePickerFragment, int variant) {
        this.variant = variant;
        this.fragment = listThemePickerFragment;
    }

    @Override
    public final Object get() {
        String mapClass;
        switch (this.variant) {
            case 0:
                ListThemePickerFragment listThemePickerFragment = this.fragment;
                listThemePickerFragment.isPreviewingDarkTheme = false;
                listThemePickerFragment.bindPreviewState();
                EventBusHolder.bus.e(new ItemHolder(listThemePickerFragment));
                break;
            case 1:
                ListThemePickerFragment listThemePickerFragment2 = this.fragment;
                listThemePickerFragment2.isPreviewingDarkTheme = true;
                listThemePickerFragment2.bindPreviewState();
                EventBusHolder.bus.e(new ItemHolder(listThemePickerFragment2));
                break;
            // Missing arguments or a missing swatch id array log a warning and yield null.
            case 2:
                List list = null;
                String[] stringArray = this.fragment.getArguments() != null ? this.fragment.getArguments().getStringArray("com.lorribex.anylist.swatch_ids") : null;
                if (stringArray != null) {
                    list = ArrayUtils.toList(stringArray);
                } else {
                    Logger2.warn("swatchIDs must not be null");
                }
                return list;
            case 3:
                // The color map is read as a serialized HashMap. A null result logs a warning and
                // is returned as null.
                HashMap map = this.fragment.getArguments() != null ? (HashMap) BundleUtil.getSerializable(this.fragment.getArguments(), "com.lorribex.anylist.swatch_ids_color_map", HashMap.class) : null;
                if (map == null) {
                    Logger2.warn("swatchIDsColorMap must not be null");
                }
                return map;
            // Texture names are optional: without them an empty list is returned and nothing is
            // logged.
            case 4:
                String[] textureNames = this.fragment.getArguments() != null ? this.fragment.getArguments().getStringArray("com.lorribex.anylist.swatch_texture_names") : null;
                if (textureNames != null) {
                    return ArrayUtils.toList(textureNames);
                }
                return EmptyListValue.INSTANCE;
            // Bundle.getInt returns 0 for a missing key, so only missing arguments give null. An
            // absent column count yields 0 with no warning.
            case 5:
                if (this.fragment.getArguments() != null) {
                    return Integer.valueOf(this.fragment.getArguments().getInt("com.lorribex.anylist.swatch_column_count"));
                }
                Logger2.warn("swatchColumnCount must not be null");
                return null;
            // Any other variant reads the swatch type string and returns null with a warning when
            // it is absent.
            default:
                String str = null;
                if (this.fragment.getArguments() != null && (mapClass = this.fragment.getArguments().getString("com.lorribex.anylist.swatch_type")) != null) {
                    str = mapClass;
                } else {
                    Logger2.warn("swatchType must not be null");
                }
                return str;
        }
        // Only variants 0 and 1 reach this return; every other case returns from inside the
        // switch.
        return UnitValue.INSTANCE;
    }
}
