/*
 * Runs one of several data-changing tasks for a single id, chosen by kind when call is invoked.
 * The tasks are deleting a meal-plan label and detaching it from events, deleting all calendar
 * entries for a recipe, removing or flagging list settings, removing a list settings row, running
 * an operation for a recipe collection, flushing a widget's stored crossed-off item ids, and
 * running a task for the template group that refers to an item. Several branches change local
 * tables and then enqueue a matching protobuf operation built through CalendarEventOrdering or
 * ListSettingsRepository; others wrap their work in Transactions.runInTransaction. Kind 0
 * re-enters the class as kind 7 inside a transaction, and any kind outside 0 to 7 falls to the
 * template-group search.
 */
package app.mealplan;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.widgets.SingleListWidget;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import pcov.proto.Model;

import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventRecord;
import app.core.CalendarEventStore;
import app.core.Transactions;
import app.core.Label;
import app.core.LabelStore;
import app.core.ListRepository;
import app.core.ListSettingsModel;
import app.core.ListSettingsModel;
import app.core.ListSettingsEditor;
import app.core.MealPlanEventTable;
import app.core.MealPlanTemplateGroups;
import app.core.MealPlanTemplateGroupEntry;
import app.core.PreferenceStore;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.TableMapper;
import app.core.UserDefaults;
import app.sync2.CalendarEventOrdering;
import app.sync2.ListOperations;
import app.sync2.ListSettingsRepository;
import app.sync2.ListSettingsStore;
import app.sync2.SyncOperationTask;
import app.search.ErrorReporter;
import collections.CollectionUtils2;
import sync.OperationTask;
import app.util2.UuidStrings;
import kotlin.Unit;
import app.inject.Supplier;

public final class IdTask implements Supplier {

    /**
     * Selects the branch of call; values 0 to 7 have their own cases and any other value searches
     * template groups.
     */
    public final int kind;

    /**
     * The single id every branch reads; what it identifies depends on kind.
     */
    public final String targetId;

    public IdTask(String targetId, int kind) {
        this.kind = kind;
        this.targetId = targetId;
    }

    @Override
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // Kind 0 hands off to kind 7 with the same id, so the label deletion runs inside
                // runInTransaction.
                Transactions.runInTransaction(true, new IdTask(targetId, 7));

