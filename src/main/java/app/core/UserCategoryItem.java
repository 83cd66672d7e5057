/*
 * Wraps a PBUserCategory as a BaseItem, exposing the proto itself and its string fields. Each
 * getter reads the field from the proto on every call. The getClass check throws
 * NullPointerException if the proto returns null. Protobuf string getters return an empty string
 * for unset fields, so unset fields come back empty rather than null.
 */
package app.core;

import com.google.protobuf.MessageLite;

import pcov.proto.Model;

public final class UserCategoryItem extends BaseItem {
    public final Model.PBUserCategory category;

    public UserCategoryItem(Model.PBUserCategory source) {
        super(source);
        this.category = source;
    }

    @Override
    public final String getIdentifier() {
        String identifier = category.getIdentifier();
        identifier.getClass();

        return identifier;
    }

    @Override
    public final MessageLite getProto() {
        return category;
    }

    public final String getCategoryMatchId() {
        String categoryMatchId = category.getCategoryMatchId();
        categoryMatchId.getClass();

        return categoryMatchId;
    }

    public final String getIcon() {
        String icon = category.getIcon();
        icon.getClass();

        return icon;
    }

    public final String getName() {
        String name = category.getName();
        name.getClass();

        return name;
    }

    public final String getSystemCategory() {
        String systemCategory = category.getSystemCategory();
        systemCategory.getClass();

        return systemCategory;
    }
}
