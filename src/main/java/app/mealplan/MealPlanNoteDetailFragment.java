/*
 * Shows one meal-plan calendar event and its list items in a RecyclerView whose rows are built by
 * a FeaturePromotionFragment adapter. The event arrives as protobuf bytes in the arguments or
 * saved state. onCreate parses it, and if the calendar store already holds it, the fragment
 * switches to that live copy and Live updates; otherwise it edits a local copy in Deferred mode
 * behind a save menu. Row actions in the adapter call back into this fragment, which either runs
 * store transactions (live) or rebuilds the local proto and calls refreshUi (deferred). While
 * resumed, it listens on the event bus and re-reads and redraws the event, and its result
 * launchers and the date dialog's fragment result listener bring edits from other screens back in.
 */
package app.mealplan;

import app.core.ListItemsType;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.internal.play_billing.m1_2;
import com.google.android.material.button.MaterialButton;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.MainActivity;

import math.DateHelper;

import helpers.DialogHelper;
import viewutil.ThemeColors;
import helpers.FragmentUtils;
import helpers.MenuItemHelper;
import helpers.MenuHelper;
import app.util2.UuidStrings;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import pcov.proto.Model;

import app.core.AddEntriesDescriptor;
import app.core.Accounts;
import app.core.CalendarEvent;
import app.core.CalendarEventRecord;
import app.core.CalendarEventKey;
import app.core.DefaultEventSettings;
import app.core.DefaultInstance;
import app.core.ListFolderRegistry;
import app.core.ShoppingListTable;
import app.core.ListItem;
import app.core.ListStore;
import app.core.MealPlanEventTable;
import app.core.SharedInstanceHolder;
import app.core.ShoppingListDidChangeEvent;
import app.core.TagSearchHelper;
import app.list.display.ExecutorHolder;
import app.list.display.ListDisplayHelpers;
import app.list.display.UpdateMode;
import app.search.DensityUtils;
import sync.OperationTask;
import app.sync.SyncTask;
import app.sync.ShoppingListManager;
import app.sync.UserDataManager;
import app.sync2.ShoppingListActions;
import app.events.EventBusHolder;
import app.tasks.IntentFactory;
import app.ui.lists.ListPicker;
import app.ui.ActionDispatcher2;
import app.ui.BaseFragment;
import app.ui.layout.LayoutChangeListener;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ValueSupplier;

import runtime.ClassMappings;
import checks.Preconditions;

import kotlin.collections.EmptyList;
import collections.ListUtils;

import account.CurrentUser;
import account.UserSubscriptionChangeEvent;

import logging.Logger2;

import app.recycler.BaseRowAdapter;
import swipe.ItemSwipeCallback;
import java.util.Collections;
import app.layouts.AddItemBarBinding;
import functions.Callback;
import app.picker.DatePickerArgs;
import org.greenrobot.eventbus.Subscribe;

public class MealPlanNoteDetailFragment extends RecyclerViewFragment implements ToolbarConfig {
   /**
    * The event being shown. onCreate sets it from the parsed bytes, then may replace it with the
    * store's copy. tryLoadLiveEvent replaces it again on changes, and deferred removals replace it
    * with a rebuilt copy. Read it through getEvent, which fails when it is null.
    */
   public CalendarEvent event;
   /**
    * True when the store held no copy of the event at onCreate. It then selects the close-and-save
    * toolbar, local-only item removal, and a tryLoadLiveEvent that skips the store lookup.
    */
   public boolean isDeferred;
   /**
    * The single action to run after the list picker returns. launchListPicker overwrites it on
    * each launch, so only the most recent request is kept.
    */
   public Callback pendingResultCallback;
   /**
    * Mirrors isDeferred (Live or Deferred) and is passed to the item editor so new items are saved
    * the same way as the event.
    */
   public UpdateMode editingBehavior = UpdateMode.Live;
   /**
    * Cleared in onCreate for list (template) events and pushed to the adapter on every refreshUi.
    */
   public boolean isNotTemplate = true;
   /**
    * Row adapter for the RecyclerView. onCreate wires its row actions back to this fragment, and
    * refreshUi feeds it the current event and user state.
    */
   public final FeaturePromotionFragment eventListAdapter = new FeaturePromotionFragment();
   /**
    * Each launcher pairs a MealPlanNoteDetailCallback with its own kind number (0, 3, 5, 6 and 7
    * in order), and that number picks how the returned result is handled.
    */
   public final e.c_2 menuLauncher;
   public final e.c_2 dateResultLauncher;
   public final e.c_2 listPickerLauncher;
   public final e.c_2 newItemLauncher;
   public final e.c_2 selectDateLauncher;
   /** The launcher whose result replaces an edited list item (callback kind 7), under the name the entry actions use. */
   public final e.c_2 editItemLauncher;

