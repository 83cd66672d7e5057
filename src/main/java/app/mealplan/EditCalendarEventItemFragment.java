/*
 * Shows one calendar event list item for editing in a recycler list and keeps the current version
 * in mEventListItem, an immutable protobuf message that is replaced on each change. onCreate
 * parses the item from saved state or from the arguments, and the event descriptor from the
 * arguments. onResume, setEventListItem and updateQuantity each push the current message into
 * itemAdapter through updateAdapterItem. In edit mode the toolbar offers cancel and save;
 * otherwise it shows back navigation, and a quantity change is also written at once when the live
 * status is UpdateMode.Live. onSaveInstanceState stores the message and the first-appearance flag
 * under the keys onCreate reads back.
 */
package app.mealplan;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import views.SignatureEncoder;
import app.core.BaseTable;
import app.core.TagSearchHelper;
import helpers.FragmentUtils;
import app.list.display.ListDisplayHelpers;
import app.list.display.UpdateMode;
import app.ui.BaseFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ViewActionListener;
import app.ui.lists.ActionDispatcher;
import app.ui.lists.CalendarAction;
import app.ui.lists.SyncOperationTask;

import a2.DelayedRunnable;

import kotlin.jvm.internal.Intrinsics;

import transforms.JoinTransform;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;


import lazy.LazyValue;


import java.io.Serializable;

import pcov.proto.Model;

