/*
 * Supplies an editable protobuf builder for a list category group. The builder starts as a copy of
 * the group's current message, or as an empty builder when the group holds none, and newBuilder
 * returns that same builder each time.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import pcov.proto.Model;

public final class CategoryGroupBuilder extends CategoryData {
    public final Model.PBListCategoryGroup.Builder builder;

    @Override
    public final MessageLite.Builder newBuilder() {
        return builder;
    }

    public CategoryGroupBuilder(ListCategoryGroup groupRecord) {
        super();
        GeneratedMessageLite currentMsg = groupRecord.categoryGroup;
        Model.PBListCategoryGroup.Builder baseBuilder =
                (currentMsg != null) ? (Model.PBListCategoryGroup.Builder) currentMsg.toBuilder() : null;
        if (baseBuilder == null) {
            baseBuilder = Model.PBListCategoryGroup.newBuilder();
        }
        this.builder = baseBuilder;
    }
}
