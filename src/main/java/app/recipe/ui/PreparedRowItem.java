/*
 * A list row for one recipe, with title and subtitle text and an identifier that stays the same
 * for the same recipe id.
 */
package app.recipe.ui;

import app.melnomex.ListItemBase;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class PreparedRowItem extends ListItemBase {

    public final String recipeId;
    public final CharSequence title;
    public final CharSequence subtitle;

    @Override
    public final CharSequence getTitle() {
        return this.title;
    }

    /**
     * Assigned once, when the class loads, by taking the next number from RowTypeRegistry, so
     * every PreparedRowItem shares one view type distinct from those taken after it.
     */
    public static final int typeId = RowTypeRegistry.nextViewType++;

    public final String identifier;

    public final int typeIdValue;

    @Override
    public final int getViewType() {
        return this.typeIdValue;
    }

    /**
     * Rows match only when both are PreparedRowItem with equal recipe ids and the inherited
     * comparison also agrees.
     */
    @Override
    public final boolean isContentEqual(ListItem other) {
        other.getClass();
        boolean result;
        String otherRecipeId;
        boolean contentsEqual;
        if (other instanceof PreparedRowItem) {
            otherRecipeId = ((PreparedRowItem) other).recipeId;
            if (this.recipeId.equals(otherRecipeId)) {
                contentsEqual = super.isContentEqual(other);
            } else {
                contentsEqual = false;
            }
            result = contentsEqual;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final String getIdentifier() {
        return this.identifier;
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.subtitle;
    }

    public PreparedRowItem(String id, String title, String subtitle) {
        super();
        this.recipeId = id;
        this.title = title;
        this.subtitle = subtitle;

        // A recipe id r1 gives LAST-PREPARED-ROW-r1; a null id makes concat throw.
        this.identifier = "LAST-PREPARED-ROW-".concat(this.recipeId);
        this.typeIdValue = typeId;
    }


}