public final class EditCalendarEventItemFragment extends RecyclerViewFragment
      implements ToolbarConfig {

      /**
       * Null until onCreate runs, so every read checks it and throws an uninitialized-property
       * exception if it is still unset.
       */
      public Model.PBCalendarEventListItem mEventListItem;
      /**
       * Parsed only from the arguments, never from saved state; updateQuantity passes it to the
       * sync task.
       */
      public Model.PBCalendarEventDescriptor mEventDescriptor;

      /**
       * Resolved through ExtrasSupplier with selector 0. isEditMode reads it as a Boolean, and
       * that choice sets the toolbar layout and whether quantity changes sync at once.
       */
      public final LazyValue isEditModeLazy;

      /**
       * Resolved through ExtrasSupplier with selector 1; updateQuantity compares it with
       * UpdateMode.Live.
       */
      public final LazyValue liveStatusLazy;

      /**
       * True until the first onResume finishes. It is saved and restored, so a recreated fragment
       * does not treat itself as newly shown.
       */
      public boolean isFirstAppearance;

      /**
       * Shared by the constructor, onViewCreated and updateAdapterItem; it shows whatever item
       * updateAdapterItem last handed it.
       */
      public final CalendarEventItemRows itemAdapter;

      /**
       * Both launchers are created in the constructor and handled by EventItemResultHandler with
       * selectors 0 and 1.
       */
      public final e.c_2 dismissLauncher;
      public final e.c_2 actionLauncher;

      public EditCalendarEventItemFragment() {
            this.isFirstAppearance = true;

            // onViewCreated later replaces the name and details listeners set here with ones bound
            // to saveItemName and saveItemNote.
            CalendarEventItemRows adapter = new CalendarEventItemRows();
            CalendarEventItemRows adapterLeInit = adapter;
            adapterLeInit.setOnDidChangeNameListener(
                  new JoinTransform(6));
            adapterLeInit.setOnDidChangeDetailsListener(
                  new JoinTransform(7));
            this.itemAdapter = adapterLeInit;

            this.isEditModeLazy = new LazyValue(new ExtrasSupplier(this, 0));
            this.liveStatusLazy = new LazyValue(new ExtrasSupplier(this, 1));

            // Registering in the constructor meets the AndroidX rule that activity-result
            // launchers must be registered before the fragment is created; registering later
            // throws.
            f.a_2 dismissContract = new f.a_2(2);
            EventItemResultHandler dismissCallback =
                new EventItemResultHandler(this, 0);
            this.dismissLauncher =
                (e.c_2) registerForActivityResult(dismissCallback, dismissContract);

            f.a_2 actionContract = new f.a_2(2);
            EventItemResultHandler actionCallback =
                new EventItemResultHandler(this, 1);
            this.actionLauncher =
                (e.c_2) registerForActivityResult(actionCallback, actionContract);
      }

      @Override
      public final void onToolbarSet(Toolbar toolbar) {
            // Edit mode gets the new-item title, a labelled cancel button and a save menu whose
            // clicks go to EventItemResultHandler selector 2. Otherwise it gets the edit title and
            // plain back navigation with no menu.
            if (isEditMode()) {
                  toolbar.setTitle(getString(R.string.new_event_list_item_title));
            } else {
                  toolbar.setTitle(getString(R.string.edit_event_list_item_title));
            }

            if (isEditMode()) {
                  BaseFragment.setCloseNavigationWithLabel(
                        toolbar,
                        R.string.cancel,
                        new ViewActionListener(this, 25));

                  toolbar.inflateMenu(R.menu.save_menu_item);

                  EventItemResultHandler menuListener =
                      new EventItemResultHandler(this, 2);

                  toolbar.setOnMenuItemClickListener(menuListener);
            } else {
                  setupBackToolbar(toolbar);
                  return;
            }
      }

      @Override
      public final void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            view.setFocusableInTouchMode(true);

            ALRecyclerView recyclerView = getRecyclerView();
            SignatureEncoder.configureLayout(1, recyclerView);
            CalendarEventItemRows adapter = this.itemAdapter;
            recyclerView.setAdapter(adapter);

            // Each adapter callback is bound to a method of this fragment by name and signature.
            // The quantity and package-size rows open editors, the stepper reports a double, and
            // the name and details fields report strings.
            ActionDispatcher cb0 =
                new ActionDispatcher(
                      0, this, EditCalendarEventItemFragment.class, "showEditQuantityUI", "showEditQuantityUI()V", 0, 0, 19);
            adapter.setOnDidSelectEditQuantityListener(cb0);

            CalendarAction cb1 =
                new CalendarAction(
                      1, this, EditCalendarEventItemFragment.class, "didChangeQuantityStepper",
                      "didChangeQuantityStepper(D)V", 0, 0, 6);
            adapter.setQuantityStepperListener(cb1);

            ActionDispatcher cb2 =
                new ActionDispatcher(
                      0, this, EditCalendarEventItemFragment.class, "showEditPackageSizeUI",
                      "showEditPackageSizeUI()V", 0, 0, 20);
            adapter.setOnDidSelectEditPackageSizeListener(cb2);

            CalendarAction cb3 =
                new CalendarAction(
                      1, this, EditCalendarEventItemFragment.class, "saveItemName",
                      "saveItemName(Ljava/lang/String;)V", 0, 0, 7);
            adapter.setOnDidChangeNameListener(cb3);

            CalendarAction cb4 =
                new CalendarAction(
                      1, this, EditCalendarEventItemFragment.class, "saveItemNote",
                      "saveItemNote(Ljava/lang/String;)V", 0, 0, 8);
            adapter.setOnDidChangeDetailsListener(cb4);
      }

      @Override
      public final void onResume() {
            super.onResume();

            // Refreshes the rows from mEventListItem before the name is checked for the deferred
            // action below.
            updateAdapterItem();

            Model.PBCalendarEventListItem eventListItem = this.mEventListItem;
            if (eventListItem == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mEventListItem");
            }

            String currentItemName = eventListItem.getName();
            currentItemName.getClass();

            // Posting to the recycler view defers DelayedRunnable until after the pending layout.
            // It is posted whenever the name is empty, and in edit mode also on the first
            // appearance. For example, in edit mode with the name "Eggs" it is posted on the first
            // resume only, while an empty name posts it on every resume.
            if (currentItemName.length() == 0 || (isEditMode() && isFirstAppearance)) {
                  getRecyclerView().post(
                      new DelayedRunnable(this, 23));
            }

            // Cleared after the check, so later resumes skip the first-appearance case, and so do
            // recreations that restore the flag.
            isFirstAppearance = false;
      }

      @Override
      public final void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            FragmentUtils.hideKeyboard(this, true);

            AbstractMessageLite listItem = mEventListItem;
            if (listItem == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mEventListItem");
            }

            // In onCreate the saved item takes precedence over the arguments, so local edits
            // survive recreation.
            outState.putByteArray(
                "com.lorribex.anylist.serialized_item_pb",
                listItem.toByteArray());
            outState.putBoolean(
                "com.lorribex.anylist.is_first_appearance",
                isFirstAppearance);
      }

      @Override
      public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            Model.PBCalendarEventListItem parsed;

            try {
                  // A saved item wins over the arguments. The descriptor is always taken from the
                  // arguments, which requireArguments requires to be present.
                  if (savedInstanceState != null) {
                        // Restore from state save
                        byte[] data = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_item_pb");
                        Object msg = Model.PBCalendarEventListItem.parseFrom(data);
                        msg.getClass();
                        parsed = (Model.PBCalendarEventListItem) msg;
                  } else {
                        byte[] data = requireArguments().getByteArray("com.lorribex.anylist.serialized_item_pb");
                        Object msg = Model.PBCalendarEventListItem.parseFrom(data);
                        msg.getClass();
                        parsed = (Model.PBCalendarEventListItem) msg;
                  }

                  this.mEventListItem = parsed;

                  byte[] descriptorData = requireArguments().getByteArray("com.lorribex.anylist.serialized_event_descriptor_pb");
                  Object descriptorMsg = Model.PBCalendarEventDescriptor.parseFrom(descriptorData);
                  descriptorMsg.getClass();

                  this.mEventDescriptor = (Model.PBCalendarEventDescriptor) descriptorMsg;
            } catch (InvalidProtocolBufferException e) {
                  throw new IllegalStateException(e);
            }

            // Without saved state the flag keeps the constructor's value of true.
            if (savedInstanceState != null) {
                  this.isFirstAppearance =
                      savedInstanceState.getBoolean("com.lorribex.anylist.is_first_appearance");
            }
      }

      public final boolean isEditMode() {
            return ((Boolean) isEditModeLazy.getValue()).booleanValue();
      }

      /**
       * Replaces the item's quantity and refreshes the rows. When
       * ListDisplayHelpers.isSameQuantity judges the two quantities equal, nothing changes, so
       * repeated stepper events with the same value do nothing.
       */
      public final void updateQuantity(Model.PBItemQuantity newQuantity) {
            Model.PBCalendarEventListItem eventListItem = this.mEventListItem;
            if (eventListItem == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mEventListItem");
            }

            Model.PBItemQuantity currentQuantity = eventListItem.getQuantityPb();
            currentQuantity.getClass();

            if (ListDisplayHelpers.isSameQuantity(currentQuantity, newQuantity)) {
                  return;
            }

            GeneratedMessageLite msg = this.mEventListItem;
            if (msg == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mEventListItem");
            }

            // Protobuf messages are immutable, so the change is made on a builder and the built
            // copy replaces mEventListItem.
            Model.PBCalendarEventListItem.Builder builder = (Model.PBCalendarEventListItem.Builder) msg.toBuilder();
            builder.setQuantityPb(newQuantity);

            Object built = builder.build();
            built.getClass();

            this.mEventListItem = (Model.PBCalendarEventListItem) built;

            Serializable liveStatus = (Serializable) liveStatusLazy.getValue();
            // Only a live screen outside edit mode writes the new quantity straight away, in a
            // transaction carrying the descriptor, the item identifier and the quantity. In edit
            // mode the change stays in mEventListItem alone.
            if (liveStatus == UpdateMode.Live && !isEditMode()) {
                  eventListItem = this.mEventListItem;
                  if (eventListItem == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mEventListItem");
                  }

                  String itemId = eventListItem.getIdentifier();
                  itemId.getClass();

                  Model.PBCalendarEventDescriptor descriptor = this.mEventDescriptor;
                  if (descriptor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mEventDescriptor");
                  }

                  TagSearchHelper.runInTransaction(
                        true,
                        new SyncOperationTask(descriptor, itemId, newQuantity, 17));
            }

            updateAdapterItem();
      }

      /** Takes the item as edited elsewhere (the item details screen) and shows it. */
      public final void setEventListItem(Model.PBCalendarEventListItem eventListItem) {
            // Replaces any local change held in mEventListItem, including a quantity set through
            // updateQuantity, with the given message.
            this.mEventListItem = eventListItem;
            updateAdapterItem();
      }

      /**
       * Hands the current item to the adapter and rebuilds its rows with animation; every path
       * that changes mEventListItem ends here.
       */
      public final void updateAdapterItem() {
            Model.PBCalendarEventListItem item = this.mEventListItem;
            if (item == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mEventListItem");
            }

            CalendarEventItemRows adapter = this.itemAdapter;
            adapter.setEventListItem(item);
            adapter.updateItems(true);
      }
}
