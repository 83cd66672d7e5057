/*
 * A Function0 that runs one EventDialogFragment action chosen by actionId: 0 moves to the top of
 * the queue, 1 adds a duplicate, 2 removes the existing entry, 3 creates a new entry, 4 edits the
 * existing entry. Any other value only calls c1(false, false). Each numbered case calls c1(false,
 * false) on the owner first, then hands the matching owner listener its argument. That listener
 * must be set, or a Kotlin UninitializedPropertyAccessException is thrown.
 */
package app.mealplan;

import kotlin.jvm.internal.Intrinsics;
import app.core.CalendarEvent;
import app.ui.lists.CalendarAction;
import kotlin.Unit;
import app.ui.ActionDispatcher;
import kotlin.jvm.functions.Function0;

public final class RowActionListener implements Function0 {

	public final EventDialogFragment owner;

	public final int actionId;

	public RowActionListener(EventDialogFragment owner, int actionId) {
		this.actionId = actionId;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		EventDialogFragment eventDialogFragment;
		switch (actionId) {
			case 0:
				eventDialogFragment = owner;
				eventDialogFragment.c1(false, false);

				// Move-to-top, remove and edit-existing receive the existing event.
				CalendarAction moveToTopOfQueueListenerInstance = eventDialogFragment.moveToTopOfQueueListener;

				if (moveToTopOfQueueListenerInstance != null) {
					moveToTopOfQueueListenerInstance.invoke(eventDialogFragment.getExistingEvent());
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("onMoveToTopOfQueueListener");
					throw null;
				}
				break;
			case 1:
				eventDialogFragment = owner;
				eventDialogFragment.c1(false, false);

				// Add-duplicate and create-new receive the source event together with the
				// add-entries descriptor.
				ActionDispatcher addDuplicateListenerInstance = eventDialogFragment.addDuplicateEntryListener;

				if (addDuplicateListenerInstance != null) {
					CalendarEvent sourceEvent = eventDialogFragment.getSourceEvent();
					addDuplicateListenerInstance.invoke(sourceEvent, eventDialogFragment.getAddEntriesDescriptor());
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("onAddDuplicateEntryListener");
					throw null;
				}
				break;
			case 2:
				eventDialogFragment = owner;
				eventDialogFragment.c1(false, false);

				CalendarAction removeExistingEntryListenerInstance = eventDialogFragment.removeExistingEntryListener;

				if (removeExistingEntryListenerInstance != null) {
					removeExistingEntryListenerInstance.invoke(eventDialogFragment.getExistingEvent());
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("onRemoveExistingEntryListener");
					throw null;
				}
				break;
			case 3:
				eventDialogFragment = owner;
				eventDialogFragment.c1(false, false);

				ActionDispatcher onNewEntryListenerInstance = eventDialogFragment.editNewEntryListener;

				if (onNewEntryListenerInstance != null) {
					CalendarEvent sourceEvent = eventDialogFragment.getSourceEvent();
					onNewEntryListenerInstance.invoke(sourceEvent, eventDialogFragment.getAddEntriesDescriptor());
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("onEditNewEntryListener");
					throw null;
				}
				break;
			case 4:
				eventDialogFragment = owner;
				eventDialogFragment.c1(false, false);

				CalendarAction onEditExistingEntryListenerInstance = eventDialogFragment.editExistingEntryListener;

				if (onEditExistingEntryListenerInstance != null) {
					onEditExistingEntryListenerInstance.invoke(eventDialogFragment.getExistingEvent());
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("onEditExistingEntryListener");
					throw null;
				}
				break;
			default:
				owner.c1(false, false);
				break;
		}
		return Unit.INSTANCE;
	}
}
