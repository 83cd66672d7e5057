/*
 * Wraps a category grouping protobuf message as a BaseItem, exposing its identifier and the
 * message itself, and turns the grouping's category id list into category items. Both public
 * fields and the base class hold the one message passed to the constructor.
 */
package app.core;

import com.google.protobuf.MessageLite;

import java.util.ArrayList;

import pcov.proto.Model;

public final class CategoryGroupingItem extends BaseItem {

    public final Model.PBCategoryGrouping pbGrouping;
    // The same message, as other callers name it.
    public final Model.PBCategoryGrouping pb;

    public CategoryGroupingItem(Model.PBCategoryGrouping pbGrouping) {
        super(pbGrouping);
        this.pbGrouping = pbGrouping;
        this.pb = pbGrouping;
    }

    @Override
    public final String getIdentifier() {
        String identifier = pbGrouping.getIdentifier();
        return identifier;
    }

    @Override
    public final MessageLite getProto() {
        return pbGrouping;
    }

    public final ArrayList getCategories() {
        final Iterable categoryIdsList = pbGrouping.getCategoryIdsList();
        final ArrayList userCategoryItems = new ArrayList();
        for (final Object next : categoryIdsList) {
            // Each id is looked up in the shared CategoryTable, and ids with no entry are skipped,
            // so the result can be shorter than the id list.
            final UserCategoryItem userCategoryItem = (UserCategoryItem) CategoryTable.INSTANCE.getById((String) next);
            if (userCategoryItem != null) {
                userCategoryItems.add(userCategoryItem);
            }
        }
        return userCategoryItems;
    }
}
