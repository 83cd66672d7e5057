/*
 * Wraps a list-category protobuf message and derives from it the values that screens use: the key,
 * the display name, the icon colour and the sort index. getKey and getDisplayName both branch on
 * the system category. A built-in category is keyed by its system category, while a user category
 * is keyed by a slug of its display name. The trailing getters forward to getKey, getDisplayName
 * or getCategoryGroupId.
 */
package app.core;

import com.google.protobuf.MessageLite;

import lazy.LazyValue;
import regex.TextPattern;
import app.util2.Slugs;

import java.util.Map;

import pcov.proto.Model;

public final class ListCategoryWrapper extends BaseItem {
    // Kotlin's companion object of the class; callers only read it.
    public static final Object Companion = new Object();
    /**
     * Matches one character that is not a word character, whitespace or a hyphen.
     */
    public static final TextPattern nonWordPattern = new TextPattern("[^\\w\\s-]");
    /**
     * Matches a run of one or more whitespace characters or hyphens.
     */
    public static final TextPattern separatorPattern = new TextPattern("[\\s-]+");
    public final Model.PBListCategory category;
    // The same message, as other callers name it.
    public final Model.PBListCategory pb;

    public ListCategoryWrapper(Model.PBListCategory pBListCategory) {
        super(pBListCategory);
        this.category = pBListCategory;
        this.pb = pBListCategory;
    }

    @Override
    public final String getIdentifier() {
        String string = this.category.getIdentifier();
        string.getClass();
        return string;
    }

    @Override
    public final MessageLite getProto() {
        return this.category;
    }

    public final String getCategoryGroupId() {
        String string = this.category.getCategoryGroupId();
        string.getClass();
        return string;
    }

    /**
     * Returns the system category when it is non-empty, otherwise a slug of the display name; for
     * example a category with system category "dairy" keys as "dairy" whatever it is called on
     * screen. getMatchId, getCategoryMatchId and getNameKey all return this value.
     */
    public final String getKey() {
        int length;
        if (this.getSystemCategory().length() > 0) {
            length = 1;
        } else {
            length = 0;
        }
        if (length != 0) {
            return this.getSystemCategory();
        }
        return Slugs.toSlug(this.getDisplayName());
    }

    public final int getIconColorResource() {
        LazyValue lookup = CategoryPickerIcons.iconCache;
        // Maps the icon name to a colour resource id through CategoryPickerIcons.
        return CategoryPickerIcons.getCategoryPickerIcon(this.getIcon());
    }

    public final String getIcon() {
        String string = this.category.getIcon();
        string.getClass();
        return string;
    }

    public final String getName() {
        return getDisplayName();
    }

    /**
     * For a system category, a stored name that is empty or equal to its default name in
     * DEFAULT_NAMES is replaced by ListCategoryTable.getDisplayName, while a name the user changed
     * is returned as stored. If that lookup yields null, the stored name is used. A category
     * without a system category always shows its stored name.
     */
    public final String getDisplayName() {
        String systemCategory = this.getSystemCategory();
        int length = systemCategory.length();
        if (length > 0) {
            String name = this.category.getName();
            ListCategoryTable.INSTANCE.getClass();
            String defaultName = (String) ((Map) ListCategoryTable.DEFAULT_NAMES).get(systemCategory);
            name.getClass();
            if (name.length() <= 0 || name.equals(defaultName)) {
                String displayName2 = ListCategoryTable.getDisplayName(systemCategory);
                if (displayName2 != null) {
                    return displayName2;
                }
            }
            return name;
        }
        String hasName = this.category.getName();
        hasName.getClass();
        return hasName;
    }

    /**
     * Returns -1 when the message has no sort index set, so callers can tell an unset index from
     * an explicit 0.
     */
    public final int getSortIndex() {
        if (this.category.hasSortIndex()) {
            return this.category.getSortIndex();
        }
        return -1;
    }

    public final String getSystemCategory() {
        String string = this.category.getSystemCategory();
        string.getClass();
        return string;
    }

    // The category match id an item stores is this key.
    public final String getMatchId() {
        return getKey();
    }
    // More names other screens call.
    public final String getCategoryMatchId() {
        return getMatchId();
    }

    public final String getGroupId() {
        return getCategoryGroupId();
    }

    public final String getNameKey() {
        return getKey();
    }

    public final String getNormalizedName() {
        return getDisplayName();
    }
}
