/*
 * Dispatches one-argument callbacks from the meal-plan screens to a fragment, choosing the branch
 * by classId. Each branch casts its argument and the field X to the types it expects, then acts on
 * that fragment. The actions include opening event detail or help articles, showing confirm or
 * dismiss dialogs, editing note titles and details, removing queue or template entries, and
 * building a new template from chosen calendar events. Every branch returns the shared value
 * me.l_2.a, except the path in case 0 where no sync manager is loaded, which returns null. Nothing
 * is kept between calls beyond the constructor arguments.
 */
package app.mealplan;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import app.core.AddEntriesDescriptor;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.CalendarEventRecord;
import app.core.CalendarEventStore;
import app.core.ListItemEntry;
import app.core.MealPlanEventTable;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplatesSyncable;
import app.core.MealPlanTemplateEditor;
import app.core.RecurringEventEditor;
import app.core.TagSearchHelper;
import app.core.UserDefaults;
import app.grocery.ui.GroceryHelpers;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import helpers.MenuHelper;
import helpers.SnackbarHelper;
import app.list.display.MealPlanEventSortOrder;
import app.list.display.UpdateMode;
import logging.Logger2;
import app.search.ResourceStrings;
import app.sync.BatchTask;
import app.sync.SyncEntity;
import app.sync.UserDataManager;
import app.sync2.ListOperations;
import app.ui.ActionHandler;
import app.ui.ConfirmDialogListener;
import app.ui.ValueSupplier;
import app.ui.HelpArticleFragment;
import app.ui.lists.ArchiveImportTask;
import app.ui.lists.SyncOperationTask;
import text.StringJoiner;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import com.lorribex.anylist.ui.BaseNavigationActivity;
import math.CalendarEntryUpdater;
import math.DateHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import pcov.proto.Model;

/**
 * The same class serves many fragment types, so the fragment cast in each branch of f must match
 * the classId the instance was built with, or a ClassCastException is thrown.
 */
public final class MealPlanActionHandler extends af.j_2 implements ze.l_2 {
    /**
     * Selects the branch in f. Ids 0 to 28 have their own case, and any other id, negative ones
     * included, falls to the default branch, which expects a MealPlanHelpPage argument and a
     * MealPlanTemplatesFragment in X.
     */
    public final int classId;

