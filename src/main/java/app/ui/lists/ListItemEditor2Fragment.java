/*
 * Edits one starter-list item and copies each change onto the matching items of a shopping list
 * and onto a second record looked up in StarterListItemCache. The shopping list id and that
 * record's id come from fragment arguments through lazy values. Most setters compare the new value
 * with requireListItem() and, only when it differs, queue write tasks through
 * TagSearchHelper.runInWriteTransaction. The matching list items and the pending record are looked
 * up again on every call, so each edit acts on current data. Event subscribers redraw the views,
 * reload the item, or leave the screen once its shopping list is gone.
 */
package app.ui.lists;

import app.core.StarterListKey;

import android.os.Bundle;

import com.lorribex.anylist.R;

import collections.CollectionUtils2;
import collections.EmptyMap;
import collections.ListUtils;
import app.core.BaseItem;
import app.core.StarterListItemRecord;
import app.core.IngredientItemFactory;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListItem;
import app.core.ListRepository;
import app.core.ListSettingsModel;
import app.core.StarterListSettingsSchema;
import app.core.RecipeSourceSupport;
import app.core.ShoppingListTable;
import app.core.ShoppingListDidChangeEvent;
import app.core.ShoppingListWrapper;
import app.core.StarterListsTable;
import app.core.StarterListItemCache;
import app.core.StarterList;
import app.core.TagSearchHelper;
import app.list.display.ListDisplayHelpers;
import org.greenrobot.eventbus.Subscribe;
import helpers.FragmentUtils;
import app.grocery.ui.GroceryHelpers;
import checks.ObjectChecks;
import runtime.ResultHolder;
import lazy.LazyValue;
import logging.Logger2;
import math.DateHelper;
import app.ui.settings.ListSyncTask;
import app.sync.UserDataManager;
import app.sync2.OperationTask;
import app.sync2.ListItemOperation;
import app.sync2.ListItemPackageSizeTask;
import app.sync2.ListItemPriceUpdate;
import app.sync2.ListItemUpdate;
import app.sync2.ListItemUpdateTask;
import app.sync2.ShoppingListActions;
import views.SignatureEncoder;

import pcov.proto.Model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragment for editing details of an item.
 */
public final class ListItemEditor2Fragment extends ItemDetailFragment {

	/**
	 * Resolved once through AssociatedIdProvider with selector 0; hasPackageSizeOption unboxes it
	 * as a Boolean, so this selector must yield one.
	 */
	public final LazyValue showPhotoField = new LazyValue(new AssociatedIdProvider(this, 0));
	/**
	 * Holds the shopping list id, used for ShoppingListTable, category group and matching-item
	 * lookups, not for the starter list that owns the edited item.
	 */
	public final LazyValue listId = new LazyValue(new AssociatedIdProvider(this, 1));
	/**
	 * Holds the id of the pending record; a null value makes getPendingItem return null, which
	 * turns off every write aimed at that record.
	 */
	public final LazyValue associatedItemId = new LazyValue(new AssociatedIdProvider(this, 2));

	// Accessors

	@Override
	public final StarterListItemRecord getPendingItem() {
		// With no associated id there is nothing to look up, so null is returned before the cache
		// is queried.
		String itemId = getListItemId();
		if (itemId == null)
			return null;

		// The lookup is keyed by the edited item together with the id, with flag 0x202, and is
		// redone on every call rather than cached in the fragment.
		return (StarterListItemRecord) StarterListItemCache.instance.find(requireListItem(), itemId, 0x202);
	}

	@Override
	public final boolean isDisabledForFavorites() {
		// Returns false on every call, whatever the list type.
		return false;
	}

	@Override
	public final String getListItemId() {
		return ((String) (this.associatedItemId.getValue()));
	}

	/** The edited starter list item's id: the base editor's item id argument. */
	public final String getEditedItemId() {
		// findListItem resolves the edited record through this id, and the price, details and note
		// writes use it too.
		return (String) this.listItemId.getValue();
	}

