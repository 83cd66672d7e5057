/*
 * Builds the inputs for a category picker and the Intent that opens it. buildArguments packs the
 * categories, the selected ids, the title and three display flags into a Bundle. createIntent then
 * targets CategoryPickerFragment with that Bundle. All categories travel as one serialized
 * category-group message, and the remaining values are plain Bundle entries.
 */
package app.ui.lists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorribex.anylist.ui.BaseNavigationActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import af.ReflectionHelper;
import collections.CollectionUtils2;
import pcov.proto.Model;
import app.core.ListCategoryWrapper;

public abstract class CategoryPickerLauncher {
    public static Bundle buildArguments(List categories, List selectedCategoryIds, String title, boolean allowsMultipleSelection, boolean showsNoneRow, boolean needsDoneButton) {
        // categories must not be null; getClass throws on null before any work is done.
        categories.getClass();
        Bundle arguments = new Bundle();
        Model.PBListCategoryGroup.Builder categoryGroup = Model.PBListCategoryGroup.newBuilder();
        ArrayList categoryMessages = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(categories, 10));
        Iterator iterator = categories.iterator();
        while (iterator.hasNext()) {
            // Each element must be a ListCategoryWrapper, or the cast throws ClassCastException.
            // Only its wrapped category message is collected.
            categoryMessages.add(((ListCategoryWrapper) iterator.next()).category);
        }
        categoryGroup.addAllCategories(categoryMessages);
        // The categories are sent as one serialized group message, not as one entry per category.
        arguments.putByteArray("com.lorribex.anylist.serialized_categories", categoryGroup.build().toByteArray());
        // selectedCategoryIds must contain only Strings, or toArray throws ArrayStoreException. An
        // empty list stores an empty array.
        String[] selectedIds = (String[]) selectedCategoryIds.toArray(new String[0]);
        arguments.putStringArray("com.lorribex.anylist.selected_category_ids", selectedIds);
        arguments.putBoolean("com.lorribex.anylist.allows_multiple_selection", allowsMultipleSelection);
        arguments.putBoolean("com.lorribex.anylist.shows_none_row", showsNoneRow);
        arguments.putBoolean("com.lorribex.anylist.needs_done_button", needsDoneButton);
        arguments.putString("com.lorribex.anylist.title", title);
        return arguments;
    }

    public static Intent createIntent(Context context, Bundle args) {
        // Reads a static of the navigation activity before the intent is built.
        int initMarker = BaseNavigationActivity.initMarker;
        // The Intent targets the CategoryPickerFragment class and carries the caller's Bundle
        // unchanged.
        return com.google.android.gms.internal.measurement.b5_2.b(context, ReflectionHelper.kotlinClassOf(CategoryPickerFragment.class), args);
    }
}
