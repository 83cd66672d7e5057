/*
 * Drives the list of a widget configuration screen, showing the lists chosen for the widget
 * followed by a row for adding another. buildRows turns the lists field into picker rows and then
 * appends either an empty-state section or an add-another row. The host must set all three
 * listeners before rows are built or dragged, and any that is missing throws. Dragging is allowed
 * only inside the block of picker rows, and a finished drag is handed to the move listener.
 */
package app.widget;

import android.view.ViewGroup;

import com.lorribex.anylist.R;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.SectionRow;
import app.melnomex.TextRowItem;

import app.list.rows.ItemRow;

import app.core.IngredientItemFactory;
import app.core.ListRepository;
import app.core.ShoppingListWrapper;

import app.list.display.ListDisplayHelpers;

import app.recipe.ui.RecipeActionDispatcher;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import app.search.DensityUtils;
import app.search.ResourceStrings;

import math.DateHelper;

import app.ui.lists.OneArgFunctionReference;

import app.ui.settings.SettingsRowAction;

import checks.Preconditions;

import pcov.proto.Model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class MultipleListsAdapter extends BaseRowAdapter {
  /**
   * An Iterable of ShoppingListWrapper that the host assigns. It is cast at each use.
   */
  public Object lists;
  /**
   * Called by the add-list rows and by onHolderDetached. buildRows throws if it is unset.
   */
  public SettingsRowAction onAddListListener;
  public RecipeActionDispatcher onMoveListListener;
  /**
   * Passed into every picker row, so it must be set before the first buildRows.
   */
  public OneArgFunctionReference onRemoveListListener;

  @Override
  public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
    // Picker rows get their own holder, with a 4 dp gap between the subtitle's drawable and its
    // text.
    if (viewType == ListPickerRowItem.viewTypeId) {
      BasicRow viewHolder = new ListPickerRowViewHolder(parent);
      int drawablePadding = DensityUtils.dpToPx(4);
      viewHolder.subtitleView.setCompoundDrawablePadding(drawablePadding);
      return viewHolder;
    }
    return super.createRowViewHolder(parent, viewType);
  }

  @Override
  public List buildRows() {
    ArrayList rows = new ArrayList<>();

    for (Object element : (Iterable) lists) {
      ShoppingListWrapper shoppingList = (ShoppingListWrapper) element;
      ListRepository repository = ListRepository.INSTANCE;
      // The row's control colour is taken from the list's current theme.
      int ownershipColors =
          ListDisplayHelpers.getControlColor(
              repository.getCurrentTheme(shoppingList.getIdentifier()));
      String listId = shoppingList.getIdentifier();
      String listName = shoppingList.getName2();
      String itemSummary =
          IngredientItemFactory.instance.getItemSummary(shoppingList.getIdentifier());
      Model.PBIcon listIcon =
          repository.getIcon(shoppingList.getIdentifier());
      // Bit 1 marks a password. Bit 2 marks location notifications that are enabled with at least
      // one location set. For example, both together give 3.
      int flags = shoppingList.hasPassword() ? 1 : 0;
      if (repository.isLocationNotificationsEnabled(shoppingList.getIdentifier())
          && !shoppingList.getNotificationLocations().isEmpty()) {
        flags |= 2;
      }
      OneArgFunctionReference removeListener = onRemoveListListener;
      if (removeListener == null) {
        Preconditions.throwUninitialized("onRemoveListIDListener");
        throw null;
      }
      rows.add(new ListPickerRowItem(
          listId,
          listName,
          itemSummary,
          listIcon,
          flags,
          ownershipColors,
          removeListener));
    }

    // Both branches give the add row the identifier "AddListRow", which onHolderDetached matches.
    // An empty selection shows a prompt section in its place, and otherwise an "add another list"
    // text row follows the lists.
    if (rows.isEmpty()) {
      String addListLabel =
          ResourceStrings.getStringById(
              R.string.multiple_lists_widget_configuration_add_list_button_title);
      SettingsRowAction addListAction = onAddListListener;
      if (addListAction == null) {
        Preconditions.throwUninitialized("onAddListListener");
        throw null;
      }

      // The row's action is a method reference to the add-list listener's get.
      ItemRow addListRow =
          new ItemRow("AddListRow", "Get started by selecting a list to show in this widget.", addListLabel, addListAction::get);
      rows.add(
          new SectionRow(
              "No Lists Selected", null, null, DateHelper.listOf(addListRow), 6));
    } else {
      String addListLabel =
          ResourceStrings.getStringById(
              R.string.multiple_lists_widget_configuration_add_another_list_button_title);
      rows.add(
          new TextRowItem("AddListRow", addListLabel, null, null, false, false, 508));
    }

    return rows;
  }

  @Override
  public void onHolderDetached(BaseRowViewHolder holder) {
    // The add-list action runs only for the holder whose row identifier is "AddListRow". Every
    // other holder is ignored.
    if (Preconditions.areEqual(holder.getItemData().getIdentifier(), "AddListRow")) {
      SettingsRowAction addListAction = onAddListListener;
      if (addListAction == null) {
        Preconditions.throwUninitialized("onAddListListener");
        throw null;
      }
      addListAction.perform();
    }
  }

  @Override
  public void onDragComplete(ListItem item, int targetIndex) {
    // Rows other than picker rows cannot be moved, so the rows are rebuilt from the unchanged
    // data.
    ListPickerRowItem listItem = item instanceof ListPickerRowItem ? (ListPickerRowItem) item : null;
    if (listItem == null) {
      updateItems(false);
      return;
    }

    RecipeActionDispatcher moveListAction = onMoveListListener;
    if (moveListAction == null) {
      Preconditions.throwUninitialized("onMoveListListener");
      throw null;
    }
    // The move listener returns whether it applied the move. When it returns false,
    // updateItems(false) redraws the rows from the current data.
    if ((Boolean) moveListAction.invoke(listItem.listId, targetIndex)) {
      return;
    }
    updateItems(false);
  }

  @Override
  public boolean canDragPosition(int position) {
    // Scans forward for the first picker row. When there is none, the first index becomes -1.
    Iterator itemIterator = getItems().iterator();
    int firstListItemIndex = 0;
    int lastListItemIndex = -1;
    while (true) {
      if (!itemIterator.hasNext()) {
        firstListItemIndex = -1;
        break;
      }

      if (itemIterator.next() instanceof ListPickerRowItem) {
        break;
      }
      firstListItemIndex++;
    }

    List items = getItems();
    ListIterator reverseIterator =
        items.listIterator(items.size());
    while (reverseIterator.hasPrevious()) {
      if (reverseIterator.previous() instanceof ListPickerRowItem) {
        // After previous(), nextIndex() equals the index of the element just returned, which is
        // the last picker row.
        lastListItemIndex = reverseIterator.nextIndex();
        break;
      }
    }

    // Only positions from the first to the last picker row pass. For rows [picker, picker, add],
    // the range is 0 to 1, so position 2 is refused. With no picker rows both bounds are -1, and
    // every non-negative position fails.
    return firstListItemIndex <= position && position <= lastListItemIndex;
  }
}