	@Override
	public final Map<String, String> getRecipeMap() {
		// Returns the shared empty map when the shopping list no longer exists, so callers get no
		// assignments instead of null.
		final ShoppingListWrapper list = (ShoppingListWrapper) ShoppingListTable.instance.get(getListId());
		if (list == null)
			return (Map) EmptyMap.INSTANCE;

		// Insertion order is kept: groups with an assignment come first, then defaulted groups in
		// table order. For example, an assignment for group A plus groups A and B gives {A:
		// assigned, B: B's default}.
		LinkedHashMap<String, String> result = new LinkedHashMap<>();
		final List<Model.PBListItemCategoryAssignment> itemCats = list.buildCategoryAssignments(requireListItem().getName(), null);
		for (Model.PBListItemCategoryAssignment cat : itemCats) {
			// If two assignments share a group, the later one overwrites the earlier.
			result.put(cat.getCategoryGroupId(), cat.getCategoryId());
		}

		// Fill in the default category for every group without an assignment
		for (ListCategoryGroup group : (List<ListCategoryGroup>) ListCategoryGroupTable.getGroupsByListId(getListId())) {
			String id = group.getGroupId();
			// A group already in the map keeps its assigned category, and only missing groups
			// receive the default.
			if (result.get(id) == null) {
				result.put(id, group.getDefaultCategoryId());
			}
		}

		return result;
	}

	@Override
	public final String getCategoryId() {
		// Returns the category assigned within the list's primary group, found through
		// ListRepository; the first matching assignment wins.
		final ShoppingListWrapper list = this.getShoppingList();
		if (list != null) {
			String groupId = ListRepository.INSTANCE.getCategoryGroupId(getListId());
			final List<Model.PBListItemCategoryAssignment> assignments = list.buildCategoryAssignments(requireListItem().getName(), null);
			for (Model.PBListItemCategoryAssignment assignment : assignments) {
				if (ObjectChecks.areEqual(assignment.getCategoryGroupId(), groupId)) {
					return assignment.getCategoryId();
				}
			}
		}
		// An empty string, not null, marks both a missing shopping list and an item with no
		// assignment in the primary group.
		return "";
	}

	@Override
	public final String getFavoriteListId() {
		return this.getListId();
	}

	@Override
	public final void J0() {
		// Without its shopping list the screen has nothing to edit, so it navigates back and skips
		// the superclass call entirely.
		if (getShoppingList() == null) {
			FragmentUtils.navigateBack(this);
			return;
		}
		super.J0();
	}

	@Override
	public final boolean isCustomItem() {
		// False without a shopping list. Otherwise, settings stored for the item's starter list
		// decide, returning the inverse of the hide-categories flag. Only when no settings exist
		// does the shopping list's own categorized state decide.
		final ShoppingListWrapper list = this.getShoppingList();
		if (list == null)
			return false;

		ListSettingsModel settings = StarterListSettingsSchema.INSTANCE.getListSettings(requireListItem().getListId());
		if (settings != null) {
			return !settings.proto.getShouldHideCategories();
		}
		return ListRepository.INSTANCE.isCategorized(list.getIdentifier());
	}

	@Override
	public final boolean shouldShowQuantity() {
		// Quantity is shown only for items of recent-items or favorite-items starter lists.
		return (this.isRecentItemsList()) || (this.isFavoriteItemsList());
	}

	@Override
	public final boolean hasPackageSizeOption() {
		return ((Boolean) (this.showPhotoField.getValue()));
	}

	@Override
	public final Bundle createArguments() {
		// Both association flags are computed from lookups made now, so the bundle captures the
		// state at the moment it is built.
		ListItem item = this.requireListItem();
		boolean hasAssociatedListItem = !(this.getListItems().isEmpty());
		boolean hasAssociatedFavoriteItem = this.getPendingItem() != null;
		Bundle b = new Bundle();
		b.putByteArray("com.lorribex.anylist.list_item", item.toBytes());
		b.putBoolean("com.lorribex.anylist.has_associated_list_item", hasAssociatedListItem);
		b.putBoolean("com.lorribex.anylist.has_associated_favorite_item", hasAssociatedFavoriteItem);
		// The note field flag is set to true on every call, whatever the item holds.
		b.putBoolean("com.lorribex.anylist.should_show_item_note_field", true);
		return b;
	}

