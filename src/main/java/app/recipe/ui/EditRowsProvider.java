/*
 * Builds and handles the rows of two kinds of list, chosen by kind. Kind 0 shows a recipe's photo,
 * source and rating row, a notes field and a spacer. Any other kind shows feature explanation
 * rows, a stores header, one removable row per store and a create-store row. The fields are shared
 * between the two kinds, so model, controller and the listener fields hold different types
 * depending on kind. Every field a row needs must be set before buildRows runs, or it throws an
 * uninitialized-property error.
 */
package app.recipe.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.lorribex.anylist.R;

import runtime.AdaptedFunctionReference;
import checks.Preconditions;
import app.ui.lists.ListActionHandler;
import app.ui.lists.ListActionHandler3;
import d7.FeatureRowTypes;
import math.IntMath;
import app.mealplan.ActionFunction2;
import app.recycler.BaseRowAdapter;
import h3.FeatureExplanationRowController;
import app.recipe.detail.FullRecipePhotoSourceRatingRow;
import app.recipe.detail.RecipePhotoSourceRatingViewHolder;
import regex.StringReplacer;
import regex.StringUtils;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.HelpRow;
import app.melnomex.IndexedItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextFieldItem;
import app.melnomex.TextRowItem;
import lazy.LazyValue;
import accessory.ButtonAction;
import app.core.GroceryStoreRecord;
import app.core.Recipe;
import app.search.DensityUtils;
import app.search.ResourceStrings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EditRowsProvider extends BaseRowAdapter {

    /**
     * Kind 0 builds recipe rows; buildRows and createRowViewHolder treat every other value as the
     * store list, and onRowClicked acts only when kind is 1.
     */
    public final int kind;
    /**
     * A Recipe for kind 0, or a List of GroceryStoreRecord for the store kind.
     */
    public Object model;
    /**
     * The photo click listener for kind 0, or the FeatureExplanationRowController for the store
     * kind.
     */
    public Object controller;
    /**
     * The rating click continuation for kind 0, or the ListActionHandler that receives a clicked
     * store id.
     */
    public af.j_2 ratingListener;
    public af.j_2 sourceListener;
    /**
     * The notes end-editing listener for kind 0, or the ListActionHandler3 run when the
     * create-store row is clicked.
     */
    public af.j_2 notesListener;

    public EditRowsProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup viewgroup, int i) {
        BaseRowViewHolder basecontroller4viewholder;
        // Chooses the holder by kind first, then by view type; view types that are not recognized
        // fall back to the base adapter.
        switch (kind)
        {
            default:
            {
                int j = HelpRow.SUMMARY_KIND;
                viewgroup.getClass();
                // Feature explanation view types need the controller to be set, even though the
                // holder is created by a static call.
                if(FeatureRowTypes.isFeatureRowViewType(i))
                    if(controller != null)
                    {
                        return FeatureExplanationRowController.createViewHolder(viewgroup, i);
                    }
                    else
                    {
                        Preconditions.throwUninitialized("featureExplanationRowController");
                        throw null;
                    }
                basecontroller4viewholder = super.createRowViewHolder(viewgroup, i);
                break;
            }

            case 0: // '\0'
            {
                int j1 = FullRecipePhotoSourceRatingRow.VIEW_TYPE;
                viewgroup.getClass();
                // Only the combined photo, source and rating row has its own holder in kind 0.
                if(i == j1)
                {
                    basecontroller4viewholder = new RecipePhotoSourceRatingViewHolder(viewgroup);
                } else
                {
                    basecontroller4viewholder = super.createRowViewHolder(viewgroup, i);
                }
                break;
            }
        }
        return basecontroller4viewholder;
    }

    @Override
    public final List buildRows() {
        // All four listeners and the recipe are checked before any row is built, so a partly
        // configured adapter fails here and not when a row is clicked.
        switch (kind) {
            case 0: {
                ArrayList arraylist = new ArrayList<>();
                Recipe recipe = (Recipe) model;
                if (recipe == null) {
                    Preconditions.throwUninitialized("recipe");
                    throw null;
                }
                ActionFunction2 photoListener = (ActionFunction2) controller;
                if (photoListener == null) {
                    Preconditions.throwUninitialized("onDidClickRecipePhotoListener");
                    throw null;
                }
                RecipeActionContinuation rating = (RecipeActionContinuation) ratingListener;
                if (rating == null) {
                    Preconditions.throwUninitialized("onDidClickRecipeRatingListener");
                    throw null;
                }
                RecipeActionContinuation source = (RecipeActionContinuation) sourceListener;
                if (source == null) {
                    Preconditions.throwUninitialized("onDidClickRecipeSourceListener");
                    throw null;
                }
                arraylist.add(new FullRecipePhotoSourceRatingRow(recipe, photoListener, rating, source));
                String notes = recipe.getNote();
                LazyValue appLabel = ResourceStrings.appLabel;
                String notesHint = ResourceStrings.getStringById(R.string.recipe_notes_field_hint);
                CharSequence notesPlaceholder = ResourceStrings.getCharSequence(R.string.add_note);
                ActionFunction2 notesEndEditing = (ActionFunction2) notesListener;
                if (notesEndEditing == null) {
                    Preconditions.throwUninitialized("onRecipeNotesFieldDidEndEditingListener");
                    throw null;
                }
                // The notes row has the fixed id "RECIPE_NOTES_ROW_ID" and reports edits through
                // notesListener.
                arraylist.add(new TextFieldItem("RECIPE_NOTES_ROW_ID", notes, notesHint, notesPlaceholder, false, false, false, null, notesEndEditing, 31120));
                View dispatcher = recyclerView;
                Context context;
                Resources resources;
                int spacerHeight;
                // The spacer height comes from the dimension resource when the adapter is attached
                // to a RecyclerView with a context; otherwise 88 dp is converted to pixels.
                if (dispatcher != null && (context = dispatcher.getContext()) != null && (resources = context.getResources()) != null) {
                    spacerHeight = resources.getDimensionPixelSize(R.dimen.timer_fab_scroll_inset);
                } else {
                    spacerHeight = DensityUtils.dpToPx(88);
                }
                arraylist.add(new IndexedItem("fab_spacer", spacerHeight));
                return arraylist;
            }

            default: {
                ArrayList featureRowsList = new ArrayList<>();
                FeatureExplanationRowController rowController = (FeatureExplanationRowController) controller;
                if (rowController == null) {
                    Preconditions.throwUninitialized("featureExplanationRowController");
                    throw null;
                }
                // The feature explanation rows come first, then the stores header, then the store
                // rows, then the create row.
                featureRowsList.addAll(rowController.rows());

                LazyValue appLabel = ResourceStrings.appLabel;
                String editStoresText = ResourceStrings.getStringById(R.string.edit_stores_header_text);
                featureRowsList.add(new SectionHeaderItem(12, "STORES_HEADER_ROW", editStoresText, false));

                Iterable stores = (List) model;
                if (stores == null) {
                    Preconditions.throwUninitialized("stores");
                    throw null;
                }
                for (GroceryStoreRecord store : (Iterable<GroceryStoreRecord>) stores) {
                    String storeId = store.identifier();
                    // Row ids are "STORE_ROW_" plus the store id, which lets onRowClicked recover
                    // the id by cutting off the prefix.
                    String rowId = "STORE_ROW_".concat(storeId);
                    String storeName = store.name();

                    LazyValue appLabel2 = ResourceStrings.appLabel;
                    String removeTitle = ResourceStrings.getStringById(R.string.remove_button_title);
                    // The remove button's action is a MultiActionHandler bound to this adapter and
                    // to the store id.
                    featureRowsList.add(new ButtonListItem(rowId, storeName, null, null, null, false, true, false, false, new ButtonAction(removeTitle, true, new MultiActionHandler(3, this, storeId)), null, null, 0, null, null, 0, 523708));
                }

                LazyValue appLabel3 = ResourceStrings.appLabel;
                String creationTitle = ResourceStrings.getStringById(R.string.create_store_button_title);
                Integer addIcon = R.drawable.ic_app_bar_add;
                Collection storesList = (List) model;
                if (storesList == null) {
                    Preconditions.throwUninitialized("stores");
                    throw null;
                }
                // The create row's boolean argument is true only when the store list is empty.
                featureRowsList.add(new TextRowItem("CREATE_STORE_ROW", creationTitle, addIcon, null, storesList.size() == 0, false, 360));
                return featureRowsList;
            }
        }
    }

    @Override
    public void onRowClicked(BaseRowViewHolder holder) {
        // Clicks do nothing for any kind other than 1.
        if (kind == 1) {
            String rowId = holder.getItemData().getIdentifier();
            if (StringReplacer.startsWith(rowId, "STORE_ROW_", false)) {
                // "STORE_ROW_" is 10 characters long, so taking the characters from index 10 to
                // the end turns "STORE_ROW_abc" into "abc".
                String storeId = StringUtils.substring(rowId, IntMath.until(10, rowId.length()));
                if (ratingListener != null) {
                    ((ListActionHandler) ratingListener).invoke(storeId);
                } else {
                    Preconditions.throwUninitialized("onDidClickStoreIDListener");
                    throw null;
                }

                return;
            }
            if (rowId.equals("CREATE_STORE_ROW")) {
                if (notesListener != null) {
                    ((ListActionHandler3) notesListener).performAction();
                } else {
                    Preconditions.throwUninitialized("onDidClickCreateStoreListener");
                    throw null;
                }

                return;
            }
            // Any row that is neither a store row nor the create row goes to the feature
            // explanation controller.
            FeatureExplanationRowController rowController = (FeatureExplanationRowController) controller;
            if (rowController != null) {
                rowController.onRowClicked(rowId);
                return;
            }
            Preconditions.throwUninitialized("featureExplanationRowController");
            throw null;
        }
    }
}