   /**
    * The adapter starts as a non-template, signed-in view until the first refreshUi replaces both
    * flags with real values.
    */
   public MealPlanNoteDetailFragment() {
      this.eventListAdapter.setNotTemplate(true);
      this.eventListAdapter.setSignedIn(true);
      this.menuLauncher = (e.c_2) this.registerForResult(new MealPlanNoteDetailCallback(this, 0), new f.a_2(2));
      this.dateResultLauncher = (e.c_2) this.registerForResult(new MealPlanNoteDetailCallback(this, 3), new f.a_2(2));
      this.listPickerLauncher = (e.c_2) this.registerForResult(new MealPlanNoteDetailCallback(this, 5), new f.a_2(2));
      this.newItemLauncher = (e.c_2) this.registerForResult(new MealPlanNoteDetailCallback(this, 6), new f.a_2(2));
      this.selectDateLauncher = (e.c_2) this.registerForResult(new MealPlanNoteDetailCallback(this, 7), new f.a_2(2));
      // Same object as selectDateLauncher, so results launched through either name run callback
      // kind 7.
      this.editItemLauncher = this.selectDateLauncher;
   }

   /**
    * Static so the adapter's handler can call it with the fragment. It builds a new list item with
    * a random unhyphenated UUID identifier. Only when the event has no items yet does it take the
    * title row's text as the name. It then opens the item editor with the serialized item, the
    * event descriptor, an is-new flag and this screen's editing behavior, and the result comes
    * back through newItemLauncher (kind 6). A signed-out user gets a sign-in prompt instead. With
    * no user at all, it logs an error and does nothing.
    */
   public static final void showNewEventListItemUI(MealPlanNoteDetailFragment fragment) {
      if (CurrentUser.Companion.getDoesExist()) {
         if (!CurrentUser.Companion.isSignedIn()) {
            DialogHelper.showSignInPrompt(fragment.requireContext());
            return;
         }
         boolean hasNoItems = fragment.getEvent().getEventListItems().isEmpty();
         Model.PBCalendarEventListItem.Builder builder = Model.PBCalendarEventListItem.newBuilder();
         UUID uuid = UUID.randomUUID();
         builder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
         if (hasNoItems) {
            // The first item takes its name from the title row being edited
            BaseRowAdapter adapter = fragment.eventListAdapter;
            EditText titleField = adapter.findEditText("MealPlanTitleRow", null);
            Editable text;
            String title;
            // A missing title row, or a null text at any step, leaves the first item with an empty
            // name instead of failing.
            if (titleField == null || (text = titleField.getText()) == null || (title = text.toString()) == null) {
               title = "";
            }
            builder.setName(title);
         }
         AbstractMessageLite newItem = (Model.PBCalendarEventListItem) builder.build();
         AbstractMessageLite descriptor = fragment.getEvent().toDescriptor();
         UpdateMode editingBehavior = fragment.editingBehavior;
         Bundle bundle = new Bundle();
         bundle.putByteArray("com.lorribex.anylist.serialized_item_pb", newItem.toByteArray());
         bundle.putByteArray("com.lorribex.anylist.serialized_event_descriptor_pb", descriptor.toByteArray());
         bundle.putBoolean("com.lorribex.anylist.is_new_item", true);
         bundle.putSerializable("com.lorribex.anylist.model_editing_behavior", editingBehavior);
         Context context = fragment.requireContext();
         // The editor gets only bytes and a descriptor, not this fragment's event object, so its
         // changes reach this screen only through the launcher result.
         fragment.launchActivity(b5_2.b(context, ClassMappings.getKotlinClass(EditCalendarEventItemFragment.class), bundle), fragment.newItemLauncher, null);
         return;
      }
      Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
   }

   @Override
   public final boolean isBottomNavHidden() {
      return true;
   }