	@Override
	public final boolean isNoteFieldShown() {
		// The note field depends only on whether a pending record exists.
		return getPendingItem() != null;
	}

	@Override
	public final void setSelectedIds(Set selectedIds) {
		// Reconciles store ids. For each target, ids in the selection but missing from the target
		// are added, and ids on the target but not selected are removed. For example, current [a,
		// b] and selection {b, c} add c and remove a. The edited item, every matching list item
		// and the pending record are each reconciled against their own current ids.
		List<String> itemIds = this.requireListItem().getStoreIds();

		// Pause both sync queues while the ids are updated
		UserDataManager syncManager = UserDataManager.instance;
		if (syncManager == null) {
			Logger2.warn("called currentSyncManager when no SyncManager is loaded");
			return;
		}
		syncManager.shoppingListManager.setQueuePaused(true);

		syncManager = UserDataManager.instance;
		if (syncManager == null) {
			Logger2.warn("called currentSyncManager when no SyncManager is loaded");
			return;
		}
		syncManager.starterListManager.setQueuePaused(true);

		// Captured before any write, so the per-target differences below use the ids each target
		// had when the call began.
		ArrayList<BaseItem> listItems = this.getListItems();
		StarterListItemRecord pending = this.getPendingItem();

		// The edited item is diffed using requireListItem()'s store ids but written through
		// getEditedItemId, with codes 10 for adds and 8 for removals.
		for (String addedId : (Set<String>) ListUtils.subtract(selectedIds, itemIds)) {
			String editedItemId = this.getEditedItemId();
			ResultHolder result = new ResultHolder();
			// A fresh ResultHolder is passed and never read afterward.
			TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(editedItemId, addedId, result, 10));
		}

