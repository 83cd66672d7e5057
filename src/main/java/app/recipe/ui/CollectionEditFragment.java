/*
 * Edits the name and icon of one recipe collection, either a new one or an existing one, in a
 * settings list driven by CollectionSettingsController. y0 decodes the stored collection protobuf
 * into originalCollection and an editable copy in editedCollection, and K0 writes both back under
 * the same keys so edits survive re-creation. The adapter reports name edits and icon-row taps,
 * and the icon picker is launched through pickerLauncher. Leaving compares the two copies in
 * isSaveRequired. saveCollection either creates the collection, moving it to a requested position
 * if one was given, or writes only the changed name and icon, then finishes the activity with the
 * collection id.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import helpers.DialogHelper;
import helpers.FragmentUtils;

import java.util.ArrayList;

import pcov.proto.Model;

import app.ui.RecyclerViewFragment;
import app.ui.BaseFragment;
import app.ui.ToolbarConfig;
import app.core.RecipeCollectionModel;
import app.core.EditableRecipeCollection;
import app.core.RecipeCollectionStore;
import app.core.RecipeCollectionsChangedEvent;
import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.mealplan.ClickHandler;
import app.list.display.ListDisplayHelpers;
import app.list.display.ExecutorHolder;
import app.sync2.RecipeOperations;
import app.sync2.ListOrderTask;
import app.sync2.SyncOperationTask;
import app.sync2.IconUpdateTask;
import app.events.EventBusHolder;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import views.SignatureEncoder;
import logging.Logger2;

/**
 * Implements ToolbarConfig so onToolbarSet can add the cancel button and the save menu item.
 */
public final class CollectionEditFragment extends RecyclerViewFragment implements ToolbarConfig {
   /**
    * Both this and isCreating are read through getValue() from the supplier given here. editMode's
    * value picks the row setup in N0 and decides whether J0 schedules a task. isCreating chooses
    * create or update in saveCollection and picks the screen title.
    */
   public final me.i editMode = new me.i(new CollectionSettingsSupplier(this, 0));
   public final me.i isCreating = new me.i(new CollectionSettingsSupplier(this, 1));
   /**
    * The collection as stored, which is the base that editedCollection is compared against.
    * onRecipeCollectionDidChangeEvent can replace it with a newer store copy. Methods that read it
    * or editedCollection throw rather than go on if y0 never set them.
    */
   public RecipeCollectionModel originalCollection;
   /**
    * The working copy the adapter edits. Its builder holds the current name and its
    * getCollection() result gives the current icon.
    */
   public EditableRecipeCollection editedCollection;
   public final CollectionSettingsController adapter;
   /**
    * Passed to launchActivity by showChooseCollectionIconUI. It is built once in the constructor
    * from Q0 with a CollectionIconResultHandler for this fragment.
    */
   public final q2.t_2 pickerLauncher;

   public CollectionEditFragment() {
      // The name row and the icon row both start shown, and N0 sets them again for the edit mode.
      CollectionSettingsController settingsAdapter = new CollectionSettingsController();
      settingsAdapter.showNameRow = true;
      settingsAdapter.showIconRow = true;
      this.adapter = settingsAdapter;
      f.a_2 contract = new f.a_2(2);
      this.pickerLauncher = (q2.t_2) Q0(new CollectionIconResultHandler(this), contract);
   }