   /**
    * Rebuilds the bottom action bar from scratch on each call. Label events get one
    * move-to-calendar button. Note events get a queue button plus an add-to-calendar button. Any
    * other event hides the bar. Does nothing when the view binding is gone.
    */
   public void updateActionButtons() {
      if (this.isBound()) {
         ViewGroup container = (LinearLayout) this.binding.actionButtonContainer;
         // Clearing first keeps repeated calls (each onToolbarSet for a stored event) from
         // stacking duplicate buttons.
         container.removeAllViews();
         CalendarEvent event = this.getEvent();
         if (event.isLabelEvent()) {
            String moveTitle = this.getString(R.string.move_to_calendar);
            Context context = this.requireContext();
            MaterialButton moveButton = new MaterialButton(context, null, R.attr.flatIconButtonStyle);
            moveButton.setText(moveTitle);
            // MATCH_PARENT width and WRAP_CONTENT height with weight 1 make the buttons share the
            // row evenly, with 16 dp side margins converted to pixels.
            LinearLayout.LayoutParams moveParams = new LinearLayout.LayoutParams(-1, -2);
            moveParams.weight = 1.0F;
            moveParams.setMarginStart(DensityUtils.dpToPx(16));
            moveParams.setMarginEnd(DensityUtils.dpToPx(16));
            moveButton.setLayoutParams(moveParams);
            moveButton.setOnClickListener(new MealPlanActionClickListener(this, 2));
            container.addView(moveButton);
            this.setActionsVisible(true);
         } else if (event.isNoteEvent()) {
            // Checks whether the note is already in the meal-plan queue. If so, it shows an
            // in-queue button (listener kind 3) with its own background color. If not, it shows an
            // add-to-queue button (kind 4).
            if (new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanQueueEvent, null, null, null, 14).containsEntry(event)) {
               Context context = this.requireContext();
               String inQueueTitle = this.getString(R.string.in_queue_button_title);
               MaterialButton inQueueButton = new MaterialButton(context, null, R.attr.flatIconButtonStyle);
               inQueueButton.setText(inQueueTitle);
               LinearLayout.LayoutParams inQueueParams = new LinearLayout.LayoutParams(-1, -2);
               inQueueParams.weight = 1.0F;
               inQueueParams.setMarginStart(DensityUtils.dpToPx(16));
               inQueueParams.setMarginEnd(DensityUtils.dpToPx(16));
               inQueueButton.setLayoutParams(inQueueParams);
               inQueueButton.setBackgroundColor(ThemeColors.parseColor("32C758"));
               inQueueButton.setOnClickListener(new MealPlanActionClickListener(this, 3));
               container.addView(inQueueButton);
            } else {
               Context context = this.requireContext();
               String addToQueueTitle = this.getString(R.string.add_to_queue);
               MaterialButton addToQueueButton = new MaterialButton(context, null, R.attr.flatIconButtonStyle);
               addToQueueButton.setText(addToQueueTitle);
               LinearLayout.LayoutParams addToQueueParams = new LinearLayout.LayoutParams(-1, -2);
               addToQueueParams.weight = 1.0F;
               addToQueueParams.setMarginStart(DensityUtils.dpToPx(16));
               addToQueueParams.setMarginEnd(DensityUtils.dpToPx(16));
               addToQueueButton.setLayoutParams(addToQueueParams);
               addToQueueButton.setOnClickListener(new MealPlanActionClickListener(this, 4));
               container.addView(addToQueueButton);
            }

            Context context = this.requireContext();
            String addToCalendarTitle = this.getString(R.string.add_to_calendar);
            MaterialButton addToCalendarButton = new MaterialButton(context, null, R.attr.flatIconButtonStyle);
            addToCalendarButton.setText(addToCalendarTitle);
            LinearLayout.LayoutParams addToCalendarParams = new LinearLayout.LayoutParams(-1, -2);
            addToCalendarParams.weight = 1.0F;
            addToCalendarParams.setMarginStart(DensityUtils.dpToPx(16));
            addToCalendarParams.setMarginEnd(DensityUtils.dpToPx(16));
            addToCalendarButton.setLayoutParams(addToCalendarParams);
            addToCalendarButton.setOnClickListener(new MealPlanActionClickListener(this, 5));
            container.addView(addToCalendarButton);
            this.setActionsVisible(true);
         } else {
            this.setActionsVisible(false);
         }
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Runs before serializing so text still being typed is committed into the event that gets
      // saved.
      FragmentUtils.hideKeyboard(this, true);
      outState.putByteArray("com.lorribex.anylist.serialized_event", this.getEvent().toBytes());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      byte[] eventBytes;
      // Saved state wins over the arguments, so a recreated screen resumes from its last saved
      // event instead of the one it was opened with. Missing bytes log an error and return before
      // the event or any handlers are set.
      if (savedInstanceState == null) {
         Bundle arguments = this.getArguments();
         if (arguments == null) {
            Logger2.error("SERIALIZED_EVENT_KEY must not be null");
            return;
         }

         eventBytes = arguments.getByteArray("com.lorribex.anylist.serialized_event");
         if (eventBytes == null) {
            Logger2.error("SERIALIZED_EVENT_KEY must not be null");
            return;
         }
      } else {
         eventBytes = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_event");
         if (eventBytes == null) {
            Logger2.error("SERIALIZED_EVENT_KEY must not be null");
            return;
         }
      }

      Model.PBCalendarEvent parsedEvent;
      try {
         parsedEvent = Model.PBCalendarEvent.parseFrom(eventBytes);
      } catch (InvalidProtocolBufferException e) {
         // Bytes that are not a valid PBCalendarEvent are treated as a programming error and crash
         // the fragment.
         throw new IllegalStateException(e);
      }
      String templateId = parsedEvent.getTemplateId();
      CalendarEvent restoredEvent;
      // A non-empty template id wraps the proto in CalendarEventRecord; an empty one wraps it in a
      // plain CalendarEvent.
      if (templateId.length() > 0) {
         restoredEvent = new CalendarEventRecord(parsedEvent);
      } else {
         restoredEvent = new CalendarEvent(parsedEvent);
      }

      this.event = restoredEvent;
      // Uses the same result key that showSelectDateDialog passes to the date dialog, so the
      // picked date is delivered here to callback kind 1.
      this.i1().setFragmentResultListener("com.lorribex.anylist.meal_plan_note_detail.select_date_result", this, new MealPlanNoteDetailCallback(this, 1));
      this.isNotTemplate = !this.getEvent().isListEvent();
      // If the store has this event, its stored copy replaces the parsed one, so edits made
      // elsewhere since the bytes were written are shown.
      CalendarEvent liveEvent = MealPlanEventTable.getEventForDescriptor(this.getEvent().toDescriptor());
      if (liveEvent == null) {
         // The event is not stored yet, so edits are kept locally until saved
         this.isDeferred = true;
         this.editingBehavior = UpdateMode.Deferred;
      } else {
         this.isDeferred = false;
         this.editingBehavior = UpdateMode.Live;
         this.event = liveEvent;
      }

      // Routes each adapter row action to the fragment method named in its handler. The trailing
      // number selects that method inside the handler class. showNewEventListItemUI is wired
      // twice, once as the main action and once as the alternate one.
      this.eventListAdapter.setSaveNoteTitle(new MealPlanActionHandler(1, this, MealPlanNoteDetailFragment.class, "saveNoteTitle", "saveNoteTitle(Ljava/lang/String;)V", 0, 0, 5));
      this.eventListAdapter.setSaveNoteDetails(new MealPlanActionHandler(1, this, MealPlanNoteDetailFragment.class, "saveNoteDetails", "saveNoteDetails(Ljava/lang/String;)V", 0, 0, 6));
      this.eventListAdapter.setShowSelectMealPlanLabelUI(new ActionDispatcher(0, this, MealPlanNoteDetailFragment.class, "showSelectMealPlanLabelUI", "showSelectMealPlanLabelUI()V", 0, 0, 1));
      this.eventListAdapter.setShowSelectIconUI(new ActionDispatcher(0, this, MealPlanNoteDetailFragment.class, "showSelectIconUI", "showSelectIconUI()V", 0, 0, 2));
      this.eventListAdapter.setShowChangeDateUI(new ActionDispatcher(0, this, MealPlanNoteDetailFragment.class, "showChangeDateUI", "showChangeDateUI()V", 0, 0, 3));
      this.eventListAdapter.setAddAllItemsToList(new ActionDispatcher(0, this, MealPlanNoteDetailFragment.class, "addAllItemsToList", "addAllItemsToList()V", 0, 0, 4));
      this.eventListAdapter.setRemoveAllItemsFromList(new ActionDispatcher(0, this, MealPlanNoteDetailFragment.class, "removeAllItemsFromList", "removeAllItemsFromList()V", 0, 0, 5));
      this.eventListAdapter.setShowChangeDestinationListUI(new ActionDispatcher(0, this, MealPlanNoteDetailFragment.class, "showChangeDestinationListUI", "showChangeDestinationListUI()V", 0, 0, 6));
      this.eventListAdapter.setShowNewEventListItemUI(new ActionDispatcher(0, this, MealPlanNoteDetailFragment.class, "showNewEventListItemUI", "showNewEventListItemUI()V", 0, 0, 7));
      this.eventListAdapter.setToggleEventListItemInList(new CalendarEventItemFunction(1, this, MealPlanNoteDetailFragment.class, "toggleEventListItemInList", "toggleEventListItemInList(Lpcov/proto/Model$PBCalendarEventListItem;)V", 0, 0));
      this.eventListAdapter.setShowMenuForEventListItem(new EventActionsMenu(2, this, MealPlanNoteDetailFragment.class, "showMenuForEventListItem", "showMenuForEventListItem(Lpcov/proto/Model$PBCalendarEventListItem;Landroid/view/View;)V", 0, 0));
      this.eventListAdapter.setRemoveEventListItem(new CalendarEventItemFunction2(1, this, MealPlanNoteDetailFragment.class, "removeEventListItem", "removeEventListItem(Lpcov/proto/Model$PBCalendarEventListItem;)V", 0, 0));
      this.eventListAdapter.setMoveEventListItem(new app.ui.ActionDispatcher(2, this, MealPlanNoteDetailFragment.class, "moveEventListItem", "moveEventListItem(Ljava/lang/String;I)Z", 0, 0, 19));
      this.eventListAdapter.setShowNewEventListItemUIAlt(new ActionDispatcher(0, this, MealPlanNoteDetailFragment.class, "showNewEventListItemUI", "showNewEventListItemUI()V", 0, 0, 0));
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Pins the action bar's bottom to the parent's bottom: -1 unsets bottomToTop, and 0 is the
      // parent id.
      View actionBar = (ConstraintLayout) this.binding.actionBarLayout;
      ViewGroup.LayoutParams layoutParams = actionBar.getLayoutParams();
      ConstraintLayout.LayoutParams chainParams;
      if (layoutParams instanceof ConstraintLayout.LayoutParams) {
         chainParams = (ConstraintLayout.LayoutParams) layoutParams;
      } else {
         chainParams = null;
      }

      if (chainParams != null) {
         chainParams.bottomToTop = -1;
         chainParams.bottomToBottom = 0;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) this.binding.rootLayout;
      m1_2.h(rootLayout, 527, new ActionDispatcher2(9, this, actionBar));
      RecyclerView recyclerView = this.getRecyclerView();
      // Orientation 1 is vertical, not reversed.
      recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
      BaseRowAdapter adapter = this.eventListAdapter;
      recyclerView.setAdapter(adapter);
      // Adds swipe and drag support to the rows. The helper is also stored on the adapter as
      // itemTouchHelper.
      ItemSwipeCallback swipeCallback = new ItemSwipeCallback(adapter, recyclerView);
      g3.z_2 swipeSubscription = new g3.z_2(swipeCallback);
      swipeSubscription.attachToRecyclerView(recyclerView);
      adapter.itemTouchHelper = swipeSubscription;
      // Lets the root view take focus in touch mode, so focus has somewhere to go when an edit
      // field gives it up.
      view.setFocusableInTouchMode(true);
      NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
      navigationFragment.refreshToolbar();
   }

