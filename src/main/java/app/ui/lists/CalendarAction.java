/*
 * Runs one of thirty single-argument UI callbacks, chosen by the id stored at construction,
 * against a receiver object held by the superclass. Most cases cast the argument and the receiver
 * to the types they expect, update fragment or editor state, and then either save through
 * TagSearchHelper.runInTransaction or open another screen with a Bundle of extras. Cases 3 and 4
 * instead read a JSON object from a JsonReader and return objects from the com.bugsnag.android
 * package. The bulk queue and pin cases check a capacity limit before writing, and they pause the
 * meal-planning queue around the write. Every throwable, checked or not, leaves f unchanged
 * through sneakyThrow.
 */
package app.ui.lists;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.util.JsonReader;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import account.CurrentUser;
import app.core.AddEntriesDescriptor;
import app.core.BaseItem;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.CalendarEventFactory;
import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.core.Label;
import app.core.LabelStore;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.UserDefaults;
import app.core.TagSearchHelper;
import app.events.EventBusHolder;
import app.list.display.ListDisplayHelpers;
import app.list.display.UpdateMode;
import app.recycler.ListItem;
import app.melnomex.BasicRow;
import logging.Logger2;
import app.mealplan.EventUpdateHandler;
import app.mealplan.BaseMealPlanCalendarFragment;
import app.mealplan.EditCalendarEventItemFragment;
import app.mealplan.CalendarEventItemRows;
import app.mealplan.MealPlanFlagAction;
import app.mealplan.EditLabelFragment;
import app.mealplan.EventNavigator;
import app.mealplan.IdTask;
import app.mealplan.MealPlanAddEntriesFragment2;
import app.mealplan.MealPlanAddEntriesFragment3;
import app.mealplan.MealPlanCalendarFragment;
import app.mealplan.MealPlanDetailFragment;
import app.mealplan.MealPlanEventsFragment;
import app.mealplan.MealPlanLabelsFragment;
import app.mealplan.MealPlanPromoType;
import text.StringJoiner;
import app.search.ResourceStrings;
import app.sync.BatchTask;
import app.sync.UserDataManager;
import app.sync.SyncEntity;
import app.sync2.CalendarEventOrdering;
import app.sync2.CreateItemTask;
import app.sync2.EventListItemEditTask;
import app.sync2.ListOrderTask;
import app.ui.ActionDispatcher;
import app.ui.HelpArticleFragment;
import app.ui.UiActionLambda;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import helpers.SnackbarHelper;
import app.util2.UuidStrings;

import math.CalendarEntryUpdater;
import math.CalendarEventHelper;
import math.DateHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import pcov.proto.Model;

public final class CalendarAction extends af.j_2 implements ze.l_2 {
   // Selects which action f runs.
   public final int $arity;

