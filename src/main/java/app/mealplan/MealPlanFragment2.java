/*
 * Shows the meal plan's pinned entries in a recycler view and lets the user add them, re-date them
 * or copy them into the queue. refreshEvents feeds the adapter: it loads the sorted events from
 * MealPlanEventTable when the fragment's cached list is null, then pushes that list with the
 * current promotion section. onMealPlanEventDidChange and J0 clear that cache before calling it,
 * while onRecipeDidChangeEvent reuses it. saveEvent and editEvent both pick between a new and an
 * updated event by looking it up in the table, write it through TagSearchHelper.runInTransaction,
 * then show a snackbar.
 */
package app.mealplan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.layouts.AddItemBarBinding;
import a2.DelayedRunnable;
import app.events.EventBusHolder;
import app.core.AddEntriesDescriptor;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.CalendarEventFactory;
import app.core.DefaultInstance;
import app.core.ListSortOrder;
import app.core.MealPlanEventTable;
import app.core.TagSearchHelper;
import app.core.UserDefaults;
import app.util2.FabFactory;
import helpers.FragmentUtils;
import app.ui.FragmentClickListener;
import app.recipe.ui.RecipeLayoutStyle;
import app.shopping.EntryMessages;
import java.util.Collections;
import app.core.AddEntriesDescriptor;
import app.sync2.ListOperations;
import app.ui.ActionDispatcher;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ViewHost;

import pcov.proto.Model;

import swipe.ItemSwipeCallback;

import java.util.Date;
import java.util.List;

public final class MealPlanFragment2 extends MealPlanPinnedFragment implements ToolbarConfig, ViewHost {
    /**
     * The adapter lives as long as the fragment: onViewCreated wires its listeners and swipe
     * controller, and refreshEvents replaces its data.
     */
    public final MealPlanEventsAdapter adapter = new MealPlanEventsAdapter();
    /**
     * Built with a DatePickerResultListener, the same listener class that y0 registers for the
     * select-date fragment result key.
     */
    public final q2.t_2 resultLauncher = (q2.t_2) Q0(new DatePickerResultListener(this), new f.a_2(2));
    /**
     * Starts at None; y0 sets it from a stored flag, and refreshEvents copies it into the adapter.
     */
    public AboutSection promoType = AboutSection.None;