    /**
     * The first seven arguments go unchanged to the superclass constructor. Only classId is stored
     * here, and it is final, so an instance always runs the same branch.
     */
    public MealPlanActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind, int classId) {
        super(arity, receiver, owner, name, signature, flags, kind);
        this.classId = classId;
    }

    /**
     * Runs the branch for classId with obj as its argument. Most branches first call getClass() on
     * the argument, which throws NullPointerException on null before any work starts; case 16
     * skips that and hands obj straight to confirmDeleteEvent.
     */
    @Override
    public final Object f(Object obj) {
        // The value returned by every branch that completes normally.
        me.l_2 unit = me.l_2.a;
        // Each class id stands for one bound fragment callback.
        switch (this.classId) {
            case 0: {
                // Case 0 turns a collection of event ids into a new meal plan template, or reports
                // that their date range is too long.
                Collection collection = (Collection) obj;
                collection.getClass();
                BaseMealPlanCalendarFragment baseMealPlanCalendarFragment = (BaseMealPlanCalendarFragment) this.X;
                baseMealPlanCalendarFragment.getClass();
                // The editor starts from null. Its builder is then given a fresh random
                // identifier, the default calendar id and the default template name before any
                // event is read.
                MealPlanTemplateEditor mealPlanTemplateWrapper = new MealPlanTemplateEditor(null);
                String random = GroceryHelpers.randomId();
                Model.PBMealPlanTemplate.Builder builder = mealPlanTemplateWrapper.builder;
                builder.setIdentifier(random);
                UserDefaults.INSTANCE.getClass();
                // The template's calendar id is whatever UserDefaults holds at the moment of this
                // call.
                builder.setCalendarId(UserDefaults.getCalendarId());
                me.i lazyValue = ResourceStrings.appLabel;
                builder.setName(ResourceStrings.getStringById(R.string.default_meal_plan_template_name));
                // The identifier is read back from the builder so that the same id goes to the
                // import task and to the template screen opened at the end.
                String identifier = builder.getIdentifier();
                identifier.getClass();
                // Groups events by parsed date. LinkedHashMap keeps the dates in the order they
                // first appear in the collection, and several events on one date share one list.
                LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                // These holders track the running earliest and latest dates in their value field,
                // so both can be passed to ArchiveImportTask after the loop.
                af.r_2 earliestDate = new af.r_2();
                af.r_2 latestDate = new af.r_2();
                // Each element is treated as an event id string and looked up in
                // MealPlanEventTable.
                for (String eventId : (Collection<String>) collection) {
                    CalendarEvent calendarEvent = (CalendarEvent) MealPlanEventTable.INSTANCE.getObjectById(eventId);
                    // Ids with no stored event are skipped without notice, as are events whose
                    // date does not parse. Neither kind affects the range or the grouping.
                    if (calendarEvent == null) {
                        continue;
                    }
                    Date date = calendarEvent.parseDate();
                    if (date == null) {
                        continue;
                    }
                    Object earliest = earliestDate.value;
                    // The comparisons are strict, so an event on the same date as the current
                    // minimum or maximum leaves that bound unchanged.
                    if (earliest == null || date.compareTo((Date) earliest) < 0) {
                        earliestDate.value = date;
                    }
                    Object latest = latestDate.value;
                    if (latest == null || date.compareTo((Date) latest) > 0) {
                        latestDate.value = date;
                    }
                    // The first event for a date creates that date's list, and later events on the
                    // same date are appended in collection order.
                    List list = (List) linkedHashMap.get(date);
                    if (list == null) {
                        list = new ArrayList<>();
                        linkedHashMap.put(date, list);
                    }
                    list.add(calendarEvent);
                }
                // If no id yielded a dated event, both holders stay null and the branch returns
                // with no dialog and no template.
                if (earliestDate.value != null) {
                    Object latest = latestDate.value;
                    if (latest != null) {
                        // Number of days covered, both ends included
                        long dayCount = (((Date) latest).getTime() - ((Date) earliestDate.value).getTime()) / 86400000L + 1L;
                        // Worked example: a minimum and maximum 30 days apart give 30 + 1 = 31 and
                        // pass, while 31 days apart give 32, which exceeds the cap and shows the
                        // error with 32 and 31 as message arguments. Integer division drops
                        // partial days, so 2.5 days apart counts as 3.
                        if (dayCount > 31L) {
                            // When the range is too long the branch stops after the alert, and no
                            // template is written and the queue is left untouched.
                            String title = baseMealPlanCalendarFragment.l0(R.string.template_date_range_too_long_error_title);
                            title.getClass();
                            String message = baseMealPlanCalendarFragment.m0(new Object[]{dayCount, 31}, R.string.template_date_range_too_long_error_msg);
                            message.getClass();
                            DialogHelper.showErrorAlert(baseMealPlanCalendarFragment.U0(), title, message, null);
                        } else {
                            // Without a loaded UserDataManager the error is logged and null is
                            // returned, so no template is created even for a valid range.
                            UserDataManager userDataManager = UserDataManager.instance;
                            if (userDataManager == null) {
                                Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                                return null;
                            }
                            SyncEntity syncEntity = userDataManager.mealPlanningManager;
                            syncEntity.getClass();
                            // The meal planning sync entity's queue is paused just for the
                            // transaction in which ArchiveImportTask writes the template from the
                            // grouped events and the date bounds. It is resumed before any of the
                            // fragment calls that follow.
                            syncEntity.setQueuePaused(true);
                            TagSearchHelper.runInTransaction(true, new ArchiveImportTask(earliestDate, latestDate, mealPlanTemplateWrapper, linkedHashMap, identifier));
                            syncEntity.setQueuePaused(false);
                            baseMealPlanCalendarFragment.Z();
                            // The new template's identifier goes into the bundle under the
                            // template_id key. That bundle is passed along with
                            // MealPlanTemplateFragment's class when the next screen is opened.
                            Bundle bundle = new Bundle();
                            bundle.putString("com.lorribex.anylist.template_id", identifier);
                            Context context = baseMealPlanCalendarFragment.U0();
                            int activityState = BaseNavigationActivity.$stable;
                            baseMealPlanCalendarFragment.a1(b5_2.b(context, af.s_2.a(MealPlanTemplateFragment.class), bundle), null);
                        }
                    }
                }
                return unit;
            }
            case 1: {
                // Case 1 opens detail for the tapped event from the ideas screen and passes the
                // fragment's selectDateLauncher along.
                CalendarEvent calendarEvent = (CalendarEvent) obj;
                calendarEvent.getClass();
                MealPlanIdeasFragment mealPlanIdeasFragment = (MealPlanIdeasFragment) this.X;
                mealPlanIdeasFragment.getClass();
                CalendarEntryUpdater.showEventDetail(mealPlanIdeasFragment, calendarEvent, mealPlanIdeasFragment.selectDateLauncher);
                return unit;
            }
            case 2: {
                // Case 2 acts only on the AboutMealPlanningIdeas mode. It opens a help article
                // with the meal plan ideas path and a campaign tag, plus the looked-up title when
                // that is not null; any other mode does nothing.
                MealPlanIdeasMode mealPlanIdeasMode = (MealPlanIdeasMode) obj;
                mealPlanIdeasMode.getClass();
                MealPlanIdeasFragment mealPlanIdeasFragment = (MealPlanIdeasFragment) this.X;
                mealPlanIdeasFragment.getClass();
                if (mealPlanIdeasMode == MealPlanIdeasMode.AboutMealPlanningIdeas) {
                    String title = mealPlanIdeasFragment.l0(R.string.meal_plan_ideas_title);
                    // The bundle starts with two key and value pairs, and the title key is added
                    // afterwards, only when the title is not null.
                    Bundle arguments = StringJoiner.bundleOf("com.lorribex.anylist.help_article_path", "/articles/meal-plan-ideas/", "com.lorribex.anylist.utm_campaign", "meal-plan-ideas-promo");
                    if (title != null) {
                        arguments.putString("com.lorribex.anylist.title", title);
                    }
                    Context context = mealPlanIdeasFragment.U0();
                    int activityState = BaseNavigationActivity.$stable;
                    mealPlanIdeasFragment.a1(b5_2.b(context, af.s_2.a(HelpArticleFragment.class), arguments), null);
                }
                return unit;
            }
            case 3: {
                // Case 3 asks before dismissing the ideas promo, and only for the
                // AboutMealPlanningIdeas mode; the boolean is mapped to 1 or 0, so only case 1
                // shows the alert. The dismiss button runs ValueSupplier bound to this fragment
                // with code 16, and cancel has no callback.
                MealPlanIdeasMode mealPlanIdeasMode = (MealPlanIdeasMode) obj;
                mealPlanIdeasMode.getClass();
                MealPlanIdeasFragment mealPlanIdeasFragment = (MealPlanIdeasFragment) this.X;
                mealPlanIdeasFragment.getClass();
                switch (mealPlanIdeasMode == MealPlanIdeasMode.AboutMealPlanningIdeas ? 1 : 0) {
                    case 1:
                        String title = mealPlanIdeasFragment.l0(R.string.dismiss_feature_promo_alert_title);
                        title.getClass();
                        String message = mealPlanIdeasFragment.l0(R.string.dismiss_feature_promo_alert_message);
                        message.getClass();
                        Context context = mealPlanIdeasFragment.U0();
                        String dismissTitle = mealPlanIdeasFragment.l0(R.string.dismiss);
                        dismissTitle.getClass();
                        ValueSupplier dismissCallback = new ValueSupplier(mealPlanIdeasFragment, 16);
                        String cancelTitle = mealPlanIdeasFragment.l0(R.string.cancel);
                        cancelTitle.getClass();
                        DialogHelper.showAlert(context, title, message, dismissTitle, dismissCallback, cancelTitle, null, 96);
                        break;
                    default:
                        break;
                }
                return unit;
            }
            case 4: {
                // Case 4 takes a collection id, resets that collection's initial shown count and
                // refreshes the adapter only if the count changed.
                String str = (String) obj;
                str.getClass();
                MealPlanIdeasFragment mealPlanIdeasFragment = (MealPlanIdeasFragment) this.X;
                LinkedHashMap shownCounts = mealPlanIdeasFragment.shownCounts;
                ListItemEntry listItemEntry = (ListItemEntry) mealPlanIdeasFragment.collectionsByID.get(str);
                if (listItemEntry != null) {
                    // A missing map entry counts as 0 both before and after, and an id that has no
                    // entry in collectionsByID is ignored altogether.
                    Integer num = (Integer) shownCounts.get(str);
                    int intValue = num != null ? num.intValue() : 0;
                    mealPlanIdeasFragment.setInitialShownCount(listItemEntry);
                    Integer num2 = (Integer) shownCounts.get(str);
                    // Worked example: a count of 5 before and 3 after calls updateAdapter(false),
                    // while 5 before and 5 after leaves the list alone.
                    if (intValue != (num2 != null ? num2.intValue() : 0)) {
                        mealPlanIdeasFragment.updateAdapter(false);
                    }
                }
                return unit;
            }
            case 5: {
                // Case 5 applies an edited note title. An empty title, or one equal to the event's
                // current title, is ignored.
                String title = (String) obj;
                title.getClass();
                MealPlanNoteDetailFragment mealPlanNoteDetailFragment = (MealPlanNoteDetailFragment) this.X;
                mealPlanNoteDetailFragment.getClass();
                if (title.length() > 0 && !title.equals(mealPlanNoteDetailFragment.getEvent().getTitle())) {
                    // A deferred fragment, or any editing mode other than Live, changes only the
                    // fragment's own copy of the event and refreshes its UI, and nothing is
                    // queued.
                    if (mealPlanNoteDetailFragment.isDeferred || mealPlanNoteDetailFragment.editingBehavior != UpdateMode.Live) {
                        GeneratedMessageLite generatedMessageLite = mealPlanNoteDetailFragment.getEvent().event;
                        Model.PBCalendarEvent.Builder eventBuilder;
                        // When the event holds no message, or toBuilder yields null, a blank
                        // builder is used, so the copy then carries only the new title.
                        if (generatedMessageLite == null || (eventBuilder = (Model.PBCalendarEvent.Builder) generatedMessageLite.toBuilder()) == null) {
                            eventBuilder = Model.PBCalendarEvent.newBuilder();
                            eventBuilder.getClass();
                        }
                        eventBuilder.setTitle(title);
                        // The builder is cloned before build, and the built message is wrapped in
                        // a new CalendarEvent and assigned to the fragment's event field before
                        // refreshUi is called.
                        GeneratedMessageLite built = ((Model.PBCalendarEvent.Builder) eventBuilder.clone()).build();
                        built.getClass();
                        Model.PBCalendarEvent event = (Model.PBCalendarEvent) built;
                        mealPlanNoteDetailFragment.event = new CalendarEvent(event);
                        mealPlanNoteDetailFragment.refreshUi();
                    } else {
                        // In Live mode the stored event matching this event's descriptor is looked
                        // up, and if none matches the edit is dropped.
                        Model.PBCalendarEventDescriptor descriptor = mealPlanNoteDetailFragment.getEvent().toDescriptor();
                        MealPlanEventTable.INSTANCE.getClass();
                        CalendarEvent findEventByDescriptor = MealPlanEventTable.getEventForDescriptor(descriptor);
                        if (findEventByDescriptor != null) {
                            CalendarEventBuilder calendarEventBuilder;
                            // A CalendarEventRecord is edited through RecurringEventEditor and any
                            // other event through CalendarEventBuilder. Either way only the title
                            // changes before the rebuilt event is queued as a set-event-title
                            // calendar task.
                            if (findEventByDescriptor instanceof CalendarEventRecord) {
                                Model.PBCalendarEvent event = ((CalendarEventRecord) findEventByDescriptor).event;
                                calendarEventBuilder = new RecurringEventEditor(event);
                            } else {
                                Model.PBCalendarEvent event = findEventByDescriptor.event;
                                calendarEventBuilder = new CalendarEventBuilder(event);
                            }
                            calendarEventBuilder.builder.setTitle(title);
                            CalendarEvent updatedEvent = calendarEventBuilder.buildEvent();
                            ListOperations.queueCalendarTask(updatedEvent, "set-event-title", true);
                        }
                    }
                }
                return unit;
            }
            case 6: {
                // Case 6 follows the same flow as case 5 for the details text. It has no length
                // check, so an empty string is applied whenever it differs from the current
                // details, which lets the details be cleared.
                String details = (String) obj;
                details.getClass();
                MealPlanNoteDetailFragment mealPlanNoteDetailFragment = (MealPlanNoteDetailFragment) this.X;
                if (!details.equals(mealPlanNoteDetailFragment.getEvent().getDetails())) {
                    // Deferred or non-live editing updates only the local copy, as in case 5, and
                    // falls back to a blank builder the same way.
                    if (mealPlanNoteDetailFragment.isDeferred || mealPlanNoteDetailFragment.editingBehavior != UpdateMode.Live) {
                        GeneratedMessageLite generatedMessageLite = mealPlanNoteDetailFragment.getEvent().event;
                        Model.PBCalendarEvent.Builder eventBuilder;
                        if (generatedMessageLite == null || (eventBuilder = (Model.PBCalendarEvent.Builder) generatedMessageLite.toBuilder()) == null) {
                            eventBuilder = Model.PBCalendarEvent.newBuilder();
                            eventBuilder.getClass();
                        }
                        eventBuilder.setDetails(details);
                        GeneratedMessageLite built = ((Model.PBCalendarEvent.Builder) eventBuilder.clone()).build();
                        built.getClass();
                        Model.PBCalendarEvent event = (Model.PBCalendarEvent) built;
                        mealPlanNoteDetailFragment.event = new CalendarEvent(event);
                        mealPlanNoteDetailFragment.refreshUi();
                    } else {
                        // Live editing writes through the stored event found by descriptor and
                        // queues a set-event-details task. If no stored event matches, nothing
                        // changes.
                        Model.PBCalendarEventDescriptor descriptor = mealPlanNoteDetailFragment.getEvent().toDescriptor();
                        MealPlanEventTable.INSTANCE.getClass();
                        CalendarEvent findEventByDescriptor = MealPlanEventTable.getEventForDescriptor(descriptor);
                        if (findEventByDescriptor != null) {
                            CalendarEventBuilder calendarEventBuilder;
                            if (findEventByDescriptor instanceof CalendarEventRecord) {
                                Model.PBCalendarEvent event = ((CalendarEventRecord) findEventByDescriptor).event;
                                calendarEventBuilder = new RecurringEventEditor(event);
                            } else {
                                Model.PBCalendarEvent event = findEventByDescriptor.event;
                                calendarEventBuilder = new CalendarEventBuilder(event);
                            }
                            calendarEventBuilder.builder.setDetails(details);
                            CalendarEvent updatedEvent = calendarEventBuilder.buildEvent();
                            ListOperations.queueCalendarTask(updatedEvent, "set-event-details", true);
                        }
                    }
                }
                return unit;
            }
            case 7: {
                // Case 7 is the notes promo counterpart of case 3. Only AboutMealPlanNotes shows
                // the dismiss confirmation, and its dismiss button runs ValueSupplier with code
                // 20.
                MealPlanAboutType mealPlanAboutType = (MealPlanAboutType) obj;
                mealPlanAboutType.getClass();
                MealPlanNotesPromoFragment mealPlanNotesPromoFragment = (MealPlanNotesPromoFragment) this.X;
                mealPlanNotesPromoFragment.getClass();
                switch (mealPlanAboutType == MealPlanAboutType.AboutMealPlanNotes ? 1 : 0) {
                    case 1:
                        String title = mealPlanNotesPromoFragment.l0(R.string.dismiss_feature_promo_alert_title);
                        title.getClass();
                        String message = mealPlanNotesPromoFragment.l0(R.string.dismiss_feature_promo_alert_message);
                        message.getClass();
                        Context context = mealPlanNotesPromoFragment.U0();
                        String dismissTitle = mealPlanNotesPromoFragment.l0(R.string.dismiss);
                        dismissTitle.getClass();
                        ValueSupplier dismissCallback = new ValueSupplier(mealPlanNotesPromoFragment, 20);
                        String cancelTitle = mealPlanNotesPromoFragment.l0(R.string.cancel);
                        cancelTitle.getClass();
                        DialogHelper.showAlert(context, title, message, dismissTitle, dismissCallback, cancelTitle, null, 96);
                        break;
                    default:
                        break;
                }
                return unit;
            }
            case 8: {
                // Case 8 handles an event picked while adding entries. If handleSpecialEvent
                // returns true nothing more happens. Otherwise a matching entry found through the
                // add-entries descriptor leads to showAddingEntryDialog with both events, and with
                // no match a new event is added for the source event.
                CalendarEvent calendarEvent = (CalendarEvent) obj;
                calendarEvent.getClass();
                MealPlanNotesPromoFragment mealPlanNotesPromoFragment = (MealPlanNotesPromoFragment) this.X;
                mealPlanNotesPromoFragment.getClass();
                // The descriptor and the actions fragment both come from this fragment's
                // add-entries parent, which is looked up separately for each.
                AddEntriesDescriptor addEntriesDescriptor = FragmentUtils.getAddEntriesParent(mealPlanNotesPromoFragment).getDescriptor();
                MealPlanEventsFragment actionsFragment = FragmentUtils.getAddEntriesParent(mealPlanNotesPromoFragment).getMealPlanActionsFragment();
                if (!CalendarEntryUpdater.handleSpecialEvent(actionsFragment, calendarEvent, null)) {
                    CalendarEvent matchingEvent = addEntriesDescriptor.findMatchingEntry(calendarEvent);
                    if (matchingEvent != null) {
                        actionsFragment.showAddingEntryDialog(calendarEvent, addEntriesDescriptor, matchingEvent);
                    } else {
                        actionsFragment.addEventForSourceEvent(calendarEvent, addEntriesDescriptor);
                    }
                }
                return unit;
            }
            case 9: {
                // Case 9 hands the event straight to the parent's actions fragment through
                // addOrEditEvent, with no special-event check and no lookup for a matching entry.
                CalendarEvent calendarEvent = (CalendarEvent) obj;
                calendarEvent.getClass();
                MealPlanNotesPromoFragment mealPlanNotesPromoFragment = (MealPlanNotesPromoFragment) this.X;
                mealPlanNotesPromoFragment.getClass();
                AddEntriesDescriptor addEntriesDescriptor = FragmentUtils.getAddEntriesParent(mealPlanNotesPromoFragment).getDescriptor();
                FragmentUtils.getAddEntriesParent(mealPlanNotesPromoFragment).getMealPlanActionsFragment().addOrEditEvent(calendarEvent, addEntriesDescriptor);
                return unit;
            }
            case 10: {
                // Cases 10 and 11 both forward the chosen sort order to the static
                // didSelectSortOrder on the notes promo fragment.
                MealPlanEventSortOrder calendarEventChange = (MealPlanEventSortOrder) obj;
                calendarEventChange.getClass();
                MealPlanNotesPromoFragment.didSelectSortOrder((MealPlanNotesPromoFragment) this.X, calendarEventChange);
                return unit;
            }
            case 11: {
                MealPlanEventSortOrder calendarEventChange = (MealPlanEventSortOrder) obj;
                calendarEventChange.getClass();
                MealPlanNotesPromoFragment.didSelectSortOrder((MealPlanNotesPromoFragment) this.X, calendarEventChange);
                return unit;
            }
            case 12: {
                // Case 12 opens detail for a tapped event from MealPlanFragment2, passing its
                // resultLauncher.
                CalendarEvent calendarEvent = (CalendarEvent) obj;
                calendarEvent.getClass();
                MealPlanFragment2 mealPlanFragment2 = (MealPlanFragment2) this.X;
                mealPlanFragment2.getClass();
                CalendarEntryUpdater.showEventDetail(mealPlanFragment2, calendarEvent, mealPlanFragment2.resultLauncher);
                return unit;
            }
            case 13: {
                // Case 13 acts only on AboutMealPlanPinnedEntries: it opens the pinned-entries
                // help article, adding the title only when that lookup is not null.
                AboutSection aboutSection = (AboutSection) obj;
                aboutSection.getClass();
                MealPlanFragment2 mealPlanFragment2 = (MealPlanFragment2) this.X;
                mealPlanFragment2.getClass();
                if (aboutSection == AboutSection.AboutMealPlanPinnedEntries) {
                    String title = mealPlanFragment2.l0(R.string.pinned_entries);
                    Bundle arguments = StringJoiner.bundleOf("com.lorribex.anylist.help_article_path", "/articles/meal-plan-pinned-entries/", "com.lorribex.anylist.utm_campaign", "meal-plan-pinned_entries-promo");
                    if (title != null) {
                        arguments.putString("com.lorribex.anylist.title", title);
                    }
                    Context context = mealPlanFragment2.U0();
                    int activityState = BaseNavigationActivity.$stable;
                    mealPlanFragment2.a1(b5_2.b(context, af.s_2.a(HelpArticleFragment.class), arguments), null);
                }
                return unit;
            }
            case 14: {
                // Case 14 confirms dismissal of the pinned-entries promo through the shared
                // dismiss alert; the dismiss button runs ValueSupplier with code 21.
                AboutSection aboutSection = (AboutSection) obj;
                aboutSection.getClass();
                MealPlanFragment2 mealPlanFragment2 = (MealPlanFragment2) this.X;
                mealPlanFragment2.getClass();
                switch (aboutSection == AboutSection.AboutMealPlanPinnedEntries ? 1 : 0) {
                    case 1:
                        String title = mealPlanFragment2.l0(R.string.dismiss_feature_promo_alert_title);
                        title.getClass();
                        String message = mealPlanFragment2.l0(R.string.dismiss_feature_promo_alert_message);
                        message.getClass();
                        Context context = mealPlanFragment2.U0();
                        String dismissTitle = mealPlanFragment2.l0(R.string.dismiss);
                        dismissTitle.getClass();
                        ValueSupplier dismissCallback = new ValueSupplier(mealPlanFragment2, 21);
                        String cancelTitle = mealPlanFragment2.l0(R.string.cancel);
                        cancelTitle.getClass();
                        DialogHelper.showAlert(context, title, message, dismissTitle, dismissCallback, cancelTitle, null, 96);
                        break;
                    default:
                        break;
                }
                return unit;
            }
            case 15: {
                // Case 15 opens the editor for a queued event.
                CalendarEvent calendarEvent = (CalendarEvent) obj;
                calendarEvent.getClass();
                ((MealPlanQueueFragment) this.X).openEventEditor(calendarEvent);
                return unit;
            }
            // Case 16 asks to delete one queued event and passes the argument on without a null
            // check.
            case 16: {
                ((MealPlanQueueFragment) this.X).confirmDeleteEvent((CalendarEvent) obj);
                return unit;
            }
            case 17: {
                // Case 17 confirms removal of the selected queue entries; an empty collection does
                // nothing.
                Collection collection = (Collection) obj;
                collection.getClass();
                MealPlanQueueFragment mealPlanQueueFragment = (MealPlanQueueFragment) this.X;
                mealPlanQueueFragment.getClass();
                int size = collection.size();
                if (size != 0) {
                    CharSequence alertTitle;
                    // With one id, the HTML title names that event, and if the id has no stored
                    // event the branch returns without a dialog. With more ids, the title carries
                    // the count, so 3 ids format the plural title with 3.
                    if (size == 1) {
                        CalendarEvent calendarEvent = (CalendarEvent) MealPlanEventTable.INSTANCE.getObjectById((String) ne.i.r(collection));
                        if (calendarEvent == null) {
                            return unit;
                        }
                        me.i lazyValue = ResourceStrings.appLabel;
                        alertTitle = ResourceStrings.getFormattedHtml(new Object[]{calendarEvent.getDisplayTitle()}, R.string.confirm_remove_entry_from_queue_alert_title);
                    } else {
                        alertTitle = mealPlanQueueFragment.m0(new Object[]{size}, R.string.confirm_remove_entries_from_queue_alert_title);
                        alertTitle.getClass();
                    }
                    me.i lazyValue = ResourceStrings.appLabel;
                    String stringById = ResourceStrings.getStringById(R.string.remove_button_title);
                    // The stored events are fetched before the dialog opens and handed, along with
                    // the ids and this fragment, to the SyncOperationTask given to the remove
                    // confirmation.
                    List existingEvents = MealPlanEventTable.INSTANCE.getObjectsById(ne.i.O(collection));
                    DialogHelper.showRemoveConfirmation(mealPlanQueueFragment.U0(), alertTitle, null, stringById, new SyncOperationTask(collection, mealPlanQueueFragment, existingEvents), 18);
                }
                return unit;
            }
            case 18: {
                // Case 18 passes the selected ids to showSelectDateFragment on the queue fragment.
                Collection collection = (Collection) obj;
                collection.getClass();
                ((MealPlanQueueFragment) this.X).showSelectDateFragment(collection);
                return unit;
            }
            case 19: {
                // Case 19 acts only on AboutMealPlanningQueue: it opens the queue help article,
                // adding its title when that is not null.
                AboutSection aboutSection = (AboutSection) obj;
                aboutSection.getClass();
                MealPlanQueueFragment mealPlanQueueFragment = (MealPlanQueueFragment) this.X;
                mealPlanQueueFragment.getClass();
                if (aboutSection == AboutSection.AboutMealPlanningQueue) {
                    String title = mealPlanQueueFragment.l0(R.string.meal_plan_queue_header);
                    Bundle arguments = StringJoiner.bundleOf("com.lorribex.anylist.help_article_path", "/articles/meal-plan-queue/", "com.lorribex.anylist.utm_campaign", "meal-plan-queue-promo");
                    if (title != null) {
                        arguments.putString("com.lorribex.anylist.title", title);
                    }
                    Context context = mealPlanQueueFragment.U0();
                    int activityState = BaseNavigationActivity.$stable;
                    mealPlanQueueFragment.a1(b5_2.b(context, af.s_2.a(HelpArticleFragment.class), arguments), null);
                }
                return unit;
            }
            case 20: {
                // Case 20 confirms dismissal of the queue promo. Unlike the other promo branches,
                // its dismiss callback is a MealPlanPromoAction bound with code 0.
                AboutSection aboutSection = (AboutSection) obj;
                aboutSection.getClass();
                MealPlanQueueFragment mealPlanQueueFragment = (MealPlanQueueFragment) this.X;
                mealPlanQueueFragment.getClass();
                switch (aboutSection == AboutSection.AboutMealPlanningQueue ? 1 : 0) {
                    case 1:
                        String title = mealPlanQueueFragment.l0(R.string.dismiss_feature_promo_alert_title);
                        title.getClass();
                        String message = mealPlanQueueFragment.l0(R.string.dismiss_feature_promo_alert_message);
                        message.getClass();
                        Context context = mealPlanQueueFragment.U0();
                        String dismissTitle = mealPlanQueueFragment.l0(R.string.dismiss);
                        dismissTitle.getClass();
                        MealPlanPromoAction dismissCallback = new MealPlanPromoAction(mealPlanQueueFragment, 0);
                        String cancelTitle = mealPlanQueueFragment.l0(R.string.cancel);
                        cancelTitle.getClass();
                        DialogHelper.showAlert(context, title, message, dismissTitle, dismissCallback, cancelTitle, null, 96);
                        break;
                    default:
                        break;
                }
                return unit;
            }
            case 21: {
                // Case 21 opens a search result. If handleSpecialEvent does not take it, a search
                // fragment with a non-null presenter opens the event by identifier through
                // EventNavigator, passing 4. Without a presenter, event detail is shown with no
                // launcher.
                CalendarEvent calendarEvent = (CalendarEvent) obj;
                calendarEvent.getClass();
                MealPlanSearchFragment mealPlanSearchFragment = (MealPlanSearchFragment) this.X;
                if (!CalendarEntryUpdater.handleSpecialEvent(mealPlanSearchFragment, calendarEvent, mealPlanSearchFragment.presenter)) {
                    MealPlanDetailFragment mealPlanDetailFragment = mealPlanSearchFragment.presenter;
                    if (mealPlanDetailFragment != null) {
                        EventNavigator.openEvent(mealPlanDetailFragment, calendarEvent.getIdentifier(), 4);
                    } else {
                        CalendarEntryUpdater.showEventDetail(mealPlanSearchFragment, calendarEvent, null);
                    }
                }
                return unit;
            }
            case 22: {
                // Case 22 confirms removing an event from the calendar. Cancel runs
                // ConfirmDialogListener with code 5, and remove runs DialogClickListener, which
                // holds only the event's identifier and not the event object.
                CalendarEvent calendarEvent = (CalendarEvent) obj;
                calendarEvent.getClass();
                MealPlanSearchFragment mealPlanSearchFragment = (MealPlanSearchFragment) this.X;
                mealPlanSearchFragment.getClass();
                String eventId = calendarEvent.getIdentifier();
                Context context = mealPlanSearchFragment.U0();
                String message = mealPlanSearchFragment.l0(R.string.confirm_remove_from_calendar_message);
                message.getClass();
                me.i lazyValue = ResourceStrings.appLabel;
                String cancelTitle = ResourceStrings.getStringById(R.string.cancel);
                String removeTitle = mealPlanSearchFragment.l0(R.string.remove_button_title);
                removeTitle.getClass();
                w3.n_2 dialogBuilder = new w3.n_2(context);
                ((h.d_2) dialogBuilder.Y).f = message;
                dialogBuilder.h(cancelTitle, new ConfirmDialogListener(mealPlanSearchFragment, 5));
                dialogBuilder.k(removeTitle, new DialogClickListener(eventId, 0));
                h.h_2 dialog = dialogBuilder.c();
                dialog.show();
                // The remove button is tinted deleteRedColor only after show; if no button comes
                // back for -1, the default colour stays.
                TextView positiveButton = dialog.d(-1);
                if (positiveButton != null) {
                    positiveButton.setTextColor(context.getColor(R.color.deleteRedColor));
                }
                return unit;
            }
            case 23: {
                // Case 23 opens detail for a template entry found by id in CalendarEventStore, and
                // an unknown id does nothing. The result is cast to CalendarEventRecord, so a
                // stored object of another type would throw.
                String eventId = (String) obj;
                eventId.getClass();
                MealPlanTemplateFragment mealPlanTemplateFragment = (MealPlanTemplateFragment) this.X;
                mealPlanTemplateFragment.getClass();
                CalendarEventRecord templateEvent = (CalendarEventRecord) CalendarEventStore.INSTANCE.getObjectById(eventId);
                if (templateEvent != null) {
                    CalendarEntryUpdater.showEventDetail(mealPlanTemplateFragment, templateEvent, null);
                }
                return unit;
            }
            case 24: {
                // Case 24 shows a popup menu anchored on the tapped view that lists template
                // lengths from 1 to 31 days, the same maximum the range check in case 0 allows.
                View view = (View) obj;
                view.getClass();
                MealPlanTemplateFragment mealPlanTemplateFragment = (MealPlanTemplateFragment) this.X;
                Context context = mealPlanTemplateFragment.U0();
                fb.p_2 popupMenu = new fb.p_2(context, view);
                l.l_2 menu = (l.l_2) popupMenu.X;
                menu.getClass();
                MenuHelper.prepareMenu(menu);
                // One entry per day count; every seventh also names the weeks
                int week = 1;
                for (int day = 1; day < 32; day++) {
                    boolean endsWeek = day % 7 == 0;
                    // The day count both picks the plural form and fills the format argument, so
                    // day 1 and day 2 can read differently.
                    String quantityString = mealPlanTemplateFragment.k0().getQuantityString(R.plurals.meal_plan_template_number_of_days, day, new Object[]{Integer.valueOf(day)});
                    quantityString.getClass();
                    if (endsWeek) {
                        String weeksString = mealPlanTemplateFragment.k0().getQuantityString(R.plurals.meal_plan_template_number_of_weeks, week, new Object[]{Integer.valueOf(week)});
                        weeksString.getClass();
                        quantityString = quantityString + " (" + weeksString + ")";
                    }
                    menu.a(week, day, 0, quantityString);
                    if (endsWeek) {
                        week++;
                    }
                }
                // MealPlanTemplateActions for this fragment is attached before g0 is called.
                popupMenu.Z = new MealPlanTemplateActions(mealPlanTemplateFragment);
                popupMenu.g0();
                return unit;
            }
            case 25: {
                // Case 25 opens the add-entries screen for one template date. The descriptor marks
                // entries as MealPlanTemplateEvent under the template id from templateIdLazy and
                // the given date string, and is carried in the bundle as a Parcelable under the
                // add_entries_descriptor key.
                String date = (String) obj;
                date.getClass();
                MealPlanTemplateFragment mealPlanTemplateFragment = (MealPlanTemplateFragment) this.X;
                String templateId = (String) mealPlanTemplateFragment.templateIdLazy.getValue();
                templateId.getClass();
                Model.PBCalendarEventType eventType = Model.PBCalendarEventType.MealPlanTemplateEvent;
                AddEntriesDescriptor addEntriesDescriptor = new AddEntriesDescriptor(eventType, null, templateId, date, 2);
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.lorribex.anylist.add_entries_descriptor", addEntriesDescriptor);
                Context context = mealPlanTemplateFragment.U0();
                int activityState = BaseNavigationActivity.$stable;
                mealPlanTemplateFragment.a1(BaseNavigationActivity.createIntent(context, af.s_2.a(MealPlanAddEntriesFragment3.class), bundle), null);
                return unit;
            }
            case 26: {
                // Case 26 removes a template entry. The operations built for its id run in one
                // transaction through BatchTask, and an id with no stored entry does nothing.
                String eventId = (String) obj;
                eventId.getClass();
                MealPlanTemplateFragment mealPlanTemplateFragment = (MealPlanTemplateFragment) this.X;
                mealPlanTemplateFragment.getClass();
                CalendarEvent templateEvent = (CalendarEventRecord) CalendarEventStore.INSTANCE.getObjectById(eventId);
                if (templateEvent != null) {
                    List operations = DateHelper.createOperations(eventId);
                    TagSearchHelper.runInTransaction(true, new BatchTask(1, operations));
                    me.i lazyValue = ResourceStrings.appLabel;
                    // The entry was read before removal, so its display title is still there for
                    // the snackbar message.
                    Spanned formattedHtml = ResourceStrings.getFormattedHtml(new Object[]{templateEvent.getDisplayTitle()}, R.string.removed_template_entry_snackbar_message);
                    // The snackbar, whose action is an ActionHandler holding the removed entry
                    // with code 17, is shown only when P0 is not null; the removal has already
                    // happened either way.
                    View view = mealPlanTemplateFragment.P0;
                    if (view != null) {
                        SnackbarHelper.showWithAction(view, formattedHtml, new ActionHandler(templateEvent, 17));
                    }
                }
                return unit;
            }
            case 27: {
                // Case 27 opens the template with this id.
                String templateId = (String) obj;
                templateId.getClass();
                ((MealPlanTemplatesFragment) this.X).showTemplate(templateId);
                return unit;
            }
            case 28: {
                // Case 28 confirms deleting a template, and an id with no stored template shows
                // nothing. Otherwise the template's name fills the HTML title and also goes, with
                // the id and this fragment, to the SyncOperationTask given to the delete
                // confirmation, with MealPlanSupplier code 3 as the other callback.
                String templateId = (String) obj;
                templateId.getClass();
                MealPlanTemplatesFragment baseFragment2 = (MealPlanTemplatesFragment) this.X;
                baseFragment2.getClass();
                MealPlanTemplate mealPlanTemplate = (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE.getObjectById(templateId);
                if (mealPlanTemplate != null) {
                    String templateName = mealPlanTemplate.getName();
                    Object[] formatArgs = {templateName};
                    Context context = baseFragment2.U0();
                    me.i lazyValue = ResourceStrings.appLabel;
                    Spanned formattedHtml = ResourceStrings.getFormattedHtml(formatArgs, R.string.confirm_delete_template_title);
                    String message = baseFragment2.l0(R.string.confirm_delete_template_message);
                    String deleteTitle = baseFragment2.l0(R.string.delete_button_title);
                    deleteTitle.getClass();
                    DialogHelper.showDeleteConfirmation(context, formattedHtml, message, deleteTitle, new SyncOperationTask(templateId, baseFragment2, templateName, 5), new MealPlanSupplier(baseFragment2, 3));
                }
                return unit;
            }
            default: {
                // Any classId outside 0 to 28 lands here. Only AboutMealPlanTemplates shows the
                // dismiss alert, and its dismiss action is MealPlanSupplier with code 2.
                MealPlanHelpPage mealPlanHelpPage = (MealPlanHelpPage) obj;
                mealPlanHelpPage.getClass();
                MealPlanTemplatesFragment baseFragment2 = (MealPlanTemplatesFragment) this.X;
                baseFragment2.getClass();
                switch (mealPlanHelpPage == MealPlanHelpPage.AboutMealPlanTemplates ? 1 : 0) {
                    case 1:
                        String title = baseFragment2.l0(R.string.dismiss_feature_promo_alert_title);
                        title.getClass();
                        String message = baseFragment2.l0(R.string.dismiss_feature_promo_alert_message);
                        message.getClass();
                        Context context = baseFragment2.U0();
                        String dismissTitle = baseFragment2.l0(R.string.dismiss);
                        dismissTitle.getClass();
                        MealPlanSupplier importPromoHost = new MealPlanSupplier(baseFragment2, 2);
                        String cancelTitle = baseFragment2.l0(R.string.cancel);
                        cancelTitle.getClass();
                        DialogHelper.showAlert(context, title, message, dismissTitle, importPromoHost, cancelTitle, null, 96);
                        break;
                    default:
                        break;
                }
                return unit;
            }
        }
    }
}
