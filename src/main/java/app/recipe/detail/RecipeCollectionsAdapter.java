package app.recipe.detail;

import com.lorribex.anylist.R;

import app.core.RecipeCollectionModel;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.SectionRow;
import app.melnomex.TextRowItem;

import app.recipe.ui.RecipeActionContinuation;
import app.recipe.ui.RecipeActionDispatcher;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import app.search.ResourceStrings;

import math.ItemStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import checks.Preconditions;

import accessory.AccessoryStyles;
import accessory.SelectedRowState;

/**
 * Builds the collection picker rows. selectedCollectionIds, collections and both listeners must be
 * set before items are built or holders detached.
 */
public final class RecipeCollectionsAdapter extends BaseRowAdapter {

    public Set selectedCollectionIds;
    public boolean searchActive;
    public List collections;
    public RecipeActionContinuation createCollectionListener;
    public RecipeActionDispatcher collectionClickListener;

    @Override
    public final List buildRows() {

        final List list = new ArrayList<ListItem>();

        // An empty list still yields one row: a no-results row while searching, otherwise a
        // create-collection row.
        if (collections.isEmpty()) {
            if (searchActive) {
                final String title = ResourceStrings.getStringById(R.string.no_recipe_search_results_text);
                list.add(new SectionRow(title, null, null, null, 14));
            } else {
                final String title = ResourceStrings.getStringById(R.string.create_recipe_collection_action_title);
                final Integer icon = R.drawable.ic_app_bar_add;
                // onHolderDetached matches this exact identifier string, so both places must
                // change together.
                list.add(new TextRowItem("CreateCollectionRow", title, icon, null, false, false, 488));
            }
        } else {
            // Elements of collections are cast here and must be RecipeCollectionModel.
            for (RecipeCollectionModel collectionModel : (Iterable<RecipeCollectionModel>)collections) {
                ItemStyle style;
                if (selectedCollectionIds.contains(collectionModel.getIdentifier())) {
                    style = SelectedRowState.STYLE;
                } else {
                    style = AccessoryStyles.STYLE;
                }
                RecipeCollectionRow row = new RecipeCollectionRow(collectionModel, style);
                list.add(row);
            }
        }
        return list;
    }

    /**
     * Dispatches on the detached row: the create row fires createCollectionListener, and a
     * collection row toggles its selection.
     */
    @Override
    public final void onHolderDetached(BaseRowViewHolder holder) {
        ListItem item = holder.getItemData();
        if (Preconditions.equal(item.getIdentifier(), "CreateCollectionRow")) {
            createCollectionListener.invokeSuspend();
        } else if (item instanceof RecipeCollectionRow) {
            RecipeCollectionRow collectionItem = (RecipeCollectionRow)item;
            // Selection is read back from the row's style, so the style chosen in buildItems is
            // the source of truth. The listener receives the opposite state.
            boolean selected = (collectionItem.rowStyle.equals(SelectedRowState.STYLE));
            RecipeActionDispatcher listener = collectionClickListener;
            listener.invoke(collectionItem.collection.getIdentifier(), !selected);
        }
    }
}
