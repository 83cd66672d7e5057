/*
 * Keeps an editable builder for a list-category protobuf and turns it into wrapped snapshots or a
 * display name. The builder is made once in the constructor and shared by newBuilder,
 * buildCategory and getDisplayName, so edits made through newBuilder show up in the other two.
 */
package app.core;

import com.google.protobuf.MessageLite;

import java.util.Map;

import pcov.proto.Model.PBListCategory;

public final class CategoryEditor extends CategoryData {
    public final PBListCategory.Builder builder;

    public CategoryEditor(PBListCategory category) {
        // A null category starts from an empty builder; otherwise edits go to a builder copied
        // from the given message, which stays unchanged.
        this.builder = category == null || (category != null && (category.toBuilder() == null)) ? (PBListCategory.newBuilder()) : category.toBuilder();
    }

    @Override
    public final MessageLite.Builder newBuilder() {
        // Returns the live builder, not a fresh one, so a caller that sets fields changes this
        // editor.
        return this.builder;
    }

    public final ListCategoryWrapper buildCategory() {
        // Builds from a clone, so the returned category is a snapshot that later builder edits do
        // not reach.
        PBListCategory category =
                (PBListCategory) ((PBListCategory.Builder) this.builder.clone()).build();
        return new ListCategoryWrapper(category);
    }

    public final String getDisplayName() {
        if (this.builder.getSystemCategory().length() > 0) {

            String systemCategory = (String) this.builder.getSystemCategory();

            String ListCategoryName = (String) this.builder.getName();

            Map map = (Map) ListCategoryTable.DEFAULT_NAMES;
            String standardName = (String) map.get(systemCategory);
            // A stored name wins only when it is set and differs from the system category's
            // default name; a name still equal to the default falls through to the table's display
            // name.
            if (ListCategoryName.length() > 0) {
                if (!ListCategoryName.equals(standardName)) {
                    return ListCategoryName;
                }
            }

            // If the table has no display name for this system category, the stored name is
            // returned even when empty.
            String pQuery = (String) ListCategoryTable.getDisplayName(systemCategory);
            if (pQuery != null) {
                return pQuery;
            }

            return ListCategoryName;
        }
        return (String)(this.builder.getName());
    }
}
