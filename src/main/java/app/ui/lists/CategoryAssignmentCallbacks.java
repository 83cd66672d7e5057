/*
 * Handles two inputs for a category-assignment fragment: the result from another screen, and taps
 * on the toolbar menu. An OK result that carries a category group id and an updated category id is
 * stored in the fragment's map of updated assignments, keyed by group, and then the fragment
 * reloads its rows. The save menu item tells the fragment to save and finish.
 */
package app.ui.lists;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.lorribex.anylist.R;

import java.util.Map;

import checks.Preconditions;

public final class CategoryAssignmentCallbacks implements androidx.activity.result.ActivityResultCallback, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    public CategoryAssignmentCallbacks(CategoryAssignmentFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        e.a_2 activityResult = (e.a_2) result;
        activityResult.getClass();
        Intent data = activityResult.data;
        // A cancelled result, or one without an Intent, changes nothing.
        if (activityResult.resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String updatedCategoryId = data.getStringExtra("com.lorribex.anylist.updated_category_id");
        // Both extras are required. getClass on a missing one throws NullPointerException before
        // the map is touched.
        updatedCategoryId.getClass();
        String categoryGroupId = data.getStringExtra("com.lorribex.anylist.category_group_id");
        categoryGroupId.getClass();
        CategoryAssignmentFragment fragment = owner;
        Map map = fragment.updatedCategoryAssignments;
        if (map == null) {
            Preconditions.throwUninitialized("updatedCategoryAssignments");
            throw null;
        }
        // The map is keyed by group id, so a second choice for the same group replaces the first.
        map.put(categoryGroupId, updatedCategoryId);
        fragment.reloadCategoryAssignments();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.save_menu_item) {
            owner.saveAndFinish();
            return true;
        }
        // Any other menu id returns false, which leaves the click unconsumed.
        return false;
    }

    public final CategoryAssignmentFragment owner;
}
