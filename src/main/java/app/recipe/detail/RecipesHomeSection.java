/*
 * Adapter section for the recipes home screen, which builds its rows from flags and from
 * RecipeCollectionStore. The rows are an optional import promo with its footer, a "My Recipes"
 * header with All Recipes and Recipe Sources rows, optional footer text, a collections header with
 * one row per user collection, and an optional Not In A Collection row. Taps go through navigator
 * to a recipe list or a collection, and navigator may stay null, in which case taps do nothing.
 * Swipes and drags on collection rows report to onRemoveCollection and onMoveRecipeCollection,
 * which must be set before those gestures happen.
 */
package app.recipe.detail;

import android.view.ViewGroup;

import accessory.AccessoryStyles;
import accessory.MoreAction;
import account.CurrentUser;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.RecipeHelpers;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.ButtonListItem;
import app.melnomex.ButtonRow;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextRowItem2;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.list.display.RecipeCollectionType;
import app.recipe.ui.MultiActionHandler;
import app.recipe.ui.RecipeActionContinuation;
import app.recipe.ui.RecipeActionDispatcher;
import app.recipe.ui.RecipeRestorationFragment;
import app.search.ResourceStrings;
import app.ui.ActionDispatcher2;
import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;
import logging.Logger2;
import math.ItemStyle;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import pcov.proto.Model;

public final class RecipesHomeSection extends BaseRowAdapter
{
  /**
   * One view type shared by the All Recipes, Recipe Sources and Not In A Collection rows, which
   * are all built as plain BasicRow holders.
   */
  public static final int VIEW_TYPE_ALL = RowTypeRegistry.nextViewType++;
  /**
   * When non-null, this text is shown as a text row right after the Recipe Sources row.
   */
  public String footerText;
  public RecipeActionContinuation onDismissRecipeImportPromo;
  
  public RecipeRestorationFragment navigator;
  
  // Import promo content
  public RecipeActionContinuation onRecipeImportPromoAction;
  public RecipeActionDispatcher onCollectionAction;
  public RecipeActionDispatcher onMoveRecipeCollection;
  public RecipeActionDispatcher onRemoveCollection;
  /**
   * When true, collection rows get a select handler and the default accessory. When false, they
   * get a more-actions accessory and no select handler.
   */
  public boolean showsCollectionActions;
  public boolean showsImportPromo;
  public boolean showsNotInACollection;
  
  @Override
  public BaseRowViewHolder createRowViewHolder(ViewGroup group, int id)
  {
    group.getClass();
    if (id == SectionHeaderItem.typeId) {
      // Section headers use the holder's basic section header layout (view type 1) with a light
      // gray title.
      SectionHeaderViewHolder view = new SectionHeaderViewHolder(group, 1);
      int color = AppNightMode.getCurrentContext().getColor(R.color.lightGrayTextColor);
      view.titleView.setTextColor(color);
      return view;
    }
    if (id == RecipeCollectionItem.viewType) {
      BasicRow row = new BasicRow(group);
      // Only collection rows are created with hasPendingState set.
      row.hasPendingState = true;
      return row;
    }
    if (id == VIEW_TYPE_ALL) {
      return new BasicRow(group);
    }
    return super.createRowViewHolder(group, id);
  }
  