                return unit;
            }
            case 1: {
                BaseTable collectionStore = RecipeCollectionStore.instance;

                // A missing collection is reported through ErrorReporter and the task ends without
                // starting a transaction.
                RecipeCollectionModel model = (RecipeCollectionModel) collectionStore.findById(this.targetId);
                if (model == null) {
                    ErrorReporter.report(new RuntimeException("No collection for id: ".concat(this.targetId)), null, null, 6);
                    return unit;
                }
                String typeSafeId = this.targetId;
                Transactions.runInTransaction(true, new OperationTask(14, typeSafeId, model));
                return unit;
            }
            case 2: {
                LinkedHashMap pendingCrossedOff = SingleListWidget.pendingCrossedOff;
                String settingsKey = "SingleListWidgetPendingCrossedOffItemIDs-".concat(this.targetId);

                PreferenceStore defaults = UserDefaults.preferences;
                // Pending ids are stored per target under a key made of a fixed prefix plus the
                // id, and are copied into a new list before being handed off.
                List storedIds = defaults.getList(settingsKey);

                ArrayList<String> list = new ArrayList<String>(storedIds);
                // Only a non-empty list starts a transaction; the stored value is then cleared by
                // setting null under the same key.
                if (!list.isEmpty()) {
                    Transactions.runInTransaction(true, new app.sync2.OperationTask(list, this.targetId, 2));
                    defaults.setList(settingsKey, null);
                }
                // The target's entry in the widget's in-memory map is removed whether or not
                // anything was stored.
                SingleListWidget.pendingCrossedOff.remove(this.targetId);

                return unit;
            }
            case 3: {
                ListRepository backend = ListSettingsStore.store;

                // Nothing happens when no settings exist for the id.
                ListSettingsModel listSettings = (ListSettingsModel) backend.findListSettings(this.targetId);
                if (listSettings != null) {
                    // The remove operation carries a snapshot of the settings, taken before the
                    // local row is deleted, because deleting first would leave nothing to copy
                    // into it.
                    Model.PBListSettingsOperation.Builder operationBuilder = ListSettingsRepository.newListSettingsOperation("remove-list-settings");
                    Model.PBListSettings.Builder settingsBuilder = ListSettingsRepository.newListSettingsBuilder(listSettings);
                    Model.PBListSettings settings = (Model.PBListSettings) settingsBuilder.build();

                    Model.PBListSettingsOperation operation = (Model.PBListSettingsOperation) ListOperations.buildSettingsOperation(operationBuilder, settings);

                    ListSettingsRepository.enqueueListSettingsOperation(operation);

                    backend.deleteById(listSettings.getId());
                }
                return unit;
            }
            case 4: {
                // Fetches or creates the settings for the id; the flag is set on the editor and
                // saved locally, then set again on a builder made from the saved settings so the
                // enqueued operation carries it too.
                ListSettingsEditor editor = (ListSettingsEditor) ListSettingsRepository.getOrCreateListSettings(ListSettingsStore.INSTANCE, this.targetId);

                if (editor != null) {
                    editor.settingsBuilder.setShouldShowSharedListCategoryOrderHintBanner(true);
                    ListSettingsModel settings = editor.toSettings();

                    ListSettingsStore.store.save(settings);

                    Model.PBListSettingsOperation.Builder operationBuilder = ListSettingsRepository.newListSettingsOperation("set-should-show-shared-list-category-order-hint-banner");
                    Model.PBListSettings.Builder wrapper = ListSettingsRepository.newListSettingsBuilder(settings);
                    wrapper.setShouldShowSharedListCategoryOrderHintBanner(true);

                    Model.PBListSettings finalSettings = (Model.PBListSettings) wrapper.build();

                    Model.PBListSettingsOperation operation = (Model.PBListSettingsOperation) ListOperations.buildSettingsOperation(operationBuilder, finalSettings);

                    ListSettingsRepository.enqueueListSettingsOperation(operation);
                }
                return unit;
            }
            case 5: {
                BaseTable table3 = ListSettingsStore.store;

                // The raw id is mapped through TableMapper.forId before removal.
                String properId = TableMapper.forId(this.targetId);
                table3.removeById(properId);
                return unit;
            }
            case 6: {
                // Entries for the recipe are looked up in both MealPlanEventTable and
                // CalendarEventStore with the same recipeId clause; ids from both go into one
                // operation, and both tables are cleared of them before the operation is enqueued.
                Model.PBCalendarOperation.Builder operationBuilder2 = CalendarEventOrdering.newCalendarOperation("delete-events-for-recipe-id");

                String recipeId = this.targetId;
                String whereClause = "recipeId = ?";
                ArrayList mealEntries = MealPlanEventTable.INSTANCE.queryObjects(whereClause, new String[] { recipeId }, false);

                Iterable it = (Iterable) mealEntries;
                int capacity = CollectionUtils2.capacityFor(it, 10);
                ArrayList mealEntryIds = new ArrayList(capacity);

                for (Object item : it) {
                    mealEntryIds.add(((CalendarEvent) item).getId());
                }

                operationBuilder2.addAllEventIds(mealEntryIds);

                BaseTable store3 = CalendarEventStore.INSTANCE;
                ArrayList events = store3.queryObjects(whereClause, new String[] { recipeId }, false);

                Iterable it2 = (Iterable) events;
                int capacity2 = CollectionUtils2.capacityFor(it2, 10);
                ArrayList eventIds = new ArrayList(capacity2);

                for (Object event : it2) {
                    eventIds.add(((CalendarEventRecord) event).getId());
                }

                operationBuilder2.addAllEventIds(eventIds);

                MealPlanEventTable.INSTANCE.removeByIds(mealEntryIds);
                CalendarEventStore.INSTANCE.removeByIds(eventIds);

                // Placeholder event that carries only the recipe id of the removed entries
                Model.PBCalendarEvent.Builder entryBuilder = Model.PBCalendarEvent.newBuilder();
                UUID uuid = UUID.randomUUID();
                // The placeholder gets a fresh random UUID written without hyphens, and its
                // calendar id comes from UserDefaults.
                entryBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));

                entryBuilder.setCalendarId(UserDefaults.getCalendarId());
                entryBuilder.setRecipeId(this.targetId);

                operationBuilder2.setUpdatedEvent(entryBuilder);

                GeneratedMessageLite<?, ?> op = operationBuilder2.build();
                CalendarEventOrdering.enqueueCalendarOperation((Model.PBCalendarOperation) op);
                return unit;
            }
            case 7: {
                // The branch does its work only when the label is found; otherwise nothing is
                // changed or enqueued.
                Model.PBCalendarOperation.Builder operationBuilder3 = CalendarEventOrdering.newCalendarOperation("delete-label");

                BaseTable store4 = LabelStore.INSTANCE;
                Label deletedLabel = (Label) store4.findById(this.targetId);
                if (deletedLabel != null) {
                    // The operation carries the label as it was before removal, plus the ids of
                    // every event in either table whose labelId matches.
                    operationBuilder3.setUpdatedLabel(deletedLabel.proto);

                    BaseTable table4 = MealPlanEventTable.INSTANCE;

                    String labelId = this.targetId;
                    String whereClause2 = "labelId = ?";
                    ArrayList mealEntries2 = table4.queryObjects(whereClause2, new String[] { labelId }, false);

                    Iterable it3 = (Iterable) mealEntries2;
                    int capacity3 = CollectionUtils2.capacityFor(it3, 10);
                    ArrayList mealEntryIds2 = new ArrayList(capacity3);

                    for (Object item : it3) {
                        mealEntryIds2.add(((CalendarEvent) item).getId());
                    }

                    operationBuilder3.addAllEventIds(mealEntryIds2);

                    BaseTable store5 = CalendarEventStore.INSTANCE;
                    ArrayList eventRecords = store5.queryObjects(whereClause2, new String[] { labelId }, false);

                    Iterable it4 = (Iterable) eventRecords;
                    int capacity4 = CollectionUtils2.capacityFor(it4, 10);
                    ArrayList eventIds2 = new ArrayList(capacity4);

                    for (Object item : it4) {
                        eventIds2.add(((CalendarEventRecord) item).getId());
                    }

                    operationBuilder3.addAllEventIds(eventIds2);

                    // Detach the deleted label from every affected event
                    for (Object item : mealEntries2) {
                        CalendarEvent event = (CalendarEvent) item;

                        GeneratedMessageLite mealEvent = event.event;
                        // An event whose proto is null is rebuilt from an empty builder, so it is
                        // saved with default fields and no label.
                        Model.PBCalendarEvent.Builder mutableEvent = mealEvent != null ? (Model.PBCalendarEvent.Builder) mealEvent.toBuilder() : null;
                        if (mutableEvent == null) {
                            mutableEvent = Model.PBCalendarEvent.newBuilder();
                        }

                        mutableEvent.clearLabelId();

                        // labelId is cleared on every event, but the label sort index is kept for
                        // event types 1 and 3 and cleared for all others.
                        if (mutableEvent.getEventType() != 1 && mutableEvent.getEventType() != 3) {
                            mutableEvent.clearLabelSortIndex();
                        }

                        table4 = MealPlanEventTable.INSTANCE;

                        // The builder is cloned before building, and the result is wrapped in a
                        // new CalendarEvent and saved back through saveObject.
                        GeneratedMessageLite<?, ?> mealEvent2 = ((Model.PBCalendarEvent.Builder) mutableEvent.clone()).build();
                        table4.saveObject(new CalendarEvent((Model.PBCalendarEvent) mealEvent2));
                    }

                    // Calendar event records get the same rewrite as the meal-plan entries above.
                    for (Object item : eventRecords) {
                        CalendarEventRecord eventRecord = (CalendarEventRecord) item;

                        GeneratedMessageLite rawEvent = eventRecord.event;
                        Model.PBCalendarEvent.Builder mutableEvent2 = rawEvent != null ? (Model.PBCalendarEvent.Builder) rawEvent.toBuilder() : null;
                        if (mutableEvent2 == null) {
                            mutableEvent2 = Model.PBCalendarEvent.newBuilder();
                        }

                        mutableEvent2.clearLabelId();

                        if (mutableEvent2.getEventType() != 1 && mutableEvent2.getEventType() != 3) {
                            mutableEvent2.clearLabelSortIndex();
                        }

                        store5 = CalendarEventStore.INSTANCE;

                        GeneratedMessageLite<?, ?> mealEvent3 = ((Model.PBCalendarEvent.Builder) mutableEvent2.clone()).build();
                        store5.saveObject(new CalendarEventRecord((Model.PBCalendarEvent) mealEvent3));
                    }

                    // The label row is removed only after its events are rewritten, and the
                    // operation is enqueued last.
                    LabelStore.INSTANCE.removeById(this.targetId);

                    GeneratedMessageLite<?, ?> op2 = operationBuilder3.build();
                    CalendarEventOrdering.enqueueCalendarOperation((Model.PBCalendarOperation) op2);
                }
                return unit;
            }
            default: {
                BaseTable groups = MealPlanTemplateGroups.instance;
                // Every template group id is loaded and each group is fetched in turn; only items
                // of type 0 contribute identifiers to compare with the target.
                ArrayList identifiers = groups.getAllIds();

                Iterable it5 = (Iterable) identifiers;

                String targetIdentifier = null;

                // Find the template group whose items reference the target id
                for (Object item : it5) {
                    String identifier4 = (String) item;

                    BaseTable templateGroups = MealPlanTemplateGroups.instance;
                    String groupKey = this.targetId;
                    MealPlanTemplateGroupEntry templateGroup = (MealPlanTemplateGroupEntry) templateGroups.findById(identifier4);

                    if (templateGroup != null) {
                        Model.PBMealPlanTemplateGroup proto = templateGroup.group;
                        Iterable itemList = (Iterable) proto.getItemsList();

                        ArrayList groupIdentifiers = new ArrayList();
                        for (Model.PBMealPlanTemplateGroupItem groupItem : (Iterable<Model.PBMealPlanTemplateGroupItem>) itemList) {
                            String identifierCandidate = null;
                            if (groupItem.getItemType() == 0) {
                                identifierCandidate = groupItem.getIdentifier();
                            }

                            if (identifierCandidate != null) {
                                groupIdentifiers.add(identifierCandidate);
                            }
                        }

                        // The first group whose type-0 items include the target wins and the
                        // search stops.
                        if (groupIdentifiers.contains(groupKey)) {
                            targetIdentifier = identifier4;
                            break;
                        }
                    }
                }

                String targetIdentifier2 = targetIdentifier;
                // When no group matches, no task is run.
                if (targetIdentifier2 != null) {
                    Transactions.runInTransaction(true, new SyncOperationTask(targetIdentifier2, 10, targetId));
                }
                return unit;
            }
        }
    }
}