   @Override
   public final void onResume() {
      // Registers for bus events only while resumed. Changes made while paused are picked up by
      // the reload just below.
      super.onResume();
      EventBusHolder.bus.register(this);
      // A false result means the stored event no longer exists, so the screen does not refresh
      // with stale data and hands off to scheduleDeferredAction instead.
      if (!this.tryLoadLiveEvent()) {
         this.scheduleDeferredAction();
      } else {
         this.refreshUi();
         // For an event without a title, a TitleRowRefresher is posted to run 100 ms later instead
         // of acting on the title row right away.
         if (this.getEvent().getTitle().length() == 0) {
            ExecutorHolder.monitor.postDelayed(new TitleRowRefresher(this, 0), 100L);
         }
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      EventBusHolder.bus.unregister(this);
   }

   @Override
   public void onToolbarSet(Toolbar toolbar) {
      if (this.isDeferred) {
         BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.close, new MealPlanActionClickListener(this, 0));
         toolbar.inflateMenu(R.menu.save_menu_item);
         toolbar.setOnMenuItemClickListener(new MealPlanNoteDetailCallback(this, 2));
         toolbar.setTitle(this.getString(R.string.meal_plan_add_note_screen_title));
      } else {
         String title = this.getEvent().getTitle();
         String subtitle;
         ActionFunction subtitleAction;
         if (this.getEvent().isLabelEvent()) {
            subtitle = this.getString(R.string.recipe_details_subtitle_queue);
            subtitleAction = null;
         } else if (this.getEvent().isNoteEvent()) {
            subtitle = this.getString(R.string.recipe_details_pinned_entries);
            subtitleAction = null;
         } else if (this.getEvent().isRecipeEvent()) {
            subtitle = this.getEvent().formatDate();
            subtitleAction = new ActionFunction(this, 0);
         } else {
            subtitleAction = null;
            subtitle = null;
         }

         NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
         NavigationFragment.configureTitle(navigationFragment, title, subtitle, subtitleAction, 16);
         // Outside MainActivity, a back arrow (listener kind 1) is added only when this fragment
         // is the last entry on its navigation stack. This keeps fragments lower in the stack from
         // setting it.
         if (!(this.requireActivity() instanceof MainActivity)) {
            BaseFragment topFragment = null;
            NavigationFragment parentNavigation = FragmentUtils.findNavigationFragment(this);
            if (parentNavigation != null) {
               List fragmentStack = parentNavigation.fragmentStack;
               if (fragmentStack != null) {
                  topFragment = (BaseFragment) ListUtils.last(fragmentStack);
               }
            }

            if (Preconditions.areEqual(topFragment, this)) {
               BaseFragment.setBackNavigation(toolbar, new MealPlanActionClickListener(this, 1));
            }
         }

         CalendarEvent currentEvent = this.getEvent();
         // List events get no menu. Note, label and other events each inflate their own menu, and
         // the remove action is forced visible in every case before clicks are routed to callback
         // kind 4.
         if (!currentEvent.isListEvent()) {
            int menuRes;
            if (currentEvent.isNoteEvent()) {
               menuRes = R.menu.meal_plan_note_pinned_entry_actions;
            } else if (currentEvent.isLabelEvent()) {
               menuRes = R.menu.meal_plan_note_queue_entry_actions;
            } else {
               menuRes = R.menu.meal_plan_note_detail_actions;
            }

            toolbar.inflateMenu(menuRes);
            Menu menu = toolbar.getMenu();
            MenuHelper.prepareMenu(menu);
            MenuItem removeItem = menu.findItem(R.id.remove_entry_action);
            MenuItemHelper.setItemVisible(removeItem, true);
            toolbar.setOnMenuItemClickListener(new MealPlanNoteDetailCallback(this, 4));
         }

         this.updateActionButtons();
      }
   }

