/*
 * Shows one recipe, and optionally a meal-plan event, in a RecyclerView driven by
 * RecipeDetailAdapter, and saves the edits that the adapter's rows start. y0 takes recipeID and
 * eventID from saved state or the arguments bundle. loadRecipe looks them up in RecipeStore and
 * MealPlanEventTable, and refreshAdapter copies the result into the adapter. Row taps open
 * duration pickers, a rating dialog or the prep steps editor, and each saved change builds a new
 * PBRecipe and runs a RecipeActions task through TagSearchHelper.runInTransaction. Bus events
 * reload and redraw, and a failed load closes the fragment.
 */
package app.recipe.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.ui.ALRecyclerView;

import helpers.FragmentUtils;

import java.util.LinkedHashMap;

import pcov.proto.Model;

import app.ui.RecyclerViewFragment;
import app.ui.DurationPickerFragment;
import app.ui.RateRecipeFragment;
import com.lorribex.anylist.R;
import app.core.Recipe;
import app.core.CalendarEvent;
import app.core.BaseTable;
import app.core.RecipeStore;
import app.core.MealPlanEventTable;
import app.core.TagSearchHelper;
import app.core.RecipeCookingStateChangedEvent;
import app.core.DefaultInstance;
import app.core.ListSortOrder;
import app.events.EventBusHolder;
import app.mealplan.ActionFunction2;
import app.recipe.detail.RecipeStepItem;
import app.recycler.BaseRowAdapter;
import text.StringJoiner;
import views.SignatureEncoder;
import logging.Logger2;

public class RecipeDetailFragment5 extends RecyclerViewFragment {
   /**
    * On every refresh, enabled is copied to adapter.useCompactHeader and showsStepCount to
    * showTimesRow. showsStepNumbers decides in N0 whether step edits get a listener.
    */
   public boolean enabled = true;
   public final boolean showsStepCount = true;
   public final boolean showsStepNumbers = true;
   /**
    * Set only by loadRecipe, and null until the first successful load.
    */
   public Recipe recipe;
   public String recipeID;
   /**
    * Optional. When it is null, loadRecipe sets event to null and the adapter gets no cooking
    * session.
    */
   public String eventID;
   public CalendarEvent event;
   public final RecipeDetailAdapter adapter;
   public final LinkedHashMap rowCache;

   /** The prep steps editor's result: the edited steps, saved into the recipe. */
   public final androidx.activity.result.ActivityResultLauncher prepStepsLauncher;

