/*
 * Handles the results and toolbar taps that come back to a meal-plan note detail screen, and picks
 * its behaviour from the actionId given at construction. Date-selection results either move the
 * entry to a new date or pass the event back to the caller with an add-entries descriptor. Icon,
 * label and added-item results take one of two paths. When the fragment is not deferred and its
 * editingBehavior is Live, the stored event is rebuilt and queued as a sync operation. Otherwise
 * the fragment's in-memory event is replaced and refreshUi redraws it. Menu taps save, pin, queue,
 * reschedule or remove the entry.
 */
package app.mealplan;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Spanned;
import android.view.MenuItem;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import math.DateHelper;

import app.util2.DateFormatUtils;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import helpers.SnackbarHelper;

import app.search.ResourceStrings;
import app.search.CalendarUtils;
import app.icons.IconSets;
import app.icons.IconSetJsonParser;
import app.core.AddEntriesDescriptor;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.CalendarEventRecord;
import app.core.MealPlanEventTable;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplatesSyncable;
import app.core.TagSearchHelper;
import app.sync.OperationQueue;
import app.core.RecurringEventEditor;
import app.ui.lists.SyncOperationTask;
import app.ui.UiActionLambda;
import sync.OperationTask;
import app.sync2.MobileSettingsSync;
import app.sync2.ListOperations;
import app.list.display.UpdateMode;
import account.CurrentUser;
import logging.Logger2;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import pcov.proto.Model;

/**
 * One class serves several roles: l and onMenuItemClick branch on actionId, while a ignores it and
 * reads its case from the result bundle instead.
 */