    /**
     * Static, so it takes the fragment explicitly. A null cache triggers a reload from
     * MealPlanEventTable and a non-null one is reused, so callers that want fresh data must set
     * events to null first.
     */
    public static void refreshEvents(MealPlanFragment2 fragment2) {
        MealPlanEventsAdapter mealPlanEventsAdapter = fragment2.adapter;
        if (fragment2.events == null) {
            MealPlanEventTable mealPlanEventTable = MealPlanEventTable.INSTANCE;
            mealPlanEventTable.getClass();
            fragment2.events = MealPlanEventTable.getSortedEvents();
        }
        List list = fragment2.events;
        // The getClass calls in this file act only as null checks: each throws
        // NullPointerException when its receiver is null.
        list.getClass();
        mealPlanEventsAdapter.getClass();
        mealPlanEventsAdapter.events = list;
        AboutSection promotionType = fragment2.promoType;
        promotionType.getClass();
        mealPlanEventsAdapter.promoType = promotionType;
        mealPlanEventsAdapter.updateItems(true);
    }


    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigation(this, toolbar);
    }

    @Override
    public final void H0() {
        super.H0();
        // Passes this fragment to the shared bus's k method after the superclass step, where J0
        // passes it to i.
        EventBusHolder.bus.k(this);
    }

    @Override
    public final void J0() {
        super.J0();
        EventBusHolder.bus.i(this);
        // Cleared so that refreshEvents reads the table again instead of showing a list cached
        // earlier.
        this.events = null;
        refreshEvents(this);
        NavigationFragment findNavigationFragment = FragmentUtils.findNavigationFragment(this);
        findNavigationFragment.getClass();
        // The hosting navigation fragment refreshes its toolbar once the list is in place.
        findNavigationFragment.refreshToolbar();
    }

    @Override
    public final void onViewCreated(View viewRoot, Bundle bundle) {
        viewRoot.getClass();
        super.onViewCreated(viewRoot, bundle);
        // The pinned entries show as grid cards, as the queue's do.
        // The runnable is posted to the recycler view, so it runs after the current pass of the
        // view's message queue rather than inside onViewCreated.
        getRecyclerView().post(new GridLayoutRunnable(this));
        // Change animations are turned off only when the animator is a DefaultItemAnimator, so
        // changed rows update in place without a crossfade; any other animator is left as is.
        androidx.recyclerview.widget.RecyclerView.ItemAnimator itemAnimator = getRecyclerView().getItemAnimator();
        androidx.recyclerview.widget.DefaultItemAnimator defaultAnimator = itemAnimator instanceof androidx.recyclerview.widget.DefaultItemAnimator ? (androidx.recyclerview.widget.DefaultItemAnimator) itemAnimator : null;
        if (defaultAnimator != null) {
            defaultAnimator.setSupportsChangeAnimations(false);
        }
        MealPlanEventsAdapter mealPlanEventsAdapter = this.adapter;
        ALRecyclerView recyclerView = getRecyclerView();
        // The swipe callback needs both the adapter and the recycler view; the controller built
        // from it is attached to the recycler view and also stored on the adapter as
        // itemTouchHelper.
        ItemSwipeCallback itemSwipeCallback = new ItemSwipeCallback(mealPlanEventsAdapter, recyclerView);
        g3.z_2 swipeController = new g3.z_2(itemSwipeCallback);
        swipeController.i(getRecyclerView());
        mealPlanEventsAdapter.itemTouchHelper = swipeController;
        mealPlanEventsAdapter.host = this;
        // Marks the adapter for MealPlanFavoriteEvent rows in pinned-entries mode.
        Model.PBCalendarEventType type = Model.PBCalendarEventType.MealPlanFavoriteEvent;
        type.getClass();
        mealPlanEventsAdapter.eventType = type;
        mealPlanEventsAdapter.pinnedEntriesMode = true;
        // Each callback is bound to a method of this fragment by its name and descriptor:
        // showEvent, showActionsMenuForEvent, onReorderEvent (which returns a boolean), and the
        // two feature promotion handlers.
        mealPlanEventsAdapter.onShowEventListener = new MealPlanActionHandler(1, this, MealPlanFragment2.class, "showEvent", "showEvent(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 12);
        mealPlanEventsAdapter.onShowActionsMenuListener = new ActionDispatcher(2, this, MealPlanFragment2.class, "showActionsMenuForEvent", "showActionsMenuForEvent(Lcom/lorribex/anylist/model/CalendarEvent;Landroid/view/View;)V", 0, 0, 20);
        mealPlanEventsAdapter.onReorderEventListener = new ActionDispatcher(2, this, MealPlanFragment2.class, "onReorderEvent", "onReorderEvent(Ljava/lang/String;I)Z", 0, 0, 21);
        mealPlanEventsAdapter.onFeaturePromotionActionListener = new MealPlanActionHandler(1, this, MealPlanFragment2.class, "onFeaturePromotionAction", "onFeaturePromotionAction(Lcom/lorribex/anylist/ui/mealplan/MealPlanEventsAdapter$PromoSectionType;)V", 0, 0, 13);
        mealPlanEventsAdapter.onDismissFeaturePromotionListener = new MealPlanActionHandler(1, this, MealPlanFragment2.class, "onDismissFeaturePromotionListener", "onDismissFeaturePromotionListener(Lcom/lorribex/anylist/ui/mealplan/MealPlanEventsAdapter$PromoSectionType;)V", 0, 0, 14);
        Context context = U0();
        AddItemBarBinding addItemBarBinding = binding;
        addItemBarBinding.getClass();
        // The add button goes into the add-item bar binding's root layout, which is cast to
        // ConstraintLayout.
        ConstraintLayout constraintLayout = (ConstraintLayout) addItemBarBinding.rootLayout;
        constraintLayout.getClass();
        FabFactory.createAddItemFab(context, constraintLayout).setOnClickListener(v -> {
            // The add button opens the add-entries screen for new pinned entries.
            Bundle arguments = new Bundle();
            // The descriptor's MealPlanFavoriteEvent type matches the type the adapter shows.
            arguments.putParcelable("com.lorribex.anylist.add_entries_descriptor",
                    new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanFavoriteEvent, null, null, null, 14));
            a1(com.lorribex.anylist.ui.BaseNavigationActivity.createIntent(U0(), af.s_2.a(MealPlanAddEntriesFragment3.class), arguments), null);
        });
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        UserDefaults userDefaults = UserDefaults.INSTANCE;
        String key = "ALDidHideAboutMealPlanPinnedEntriesPromotionKey";
        // Once the stored flag is true the promotion stays hidden; while it is false, the
        // pinned-entries promotion is shown.
        if (userDefaults.getBoolean(key)) {
            promoType = AboutSection.None;
        } else {
            promoType = AboutSection.AboutMealPlanPinnedEntries;
        }

        this.title = l0(R.string.pinned_entries);
        // Picked dates come back as a fragment result under this key and go to
        // DatePickerResultListener.
        i1().setFragmentResultListener("com.lorribex.anylist.meal_plan_pinned_entries.select_date_result", this, new DatePickerResultListener(this));
    }

    @dh.j_2
    public final void onMealPlanEventDidChange(DefaultInstance defaultInstance) {
        defaultInstance.getClass();
        // A meal plan event change makes the cached list stale, so it is dropped and reloaded.
        events = null;
        refreshEvents(this);
    }

    @dh.j_2
    public final void onRecipeDidChangeEvent(ListSortOrder listSortOrder) {
        listSortOrder.getClass();
        // The cached list is kept and only pushed to the adapter again, unlike
        // onMealPlanEventDidChange, which reloads it.
        refreshEvents(this);
    }

    /**
     * Saves a copy of the event with the new date set, not the event passed in.
     */
    public final void saveEvent(CalendarEvent calendarEvent, Date date) {
        CalendarEventFactory eventFactory = CalendarEventFactory.INSTANCE;

        CalendarEventBuilder eventBuilder = eventFactory.copyEvent(calendarEvent);
        eventBuilder.setDate(date);
        CalendarEvent event = eventBuilder.buildEvent();

        MealPlanEventTable mealPlanEventTable = MealPlanEventTable.INSTANCE;
        // When buildCalendarDescriptor returns null the write is "new-event", otherwise
        // "update-event"; the task receives this string together with the event.
        String operation = ListOperations.buildCalendarDescriptor(event, mealPlanEventTable) == null ? "new-event" : "update-event";

        TagSearchHelper.runInTransaction(true, new EventIngredientTask(event, operation, 1));

        // The snackbar lists just the one saved event.
        EntryMessages.showAddedEntriesSnackbar$default(this, Collections.singletonList(event), 6);
    }

    public final void editEvent(CalendarEvent calendarEvent) {
        MealPlanEventTable mealPlanEventTable = MealPlanEventTable.INSTANCE;
        mealPlanEventTable.getClass();
        // Too many stored meal plan entries: show the limit alert instead
        if (MealPlanEventTable.cache.getTypeOneEvents().size() >= 1000) {
            EntryMessages.showMealPlanQueueLimitAlert(this);
        } else {
            // The queued entry is a separate event that createEventWithType1 builds from the
            // pinned one.
            CalendarEventBuilder calendarEventEditor = CalendarEventFactory.INSTANCE.createEventWithType1(calendarEvent);
            CalendarEvent queuedEvent = calendarEventEditor.buildEvent();
            AddEntriesDescriptor entriesDescriptor = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanQueueEvent, null, null, null, 14);
            // When the queue already holds a matching entry, nothing is written here, and the user
            // is asked through the actions fragment instead.
            CalendarEvent duplicateEvent = entriesDescriptor.findMatchingEntry(queuedEvent);
            if (duplicateEvent != null) {
                q2.s0_2 fragmentManager = e0();
                fragmentManager.getClass();
                // A MealPlanEventsFragment already under this tag is reused; a fragment of any
                // other type counts as none, and in that case a new one is created and passed with
                // the tag to a transaction.
                q2.a0_2 existingFragment = fragmentManager.E("MealPlanActionsFragment");
                MealPlanEventsFragment mealPlanActionsFragment = existingFragment instanceof MealPlanEventsFragment ? (MealPlanEventsFragment) existingFragment : null;
                if (mealPlanActionsFragment == null) {
                    MealPlanEventsFragment mealPlanActionsFragment2 = new MealPlanEventsFragment();

                    q2.a_2 transaction = new q2.a_2(fragmentManager);
                    int i = 0;
                    transaction.j(i, mealPlanActionsFragment2, "MealPlanActionsFragment", 1);

                    transaction.h();
                    mealPlanActionsFragment = mealPlanActionsFragment2;
                }
                mealPlanActionsFragment.showAddingEntryDialog(calendarEvent, entriesDescriptor, duplicateEvent);
            } else {
                // With no duplicate, the queued event is written the same way saveEvent writes its
                // copy.
                String operation = ListOperations.buildCalendarDescriptor(queuedEvent, mealPlanEventTable) == null ? "new-event" : "update-event";

                TagSearchHelper.runInTransaction(true, new EventIngredientTask(queuedEvent, operation, 1));

                EntryMessages.showAddedEntriesSnackbar$default(this, Collections.singletonList(queuedEvent), 6);
            }
        }
    }

    /** The row menu's "add to queue": editEvent puts a copy of the pinned event in the queue. */
    @Override
    public final void addToQueue(CalendarEvent calendarEvent) {
        editEvent(calendarEvent);
    }
}
