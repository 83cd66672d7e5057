/*
 * Builds the rows of a dialog for an event that already exists at the destination the
 * AddEntriesDescriptor names. It starts with an optional HTML message row naming the event and the
 * destination, followed by action rows that depend on mode. onRowClicked routes a tap by row
 * identifier to the matching RowActionListener. sourceEvent, mode and the descriptor must be set
 * before buildRows, and existingEvent too for queue destinations. Each listener must be set before
 * its row is tapped, or a Kotlin UninitializedPropertyAccessException is thrown.
 */
package app.mealplan;

import android.text.Spanned;

import com.lorribex.anylist.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import kotlin.jvm.internal.Intrinsics;
import app.search.ErrorReporter;
import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;
import app.core.MealPlanEventTable;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplatesSyncable;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.search.CalendarUtils;
import app.search.ResourceStrings;

/**
 * Displays the list of available actions for a tapped meal plan entry.
 */
public final class EventActionRows extends BaseRowAdapter {

	public CalendarEvent sourceEvent;

	public CalendarEvent existingEvent;

	public AddEntriesDescriptor addEntriesDescriptor;

	public EntryMode mode;

	public RowActionListener onEditExistingEntryListener;

	public RowActionListener onEditNewEntryListener;

	public RowActionListener onRemoveExistingEntryListener;

	public RowActionListener onAddDuplicateEntryListener;

	public RowActionListener onMoveToTopOfQueueListener;

	public RowActionListener onCancelListener;

