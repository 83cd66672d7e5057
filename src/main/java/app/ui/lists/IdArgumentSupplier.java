/*
 * Supplies an identifier read from the arguments bundle of a BrowseListCategoryGroupsFragment.
 * Mode 0 returns the list id, and any other mode returns the category group id. When the bundle or
 * the key is absent, it logs an error and returns null instead of throwing, so callers of a() must
 * handle null.
 */
package app.ui.lists;

import android.os.BaseBundle;

import logging.Logger;

public final class IdArgumentSupplier implements ze.a_2 {

    public final int mode;
    public final BrowseListCategoryGroupsFragment fragment;

    public IdArgumentSupplier(BrowseListCategoryGroupsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                {
                    // n0 is read on every call rather than cached, so the result follows whatever
                    // arguments the fragment holds at that moment.
                    BaseBundle arguments = this.fragment.n0;
                    if (arguments != null) {
                        String listId = arguments.getString("com.lorribex.anylist.list_id");
                        if (listId != null) {
                            return listId;
                        }
                    }
                    Logger.logError("LIST_ID_KEY must not be null");
                    return null;
                }
            default:
                {
                    BaseBundle arguments = this.fragment.n0;
                    if (arguments != null) {
                        String categoryGroupId = arguments.getString("com.lorribex.anylist.category_group_id");
                        if (categoryGroupId != null) {
                            return categoryGroupId;
                        }
                    }
                    Logger.logError("CATEGORY_GROUP_ID_KEY must not be null");
                    return null;
                }
        }
    }
}
