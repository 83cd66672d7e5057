/*
 * Lists the four modes of the folder modal, each with an integer code. The static initializer
 * builds byCode, which maps each code to its constant in declaration order.
 */
package app.ui.lists;

import app.util.EnumLookup;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;

public enum FolderModalMode {
    CREATE_FOLDER(0),
    CREATE_FOLDER_AND_CHOOSE_PARENT(1),
    EDIT_NAME_AND_ICON(2),
    EDIT_SORT_OPTIONS(3);

    public final static EnumLookup Companion;
    public final static LinkedHashMap<Integer, FolderModalMode> byCode;
    public final int code;

    static {
        FolderModalMode[] values = values();
        // With four constants, the computed capacity is raised to at least 16 before the map is
        // built.
        int mapCapacity = MapsKt.mapCapacity(values.length);
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        for (FolderModalMode folderModalMode : values) {
            linkedHashMap.put(Integer.valueOf(folderModalMode.code), folderModalMode);
        }
        byCode = linkedHashMap;
        Companion = new EnumLookup(5);
    }

    FolderModalMode(int i) {
        this.code = i;
    }
}
