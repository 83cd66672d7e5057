/*
 * Presents a category's name as an editable text row that also carries the category id, a details
 * action and an action handler. Rows compare as unchanged only when they name the same category.
 */
package app.list.rows;

import android.text.InputType;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import app.core.CategoryActionHandler;
import app.melnomex.TextFieldRow;
import app.ui.NavigationAction;
import ze.a_2;
import ze.l_2;

public final class CategoryNameRow extends TextFieldRow {

    public final int categoryId;
    public final app.inject.Supplier categoryDetails;
    public final CategoryActionHandler categoryActionHandler;

    /**
     * Evaluated once, when the class is initialized: it takes the registry's next view type number
     * and bumps the shared counter, so every CategoryNameRow reports this same view type.
     */
    static public final int categoryRowType = RowTypeRegistry.nextViewType++;

    public CategoryNameRow(
        String initialText,
        String hintText,
        int categoryId,
        NavigationAction categoryDetails,
        functions.Callback textListener,
        boolean draggable,
        CategoryActionHandler categoryActionHandler
    ) {
        // The keyboard is set for plain text with each word capitalized and autocorrect on. Every
        // category row shares the same fixed identifier and passes categoryRowType as its row
        // type.
        super(
            "CATEGORY_NAME_ROW",
            initialText,
            hintText,
            InputType.TYPE_CLASS_TEXT |
            InputType.TYPE_TEXT_FLAG_CAP_WORDS |
            InputType.TYPE_TEXT_FLAG_AUTO_CORRECT,
            null,
            0,
            textListener,
            null,
            null,
            draggable,
            categoryRowType,
            2928
        );
        this.categoryId = categoryId;
        this.categoryDetails = categoryDetails;
        this.categoryActionHandler = categoryActionHandler;
    }

    @Override
    public final boolean isContentEqual(ListItem newItem) {
        // Rows for different categoryId values never count as equal, even with identical text.
        // Matching ids still need the superclass comparison to pass as well.
        return newItem instanceof CategoryNameRow &&
            this.categoryId == ((CategoryNameRow) newItem).categoryId &&
            super.isContentEqual(newItem);
    }
}
