/*
 * Lists two collection edit modes with integer codes and, at class load, fills byCode so each code
 * maps back to its mode.
 */
package app.recipe.ui;

import collections.MapUtils;

import java.util.LinkedHashMap;

public enum CollectionEditMode {
    CREATE_COLLECTION(0),
    EDIT_NAME_AND_ICON(1);
    public static final RecipeNavigation Companion = new RecipeNavigation();
    public static final LinkedHashMap byCode;

    static {
        CollectionEditMode[] values = values();
        int capacity = MapUtils.mapCapacity(values.length);
        // The capacity is never below 16, whatever mapCapacity returns for two entries.
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap map = new LinkedHashMap(capacity);
        for (CollectionEditMode mode : values) {
            map.put(Integer.valueOf(mode.code), mode);
        }
        byCode = map;
    }

    CollectionEditMode(int i) {
        this.code = i;
    }

    public final int code;
}
