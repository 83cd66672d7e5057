package app.mealplan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.CalendarEventFactory;
import app.core.AddEntriesDescriptor;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.RecurringEventEditorFactory;
import app.core.UserDefaults;
import app.grocery.ui.GroceryHelpers;
import app.sync2.CreateItemTask;
import app.sync2.ListOperations;
import app.ui.ActionDispatcher;
import app.ui.BaseFragment;
import app.ui.ViewHost;
import app.ui.lists.CalendarAction;
import app.ui.lists.SyncOperationTask;

import com.lorribex.anylist.ui.BaseNavigationActivity;

import app.shopping.EntryMessages;
import math.ListHelpers;
import runtime.ClassMappings;
import app.util2.UuidStrings;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import pcov.proto.Model;

/**
 * Adds meal plan events to the queue, to the leftovers, to a date or as a recurring event, and
 * routes the pick-a-destination dialogs.
 */
public final class MealPlanEventsFragment extends BaseFragment implements ViewHost {

    public final e.c_2 recipeEventLauncher;
    public final e.c_2 eventLauncher;

    public MealPlanEventsFragment() {
        this.recipeEventLauncher = (e.c_2) registerForActivityResult(
                new CalendarEventResultListener(this, 0),
                new f.a_2(2));

        this.eventLauncher = (e.c_2) registerForActivityResult(
                new CalendarEventResultListener(this, 1),
                new f.a_2(2));
    }

    @Override
    public final View getHostView() {
        return requireHostActivity().getRootView();
    }

    /**
     * Adds a copy of sourceEvent at the target that the descriptor names; a descriptor that
     * matches none of the four targets adds nothing.
     */
    public final void addEventForSourceEvent(CalendarEvent sourceEvent, final AddEntriesDescriptor addEntriesDescriptor) {
        final var date = addEntriesDescriptor.date;
        if (addEntriesDescriptor.isQueueTarget()) {
            // The queue is capped at 1000 events; once reached, the user sees a notice and nothing
            // is added.
            if (MealPlanEventTable.eventIndex.getQueueEvents().size() >= 1000) {
                EntryMessages.showMealPlanQueueLimitAlert(this);
                return;
            }

            final var builder = CalendarEventFactory.INSTANCE.builderForQueue(sourceEvent);
            var event = builder.build();
            // The operation mode depends on whether the built event already has a stored record:
            // "update-event" when it does, "new-event" when it does not.
            var updateMode = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE) == null ?
                    "new-event" : "update-event";

            EventIngredientTask op = new EventIngredientTask(event, updateMode, 1);

            BaseTable.runInTransaction(true, op);

            EntryMessages.showAddedEntriesSnackbar$default(this, ListHelpers.listOf(event), 10);
        } else if (addEntriesDescriptor.isLeftoverTarget()) {
            // Leftovers are capped at 250 events.
            if (MealPlanEventTable.eventIndex.getLeftoverEvents().size() >= 250) {
                EntryMessages.showPinnedLimitAlert(this);
                return;
            }

            final var builder = CalendarEventFactory.INSTANCE.builderForLeftover(sourceEvent);
            var event = builder.build();
            var updateMode = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE) == null ?
                    "new-event" : "update-event";

            EventIngredientTask op = new EventIngredientTask(event, updateMode, 1);

            BaseTable.runInTransaction(true, op);