   public RecipeDetailFragment5() {
      this.rowCache = new LinkedHashMap();
      this.adapter = new RecipeDetailAdapter();
      // Registered in the constructor because AndroidX activity-result launchers must be
      // registered before the fragment is created.
      this.prepStepsLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> {
         android.content.Intent data = result.getData();
         String[] steps = data != null ? data.getStringArrayExtra("com.lorribex.anylist.prep_steps") : null;
         // Ignores the result unless the code is -1 (Activity.RESULT_OK), a prep_steps array came
         // back and a recipe is loaded.
         if (result.getResultCode() != -1 || steps == null || this.recipe == null) {
            return;
         }
         Model.PBRecipe.Builder builder = ((Model.PBRecipe) this.recipe.recipe).toBuilder();
         // Clearing before adding replaces the whole step list, so removed steps disappear instead
         // of the edited steps being appended.
         builder.clearPreparationSteps();
         builder.addAllPreparationSteps(java.util.Arrays.asList(steps));
         TagSearchHelper.runInTransaction(true, new RecipeActions(2, new Recipe(builder.build()), false));
      });
   }

   /** Opens the hours-and-minutes picker at the recipe's prep time; Save goes to setPrepTime. */
   public final void showEditPrepTimeUI() {
      showDurationPicker(this.recipe.recipe.getPrepTime(), R.string.edit_recipe_edit_prep_time_fragment_title, "edit_prep_time_fragment",
            new RecipeActionDispatcher(2, this, RecipeDetailFragment5.class, "savePrepTime", "savePrepTime(II)V", 0, 0, 4));
   }

   /** Opens the hours-and-minutes picker at the recipe's cook time; Save goes to setCookTime. */
   public final void showEditCookTimeUI() {
      showDurationPicker(this.recipe.recipe.getCookTime(), R.string.edit_recipe_edit_cook_time_fragment_title, "edit_cook_time_fragment",
            new RecipeActionDispatcher(2, this, RecipeDetailFragment5.class, "saveCookTime", "saveCookTime(II)V", 0, 0, 5));
   }

   /**
    * Splits a duration in seconds into whole hours and leftover minutes and drops any seconds. For
    * example, 5400 gives 1 h 30 min and 3725 gives 1 h 2 min. y0 searches for the tag to reattach
    * the callback, so both places must use the same string.
    */
   private void showDurationPicker(int seconds, int titleId, String tag, RecipeActionDispatcher callback) {
      Bundle arguments = new Bundle();
      arguments.putString("com.lorribex.anylist.title", getString(titleId));
      arguments.putInt("com.lorribex.anylist.hours", seconds / 3600);
      arguments.putInt("com.lorribex.anylist.minutes", (seconds % 3600) / 60);
      DurationPickerFragment picker = new DurationPickerFragment();
      picker.setArguments(arguments);
      // The callback lives on the instance, not in the arguments, so a fragment re-created by the
      // system starts without it until y0 sets it again.
      picker.callback = callback;
      this.showFragment(picker, tag);
   }

   /** Opens the rating dialog at the recipe's rating; the choice comes back through setRating. */
   public final void showRateRecipeUI() {
      Bundle arguments = new Bundle();
      arguments.putFloat("com.lorribex.anylist.rating", this.recipe.recipe.getRating());
      RateRecipeFragment rateFragment = new RateRecipeFragment();
      rateFragment.setArguments(arguments);
      rateFragment.callback = new ActionFunction2(1, this, RecipeDetailFragment5.class, "didRateRecipe", "didRateRecipe(I)V", 0, 0, 23);
      // The tag rate_recipe_fragment is the one y0 looks for.
      this.showFragment(rateFragment, "rate_recipe_fragment");
   }

   /** Opens the prep steps editor on the recipe's steps; prepStepsLauncher saves what comes back. */
   public final void showEditPrepStepsUI() {
      Bundle arguments = new Bundle();
      // Steps go in as a String array under the same prep_steps key that prepStepsLauncher reads
      // back.
      arguments.putStringArray("com.lorribex.anylist.prep_steps", (String[]) this.recipe.getPreparationSteps().toArray(new String[0]));
      this.prepStepsLauncher.launch(com.google.android.gms.internal.measurement.b5_2.b(requireContext(), runtime.ClassMappings.toKClass(EditPrepStepsFragment.class), arguments));
   }

   /**
    * Writes hours and minutes back as seconds on a copy of the recipe proto, starting from a new
    * PBRecipe builder if the stored proto is null. Example: 1 h 30 min becomes 1*3600 + 30*60 =
    * 5400, which showDurationPicker splits back into 1 and 30.
    */
   public static final void setPrepTime(RecipeDetailFragment5 fragment, int hours, int minutes) {
      Recipe recipe = fragment.recipe;
      if (recipe == null) {
         af.k_2.f("recipe");
         throw null;
      }

      GeneratedMessageLite proto = recipe.recipe;
      Model.PBRecipe.Builder builder;
      if (proto == null || (builder = (Model.PBRecipe.Builder) proto.toBuilder()) == null) {
         builder = Model.PBRecipe.newBuilder();
      }

      // Prep time is stored in seconds
      builder.setPrepTime(minutes * 60 + hours * 3600);
      // The builder is cloned before build(), and the new Recipe is stored through
      // RecipeActions(2, ..., false) in a transaction. fragment.recipe itself is not updated here.
      GeneratedMessageLite built = ((Model.PBRecipe.Builder) builder.clone()).build();
      Model.PBRecipe updatedProto = (Model.PBRecipe) built;
      Recipe updatedRecipe = new Recipe(updatedProto);
      int tableId = BaseTable.ID;
      TagSearchHelper.runInTransaction(true, new RecipeActions(2, updatedRecipe, false));
   }

   /**
    * Skips the write when the new rating equals the current one, so choosing the same value stores
    * nothing. Otherwise it uses the same copy-and-transaction path as setPrepTime.
    */
   public static final void setRating(RecipeDetailFragment5 fragment, int rating) {
      Recipe recipe = fragment.recipe;
      if (recipe == null) {
         af.k_2.f("recipe");
         throw null;
      }

      if (rating == recipe.recipe.getRating()) {
         return;
      }

      Recipe currentRecipe = fragment.recipe;
      if (currentRecipe == null) {
         af.k_2.f("recipe");
         throw null;
      }

      GeneratedMessageLite proto = currentRecipe.recipe;
      Model.PBRecipe.Builder builder;
      if (proto == null || (builder = (Model.PBRecipe.Builder) proto.toBuilder()) == null) {
         builder = Model.PBRecipe.newBuilder();
      }

      builder.setRating(rating);
      GeneratedMessageLite built = ((Model.PBRecipe.Builder) builder.clone()).build();
      Model.PBRecipe updatedProto = (Model.PBRecipe) built;
      Recipe updatedRecipe = new Recipe(updatedProto);
      int tableId = BaseTable.ID;
      TagSearchHelper.runInTransaction(true, new RecipeActions(2, updatedRecipe, false));
   }

   /**
    * Works like setPrepTime but for cook time. For example, 0 h 45 min stores 2700 seconds.
    */
   public static final void setCookTime(RecipeDetailFragment5 fragment, int hours, int minutes) {
      Recipe recipe = fragment.recipe;
      if (recipe == null) {
         af.k_2.f("recipe");
         throw null;
      }

      GeneratedMessageLite proto = recipe.recipe;
      Model.PBRecipe.Builder builder;
      if (proto == null || (builder = (Model.PBRecipe.Builder) proto.toBuilder()) == null) {
         builder = Model.PBRecipe.newBuilder();
      }

      // Cook time is stored in seconds
      builder.setCookTime(minutes * 60 + hours * 3600);
      GeneratedMessageLite built = ((Model.PBRecipe.Builder) builder.clone()).build();
      Model.PBRecipe updatedProto = (Model.PBRecipe) built;
      Recipe updatedRecipe = new Recipe(updatedProto);
      int tableId = BaseTable.ID;
      TagSearchHelper.runInTransaction(true, new RecipeActions(2, updatedRecipe, false));
   }

   /**
    * Returns false only when RecipeStore has no recipe for recipeID, and then leaves recipe and
    * event unchanged. On success both are replaced, and event is null when no eventID was given or
    * the table has no match. Callers close the fragment on false.
    */
   public final boolean loadRecipe() {
      RecipeStore store = RecipeStore.INSTANCE;
      String recipeID = this.recipeID;
      if (recipeID == null) {
         af.k_2.f("recipeID");
         throw null;
      }

      Recipe found = store.getRecipe(recipeID);
      if (found == null) {
         return false;
      }

      this.recipe = found;
      String eventID = this.eventID;
      this.event = eventID != null ? (CalendarEvent) MealPlanEventTable.INSTANCE.findById(eventID) : null;
      return true;
   }

   public final void addStepRow(int step) {
      int stepType = RecipeStepItem.viewTypeCounter;
      // The row id comes from StringJoiner.makeId with the step number and the "RecipeStep-"
      // prefix. The other addRow arguments are fixed.
      String rowId = StringJoiner.makeId(step, "RecipeStep-");
      BaseRowAdapter.addRow(this.adapter, rowId, false, false, null, 28);
   }

   /**
    * All adapter fields are assigned before updateItems, so the rows it builds see the current
    * recipe, event and flags. animated is passed straight through.
    */
   public final void refreshAdapter(boolean animated) {
      Recipe recipe = this.recipe;
      if (recipe == null) {
         af.k_2.f("recipe");
         throw null;
      }

      RecipeDetailAdapter adapter = this.adapter;
      adapter.recipe = recipe;
      adapter.cookingSession = this.event;
      adapter.useCompactHeader = this.enabled;
      adapter.showTimesRow = this.showsStepCount;
      adapter.parseTimersInSteps = true;
      adapter.selectStepFromSession = true;
      adapter.updateItems(animated);
   }

   @Override
   public final void H0() {
      super.H0();
      // Pairs with the bus.i(this) call in J0.
      EventBusHolder.bus.k(this);
   }

   @Override
   public final void J0() {
      super.J0();
      // Subscribes before reloading so later changes reach the handlers. A recipe missing from the
      // store closes the fragment and skips the refresh.
      EventBusHolder.bus.i(this);
      if (!this.loadRecipe()) {
         FragmentUtils.closeFragment(this);
         return;
      }
      this.refreshAdapter(false);
   }

   @Override
   public final void K0(Bundle outState) {
      super.K0(outState);
      String recipeID = this.recipeID;
      if (recipeID == null) {
         af.k_2.f("recipeID");
         throw null;
      }

      // recipeID is always saved. event_id is written only when set, so y0 reads null for it
      // otherwise.
      outState.putString("com.lorribex.anylist.recipe_id", recipeID);
      String eventID = this.eventID;
      if (eventID != null) {
         outState.putString("com.lorribex.anylist.event_id", eventID);
      }
   }

   @Override
   public final void N0(View view, Bundle savedInstanceState) {
      super.N0(view, savedInstanceState);
      ALRecyclerView recyclerView = this.getRecyclerView();
      SignatureEncoder.setLayoutManager(1, recyclerView);

      RecipeDetailAdapter adapter = this.adapter;
      recyclerView.setAdapter(adapter);
      // Listeners are attached before the first load below, so the rows that refreshAdapter builds
      // already have them.
      RecipeActionContinuation prepTimeCallback = new RecipeActionContinuation(0, this, RecipeDetailFragment5.class, "showEditPrepTimeUI", "showEditPrepTimeUI()V", 0, 0, 2);
      adapter.onDidClickPrepTimeListener = prepTimeCallback;
      adapter.onDidClickCookTimeListener = new RecipeActionContinuation(0, this, RecipeDetailFragment5.class, "showEditCookTimeUI", "showEditCookTimeUI()V", 0, 0, 3);
      adapter.onDidClickRatingListener = new RecipeActionContinuation(0, this, RecipeDetailFragment5.class, "showRateRecipeUI", "showRateRecipeUI()V", 0, 0, 4);
      adapter.onRecipeNotesFieldDidEndEditingListener = new ActionFunction2(1, this, RecipeDetailFragment5.class, "saveRecipeNotes", "saveRecipeNotes(Ljava/lang/String;)V", 0, 0, 20);
      adapter.onDidClickStepsHeaderListener = new RecipeActionContinuation(0, this, RecipeDetailFragment5.class, "showEditPrepStepsUI", "showEditPrepStepsUI()V", 0, 0, 5);
      // showsStepNumbers is final and true, so the step listener is attached each time N0 runs.
      if (this.showsStepNumbers) {
         adapter.onStepEditedListener = new ActionFunction2(1, this, RecipeDetailFragment5.class, "didClickStepNumber", "didClickStepNumber(I)V", 0, 0, 21);
      }

      adapter.onTimerEditedListener = new ActionFunction2(1, this, RecipeDetailFragment5.class, "didClickTimer", "didClickTimer(Lcom/lorribex/anylist/model/TimerData;)V", 0, 0, 22);
      // N0 loads as well as J0, so the list has content as soon as the view exists. A missing
      // recipe closes the fragment here too.
      if (!this.loadRecipe()) {
         FragmentUtils.closeFragment(this);
         return;
      }

      this.refreshAdapter(false);
   }

   @dh.j_2
   public final void onDidUpdateRecipeCookingState(RecipeCookingStateChangedEvent e) {
      // Cooking-state changes only redraw with the recipe and event already loaded. No store
      // lookup happens.
      this.refreshAdapter(true);
   }

   @dh.j_2
   public final void onEventDidChangeEvent(DefaultInstance e) {
      // Reloads first so the redraw uses the stored recipe and event. On a failed load the
      // fragment is closed, and refreshAdapter still runs with the recipe held before.
      if (!this.loadRecipe()) {
         FragmentUtils.closeFragment(this);
      }

      this.refreshAdapter(true);
   }

   @dh.j_2
   public final void onRecipeDidChangeEvent(ListSortOrder e) {
      // Same reload-then-redraw as onEventDidChangeEvent, triggered by a ListSortOrder event.
      if (!this.loadRecipe()) {
         FragmentUtils.closeFragment(this);
      }

      this.refreshAdapter(true);
   }

   @Override
   public final void y0(Bundle savedInstanceState) {
      super.y0(savedInstanceState);
      // On first creation the ids come from the arguments bundle in n0. On re-creation they come
      // from the keys K0 wrote. A missing recipe id logs a warning and returns, which leaves
      // recipeID null and the dialog callbacks below unset.
      if (savedInstanceState == null) {
         BaseBundle arguments = this.n0;
         if (arguments == null) {
            Logger2.warn("recipeID must not be null");
            return;
         }

         String argumentRecipeID = arguments.getString("com.lorribex.anylist.recipe_id");
         if (argumentRecipeID == null) {
            Logger2.warn("recipeID must not be null");
            return;
         }

         this.recipeID = argumentRecipeID;
         BaseBundle currentArguments = this.n0;
         // event_id is optional and stays null when absent.
         this.eventID = currentArguments != null ? currentArguments.getString("com.lorribex.anylist.event_id") : null;
      } else {
         String savedRecipeID = savedInstanceState.getString("com.lorribex.anylist.recipe_id");
         if (savedRecipeID == null) {
            Logger2.warn("recipeID must not be null");
            return;
         }

         this.recipeID = savedRecipeID;
         this.eventID = savedInstanceState.getString("com.lorribex.anylist.event_id");
      }

      // Reattach callbacks to dialogs restored by the fragment manager
      androidx.fragment.app.Fragment prepTimeFragment = this.i1().E("edit_prep_time_fragment");
      // The tags searched here are the ones showDurationPicker and showRateRecipeUI pass, and each
      // callback matches the one set when the dialog was first shown.
      if (prepTimeFragment instanceof DurationPickerFragment) {
         ((DurationPickerFragment) prepTimeFragment).callback = new RecipeActionDispatcher(2, this, RecipeDetailFragment5.class, "savePrepTime", "savePrepTime(II)V", 0, 0, 4);
      }

      androidx.fragment.app.Fragment cookTimeFragment = this.i1().E("edit_cook_time_fragment");
      if (cookTimeFragment instanceof DurationPickerFragment) {
         ((DurationPickerFragment) cookTimeFragment).callback = new RecipeActionDispatcher(2, this, RecipeDetailFragment5.class, "saveCookTime", "saveCookTime(II)V", 0, 0, 5);
      }

      androidx.fragment.app.Fragment rateFragment = this.i1().E("rate_recipe_fragment");
      if (rateFragment instanceof RateRecipeFragment) {
         ((RateRecipeFragment) rateFragment).callback = new ActionFunction2(1, this, RecipeDetailFragment5.class, "didRateRecipe", "didRateRecipe(I)V", 0, 0, 23);
      }
   }

   /** Loads the recipe for the current ids (the cooking screen's name for loadRecipe). */
   public final boolean isEnabledForSteps() {
      return loadRecipe();
   }

   /** Redraws the steps (the cooking screen's name for refreshAdapter). */
   public final void refreshRows(boolean animated) {
      refreshAdapter(animated);
   }

   /** Shows the given step (the cooking screen's name for addStepRow). */
   public final void setStepNumber(int stepNumber) {
      addStepRow(stepNumber);
   }
}
