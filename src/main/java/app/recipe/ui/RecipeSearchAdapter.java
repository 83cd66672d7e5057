/*
 * Turns three search result lists (matching collections, recipes matched by name and recipes
 * matched by ingredient) into list rows, and routes row clicks and swipes to listener fields.
 * Callers set the three match fields and the searchActive, suppressResults and showSelection
 * flags. buildRows reads these to emit header and item rows, and createRowViewHolder builds and
 * styles the view for each row type. The listener fields start null and must be set before a
 * matching row is clicked or swiped, or the handler throws. Subclasses can override
 * isRecipeSelected to mark chosen recipes.
 */
package app.recipe.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorribex.anylist.R;

import app.shopping.ItemDecoration;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.recipe.detail.RecipeCollectionItem;
import app.recipe.detail.RecipeCollectionRecipeItem;
import app.recipe.detail.RecipeCollectionRecipeRow;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.ButtonListItem;
import app.melnomex.TitledItem;

import nd.DefaultItemDecoration;
import accessory.IconAccessory;

import pcov.proto.Model;

import app.core.CollectionSearchResult;
import app.core.ItemBundle;
import app.core.Recipe;
import app.core.RecipeCollectionModel;

import app.search.DensityUtils;
import app.search.ResourceStrings;

import app.list.display.AppNightMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecipeSearchAdapter extends BaseRowAdapter {
    public static final int SMALL_HEADER_VIEW_TYPE;
    public static final int LARGE_HEADER_VIEW_TYPE;
    /**
     * Only while this is true does an all-empty result show the no-results row.
     */
    public boolean searchActive;
    /**
     * When true, buildRows returns no rows at all, whatever the match lists hold.
     */
    public boolean suppressResults;
    /**
     * When on, recipe rows carry a selection accessory: IconAccessory 0 when selected and 1
     * otherwise.
     */
    public boolean showSelection;
    public ze.l_2 collectionClickListener;
    public af.j_2 recipeClickListener;
    public ze.l_2 confirmDeleteListener;
    /**
     * Declared as Object but read as a List of ItemBundle, so only such a list may be assigned;
     * the same holds for ingredientMatches.
     */
    public Object recipeNameMatches;
    public Object ingredientMatches;
    /**
     * Read as a List of CollectionSearchResult.
     */
    public Object collectionMatches;
    /**
     * Default-built settings, passed unchanged to every recipe row.
     */
    public final Model.PBRecipeCollectionSettings collectionSettings;

    // Reserves two consecutive view types for the centered message rows.
    static {
        int firstViewType = RowTypeRegistry.nextViewType;
        SMALL_HEADER_VIEW_TYPE = firstViewType;
        // For example, with nextViewType at 40, the small type takes 40, the large type takes 41,
        // and the registry moves on to 42.
        RowTypeRegistry.nextViewType = SMALL_HEADER_VIEW_TYPE + 2;
        LARGE_HEADER_VIEW_TYPE = firstViewType + 1;
    }

    public RecipeSearchAdapter() {
        ne.r_2 emptyList = ne.r_2.C;
        this.recipeNameMatches = emptyList;
        this.ingredientMatches = emptyList;
        this.collectionMatches = emptyList;
        Model.PBRecipeCollectionSettings build = Model.PBRecipeCollectionSettings.newBuilder().build();
        this.collectionSettings = build;
    }

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup viewGroup, int viewType) {
        // Recipe rows get their own row class; any type not matched here goes to the base adapter.
        if (viewType == RecipeCollectionRecipeItem.viewType) {
            return new RecipeCollectionRecipeRow(viewGroup);
        }
        if (viewType == RecipeCollectionItem.viewType) {
            BasicRow basicRow = new BasicRow(viewGroup);
            View rowImageView = basicRow.binding.imageView;
            // Collection rows use a plain BasicRow with its image shrunk to 32 dp square.
            rowImageView.getLayoutParams().width = DensityUtils.dpToPx(32);
            rowImageView.getLayoutParams().height = DensityUtils.dpToPx(32);
            return basicRow;
        }
        if (viewType == SMALL_HEADER_VIEW_TYPE) {
            BasicRow basicRow2 = new BasicRow(viewGroup);
            // The two message row types differ only in text color and size (13 versus 24); both
            // get 32 dp of top padding.
            int color = AppNightMode.getCurrentContext().getColor(R.color.lightGrayTextColor);
            TextView titleView = basicRow2.titleView;
            titleView.setTextColor(color);
            titleView.setTextSize(13.0f);
            titleView.setGravity(17);
            titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            titleView.setPadding(0, DensityUtils.dpToPx(32), 0, 0);
            return basicRow2;
        }
        if (viewType == LARGE_HEADER_VIEW_TYPE) {
            BasicRow basicRow3 = new BasicRow(viewGroup);
            int color = AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor);
            TextView titleView = basicRow3.titleView;
            titleView.setTextColor(color);
            titleView.setTextSize(24.0f);
            titleView.setGravity(17);
            titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            titleView.setPadding(0, DensityUtils.dpToPx(32), 0, 0);
            return basicRow3;
        }
        return super.createRowViewHolder(viewGroup, viewType);
    }

    @Override
    public final List buildRows() {
        ArrayList arrayList = new ArrayList<>();
        if (!this.suppressResults) {
            // There are three cases. Suppressed yields nothing. All lists empty yields one
            // no-results row if a search is active and nothing otherwise. Otherwise sections
            // follow for collections, name matches and ingredient matches, in that order, each
            // headed by a TitledItem and skipped when its list is empty.
            if (((List) this.recipeNameMatches).isEmpty() && ((List) this.ingredientMatches).isEmpty() && ((List) this.collectionMatches).isEmpty()) {
                if (this.searchActive) {
                    String noResultsText = ResourceStrings.getStringById(R.string.no_recipe_search_results_text);
                    // The no-results row is drawn with the large message view type.
                    arrayList.add(new ButtonListItem("NoResultsRow", noResultsText, null, null, null, false, false, false, false, null, null,
                            null, LARGE_HEADER_VIEW_TYPE, null, null, 0, 491260));
                    return arrayList;
                }
            } else {
                Object collections = this.collectionMatches;
                if (!((Collection) collections).isEmpty()) {
                    String header = ResourceStrings.getStringById(R.string.collection_search_results_header);
                    arrayList.add(new TitledItem("COLLECTION_RESULTS_HEADER_ROW_ID", header));
                    int size = ((Collection) collections).size();
                    int i = 0;
                    for (Object obj : (Iterable) collections) {
                        int next = i + 1;
                        // A negative index is possible only after int overflow; the loop then ends
                        // by throwing.
                        if (i < 0) {
                            ne.j_2.g();
                            throw null;
                        }
                        CollectionSearchResult collectionSearchResult = (CollectionSearchResult) obj;
                        RecipeCollectionModel collection = collectionSearchResult.collection;
                        // The third argument is true for every row but the last in its section;
                        // for example, with 3 results, indices 0 and 1 pass true and index 2
                        // passes false.
                        arrayList.add(new RecipeCollectionItem(collection, collectionSearchResult, i < size - 1, false, false, false, null, null, 504));
                        i = next;
                    }
                }
                Object recipeNames = this.recipeNameMatches;
                boolean noRecipeNames = ((Collection) recipeNames).isEmpty();
                DefaultItemDecoration noDecoration = DefaultItemDecoration.INSTANCE;
                if (!noRecipeNames) {
                    String header = ResourceStrings.getStringById(R.string.recipe_name_search_results_header);
                    arrayList.add(new TitledItem("RECIPE_NAME_RESULTS_HEADER_ROW_ID", header));
                    int size = ((Collection) recipeNames).size();
                    int i4 = 0;
                    for (Object obj2 : (Iterable) recipeNames) {
                        int next = i4 + 1;
                        if (i4 < 0) {
                            ne.j_2.g();
                            throw null;
                        }
                        ItemBundle itemBundle = (ItemBundle) obj2;
                        // With showSelection off, every row gets the shared DefaultItemDecoration;
                        // otherwise isRecipeSelected picks the accessory.
                        ItemDecoration decoration = !this.showSelection ? noDecoration : isRecipeSelected(itemBundle.recipe.getIdentifier()) ? new IconAccessory(0) : new IconAccessory(1);
                        Recipe recipe = itemBundle.recipe;
                        // The selected flag is computed whether or not showSelection is on.
                        boolean selected = isRecipeSelected(recipe.getIdentifier());
                        boolean notLast = i4 < size - 1;
                        Model.PBRecipeCollectionSettings settings = this.collectionSettings;
                        arrayList.add(new RecipeCollectionRecipeItem(recipe, settings, itemBundle, false, false, false, selected, false, true, null, null, notLast,
                                null, decoration, null, 178984));
                        i4 = next;
                    }
                }
                Object ingredients = this.ingredientMatches;
                if (!((Collection) ingredients).isEmpty()) {
                    String header = ResourceStrings.getStringById(R.string.recipe_ingredient_results_header);
                    arrayList.add(new TitledItem("RECIPE_INGREDIENT_RESULTS_HEADER_ROW_ID", header));
                    int size = ((Collection) ingredients).size();
                    int i7 = 0;
                    for (Object obj3 : (Iterable) ingredients) {
                        int next = i7 + 1;
                        if (i7 < 0) {
                            ne.j_2.g();
                            throw null;
                        }
                        ItemBundle itemBundle2 = (ItemBundle) obj3;
                        // Ingredient matches are built exactly like name matches, and nothing here
                        // removes overlap, so a recipe in both lists appears in both sections.
                        ItemDecoration decoration2 = !this.showSelection ? noDecoration : isRecipeSelected(itemBundle2.recipe.getIdentifier()) ? new IconAccessory(0) : new IconAccessory(1);
                        Recipe recipe2 = itemBundle2.recipe;
                        boolean selected = isRecipeSelected(recipe2.getIdentifier());
                        boolean notLast = i7 < size - 1;
                        Model.PBRecipeCollectionSettings settings = this.collectionSettings;
                        arrayList.add(new RecipeCollectionRecipeItem(recipe2, settings, itemBundle2, false, false, false, selected, false, true, null, null, notLast,
                                null, decoration2, null, 178984));
                        i7 = next;
                    }
                }
            }
        }
        return arrayList;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder rowViewHolder) {
        // Only recipe and collection rows react; header and message rows are ignored.
        ListItem itemData = rowViewHolder.getItemData();
        if (itemData instanceof RecipeCollectionRecipeItem) {
            // The field is typed af.j_2 but is cast to ze.l_2 before the call, so only a ze.l_2
            // may be assigned.
            af.j_2 recipeListener = this.recipeClickListener;
            if (recipeListener == null) {
                af.k_2.f("onDidClickRecipeListener");
                throw null;
            }
            ((ze.l_2) recipeListener).f(((RecipeCollectionRecipeItem) itemData).recipe);
            return;
        }
        if (itemData instanceof RecipeCollectionItem) {
            ze.l_2 collectionListener = this.collectionClickListener;
            if (collectionListener == null) {
                af.k_2.f("onDidClickCollectionListener");
                throw null;
            }
            collectionListener.f(((RecipeCollectionItem) itemData).collection);
            return;
        }
    }

    @Override
    public final void onItemSwiped(BaseRowViewHolder rowViewHolder) {
        ListItem itemData = rowViewHolder.getItemData();
        // Swipes act only on recipe rows, handing the recipe to the delete-confirmation listener.
        if (itemData instanceof RecipeCollectionRecipeItem) {
            ze.l_2 deleteListener = this.confirmDeleteListener;
            if (deleteListener == null) {
                af.k_2.f("onConfirmDeleteRecipeListener");
                throw null;
            }
            deleteListener.f(((RecipeCollectionRecipeItem) itemData).recipe);
            return;
        }
    }

    /**
     * Always false here, so with showSelection on, each recipe row gets IconAccessory 1;
     * subclasses override this to report real selections.
     */
    public boolean isRecipeSelected(String recipeIdentifier) {
        return false;
    }
}