   /**
    * Returns false and shows a must-have-name message when the title is empty after editing ends.
    * The message appears only while the fragment still has a context. In both cases the return
    * value decides whether the caller may save.
    */
   public final boolean validateNameBeforeSave() {
      // Ends editing first: the focused field gives up its focus and so commits its text.
      FragmentUtils.hideKeyboard(this, true);
      if (this.getEvent().getTitle().length() == 0) {
         FragmentUtils.hideKeyboard(this);
         Context context = this.getContext();
         if (context != null) {
            String message = this.getString(R.string.event_must_have_name_message);
            DialogHelper.showMessage(context, null, message, new ValueSupplier(this, 18));
         }
         return false;
      }

      return true;
   }

   /**
    * Stored events delete the item through a store transaction keyed by the event descriptor and
    * the item identifier. Deferred events rebuild the local proto without the item and refresh at
    * once, because there is no store copy to change.
    */
   public final void removeEventListItem(Model.PBCalendarEventListItem item) {
      if (!this.isDeferred && this.editingBehavior == UpdateMode.Live) {
         String identifier = item.getIdentifier();
         Model.PBCalendarEventDescriptor descriptor = this.getEvent().toDescriptor();
         TagSearchHelper.runInTransaction(true, new OperationTask(7, descriptor, identifier));
      } else {
         // Unsaved event: remove the item from a local copy of the event
         GeneratedMessageLite currentEvent = this.getEvent().event;
         Model.PBCalendarEvent.Builder builder;
         // With no proto or no builder, it starts from an empty event, so the item search below
         // finds nothing.
         if (currentEvent == null || (builder = (Model.PBCalendarEvent.Builder) currentEvent.toBuilder()) == null) {
            builder = Model.PBCalendarEvent.newBuilder();
         }

         String identifier = item.getIdentifier();
         List<Model.PBCalendarEventListItem> items = builder.getEventListItemsList();
         List<Model.PBCalendarEventListItem> itemsToSearch = builder.getEventListItemsList();
         Iterator<Model.PBCalendarEventListItem> iterator = itemsToSearch.iterator();

         // Linear search for the first item with a matching identifier, giving its position or -1.
         // For example, with items a, b, c, removing b finds index 1 and leaves a, c. With
         // duplicate identifiers, only the first is removed.
         int index = 0;
         while (true) {
            if (!iterator.hasNext()) {
               index = -1;
               break;
            }

            if (Preconditions.areEqual(iterator.next().getIdentifier(), identifier)) {
               break;
            }

            index++;
         }

         // An unknown identifier removes nothing, but the event is still rebuilt and redrawn.
         if (index != -1) {
            Model.PBCalendarEventListItem removedItem = items.get(index);
            builder.removeEventListItems(index);
         }

         GeneratedMessageLite built = ((Model.PBCalendarEvent.Builder) builder.clone()).build();
         Model.PBCalendarEvent updatedEvent = (Model.PBCalendarEvent) built;
         // The rebuilt event is always a plain CalendarEvent, even if it was opened as a
         // CalendarEventRecord.
         this.event = new CalendarEvent(updatedEvent);
         this.refreshUi();
      }
   }

