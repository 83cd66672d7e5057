package app.recipe.detail;

import com.lorribex.anylist.R;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import accessory.AccessoryStyles;
import accessory.SelectedRowState;
import app.core.RecipeCollectionModel;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.TextRowItem;
import app.recipe.ui.ActionListener;
import app.recipe.ui.RecipeActionDispatcher;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.search.ResourceStrings;
import math.ItemStyle;

/**
 * Rows of the recipe collection picker: one row per collection, checked when its id is in
 * selectedIds, and (when not searching) a row that creates a new collection. A tap on a
 * collection hands its id and the new selection state to onSelectionChanged.
 */
public final class RecipeCollectionsAdapter extends BaseRowAdapter {
    public Set selectedIds;
    public List collections = Collections.emptyList();
    public boolean isSearching;
    public ActionListener onCreateCollection;
    public RecipeActionDispatcher onSelectionChanged;

    @Override
    public final List buildRows() {
        ArrayList rows = new ArrayList();
        for (Object value : this.collections) {
            RecipeCollectionModel collection = (RecipeCollectionModel) value;
            ItemStyle style = this.selectedIds != null && this.selectedIds.contains(collection.getId())
                    ? SelectedRowState.INSTANCE : AccessoryStyles.NONE;
            // Mask 0x82: no search result and no image action.
            rows.add(new RecipeCollectionItem(collection, null, true, false, true, false, null, style, 0x82));
        }
        if (!this.isSearching) {
            String title = ResourceStrings.getStringById(R.string.create_recipe_collection_action_title);
            rows.add(new TextRowItem("CreateRecipeCollectionRow", title, R.drawable.ic_app_bar_add, null, true, true, 104));
        }
        return rows;
    }

    /** Collection rows are basic rows, as in the recipes tab's lists; other rows are the base adapter's. */
    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RecipeCollectionItem.viewType) {
            return new BasicRow(parent);
        }
        return super.createRowViewHolder(parent, viewType);
    }

    /** Rebuilds the rows from the current collections and selection. */
    public final void reloadData(boolean animated) {
        updateItems(animated);
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder holder) {
        ListItem item = holder.getItemData();
        if ("CreateRecipeCollectionRow".equals(item.getIdentifier())) {
            if (this.onCreateCollection != null) {
                this.onCreateCollection.a();
            }
        } else if (item instanceof RecipeCollectionItem) {
            String collectionId = ((RecipeCollectionItem) item).collection.getId();
            boolean selected = this.selectedIds != null && this.selectedIds.contains(collectionId);
            if (this.onSelectionChanged != null) {
                this.onSelectionChanged.invoke(collectionId, !selected);
            }
        }
    }
}
