/*
 * Supplies values or runs actions for an ItemDetailFragment, choosing by actionId in get(). Id 0
 * dismisses the owner. Ids 1 and 2 read the item id or the associated favorite-items list id from
 * owner.n0; if n0 or the string is missing, they log an error and return null. Id 3 returns the
 * owner's favoriteItemId value. Any other id marks the owner removed, clears its related items and
 * dismisses it. Both dismissing branches return UnitValue.INSTANCE.
 */
package app.ui.lists;

import app.inject.Supplier;
import app.recipe.ui.UnitValue;
import logging.Logger2;
import helpers.FragmentUtils;

public final class ClickActionHandler implements Supplier {
	public final int actionId;
	public final ItemDetailFragment owner;

	@Override
	public final Object get() {
		String itemId;
		ItemDetailFragment parentFragment;
		switch (actionId) {
			case 0:
				FragmentUtils.dismiss(owner);
				return UnitValue.INSTANCE;
			case 1:
				parentFragment = owner;
				if (parentFragment.n0 != null) {
					String string = parentFragment.n0.getString("com.lorribex.anylist.item_id");
					if (string != null) {
						itemId = string;
					} else {
						itemId = null;
						Logger2.error("ITEM_ID_KEY must not be null");
					}
				} else {
					Logger2.error("ITEM_ID_KEY must not be null");
					itemId = null;
				}

				return itemId;
			case 2:
				parentFragment = owner;
				if (parentFragment.n0 != null) {
					String string = parentFragment.n0.getString("com.lorribex.anylist.associated_favorite_items_list_id_key");
					if (string != null) {
						itemId = string;
					} else {
						itemId = null;
						Logger2.error("ASSOCIATED_FAVORITE_ITEMS_LIST_ID_KEY must not be null");
					}
				} else {
					Logger2.error("ASSOCIATED_FAVORITE_ITEMS_LIST_ID_KEY must not be null");
					itemId = null;
				}

				return itemId;
			case 3:
				itemId = (String) this.owner.favoriteItemId.getValue();
				return itemId;
			default:
				// Runs in this order: set the flag, clear related items, then dismiss; ids 0 to 3
				// never touch isRemoved.
				parentFragment = this.owner;
				parentFragment.isRemoved = true;
				parentFragment.clearRelatedItems();
				FragmentUtils.dismiss(parentFragment);
				return UnitValue.INSTANCE;
		}
	}

	public ClickActionHandler(ItemDetailFragment fragment, int id) {
		actionId = id;
		owner = fragment;
	}
}
