/*
 * Handles taps on the category-picking screen, with the branch fixed by the action code given at
 * construction. Code 0 builds an unsaved category in the fragment's current category group and
 * opens the category editor for it. Code 1 pops the back stack. Any other code opens the group
 * editor for that same group. Both editor branches first look up the group by the fragment's group
 * id and do nothing when the lookup returns null.
 */
package app.ui.lists;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import pcov.proto.Model;

import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.util2.UuidStrings;
import app.util2.Slugs;

public final class CategoryEditClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 creates a category, 1 goes back, and every other value
     * edits the group.
     */
    public final int action;
    public final CategorizeItemFragment fragment;

    public CategoryEditClickListener(CategorizeItemFragment categorizeItemFragment, int action) {
        this.action = action;

        this.fragment = categorizeItemFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;

        CategorizeItemFragment ia = this.fragment;

        switch (action) {
            case 0: {
                String picker = ia.getCategoryGroupId();
                ListCategoryGroup pb = (ListCategoryGroup) ListCategoryGroupTable.instance.getById(picker);

                if (pb != null) {
                    Model.PBListCategory.Builder builder = Model.PBListCategory.newBuilder();
                    // A random UUID without hyphens becomes the new category's identifier.
                    String uu = UuidStrings.toUnhyphenatedString(UUID.randomUUID());
                    builder.setIdentifier(uu);
                    builder.setCategoryGroupId(picker);
                    builder.setListId(pb.getListId());
                    // The sort index is one more than what getSortIndex returns for the group,
                    // e.g. 4 gives 5.
                    builder.setSortIndex(ListCategoryTable.getSortIndex(picker) + 1);
                    builder.setIcon("other");
                    GeneratedMessageLite b = builder.build();
                    ListCategoryWrapper cat = new ListCategoryWrapper((Model.PBListCategory) b);
                    // used collects the key of every cached category in the group. used2 collects
                    // display-name slugs only for categories whose system category string is
                    // non-empty. Both lists go into the editor bundle with the unsaved category.
                    List used = new ArrayList();
                    List used2 = new ArrayList();
                    List categories = ListCategoryTable.getCachedCategories(picker);

                    for (Object o : categories) {
                        ListCategoryWrapper category = (ListCategoryWrapper) o;
                        used.add(category.getKey());

                        if (category.getSystemCategory().length() > 0) {
                            used2.add(Slugs.toSlug(category.getDisplayName()));
                        }
                    }

                    Bundle b2 = CategoryIntents.createBundle(cat, true, used, used2);
                    // The editor is started through the fragment's searchLauncher rather than a
                    // plain startActivity.
                    ia.launchActivity(CategoryIntents.createIntent(ia.requireContext(), b2), ia.searchLauncher, null);
                }

                return;
            }
            case 1:
                ia.popBackStack();

                return;
            default: {
                String sharedPreferences = ia.getCategoryGroupId();
                ListCategoryGroup pref = (ListCategoryGroup) ListCategoryGroupTable.instance.getById(sharedPreferences);

                if (pref != null) {
                    String listId = pref.getListId();
                    boolean b3 = true;

                    // With one group or fewer for the list, b3 is false, so the name field is
                    // hidden and the categories title is used. With two groups, b3 stays true and
                    // the group title is shown.
                    if (ListCategoryGroupTable.cache.getItemsForList(listId).size() <= 1) {
                        b3 = false;
                    }

                    String string2 = ia.getString(b3 ? R.string.edit_category_group_title : R.string.edit_category_group_categories_title);
                    Bundle args = new Bundle();
                    // The group is passed serialized via toBytes, is marked as an existing group,
                    // and gets no delete button.
                    byte[] serializedGroup = pref.toBytes();
                    args.putByteArray("com.lorribex.anylist.serialized_category_group_pb", serializedGroup);
                    args.putBoolean("com.lorribex.anylist.is_new_group", false);

                    if (string2 != null) {
                        args.putString("com.lorribex.anylist.title", string2);
                    }

                    args.putBoolean("com.lorribex.anylist.should_display_group_name_field", b3);
                    args.putBoolean("com.lorribex.anylist.shows_delete_button", false);
                    Context context = ia.requireContext();
                    ia.startActivity(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(CategoryGroupEditFragment.class), args), null);

                    return;
                }

                return;
            }
        }
    }
}