   /**
    * Needs a destination list that still exists in ShoppingListTable. When the item is already on
    * that list and unchecked, it runs a SyncTask on the existing list item. When it is missing or
    * checked, it adds the item to the list. With no valid list, it opens the list picker and keeps
    * the item in the pending callback so the toggle can finish after a list is chosen.
    */
   public final void toggleEventListItem(Model.PBCalendarEventListItem item) {
      String listId = Accounts.getListIdForRecipeIngredients2();
      if (listId != null && ShoppingListTable.instance.getById(listId) != null) {
         Model.PBItemIngredient ingredient = ListDisplayHelpers.toIngredientItem(item, this.getEvent());
         ListItem listItem = ListStore.findItemByKey(ingredient, listId);
         if (listItem != null && !((Model.ListItem) listItem.getProto()).getChecked()) {
            Model.PBItemIngredient itemIngredient = ListDisplayHelpers.toIngredientItem(item, this.getEvent());
            ListItem existingItem = ListStore.findItemByKey(itemIngredient, listId);
            if (existingItem != null) {
               String itemId = existingItem.getIdentifier();
               TagSearchHelper.runInTransaction(true, new SyncTask(itemId, itemIngredient, true, listId, 2));
            }
            return;
         }

         ShoppingListActions.addCalendarItemToList(item, this.getEvent(), listId);
         return;
      }

      this.launchListPicker(new ActionDispatcher2(8, this, item));
   }