public final class MealPlanNoteDetailCallback implements e.b_2, q2.y0_2, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    /**
     * In l, 0 means icon, 3 label, 5 ingredient list and 6 add list item, and any other value
     * replaces a list item; in onMenuItemClick, 2 is the save toolbar and any other value is the
     * entry actions menu.
     */
    public final int actionId;
    /**
     * Shared screen state: the callbacks read its event, isDeferred and editingBehavior, and on
     * the local paths overwrite its event field before calling refreshUi.
     */
    public final MealPlanNoteDetailFragment fragment;

    public MealPlanNoteDetailCallback(MealPlanNoteDetailFragment mealPlanNoteDetailFragment, int i) {
        this.actionId = i;
        this.fragment = mealPlanNoteDetailFragment;
    }

    /**
     * Reads the selected dates and a context bundle from the result, turns the dates into a list,
     * and acts only when ne.i.u on that list gives a non-null Date; select type 0 moves the entry,
     * type 2 returns it to the caller, and any other type does nothing.
     */
    @Override
    public final void a(Bundle bundle, String str) {
        // Dereferencing str makes a null key fail at once with NullPointerException.
        str.getClass();
        MealPlanNoteDetailFragment mealPlanNoteDetailFragment = this.fragment;
        mealPlanNoteDetailFragment.i1().e("com.lorribex.anylist.meal_plan_note_detail.select_date_result");
        long[] longArray = bundle.getLongArray("com.lorribex.anylist.result_selected_dates");
        // A missing array is treated as empty, so the date list is empty and the later null check
        // decides whether anything happens.
        if (longArray == null) {
            longArray = new long[0];
        }
        // Each long is read as epoch milliseconds by Date(long); for example 86400000 gives
        // midnight UTC on the second day of 1970.
        ArrayList arrayList2 = new ArrayList(longArray.length);
        for (long j : longArray) {
            arrayList2.add(new Date(j));
        }
        BaseBundle bundle2 = bundle.getBundle("com.lorribex.anylist.context_bundle");
        Date date = (Date) ne.i.u(arrayList2);
        if (date != null) {
            // -1 is returned when the key is absent and null when there is no context bundle;
            // neither matches 0 or 2, so both cases end with no effect.
            Integer valueOf = bundle2 != null ? Integer.valueOf(bundle2.getInt("com.lorribex.anylist.select_date_type", -1)) : null;
            if (valueOf != null && valueOf.intValue() == 0) {
                // A deferred screen only changes its local copy; nothing is written to storage
                // until the screen saves.
                if (mealPlanNoteDetailFragment.isDeferred) {
                    GeneratedMessageLite currentEvent = mealPlanNoteDetailFragment.getEvent().event;
                    Model.PBCalendarEvent.Builder builder;
                    // Starts from the current event's protobuf when there is one, and otherwise
                    // from an empty PBCalendarEvent builder, so a screen with no event still gets
                    // a dated event.
                    if (currentEvent == null || (builder = (Model.PBCalendarEvent.Builder) currentEvent.toBuilder()) == null) {
                        builder = Model.PBCalendarEvent.newBuilder();
                        builder.getClass();
                    }
                                        // The date is stored in string form as produced by
                                        // DateFormatUtils.formatDate, not as milliseconds.
                                        builder.setDate(DateFormatUtils.formatDate(date));
                    // The rebuilt event carries no label sort index after moving to the new date.
                    builder.clearLabelSortIndex();
                    // build runs on a clone, so the builder itself is left as it was.
                    GeneratedMessageLite built = ((Model.PBCalendarEvent.Builder) builder.clone()).build();
                    built.getClass();
                    Model.PBCalendarEvent pBCalendarEvent = (Model.PBCalendarEvent) built;
                    // Swapping in a new CalendarEvent and then calling refreshUi keeps the
                    // displayed fields in step with the edited copy.
                    mealPlanNoteDetailFragment.event = new CalendarEvent(pBCalendarEvent);
                    mealPlanNoteDetailFragment.refreshUi();
                    return;
                }
                // Live path: the event's identifier goes into a one-element list, and a
                // SyncOperationTask built with the new date and an empty result list runs inside
                // TagSearchHelper.runInTransaction.
                List list = DateHelper.listOf(mealPlanNoteDetailFragment.getEvent().getIdentifier());
                ArrayList arrayList3 = new ArrayList();
                int version = BaseTable.version;
                TagSearchHelper.runInTransaction(true, new SyncOperationTask(date, list, arrayList3, 20));
                Locale locale = CalendarUtils.posixLocale;
                Object[] objArr = new Object[2];
                // In java.text.SimpleDateFormat terms this pattern gives an abbreviated weekday,
                // month and day, such as "Tue, Mar 5".
                DateFormat createDateFormat = CalendarUtils.createDateFormat("EEE, MMM d");
                me.i resources = ResourceStrings.resources;
                // Slot 0 takes the entry title and slot 1 the formatted date, matching the two
                // arguments of moved_entry_to_date_msg.
                objArr[0] = mealPlanNoteDetailFragment.getEvent().getTitle();
                (objArr[1] = createDateFormat.format(date)).getClass();
                Spanned formattedHtml = ResourceStrings.getFormattedHtml(objArr, R.string.moved_entry_to_date_msg);
                SnackbarHelper.show(mealPlanNoteDetailFragment.W0(), formattedHtml);
                return;
            }
            // Type 2 does not change storage here: it sends back the serialized event and a
            // MealPlanCalendarEvent descriptor for the chosen date, sets result code 1, and closes
            // the screen.
            if (valueOf != null && valueOf.intValue() == 2) {
                Intent intent = new Intent();
                intent.putExtra("com.lorribex.anylist.serialized_event", mealPlanNoteDetailFragment.getEvent().toBytes());
                intent.putExtra("com.lorribex.anylist.add_entries_descriptor", new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanCalendarEvent, date, null, null, 12));
                mealPlanNoteDetailFragment.S0().setResult(1, intent);
                FragmentUtils.close(mealPlanNoteDetailFragment);
            }
        }
    }

    /**
     * Dispatches a returned result by actionId. The try block sends checked exceptions from JSON
     * and protobuf parsing back out unchecked through sneakyThrow.
     */
    @Override
    public final void l(Object obj) {
        try {
            int i = this.actionId;
            // Live is the one editingBehavior that, together with a non-deferred screen, sends
            // changes straight to storage.
            UpdateMode updateMode2 = UpdateMode.Live;
            MealPlanNoteDetailFragment mealPlanNoteDetailFragment = this.fragment;
            e.a_2 activityResult = (e.a_2) obj;
            switch (i) {
                case 0: {
                    activityResult.getClass();
                    // The cached "list-icon-set" entry is dropped before the outcome is checked,
                    // so it is removed even when the result is not used.
                    IconSets.cache.remove("list-icon-set");
                    Intent intent = activityResult.X;
                    if (activityResult.C == -1 && intent != null) {
                        String stringExtra = intent.getStringExtra("com.lorribex.anylist.selected_icon");
                        // A missing extra becomes an empty string, and new JSONObject("") throws
                        // JSONException, which is rethrown unchecked.
                        String json = stringExtra == null ? "" : stringExtra;
                        Model.PBIcon icon = IconSetJsonParser.parseIcon(new JSONObject(json)).icon;
                        // Live path: the stored copy is looked up by descriptor, so the icon is
                        // applied to what storage holds and not to the screen's copy.
                        if (!mealPlanNoteDetailFragment.isDeferred && mealPlanNoteDetailFragment.editingBehavior == updateMode2) {
                            Model.PBCalendarEventDescriptor descriptor = mealPlanNoteDetailFragment.getEvent().toDescriptor();
                            icon.getClass();
                            MealPlanEventTable.INSTANCE.getClass();
                            // If no stored event matches the descriptor, nothing is changed or
                            // queued and no error is raised.
                            CalendarEvent calendarEvent = MealPlanEventTable.getEventForDescriptor(descriptor);
                            if (calendarEvent != null) {
                                CalendarEventBuilder eventBuilder;
                                // Record events are edited through RecurringEventEditor and all
                                // others through CalendarEventBuilder; both give a builder whose
                                // buildEvent produces the updated CalendarEvent.
                                if (calendarEvent instanceof CalendarEventRecord) {
                                    Model.PBCalendarEvent recordEvent = ((CalendarEventRecord) calendarEvent).event;
                                    eventBuilder = new RecurringEventEditor(recordEvent);
                                } else {
                                    Model.PBCalendarEvent storedEvent = calendarEvent.event;
                                    eventBuilder = new CalendarEventBuilder(storedEvent);
                                }
                                eventBuilder.builder.setIcon(icon);
                                CalendarEvent calendarEvent2 = eventBuilder.buildEvent();
                                int version = BaseTable.version;
                                // Queued under the operation name "set-event-icon".
                                ListOperations.queueCalendarTask(calendarEvent2, "set-event-icon", true);
                            }
                        } else {
                            // Deferred or non-Live path: the icon goes onto a rebuilt local copy,
                            // with the same empty-builder fallback as the date move.
                            GeneratedMessageLite currentEvent = mealPlanNoteDetailFragment.getEvent().event;
                            Model.PBCalendarEvent.Builder builder;
                            if (currentEvent == null || (builder = (Model.PBCalendarEvent.Builder) currentEvent.toBuilder()) == null) {
                                builder = Model.PBCalendarEvent.newBuilder();
                                builder.getClass();
                            }
                            icon.getClass();
                            builder.setIcon(icon);
                            GeneratedMessageLite built = ((Model.PBCalendarEvent.Builder) builder.clone()).build();
                            built.getClass();
                            Model.PBCalendarEvent pBCalendarEvent = (Model.PBCalendarEvent) built;
                            mealPlanNoteDetailFragment.event = new CalendarEvent(pBCalendarEvent);
                            mealPlanNoteDetailFragment.refreshUi();
                        }
                    }
                    return;
                }
                case 3: {
                    activityResult.getClass();
                    Intent intent4 = activityResult.X;
                    if (activityResult.C == -1 && intent4 != null) {
                        String labelId = intent4.getStringExtra("com.lorribex.anylist.saved_label_id");
                        if (!mealPlanNoteDetailFragment.isDeferred && mealPlanNoteDetailFragment.editingBehavior == updateMode2) {
                            Model.PBCalendarEventDescriptor descriptor = mealPlanNoteDetailFragment.getEvent().toDescriptor();
                            MealPlanEventTable.INSTANCE.getClass();
                            CalendarEvent calendarEvent3 = MealPlanEventTable.getEventForDescriptor(descriptor);
                            // Nothing is queued when the stored label already equals the new one;
                            // a null labelId never equals a stored id, so it always goes on to the
                            // update.
                            if (calendarEvent3 != null && !calendarEvent3.getLabelId().equals(labelId)) {
                                CalendarEventBuilder eventBuilder;
                                if (calendarEvent3 instanceof CalendarEventRecord) {
                                    Model.PBCalendarEvent recordEvent = ((CalendarEventRecord) calendarEvent3).event;
                                    eventBuilder = new RecurringEventEditor(recordEvent);
                                } else {
                                    Model.PBCalendarEvent storedEvent = calendarEvent3.event;
                                    eventBuilder = new CalendarEventBuilder(storedEvent);
                                }
                                eventBuilder.setLabelId(labelId);
                                CalendarEvent calendarEvent4 = eventBuilder.buildEvent();
                                int version = BaseTable.version;
                                ListOperations.queueCalendarTask(calendarEvent4, "set-event-label", true);
                            }
                        } else {
                            GeneratedMessageLite currentEvent = mealPlanNoteDetailFragment.getEvent().event;
                            Model.PBCalendarEvent.Builder builder;
                            if (currentEvent == null || (builder = (Model.PBCalendarEvent.Builder) currentEvent.toBuilder()) == null) {
                                builder = Model.PBCalendarEvent.newBuilder();
                                builder.getClass();
                            }
                            // A null label id from the result clears the field, while a non-null
                            // one replaces it.
                            if (labelId == null) {
                                builder.clearLabelId();
                            } else {
                                builder.setLabelId(labelId);
                            }
                            // The label sort index is kept only for event types 1 and 3; for every
                            // other type it is cleared along with the label change.
                            if (builder.getEventType() != 1 && builder.getEventType() != 3) {
                                builder.clearLabelSortIndex();
                            }
                            GeneratedMessageLite built = ((Model.PBCalendarEvent.Builder) builder.clone()).build();
                            built.getClass();
                            Model.PBCalendarEvent pBCalendarEvent3 = (Model.PBCalendarEvent) built;
                            mealPlanNoteDetailFragment.event = new CalendarEvent(pBCalendarEvent3);
                            mealPlanNoteDetailFragment.refreshUi();
                        }
                    }
                    return;
                }
                case 5: {
                    activityResult.getClass();
                    Intent intent6 = activityResult.X;
                    if (activityResult.C == -1 && intent6 != null) {
                        String listId = intent6.getStringExtra("com.lorribex.anylist.list_id");
                        // A missing list id throws NullPointerException here, before any setting
                        // is changed.
                        listId.getClass();
                        // The chosen list is saved as the recipe ingredient list setting even when
                        // no callback is waiting.
                        MobileSettingsSync.setRecipeIngredientListId(listId);
                        // The pending callback gets the list id once and is then cleared, so a
                        // later result cannot invoke it again.
                        functions.Callback callback = mealPlanNoteDetailFragment.pendingResultCallback;
                        if (callback != null) {
                            callback.invoke(listId);
                            mealPlanNoteDetailFragment.pendingResultCallback = null;
                        }
                    }
                    return;
                }
                case 6: {
                    activityResult.getClass();
                    Intent intent8 = activityResult.X;
                    if (activityResult.C == -1 && intent8 != null) {
                        // The item arrives as serialized PBCalendarEventListItem bytes; a parse
                        // failure is rethrown unchecked through sneakyThrow.
                        Model.PBCalendarEventListItem listItem = Model.PBCalendarEventListItem.parseFrom(intent8.getByteArrayExtra("com.lorribex.anylist.serialized_item_pb"));
                        listItem.getClass();
                        if (!mealPlanNoteDetailFragment.isDeferred && mealPlanNoteDetailFragment.editingBehavior == updateMode2) {
                            Model.PBCalendarEventDescriptor descriptor = mealPlanNoteDetailFragment.getEvent().toDescriptor();
                            int version = BaseTable.version;
                            // Live path: an OperationTask carrying the event descriptor and the
                            // new item runs in a transaction instead of editing the screen's copy.
                            TagSearchHelper.runInTransaction(true, new OperationTask(9, descriptor, listItem));
                        } else {
                            Model.PBCalendarEvent currentEvent = mealPlanNoteDetailFragment.getEvent().event;
                            // Unlike the icon and label paths, this wraps the current event
                            // directly, with no fallback to an empty builder.
                            CalendarEventBuilder eventBuilder = new CalendarEventBuilder(currentEvent);
                            eventBuilder.addListItem(listItem);
                            mealPlanNoteDetailFragment.event = eventBuilder.buildEvent();
                            mealPlanNoteDetailFragment.refreshUi();
                        }
                    }
                    return;
                }
                default: {
                    activityResult.getClass();
                    Intent intent2 = activityResult.X;
                    if (activityResult.C == -1 && intent2 != null) {
                        Model.PBCalendarEventListItem parseFrom = Model.PBCalendarEventListItem.parseFrom(intent2.getByteArrayExtra("com.lorribex.anylist.serialized_item_pb"));
                        parseFrom.getClass();
                        // Item replacement is applied only when editingBehavior is Deferred; in
                        // any other mode the returned item is ignored.
                        if (mealPlanNoteDetailFragment.editingBehavior == UpdateMode.Deferred) {
                            Model.PBCalendarEvent currentEvent = mealPlanNoteDetailFragment.getEvent().event;
                            CalendarEventBuilder eventBuilder = new CalendarEventBuilder(currentEvent);
                            eventBuilder.replaceListItem(parseFrom);
                            mealPlanNoteDetailFragment.event = eventBuilder.buildEvent();
                            mealPlanNoteDetailFragment.refreshUi();
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns whether the tap was handled. The save toolbar reports false only for items other
     * than save, and the actions menu reports false only when no current user exists.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i3 = this.actionId;
        MealPlanNoteDetailFragment mealPlanNoteDetailFragment = this.fragment;
        boolean handled = true;
        switch (i3) {
            case 2:
                if (menuItem.getItemId() == R.id.save_menu_item) {
                    // When validation fails, nothing is saved and the tap still counts as handled.
                    if (mealPlanNoteDetailFragment.validateNameBeforeSave()) {
                        CalendarEvent event = mealPlanNoteDetailFragment.getEvent();
                        // When buildCalendarDescriptor returns null, the operation is named
                        // "new-event"; any other value gives "update-event".
                        String operationName = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE) == null ? "new-event" : "update-event";
                        int version = BaseTable.version;
                        TagSearchHelper.runInTransaction(true, new EventIngredientTask(event, operationName, 1));
                        Intent intent3 = new Intent();
                        intent3.putExtra("com.lorribex.anylist.serialized_event", mealPlanNoteDetailFragment.getEvent().toBytes());
                        // The saved event goes back with result code -1, unlike the code 1 used
                        // for the add-entries hand-off in a.
                        mealPlanNoteDetailFragment.S0().setResult(-1, intent3);
                        FragmentUtils.close(mealPlanNoteDetailFragment);
                    }
                } else {
                    handled = false;
                }
                return handled;
            default: {
                int itemId = menuItem.getItemId();
                CalendarEventRecord templateEvent = null;
                MealPlanEventsFragment mealPlanEventsFragment = null;
                // Pin and add-to-queue share the same steps: check for a user and full access,
                // find or create the actions fragment, then either show a duplicate dialog or add
                // the entry.
                if (itemId == R.id.pin_entry_action) {
                    if (CurrentUser.instance != null) {
                        if (!CurrentUser.hasFullAccess()) {
                            DialogHelper.showNotAllowedAlert(mealPlanNoteDetailFragment.U0());
                            return handled;
                        }
                        q2.s0_2 fragmentManager = mealPlanNoteDetailFragment.e0();
                        fragmentManager.getClass();
                        // The actions fragment is looked up by the tag "MealPlanActionsFragment".
                        // When none is found, or it is another type, a new MealPlanEventsFragment
                        // is created and passed with that tag to a transaction on the same
                        // manager.
                        q2.a0_2 existingFragment = fragmentManager.E("MealPlanActionsFragment");
                        if (existingFragment instanceof MealPlanEventsFragment) {
                            mealPlanEventsFragment = (MealPlanEventsFragment) existingFragment;
                        }
                        if (mealPlanEventsFragment == null) {
                            mealPlanEventsFragment = new MealPlanEventsFragment();
                            q2.a_2 transaction = new q2.a_2(fragmentManager);
                            transaction.j(0, mealPlanEventsFragment, "MealPlanActionsFragment", 1);
                            transaction.h();
                        }
                        Model.PBCalendarEventType type;
                        AddEntriesDescriptor addEntriesDescriptor = new AddEntriesDescriptor(type = Model.PBCalendarEventType.MealPlanFavoriteEvent, null, null, null, 14);
                        CalendarEvent event2 = mealPlanNoteDetailFragment.getEvent();
                        // If a favorite already matches this event, the user is shown the
                        // adding-entry dialog with the existing entry instead of getting a second
                        // copy.
                        CalendarEvent existingEntry = addEntriesDescriptor.findMatchingEntry(event2);
                        if (existingEntry != null) {
                            mealPlanEventsFragment.showAddingEntryDialog(event2, addEntriesDescriptor, existingEntry);
                            return handled;
                        }
                        mealPlanEventsFragment.addEventForSourceEvent(event2, new AddEntriesDescriptor(type, null, null, null, 14));
                        return handled;
                    }
                    // With no current user this only logs the failure, then falls through to
                    // return false.
                    Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                } else {
                    if (itemId != R.id.add_to_queue_action) {
                        if (itemId == R.id.change_date_action) {
                            // Passes select type 0, the same value that a treats as a move to the
                            // chosen date.
                            mealPlanNoteDetailFragment.showSelectDateDialog(0);
                            return handled;
                        }
                        if (itemId == R.id.remove_entry_action) {
                            CalendarEvent event = mealPlanNoteDetailFragment.getEvent();
                            CharSequence message;
                            // A list event is removed only when it is a CalendarEventRecord whose
                            // template is found; otherwise the tap ends quietly with no dialog,
                            // though it still counts as handled.
                            if (event.isListEvent()) {
                                if (event instanceof CalendarEventRecord) {
                                    templateEvent = (CalendarEventRecord) event;
                                }
                                if (templateEvent == null) {
                                    return handled;
                                }
                                String templateId = templateEvent.getTemplateId();
                                MealPlanTemplate mealPlanTemplate = (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE.findById(templateId);
                                if (mealPlanTemplate == null) {
                                    return handled;
                                }
                                me.i resources = ResourceStrings.resources;
                                // The confirmation names the template, so the user sees which
                                // template the entry is being removed from.
                                message = ResourceStrings.getFormattedHtml(new Object[]{mealPlanTemplate.getName()}, R.string.confirm_remove_from_template_name_message);
                            } else if (event.isLabelEvent()) {
                                message = mealPlanNoteDetailFragment.l0(R.string.confirm_remove_from_queue_message);
                                message.getClass();
                            } else if (event.isNoteEvent()) {
                                message = mealPlanNoteDetailFragment.l0(R.string.confirm_remove_from_pinned_entries_message);
                                message.getClass();
                            } else {
                                message = mealPlanNoteDetailFragment.l0(R.string.confirm_remove_from_calendar_message);
                                message.getClass();
                            }
                            Context context = mealPlanNoteDetailFragment.U0();
                            String buttonTitle = mealPlanNoteDetailFragment.l0(R.string.remove_button_title);
                            buttonTitle.getClass();
                            // The removal is done by a UiActionLambda that holds the event and the
                            // fragment, run from the confirmation dialog built with the remove
                            // button title.
                            DialogHelper.showConfirmation(context, null, message, buttonTitle, new UiActionLambda(16, event, mealPlanNoteDetailFragment), 16);
                        }
                        // Ids that match no known action also end here and are reported as
                        // handled.
                        return handled;
                    }
                    if (CurrentUser.instance != null) {
                        if (!CurrentUser.hasFullAccess()) {
                            DialogHelper.showNotAllowedAlert(mealPlanNoteDetailFragment.U0());
                            return handled;
                        }
                        q2.s0_2 fragmentManager = mealPlanNoteDetailFragment.e0();
                        fragmentManager.getClass();
                        q2.a0_2 existingFragment = fragmentManager.E("MealPlanActionsFragment");
                        if (existingFragment instanceof MealPlanEventsFragment) {
                            mealPlanEventsFragment = (MealPlanEventsFragment) existingFragment;
                        }
                        if (mealPlanEventsFragment == null) {
                            mealPlanEventsFragment = new MealPlanEventsFragment();
                            q2.a_2 transaction = new q2.a_2(fragmentManager);
                            transaction.j(0, mealPlanEventsFragment, "MealPlanActionsFragment", 1);
                            transaction.h();
                        }
                        // Same steps as pinning, but the descriptor targets MealPlanQueueEvent, so
                        // duplicate checks run against queue entries.
                        AddEntriesDescriptor addEntriesDescriptor2 = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanQueueEvent, null, null, null, 14);
                        CalendarEvent event3 = mealPlanNoteDetailFragment.getEvent();
                        CalendarEvent existingEntry = addEntriesDescriptor2.findMatchingEntry(event3);
                        if (existingEntry != null) {
                            mealPlanEventsFragment.showAddingEntryDialog(event3, addEntriesDescriptor2, existingEntry);
                            return handled;
                        }
                        mealPlanEventsFragment.addEventForSourceEvent(event3, addEntriesDescriptor2);
                        return handled;
                    }
                    Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                }
                return false;
            }
        }
    }

    // Rethrows checked exceptions (JSON and protobuf parsing) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable, checked or not, is
        // thrown unchanged.
        throw (T) thrown;
    }
}
