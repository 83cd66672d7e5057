/*
 * Serves a NewItemFragment: actionId 0 dismisses it and returns UnitValue.INSTANCE, and every
 * other id returns the associated favorite-items list id from owner.n0.
 */
package app.ui.lists;

import app.inject.Supplier;
import app.recipe.ui.UnitValue;
import helpers.FragmentUtils;

public final class FavoriteListIdProvider implements Supplier {
	public final int actionId;
	public final NewItemFragment owner;

	@Override
	public final Object get() {
		String id;
		switch (actionId) {
			case 0:
				FragmentUtils.dismiss(owner);
				return UnitValue.INSTANCE;
			default:
				// Unlike ClickActionHandler, a null n0 yields null here with nothing logged.
				if (owner.n0 != null) {
					id = owner.n0.getString("com.lorribex.anylist.associated_favorite_items_list_id_key");
				} else {
					id = null;
				}

				return id;
		}
	}

	public FavoriteListIdProvider(NewItemFragment fragment, int actionId) {
		this.actionId = actionId;
		owner = fragment;
	}
}