   /**
    * arity and id are separate values: arity goes to the superclass with the other arguments,
    * while id is the value stored in $arity and used by f's switch.
    */
   public CalendarAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant, int id) {
      super(arity, receiver, owner, name, signature, flags, variant);
      this.$arity = id;
   }

   @Override
   public final Object f(Object arg) {
      try {
         // Cases with no result return this shared value. Cases 3 and 4 return the parsed object
         // instead. Cases 20, 28 and the default return null when a required user or sync manager
         // is missing.
         me.l_2 unit = me.l_2.a;
         Object receiver = this.X;
         // Each case casts receiver and arg to its own types, so an id paired with the wrong
         // receiver fails with ClassCastException. Ids 29 and above, and negative ids, all fall
         // into the default pin case.
         switch (this.$arity) {
         case 0: {
            String storeId = (String) arg;
            StorePickerFragment2 fragment = (StorePickerFragment2) receiver;
            // The picker's selection set must already be initialised here; a null set does not
            // reach the toggle below.
            Set selectedIds = fragment.updatedStoreIds;
            if (selectedIds == null) {
               af.k_2.f("updatedSelectedStoreIDs");
               throw null;
            }

            // Set.remove returns false when the id was absent, so this toggles membership. For
            // example, {"a"} with "a" becomes {}, and {} with "a" becomes {"a"}.
            if (!selectedIds.remove(storeId)) {
               selectedIds.add(storeId);
            }

            // The store list reloads after every toggle, so the check marks match the updated set.
            fragment.reloadStores();
            return unit;
         }
         case 1: {
            String storeId = (String) arg;
            StorePickerFragment2 fragment = (StorePickerFragment2) receiver;
            // An id with no matching store record does nothing and still returns unit.
            BaseItem store = (GroceryStoreRecord) GroceryStoreStore.INSTANCE.findById(storeId);
            if (store != null) {
               Bundle bundle = new Bundle();
               bundle.putByteArray("com.lorribex.anylist.serialized_store_pb", store.toBytes());
               // The editor opens on an existing store, so is_new_store is false, but it is still
               // asked to create a filter.
               bundle.putBoolean("com.lorribex.anylist.is_new_store", false);
               bundle.putBoolean("com.lorribex.anylist.creates_filter_for_new_store", true);
               Context context = fragment.U0();
               fragment.launchActivity(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(StoreEditFragment.class), bundle), fragment.resultLauncher, null);
            }

            return unit;
         }
         case 2: {
            String swatchId = (String) arg;
            ListThemePickerFragment fragment = (ListThemePickerFragment) receiver;
            // While the dark theme is being previewed, the tap changes only the dark swatch, and
            // the light swatch keeps its value. The bus post and the preview rebind both run for
            // whichever one changed.
            if (fragment.isPreviewingDarkTheme) {
               fragment.selectedDarkSwatchId = swatchId;
            } else {
               fragment.selectedSwatchId = swatchId;
            }

            EventBusHolder.bus.post(new StoreHolder(fragment));
            fragment.bindPreviewState();
            return unit;
         }
         case 3: {
            JsonReader reader = (JsonReader) arg;
            reader.beginObject();
            String id = null;
            // Only the first key of the object is checked. If that key is anything other than
            // "id", the id stays null and the remaining keys are not read.
            if (reader.hasNext() && "id".equals(reader.nextName())) {
               id = reader.nextString();
            }

            return new com.bugsnag.android.l0_2(id);
         }
         case 4: {
            JsonReader reader = (JsonReader) arg;
            reader.beginObject();
            String id = null;
            String email = null;
            String name = null;

            // Every value is read with nextString, so each key must carry a string or a number.
            // JsonReader returns numbers as text. Keys other than id, email and name are read and
            // then dropped.
            while (reader.hasNext()) {
               String key = reader.nextName();
               String value = reader.nextString();
               if (key != null) {
                  int hash = key.hashCode();
                  // The hash comparison narrows each key to one candidate, and equals confirms it,
                  // so another key with a colliding hash is not stored. A repeated key keeps its
                  // last value.
                  if (hash != 3355) {
                     if (hash != 3373707) {
                        if (hash == 96619420 && key.equals("email")) {
                           email = value;
                        }
                     } else if (key.equals("name")) {
                        name = value;
                     }
                  } else if (key.equals("id")) {
                     id = value;
                  }
               }
            }

            // Any of the three fields can be null when its key never appeared. endObject runs
            // after construction and requires that the loop consumed every member.
            com.bugsnag.android.x3_2 user = new com.bugsnag.android.x3_2(id, email, name);
            reader.endObject();
            return user;
         }
         case 5: {
            double quantity = ((Number) arg).doubleValue();
            CalendarEventItemRows rows = (CalendarEventItemRows) receiver;
            // suppressDiff stays set while the listener runs and the quantity row rebinds, so
            // changes triggered by that rebind can tell they came from here; an exception in
            // between leaves it set.
            rows.suppressDiff = true;
            CalendarAction listener = rows.quantityStepperListener;
            if (listener == null) {
               af.k_2.f("onDidChangeQuantityStepperListener");
               throw null;
            }

            listener.f(quantity);
            // The rebind targets only the quantity row's view holder, so the rest of the list is
            // not redrawn.
            RecyclerView recyclerView = rows.recyclerView;
            Object viewHolder = null;
            if (recyclerView != null) {
               viewHolder = recyclerView.findViewHolderForAdapterPosition(rows.indexOfIdentifier("ItemQuantityRow"));
            }

            // findViewHolderForAdapterPosition returns null when that position is not laid out.
            // The instanceof test then fails, and the row is refreshed later through its normal
            // bind.
            if (viewHolder instanceof BasicRow) {
               ListItem row = rows.getItemByIdentifier("ItemQuantityRow");
               if (row != null) {
                  ((BasicRow) viewHolder).bind(row);
               }
            }

            rows.suppressDiff = false;
            return unit;
         }
         case 6: {
            double quantity = ((Number) arg).doubleValue();
            EditCalendarEventItemFragment editor = (EditCalendarEventItemFragment) receiver;
            String amount;
            // The stepper value is turned into an amount string. 0 gives "2" when the current
            // amount is empty and "0" otherwise. -1 clears the amount to "". Any other value
            // becomes its integer part, so 3.0 gives "3" and 2.7 gives "2".
            if (quantity == 0.0D) {
               Model.PBCalendarEventListItem item = editor.mEventListItem;
               if (item == null) {
                  af.k_2.f("mEventListItem");
                  throw null;
               }

               String currentAmount = item.getQuantityPb().getAmount();
               if (currentAmount.length() == 0) {
                  amount = "2";
               } else {
                  amount = "0";
               }
            } else if (quantity == -1.0D) {
               amount = "";
            } else {
               amount = String.valueOf((int) quantity);
            }

            Model.PBCalendarEventListItem item = editor.mEventListItem;
            if (item == null) {
               af.k_2.f("mEventListItem");
               throw null;
            }

            Model.PBItemQuantity quantityPb = item.getQuantityPb();
            // The item's existing quantity message is reused, and only its amount changes. The
            // other quantity fields carry over.
            editor.updateQuantity(ListDisplayHelpers.withAmount(quantityPb, amount));
            return unit;
         }
         case 7: {
            String name = (String) arg;
            EditCalendarEventItemFragment editor = (EditCalendarEventItemFragment) receiver;
            Model.PBCalendarEventListItem item = editor.mEventListItem;
            if (item == null) {
               af.k_2.f("mEventListItem");
               throw null;
            }

            // Nothing happens when the name is unchanged, which also avoids an adapter refresh for
            // every repeated callback with the same text.
            if (!af.k_2.a(item.getName(), name)) {
               GeneratedMessageLite current = editor.mEventListItem;
               if (current == null) {
                  af.k_2.f("mEventListItem");
                  throw null;
               }

               // Protobuf messages are immutable, so the name is changed on a builder, and the
               // field is replaced with the newly built message.
               Model.PBCalendarEventListItem.Builder builder = (Model.PBCalendarEventListItem.Builder) current.toBuilder();
               builder.setName(name);
               GeneratedMessageLite built = builder.build();
               editor.mEventListItem = (Model.PBCalendarEventListItem) built;
               // The change is saved straight away only in live mode, outside edit mode, and only
               // for a non-empty name. An emptied name is kept in the editor's copy but is not
               // written.
               if (editor.liveStatusLazy.getValue() == UpdateMode.Live && !editor.isEditMode() && name.length() > 0) {
                  Model.PBCalendarEventListItem updated = editor.mEventListItem;
                  if (updated == null) {
                     af.k_2.f("mEventListItem");
                     throw null;
                  }

                  String identifier = updated.getIdentifier();
                  Model.PBCalendarEventDescriptor descriptor = editor.mEventDescriptor;
                  if (descriptor == null) {
                     af.k_2.f("mEventDescriptor");
                     throw null;
                  }

                  // The final argument is 0 here and 1 in the details case. It is the only
                  // difference between the two tasks that this code builds.
                  TagSearchHelper.runInTransaction(true, new EventListItemEditTask(descriptor, identifier, name, 0));
               }

               // The adapter refreshes after every real change, whether or not it was saved.
               editor.updateAdapterItem();
            }

            return unit;
         }
         case 8: {
            String details = (String) arg;
            EditCalendarEventItemFragment editor = (EditCalendarEventItemFragment) receiver;
            Model.PBCalendarEventListItem item = editor.mEventListItem;
            if (item == null) {
               af.k_2.f("mEventListItem");
               throw null;
            }

            if (!af.k_2.a(item.getDetails(), details)) {
               GeneratedMessageLite current = editor.mEventListItem;
               if (current == null) {
                  af.k_2.f("mEventListItem");
                  throw null;
               }

               Model.PBCalendarEventListItem.Builder builder = (Model.PBCalendarEventListItem.Builder) current.toBuilder();
               builder.setDetails(details);
               GeneratedMessageLite built = builder.build();
               editor.mEventListItem = (Model.PBCalendarEventListItem) built;
               // Unlike the name case, there is no length check, so clearing the details is saved
               // in live mode.
               if (editor.liveStatusLazy.getValue() == UpdateMode.Live && !editor.isEditMode()) {
                  Model.PBCalendarEventListItem updated = editor.mEventListItem;
                  if (updated == null) {
                     af.k_2.f("mEventListItem");
                     throw null;
                  }

                  String identifier = updated.getIdentifier();
                  Model.PBCalendarEventDescriptor descriptor = editor.mEventDescriptor;
                  if (descriptor == null) {
                     af.k_2.f("mEventDescriptor");
                     throw null;
                  }

                  TagSearchHelper.runInTransaction(true, new EventListItemEditTask(descriptor, identifier, details, 1));
               }

               editor.updateAdapterItem();
            }

            return unit;
         }
         case 9: {
            CalendarEvent event = (CalendarEvent) arg;
            MealPlanEventsFragment fragment = (MealPlanEventsFragment) receiver;
            // The event's id comes out of the stored sort order before the helper handles the
            // event.
            CalendarEventOrdering.removeEventFromSortOrder(event.getIdentifier());
            CalendarEventHelper.handleEvent(fragment, event);
            return unit;
         }
         case 10: {
            CalendarEvent sourceEvent = (CalendarEvent) arg;
            MealPlanEventsFragment fragment = (MealPlanEventsFragment) receiver;
            String identifier = sourceEvent.getIdentifier();
            // List events and other events are written by different task types, each given a
            // one-element id list built from the event identifier.
            if (sourceEvent.isListEvent()) {
               List ids = DateHelper.toIdList(identifier);
               TagSearchHelper.runInTransaction(true, new BatchTask(1, ids));
            } else {
               List ids = DateHelper.toIdList(identifier);
               TagSearchHelper.runInTransaction(true, new CreateItemTask(ids, 1));
            }

            // The dispatcher wraps addEventForSourceEvent on this fragment. The helper calls it
            // with the source event and an add-entries descriptor.
            CalendarEventHelper.handleEventAction(fragment, sourceEvent, new ActionDispatcher(2, fragment, MealPlanEventsFragment.class, "addEventForSourceEvent", "addEventForSourceEvent(Lcom/lorribex/anylist/model/CalendarEvent;Lcom/lorribex/anylist/model/MealPlanAddEntriesDescriptor;)V", 0, 0, 13));
            return unit;
         }
         case 11: {
            CalendarEvent event = (CalendarEvent) arg;
            MealPlanEventsFragment fragment = (MealPlanEventsFragment) receiver;
            CalendarEntryUpdater.openEvent(fragment, event, null);
            return unit;
         }
         case 12: {
            CalendarEvent event = (CalendarEvent) arg;
            MealPlanAddEntriesFragment2 fragment = (MealPlanAddEntriesFragment2) receiver;
            // The id write finishes in its own transaction before the events fragment of the host
            // is asked to act on the event.
            List ids = DateHelper.toIdList(event.getIdentifier());
            TagSearchHelper.runInTransaction(true, new CreateItemTask(ids, 1));
            // Cases 12 and 13 differ only in the EventUpdateHandler variant passed to the helper.
            CalendarEventHelper.handleEventAction(FragmentUtils.requireAddEntriesHost(fragment).getEventsFragment(), event, new EventUpdateHandler(fragment, 0));
            return unit;
         }
         case 13: {
            CalendarEvent event = (CalendarEvent) arg;
            MealPlanAddEntriesFragment2 fragment = (MealPlanAddEntriesFragment2) receiver;
            List ids = DateHelper.toIdList(event.getIdentifier());
            TagSearchHelper.runInTransaction(true, new CreateItemTask(ids, 1));
            CalendarEventHelper.handleEventAction(FragmentUtils.requireAddEntriesHost(fragment).getEventsFragment(), event, new EventUpdateHandler(fragment, 1));
            return unit;
         }
         case 14: {
            MealPlanPromoType promo = (MealPlanPromoType) arg;
            MealPlanAddEntriesFragment2 fragment = (MealPlanAddEntriesFragment2) receiver;
            // Only the pinned-entries promo opens a help article. Any other promo type does
            // nothing here.
            if (promo == MealPlanPromoType.AboutMealPlanPinnedEntries) {
               String title = fragment.l0(R.string.pinned_entries);
               Bundle bundle = StringJoiner.bundleOf("com.lorribex.anylist.help_article_path", "/articles/meal-plan-pinned-entries/", "com.lorribex.anylist.utm_campaign", "meal-plan-pinned_entries-promo");
               // The title extra is added only when the string lookup returned a value.
               if (title != null) {
                  bundle.putString("com.lorribex.anylist.title", title);
               }

               Context context = fragment.U0();
               fragment.a1(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(HelpArticleFragment.class), bundle), null);
            }

            return unit;
         }
         case 15: {
            MealPlanPromoType promo = (MealPlanPromoType) arg;
            MealPlanAddEntriesFragment2 fragment = (MealPlanAddEntriesFragment2) receiver;
            // Dismissing the pinned-entries promo first asks for confirmation. The
            // MealPlanFlagAction listener runs only when the dismiss button is chosen.
            if (promo == MealPlanPromoType.AboutMealPlanPinnedEntries) {
               String title = fragment.l0(R.string.dismiss_feature_promo_alert_title);
               String message = fragment.l0(R.string.dismiss_feature_promo_alert_message);
               Context context = fragment.U0();
               String dismissTitle = fragment.l0(R.string.dismiss);
               MealPlanFlagAction listener = new MealPlanFlagAction(fragment, 0);
               String cancelTitle = fragment.l0(R.string.cancel);
               DialogHelper.showAlert(context, title, message, dismissTitle, listener, cancelTitle, null, 96);
            }

            return unit;
         }
         case 16: {
            CalendarEvent event = (CalendarEvent) arg;
            MealPlanAddEntriesFragment2 fragment = (MealPlanAddEntriesFragment2) receiver;
            // The descriptor and the events fragment both come from the host, which must be
            // present.
            AddEntriesDescriptor descriptor = FragmentUtils.requireAddEntriesHost(fragment).getAddEntriesDescriptor();
            MealPlanEventsFragment eventsFragment = FragmentUtils.requireAddEntriesHost(fragment).getEventsFragment();
            // When the selection helper returns false, the event is added. If the descriptor
            // already holds a matching event, that one is replaced rather than duplicated.
            if (!CalendarEntryUpdater.handleEventSelection(eventsFragment, event, null)) {
               CalendarEvent existing = descriptor.findExistingEvent(event);
               if (existing != null) {
                  eventsFragment.addEventReplacingExisting(event, descriptor, existing);
               } else {
                  eventsFragment.addEvent(event, descriptor);
               }
            }

            return unit;
         }
         case 17: {
            CalendarEvent event = (CalendarEvent) arg;
            MealPlanAddEntriesFragment2 fragment = (MealPlanAddEntriesFragment2) receiver;
            // Details open against the host's descriptor, so that screen knows which add-entries
            // flow it came from.
            AddEntriesDescriptor descriptor = FragmentUtils.requireAddEntriesHost(fragment).getAddEntriesDescriptor();
            FragmentUtils.requireAddEntriesHost(fragment).getEventsFragment().showEventDetails(event, descriptor);
            return unit;
         }
         case 18: {
            Recipe recipe = (Recipe) arg;
            MealPlanAddEntriesFragment2 fragment = (MealPlanAddEntriesFragment2) receiver;
            AddEntriesDescriptor descriptor = FragmentUtils.requireAddEntriesHost(fragment).getAddEntriesDescriptor();
            MealPlanEventsFragment eventsFragment = FragmentUtils.requireAddEntriesHost(fragment).getEventsFragment();
            // A new event is built with a random identifier, written as a UUID without hyphens,
            // and the default calendar id. The recipe's id and scale factor are then set on it.
            Model.PBCalendarEvent.Builder builder = Model.PBCalendarEvent.newBuilder();
            UUID uuid = UUID.randomUUID();
            builder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
            builder.setCalendarId(UserDefaults.getCalendarId());
            Model.PBCalendarEvent proto = builder.build();
            CalendarEventBuilder eventBuilder = new CalendarEventBuilder(proto);
            String recipeId = recipe.getId();
            Model.PBCalendarEvent.Builder protoBuilder = eventBuilder.builder;
            protoBuilder.setRecipeId(recipeId);
            protoBuilder.setRecipeScaleFactor(recipe.getScaleFactor());
            CalendarEvent event = eventBuilder.build();
            // An event already holding the same recipe id is replaced, so adding a recipe twice
            // keeps one entry.
            CalendarEvent existing = descriptor.findExistingEventForRecipe(recipe.getId());
            if (existing != null) {
               eventsFragment.addEventReplacingExisting(event, descriptor, existing);
            } else {
               eventsFragment.addEvent(event, descriptor);
            }

            return unit;
         }
         case 19: {
            Recipe recipe = (Recipe) arg;
            MealPlanAddEntriesFragment2 fragment = (MealPlanAddEntriesFragment2) receiver;
            AddEntriesDescriptor descriptor = FragmentUtils.requireAddEntriesHost(fragment).getAddEntriesDescriptor();
            FragmentUtils.requireAddEntriesHost(fragment).getEventsFragment().showRecipeDetails(recipe, descriptor);
            return unit;
         }
         case 20: {
            Date eventDate = (Date) arg;
            MealPlanCalendarFragment fragment = (MealPlanCalendarFragment) receiver;
            fragment.Z();
            // A user object must exist. A user who is not signed in gets the sign-in dialog.
            // Otherwise the add-entries screen opens for a meal-plan event on the tapped date.
            if (CurrentUser.user != null) {
               if (!CurrentUser.isSignedIn()) {
                  DialogHelper.showSignIn(fragment.U0());
               } else {
                  AddEntriesDescriptor descriptor = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanCalendarEvent, eventDate, null, null, 12);
                  Bundle bundle = new Bundle();
                  bundle.putParcelable("com.lorribex.anylist.add_entries_descriptor", descriptor);
                  Context context = fragment.U0();
                  fragment.a1(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(MealPlanAddEntriesFragment3.class), bundle), null);
               }

               return unit;
            }

            // With no user this case logs and returns null instead of unit.
            Logger2.logError("currentUser should only be called when a user exists (check currentUserExists property)");
            return null;
         }
         case 21: {
            String newName = (String) arg;
            EditLabelFragment fragment = (EditLabelFragment) receiver;
            // An empty name is ignored, so the label keeps its old name.
            if (newName.length() > 0) {
               Label label = fragment.label;
               if (label == null) {
                  af.k_2.f("mLabel");
                  throw null;
               }

               GeneratedMessageLite proto = label.proto;
               Model.PBCalendarLabel.Builder builder;
               // A label with no proto starts from an empty builder, so only the new name is set.
               if (proto == null || (builder = (Model.PBCalendarLabel.Builder) proto.toBuilder()) == null) {
                  builder = Model.PBCalendarLabel.newBuilder();
               }

               builder.setName(newName);
               // The builder is cloned before build, and a new Label wraps the result, replacing
               // the fragment's label.
               GeneratedMessageLite built = ((Model.PBCalendarLabel.Builder) builder.clone()).build();
               fragment.label = new Label((Model.PBCalendarLabel) built);
               fragment.handleCancel();
            }

            return unit;
         }
         case 22: {
            String labelId = (String) arg;
            MealPlanLabelsFragment fragment = (MealPlanLabelsFragment) receiver;
            // Unknown label ids do nothing. A found label is passed to the editor as serialized
            // bytes.
            BaseItem label = (Label) LabelStore.INSTANCE.findById(labelId);
            if (label != null) {
               Bundle bundle = new Bundle();
               bundle.putByteArray("com.lorribex.anylist.serialized_label", label.toBytes());
               Context context = fragment.U0();
               fragment.a1(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(EditLabelFragment.class), bundle), null);
            }

            return unit;
         }
         case 23: {
            String labelId = (String) arg;
            MealPlanLabelsFragment fragment = (MealPlanLabelsFragment) receiver;
            // The confirmation text includes the label's name. IdTask carries the id so the delete
            // can run after confirmation.
            Label label = (Label) LabelStore.INSTANCE.findById(labelId);
            if (label != null) {
               Spanned message = ResourceStrings.getFormattedSpanned(new Object[]{label.getLabelName()}, R.string.confirm_delete_placeholder_message);
               Context context = fragment.U0();
               String deleteTitle = fragment.l0(R.string.delete);
               DialogHelper.showConfirm(context, null, message, deleteTitle, new IdTask(labelId, 0), 17);
            }

            return unit;
         }
         case 24: {
            CalendarEvent event = (CalendarEvent) arg;
            BaseMealPlanCalendarFragment fragment = (BaseMealPlanCalendarFragment) receiver;
            // When the selection helper returns false: with no detail pane, the event opens
            // normally. If the pane already holds this event, it is reopened with a null id and
            // mode 6. Otherwise it opens the new event by id with mode 4.
            if (!CalendarEntryUpdater.handleEventSelection(fragment, event, fragment.currentDetailFragment)) {
               MealPlanDetailFragment detailFragment = fragment.currentDetailFragment;
               if (detailFragment == null) {
                  CalendarEntryUpdater.openEvent(fragment, event, null);
               } else if (af.k_2.a(detailFragment.getRestorationEventId(), event.getIdentifier())) {
                  EventNavigator.openEvent(detailFragment, null, 6);
               } else {
                  EventNavigator.openEvent(detailFragment, event.getIdentifier(), 4);
               }
            }

            return unit;
         }
         case 25: {
            // Cases 25 and 26 differ only in the boolean passed with the event ids.
            Collection eventIds = (Collection) arg;
            ((BaseMealPlanCalendarFragment) receiver).showSelectDateForEvents(eventIds, false);
            return unit;
         }
         case 26: {
            Collection eventIds = (Collection) arg;
            ((BaseMealPlanCalendarFragment) receiver).showSelectDateForEvents(eventIds, true);
            return unit;
         }
         case 27: {
            Collection eventIds = (Collection) arg;
            BaseMealPlanCalendarFragment fragment = (BaseMealPlanCalendarFragment) receiver;
            // An empty selection shows no dialog.
            if (!eventIds.isEmpty()) {
               String message;
               // One id uses the singular message. More ids use the counted message, so three ids
               // format the count 3.
               if (eventIds.size() == 1) {
                  message = fragment.l0(R.string.confirm_remove_calendar_event_message);
               } else {
                  message = fragment.m0(new Object[]{Integer.valueOf(eventIds.size())}, R.string.confirm_remove_calendar_events_message);
               }

               Context context = fragment.U0();
               String removeTitle = fragment.l0(R.string.remove_button_title);
               // The removal itself runs through UiActionLambda, and only after the user confirms.
               DialogHelper.showConfirm(context, null, message, removeTitle, new UiActionLambda(13, eventIds, fragment), 16);
            }

            return unit;
         }
         case 28: {
            Collection eventIds = (Collection) arg;
            BaseMealPlanCalendarFragment fragment = (BaseMealPlanCalendarFragment) receiver;
            // The queue holds at most 1000 events. The boxed copy is only a format argument.
            Integer limit = 1000;
            ArrayList events = new ArrayList<>();
            // Ids with no stored event are skipped, so addedCount can be smaller than the
            // selection.
            for (String eventId : (Collection<String>) eventIds) {
               CalendarEvent event = (CalendarEvent) MealPlanEventTable.INSTANCE.findById(eventId);
               if (event == null) {
                  continue;
               }

               events.add(CalendarEventFactory.INSTANCE.builderForQueue(event).build());
            }

            int queuedCount = MealPlanEventTable.eventCache.getQueuedEvents().size();
            int addedCount = events.size();
            // The total may reach exactly 1000. For example, 990 queued plus 15 added makes 1005,
            // which is rejected with remaining 10. With 1000 already queued, remaining is 0, and
            // the queue-full message is shown instead.
            if (queuedCount + addedCount > 1000) {
               String title = fragment.l0(R.string.bulk_add_queue_too_many_entries_error_title);
               int remaining = 1000 - queuedCount;
               String message;
               if (remaining <= 0) {
                  message = fragment.m0(new Object[]{limit}, R.string.meal_plan_queue_already_full_error_msg);
               } else {
                  Spanned firstPart = ResourceStrings.getQuantitySpanned(R.plurals.bulk_add_queue_too_many_entries_error_msg_part_1, addedCount, addedCount, limit);
                  Spanned secondPart = ResourceStrings.getQuantitySpanned(R.plurals.bulk_add_queue_too_many_entries_error_msg_part_2, remaining, remaining);
                  // The two plural parts are joined by a blank line: the first states how many
                  // were selected against the limit, and the second how many still fit.
                  message = firstPart + "\n\n" + secondPart;
               }

               DialogHelper.showError(fragment.U0(), title, message, null);
            } else {
               UserDataManager syncManager = UserDataManager.instance;
               // With no sync manager loaded, nothing is written and the case returns null.
               if (syncManager == null) {
                  Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                  return null;
               }

               SyncEntity queue = syncManager.mealPlanningManager;
               // The meal-planning queue is paused only while the batch transaction runs, and it
               // is resumed before the UI is told about the added events.
               queue.setQueuePaused(true);
               TagSearchHelper.runInTransaction(true, new ListOrderTask(events, 1));
               queue.setQueuePaused(false);
               fragment.Z();
               CalendarEventHelper.onEventsAdded(fragment, events, 12);
            }

            return unit;
         }
         default: {
            Collection eventIds = (Collection) arg;
            BaseMealPlanCalendarFragment fragment = (BaseMealPlanCalendarFragment) receiver;
            ArrayList events = new ArrayList<>();
            // This pinned list is read once, before the loop, and is used only to drop ids that
            // are already pinned.
            List pinnedEvents = MealPlanEventTable.eventCache.getPinnedEvents();
            nextEvent:
            for (String eventId : (Collection<String>) eventIds) {
               CalendarEvent event = (CalendarEvent) MealPlanEventTable.INSTANCE.findById(eventId);
               if (event == null) {
                  continue;
               }

               // Skip events that are already pinned.
               for (CalendarEvent pinnedEvent : (List<CalendarEvent>) pinnedEvents) {
                  if (CalendarEvent.matches(event, pinnedEvent, 4)) {
                     continue nextEvent;
                  }
               }

               // Each remaining event is rebuilt as a pinned copy. Skipped ids and unknown ids add
               // nothing.
               events.add(CalendarEventFactory.INSTANCE.builderForPinned(event).build());
            }

            // When every selected event was unknown or already pinned, a snackbar explains this
            // and nothing is written.
            if (!events.isEmpty()) {
               int pinnedCount = MealPlanEventTable.eventCache.getPinnedEvents().size();
               int addedCount = events.size();
               // The pinned limit is 250. For example, 245 pinned plus 10 new makes 255, so the
               // add is rejected with remaining 5. With 250 already pinned, the already-full
               // message is shown.
               if (pinnedCount + addedCount > 250) {
                  String title = fragment.l0(R.string.bulk_add_pinned_entries_too_many_entries_error_title);
                  int remaining = 250 - pinnedCount;
                  String message;
                  if (remaining <= 0) {
                     message = fragment.m0(new Object[]{250}, R.string.bulk_add_pinned_entries_too_many_entries_error_msg_pinned_entries_already_full);
                  } else {
                     Spanned firstPart = ResourceStrings.getQuantitySpanned(R.plurals.bulk_add_pinned_entries_too_many_entries_error_msg_part_1, addedCount, addedCount, 250);
                     Spanned secondPart = ResourceStrings.getQuantitySpanned(R.plurals.bulk_add_pinned_entries_too_many_entries_error_msg_part_2, remaining, remaining);
                     message = firstPart + "\n\n" + secondPart;
                  }

                  DialogHelper.showError(fragment.U0(), title, message, null);
               } else {
                  UserDataManager syncManager = UserDataManager.instance;
                  if (syncManager == null) {
                     Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                     return null;
                  }

                  SyncEntity queue = syncManager.mealPlanningManager;
                  queue.setQueuePaused(true);
                  TagSearchHelper.runInTransaction(true, new ListOrderTask(events, 1));
                  queue.setQueuePaused(false);
                  fragment.Z();
                  CalendarEventHelper.onEventsAdded(fragment, events, 12);
               }
            } else {
               View view = fragment.W0();
               String message = fragment.l0(R.string.selected_entries_already_pinned_msg);
               SnackbarHelper.show(view, message);
            }

            return unit;
         }
         }
      } catch (Throwable thrown) {
         // sneakyThrow always throws. Its RuntimeException return type lets this throw statement
         // end the branch, so checked exceptions such as IOException from JsonReader pass through
         // under Java's checked-exception rules without a throws clause.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions (e.g. from JsonReader) without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so the cast is unchecked. The original
      // throwable is rethrown with its real type.
      throw (T) thrown;
   }
}
