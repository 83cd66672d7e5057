/*
 * Builds and drives the rows of one shopping list screen on top of ItemListSection, and turns row
 * gestures into list changes. createItemRow, getFooterRows and createEmptyRow supply the row
 * models; createRowViewHolder styles item rows from the list theme. Taps cross items off or back
 * on, swipes delete them, drags reorder them or move them between categories, and bulk actions
 * pass the selected item ids to the listener fields. Each listener and shoppingList must be set
 * before the matching path runs. Writes that would refresh rows mid-change are bracketed by
 * setting frozen to true and then back to false.
 */
package app.list.rows;

import app.selectionbinding.SelectableRowBackgroundBinding;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spanned;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import markdown.DateBarBinding;

import lang.NullChecks;
import runtime.ResultHolder;

import app.core.Accounts;
import app.core.CameraZoomController;
import app.core.FilterSpec;
import app.core.IngredientItemFactory;
import app.core.ListCategoryWrapper;
import app.core.ListItem;
import app.core.ListRepository;
import app.core.BaseTable;
import app.core.ShoppingListWrapper;
import app.core.TagSearchHelper;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonRowViewHolder;
import app.melnomex.ColoredTextRowItem;
import app.melnomex.IndexedItem;
import app.melnomex.SectionRow;
import app.melnomex.TextRowItem2;

import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;

import app.mealplan.ListOperationTask;

import app.search.DensityUtils;
import app.search.ResourceStrings;

import app.sync2.OperationTask;

import app.sync2.ListItemMoveTask;
import app.sync2.ListItemOperation;
import app.sync2.OrderedListTask;
import app.sync2.ShoppingListActions;

import app.ui.lists.ListActionFunction;
import app.ui.lists.ListActionHandler;
import app.ui.lists.ListActionHandler2;
import app.ui.lists.ListActionHandler3;
import app.ui.lists.ListItemActionHandler;

import app.ui.settings.ListSyncTask;

import functions.ActionFunction;
import functions.Callback;

import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import collections.ListUtils;

import com.lorribex.anylist.R;

import constraint.ConstraintEditor;

import helpers.SnackbarHelper;

import lazy.LazyValue;

import math.DateHelper;

import app.grocery.ui.GroceryHelpers;

import com.google.android.material.snackbar.Snackbar;

import regex.StringReplacer;
import regex.StringUtils;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pcov.proto.Model;

/**
 * Item rows use ListItemRowModel and ListItemRowHolder; any other view type is handled by
 * ItemListSection.
 */
