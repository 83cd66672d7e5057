/*
 * Builds the two editable rows of a recipe's source section, its name and its URL. Each row passes
 * edits to its own listener. Both strings must be set before the rows are built, because either
 * one being null throws. refresh rebuilds the rows from the current values, and
 * focusSourceNameField finds the name row by its id.
 */
package app.recipe.ui;

import app.melnomex.TextFieldRow;
import app.mealplan.ActionFunction2;
import app.recycler.BaseRowAdapter;
import app.search.ResourceStrings;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;

public final class SourceInfoSection extends BaseRowAdapter {

    public String sourceName;
    public String sourceURL;

    public ActionFunction2 sourceNameListener;
    public ActionFunction2 sourceURLListener;


    @Override
    public final List buildRows() {
        ArrayList rows = new ArrayList<>();

        String sourceName;

        if (this.sourceName != null) {
            sourceName = this.sourceName;
        } else {
            af.k_2.f("sourceName");
            throw null;
        }

        // The id "SourceNameRow" must stay equal to the key that focusSourceNameField looks up.
        rows.add(new TextFieldRow("SourceNameRow", sourceName, ResourceStrings.getStringById(R.string.edit_recipe_source_name_hint_text), 0, null, 0, this.sourceNameListener, null, null, false, 0, 8056));
        String sourceURL;

        if (this.sourceURL != null) {
            sourceURL = this.sourceURL;
        } else {
            af.k_2.f("sourceURL");
            throw null;
        }

        // The URL row uses the same layout as the name row but its own hint, listener and options.
        rows.add(new TextFieldRow("SourceURLRow", sourceURL, ResourceStrings.getStringById(R.string.edit_recipe_source_url_hint_text), 17, null, 0, this.sourceURLListener, null, null, false, 0, 8048));
        return rows;
    }


    /** Rebuilds the two rows from the current name and URL. */
    public final void refresh(boolean animated) {
        updateItems(animated);
    }

    /** Puts the cursor in the name field (the editor's first responder). */
    public final void focusSourceNameField() {
        BaseRowAdapter.focusRow(this, "SourceNameRow");
    }
}
