package util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.b5_2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.ui.lists.CategoryAssignmentFragment;
import runtime.ClassMappings;

/** The arguments and intent of the screen that assigns items a category in each category group (CategoryAssignmentFragment). */
public final class CategoryArgs {
    private CategoryArgs() {
    }

    /**
     * categoryAssignments maps a category group id to the category the items have in it; itemIds
     * is null when one item is edited and its screen takes the result.
     */
    public static Bundle create(String listId, String activeCategoryGroupId, Map categoryAssignments,
            CharSequence title, CharSequence subtitle, Collection itemIds) {
        Bundle args = new Bundle();
        args.putString("com.lorribex.anylist.list_id", listId);
        args.putString("com.lorribex.anylist.active_category_group_id", activeCategoryGroupId);
        args.putSerializable("com.lorribex.anylist.original_category_assignments", new HashMap(categoryAssignments));
        if (title != null) {
            args.putString("com.lorribex.anylist.title", title.toString());
        }
        if (subtitle != null) {
            args.putString("com.lorribex.anylist.subtitle", subtitle.toString());
        }
        if (itemIds != null) {
            args.putStringArray("com.lorribex.anylist.list_item_ids", (String[]) itemIds.toArray(new String[0]));
        }
        return args;
    }

    public static Intent createIntent(Context context, Bundle args) {
        return b5_2.b(context, ClassMappings.forClass(CategoryAssignmentFragment.class), args);
    }
}