	@Override
	public final List<ListItem> buildRows() {
		ArrayList<ListItem> result = new ArrayList<>();
		CalendarEvent sourceEvent = this.sourceEvent;

		if (sourceEvent == null) {
			Intrinsics.throwUninitializedPropertyAccessException("sourceEvent");
			throw null;
		}
		String title1 = sourceEvent.getDisplayTitle();

		Spanned message;
		// The message is picked by destination type in the order meal plan, queue, pinned,
		// template; the meal-plan message formats the descriptor date as weekday, month and day.
		if (this.requireAddEntriesDescriptor().isMealPlanType()) {
			Object[] objects = new Object[2];
			objects[0] = title1;
			DateFormat df = CalendarUtils.createDateFormat("EEE, MMM d");

			Date date = this.requireAddEntriesDescriptor().date;

			objects[1] = df.format(date);
			message = ResourceStrings.getFormattedHtml(objects, R.string.event_already_assigned_to_date);
		} else if (this.requireAddEntriesDescriptor().isQueueType()) {
			message = ResourceStrings.getFormattedHtml(new Object[]{title1}, R.string.event_already_in_queue);
		} else if (this.requireAddEntriesDescriptor().isFavoriteType()) {
			message = ResourceStrings.getFormattedHtml(new Object[]{title1}, R.string.event_already_in_pinned_entries);
		} else if (this.requireAddEntriesDescriptor().isTemplateType()) {
			// Template days are shown 1-based: a templateDayId at index 2 of the template's day
			// ids yields day 3. A null template id, an unknown template or a day not in the list
			// gives no message row.
			String id = this.requireAddEntriesDescriptor().templateId;
			if (id != null) {
				MealPlanTemplate template = (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE.findById(id);
				if (template != null) {
					String day = this.requireAddEntriesDescriptor().templateDayId;
					int dayIndex = template.getDayIds().indexOf(day);
					if (dayIndex != -1) {
						message = ResourceStrings.getFormattedHtml(new Object[]{title1, dayIndex + 1},
							R.string.event_already_assigned_to_template_day);
					} else {
						message = null;
					}
				} else {
					message = null;
				}
			} else {
				message = null;
			}
		} else {
			message = null;
		}

		if (message != null) {
			result.add(new TextRowItem2("TITLE_ROW", message, null, 0, 252));
		}

		// Ordinal 0 builds the duplicate and remove actions below, and ordinal 1 builds create,
		// edit existing and cancel. Any other ordinal calls ErrorReporter.unreachable and returns
		// null.
		int i = this.mode.ordinal();
		if (i != 0) {
			if (i == 1) {
				ArrayList<ListItem> entryRows = new ArrayList<>();
				// The fifth argument is true only on the first row, the role isFirst plays in the
				// other branch.
				entryRows.add(new TextRowItem("EDIT_NEW_ENTRY_ROW", ResourceStrings.getString(R.string.create_entry), null, null, true, false, 380));
				entryRows.add(new TextRowItem("EDIT_EXISTING_ENTRY_ROW", ResourceStrings.getString(R.string.edit_existing_entry), null, null, false, false, 508));
				entryRows.add(new TextRowItem("CANCEL_ROW", ResourceStrings.getString(R.string.cancel), null, null, false, false, 492));
				result.addAll(entryRows);
				return result;
			}
			ErrorReporter.unreachable();
			return null;
		}

		ArrayList<ListItem> actionRows = new ArrayList<>();
		// Tracks whether the next action row is the first one shown
		boolean isFirst;
		// For queues the move-to-top row appears unless the existing event's identifier equals
		// that of the event taken from the sorted dated events; a null lookup result still shows
		// it when the existing identifier is non-null.
		if (this.requireAddEntriesDescriptor().isQueueType()) {
			CalendarEvent firstInQueue = (CalendarEvent) ne.i.u(MealPlanEventTable.getSortedDatedEvents());
			String firstId = firstInQueue != null ? firstInQueue.getIdentifier() : null;
			CalendarEvent existingEvent = this.existingEvent;
			if (existingEvent == null) {
				Intrinsics.throwUninitializedPropertyAccessException("existingEvent");
				throw null;
			}
			if (!Intrinsics.areEqual(firstId, existingEvent.getIdentifier())) {
				String title = ResourceStrings.getString(R.string.move_to_top_of_queue);
				actionRows.add(new TextRowItem("MOVE_TO_TOP_OF_QUEUE_ROW", title, null, null, true, true, 124));
				isFirst = false;
			} else {
				isFirst = true;
			}
		} else {
			isFirst = true;
		}

		// Pinned destinations get no duplicate row. The remove row is then first unless a
		// move-to-top row came before it.
		if (!this.requireAddEntriesDescriptor().isFavoriteType()) {
			String title = ResourceStrings.getString(R.string.add_duplicate_entry);
			actionRows.add(new TextRowItem("ADD_DUPLICATE_ENTRY_ROW", title, null, null, isFirst, true, 124));
			isFirst = false;
		}

		String removeTitle;
		// The remove label names the destination: the queue, pinned entries, or the existing entry
		// for any other type.
		if (this.requireAddEntriesDescriptor().isQueueType()) {
			removeTitle = ResourceStrings.getString(R.string.remove_from_queue);
		} else if (this.requireAddEntriesDescriptor().isFavoriteType()) {
			removeTitle = ResourceStrings.getString(R.string.remove_from_pinned_entries);
		} else {
			removeTitle = ResourceStrings.getString(R.string.remove_existing_entry);
		}
		actionRows.add(new TextRowItem("REMOVE_ENTRY_ROW", removeTitle, null, null, isFirst, false, 372));

		String cancelTitle = ResourceStrings.getString(R.string.cancel);
		// Cancel ends the list in both modes.
		actionRows.add(new TextRowItem("CANCEL_ROW", cancelTitle, null, null, false, false, 492));
		result.addAll(actionRows);
		return result;
	}

	@Override
	public final void onRowClicked(BaseRowViewHolder holder) {

		String title = holder.getItemData().getIdentifier();
		// The identifiers match those set in buildRows; TITLE_ROW and any unknown identifier reach
		// default and do nothing.
		switch (title) {
			case "CANCEL_ROW":
				RowActionListener cancelListenerInstance = this.onCancelListener;

				if (cancelListenerInstance != null) {
					cancelListenerInstance.invoke();
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("onCancelListener");
					throw null;
				}
				break;

			case "EDIT_NEW_ENTRY_ROW":
				RowActionListener editNewEntryInstance = this.onEditNewEntryListener;

				if (editNewEntryInstance != null) {
					editNewEntryInstance.invoke();
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("onEditNewEntryListener");
					throw null;
				}
				break;

			case "EDIT_EXISTING_ENTRY_ROW":
				RowActionListener editExistingEntryInstance = this.onEditExistingEntryListener;

				if (editExistingEntryInstance != null) {
					editExistingEntryInstance.invoke();
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("onEditExistingEntryListener");
					throw null;
				}
				break;

			case "REMOVE_ENTRY_ROW":
				RowActionListener removeEntryInstance = this.onRemoveExistingEntryListener;

				if (removeEntryInstance != null) {
					removeEntryInstance.invoke();
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("onRemoveExistingEntryListener");
					throw null;
				}
				break;

			case "ADD_DUPLICATE_ENTRY_ROW":
				RowActionListener addDuplicateEntryInstance = this.onAddDuplicateEntryListener;

				if (addDuplicateEntryInstance != null) {
					addDuplicateEntryInstance.invoke();
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("onAddDuplicateEntryListener");
					throw null;
				}
				break;

			case "MOVE_TO_TOP_OF_QUEUE_ROW":
				RowActionListener moveToTopOfQueueInstance = this.onMoveToTopOfQueueListener;

				if (moveToTopOfQueueInstance != null) {
					moveToTopOfQueueInstance.invoke();
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("onMoveToTopOfQueueListener");
					throw null;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Every descriptor check in buildRows goes through here, so an unset descriptor fails with the
	 * same UninitializedPropertyAccessException.
	 */
	public final AddEntriesDescriptor requireAddEntriesDescriptor() {
		AddEntriesDescriptor descriptor = this.addEntriesDescriptor;
		if (descriptor == null) {
			Intrinsics.throwUninitializedPropertyAccessException("addEntriesDescriptor");
			throw null;
		}
		return descriptor;
	}
}
