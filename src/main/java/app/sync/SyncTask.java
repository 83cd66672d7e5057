/*
 * Runs one of four storage jobs as a Supplier. The mode passed to the constructor chooses how the
 * untyped target, payload, extra and flag fields are read. Mode 0 writes fetched list settings and
 * their timestamp, mode 1 applies a meal-plan calendar response, mode 2 removes one ingredient
 * from a list item and queues the matching list operation, and every other mode adds a shared user
 * to a shopping list draft and saves it. Each job returns Unit.INSTANCE, except that mode 2
 * returns null when no UserDataManager is loaded.
 */
package app.sync;

import com.google.protobuf.GeneratedMessageLite;

import math.DateHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pcov.proto.Model;

import runtime.ResultHolder;
import app.grocery.ui.GroceryHelpers;
import kotlin.Unit;
import collections.CollectionUtils2;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventRecord;
import app.core.CalendarEventStore;
import app.core.IngredientItemFactory;
import app.core.Label;
import app.core.LabelStore;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.ListSettingsModel;
import app.core.LogicalTimestampItem;
import app.core.LogicalTimestampStore;
import app.core.MealPlanEventTable;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplateGroupEntry;
import app.core.MealPlanTemplateGroups;
import app.core.MealPlanTemplatesSyncable;
import app.core.PreferenceStore;
import app.core.ShoppingListBuilderWrapper;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.TagSearchHelper;
import app.core.TimestampRow;
import app.core.TimestampRepository;
import app.core.UserDefaults;
import logging.Logger2;
import app.sync2.ListItemsTask;
import app.sync2.ListOperations;
import app.inject.Supplier;

public final class SyncTask implements Supplier {
    /**
     * Selects the job in get(). Each mode casts the other fields to different types, so a mode
     * that does not match its arguments fails with ClassCastException.
     */
    public final int mode;

    public final Object target;
    public final Object payload;
    public final boolean flag;
    public final Object extra;

