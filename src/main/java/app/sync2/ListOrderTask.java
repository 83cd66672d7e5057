/*
 * Runs one ordering or saving job over a list of items as a Supplier task, chosen by kind. The
 * items' element type depends on kind: category wrappers and calendar events are each saved in
 * their own transaction. Label ids are turned into label sort indexes and a set-sorted-label-ids
 * calendar operation. Recipe collection ids are stored in UserDefaults and sent as a recipe
 * operation.
 */
package app.sync2;

import com.google.protobuf.GeneratedMessageLite;

import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.Label;
import app.core.LabelStore;
import app.core.ListCategoryWrapper;
import app.core.MealPlanEventTable;
import app.core.TagSearchHelper;
import app.core.UserDefaults;

import app.inject.Supplier;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

import pcov.proto.Model;

public final class ListOrderTask implements Supplier {
    /**
     * 0 saves categories, 1 saves calendar events, 2 orders labels, and any other value orders
     * recipe collections.
     */
    public final int kind;

    /**
     * Holds ListCategoryWrapper, CalendarEvent or String ids, as kind requires.
     */
    public final ArrayList items;

    public ListOrderTask(ArrayList list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        ArrayList items = this.items;
        switch (this.kind) {
            case 0:
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    ListCategoryWrapper wrapper = (ListCategoryWrapper) iterator.next();
                    wrapper.getClass();
                    // Each category gets its own transaction rather than one for the whole list.
                    TagSearchHelper.runInTransaction(true, new CategoryCreateTask(wrapper, 1));
                }
                return unit;
            case 1:
                Iterator iterator2 = items.iterator();
                while (iterator2.hasNext()) {
                    CalendarEvent event = (CalendarEvent) iterator2.next();
                    event.getClass();
                    CalendarEvent existingEvent = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE);
                    // The event is sent as new-event when no stored copy is found and as
                    // update-event otherwise.
                    String operationType = existingEvent == null ? "new-event" : "update-event";
                    ListOperations.queueCalendarTask(event, operationType, true);
                }
                return unit;
            case 2:
                int sortIndex = 0;
                Iterator iterator3 = items.iterator();
                while (iterator3.hasNext()) {
                    String labelId = (String) iterator3.next();
                    BaseTable store = LabelStore.INSTANCE;
                    Label label = (Label) store.getById(labelId);
                    // Ids with no stored label are skipped and do not take an index: for a,
                    // missing, b the labels get a=0 and b=1.
                    if (label == null) {
                        continue;
                    }
                    GeneratedMessageLite msg = label.proto;
                    GeneratedMessageLite.Builder msgBuilder;
                    if (msg == null) {
                        msgBuilder = Model.PBCalendarLabel.newBuilder();
                        msgBuilder.getClass();
                    } else {
                        msgBuilder = msg.toBuilder();
                        if (msgBuilder == null) {
                            msgBuilder = Model.PBCalendarLabel.newBuilder();
                            msgBuilder.getClass();
                        }
                    }

                    ((Model.PBCalendarLabel.Builder) msgBuilder).setSortIndex(sortIndex);

                    GeneratedMessageLite newMsg = ((Model.PBCalendarLabel.Builder) msgBuilder.clone()).build();
                    newMsg.getClass();
                    Model.PBCalendarLabel labelMsg = (Model.PBCalendarLabel) newMsg;
                    Label newLabel = new Label(labelMsg);
                    store.saveObject(newLabel);
                    sortIndex++;
                }
                Model.PBCalendarOperation.Builder opBuilder = CalendarEventOrdering.newCalendarOperation("set-sorted-label-ids");
                // The operation lists every id in the given order, including ids that matched no
                // stored label.
                opBuilder.addAllSortedLabelIds(items);
                GeneratedMessageLite labelOp = opBuilder.build();
                labelOp.getClass();
                Model.PBCalendarOperation calendarOpProto = (Model.PBCalendarOperation) labelOp;
                CalendarEventOrdering.enqueueCalendarOperation(calendarOpProto);
                return unit;
            default:
                // The order is stored locally under this key before the recipe operation is built
                // and submitted.
                UserDefaults.INSTANCE.putStringList("ALRecipeDataOrderedRecipesCollectionIDsKey", items);
                Model.PBRecipeOperation.Builder opBuilder2 = RecipeOperations.newRecipeOperation("set-ordered-recipe-collection-ids");
                opBuilder2.addAllRecipeCollectionIds(items);
                GeneratedMessageLite recipeOp = opBuilder2.build();
                recipeOp.getClass();
                Model.PBRecipeOperation recipeOpProto = (Model.PBRecipeOperation) recipeOp;
                RecipeOperations.submitRecipeOperation(recipeOpProto);
                return unit;
        }
    }
}