  @Override
  public List buildRows()
  {
    ArrayList items = new ArrayList();
    if (showsImportPromo) {
      ArrayList promoItems = new ArrayList();
      // Kind 0 is wired to the dismiss listener and kind 1 to the promo action listener.
      promoItems.add(new ButtonRow(
		"RecipeImportPromotionRow",
		ResourceStrings.getStringById(R.string.recipe_import_promo_title),
		ResourceStrings.getCharSequence(R.string.recipe_import_promo_subtitle),
		ResourceStrings.getStringById(R.string.recipe_import_promo_action_button),
		R.drawable.ic_recipe_import_promo_action_button,
		new RecipeImportPromoListener(this, 0),
		new RecipeImportPromoListener(this, 1),
		null,
		14528
      ));
      // Without a current user the whole method returns null instead of a row list. This check
      // runs only when the promo is shown.
      if (CurrentUser.currentUser == null) {
          Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
          return null;
      }
      // The promo footer is added only for users who are not premium.
      if (!CurrentUser.isPremium()) {
      	promoItems.add(new TextRowItem2(
          "RecipeImportFooterTextRow",
          ResourceStrings.getStringById(R.string.recipe_import_promo_footer),
          null,
          0,
          252
        ));
      }
      items.addAll(promoItems);
    }
    items.add(new SectionHeaderItem(
      8,
      "MyRecipesHeaderRow",
      ResourceStrings.getStringById(R.string.my_recipes_header_title),
      false
    ));
    {
      // The all-recipes collection is read from the store each time rows are built, so its count
      // reflects the store at that moment.
      RecipeCollectionStore store = RecipeCollectionStore.INSTANCE;
      RecipeCollectionModel collection = store.getAllRecipesCollection();

      Model.PBIcon.Builder pbIconBuilder = Model.PBIcon.newBuilder();
      pbIconBuilder.setIconName("food_and_cooking/box_of_recipe_cards");
      GeneratedMessageLite message = pbIconBuilder.build();
      message.getClass();
      // The subtitle is the number of recipe ids in the all-recipes collection.
      items.add(new ButtonListItem(
        "AllRecipesRow",
        ResourceStrings.getStringById(R.string.view_all_recipes_title),
        RecipeHelpers.recipeCountText(collection.getRecipeIds().size()),
        ListDisplayHelpers.getIconResourceId((Model.PBIcon) message),
        null,
        false,
        true, true, false, null, 68, 36,
        VIEW_TYPE_ALL, null, null, 0, 484144
      ));
    }
    {
      Model.PBIcon.Builder pbIconBuilder = Model.PBIcon.newBuilder();
      pbIconBuilder.setIconName("food_and_cooking/cookbooks");
      GeneratedMessageLite message = pbIconBuilder.build();
      message.getClass();
      // This subtitle counts recipe sources rather than recipes.
      items.add(new ButtonListItem(
        "RecipeSourcesRow",
        ResourceStrings.getStringById(R.string.view_by_recipe_source_title),
        RecipeHelpers.recipeSourceCountText(RecipeCollectionStore.getRecipeSources().size()),
        ListDisplayHelpers.getIconResourceId((Model.PBIcon) message), null, false,
        true, false, false, null, 68, 36, VIEW_TYPE_ALL, null, null, 0, 484144
      ));
    }
    if (footerText != null) {
      items.add( new TextRowItem2("FOOTER_TEXT_ROW", footerText, null, 0, 252));
    }
    items.add(new SectionHeaderItem(
      8,
      "RecipeCollectionsHeaderRow",
      ResourceStrings.getStringById(R.string.my_collections_header_title),
      false
    ));
    {
      // One row per user collection, in the order the store returns them.
      ArrayList<RecipeCollectionModel> collections = RecipeCollectionStore.getUserCollections();
      boolean shows = showsCollectionActions;
      for (RecipeCollectionModel rc1 : collections) {
        MultiActionHandler onSelectAction;
        if (!shows) {
          onSelectAction = null;
        } else {
          onSelectAction = new MultiActionHandler(10, this, rc1);
        }
        ItemStyle accessoryStyle;
        if (!showsCollectionActions) {
          accessoryStyle = new MoreAction(new ActionDispatcher2(17, this, rc1));
        } else {
          accessoryStyle = AccessoryStyles.INSTANCE;
        }
        items.add(new RecipeCollectionItem(
          rc1,
          null,
          true,
          false,
          shows,
          shows,
          onSelectAction,
          accessoryStyle,
          18
        ));
      }
    }
    if (showsNotInACollection) {
      RecipeCollectionModel collection = RecipeCollectionStore.getNotInACollection();

      int recipeCount = collection.getRecipeIds().size();
      String recipeCountText;
      // Counts of 0 and 1 use fixed strings, and 42 uses the default format with 42. A count of
      // 1500 uses the thousands string with the number formatted for the default locale, such as
      // "1,500" in US English.
      if (recipeCount == 0) {
          recipeCountText = ResourceStrings.getStringById(R.string.recipe_count_no_recipes);
      } else if (recipeCount == 1) {
          recipeCountText = ResourceStrings.getStringById(R.string.recipe_count_one_recipe);
      } else if (recipeCount < 1000) {
          Object[] intFormatArgs = new Object[]{recipeCount};
          recipeCountText = ResourceStrings.getFormattedString(intFormatArgs, R.string.recipe_count_default_recipes);
      } else {
          Object[] intFormatArgs = new Object[]{
              NumberFormat.getNumberInstance(Locale.getDefault())
                  .format(Integer.valueOf(recipeCount))
          };
          recipeCountText = ResourceStrings.getFormattedString(intFormatArgs, R.string.recipe_count_thousand_recipes);
      }

      items.add(new ButtonListItem(
        "NotInACollectionRow",
        ResourceStrings.getStringById(R.string.not_in_a_collection),
        recipeCountText,
        R.drawable.ic_recipes_not_in_a_collection, null, false,
        false, false, false, null, 68, 36, VIEW_TYPE_ALL, null, null, 0, 484336
      ));
    }
    return items;
  }
  
