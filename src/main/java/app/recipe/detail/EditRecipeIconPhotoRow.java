/*
 * Models a single list row for editing a recipe's icon or photo. It holds the icon resource, photo
 * path, edit flag and bitmap passed to the constructor, plus a localized title and a fixed size of
 * 88. The identifier is a constant string, so every instance shares one identity, and
 * isContentEqual decides whether that row's visible content changed.
 */
package app.recipe.detail;

import android.graphics.Bitmap;

import com.lorribex.anylist.R;

import app.melnomex.ListItemBase;
import app.search.ResourceStrings;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class EditRecipeIconPhotoRow extends ListItemBase {
    /**
     * Takes the next value of the shared registry counter once, when the class initializes, so
     * this row type gets a view type distinct from every other type that draws from the same
     * counter.
     */
    public static final int viewType = RowTypeRegistry.nextViewType++;
    public final Bitmap photo;
    public final String photoPath;
    public final boolean selectable;
    public final String title;
    public final int iconResId;
    public final boolean allowEdit;
    public final int preferredHeight;

    public EditRecipeIconPhotoRow(int iconResId, String photoPath, boolean allowEdit, Bitmap photo) {
        this.iconResId = iconResId;
        this.photoPath = photoPath;
        this.allowEdit = allowEdit;
        this.photo = photo;
        this.title = ResourceStrings.getStringById(R.string.edit_recipe_icon_photo_row_title);
        this.selectable = true;
        this.preferredHeight = 88;
    }

    @Override
    public Integer getIconSize() {
        return Integer.valueOf(this.preferredHeight);
    }

    @Override
    public CharSequence getTitle() {
        return this.title;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        if (other instanceof EditRecipeIconPhotoRow) {
            EditRecipeIconPhotoRow editRecipeIconPhotoRow = (EditRecipeIconPhotoRow) other;
            // Compares all four constructor inputs before deferring to the base check; title and
            // height are left out because every instance derives them the same way.
            if (this.iconResId == editRecipeIconPhotoRow.iconResId && af.k_2.a(this.photoPath, editRecipeIconPhotoRow.photoPath) && this.allowEdit == editRecipeIconPhotoRow.allowEdit && af.k_2.a(this.photo, editRecipeIconPhotoRow.photo)) {
                return super.isContentEqual(other);
            }
            return false;
        }
        return false;
    }

    @Override
    public String getIdentifier() {
        return "EditRecipeIconPhotoRow";
    }

    @Override
    public boolean isHighlighted() {
        // selectable is set to true in the constructor and never reassigned, so this always
        // returns true.
        return this.selectable;
    }
}