   /**
    * With a valid destination list, runs EventIngredientTask for the whole event against that list
    * inside one transaction. The shopping list manager's queue is paused around the task and
    * resumed after it. If no UserDataManager is loaded, it logs an error, and if the manager is
    * gone after the task, the queue is not resumed here. Without a valid list, it opens the picker
    * with ActionFunction kind 1 as the follow-up.
    */
   public final void syncWithServer() {
      String listId = Accounts.getListIdForRecipeIngredients2();
      if (listId != null && ShoppingListTable.instance.getById(listId) != null) {
         CalendarEvent currentEvent = this.getEvent();
         UserDataManager dataManager = UserDataManager.instance;
         if (dataManager != null) {
            ShoppingListManager listManager = dataManager.shoppingListManager;
            listManager.setQueuePaused(true);
            TagSearchHelper.runInTransaction(true, new EventIngredientTask(currentEvent, listId, 0));
            UserDataManager currentManager = UserDataManager.instance;
            if (currentManager != null) {
               ShoppingListManager currentListManager = currentManager.shoppingListManager;
               currentListManager.setQueuePaused(false);
               return;
            }

            Logger2.error("called currentSyncManager when no SyncManager is loaded");
         } else {
            Logger2.error("called currentSyncManager when no SyncManager is loaded");
         }
      } else {
         this.launchListPicker(new ActionFunction(this, 1));
      }
   }

   /**
    * Opens the date dialog for signed-in users. The dialog carries dateType, pre-selects the
    * event's current date when it parses (otherwise nothing), and reports back under the key
    * registered in onCreate. Signed-out users get a sign-in prompt, and a missing user only logs
    * an error.
    */
   public final void showSelectDateDialog(int dateType) {
      if (!CurrentUser.Companion.getDoesExist()) {
         Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
      } else if (CurrentUser.Companion.isSignedIn()) {
         Bundle bundle = new Bundle();
         bundle.putInt("com.lorribex.anylist.select_date_type", dateType);
         Date date = this.getEvent().parseDate();
         Bundle arguments = DatePickerArgs.create(bundle, "com.lorribex.anylist.meal_plan_note_detail.select_date_result",
               date != null ? Collections.singletonList(date) : EmptyList.INSTANCE, false);
         SelectDatesDialogFragment dialog = new SelectDatesDialogFragment();
         dialog.setArguments(arguments);
         this.showFragment(dialog, "select_date_fragment");
      } else {
         DialogHelper.showSignInPrompt(this.requireContext());
      }
   }