            EntryMessages.showAddedEntriesSnackbar$default(this, ListHelpers.listOf(event), 10);
        } else if (addEntriesDescriptor.isDateTarget()) {
            // A label event is moved to the date through a sync task rather than copied, and then
            // it is looked up again by its identifier so the notice shows the stored result.
            if (sourceEvent.isLabelEvent()) {
                var identifier = sourceEvent.getIdentifier();
                var calendarIdentifiers = ListHelpers.listOf(identifier);

                var task = new SyncOperationTask(date, calendarIdentifiers, new ArrayList<>(), 20);
                BaseTable.runInTransaction(true, task);

                var cal = (CalendarEvent) MealPlanEventTable.INSTANCE.findById(sourceEvent.getIdentifier());

                // The notice is skipped when the lookup after the move finds nothing.
                if (cal != null) {
                    EntryMessages.showMovedEntriesSnackbar(this, ListHelpers.listOf(cal), date, 20);
                }
            } else {
                final var builder = CalendarEventFactory.INSTANCE.builderForDate(sourceEvent);
                builder.setDate(date);

                var event = builder.build();
                var updateMode = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE) == null ?
                        "new-event" : "update-event";

                EventIngredientTask op = new EventIngredientTask(event, updateMode, 1);

                BaseTable.runInTransaction(true, op);

                EntryMessages.showAddedEntriesSnackbar$default(this, ListHelpers.listOf(event), 10);
            }
        } else if (addEntriesDescriptor.isRecurringTarget()) {
            var builder = RecurringEventEditorFactory.INSTANCE.editorFor(sourceEvent);

            var title = addEntriesDescriptor.title;
            builder.setTitle(title);

            var subtitle = addEntriesDescriptor.subtitle;
            builder.setSubtitle(subtitle);

            var build = builder.build();

            BaseTable.runInTransaction(true, new CreateItemTask(build, 0));

            EntryMessages.showAddedEntriesSnackbar$default(this, ListHelpers.listOf(build), 10);
        }

    }

    /**
     * Same routing as addEventForSourceEvent, but each copy is flagged as a leftover; the date
     * branch has no label-event case and no count limit.
     */
    public final void addEventForSourceEventAsLeftover(CalendarEvent sourceEvent, final AddEntriesDescriptor addEntriesDescriptor) {
        if (addEntriesDescriptor.isQueueTarget()) {
            if (MealPlanEventTable.eventIndex.getQueueEvents().size() >= 1000) {
                EntryMessages.showMealPlanQueueLimitAlert(this);
                return;
            }

            final var builder = CalendarEventFactory.INSTANCE.builderForQueue(sourceEvent);
            builder.protoBuilder.setIsLeftover(true);

            var event = builder.build();
            var updateMode = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE) == null ?
                    "new-event" : "update-event";

            EventIngredientTask op = new EventIngredientTask(event, updateMode, 1);

            BaseTable.runInTransaction(true, op);

            EntryMessages.showLeftoverEntriesSnackbar(this, ListHelpers.listOf(event));
        } else if (addEntriesDescriptor.isLeftoverTarget()) {
            if (MealPlanEventTable.eventIndex.getLeftoverEvents().size() >= 250) {
                EntryMessages.showPinnedLimitAlert(this);
                return;
            }

            final var builder = CalendarEventFactory.INSTANCE.builderForLeftover(sourceEvent);
            builder.protoBuilder.setIsLeftover(true);

            var event = builder.build();
            var updateMode = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE) == null ?
                    "new-event" : "update-event";

            EventIngredientTask op = new EventIngredientTask(event, updateMode, 1);

            BaseTable.runInTransaction(true, op);

            EntryMessages.showLeftoverEntriesSnackbar(this, ListHelpers.listOf(event));
        } else if (addEntriesDescriptor.isDateTarget()) {
            final var builder = CalendarEventFactory.INSTANCE.builderForDate(sourceEvent);
            Date date = addEntriesDescriptor.date;

            builder.setDate(date);
            builder.protoBuilder.setIsLeftover(true);
            var event = builder.build();
            var updateMode = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE) == null ?
                    "new-event" : "update-event";

            EventIngredientTask op = new EventIngredientTask(event, updateMode, 1);

            BaseTable.runInTransaction(true, op);

            EntryMessages.showLeftoverEntriesSnackbar(this, ListHelpers.listOf(event));
        } else if (addEntriesDescriptor.isRecurringTarget()) {
            var builder = RecurringEventEditorFactory.INSTANCE.editorFor(sourceEvent);

            var title = addEntriesDescriptor.title;
            builder.setTitle(title);

            var subtitle = addEntriesDescriptor.subtitle;
            builder.setSubtitle(subtitle);

            builder.protoBuilder.setIsLeftover(true);
            var build = builder.build();

            BaseTable.runInTransaction(true, new CreateItemTask(build, 0));

            EntryMessages.showLeftoverEntriesSnackbar(this, ListHelpers.listOf(build));
        }
    }

    /**
     * If the destination already holds a matching event, the user chooses what to do in a dialog;
     * otherwise the editor opens.
     */
    public final void addOrEditEvent(CalendarEvent sourceEvent, AddEntriesDescriptor addEntriesDescriptor) {
        var existingEvent = addEntriesDescriptor.findMatchingEntry(sourceEvent);
        if (existingEvent != null) {
            showEditingEntryDialog(sourceEvent, addEntriesDescriptor, existingEvent);
        } else {
            // A label event going to a date is edited as it stands; every other event is edited as
            // a date copy.
            CalendarEvent eventToEdit = (sourceEvent.isLabelEvent() && addEntriesDescriptor.isDateTarget()) ?
                    sourceEvent :
                    CalendarEventFactory.INSTANCE.builderForDate(sourceEvent).build();

            openEventEditor(eventToEdit, addEntriesDescriptor);
        }
    }

    /**
     * Wraps the recipe in a new event with a random identifier in the user's calendar, keeping the
     * recipe's scale factor.
     */
    public final void addEventFromRecipe(Recipe recipe, AddEntriesDescriptor addEntriesDescriptor) {
        // build a new event that refers to the recipe
        var builder = Model.PBCalendarEvent.newBuilder();
        var identifier = UuidStrings.toUnhyphenatedString(UUID.randomUUID());
        builder.setIdentifier(identifier);

        var calendarIdentifier = UserDefaults.getCalendarId();
        builder.setCalendarId(calendarIdentifier);

        var builtEvent = builder.build();

        var eventBuilder = new CalendarEventBuilder(builtEvent);
        var recipeId = recipe.getId();
        var protoBuilder = eventBuilder.protoBuilder;
        protoBuilder.setRecipeId(recipeId);
        protoBuilder.setRecipeScaleFactor(recipe.getScaleFactor());

        var sourceEvent = eventBuilder.build();

        var existingEvent = addEntriesDescriptor.findExistingEventForRecipe(recipe.getId());
        if (existingEvent != null) {
            showEditingEntryDialog(sourceEvent, addEntriesDescriptor, existingEvent);
        } else {
            openEventEditor(sourceEvent, addEntriesDescriptor);
        }
    }

    public final void openEventEditor(CalendarEvent sourceEvent, AddEntriesDescriptor addEntriesDescriptor) {
        Context context;

        // Events with a recipe open the recipe-specific editor, and the recipe id travels in the
        // extras; both editors report back through their own launcher.
        if (sourceEvent.hasRecipe()) {
            var extras = GroceryHelpers.bundleOf("com.lorribex.anylist.recipe_id",
                    sourceEvent.getRecipeId());

            extras.putByteArray("com.lorribex.anylist.serialized_event", sourceEvent.toByteArray());
            extras.putParcelable("com.lorribex.anylist.add_entries_descriptor", addEntriesDescriptor);

            context = requireContext();
            var createIntent = BaseNavigationActivity.createIntent(
                    context, ClassMappings.kotlinClass(RecipeAddEntriesFragment.class), extras);
            launchActivity(createIntent, this.recipeEventLauncher, null);
        } else {
            var extras = new Bundle();
            extras.putByteArray("com.lorribex.anylist.serialized_event", sourceEvent.toByteArray());
            extras.putParcelable("com.lorribex.anylist.add_entries_descriptor", addEntriesDescriptor);

            context = requireContext();
            var createIntent = BaseNavigationActivity.createIntent(
                    context, ClassMappings.kotlinClass(MealPlanAddEntriesFragment.class), extras);
            launchActivity(createIntent, this.eventLauncher, null);
        }
    }

    public final void showEditingEntryDialog(CalendarEvent sourceEvent, AddEntriesDescriptor addEntriesDescriptor, CalendarEvent existingEvent) {
        var extras = new Bundle();
        extras.putByteArray("com.lorribex.anylist.source_event_key", sourceEvent.toByteArray());
        extras.putParcelable("com.lorribex.anylist.add_entries_descriptor_key", addEntriesDescriptor);
        extras.putByteArray("com.lorribex.anylist.existing_event_key", existingEvent.toByteArray());
        // The dialog option type is the only difference between this method and
        // showAddingEntryDialog.
        extras.putSerializable("com.lorribex.anylist.dialog_options_type_key", EntryMode.EditingEntry);

        var dialog = new DestinationContainsEventDialogFragment();
        dialog.setArguments(extras);

        setDialogListeners(dialog);

        var tag = "DestinationContainsEventDialogFragment";
        showFragment(dialog, tag);
    }

    public final void showAddingEntryDialog(CalendarEvent sourceEvent, AddEntriesDescriptor addEntriesDescriptor, CalendarEvent existingEvent) {
        var extras = new Bundle();
        extras.putByteArray("com.lorribex.anylist.source_event_key", sourceEvent.toByteArray());
        extras.putParcelable("com.lorribex.anylist.add_entries_descriptor_key", addEntriesDescriptor);
        extras.putByteArray("com.lorribex.anylist.existing_event_key", existingEvent.toByteArray());
        extras.putSerializable("com.lorribex.anylist.dialog_options_type_key", EntryMode.AddingEntry);

        var dialog = new DestinationContainsEventDialogFragment();
        dialog.setArguments(extras);

        setDialogListeners(dialog);

        var tag = "DestinationContainsEventDialogFragment";
        showFragment(dialog, tag);
    }

    /**
     * The listeners are plain fields, so they are lost when the dialog is recreated;
     * onViewStateRestored attaches them again.
     */
    public final void setDialogListeners(DestinationContainsEventDialogFragment dialog) {
        dialog.moveToTopOfQueueListener = new CalendarAction(1, this, MealPlanEventsFragment.class, "moveToTopOfQueue",
                "moveToTopOfQueue(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 9);
        dialog.addEventListener = new ActionDispatcher(2, this, MealPlanEventsFragment.class, "addEventForSourceEvent",
                "addEventForSourceEvent(Lcom/lorribex/anylist/model/CalendarEvent;Lcom/lorribex/anylist/model/AddEntriesDescriptor;)V",
                0, 0, 11);
        dialog.removeEventListener = new CalendarAction(1, this, MealPlanEventsFragment.class, "removeEvent",
                "removeEvent(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 10);
        dialog.showDetailsForNewEventListener = new ActionDispatcher(2, this, MealPlanEventsFragment.class, "showDetailsForNewEvent",
                "showDetailsForNewEvent(Lcom/lorribex/anylist/model/CalendarEvent;Lcom/lorribex/anylist/model/AddEntriesDescriptor;)V",
                0, 0, 12);
        dialog.showDetailsForExistingEventListener = new CalendarAction(1, this, MealPlanEventsFragment.class, "showDetailsForExistingEvent",
                "showDetailsForExistingEvent(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 11);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This tag must match the one used by showFragment in the dialog methods, or a restored
        // dialog is never found.
        var tag = "DestinationContainsEventDialogFragment";

        var fragmentManager = requireFragmentManager();

        var fragment = fragmentManager.findFragmentByTag(tag);
        var dialog = fragment instanceof DestinationContainsEventDialogFragment ? (DestinationContainsEventDialogFragment) fragment : null;

        if (dialog != null) {
            setDialogListeners(dialog);
        }
    }
}
