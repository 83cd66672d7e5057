/*
 * A Function2 that receives an event list item and a view and casts them to those types. It builds
 * a p_2 from the host fragment and the view, loads the event-list-item actions menu into it, marks
 * the remove action destructive through MenuItemHelper, and attaches a DispatchAdapter holding the
 * host and the item. It returns Unit.
 */
package app.mealplan;

import android.view.MenuItem;
import android.view.View;

import com.lorribex.anylist.R;

import app.anylist.dispatch.DispatchAdapter;
import helpers.MenuItemHelper;
import kotlin.Unit;
import pcov.proto.Model;
import fb.p_2;
import kotlin.jvm.functions.Function2;

public final class EventActionsMenu extends af.j_2 implements Function2 {

	public EventActionsMenu(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
		super(arity, receiver, owner, name, signature, flags, kind);
	}

	@Override
	public final Object invoke(Object item, Object anchorView) {
		int id;
		MenuItem deleteItem;
		p_2 popup;

		Model.PBCalendarEventListItem eventListItem = (Model.PBCalendarEventListItem) item;
		View nativeButton = (View) anchorView;

		q2.a0_2 host = (MealPlanNoteDetailFragment) X;

		popup = new p_2(
				host.U0(),
				nativeButton);
		id = R.menu.event_list_item_actions;

		// The menu must be loaded before findItem, because the remove action is looked up in it.
		popup.R(id);

		deleteItem = ((l.l_2) popup.X)
				.findItem(R.id.remove_event_list_item_action);
		MenuItemHelper.setDestructive(deleteItem, true);

		popup.Z = new DispatchAdapter(4, host, eventListItem);
		popup.g0();
		return Unit.INSTANCE;
	}
}