   @Override
   public final void onToolbarSet(Toolbar toolbar) {
      // The navigation button is labelled Cancel and handled by ClickHandler(this, 10). Menu item
      // clicks, including the item from save_menu_item, go to a CollectionIconResultHandler.
      BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ClickHandler(this, 10));
      toolbar.inflateMenu(R.menu.save_menu_item);
      toolbar.setOnMenuItemClickListener(new CollectionIconResultHandler(this));
   }

   @Override
   public final void C0() {
      N0 = true;
      // Pairs with the bus.i(this) call in y0, which runs only after a collection was decoded.
      EventBusHolder.bus.k(this);
   }

   @Override
   public final void J0() {
      super.J0();
      EditableRecipeCollection edited = this.editedCollection;
      if (edited == null) {
         af.k_2.f("mEditedCollection");
         throw null;
      }

      RecipeCollectionModel collection = edited.getCollection();
      CollectionSettingsController settingsAdapter = this.adapter;
      // Points the adapter at the edited copy, not the stored one, before updateItems(true), so
      // the rows show unsaved edits.
      settingsAdapter.recipeCollection = collection;
      settingsAdapter.updateItems(true);
      EditableRecipeCollection current = this.editedCollection;
      if (current == null) {
         af.k_2.f("mEditedCollection");
         throw null;
      }

      String name = current.builder.getName();
      // An empty name or the EDIT_NAME_AND_ICON mode schedules DeferredTask(this, 1) on
      // ExecutorHolder.monitor after 100 ms. Only length 0 counts, so a name of one space
      // schedules nothing unless the mode matches.
      if (name.length() == 0 || (CollectionEditMode) editMode.getValue() == CollectionEditMode.EDIT_NAME_AND_ICON) {
         ExecutorHolder.monitor.postDelayed(new DeferredTask(this, 1), 100L);
      }
   }

   @Override
   public final void K0(Bundle outState) {
      super.K0(outState);
      // The keyboard is hidden first, and then both protobufs are written as bytes under the keys
      // y0 reads back.
      FragmentUtils.hideKeyboard(this, true);
      RecipeCollectionModel original = this.originalCollection;
      if (original == null) {
         af.k_2.f("mOriginalCollection");
         throw null;
      }

      // The original is saved along with the edits, so after re-creation isSaveRequired still
      // compares against the same base.
      outState.putByteArray("com.lorribex.anylist.serialized_collection_pb", original.toBytes());
      EditableRecipeCollection edited = this.editedCollection;
      if (edited == null) {
         af.k_2.f("mEditedCollection");
         throw null;
      }

      outState.putByteArray("com.lorribex.anylist.serialized_edited_collection_pb", edited.toBytes());
   }

   @Override
   public final void N0(View view, Bundle savedInstanceState) {
      super.N0(view, savedInstanceState);
      ALRecyclerView recyclerView = this.getRecyclerView();
      SignatureEncoder.setLayoutManager(1, recyclerView);

      CollectionSettingsController settingsAdapter = this.adapter;
      recyclerView.setAdapter(settingsAdapter);
      view.setFocusableInTouchMode(true);
      // Ordinals 0 and 1 both show the name and icon rows. Any other mode value is reported
      // through ErrorReporter and returns before the two listeners below are attached.
      switch (((CollectionEditMode) this.editMode.getValue()).ordinal()) {
         case 0:
            settingsAdapter.showNameRow = true;
            settingsAdapter.showIconRow = true;
            break;
         case 1:
            settingsAdapter.showNameRow = true;
            settingsAdapter.showIconRow = true;
            break;
         default:
            ErrorReporter.report();
            return;
      }

      // Name edits reach didChangeCollectionName(String) and icon-row taps reach
      // showChooseCollectionIconUI, by the method names passed here.
      settingsAdapter.onCollectionNameChangedListener = new SwitchLambda(1, this, CollectionEditFragment.class, "didChangeCollectionName", "didChangeCollectionName(Ljava/lang/String;)V", 0, 0, 1);
      settingsAdapter.onDidSelectIconRowListener = new RecipeActionContinuation(0, this, CollectionEditFragment.class, "showChooseCollectionIconUI", "showChooseCollectionIconUI()V", 0, 0, 13);
   }

   @Override
   public final boolean popBackStack() {
      // Unsaved changes show an alert instead of leaving. Save goes to DialogClickHandler(this,
      // 0), Discard goes to DialogClickHandler(this, 1), and Cancel has no listener. Both branches
      // return true, so the back press is consumed here.
      if (this.isSaveRequired()) {
         Context context = U0();
         String message = l0(R.string.save_collection_changes_alert_msg);
         me.i appLabel = ResourceStrings.appLabel;
         String cancelTitle = ResourceStrings.getStringById(R.string.cancel);
         String saveTitle = l0(R.string.save_changes);
         String discardTitle = l0(R.string.discard_changes);
         w3.n_2 builder = new w3.n_2(context);
         h.d_2 params = (h.d_2) builder.Y;
         params.d = null;
         params.f = message;
         builder.h(cancelTitle, null);
         builder.k(saveTitle, new DialogClickHandler(this, 0));
         builder.g(discardTitle, new DialogClickHandler(this, 1));
         h.h_2 dialog = builder.c();
         dialog.show();
         // -2 and -1 are the platform's negative and positive dialog button ids. The negative
         // button is coloured deleteRedColor.
         TextView negativeButton = dialog.d(-2);
         if (negativeButton != null) {
            negativeButton.setTextColor(context.getColor(R.color.deleteRedColor));
         }

         // Show both button titles in bold
         SpannableString negativeTitle = new SpannableString(negativeButton.getText());
         // StyleSpan(1) is Typeface.BOLD, and flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. The
         // span covers the whole title, from 0 to its length.
         negativeTitle.setSpan(new StyleSpan(1), 0, negativeTitle.length(), 18);
         negativeButton.setText(negativeTitle);
         TextView positiveButton = dialog.d(-1);
         SpannableString positiveTitle = new SpannableString(positiveButton.getText());
         positiveTitle.setSpan(new StyleSpan(1), 0, positiveTitle.length(), 18);
         positiveButton.setText(positiveTitle);
         return true;
      } else {
         // When nothing changed, result 0 (Activity.RESULT_CANCELED) is set before closing, so the
         // caller gets no collection id.
         S0().setResult(0);
         FragmentUtils.closeFragment(this);
         return true;
      }
   }

   @dh.j_2
   public final void onRecipeCollectionDidChangeEvent(RecipeCollectionsChangedEvent e) {
      // Runs only while t0() is true and an existing collection is being edited. When the store
      // has the collection's identifier, that copy becomes the new base for isSaveRequired and
      // saveCollection. The edited copy is left alone, so the user's edits survive. A null lookup
      // keeps the old original.
      if (t0() && !(Boolean) this.isCreating.getValue()) {
         BaseTable store = RecipeCollectionStore.INSTANCE;
         RecipeCollectionModel original = this.originalCollection;
         if (original == null) {
            af.k_2.f("mOriginalCollection");
            throw null;
         }

         RecipeCollectionModel updated = (RecipeCollectionModel) store.findById(original.getIdentifier());
         if (updated != null) {
            this.originalCollection = updated;
         }
      }
   }

   @Override
   public final void y0(Bundle savedInstanceState) {
      // Saved state is checked before the arguments bundle in n0. After re-creation the same key
      // holds the bytes K0 wrote.
      super.y0(savedInstanceState);
      byte[] serializedCollection;
      if (savedInstanceState != null) {
         serializedCollection = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_collection_pb");
      } else {
         Bundle arguments = this.n0;
         if (arguments != null) {
            serializedCollection = arguments.getByteArray("com.lorribex.anylist.serialized_collection_pb");
         } else {
            serializedCollection = null;
         }
      }

      try {
      if (serializedCollection != null) {
         // A parse failure raises InvalidProtocolBufferException, which is caught below. Without
         // saved state the editable copy starts from the original's proto. With saved state it is
         // decoded from the edited bytes, so changes in progress come back.
         RecipeCollectionModel original = this.originalCollection = new RecipeCollectionModel(Model.PBRecipeCollection.parseFrom(serializedCollection));
         EditableRecipeCollection edited;
         if (savedInstanceState == null) {
            edited = new EditableRecipeCollection(original.collection);
         } else {
            byte[] serializedEdited = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_edited_collection_pb");
            if (serializedEdited == null) {
               Logger2.warn("SERIALIZED_EDITED_COLLECTION_PB_KEY must not be null");
               // Returns before editedCollection, the title and the bus call are set.
               return;
            }

            edited = new EditableRecipeCollection(Model.PBRecipeCollection.parseFrom(serializedEdited));
         }

         this.editedCollection = edited;
         title = ((Boolean) this.isCreating.getValue()).booleanValue() ? l0(R.string.create_recipe_collection_title)
               : l0(R.string.recipe_collection_name_and_icon_title);
         // The bus call comes last, once both copies exist, because
         // onRecipeCollectionDidChangeEvent reads originalCollection.
         EventBusHolder.bus.i(this);
      } else {
         // With neither saved bytes nor argument bytes, both fields stay null and the bus call is
         // skipped.
         Logger2.warn("serializedCollectionPB must not be null");
      }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
         // A corrupt serialized collection is rethrown unchanged, as Fragment.onCreate declares
         // no exceptions.
         throw sneakyThrow(e);
      }
   }

   /**
    * Returns true when the names differ by String.equals. When the names are equal, it returns
    * true if ListDisplayHelpers.isSameIcon reports different icons. Example: "Soups" against
    * "Soups " counts as a change, because the comparison is exact.
    */
   public final boolean isSaveRequired() {
      RecipeCollectionModel original = this.originalCollection;
      if (original == null) {
         af.k_2.f("mOriginalCollection");
         throw null;
      }

      String originalName = original.getName();
      EditableRecipeCollection edited = this.editedCollection;
      if (edited == null) {
         af.k_2.f("mEditedCollection");
         throw null;
      }

      String editedName = edited.builder.getName();
      if (originalName.equals(editedName)) {
         RecipeCollectionModel originalForIcon = this.originalCollection;
         if (originalForIcon == null) {
            af.k_2.f("mOriginalCollection");
            throw null;
         }

         Model.PBIcon originalIcon = originalForIcon.getIcon();
         EditableRecipeCollection editedForIcon = this.editedCollection;
         if (editedForIcon == null) {
            af.k_2.f("mEditedCollection");
            throw null;
         }

         if (ListDisplayHelpers.isSameIcon(originalIcon, editedForIcon.getCollection().getIcon())) {
            return false;
         }
      }

      return true;
   }

   /**
    * Opens the icon picker on the recipe collection icons (the food and cooking set, then emoji);
    * CollectionIconResultHandler applies the choice and drops the set from the cache again.
    */
   public final void showChooseCollectionIconUI() {
      // The food and cooking groups are copied into a new list, so adding the emoji groups does
      // not touch the parsed set's own list.
      ArrayList groups = new ArrayList(app.icons.IconSets.parseIconSet(app.icons.IconSets.loadJson(R.raw.food_and_cooking_icon_set)).iconGroups);
      groups.addAll(app.icons.IconSets.emojiIconSet().iconGroups);
      // The cache key and the icon_set_id argument are the same string, which ties the cached set
      // to the picker being launched.
      app.icons.IconSets.cache.put("icon-set-recipe-collections", new app.icons.IconSet("icon-set-recipe-collections", groups));
      Bundle arguments = new Bundle();
      arguments.putString("com.lorribex.anylist.icon_set_id", "icon-set-recipe-collections");
      arguments.putString("com.lorribex.anylist.title", getString(R.string.select_recipe_icon_title));
      launchActivity(com.google.android.gms.internal.measurement.b5_2.b(requireContext(), runtime.ClassMappings.forClass(app.icons.IconSetFragment.class), arguments), this.pickerLauncher, null);
   }

   public final void saveCollection() {
      // The edited name is passed through jf.l_2.Q. An empty result skips every write and shows a
      // message asking for a name.
      FragmentUtils.hideKeyboard(this, true);
      EditableRecipeCollection edited = this.editedCollection;
      if (edited == null) {
         af.k_2.f("mEditedCollection");
         throw null;
      }

      String name = edited.builder.getName();
      String trimmedName = jf.l_2.Q(name).toString();
      int index = 0;
      boolean hasName = trimmedName.length() > 0;
      EditableRecipeCollection current = this.editedCollection;
      if (current == null) {
         af.k_2.f("mEditedCollection");
         throw null;
      }

      String identifier = current.builder.getIdentifier();
      if (hasName) {
         // When creating, createRecipeCollection gets the processed name, the edited icon and the
         // builder's identifier. That identifier is also returned in the result intent.
         if ((Boolean) this.isCreating.getValue()) {
            EditableRecipeCollection created = this.editedCollection;
            if (created == null) {
               af.k_2.f("mEditedCollection");
               throw null;
            }

            RecipeOperations.createRecipeCollection(trimmedName, created.getCollection().getIcon(), identifier);
            BaseBundle arguments = this.n0;
            int insertionIndex;
            if (arguments != null) {
               // insertion_index defaults to -1 when it is absent or there are no arguments, and
               // -1 skips the reorder.
               insertionIndex = arguments.getInt("com.lorribex.anylist.insertion_index", -1);
            } else {
               insertionIndex = -1;
            }

            // Move the new collection to the requested position
            if (insertionIndex >= 0) {
               // Reorder example: ids [A, B, C, N] with new id N and insertion_index 1 become [A,
               // N, B, C] after remove, then add at 1. An index equal to or past the list size,
               // such as 4 here, changes nothing and writes nothing.
               ArrayList collections = RecipeCollectionStore.getAll();
               ArrayList identifiers = new ArrayList<>(ne.k_2.h(collections, 10));
               int size = collections.size();
               while (index < size) {
                  Object item = collections.get(index);
                  index++;
                  identifiers.add(((RecipeCollectionModel) item).getIdentifier());
               }

               ArrayList orderedIdentifiers = new ArrayList<>(identifiers);
               if (insertionIndex < orderedIdentifiers.size()) {
                  orderedIdentifiers.remove(identifier);
                  orderedIdentifiers.add(insertionIndex, identifier);
                  int tableId = BaseTable.ID;
                  // The whole new order is written in one transaction through ListOrderTask.
                  TagSearchHelper.runInTransaction(true, new ListOrderTask(orderedIdentifiers, 3));
               }
            }
         } else {
            // When editing, only the parts that changed are written, each in its own transaction.
            // If neither the name nor the icon changed, nothing is written, but the result below
            // is still set.
            RecipeCollectionModel original = this.originalCollection;
            if (original == null) {
               af.k_2.f("mOriginalCollection");
               throw null;
            }

            String originalName = original.getName();
            EditableRecipeCollection renamed = this.editedCollection;
            if (renamed == null) {
               af.k_2.f("mEditedCollection");
               throw null;
            }

            String editedName = renamed.builder.getName();
            // The change test uses the raw edited name, while the value written is trimmedName.
            if (!originalName.equals(editedName)) {
               int tableId = BaseTable.ID;
               TagSearchHelper.runInTransaction(true, new SyncOperationTask(identifier, 12, trimmedName));
            }

            RecipeCollectionModel originalForIcon = this.originalCollection;
            if (originalForIcon == null) {
               af.k_2.f("mOriginalCollection");
               throw null;
            }

            Model.PBIcon originalIcon = originalForIcon.getIcon();
            EditableRecipeCollection editedForIcon = this.editedCollection;
            if (editedForIcon == null) {
               af.k_2.f("mEditedCollection");
               throw null;
            }

            // Icons are compared with isSameIcon, the same test isSaveRequired uses, and only a
            // different icon is sent through IconUpdateTask.
            if (!ListDisplayHelpers.isSameIcon(originalIcon, editedForIcon.getCollection().getIcon())) {
               EditableRecipeCollection iconSource = this.editedCollection;
               if (iconSource == null) {
                  af.k_2.f("mEditedCollection");
                  throw null;
               }

               Model.PBIcon newIcon = iconSource.getCollection().getIcon();
               int tableId = BaseTable.ID;
               TagSearchHelper.runInTransaction(true, new IconUpdateTask(identifier, newIcon, 3));
            }
         }

         // Result -1 is Activity.RESULT_OK. The collection_id extra carries the created or edited
         // id, and finish() closes the hosting activity.
         Intent resultIntent = new Intent();
         resultIntent.putExtra("com.lorribex.anylist.collection_id", identifier);
         Activity activity = S0();
         activity.setResult(-1, resultIntent);
         activity.finish();
         return;
      }

      // Reached only when the processed name is empty. CollectionSettingsSupplier(this, 2) is the
      // message's callback, and the screen stays open.
      DialogHelper.showMessage(U0(), null, "Please enter a name for the collection.", new CollectionSettingsSupplier(this, 2));
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
       // Declared to return RuntimeException so callers can write "throw sneakyThrow(e)". The cast
       // is unchecked and the method never returns normally.
       throw (T) thrown;
   }
}