public final class ShoppingListAdapter extends ItemListSection {
    public ShoppingListWrapper shoppingList;
    public ListActionHandler onSelectItemDetailsListener;
    public ListActionHandler onAddItemIDsToFavoritesListener;
    public ListActionHandler onCrossOffItemIDsListener;
    public ListActionHandler onUncrossItemIDsListener;
    public ListActionHandler onDeleteItemIDsListener;
    public ListActionHandler2 onCategorizeItemIDsListener;
    public ListActionHandler2 onAssignStoresToItemIDsListener;
    public ListItemActionHandler onMoveItemIDsListener;
    public ListItemActionHandler onCopyItemIDsListener;
    public ListActionHandler3 onShareListListener;
    public ListActionHandler3 onShopOnlineListener;
    /**
     * When true, onRowClicked needs two quick taps on the same row before toggling it.
     */
    public boolean debounceEnabled;
    // The list's settings as the shopping list screen hands them over: crossed-off items hidden,
    // reordering allowed.
    public boolean hideCrossedOff;
    public boolean allowReorder;
    /**
     * Debounce state: the time of the last tap, in milliseconds since the epoch, together with
     * lastTappedItemId.
     */
    public long lastTapTime;
    /**
     * The item whose cross-off notice undoSnackbar shows; the two are set and cleared together.
     */
    public String undoItemId;
    public Snackbar undoSnackbar;
    public String lastTappedItemId;
    /**
     * Ids of items crossed off while a list filter was active, kept in insertion order. A second
     * tap on an id already in the set does nothing.
     */
    public final LinkedHashSet<String> crossedOffItemIds = new LinkedHashSet<>();

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // Only list item rows get the themed holder; every other row type is built by the base
        // section.
        if (viewType != ListItemRowModel.viewType) {
            return super.createRowViewHolder(parent, viewType);
        }
        ListItemRowHolder viewHolder = new ListItemRowHolder(parent);
        Model.PBListTheme theme = this.theme;
        // A theme is required here; a null theme fails through NullChecks.throwUninitialized
        // instead of returning an unstyled row.
        if (theme != null) {
            viewHolder.setAccessoryListener(this);
            DateBarBinding binding = viewHolder.binding;
            ConstraintLayout constraintLayout = (ConstraintLayout) binding.quaternary;
            View itemView = viewHolder.itemView;
            Context context = itemView.getContext();
            constraintLayout.setBackground(ListDisplayHelpers.getTableBackground(theme, context));
            Context context2 = itemView.getContext();
            boolean isDark = ListDisplayHelpers.isDarkTheme(theme, context2);
            View rowView = ((SelectableRowBackgroundBinding) binding.quinary).root;
            // Dark themes need the dark variants of the row background and the accessory
            // separator, so one isDark check drives both.
            int backgroundId = isDark ? R.drawable.selectable_list_row_background_for_dark_background : R.drawable.selectable_list_row_background;
            rowView.setBackgroundResource(backgroundId);
            View verticalSeparator = (View) binding.primary;
            int separatorColor = isDark ? itemView.getContext().getColor(R.color.accessoryVerticalSeparatorColorForDarkBackground) : itemView.getContext().getColor(R.color.accessoryVerticalSeparatorColor);
            verticalSeparator.setBackgroundColor(separatorColor);
            ((View) binding.secondary).setBackgroundColor(ListDisplayHelpers.getDividerColor(theme));
            // On dark themes the holder gets a fixed colour through colorRes; on light themes it
            // stays null.
            viewHolder.colorRes = isDark ? Integer.valueOf(Color.parseColor("#CCFFFFFF")) : null;
            int nameColor = ListDisplayHelpers.getItemNameColor(theme, AppNightMode.getCurrentContext());
            viewHolder.nameText.setTextColor(nameColor);
            int detailsColor = ListDisplayHelpers.getItemDetailsColor(theme, AppNightMode.getCurrentContext());
            viewHolder.detailsText.setTextColor(detailsColor);
            viewHolder.priceText.setTextColor(detailsColor);
            viewHolder.storesText.setTextColor(detailsColor);
            viewHolder.recipeText.setTextColor(detailsColor);
            Typeface regularTypeface = Typeface.create(ListDisplayHelpers.getAndroidFontFamily(theme), Typeface.NORMAL);
            Typeface italicTypeface = Typeface.create(ListDisplayHelpers.getAndroidFontFamily(theme), 2);
            viewHolder.nameText.setTypeface(regularTypeface);
            viewHolder.detailsText.setTypeface(regularTypeface);
            viewHolder.priceText.setTypeface(italicTypeface);
            viewHolder.storesText.setTypeface(regularTypeface);
            viewHolder.recipeText.setTypeface(regularTypeface);
            // The strikethrough's vertical bias is changed by copying the text container's
            // constraints, editing one view's constraint and applying them back. The casual font
            // family uses 0.45 and every other family uses 0.56.
            ConstraintEditor cs = new ConstraintEditor();
            cs.copyFrom(viewHolder.textContainer);
            float hs = ListDisplayHelpers.getAndroidFontFamily(theme).equals("casual") ? 0.45f : 0.56f;
            cs.getConstraint(R.id.strikethrough).layout.verticalBias = hs;
            cs.applyTo(viewHolder.textContainer);
        } else {
            NullChecks.throwUninitialized("theme");
            throw null;
        }
        return viewHolder;
    }

    @Override
    public final void onRowSelected(BaseRowViewHolder rowHolder) {
        // Rows that are not item rows are ignored. For item rows the id goes to
        // onSelectItemDetailsListener, which must be set.
        app.recycler.ListItem i = rowHolder.getItemData();
        ListItemRowModel listItemRow = i instanceof ListItemRowModel ? (ListItemRowModel) i : null;
        if (listItemRow != null) {
            ListItem listItem = listItemRow.item;
            ListActionHandler action = this.onSelectItemDetailsListener;
            if (action != null) {
                action.invoke(listItem.getIdentifier());
            } else {
                NullChecks.throwUninitialized("onSelectItemDetailsListener");
                throw null;
            }
        }
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder rowHolder) {
        // A click toggles the item's checked state. Only a ListItemRowHolder bound to a
        // ListItemRowModel is handled.
        app.recycler.ListItem rowData = rowHolder.getItemData();
        View itemView = rowHolder.itemView;
        boolean isListItemRowHolder = rowHolder instanceof ListItemRowHolder;
        ListItemRowHolder listItemRowHolder = isListItemRowHolder ? (ListItemRowHolder) rowHolder : null;
        if (listItemRowHolder != null) {
            ListItemRowModel listItemRow = rowData instanceof ListItemRowModel ? (ListItemRowModel) rowData : null;
            if (listItemRow != null) {
                // when enabled, only a second tap on the same row within 350 ms toggles it
                if (this.debounceEnabled) {
                    long currentTimestamp = new Date().getTime();
                    String rowItemId = listItemRow.identifierText;
                    // Example: a tap on row A stores A and its time, then returns. A second tap on
                    // A 200 ms later falls through and toggles the row. If it came 400 ms later,
                    // only the time is refreshed and nothing toggles.
                    if (!NullChecks.areEqual(rowItemId, this.lastTappedItemId)) {
                        this.lastTappedItemId = rowItemId;
                        this.lastTapTime = currentTimestamp;
                        return;
                    }
                    if (currentTimestamp - this.lastTapTime > 350L) {
                        this.lastTapTime = currentTimestamp;
                        return;
                    }
                    this.lastTapTime = currentTimestamp;
                    this.lastTappedItemId = rowItemId;
                }
                itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                ListItem listItem = listItemRow.item;
                boolean wasChecked = listItem.item.getChecked();
                boolean isChecked = !wasChecked;
                // Any earlier undo notice is forgotten on every toggle. It is dismissed only when
                // it belongs to this same item and this tap un-crosses that item.
                final Snackbar snackbar = this.undoSnackbar;
                if (snackbar != null) {
                    if (NullChecks.areEqual(this.undoItemId, listItem.getIdentifier()) && wasChecked) {
                        // Only a notice still shown or waiting to show is dismissed.
                        boolean isCurrent = snackbar.isShownOrQueued();
                        if (isCurrent) {
                            snackbar.dismiss();
                        }
                    }
                    this.undoSnackbar = null;
                    this.undoItemId = null;
                }
                // When crossing off while a filter is active, no transaction runs here. The id is
                // recorded, and the write is handed to updateCheckedState as a ListOperationTask.
                if (!wasChecked && ListRepository.INSTANCE.isFilterActive(getListId())) {
                    final String itemId = listItem.getIdentifier();
                    if (!this.crossedOffItemIds.contains(itemId)) {
                        this.crossedOffItemIds.add(itemId);
                        String name = listItem.getName();
                        // Long names are shortened for the message. A 60-character name keeps its
                        // first 50 characters, trimmed at the end, followed by an ellipsis.
                        String stripped = name.length() > 50 ? StringUtils.trimEnd(name.subSequence(0, 50)) + "\u2026" : name;
                        if (!wasChecked) {
                            LazyValue strings = ResourceStrings.holder;
                            Spanned message = ResourceStrings.getFormattedHtml(new Object[]{stripped}, R.string.crossed_off_item_snackbar_message);
                            this.undoItemId = itemId;
                            // The undo action in the filtered path gets this adapter, the row
                            // holder and the item id.
                            this.undoSnackbar = SnackbarHelper.show(itemView, message, new ListActionFunction(4, this, rowHolder, itemId));
                        }
                        ListItemRowHolder.updateCheckedState((ListItemRowHolder) rowHolder, isChecked, new ListOperationTask(1, this, itemId, isChecked), 2);
                    }
                } else {
                    // frozen blocks row reloads driven by the model change while the
                    // transaction runs, so the tapped row is updated directly below.
                    this.frozen = true;
                    String id = listItem.getIdentifier();
                    // The transaction sets the new checked state and can place the resulting item
                    // in ref.
                    final ResultHolder<ListItem> ref = new ResultHolder<>();
                    int generation = BaseTable.schemaVersion;
                    TagSearchHelper.runInTransaction(true, new ListItemOperation(id, isChecked, ref, 4));
                    ListItem updatedItem = (ListItem) ref.value;
                    this.frozen = false;
                    if (!wasChecked) {
                        String itemId = listItem.getIdentifier();
                        String name = listItem.getName();
                        String stripped = name.length() > 50 ? StringUtils.trimEnd(name.subSequence(0, 50)) + "\u2026" : name;
                        LazyValue strings = ResourceStrings.holder;
                        Spanned message = ResourceStrings.getFormattedHtml(new Object[]{stripped}, R.string.crossed_off_item_snackbar_message);
                        this.undoItemId = itemId;
                        // Crossing an item off shows an undo notice. Un-crossing shows none, and
                        // any earlier notice was already cleared above.
                        this.undoSnackbar = SnackbarHelper.show(itemView, message, new ListOperationAction(itemId, 0));
                    }

                    int viewType = ListItemRowModel.viewType;
                    // Item row identifiers are "ListItem-" plus the item id. If the row is gone
                    // after the change, the whole list is rebuilt; otherwise only the tapped
                    // holder is rebound with the new row and its checked state.
                    app.recycler.ListItem updatedRow = this.getItemByIdentifier("ListItem-".concat(listItem.getIdentifier()));
                    if (updatedRow == null) {
                        this.updateItems(true);
                    } else {
                        rowHolder.itemData = updatedRow;
                        ListItemRowHolder.updateCheckedState((ListItemRowHolder) rowHolder, isChecked, null, 6);
                    }
                }

                // The crossed-off state affects the footer button row, so its button is enabled or
                // disabled in place from the new row model's visible flag. This only happens while
                // that button's holder is on screen.
                app.recycler.ListItem footerRow = this.getItemByIdentifier("DeletedCrossedOffItemsButtonRow");
                if (footerRow != null && footerRow instanceof ColoredTextRowItem) {
                    int rowIndex = this.indexOfIdentifier("DeletedCrossedOffItemsButtonRow");
                    RecyclerView recyclerView = this.recyclerView;
                    RecyclerView.ViewHolder rowViewHolder = recyclerView != null ? recyclerView.findViewHolderForAdapterPosition(rowIndex) : null;
                    if (rowViewHolder != null && rowViewHolder instanceof ButtonRowViewHolder) {
                        ButtonRowViewHolder row = (ButtonRowViewHolder) rowViewHolder;
                        row.itemData = footerRow;
                        row.materialButton.setEnabled(((ColoredTextRowItem) footerRow).visible);
                    }
                }
            }

        }
    }

    @Override
    public final void onItemSwiped(BaseRowViewHolder rowHolder) {
        ListItem listItem;
        app.recycler.ListItem data = rowHolder.getItemData();

        boolean isListItemRowModel = data instanceof ListItemRowModel;
        ListItemRowModel listItemRow = isListItemRowModel ? (ListItemRowModel) data : null;

        if (listItemRow != null) {
            listItem = listItemRow.item;
            String itemName = listItem.getName();
            // Same 50-character truncation with an ellipsis as in onRowClicked.
            itemName = itemName.length() > 50 ? StringUtils.trimEnd(itemName.subSequence(0, 50)) + "\u2026" : itemName;
            Collection identifiers = DateHelper.getIdentifiersForItem(listItem.getIdentifier());
            String listId = getListId();
            if (identifiers.size() >= 1) {
                int generation = BaseTable.schemaVersion;
                TagSearchHelper.runInTransaction(true, new ListOperationTask(3, identifiers, listId, true));
            }

            LazyValue strings = ResourceStrings.holder;
            Spanned message = ResourceStrings.getFormattedHtml(new Object[]{itemName}, R.string.deleted_item_snackbar_message);
            String listId2 = getListId();
            // The undo action captures the deleted ListItem and the list id, so it can restore the
            // item after its row is gone.
            SnackbarHelper.show(rowHolder.itemView, message, new ListActionFunction(3, listItem, this, listId2));
        }
    }

    @Override
    public final void onDragComplete(app.recycler.ListItem fromItem, int fromPosition) {
        ListItemRowModel listItemRow = fromItem instanceof ListItemRowModel ? (ListItemRowModel) fromItem : null;
        ListItem item = listItemRow != null ? listItemRow.item : null;
        // A dragged header or banner row carries no item, so the rows are simply reloaded.
        if (item == null) {
            this.updateItems(false);
            return;
        }
        Model.ShoppingList.ListItemSortOrder sortOrder = ListRepository.INSTANCE.getSortOrder(this.getListId());

        ArrayList listItems = IngredientItemFactory.INSTANCE.sortedItems(sortOrder, this.getListId());
        ArrayList listItemIds = new ArrayList<Object>(ListUtils.capacityFor(listItems, 10));

        for (Object o : listItems) {
            listItemIds.add(((ListItem) o).getIdentifier());
        }

        // The final index comes from the neighbour row. With ids [a, b, c, d], dropping a (index
        // 0) right below c gives c's index 2; 0 < 2, so a ends at 2. Dropping d (3) below a gives
        // a's index 0 plus one, so d ends at 1.
        int initialIndex = listItemIds.indexOf(item.getIdentifier());
        int finalIndex;
        if (initialIndex == -1) {
            finalIndex = -1;
        } else if (fromPosition == 0) {
            finalIndex = 0;
        } else {
            app.recycler.ListItem previousRow = this.getItem(fromPosition - 1);
            if (previousRow instanceof ListItemRowModel) {
                finalIndex = listItemIds.indexOf(((ListItemRowModel) previousRow).item.getIdentifier());
                if (initialIndex > finalIndex) {
                    finalIndex++;
                }
            } else {
                app.recycler.ListItem nextRow = this.getItem(fromPosition + 1);
                if (nextRow instanceof ListItemRowModel) {
                    finalIndex = listItemIds.indexOf(((ListItemRowModel) nextRow).item.getIdentifier());
                    if (initialIndex < finalIndex) {
                        finalIndex--;
                    }
                } else {
                    finalIndex = initialIndex;
                }
            }
        }
        if (this.showHeaders) {
            // Walks upward from the row above the drop. The first CategoryHeaderRow supplies the
            // category. A CategoryBannerModel maps to an empty category id with match id "other".
            // Reaching the top leaves both null, which means the category is unchanged.
            int position = fromPosition - 1;
            String categoryId;
            String categoryMatchId;
            // find the category header above the new position
            while (true) {
                if (-1 >= position) {
                    categoryMatchId = null;
                    categoryId = null;
                    break;
                }
                app.recycler.ListItem row = this.getItem(position);
                if (row instanceof CategoryHeaderRow) {
                    ListCategoryWrapper category = ((CategoryHeaderRow) row).category;
                    categoryMatchId = category.getCategoryMatchId();
                    categoryId = category.getIdentifier();
                    break;
                }
                if (row instanceof CategoryBannerModel) {
                    categoryId = "";
                    categoryMatchId = "other";
                    break;
                }
                position--;
            }
            ListRepository repository = ListRepository.INSTANCE;
            ShoppingListWrapper currentList = this.shoppingList;
            if (currentList == null) {
                NullChecks.throwUninitialized("shoppingList");
                throw null;
            }
            String groupId = repository.getCategoryGroupId(currentList.getIdentifier());
            // The category is reassigned only when it differs from the item's current category in
            // the list's category group. The ListSyncTask transaction is keyed by the item's
            // lowercased name.
            if (categoryId != null && !categoryId.equals(item.getCategoryId(groupId))) {
                this.frozen = true;
                ShoppingListActions.setCategoryAssignment(categoryId, groupId, item.getIdentifier());
                String nameKey = GroceryHelpers.toLowerCaseDefault(item.getName());
                String listId = getListId();
                int generation = BaseTable.schemaVersion;
                TagSearchHelper.runInTransaction(true, new ListSyncTask(nameKey, groupId, (Serializable) listId, (Object) categoryId, 3));
                if (categoryMatchId != null) {
                    ShoppingListActions.setCategoryMatchId(categoryMatchId, item.getIdentifier());
                }
                this.frozen = false;
            }
        }
        // Any reorder needs a valid start, a valid end and a real change.
        if (initialIndex != -1 && finalIndex != -1 && initialIndex != finalIndex) {
            this.frozen = true;
            Model.ShoppingList.ListItemSortOrder manualOrder = Model.ShoppingList.ListItemSortOrder.Manual;
            // A non-manual sort order is first frozen into manual order: the current sorted ids
            // are saved as the manual order and the list switches to Manual. The move indexes,
            // which were computed against that same sorted order, then apply to it.
            if (sortOrder != manualOrder) {
                String listId = getListId();
                int generation = BaseTable.schemaVersion;
                TagSearchHelper.runInTransaction(true, new OrderedListTask(listId, listItemIds, 3));
                String listId2 = getListId();
                TagSearchHelper.runInTransaction(true, new sync.OperationTask(16, listId2, manualOrder));
            }
            String listId = getListId();
            if (initialIndex != finalIndex) {
                int generation = BaseTable.schemaVersion;
                TagSearchHelper.runInTransaction(true, new ListItemMoveTask(listId, initialIndex, finalIndex));
            }
            this.frozen = false;
        }
        // Rows are reloaded on every drop, including when nothing changed, so the adapter state
        // matches the model.
        this.updateItems(false);
    }

    @Override
    public final void onBulkActionSelected(int actionId) {
        // Converting selectionOrder to a set removes duplicate row keys. The LinkedHashSet keeps
        // the selection order of item ids. Rows that are not items, such as headers, are skipped.
        Set selectedItems = new LinkedHashSet<>();
        Map listRowsById = this.getItemMap();

        for (String rowKey : (Set<String>) ListUtils.toSet(this.selectionOrder)) {
            app.recycler.ListItem rowItem = (app.recycler.ListItem) listRowsById.get(rowKey);
            if (rowItem instanceof ListItemRowModel) {
                selectedItems.add(((ListItemRowModel) rowItem).item.getIdentifier());
            }
        }

        // Each bulk action id goes to exactly one listener, and that listener must be set. An
        // unknown action id does nothing.
        if (actionId == R.id.add_to_favorites_bulk_action) {
            ListActionHandler addToFavoritesListener = this.onAddItemIDsToFavoritesListener;
            if (addToFavoritesListener != null) {
                addToFavoritesListener.invoke(selectedItems);
            } else {
                NullChecks.throwUninitialized("onAddItemIDsToFavoritesListener");
                throw null;
            }
        } else if (actionId == R.id.cross_off_items_bulk_action) {
            ListActionHandler crossOffListener = this.onCrossOffItemIDsListener;
            if (crossOffListener != null) {
                crossOffListener.invoke(selectedItems);
            } else {
                NullChecks.throwUninitialized("onCrossOffItemIDsListener");
                throw null;
            }
        } else if (actionId == R.id.uncross_items_bulk_action) {
            ListActionHandler uncrossListener = this.onUncrossItemIDsListener;
            if (uncrossListener != null) {
                uncrossListener.invoke(selectedItems);
            } else {
                NullChecks.throwUninitialized("onUncrossItemIDsListener");
                throw null;
            }
        } else if (actionId == R.id.delete_items_bulk_action) {
            ListActionHandler deleteListener = this.onDeleteItemIDsListener;
            if (deleteListener != null) {
                deleteListener.invoke(selectedItems);
            } else {
                NullChecks.throwUninitialized("onDeleteItemIDsListener");
                throw null;
            }
        } else if (actionId == R.id.change_category_bulk_action) {
            ListActionHandler2 categorizeListener = this.onCategorizeItemIDsListener;
            if (categorizeListener != null) {
                categorizeListener.invoke(selectedItems);
            } else {
                NullChecks.throwUninitialized("onCategorizeItemIDsListener");
                throw null;
            }
        } else if (actionId == R.id.assign_stores_bulk_action) {
            ListActionHandler2 assignStoresListener = this.onAssignStoresToItemIDsListener;
            if (assignStoresListener != null) {
                assignStoresListener.invoke(selectedItems);
            } else {
                NullChecks.throwUninitialized("onAssignStoresToItemIDsListener");
                throw null;
            }
        } else if (actionId == R.id.move_items_bulk_action) {
            ListItemActionHandler moveListener = this.onMoveItemIDsListener;
            if (moveListener != null) {
                moveListener.accept(selectedItems);
            } else {
                NullChecks.throwUninitialized("onMoveItemIDsListener");
                throw null;
            }
        } else if (actionId == R.id.copy_items_bulk_action) {
            ListItemActionHandler copyListener = this.onCopyItemIDsListener;
            if (copyListener != null) {
                copyListener.accept(selectedItems);
            } else {
                NullChecks.throwUninitialized("onCopyItemIDsListener");
                throw null;
            }
        }
    }

    @Override
    public final SectionRow createEmptyRow() {
        // The empty-state row shows getEmptyText with the same footer rows as a non-empty list.
        return new SectionRow(getEmptyText(), null, null, getFooterRows(), 6);
    }

    @Override
    public final FilterSpec getListItem() {
        return ListRepository.INSTANCE.getFilterSpec(this.getListId());
    }

    @Override
    public final String getEmptyText() {
        if (ListRepository.INSTANCE.getFilterSpec(this.getListId()) != null) {
            LazyValue strings = ResourceStrings.holder;
            return ResourceStrings.getStringById(R.string.no_items_matching_filter);
        }
        long count = IngredientItemFactory.INSTANCE.countItems(this.getListId());
        if (count == 0L) {
            LazyValue strings = ResourceStrings.holder;
            return ResourceStrings.getStringById(R.string.no_items);
        }

        LazyValue strings = ResourceStrings.holder;
        return ResourceStrings.getStringById(R.string.no_items_remaining);
    }

    @Override
    public final app.recycler.ListItem createItemRow(ListItem item, boolean shouldBeGrouped, boolean isLast) {
        // Price fields are null when showPrices is off.
        Model.PBItemPrice price = ItemListSection.getItemPrice(this, item);

        String formattedPrice = item.formatPriceLabel(price);
        String priceDetailsText = this.showPrices ? item.formatPrice(price) : null;
        String priceText = this.showPrices ? formattedPrice : null;

        // Marks a price label that exists without an amount. Example: prices shown, price present
        // but hasAmount false, label "each" gives true. A null or empty label gives false.
        boolean hasInexactPrice = this.showPrices && (price == null || !price.hasAmount()) && formattedPrice != null && formattedPrice.length() != 0;
        boolean isEnabled = this.showPhotos;
        // Grouped rows draw a separator only under the last row of their group.
        boolean showsSeparator = !shouldBeGrouped || isLast;

        Callback priceListener = this.getEditItemPriceListener();
        ActionFunction photoListener = this.getViewItemPhotoListener();

        boolean isSelecting = this.actionMode != null;
        // Selection is stored by row identifier, so the item id is given the same "ListItem-"
        // prefix to test membership.
        boolean isSelected = ListUtils.toSet(this.selectionOrder).contains("ListItem-".concat(item.getIdentifier()));

        return new ListItemRowModel(item, priceDetailsText, priceText, hasInexactPrice, isEnabled, showsSeparator, photoListener, priceListener, isSelecting, isSelected, isSelecting);
    }

    @Override
    public final List getFooterRows() {
        // While an action mode is active, no footer rows are shown.
        boolean rowsLoaded = this.actionMode != null;
        if (rowsLoaded) {
            return (List) EmptyList.INSTANCE;
        }

        // Footer order is: top spacer, optional shop-online button, share button, optional
        // shared-users text, bottom spacer. Both spacers are 8 dp.
        List result = new ArrayList();
        int extraTopSpacing = DensityUtils.dpToPx(8);
        result.add(new IndexedItem("FooterTopSpacerRow", extraTopSpacing));

        int sdkVersion = Build.VERSION.SDK_INT;
        TextRowItem2 sharedUsersRow = null;
        // The shop-online button needs SDK 33 or later, at least one item, shop-online
        // availability for this list and no signed-in account. It also needs onShopOnlineListener
        // to be set.
        if (sdkVersion >= 33 && IngredientItemFactory.INSTANCE.countItems(this.getListId()) != 0L) {
            ListRepository repository = ListRepository.INSTANCE;
            String listId = getListId();
            if (repository.isShopOnlineAvailable(listId) && !Accounts.isSignedIn()) {
                LazyValue strings = ResourceStrings.holder;
                String shopOnlineText = ResourceStrings.getStringById(R.string.list_footer_button_shop_online);
                ListActionHandler3 shopOnlineListener = this.onShopOnlineListener;
                if (shopOnlineListener == null) {
                    NullChecks.throwUninitialized("onShopOnlineListener");
                    throw null;
                }
                ColoredTextRowItem shopOnlineRow = new ColoredTextRowItem("ShopOnlineButtonRow", shopOnlineText, R.drawable.ic_list_button_shop_online, shopOnlineListener, this.colorScheme, this.tint, 608);

                result.add(shopOnlineRow);
            }
        }

        LazyValue strings = ResourceStrings.holder;
        String shareListText = ResourceStrings.getStringById(R.string.list_footer_button_share_list);
        ListActionHandler3 shareListener = this.onShareListListener;
        if (shareListener == null) {
            NullChecks.throwUninitialized("onShareListListener");
            throw null;
        }
        ColoredTextRowItem shareListRow = new ColoredTextRowItem("ShareListButtonRow", shareListText, R.drawable.ic_list_button_share, shareListener, this.colorScheme, this.tint, 608);

        result.add(shareListRow);

        ShoppingListWrapper currentList = this.shoppingList;
        if (currentList == null) {
            NullChecks.throwUninitialized("shoppingList");
            throw null;
        }
        String sharedUsersText;

        boolean isListShared = !currentList.getSharedUsers().isEmpty();
        // A shared list shows its user names, prefixed with the shared-with text unless they
        // already start with the waiting-for prefix. An unshared empty list shows the sharing
        // explanation. An unshared list with items shows no text row.
        if (isListShared) {
            String userNamesText = currentList.getSharedUserNamesText();

            if (!StringReplacer.startsWith(userNamesText, ResourceStrings.getStringById(R.string.waiting_for_prefix), false)) {
                userNamesText = ResourceStrings.getFormattedString(new Object[]{userNamesText}, R.string.shared_with_prefix);
            }

            sharedUsersText = userNamesText;
        } else if (IngredientItemFactory.INSTANCE.countItems(this.getListId()) == 0L) {
            sharedUsersText = ResourceStrings.getStringById(R.string.share_list_button_explanation);
        } else {
            sharedUsersText = null;
        }

        if (sharedUsersText != null) {
            sharedUsersRow = new TextRowItem2("SharedUsersFooterTextRow", sharedUsersText, null, 0, 188);
        }

        if (sharedUsersRow != null) {
            result.add(sharedUsersRow);
        }

        int extraBottomSpacing = DensityUtils.dpToPx(8);
        IndexedItem bottomSpacerRow = new IndexedItem("FooterBottomSpacerRow", extraBottomSpacing);
        result.add(bottomSpacerRow);
        return result;
    }

    /**
     * Every repository call in this class finds its list through this id, so shoppingList must be
     * set before rows are built or gestures arrive.
     */
    public final String getListId() {
        ShoppingListWrapper currentList = this.shoppingList;
        if (currentList == null) {
            NullChecks.throwUninitialized("shoppingList");
            throw null;
        }
        return currentList.getIdentifier();
    }

    @Override
    public final boolean canDragPosition(int position) {
        if (!this.showHeaders || position != 0) {
            app.recycler.ListItem row = this.getItem(position);
            if (row != null && (row instanceof ListItemRowModel || row instanceof CategoryHeaderRow || row instanceof CategoryBannerModel)) {
                return true;
            }
        }
        return false;
    }
}
