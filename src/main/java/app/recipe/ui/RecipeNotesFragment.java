/*
 * Shows and saves the notes of the recipe held by the view model of the RecipeDetailFragment that
 * V0() returns. reloadNotes puts that recipe into a DetailRowsAdapter, and saveNotes writes
 * changed text back as a new PBRecipe in a RecipeActions transaction. A DeferredTask posted on the
 * root view in L0 is kept in saveNotesTask and removed again in J0 and M0.
 */
package app.recipe.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.ui.ALRecyclerView;

import helpers.FragmentUtils;

import pcov.proto.Model;

import app.ui.RecyclerViewFragment;
import app.ui.ActionHandler;
import app.core.Recipe;
import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.core.RecipeCookingStateChangedEvent;
import app.events.EventBusHolder;
import app.mealplan.DetailRowsAdapter;
import views.SignatureEncoder;

public final class RecipeNotesFragment extends RecyclerViewFragment {
   public final DetailRowsAdapter adapter = new DetailRowsAdapter(1);
   /**
    * Holds the task posted in L0 so J0 and M0 can remove it from the root view's queue. It is null
    * when none is held.
    */
   public DeferredTask saveNotesTask;

   @Override
   public final boolean isBottomNavHidden() {
      return false;
   }

   @Override
   public final void J0() {
      super.J0();
      DeferredTask pendingTask = this.saveNotesTask;
      // Removes any pending task before reloading. Removing a task that already ran has no effect.
      if (pendingTask != null) {
          View rootView = P0;
          if (rootView != null) {
              rootView.removeCallbacks(pendingTask);
          }
      }

      this.saveNotesTask = null;
      this.reloadNotes(false);
   }

   @Override
   public final void K0(Bundle outState) {
      super.K0(outState);
      EditText notesField = adapter.getRowView("RECIPE_NOTES_ROW_ID", null);
      // Only a focused notes field is saved here, so text still being typed is written before
      // state is saved.
      if (notesField != null && notesField.hasFocus()) {
         this.saveNotes(notesField.getText().toString());
      }
   }

   @Override
   public final void L0() {
      super.L0();
      EventBusHolder.bus.i(this);
      DeferredTask notesTask = new DeferredTask(this, 4);
      View rootView = P0;
      if (rootView != null) {
         // The task is posted only when P0 is non-null, but the field is set either way.
         rootView.post(notesTask);
      }
      saveNotesTask = notesTask;
   }

   @Override
   public final void M0() {
      EventBusHolder.bus.k(this);
      DeferredTask pendingTask = this.saveNotesTask;
      if (pendingTask != null) {
          View rootView = P0;
          if (rootView != null) {
              rootView.removeCallbacks(pendingTask);
          }
      }

      this.saveNotesTask = null;
      View notesRow = adapter.getRowView("RECIPE_NOTES_ROW_ID", null);
      // The keyboard is hidden only when the notes row has focus.
      if (notesRow != null && notesRow.hasFocus()) {
         FragmentUtils.hideKeyboard(this, true);
      }
      N0 = true;
   }

   @Override
   public final void N0(View view, Bundle savedInstanceState) {
      super.N0(view, savedInstanceState);
      ALRecyclerView recyclerView = this.getRecyclerView();
      SignatureEncoder.setLayoutManager(1, recyclerView);
      DetailRowsAdapter adapter = this.adapter;
      recyclerView.setAdapter(adapter);
      ActionHandler changeHandler = new ActionHandler(this, 24);
      adapter.changeListener = changeHandler;
      adapter.secondaryListener = new DispatchTask(this, 0);
      this.reloadNotes(false);
   }

   @dh.j_2
   public final void onDidUpdateRecipeCookingState(RecipeCookingStateChangedEvent e) {
      this.reloadNotes(true);
   }

   @dh.j_2
   public final void onEventDidChange(UnitValue e) {
      this.reloadNotes(true);
   }

   @dh.j_2
   public final void onRecipeDidChangeEvent(SingletonHolder e) {
      this.reloadNotes(true);
   }

   public final void reloadNotes(boolean animated) {
      // The cast needs V0() to return a RecipeDetailFragment, otherwise it throws
      // ClassCastException. The adapter always gets the view model's current recipe.
      Recipe recipe = ((RecipeDetailFragment) V0()).getViewModel().recipe;
      DetailRowsAdapter adapter = this.adapter;
      adapter.item = recipe;
      ((RecipeDetailFragment) V0()).getViewModel();
      adapter.updateItems(animated);
   }

   public final void saveNotes(String notes) {
      CalendarEventViewModel viewModel = ((RecipeDetailFragment) V0()).getViewModel();
      // Unchanged text returns early, so losing focus without an edit writes nothing. Otherwise
      // the note is set on a copy of the proto, or on a new PBRecipe builder when the proto is
      // null, and stored through RecipeActions.
      if (viewModel.recipe.getNote().equals(notes)) {
         return;
      }

      Recipe recipe = viewModel.recipe;
      GeneratedMessageLite proto = recipe.recipe;
      Model.PBRecipe.Builder builder;
      if (proto == null || (builder = (Model.PBRecipe.Builder) proto.toBuilder()) == null) {
         builder = Model.PBRecipe.newBuilder();
      }

      builder.setNote(notes);
      GeneratedMessageLite built = ((Model.PBRecipe.Builder) builder.clone()).build();
      Model.PBRecipe updatedProto = (Model.PBRecipe) built;
      Recipe updatedRecipe = new Recipe(updatedProto);
      int tableId = BaseTable.ID;
      TagSearchHelper.runInTransaction(true, new RecipeActions(2, updatedRecipe, false));
   }
}