		for (String removedId : (List<String>) ListUtils.difference(itemIds, selectedIds)) {
			String editedItemId = this.getEditedItemId();
			ResultHolder result = new ResultHolder();
			TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(editedItemId, removedId, result, 8));
		}

		// Each list item is compared with its own store ids, so items that already match the
		// selection receive no writes.
		for (BaseItem li : listItems) {
			String listItemId = li.getId();
			List<String> listItemIds = ((ListItem) li).getStoreIds();

			for (String addedId : (Set<String>) ListUtils.subtract(selectedIds, listItemIds)) {
				// SignatureEncoder.resultFor supplies the holder for the store id being changed.
				ResultHolder result = SignatureEncoder.resultFor(addedId);
				TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(listItemId, addedId, result, 1));
			}

			for (String removedId : (List<String>) ListUtils.difference(listItemIds, selectedIds)) {
				ResultHolder result = SignatureEncoder.resultFor(removedId);
				TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(listItemId, removedId, result, 2));
			}
		}

		// The pending record uses the same codes as the edited item, 10 and 8.
		if (pending != null) {
			String pendingId = pending.getId();
			List<String> pendingItemIds = pending.getStoreIds();

			for (String addedId : (Set<String>) ListUtils.subtract(selectedIds, pendingItemIds)) {
				ResultHolder result = SignatureEncoder.resultFor(addedId);
				TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(pendingId, addedId, result, 10));
			}

			for (String removedId : (List<String>) ListUtils.difference(pendingItemIds, selectedIds)) {
				ResultHolder result = SignatureEncoder.resultFor(removedId);
				TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(pendingId, removedId, result, 8));
			}
		}

		syncManager = UserDataManager.instance;
		if (syncManager == null) {
			Logger2.warn("called currentSyncManager when no SyncManager is loaded");
			return;
		}
		// Queues resume in the same order they were paused: shopping list queue first, then
		// starter list queue.
		syncManager.shoppingListManager.setQueuePaused(false);

		syncManager = UserDataManager.instance;
		if (syncManager == null) {
			Logger2.warn("called currentSyncManager when no SyncManager is loaded");
			return;
		}
		syncManager.starterListManager.setQueuePaused(false);
	}

	@Override
	public final void setStorePrices(Map categoryAssignments) {
		// The map is read as category group id to category id. Each entry is first recorded for
		// the item's name on the shopping list with ListSyncTask code 3, then applied to every
		// matching list item.
		Map<String, String> assignments = categoryAssignments;
		String listId = getListId();
		String groupId = ListRepository.INSTANCE.getCategoryGroupId(listId);
		for (Map.Entry<String, String> entry : assignments.entrySet()) {
			String categoryGroupId = entry.getKey();
			String categoryId = entry.getValue();
			String name = requireListItem().getName();
			TagSearchHelper.runInWriteTransaction(true, new ListSyncTask(name, categoryGroupId, (java.io.Serializable) listId, (Object) categoryId, 3));

			// Apply the category to every associated list item
			final ArrayList<BaseItem> listItems = getListItems();
			ArrayList<String> ids = new ArrayList<>(CollectionUtils2.sizeOrDefault(listItems, 10));
			for (BaseItem item : listItems) {
				ids.add(item.getId());
			}
			for (String itemId : ids) {
				ShoppingListActions.setItemCategory(categoryId, categoryGroupId, itemId);
				// Only the list's primary group also sets the category match id, and only when the
				// category is found in ListCategoryTable; other groups just set the category.
				if (categoryGroupId.equals(groupId)) {
					ListCategoryWrapper category = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(categoryId);
					if (category != null) {
						ShoppingListActions.setCategoryMatchId(category.getName(), itemId);
					}
				}
			}
		}
	}

	@Override
	public final void setItemDetails(String name, String note, boolean applyToAssociated) {
		// Associated ids are gathered only when the caller asks for the change to reach them. A
		// null list means only the edited item, and not its list items or favorite item, is
		// renamed or given the new note.
		ArrayList<String> ids;
		if (applyToAssociated) {
			final ArrayList<BaseItem> listItems = getListItems();
			ids = new ArrayList<>(CollectionUtils2.sizeOrDefault(listItems, 10));
			for (BaseItem item : listItems) {
				ids.add(item.getId());
			}
		} else {
			ids = null;
		}

		StarterListItemRecord pi;
		String pendingItemId;
		if (applyToAssociated && (pi = this.getPendingItem()) != null) {
			pendingItemId = pi.getId();
		} else {
			pendingItemId = null;
		}

		// Renaming happens only for a non-empty name that differs from the current one, so an
		// empty name leaves the name as it is while the note may still change.
		if (!this.requireListItem().getName().equals(name) && name.length() != 0) {
			String oldName = this.requireListItem().getName();
			String itemId = this.requireListItem().getId();
			ResultHolder result = new ResultHolder();
			// Code 11 renames the edited item, and the holder's value is the renamed record used
			// for the category carry-over below.
			TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(itemId, name, result, 11));
			// A null value skips the carry-over, while the associated renames still run.
			BaseItem renamedItem = (StarterListItemRecord) result.value;

			// Update name in all associated list items
			if (ids != null) {
				for (String listItemId : ids) {
					ResultHolder listItemResult = SignatureEncoder.resultFor(listItemId);
					TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(listItemId, name, listItemResult, 5));
				}
			}

			if (pendingItemId != null) {
				ResultHolder pendingResult = new ResultHolder();
				TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(pendingItemId, name, pendingResult, 11));
			}

			// Carry the category assignments over to the new name
			if (renamedItem != null) {
				ShoppingListWrapper shoppingList = getShoppingList();
				if (shoppingList != null) {
					String shoppingListId = shoppingList.getIdentifier();
					// Assignments are fetched under the old name and written again with
					// ListSyncTask code 3 under the new name as passed through
					// GroceryHelpers.toLowerCaseDefault, so the categories follow the item to its
					// new name.
					final List<Model.PBListItemCategoryAssignment> assignments = shoppingList.buildCategoryAssignments(oldName, null);
					String normalizedName = GroceryHelpers.toLowerCaseDefault(((ListItem) renamedItem).getName());

					for (final Model.PBListItemCategoryAssignment next : assignments) {
						String assignedCategoryId = next.getCategoryId();
						String assignedGroupId = next.getCategoryGroupId();
						TagSearchHelper.runInWriteTransaction(true, new ListSyncTask(normalizedName, assignedGroupId, (java.io.Serializable) shoppingListId, (Object) assignedCategoryId, 3));
					}
				}
			}
		}

		// The note change is independent of the rename above, so a single call can change both the
		// name and the note.
		if (!this.requireListItem().getDetails().equals(note)) {
			// requireListItem() is read again after any rename, and the note is compared with
			// getDetails. Code 7 writes the edited item and the pending record, and code 3 writes
			// list items.
			String itemId = this.requireListItem().getId();
			ResultHolder result = new ResultHolder();
			TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(itemId, note, result, 7));

			if (ids != null) {
				for (String listItemId : ids) {
					ResultHolder listItemResult = SignatureEncoder.resultFor(listItemId);
					TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(listItemId, note, listItemResult, 3));
				}
			}

			if (pendingItemId != null) {
				ResultHolder pendingResult = new ResultHolder();
				TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(pendingItemId, note, pendingResult, 7));
			}
		}
	}

	@Override
	public final void setPackageSize(Model.PBItemPackageSize size) {
		// Writes happen only when the size differs. The pending record is written first, then the
		// matching list items, and the edited item last.
		if (!ListDisplayHelpers.isSamePackageSize(size, this.requireListItem().getPackageSize())) {
			final StarterListItemRecord pendingItem = this.getPendingItem();
			if (pendingItem != null) {
				String theId = pendingItem.getId();
				ResultHolder pendingResult = new ResultHolder();
				TagSearchHelper.runInWriteTransaction(true, new ListItemPackageSizeTask(theId, size, pendingResult, 2));
			}

			// Only list items that are not linked to recipes are updated
			final ArrayList<BaseItem> listItems = getListItems();
			ArrayList<BaseItem> itemsWithoutRecipes = new ArrayList<>();
			for (BaseItem ev : listItems) {
				// An empty recipe id marks an item with no recipe. For example, of three matches,
				// one with a recipe id, only two are updated.
				if (((ListItem) ev).getRecipeId().isEmpty())
					itemsWithoutRecipes.add(ev);
			}

			ArrayList<String> ids = new ArrayList<>(CollectionUtils2.sizeOrDefault(itemsWithoutRecipes, 10));
			for (BaseItem ev : itemsWithoutRecipes) {
				ids.add(ev.getId());
			}

			for (String theId : ids) {
				ResultHolder listItemResult = SignatureEncoder.resultFor(theId);
				// Code 1 is used for list items, while the pending record and the edited item both
				// use code 2.
				TagSearchHelper.runInWriteTransaction(true, new ListItemPackageSizeTask(theId, size, listItemResult, 1));
			}

			String itemId = this.requireListItem().getId();
			ResultHolder result = new ResultHolder();
			TagSearchHelper.runInWriteTransaction(true, new ListItemPackageSizeTask(itemId, size, result, 2));
		}
	}

	@Override
	public final void setFavorite(boolean enableOverride) {
		// Compares and writes the flag for the item package size overriding the ingredient package
		// size, on the edited item only, with ListItemOperation code 8.
		if (this.requireListItem().proto.getItemPackageSizeShouldOverrideIngredientPackageSize() != enableOverride) {
			String itemId = this.requireListItem().getId();
			ResultHolder result = new ResultHolder();
			TagSearchHelper.runInWriteTransaction(true, new ListItemOperation(itemId, enableOverride, result, 8));
		}
	}

	@Override
	public final void setStores(List stores) {
		final ArrayList<BaseItem> listItems = getListItems();
		// Ids and the pending record are gathered once, before the loop, so every price goes to
		// the same targets.
		ArrayList<String> ids = new ArrayList<>(CollectionUtils2.sizeOrDefault(listItems, 10));
		for (BaseItem item : listItems) {
			ids.add(item.getId());
		}
		final StarterListItemRecord pendingItem = this.getPendingItem();

		// An empty list issues no writes. Each price is written to every list item with code 0,
		// and to the pending record and the edited id with code 1.
		for (Model.PBItemPrice price : (List<Model.PBItemPrice>) stores) {
			for (String itemId : ids) {
				TagSearchHelper.runInWriteTransaction(true, new ListItemPriceUpdate(itemId, price, 0));
			}

			if (pendingItem != null) {
				String pendingId = pendingItem.getId();
				TagSearchHelper.runInWriteTransaction(true, new ListItemPriceUpdate(pendingId, price, 1));
			}

			String editedItemId = this.getEditedItemId();
			TagSearchHelper.runInWriteTransaction(true, new ListItemPriceUpdate(editedItemId, price, 1));
		}
	}

	@Override
	public final void setQuantity(Model.PBItemQuantity quantity) {
		// Only the edited item's quantity changes, with ListItemUpdate code 2, and only when it
		// differs.
		if (!ListDisplayHelpers.isSameQuantity(quantity, this.requireListItem().getQuantity())) {
			String itemId = this.requireListItem().getId();
			ResultHolder result = new ResultHolder();
			TagSearchHelper.runInWriteTransaction(true, new ListItemUpdate(itemId, quantity, result, 2));
		}
	}

	@Override
	public final void setPriceOverride(boolean enableOverride) {
		// Toggles the flag for the item quantity overriding the ingredient quantity, only on a
		// change, with ListItemOperation code 6.
		if (this.requireListItem().proto.getItemQuantityShouldOverrideIngredientQuantity() != enableOverride) {
			String itemId = this.requireListItem().getId();
			ResultHolder result = new ResultHolder();
			TagSearchHelper.runInWriteTransaction(true, new ListItemOperation(itemId, enableOverride, result, 6));
		}
	}

	@Override
	public final void updatePackageSize(Model.PBItemPackageSize size) {
		// Compares against the price package size. Unlike setPackageSize, every matching list item
		// is written (code 0), including recipe-linked ones, and then the pending record and the
		// edited item (code 3).
		if (!(ListDisplayHelpers.isSamePackageSize(this.requireListItem().getPricePackageSize(), size))) {
			final ArrayList<BaseItem> listItems = this.getListItems();
			ArrayList<String> ids = new ArrayList<>(CollectionUtils2.sizeOrDefault(listItems, 10));
			for (BaseItem item : listItems) {
				ids.add(item.getId());
			}

			for (String id : ids) {
				ResultHolder listItemResult = SignatureEncoder.resultFor(id);
				TagSearchHelper.runInWriteTransaction(true, new ListItemPackageSizeTask(id, size, listItemResult, 0));
			}

			final StarterListItemRecord pendingItem = this.getPendingItem();
			if (pendingItem != null) {
				String itemId = pendingItem.getId();
				ResultHolder pendingResult = new ResultHolder();
				TagSearchHelper.runInWriteTransaction(true, new ListItemPackageSizeTask(itemId, size, pendingResult, 3));
			}

			String itemId3 = this.requireListItem().getId();
			ResultHolder result = new ResultHolder();
			TagSearchHelper.runInWriteTransaction(true, new ListItemPackageSizeTask(itemId3, size, result, 3));
		}
	}

	@Override
	public final void setAutoCheck(boolean enableOverride) {
		// Acts only when the flag for the price package size overriding the item package size
		// changes. List items use code 3, and the pending record and the edited item use code 5.
		if (this.requireListItem().proto.getPricePackageSizeShouldOverrideItemPackageSize() != enableOverride) {
			final ArrayList<BaseItem> listItems = getListItems();
			ArrayList<String> allIds = new ArrayList<>(CollectionUtils2.sizeOrDefault(listItems, 10));
			for (BaseItem item : listItems) {
				allIds.add(item.getId());
			}

			for (String listItemId : allIds) {
				ResultHolder listItemResult = SignatureEncoder.resultFor(listItemId);
				TagSearchHelper.runInWriteTransaction(true, new ListItemOperation(listItemId, enableOverride, listItemResult, 3));
			}

			final StarterListItemRecord pendingItem = this.getPendingItem();
			if (pendingItem != null) {
				String theId = pendingItem.getId();
				ResultHolder pendingResult = new ResultHolder();
				TagSearchHelper.runInWriteTransaction(true, new ListItemOperation(theId, enableOverride, pendingResult, 5));
			}

			String itemId = this.requireListItem().getId();
			ResultHolder result = new ResultHolder();
			TagSearchHelper.runInWriteTransaction(true, new ListItemOperation(itemId, enableOverride, result, 5));
		}
	}

	@Override
	public final void updateQuantity(Model.PBItemQuantity quantity) {
		// Compares the price quantity and writes only the edited item, with ListItemUpdate code 3.
		if (!ListDisplayHelpers.isSameQuantity(this.requireListItem().getPriceQuantity(), quantity)) {
			String itemId = this.requireListItem().getId();
			ResultHolder result = new ResultHolder();
			TagSearchHelper.runInWriteTransaction(true, new ListItemUpdate(itemId, quantity, result, 3));
		}
	}

	@Override
	public final void setEditable(boolean enableOverride) {
		// Toggles the flag for the price quantity overriding the item quantity, with code 7, only
		// when it differs.
		if (this.requireListItem().proto.getPriceQuantityShouldOverrideItemQuantity() != enableOverride) {
			String itemId = this.requireListItem().getId();
			ResultHolder result = new ResultHolder();
			TagSearchHelper.runInWriteTransaction(true, new ListItemOperation(itemId, enableOverride, result, 7));
		}
	}

	@Override
	public final void setName(String details) {
		// Update details in all associated list items
		final ArrayList<BaseItem> listItems = getListItems();
		ArrayList<String> allIds = new ArrayList<>(CollectionUtils2.sizeOrDefault(listItems, 10));
		for (BaseItem item : listItems) {
			allIds.add(item.getId());
		}

		// List items and the pending record are written on every call, even when the value is
		// unchanged; only the edited item's write is guarded by the comparison below.
		for (String listItemId : allIds) {
			ResultHolder listItemResult = SignatureEncoder.resultFor(listItemId);
			TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(listItemId, details, listItemResult, 4));
		}

		// Update details in associated favorite item
		final StarterListItemRecord pendingItem = getPendingItem();
		if (pendingItem != null) {
			String theId = pendingItem.getId();
			ResultHolder pendingResult = new ResultHolder();
			TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(theId, details, pendingResult, 9));
		}

		// The edited item is written with code 9 through getEditedItemId and a holder from
		// SignatureEncoder.resultFor.
		if (!ObjectChecks.areEqual(this.requireListItem().getDetails(), details)) {
			String itemId = this.getEditedItemId();
			ResultHolder result = SignatureEncoder.resultFor(itemId);
			TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(itemId, details, result, 9));
		}
	}

	@Override
	public final void setNote(String note) {
		// Update note in all associated list items
		final ArrayList<BaseItem> listItems = getListItems();
		ArrayList<String> allIds = new ArrayList<>(CollectionUtils2.sizeOrDefault(listItems, 10));
		for (BaseItem item : listItems) {
			allIds.add(item.getId());
		}

		for (String listItemId : allIds) {
			ResultHolder listItemResult = SignatureEncoder.resultFor(listItemId);
			// List items receive code 0, and the pending record and the edited item receive code
			// 12.
			TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(listItemId, note, listItemResult, 0));
		}

		// Update note in associated favorite item
		final StarterListItemRecord pendingItem = getPendingItem();
		if (pendingItem != null) {
			String theId = pendingItem.getId();
			ResultHolder pendingResult = new ResultHolder();
			TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(theId, note, pendingResult, 12));
		}

		// Only the edited item's write depends on the note actually differing.
		if (!this.requireListItem().getNote().equals(note)) {
			String itemId = this.getEditedItemId();
			ResultHolder result = SignatureEncoder.resultFor(itemId);
			TagSearchHelper.runInWriteTransaction(true, new ListItemUpdateTask(itemId, note, result, 12));
		}
	}

	@Override
	public final String getFavoritePhotoMessage() {
		// Picks the message by what a photo change would reach: both kinds of item get a combined
		// message, then list items alone, then the favorite alone. Neither gives null. Each text
		// is resolved through l0.
		boolean noListItems = getListItems().isEmpty();
		StarterListItemRecord favoriteItem = getPendingItem();
		if (!noListItems && favoriteItem != null) {
			return l0(R.string.confirm_remove_associated_list_item_and_favorite_item_photo_message);
		}
		if (!noListItems) {
			return l0(R.string.confirm_remove_associated_list_item_photo_message);
		}
		if (favoriteItem != null) {
			return l0(R.string.confirm_remove_associated_favorite_item_photo_message);
		}
		return null;
	}

	/**
	 * Returns the item that is matched to the ID of the edited item.
	 */
	@Override
	public final ListItem findListItem() {
		// The cache lookup is keyed only by the edited item id, without the 0x202 flag used by
		// getPendingItem.
		return (StarterListItemRecord) StarterListItemCache.instance.get(getEditedItemId());
	}

	@Override
	public final void clearRelatedItems() {
		// The edited item's id is split into a list of ids by DateHelper.parseIds; an empty result
		// issues no write.
		List<String> ids = DateHelper.parseIds(requireListItem().getId());
		String starterListId = requireListItem().getListId();

		if (ids.size() < 1)
			return;

		// A single OperationTask with code 6 covers all parsed ids in the item's starter list.
		TagSearchHelper.runInWriteTransaction(true, new OperationTask(ids, starterListId, 6));
	}

	public final ArrayList<BaseItem> getListItems() {
		// Matching uses flag 0x202 for favorite-items lists and 0 otherwise, and the search runs
		// anew on each call, so setters always see current matches.
		return IngredientItemFactory.INSTANCE.findItemsMatching(requireListItem(), getListId(), (isFavoriteItemsList()) ? 0x202 : 0);
	}

	// ======================================================
	// Event subscribers

	@Subscribe
	public final void onCategorizedListItemDidChangeEvent(final RecipeSourceSupport event) {
		// Every event of this type redraws the views, with no check of what changed.
		this.updateViews();
	}

	@Subscribe
	public final void onShoppingListDidChangeEvent(final ShoppingListDidChangeEvent listDidChange) {
		// The isAdded check keeps navigation from running on a detached fragment; navigation
		// happens only when the shopping list has disappeared.
		if (this.isAdded() && this.getShoppingList() == null) {
			FragmentUtils.navigateBack(this);
		}
	}

	@Override
	@Subscribe
	public void onStarterListItemsDidChangeEvent(final StarterListKey event) {
		// Once the fragment is marked removed, reloading is skipped. Otherwise refreshListItem
		// receives true, because removed is false on this path.
		boolean removed = this.isRemoved;
		if (removed) {
			return;
		}
		this.refreshListItem(!removed);
	}

	/**
	 * Returns the shopping list that owns the current list item.
	 */
	public final ShoppingListWrapper getShoppingList() {
		// Returns null when the list no longer exists; J0, isCustomItem and the change subscriber
		// treat that as the signal to stop.
		return (ShoppingListWrapper) ShoppingListTable.instance.get(getListId());
	}

	/**
	 * Returns a string for the list ID passed into the fragment.
	 */
	public final String getListId() {
		return ((String) (this.listId.getValue()));
	}

	public final boolean isFavoriteItemsList() {
		// The item's starter list is looked up by the item's own list id; a missing list gives
		// false.
		StarterList list = (StarterList) StarterListsTable.INSTANCE.get(requireListItem().getListId());
		if (list == null)
			return false;

		// The stored numeric type is compared with the enum's wire number, not with the enum
		// constant itself.
		return list.proto.getStarterListType() == Model.StarterList.Type.FavoriteItemsType.getNumber();
	}

	public final boolean isRecentItemsList() {
		StarterList list = (StarterList) StarterListsTable.INSTANCE.get(requireListItem().getListId());
		if (list == null)
			return false;

		// Same lookup and numeric comparison as isFavoriteItemsList, using the recent-items type
		// instead.
		return list.proto.getStarterListType() == Model.StarterList.Type.RecentItemsType.getNumber();
	}
}
