/*
 * Builds the rows of the recipe browser list and reacts to taps on them. The rows are a My Recipes
 * header with All Recipes and recipe-sources rows, a collections header with one row per user
 * collection, and an optional Not in a collection row. buildRows reads counts and collections from
 * RecipeCollectionStore each time it runs. createRowViewHolder gives headers a gray title and
 * gives collection and custom rows a 32dp icon. onRowClicked maps a row's identifier to a
 * collection id and type for recipeCollectionListener, or calls recipeSourcesListener.
 */
package app.recipe.ui;

import android.view.View;
import android.view.ViewGroup;

import com.lorribex.anylist.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import pcov.proto.Model;

import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.RecipeHelpers;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.icons.IconSets;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.list.display.RecipeCollectionType;
import app.recipe.detail.RecipeCollectionItem;
import app.recipe.detail.SectionHeaderViewHolder;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import app.search.DensityUtils;
import app.search.ResourceStrings;

public final class RecipeListAdapter extends BaseRowAdapter {
    /**
     * Taken from a shared counter when the class loads, so this row type does not collide with
     * other types drawn from RowTypeRegistry.
     */
    public static final int CUSTOM_VIEW_TYPE = RowTypeRegistry.nextViewType++;
    /**
     * Read by buildRows for every user collection, so it must be non-null before rows are built. A
     * collection's membership flips the fourth argument passed to its RecipeCollectionItem.
     */
    public Set selectedCollectionIds;
    /**
     * When true, buildRows appends the Not in a collection row after the user collections.
     */
    public boolean showNotInCollection;
    /**
     * Must be set before the recipe-sources row is tapped; if it is null, that tap ends in an
     * exception.
     */
    public ActionListener recipeSourcesListener;
    /**
     * Must be set before a collection row is tapped; if it is null, that tap ends in an exception.
     */
    public RecipeActionDispatcher recipeCollectionListener;

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        // Section headers get the light gray title color from the current night-mode context.
        if (i == SectionHeaderItem.typeId) {
            SectionHeaderViewHolder fVar = new SectionHeaderViewHolder(viewGroup, 1);
            fVar.titleView.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.lightGrayTextColor));
            return fVar;
        } else if (i == RecipeCollectionItem.viewType) {
            BasicRow basicRow = new BasicRow(viewGroup);
            View d = basicRow.binding.imageView;
            d.getLayoutParams().width = DensityUtils.dpToPx(32);
            d.getLayoutParams().height = DensityUtils.dpToPx(32);
            return basicRow;
        } else if (i != CUSTOM_VIEW_TYPE) {
            return super.createRowViewHolder(viewGroup, i);
        } else {
            BasicRow basicRow2 = new BasicRow(viewGroup);
            View d2 = basicRow2.binding.imageView;
            d2.getLayoutParams().width = DensityUtils.dpToPx(32);
            d2.getLayoutParams().height = DensityUtils.dpToPx(32);
            return basicRow2;
        }
    }

    @Override
    public final List buildRows() {
        ArrayList arrayList = new ArrayList();
        me.i resources = ResourceStrings.resources;
        String string = ResourceStrings.getStringById(R.string.my_recipes_header_title);
        // Row identifiers such as "MyRecipesHeaderRow" and "AllRecipesRow" are the keys
        // onRowClicked matches on, so renaming one here requires the same change there.
        arrayList.add(new SectionHeaderItem(12, "MyRecipesHeaderRow", string, false));
        RecipeCollectionModel q = RecipeCollectionStore.INSTANCE.getAllRecipesCollection();
        String string2 = ResourceStrings.getStringById(R.string.view_all_recipes_title);
        // The count text comes from the number of recipe ids in the all-recipes collection. The
        // icon is picked by name through a PBIcon.
        String a2 = RecipeHelpers.recipeCountText(q.getRecipeIds().size());
        LinkedHashMap iconMap = IconSets.cache;
        Model.PBIcon.Builder newBuilder = Model.PBIcon.newBuilder();
        newBuilder.setIconName("food_and_cooking/box_of_recipe_cards");
        Model.PBIcon iconBuilder = newBuilder.build();
        iconBuilder.getClass();
        // Uses CUSTOM_VIEW_TYPE so createRowViewHolder gives this row the 32dp icon layout. The
        // recipe-sources row below is built the same way.
        arrayList.add(new ButtonListItem("AllRecipesRow", string2, a2, ListDisplayHelpers.getIconResourceId(iconBuilder), null, false, true, true, false, null, 64, null, CUSTOM_VIEW_TYPE, null, null, 0, 486192));
        String string3 = ResourceStrings.getStringById(R.string.view_by_recipe_source_title);
        String str = RecipeHelpers.recipeSourceCountText(RecipeCollectionStore.getRecipeSources().size());
        Model.PBIcon.Builder newBuilder2 = Model.PBIcon.newBuilder();
        newBuilder2.setIconName("food_and_cooking/cookbooks");
        Model.PBIcon iconBuilder2 = newBuilder2.build();
        iconBuilder2.getClass();
        arrayList.add(new ButtonListItem("RecipeSourcesRow", string3, str, ListDisplayHelpers.getIconResourceId(iconBuilder2), null, false, true, false, false, null, 64, null, CUSTOM_VIEW_TYPE, null, null, 0, 486192));
        String string4 = ResourceStrings.getStringById(R.string.my_collections_header_title);
        arrayList.add(new SectionHeaderItem(12, "RecipeCollectionsHeaderRow", string4, false));
        Iterable<RecipeCollectionModel> z = RecipeCollectionStore.getUserCollections();
        // One row per user collection, in the order the store returns them.
        for (RecipeCollectionModel recipeCollectionModel : z) {
            arrayList.add(new RecipeCollectionItem(recipeCollectionModel, null, true, !this.selectedCollectionIds.contains(recipeCollectionModel.getId()), false, false, null, null, 482));
        }
        if (this.showNotInCollection) {
            RecipeCollectionStore.INSTANCE.getClass();
            RecipeCollectionModel y = RecipeCollectionStore.getUncollectedCollection();
            me.i resources2 = ResourceStrings.resources;
            String string5 = ResourceStrings.getStringById(R.string.not_in_a_collection);
            int count = y.getRecipeIds().size();
            // The count text is chosen inline: 0 gives the no-recipes string, 1 the one-recipe
            // string, 1000 or more a locale-formatted number (1234 becomes "1,234" in a US locale)
            // in the thousand string, and anything else the plain integer in the default string.
            arrayList.add(new ButtonListItem("NotInACollectionRow", string5, count == 0 ? ResourceStrings.getStringById(R.string.recipe_count_no_recipes) : count == 1 ? ResourceStrings.getStringById(R.string.recipe_count_one_recipe) : count >= 1000 ? ResourceStrings.getFormattedString(new Object[]{NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.valueOf(count))}, R.string.recipe_count_thousand_recipes) : ResourceStrings.getFormattedString(new Object[]{Integer.valueOf(count)}, R.string.recipe_count_default_recipes), Integer.valueOf(R.drawable.ic_recipes_not_in_a_collection), null, false, false, false, false, null, 64, null, CUSTOM_VIEW_TYPE, null, null, 0, 490480));
        }
        return arrayList;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder baseRowViewHolder) {
        ListItem rowData = baseRowViewHolder.getItemData();
        RecipeCollectionType recipeCollectionType = null;
        String str = null;
        // The identifier is compared with the fixed row ids set in buildRows.
        if (af.k_2.a(rowData.getIdentifier(), "AllRecipesRow")) {
            RecipeCollectionStore.INSTANCE.getClass();
            str = RecipeCollectionStore.getAllRecipesCollectionId();
            recipeCollectionType = RecipeCollectionType.AllRecipes;
        } else if (af.k_2.a(rowData.getIdentifier(), "RecipeSourcesRow")) {
            ActionListener fVar = this.recipeSourcesListener;
            if (fVar != null) {
                fVar.a();
            } else {
                af.k_2.f("onDidClickRecipeSourcesListener");
                throw null;
            }
        } else if (af.k_2.a(rowData.getIdentifier(), "NotInACollectionRow")) {
            RecipeCollectionStore.INSTANCE.getClass();
            str = RecipeCollectionStore.getUncollectedCollection().getId();
            recipeCollectionType = RecipeCollectionType.NotInACollection;
        } else {
            // Any other row counts only if it is a RecipeCollectionItem. Headers leave both values
            // null, so tapping one does nothing.
            RecipeCollectionItem eVar = rowData instanceof RecipeCollectionItem ? (RecipeCollectionItem) rowData : null;
            if (eVar != null) {
                str = eVar.collection.getId();
                recipeCollectionType = RecipeCollectionType.User;
            }
        }
        // The collection listener fires only when both an id and a type were resolved.
        if (str != null && recipeCollectionType != null) {
            RecipeActionDispatcher fVar2 = this.recipeCollectionListener;
            if (fVar2 != null) {
                fVar2.invoke(str, recipeCollectionType);
            } else {
                af.k_2.f("onDidClickRecipeCollectionListener");
                throw null;
            }
        }
    }
}
