/*
 * Builds the rows of the recipe collection settings list from recipeCollection and two visibility
 * flags, and routes taps. The name row is a text field that holds the collection name and a hint,
 * and it reports edits to onCollectionNameChangedListener. The icon row shows the collection's
 * icon, or a fixed fallback when that icon has no drawable. Only the icon row reacts to taps, by
 * calling onDidSelectIconRowListener.
 */
package app.recipe.ui;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import app.core.RecipeCollectionModel;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.TextFieldRow;
import app.list.display.ListDisplayHelpers;
import app.list.rows.IconItem;
import app.search.ResourceStrings;
import app.recycler.BaseRowAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pcov.proto.Model;

public final class CollectionSettingsController extends BaseRowAdapter {
    /**
     * Must be set before buildRows runs whenever either row is shown, since it is read without a
     * null check.
     */
    public RecipeCollectionModel recipeCollection;
    public boolean showNameRow;
    public boolean showIconRow;
    public SwitchLambda onCollectionNameChangedListener;
    public RecipeActionContinuation onDidSelectIconRowListener;

    @Override
    public final List buildRows() {
        ArrayList itemList = new ArrayList<>();
        // Name
        if (showNameRow) {
            RecipeCollectionModel recipeCollection = this.recipeCollection;
            String name = recipeCollection.getName();
            String hint = ResourceStrings.getString(R.string.recipe_collection_name_hint);
            SwitchLambda onValueChanged = onCollectionNameChangedListener;
            // CollectionSettingsSupplier focuses this row by the "COLLECTION_NAME_ROW" identifier,
            // so the two strings must match.
            itemList.add(new TextFieldRow("COLLECTION_NAME_ROW", name, hint, 40961, null, 0, onValueChanged, null,
                    null, false, 0, 8048));
        }

        // Icon - displays the selected recipe collection icon
        if (showIconRow) {
            RecipeCollectionModel recipeCollection = this.recipeCollection;
            Model.PBIcon icon = recipeCollection.getIcon();
            // A resource id of 0 means the icon maps to no drawable. The fixed icon name below
            // replaces it only in the row; the collection itself is not changed.
            if (ListDisplayHelpers.getIconResourceId(icon) == 0) {
                // No usable icon set, fall back to the recipe cards icon
                Model.PBIcon.Builder builder = Model.PBIcon.newBuilder();
                builder.setIconName("food_and_cooking/stack_of_recipe_cards");
                GeneratedMessageLite lite = builder.build();
                icon = (Model.PBIcon) lite;
            }
            String title = ResourceStrings.getString(R.string.folder_icon_setting_title);
            itemList.add(new IconItem("COLLECTION_ICON_ROW", title, icon, 4));
            // Returning here or falling through gives the same list; when both rows are shown, the
            // name row comes first and the icon row last.
            return itemList;
        }

        return itemList;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder cellView) {
        // Taps on the name row fall through and do nothing. When the icon row is shown,
        // onDidSelectIconRowListener must be set, or a tap on it throws.
        if (Objects.equals(cellView.getItemData().getIdentifier(), "COLLECTION_ICON_ROW")) {
            onDidSelectIconRowListener.a();
            return;
        }
    }
}
