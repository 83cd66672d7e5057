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

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.ActivityResultLauncher;
import app.shopping.EntryMessages;
import java.util.Collections;
import app.core.TagSearchHelper;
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

    public final q2.t_2 recipeEventLauncher;
    public final q2.t_2 eventLauncher;

    public MealPlanEventsFragment() {
        this.recipeEventLauncher = Q0(
                new CalendarEventResultListener(this, 0),
                new f.a_2(2));

        this.eventLauncher = Q0(
                new CalendarEventResultListener(this, 1),
                new f.a_2(2));
    }

    @Override
    public final View getView() {
        return requireActivity().findViewById(android.R.id.content);
    }

    /**
     * Adds a copy of sourceEvent at the target that the descriptor names; a descriptor that
     * matches none of the four targets adds nothing.
     */
    public final void addEventForSourceEvent(CalendarEvent sourceEvent, final AddEntriesDescriptor addEntriesDescriptor) {
        final var date = addEntriesDescriptor.date;
        if (addEntriesDescriptor.isQueueType()) {
            // The queue is capped at 1000 events; once reached, the user sees a notice and nothing
            // is added.
            if (MealPlanEventTable.cache.getTypeOneEvents().size() >= 1000) {
                EntryMessages.showMealPlanQueueLimitAlert(this);
                return;
            }

            final var builder = CalendarEventFactory.INSTANCE.createEventWithType1(sourceEvent);
            var event = builder.buildEvent();
            // The operation mode depends on whether the built event already has a stored record:
            // "update-event" when it does, "new-event" when it does not.
            var updateMode = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE) == null ?
                    "new-event" : "update-event";

            EventIngredientTask op = new EventIngredientTask(event, updateMode, 1);

            TagSearchHelper.runInTransaction(true, op);

            EntryMessages.showAddedEntriesSnackbar$default(this, Collections.singletonList(event), 10);
        } else if (addEntriesDescriptor.isFavoriteType()) {
            // Leftovers are capped at 250 events.
            if (MealPlanEventTable.cache.getTypeThreeEvents().size() >= 250) {
                EntryMessages.showPinnedLimitAlert(this);
                return;
            }

            final var builder = CalendarEventFactory.INSTANCE.createEventWithType3(sourceEvent);
            var event = builder.buildEvent();
            var updateMode = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE) == null ?
                    "new-event" : "update-event";

            EventIngredientTask op = new EventIngredientTask(event, updateMode, 1);

            TagSearchHelper.runInTransaction(true, op);

            EntryMessages.showAddedEntriesSnackbar$default(this, Collections.singletonList(event), 10);
        } else if (addEntriesDescriptor.isMealPlanType()) {
            // A label event is moved to the date through a sync task rather than copied, and then
            // it is looked up again by its identifier so the notice shows the stored result.
            if (sourceEvent.isLabelEvent()) {
                var identifier = sourceEvent.getIdentifier();
                var calendarIdentifiers = Collections.singletonList(identifier);

                var task = new SyncOperationTask(date, calendarIdentifiers, new ArrayList<>(), 20);
                TagSearchHelper.runInTransaction(true, task);

                var cal = (CalendarEvent) MealPlanEventTable.INSTANCE.findById(sourceEvent.getIdentifier());

                // The notice is skipped when the lookup after the move finds nothing.
                if (cal != null) {
                    EntryMessages.showMovedEntriesSnackbar(this, Collections.singletonList(cal), date, 20);
                }
            } else {
                final var builder = CalendarEventFactory.INSTANCE.copyEvent(sourceEvent);
                builder.setDate(date);

                var event = builder.buildEvent();
                var updateMode = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE) == null ?
                        "new-event" : "update-event";

                EventIngredientTask op = new EventIngredientTask(event, updateMode, 1);

                TagSearchHelper.runInTransaction(true, op);

                EntryMessages.showAddedEntriesSnackbar$default(this, Collections.singletonList(event), 10);
            }
        } else if (addEntriesDescriptor.isTemplateType()) {
            var builder = RecurringEventEditorFactory.INSTANCE.editorFor(sourceEvent);

            var title = addEntriesDescriptor.templateId;
            builder.setTemplateId(title);

            var subtitle = addEntriesDescriptor.templateDayId;
            builder.setTemplateDayId(subtitle);

            var build = builder.buildEvent();

            TagSearchHelper.runInTransaction(true, new CreateItemTask(build, 0));

            EntryMessages.showAddedEntriesSnackbar$default(this, Collections.singletonList(build), 10);
        }

    }

    /**
     * Same routing as addEventForSourceEvent, but each copy is flagged as a leftover; the date
     * branch has no label-event case and no count limit.
     */
    public final void addEventForSourceEventAsLeftover(CalendarEvent sourceEvent, final AddEntriesDescriptor addEntriesDescriptor) {
        if (addEntriesDescriptor.isQueueType()) {
            if (MealPlanEventTable.cache.getTypeOneEvents().size() >= 1000) {
                EntryMessages.showMealPlanQueueLimitAlert(this);
                return;
            }

            final var builder = CalendarEventFactory.INSTANCE.createEventWithType1(sourceEvent);
            builder.builder.setIsLeftover(true);

            var event = builder.buildEvent();
            var updateMode = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE) == null ?
                    "new-event" : "update-event";

            EventIngredientTask op = new EventIngredientTask(event, updateMode, 1);

            TagSearchHelper.runInTransaction(true, op);

            EntryMessages.showLeftoverEntriesSnackbar(this, Collections.singletonList(event));
        } else if (addEntriesDescriptor.isFavoriteType()) {
            if (MealPlanEventTable.cache.getTypeThreeEvents().size() >= 250) {
                EntryMessages.showPinnedLimitAlert(this);
                return;
            }

            final var builder = CalendarEventFactory.INSTANCE.createEventWithType3(sourceEvent);
            builder.builder.setIsLeftover(true);

            var event = builder.buildEvent();
            var updateMode = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE) == null ?
                    "new-event" : "update-event";

            EventIngredientTask op = new EventIngredientTask(event, updateMode, 1);

            TagSearchHelper.runInTransaction(true, op);

            EntryMessages.showLeftoverEntriesSnackbar(this, Collections.singletonList(event));
        } else if (addEntriesDescriptor.isMealPlanType()) {
            final var builder = CalendarEventFactory.INSTANCE.copyEvent(sourceEvent);
            Date date = addEntriesDescriptor.date;

            builder.setDate(date);
            builder.builder.setIsLeftover(true);
            var event = builder.buildEvent();
            var updateMode = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE) == null ?
                    "new-event" : "update-event";

            EventIngredientTask op = new EventIngredientTask(event, updateMode, 1);

            TagSearchHelper.runInTransaction(true, op);

            EntryMessages.showLeftoverEntriesSnackbar(this, Collections.singletonList(event));
        } else if (addEntriesDescriptor.isTemplateType()) {
            var builder = RecurringEventEditorFactory.INSTANCE.editorFor(sourceEvent);

            var title = addEntriesDescriptor.templateId;
            builder.setTemplateId(title);

            var subtitle = addEntriesDescriptor.templateDayId;
            builder.setTemplateDayId(subtitle);

            builder.builder.setIsLeftover(true);
            var build = builder.buildEvent();

            TagSearchHelper.runInTransaction(true, new CreateItemTask(build, 0));

            EntryMessages.showLeftoverEntriesSnackbar(this, Collections.singletonList(build));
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
            CalendarEvent eventToEdit = (sourceEvent.isLabelEvent() && addEntriesDescriptor.isMealPlanType()) ?
                    sourceEvent :
                    CalendarEventFactory.INSTANCE.copyEvent(sourceEvent).buildEvent();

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
        var protoBuilder = eventBuilder.builder;
        protoBuilder.setRecipeId(recipeId);
        protoBuilder.setRecipeScaleFactor(recipe.getScaleFactor());

        var sourceEvent = eventBuilder.buildEvent();

        var existingEvent = addEntriesDescriptor.findEntryById(recipe.getId());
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

            extras.putByteArray("com.lorribex.anylist.serialized_event", sourceEvent.toBytes());
            extras.putParcelable("com.lorribex.anylist.add_entries_descriptor", addEntriesDescriptor);

            context = requireContext();
            var createIntent = BaseNavigationActivity.createIntent(
                    context, ClassMappings.kotlinClass(AddEntriesFragment2.class), extras);
            launchActivity(createIntent, this.recipeEventLauncher, null);
        } else {
            var extras = new Bundle();
            extras.putByteArray("com.lorribex.anylist.serialized_event", sourceEvent.toBytes());
            extras.putParcelable("com.lorribex.anylist.add_entries_descriptor", addEntriesDescriptor);

            context = requireContext();
            var createIntent = BaseNavigationActivity.createIntent(
                    context, ClassMappings.kotlinClass(MealPlanAddEntriesFragment.class), extras);
            launchActivity(createIntent, this.eventLauncher, null);
        }
    }

    public final void showEditingEntryDialog(CalendarEvent sourceEvent, AddEntriesDescriptor addEntriesDescriptor, CalendarEvent existingEvent) {
        var extras = new Bundle();
        extras.putByteArray("com.lorribex.anylist.source_event_key", sourceEvent.toBytes());
        extras.putParcelable("com.lorribex.anylist.add_entries_descriptor_key", addEntriesDescriptor);
        extras.putByteArray("com.lorribex.anylist.existing_event_key", existingEvent.toBytes());
        // The dialog option type is the only difference between this method and
        // showAddingEntryDialog.
        extras.putSerializable("com.lorribex.anylist.dialog_options_type_key", EntryMode.EditingEntry);

        var dialog = new EventDialogFragment();
        dialog.setArguments(extras);

        setDialogListeners(dialog);

        var tag = "DestinationContainsEventDialogFragment";
        showFragment(dialog, tag);
    }

    public final void showAddingEntryDialog(CalendarEvent sourceEvent, AddEntriesDescriptor addEntriesDescriptor, CalendarEvent existingEvent) {
        var extras = new Bundle();
        extras.putByteArray("com.lorribex.anylist.source_event_key", sourceEvent.toBytes());
        extras.putParcelable("com.lorribex.anylist.add_entries_descriptor_key", addEntriesDescriptor);
        extras.putByteArray("com.lorribex.anylist.existing_event_key", existingEvent.toBytes());
        extras.putSerializable("com.lorribex.anylist.dialog_options_type_key", EntryMode.AddingEntry);

        var dialog = new EventDialogFragment();
        dialog.setArguments(extras);

        setDialogListeners(dialog);

        var tag = "DestinationContainsEventDialogFragment";
        showFragment(dialog, tag);
    }

    /**
     * The listeners are plain fields, so they are lost when the dialog is recreated;
     * onViewStateRestored attaches them again.
     */
    public final void setDialogListeners(EventDialogFragment dialog) {
        dialog.moveToTopOfQueueListener = new CalendarAction(1, this, MealPlanEventsFragment.class, "moveToTopOfQueue",
                "moveToTopOfQueue(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 9);
        dialog.addDuplicateEntryListener = new ActionDispatcher(2, this, MealPlanEventsFragment.class, "addEventForSourceEvent",
                "addEventForSourceEvent(Lcom/lorribex/anylist/model/CalendarEvent;Lcom/lorribex/anylist/model/AddEntriesDescriptor;)V",
                0, 0, 11);
        dialog.removeExistingEntryListener = new CalendarAction(1, this, MealPlanEventsFragment.class, "removeEvent",
                "removeEvent(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 10);
        dialog.editNewEntryListener = new ActionDispatcher(2, this, MealPlanEventsFragment.class, "showDetailsForNewEvent",
                "showDetailsForNewEvent(Lcom/lorribex/anylist/model/CalendarEvent;Lcom/lorribex/anylist/model/AddEntriesDescriptor;)V",
                0, 0, 12);
        dialog.editExistingEntryListener = new CalendarAction(1, this, MealPlanEventsFragment.class, "showDetailsForExistingEvent",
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
        var dialog = fragment instanceof EventDialogFragment ? (EventDialogFragment) fragment : null;

        if (dialog != null) {
            setDialogListeners(dialog);
        }
    }

    /** addOrEditEvent and addEventFromRecipe under the names the add-entries search rows call. */
    public final void showEventDetails(CalendarEvent sourceEvent, AddEntriesDescriptor addEntriesDescriptor) {
        addOrEditEvent(sourceEvent, addEntriesDescriptor);
    }

    public final void showRecipeDetails(Recipe recipe, AddEntriesDescriptor addEntriesDescriptor) {
        addEventFromRecipe(recipe, addEntriesDescriptor);
    }

    /** addEventForSourceEvent under the names the add-entries pickers call. */
    public final void addEvent(CalendarEvent sourceEvent, AddEntriesDescriptor addEntriesDescriptor) {
        addEventForSourceEvent(sourceEvent, addEntriesDescriptor);
    }

    public final void addEntry(CalendarEvent sourceEvent, AddEntriesDescriptor addEntriesDescriptor) {
        addEventForSourceEvent(sourceEvent, addEntriesDescriptor);
    }

    /** An entry that already stands in the target: the user picks in the adding dialog whether to replace it. */
    public final void addEventReplacingExisting(CalendarEvent sourceEvent, AddEntriesDescriptor addEntriesDescriptor, CalendarEvent existingEvent) {
        showAddingEntryDialog(sourceEvent, addEntriesDescriptor, existingEvent);
    }

    public final void addEntryReplacingExisting(CalendarEvent sourceEvent, AddEntriesDescriptor addEntriesDescriptor, CalendarEvent existingEvent) {
        showAddingEntryDialog(sourceEvent, addEntriesDescriptor, existingEvent);
    }
}
