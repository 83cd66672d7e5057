/*
 * Small helpers shared by the sync tasks: queueing a starter-list operation, finishing a
 * list-settings operation, looking up a stored calendar event, scheduling an event-ingredient
 * task, and stamping metadata and list id onto a list operation builder.
 */
package app.sync2;

import com.google.protobuf.GeneratedMessageLite;

import app.core.CalendarEvent;
import app.core.TagSearchHelper;
import app.core.MealPlanEventTable;
import app.mealplan.EventIngredientTask;
import app.sync.ShoppingListManager;
import app.sync.StarterListSyncer;

import pcov.proto.Model;

public abstract class ListOperations {
    public static final void enqueueStarterListOperation(StarterListSyncer syncManager, Model.PBStarterListOperation operation) {
        syncManager.getClass();
        syncManager.getOperationsQueue().addEntry(operation);
    }

    /**
     * Sets the settings on the caller's builder, so that builder is modified as well as built.
     */
    public static final GeneratedMessageLite buildSettingsOperation(Model.PBListSettingsOperation.Builder builder, Model.PBListSettings updatedSettings) {
        builder.setUpdatedSettings(updatedSettings);
        Object build = builder.build();
        return (GeneratedMessageLite) build;
    }

    /**
     * Converts the event to a descriptor and returns the table's event for it; the table argument
     * is only null-checked, since the lookup is static.
     */
    public static final CalendarEvent buildCalendarDescriptor(CalendarEvent calendarEvent, MealPlanEventTable mealPlanEventTable) {
        Model.PBCalendarEventDescriptor descriptor = calendarEvent.toDescriptor();
        mealPlanEventTable.getClass();
        return MealPlanEventTable.getEventForDescriptor(descriptor);
    }

    public static final void queueCalendarTask(CalendarEvent calendarEvent, String listId, boolean sync) {
        // Runs an EventIngredientTask in mode 1 for the event and list; sync is forwarded as the
        // transaction flag.
        TagSearchHelper.runInTransaction(sync, new EventIngredientTask(calendarEvent, listId, 1));
    }

    /**
     * Only metadata and list id are set; callers add the list or item payload before building.
     */
    public static final void setListOperationMetadata(ShoppingListManager manager, String operationName, Model.PBOperationMetadata.OperationClass operationClass, Model.PBListOperation.Builder builder, String listId) {
        manager.getClass();
        Model.PBOperationMetadata newOperationMetadata = manager.newOperationMetadata(operationName, operationClass);
        builder.setMetadata(newOperationMetadata);
        builder.setListId(listId);
    }
}
