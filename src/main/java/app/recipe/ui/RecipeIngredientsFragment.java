/*
 * Adapter that turns the ingredients collection into rows. An empty collection gives a single
 * placeholder row. Otherwise each ingredient becomes a RecipeIngredientItem whose accessory and
 * selection state depend on whether an action mode is active. Clicks, swipes, drags and bulk
 * actions are passed to listener fields set by the owner; the fields used in those paths must be
 * assigned before the gestures happen, or the precondition checks throw. Selection is tracked in
 * selectionOrder under keys built from each ingredient identifier.
 */
package app.recipe.ui;

import android.content.Context;
import android.text.Spanned;
import android.view.ActionMode;

import com.lorribex.anylist.R;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.SectionRow;
import helpers.DialogHelper;
import checks.Preconditions;
import app.mealplan.ActionFunction2;
import app.recipe.detail.RecipeIngredientItem;
import app.search.ResourceStrings;
import app.ui.ActionDispatcher2;
import app.ui.UiActionLambda;
import app.ui.ValueSupplier;
import accessory.AccessoryStyles;
import accessory.MoreAction;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import collections.ListUtils;
import math.ItemStyle;
import pcov.proto.Model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecipeIngredientsFragment extends BaseRowAdapter {
   /**
    * Must hold a Collection of PBIngredient; buildRows casts both the collection and each element
    * without checking.
    */
   public Object ingredients;
   public ToggleIngredientHandler onEditIngredientListener;
   public AddIngredientHandler onDeleteIngredientListener;
   public IngredientRowMenuHandler onDidClickMenuButtonListener;
   public AddIngredientHandler onAddIngredientListener;
   public ActionFunction2 onConfirmDeleteIngredientIDsListener;
   public RecipeActionDispatcher onMoveIngredientListener;

   @Override
   public final List buildRows() {
      ArrayList rows = new ArrayList<>();
      if (((Collection) this.ingredients).size() == 0) {
         // Placeholder row shown when the recipe has no ingredients
         String emptyText = ResourceStrings.getStringById(R.string.no_ingredients_empty_table_text);
         rows.add(new SectionRow(emptyText, null, null, null, 14));
         return rows;
      }

      for (Iterator iterator = ((Iterable) this.ingredients).iterator(); iterator.hasNext();) {
         Model.PBIngredient ingredient = (Model.PBIngredient) iterator.next();
         String identifier = ingredient.getIdentifier();
         ActionMode mode = this.actionMode;
         ItemStyle style;
         // Outside an action mode, each row gets a more-action accessory holding its ingredient;
         // during an action mode it gets none.
         if (mode == null) {
            ActionDispatcher2 dispatcher = new ActionDispatcher2(12, this, ingredient);
            style = new MoreAction(dispatcher);
         } else {
            style = AccessoryStyles.NONE;
         }
         // editing and inActionMode both end up equal to actionMode != null.
         boolean inActionMode = true;
         boolean editing = mode != null;
         Set selectedKeys = ListUtils.copy(this.selectionOrder);
         // Keys carry a prefix: an ingredient with identifier abc counts as selected when
         // selectionOrder contains RecipeIngredient-abc.
         boolean selected = selectedKeys.contains("RecipeIngredient-".concat(identifier));
         if (this.actionMode == null) {
            inActionMode = false;
         }
         rows.add(new RecipeIngredientItem(ingredient, style, editing, selected, inActionMode));
      }

      return rows;
   }

   @Override
   public final void onRowClicked(BaseRowViewHolder holder) {
      ListItem item = holder.getItemData();
      // Rows of any other type, such as the empty-table placeholder, ignore clicks.
      if (item instanceof RecipeIngredientItem) {
         ToggleIngredientHandler listener = this.onEditIngredientListener;
         if (listener == null) {
            Preconditions.throwUninitializedProperty("onEditIngredientListener");
            throw null;
         }

         listener.f(((RecipeIngredientItem) item).ingredient);
      }
   }

   @Override
   public final void onItemSwiped(BaseRowViewHolder holder) {
      ListItem item = holder.getItemData();
      if (item instanceof RecipeIngredientItem) {
         Object[] args = new Object[1];
         Model.PBIngredient ingredient = ((RecipeIngredientItem) item).ingredient;
         args[0] = ingredient.getName();
         // The ingredient name is placed into an HTML-formatted confirmation message. Nothing is
         // removed here; removal rests with the dialog's actions.
         Spanned message = ResourceStrings.getFormattedHtml(args, R.string.confirm_delete_placeholder_message);
         Context context = holder.itemView.getContext();
         DialogHelper.showConfirmDialog(context, null, message, ResourceStrings.getStringById(R.string.delete),
                 new UiActionLambda(21, this, ingredient), new ValueSupplier(this, 24));
      }
   }

   @Override
   public final void onDragComplete(ListItem item, int targetIndex) {
      RecipeIngredientItem ingredientItem;
      if (item instanceof RecipeIngredientItem) {
         ingredientItem = (RecipeIngredientItem) item;
      } else {
         ingredientItem = null;
      }

      // A drop of anything other than an ingredient row rebuilds the rows from the ingredients
      // without animation.
      if (ingredientItem == null) {
         this.updateItems(false);
         return;
      }

      RecipeActionDispatcher listener = this.onMoveIngredientListener;
      if (listener == null) {
         Preconditions.throwUninitializedProperty("onMoveIngredientListener");
         throw null;
      }

      String identifier = ingredientItem.ingredient.getIdentifier();
      // The listener gets the identifier and target position and returns whether it applied the
      // move. Only false rebuilds the rows here, so the list shows the model's order again.
      if (!(Boolean) listener.invoke(identifier, targetIndex)) {
         this.updateItems(false);
      }
   }

   @Override
   public final void onBulkActionSelected(int actionId) {
      // LinkedHashSet keeps the selection order and drops duplicate IDs. Keys with no row in the
      // item map, or that map to other row types, are skipped.
      Set selectedIDs = new LinkedHashSet<>();
      Map rowsById = this.getItemMap();
      for (String key : (Set<String>) ListUtils.copyOf(this.selectionOrder)) {
         ListItem row = (ListItem) rowsById.get(key);
         if (row instanceof RecipeIngredientItem) {
            String id = ((RecipeIngredientItem) row).ingredient.getIdentifier();
            selectedIDs.add(id);
         }
      }

      // Only the bulk delete action is acted on; for any other action id the collected IDs go
      // unused.
      if (actionId == R.id.edit_recipes_bulk_delete_action) {
         ActionFunction2 listener = this.onConfirmDeleteIngredientIDsListener;
         if (listener == null) {
            Preconditions.throwUninitializedProperty("onConfirmDeleteIngredientIDsListener");
            throw null;
         }

         listener.invoke(selectedIDs);
      }
   }
}
