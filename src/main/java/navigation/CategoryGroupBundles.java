package navigation;

import android.os.Bundle;

import app.core.ListCategoryGroup;

/** The arguments of the category group editor (CategoryGroupEditFragment). */
public final class CategoryGroupBundles {
    private CategoryGroupBundles() {
    }

    /**
     * The group name field is shown. Bit 8 of defaultMask leaves showsDeleteButton at its
     * default, false.
     */
    public static Bundle create(ListCategoryGroup group, boolean isNewGroup, boolean showsDeleteButton, int defaultMask) {
        Bundle args = new Bundle();
        args.putByteArray("com.lorribex.anylist.serialized_category_group_pb", group.toBytes());
        args.putBoolean("com.lorribex.anylist.is_new_group", isNewGroup);
        args.putBoolean("com.lorribex.anylist.should_display_group_name_field", true);
        args.putBoolean("com.lorribex.anylist.shows_delete_button", (defaultMask & 8) == 0 && showsDeleteButton);
        return args;
    }
}