    /**
     * The two constructors differ only in where the boolean goes, so callers can pass arguments in
     * either order; both store the same fields.
     */
    public SyncTask(boolean flag, Object target, Object payload, Object extra, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    public SyncTask(Object target, Object payload, boolean flag, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0: {
                // Mode 0: target is the ListSettingsSyncer, payload the list of PBListSettings,
                // extra the PBTimestamp to record, and flag asks for replacement.
                ListSettingsSyncer syncer = (ListSettingsSyncer) target;
                List settings = (List) payload;
                Model.PBTimestamp timestamp = (Model.PBTimestamp) extra;
                // When the flag is set, every stored settings row is removed first, so the fetched
                // list replaces the store instead of merging into it.
                if (flag) {
                    syncer.getStore().removeAll();
                }
                for (Model.PBListSettings setting : (List<Model.PBListSettings>) settings) {
                    ListSettingsModel record = syncer.parseSettings(setting);
                    syncer.getStore().saveObject(record);
                }
                // The timestamp row is written after all settings, under the syncer's own
                // timestamp identifier. StarterListSettingsSync's constructor looks up this row to
                // decide whether to start Loaded.
                Model.PBTimestamp.Builder builder = Model.PBTimestamp.newBuilder();
                String timestampIdentifier = syncer.getTimestampIdentifier();
                builder.setIdentifier(timestampIdentifier);
                builder.setTimestamp(timestamp.getTimestamp());
                BaseTable table = (BaseTable) TimestampRepository.INSTANCE;
                GeneratedMessageLite ts = ((Model.PBTimestamp.Builder) builder.clone()).build();
                Model.PBTimestamp newTimestamp = (Model.PBTimestamp) ts;
                TimestampRow tsData = new TimestampRow(newTimestamp);
                table.saveObject(tsData);

                return Unit.INSTANCE;
            }
            case 1: {
                // Mode 1: target is the calendar response, payload the MealPlanSync, extra the
                // calendar id, and flag asks for a full reload.
                Model.PBCalendarResponse calendar = (Model.PBCalendarResponse) target;
                MealPlanSync mealPlanV2Sync = (MealPlanSync) payload;
                String calendarId = (String) extra;
                // A full reload clears all five meal-plan tables, so only the records in this
                // response remain.
                if (flag) {
                    MealPlanEventTable.INSTANCE.removeAll();
                    LabelStore.INSTANCE.removeAll();
                    MealPlanTemplatesSyncable.INSTANCE.removeAll();
                    CalendarEventStore.INSTANCE.removeAll();
                    MealPlanTemplateGroups.INSTANCE.removeAll();
                }
                // Each record type is saved before its deleted-id list is applied, so an id that
                // appears in both lists ends up removed.
                for (Model.PBCalendarEvent eventProto : calendar.getEventsList()) {
                    CalendarEvent event =  new CalendarEvent(Objects.requireNonNull(eventProto));
                    MealPlanEventTable.INSTANCE.saveObject(event);
                }
                MealPlanEventTable.INSTANCE.removeByIds(calendar.getDeletedEventIdsList());
                for (Model.PBMealPlanTemplate templateProto : calendar.getTemplatesList()) {
                    MealPlanTemplate template =  new MealPlanTemplate(Objects.requireNonNull(templateProto));
                    MealPlanTemplatesSyncable.INSTANCE.saveObject(template);
                }
                MealPlanTemplatesSyncable.INSTANCE.removeByIds(calendar.getDeletedTemplateIdsList());
                for (Model.PBCalendarEvent eventProto : calendar.getTemplateEventsList()) {
                    CalendarEventRecord event = new CalendarEventRecord(Objects.requireNonNull(eventProto));
                    CalendarEventStore.INSTANCE.saveObject(event);
                }
                CalendarEventStore.INSTANCE.removeByIds(calendar.getDeletedTemplateEventIdsList());
                for (Model.PBMealPlanTemplateGroup groupProto : calendar.getTemplateGroupsList()) {
                    MealPlanTemplateGroupEntry group = new MealPlanTemplateGroupEntry(Objects.requireNonNull(groupProto));
                    MealPlanTemplateGroups.INSTANCE.saveObject(group);
                }
                MealPlanTemplateGroups.INSTANCE.removeByIds(calendar.getDeletedTemplateGroupIdsList());
                for (Model.PBCalendarLabel labelProto : calendar.getLabelsList()) {
                    Label label = new Label(Objects.requireNonNull(labelProto));
                    LabelStore.INSTANCE.saveObject(label);
                }
                LabelStore.INSTANCE.removeByIds(calendar.getDeletedLabelIdsList());
                // The sync's logical timestamp is stored only when one is set; a null value leaves
                // the stored one untouched.
                LogicalTimestampItem logicalTimestamp = mealPlanV2Sync.logicalTimestamp;
                if (logicalTimestamp != null) {
                    LogicalTimestampStore.INSTANCE.saveObject(logicalTimestamp);
                }
                PreferenceStore preferenceStore = UserDefaults.INSTANCE;
                if (!calendarId.equals(preferenceStore.getString( "ALMealPlanCalendarID"))) {
                    preferenceStore.putString(calendarId, "ALMealPlanCalendarID");
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Mode 2: target is the list item id, payload the ingredient to remove, extra the
                // list id, and flag asks for the list-items follow-up when the item is deleted.
                String clientId = (String) target;
                Model.PBItemIngredient ingredient = (Model.PBItemIngredient) payload;
                String listId = (String) extra;
                BaseTable t = (BaseTable) IngredientItemFactory.INSTANCE;
                ListItem rec = (ListItem) t.getById(clientId);
                // An unknown item id ends the job with Unit.INSTANCE and queues no operation.
                if (rec != null) {
                    Model.ListItem p = rec.item;
                    ListItemEditor e = new ListItemEditor(p);
                    int ingredientIndex = e.indexOfIngredient(ingredient);
                    // A missing ingredient leaves the builder unchanged, yet the item is still
                    // saved and the remove operation is still queued below.
                    if (ingredientIndex != -1) {
                        Model.ListItem.Builder b = e.builder;
                        b.removeIngredients(ingredientIndex);
                    }

                    // An item left with no ingredients is deleted rather than saved. For example,
                    // removing the only ingredient deletes the row, while removing one of two
                    // saves the edited copy.
                    if(e.getIngredients().isEmpty()) {
                        t.removeByIds(DateHelper.toIdList(rec.getIdentifier()));
                        if (flag) {
                            List items = DateHelper.toIdList(rec);
                            // ListItemsTask runs in a transaction only when the flag is set and
                            // the list built from the removed record is not empty.
                            if (!items.isEmpty()) {
                                TagSearchHelper.runInTransaction(true, new ListItemsTask(listId, items, false));
                            }
                        }
                    } else {
                        t.saveObject(e.copy());
                    }
                    // The operation is tagged remove-ingredient-id-from-list-item. It carries an
                    // item whose builder is given only the identifier, the list id and the removed
                    // ingredient.
                    Model.PBListOperation.Builder op = Model.PBListOperation.newBuilder();
                    UserDataManager curManager = UserDataManager.instance;
                    if (curManager != null) {
                        ListOperations.setListOperationMetadata(curManager.shoppingListManager, "remove-ingredient-id-from-list-item", (Model.PBOperationMetadata.OperationClass) null, op, listId);
                        op.setListItemId(clientId);
                        ListItemEditor ing = new ListItemEditor((Model.ListItem) null);
                        Model.ListItem.Builder itemBuilder = ing.builder;
                        itemBuilder.setIdentifier(clientId);
                        itemBuilder.setListId(listId);
                        ing.addOrReplaceIngredient(ingredient);
                        op.setListItem(ing.copy().item);
                        GeneratedMessageLite opMsg = op.build();
                        Model.PBListOperation p2 = (Model.PBListOperation)opMsg;
                        // UserDataManager.instance is read a second time before enqueueing. If it
                        // is null by then, the failure is logged and null is returned.
                        UserDataManager manager = UserDataManager.instance;
                        if (manager != null) {
                            GroceryHelpers.enqueueListOperation(manager.shoppingListManager, p2);
                            return Unit.INSTANCE;
                        }
                        Logger2.fail("called currentSyncManager when no SyncManager is loaded");
                    } else {
                        Logger2.fail("called currentSyncManager when no SyncManager is loaded");
                    }
                    return null;
                }

                return Unit.INSTANCE;
            }
            default: {
                // Default mode: target is the shopping list draft, payload holds the shared user
                // pair, extra the share response. When the flag is cleared, the response's updated
                // list timestamp is copied onto the draft.
                ShoppingListBuilderWrapper draft = (ShoppingListBuilderWrapper) target;
                ResultHolder sharedUser = (ResultHolder) payload;
                Model.PBShareListOperationResponse result = (Model.PBShareListOperationResponse) extra;
                Model.PBEmailUserIDPair userPair = (Model.PBEmailUserIDPair) sharedUser.value;

                Model.ShoppingList.Builder builder = draft.builder;
                // Skip users that are already shared by user id or by email
                String userId = userPair.getUserId();
                // An empty user id or email skips that check. For example, a pair with an email
                // but no id is matched only by email.
                if (userId.length() > 0) {
                    List<Model.PBEmailUserIDPair> sharedUsersList = builder.getSharedUsersList();
                    ArrayList<String> userIds = new ArrayList<>(CollectionUtils2.sizeOrDefault(sharedUsersList, 10));
                    for (Model.PBEmailUserIDPair pair : sharedUsersList) {
                        userIds.add(pair.getUserId());
                    }
                    if (userIds.contains(userPair.getUserId())) {
                        return Unit.INSTANCE;
                    }
                }

                String email = userPair.getEmail();
                if (email.length() > 0) {
                    List<Model.PBEmailUserIDPair> sharedUsersList = builder.getSharedUsersList();
                    ArrayList<String> emails = new ArrayList<>(CollectionUtils2.sizeOrDefault(sharedUsersList, 10));
                    for (Model.PBEmailUserIDPair pair : sharedUsersList) {
                        emails.add(pair.getEmail());
                    }
                    if (emails.contains(userPair.getEmail())) {
                        return Unit.INSTANCE;
                    }
                }

                // Reached only when the user matches no existing entry by id or by email.
                builder.addSharedUsers(userPair);

                if (!flag) {
                    builder.setTimestamp(result.getUpdatedListTimestamp());
                }
                BaseTable table = (BaseTable) ShoppingListTable.instance;
                GeneratedMessageLite builderClone = ((Model.ShoppingList.Builder) builder.clone()).build();
                Model.ShoppingList shoppingList  = (Model.ShoppingList) builderClone;
                table.saveObject(new ShoppingListWrapper(shoppingList));

                return Unit.INSTANCE;
            }
        }
    }
}