  @Override
  public boolean canDragPosition(int index)
  {
    // Draggable positions run from the first collection row to the last one, inclusive. With
    // collections at rows 6 to 8, positions 6, 7 and 8 can be dragged. With no collection rows
    // both bounds stay -1, so no real position qualifies.
    Iterator iterator = getItems().iterator();
    Object first;
    int i1 = 0;
    int s1 = -1;
    while(iterator.hasNext())
    {
      first = iterator.next();
      if ((Object)((ListItem)first) instanceof RecipeCollectionItem)
      {
        s1 = i1;
        break;
      }
      ++i1;
    }
    List rows = getItems();
    ListIterator last = rows.listIterator(rows.size());
    int start = -1;
    while(last.hasPrevious())
    {
      if ((Object)((ListItem)last.previous()) instanceof RecipeCollectionItem)
      {
        // After previous(), nextIndex() is the index of the element just returned, so start holds
        // the position of the last collection row.
        start = last.nextIndex();
        break;
      }
    }
    if (s1 <= index) {
    	if (index <= start) return true;
    }
    return false;
  }
  
  @Override
  public void onItemSwiped(BaseRowViewHolder row)
  {
    row.getClass();
    ListItem itemData = row.getItemData();
    RecipeCollectionItem collection;
    if ((Object) itemData instanceof RecipeCollectionItem)
    {
      collection = (RecipeCollectionItem)itemData;
    }
    else
    {
      collection = null;
    }
    // Swipes on any other row are ignored. A collection swipe needs onRemoveCollection set,
    // otherwise it ends in throw null.
    if (collection != null)
    {
      RecipeActionDispatcher func = onRemoveCollection;
      if (func != null) {
        func.invoke(collection.collection, Boolean.TRUE);
        return;
      }
      af.k_2.f("onRemoveCollection");
      throw null;
    }
  }
  
  @Override
  public void onDragComplete(ListItem item, int index)
  {
    if (item instanceof RecipeCollectionItem)
    {
      Iterator iterator = getItems().iterator();
      int i = 0;
      while (true) {
        if (!iterator.hasNext())
        {
          i = -1;
          break;
        }
        if (iterator.next() instanceof RecipeCollectionItem) {
          break;
        }
        i++;
      }
        // Turns the adapter position into an index among the collections. Dropping at position 8
        // when the first collection is at 6 gives 2.
        index -= i;
        RecipeActionDispatcher func = this.onMoveRecipeCollection;
        if (func != null) {
          // When the listener returns false the rows are rebuilt with updateItems(false). When it
          // returns true they are left as they are.
          if ( !(Boolean) func.invoke(((RecipeCollectionItem) item)
            .collection.getId(), Integer.valueOf(index))) {

        updateItems(false);
          }
        return;
      }
      af.k_2.f("onMoveRecipeCollectionListener");
      throw null;
    }
    // Drags of any other item always rebuild the rows.
    updateItems(false);
  }
  
  @Override
  public void onRowSelected(BaseRowViewHolder row)
  {
    ListItem itemData = row.getItemData();
    RecipeCollectionType collectionType;
    String recipeCollection;
    // Rows are told apart by the identifier strings given to them in buildRows.
    if (af.k_2.a(itemData.getIdentifier(), "AllRecipesRow"))
    {
      recipeCollection = RecipeCollectionStore.getAllRecipesCollectionId();
      collectionType = RecipeCollectionType.AllRecipes;
    }
    else if (af.k_2.a(itemData.getIdentifier(), "RecipeSourcesRow"))
    {
      RecipeRestorationFragment nav = this.navigator;
      if (nav != null) {
        // The sources row pushes its own screen and leaves both values null, so the collection
        // push below is skipped.
        nav.pushRecipeList(true);
        collectionType = null;
        recipeCollection = null;
      } else {
        collectionType = null;
        recipeCollection = null;
      }
    }
    else if (af.k_2.a(itemData.getIdentifier(), "NotInACollectionRow"))
    {
      recipeCollection = RecipeCollectionStore.getNotInACollection().getId();
      collectionType = RecipeCollectionType.NotInACollection;
    }
    else
    {
      RecipeCollectionItem collection;
      if ((Object)itemData instanceof RecipeCollectionItem)
      {
        collection = (RecipeCollectionItem)itemData;
      }
      else
      {
        collection = null;
      }
      if (collection != null)
      {
        recipeCollection = collection.collection.getId();
        collectionType = RecipeCollectionType.User;
      }
      else
      {
        collectionType = null;
        recipeCollection = null;
      }
    }
    // Both values are set only for the all-recipes, not-in-a-collection and user collection rows.
    // A null navigator makes the tap do nothing.
    if (recipeCollection != null && collectionType != null)
    {
      RecipeRestorationFragment nav = navigator;
      if (nav != null) {
        nav.pushRecipeCollection(
          recipeCollection,
          collectionType,
          null,
          true
        );
      }
    }
  }
}