   /**
    * Pushes the current event and flags into the adapter, rebuilds its rows, then refreshes the
    * toolbar. If no user exists, it stops after setting the event and template flag, so the rows
    * are not rebuilt. Signed-in state drives both signedIn and featuresEnabled.
    */
   public final void refreshUi() {
      CalendarEvent currentEvent = this.getEvent();
      FeaturePromotionFragment adapter = this.eventListAdapter;
      adapter.setEvent(currentEvent);
      adapter.setNotTemplate(this.isNotTemplate);
      if (!CurrentUser.Companion.getDoesExist()) {
         Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
         return;
      }

      adapter.setSignedIn(CurrentUser.Companion.isSignedIn());
      if (!CurrentUser.Companion.getDoesExist()) {
         Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
         return;
      }

      adapter.setFeaturesEnabled(CurrentUser.Companion.isSignedIn());
      adapter.updateItems(true);
      NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
      if (navigationFragment != null) {
         navigationFragment.refreshToolbar();
      }
   }

   /**
    * Returns true when the screen has an event to show. Deferred events have no stored copy, so
    * they return true without a lookup. Stored events are replaced by the store's current copy,
    * and the method returns false once the store no longer has it.
    */
   public final boolean tryLoadLiveEvent() {
      if (this.isDeferred) {
         return true;
      } else {
         CalendarEvent liveEvent = MealPlanEventTable.getEventForDescriptor(this.getEvent().toDescriptor());
         if (liveEvent == null) {
            return false;
         }

         this.event = liveEvent;
         return true;
      }
   }

   /**
    * Preconditions.fail is called with "event" when it is null. If that call ever returned, throw
    * null would still raise a NullPointerException, so callers never receive null.
    */
   public final CalendarEvent getEvent() {
      CalendarEvent currentEvent = this.event;
      if (currentEvent != null) {
         return currentEvent;
      } else {
         Preconditions.fail("event");
         throw null;
      }
   }

   @Subscribe
   public final void onCalendarEventDidChange(DefaultInstance event) {
      this.tryLoadLiveEvent();
      this.refreshUi();
   }

   @Subscribe
   public final void onCalendarLabelDidChange(DefaultEventSettings event) {
      this.refreshUi();
   }

   @Subscribe
   public final void onDestinationListDidChange(SharedInstanceHolder event) {
      this.refreshUi();
   }

   @Subscribe
   public final void onListItemDidChange(ListItemsType event) {
      this.refreshUi();
   }

   @Subscribe
   public final void onShoppingListDidChange(ShoppingListDidChangeEvent event) {
      this.refreshUi();
   }

   /**
    * Only list events reload on template changes; other events ignore them.
    */
   @Subscribe
   public final void onTemplateEventDidChange(CalendarEventKey event) {
      if (this.getEvent().isListEvent()) {
         this.tryLoadLiveEvent();
         this.refreshUi();
      }
   }

   @Subscribe
   public final void onUserSubscriptionDidChange(UserSubscriptionChangeEvent event) {
      this.refreshUi();
   }

   /**
    * Shows (0 = VISIBLE) or hides (8 = GONE) the action bar. It does nothing when unbound or
    * already in that state, and asks the root to reapply window insets after a change.
    */
   public final void setActionsVisible(boolean visible) {
      if (this.isBound()) {
         int visibility;
         if (visible) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         View actionBar = (ConstraintLayout) this.binding.actionBarLayout;
         if (actionBar.getVisibility() != visibility) {
            actionBar.setVisibility(visibility);
            if (visibility == 0) {
               // Insets can only be applied once the action bar has been laid out
               if (!actionBar.isLaidOut() || actionBar.isLayoutRequested()) {
                  actionBar.addOnLayoutChangeListener(new LayoutChangeListener(this, 2));
                  return;
               }

               if (this.isBound()) {
                  ((ConstraintLayout) this.binding.rootLayout).requestApplyInsets();
               }
            } else {
               ((ConstraintLayout) this.binding.rootLayout).requestApplyInsets();
            }
         }
      }
   }

   /**
    * Opens the list picker at the root folder with the event-items title. The callback is stored
    * before launching so the listPickerLauncher result (kind 5) can find it.
    */
   public final void launchListPicker(Callback callback) {
      Bundle pickerBundle = ListPicker.createArgs(ListFolderRegistry.getRootFolderId(), null, this.getString(R.string.list_for_event_list_items), null, null, 26);
      Intent pickerIntent = IntentFactory.createPickerIntent(this.requireContext(), pickerBundle);
      this.pendingResultCallback = callback;
      this.launchActivity(pickerIntent, this.listPickerLauncher, null);
   }
}
