/*
 * Wraps one PBListCategoryGroup message and reads its identifier, name, default category id and
 * list id; all three message fields hold the same message passed to the constructor.
 */
package app.core;

import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;

import app.search.ResourceStrings;
import pcov.proto.Model;

public final class ListCategoryGroup extends BaseItem {
    public final Model.PBListCategoryGroup categoryGroup;
    // The same message, as some callers name it.
    public final Model.PBListCategoryGroup model;
    // The same message, as other callers name it.
    public final Model.PBListCategoryGroup pb;

    @Override
    public final String getIdentifier() {
        String identifier = this.categoryGroup.getIdentifier();
        return identifier;
    }

    @Override
    public final MessageLite getProto() {
        return this.categoryGroup;
    }

    public final String getGroupId() {
        return getIdentifier();
    }

    public final String getDefaultCategoryId() {
        String defaultCategoryId = this.categoryGroup.getDefaultCategoryId();
        return defaultCategoryId;
    }

    public final String getName() {
        String name = this.categoryGroup.getName();
        // An empty stored name is replaced by the localized untitled_category_set string; the
        // message itself keeps the empty name.
        if (name.length() == 0) {
            me.i lazyValue = ResourceStrings.appLabel;
            return ResourceStrings.getStringById(R.string.untitled_category_set);
        }
        return name;
    }

    public final String getListId() {
        String listId = this.categoryGroup.getListId();
        return listId;
    }

    public ListCategoryGroup(Model.PBListCategoryGroup pBListCategoryGroup) {
        super(pBListCategoryGroup);
        // BaseItem receives the same message, so getProto and all three fields refer to one
        // object.
        this.categoryGroup = pBListCategoryGroup;
        this.model = pBListCategoryGroup;
        this.pb = pBListCategoryGroup;
    }
}
