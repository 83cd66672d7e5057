/*
 * Shows one recipe as rows in a recycler view and writes rating and note edits back through
 * transactions. onCreate takes the recipe ID, and an optional event ID, from the arguments or from
 * saved state. loadRecipe then looks the recipe up in RecipeStore, and refreshAdapter hands it to
 * the EditRowsProvider, which calls back into this fragment for the photo, rating, source link and
 * notes. The fragment listens on the event bus only between onResume and onPause, and each
 * subscribed event redraws the rows. Edits build a new PBRecipe and run a RecipeActions in
 * Transactions.run instead of changing the loaded recipe.
 */
package app.recipe.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.DefaultInstance;
import app.core.ListSortOrder;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.RecipeCookingStateChangedEvent;
import app.core.RecipeStore;
import app.core.Transactions;
import org.greenrobot.eventbus.Subscribe;
import app.events.EventBusHolder;
import app.ui.BaseFragment;
import helpers.FragmentUtils;
import checks.Preconditions;
import logging.Logger2;
import app.mealplan.ActionFunction2;
import app.ui.RateRecipeFragment;
import app.ui.RecyclerViewFragment;
import app.recycler.BaseRowAdapter;
import views.SignatureEncoder;
import pcov.proto.Model;

public final class RecipeDetailFragment3 extends RecyclerViewFragment {
   /**
    * Set in onCreate; loadRecipe and onSaveInstanceState fail their precondition checks while it
    * is still null.
    */
   public String recipeID;
   /**
    * Last recipe found by loadRecipe, replaced on each successful reload.
    */
   public Recipe recipe;
   /**
    * Optional; it is written to saved state only when non-null and read back in onCreate.
    */
   public String eventID;
   /**
    * The adapter lives as long as the fragment; only its model is swapped on each refresh.
    */
   public final EditRowsProvider adapter = new EditRowsProvider(0);

   /**
    * Writes a new rating only when it differs. For example, a recipe rated 4 and given 4 returns
    * at once with no transaction. Given 5, it builds a copy of the recipe proto with rating 5 and
    * every other field unchanged.
    */
   public static final void setRecipeRating(RecipeDetailFragment3 fragment, int rating) {
      Recipe recipe = fragment.recipe;
      if (recipe == null) {
         Preconditions.throwUninitializedProperty("recipe");
         throw null;
      }

      if (rating == recipe.recipe.getRating()) {
         return;
      }

      Recipe currentRecipe = fragment.recipe;
      if (currentRecipe == null) {
         Preconditions.throwUninitializedProperty("recipe");
         throw null;
      }

      GeneratedMessageLite proto = currentRecipe.recipe;
      Model.PBRecipe.Builder builder;
      // Starting from the existing proto keeps all other fields in the update; the empty builder
      // is only a fallback.
      if (proto == null || (builder = (Model.PBRecipe.Builder) proto.toBuilder()) == null) {
         builder = Model.PBRecipe.newBuilder();
      }

      builder.setRating(rating);
      GeneratedMessageLite built = ((Model.PBRecipe.Builder) builder.clone()).build();
      Model.PBRecipe updated = (Model.PBRecipe) built;
      // The new Recipe goes only into the transaction; this.recipe stays as it is until loadRecipe
      // runs again.
      Recipe updatedRecipe = new Recipe(updated);
      Transactions.run(true, new RecipeActions(2, updatedRecipe, false));
   }

   /**
    * Called through the adapter's notes listener and from onSaveInstanceState. A null note clears
    * the field. Any string, empty included, is stored as given.
    */
   public final void saveRecipeNotes(String notes) {
      Recipe recipe = this.recipe;
      if (recipe == null) {
         Preconditions.throwUninitializedProperty("recipe");
         throw null;
      }

      GeneratedMessageLite proto = recipe.recipe;
      Model.PBRecipe.Builder builder;
      if (proto == null || (builder = (Model.PBRecipe.Builder) proto.toBuilder()) == null) {
         builder = Model.PBRecipe.newBuilder();
      }

      if (notes == null) {
         builder.clearNote();
      } else {
         builder.setNote(notes);
      }

      GeneratedMessageLite built = ((Model.PBRecipe.Builder) builder.clone()).build();
      Model.PBRecipe updated = (Model.PBRecipe) built;
      Recipe updatedRecipe = new Recipe(updated);
      Transactions.run(true, new RecipeActions(2, updatedRecipe, false));
   }

   /** Opens the rating dialog at the recipe's rating; the choice comes back through didRateRecipe. */
   public final void showRateRecipeUI() {
      Recipe recipe = this.recipe;
      if (recipe == null) {
         Preconditions.throwUninitializedProperty("recipe");
         throw null;
      }
      Bundle arguments = new Bundle();
      arguments.putFloat("com.lorribex.anylist.rating", recipe.recipe.getRating());
      RateRecipeFragment rateFragment = new RateRecipeFragment();
      rateFragment.setArguments(arguments);
      rateFragment.callback = new ActionFunction2(1, this, RecipeDetailFragment3.class, "didRateRecipe", "didRateRecipe(I)V", 0, 0, 16);
      this.showFragment(rateFragment, "rate_recipe_fragment");
   }

   /** Opens the recipe's source page in the browser; a recipe without one does nothing. */
   public final void openRecipeSourceURL() {
      Recipe recipe = this.recipe;
      String url = recipe != null ? recipe.getSourceUrl() : null;
      if (url != null && url.length() > 0) {
         this.startActivity(new android.content.Intent("android.intent.action.VIEW", android.net.Uri.parse(url)), null);
      }
   }

   public final void refreshAdapter(boolean animated) {
      Recipe recipe = this.recipe;
      if (recipe == null) {
         Preconditions.throwUninitializedProperty("recipe");
         throw null;
      }

      EditRowsProvider adapter = this.adapter;
      // The adapter builds its rows from its model field, so the field must point at the current
      // recipe before updateItems runs. animated is false for the first display and true for
      // redraws triggered by events.
      adapter.model = recipe;
      adapter.updateItems(animated);
   }

   @Override
   public final void onPause() {
      super.onPause();
      // Paired with register in onResume, so @Subscribe methods run only while the fragment is
      // resumed.
      EventBusHolder.bus.unregister(this);
   }

   @Override
   public final void onResume() {
      super.onResume();
      EventBusHolder.bus.register(this);
      // A recipe that no longer exists closes the fragment instead of drawing rows for it.
      if (!this.loadRecipe()) {
         FragmentUtils.finishFragment(this);
         return;
      }
      this.refreshAdapter(false);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      BaseRowAdapter adapter = this.adapter;
      EditText notesText = adapter.getRowView("RECIPE_NOTES_ROW_ID", null);
      // Notes are read only while the notes field has focus, so text still being typed is stored
      // before state is captured; an unfocused field is not read.
      if (notesText != null && notesText.hasFocus()) {
         this.saveRecipeNotes(notesText.getText().toString());
      }

      String recipeID = this.recipeID;
      if (recipeID == null) {
         Preconditions.throwUninitializedProperty("recipeID");
         throw null;
      }

      // These keys are the ones onCreate reads back from savedInstanceState.
      outState.putString("com.lorribex.anylist.recipe_id", recipeID);
      String eventID = this.eventID;
      if (eventID != null) {
         outState.putString("com.lorribex.anylist.event_id", eventID);
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ALRecyclerView recyclerView = this.getRecyclerView();
      SignatureEncoder.configure(1, recyclerView);
      EditRowsProvider adapter = this.adapter;
      recyclerView.setAdapter(adapter);
      ActionFunction2 photoListener = new ActionFunction2(1, this, RecipeDetailFragment3.class, "showFullScreenPhotoUI",
              "showFullScreenPhotoUI(Landroid/view/View;)V", 0, 0, 14);
      // The adapter's four listeners are bound to methods of this fragment before the first
      // refresh below.
      adapter.controller = photoListener;
      adapter.ratingListener = new RecipeActionContinuation(0, this, RecipeDetailFragment3.class, "showRateRecipeUI", "showRateRecipeUI()V", 0, 0, 0);
      adapter.sourceListener = new RecipeActionContinuation(0, this, RecipeDetailFragment3.class, "openRecipeSourceURL", "openRecipeSourceURL()V", 0, 0, 1);
      adapter.notesListener = new ActionFunction2(1, this, RecipeDetailFragment3.class, "saveRecipeNotes", "saveRecipeNotes(Ljava/lang/String;)V", 0, 0, 15);
      // The view's first rows come from this load. onResume loads again and redraws without
      // animation.
      if (!this.loadRecipe()) {
         FragmentUtils.finishFragment(this);
         return;
      }
      this.refreshAdapter(false);
   }

   @Subscribe
   public final void onDidUpdateRecipeCookingState(RecipeCookingStateChangedEvent didUpdateList) {
      // Redraws with animation from the recipe already loaded, without looking it up again.
      this.refreshAdapter(true);
   }

   @Subscribe
   public final void onEventDidChangeEvent(DefaultInstance event) {
      // When the lookup fails, the fragment is finished, and the redraw below still runs with the
      // previously loaded recipe.
      if (!this.loadRecipe()) {
         FragmentUtils.finishFragment(this);
      }

      this.refreshAdapter(true);
   }

   @Subscribe
   public final void onRecipeDidChangeEvent(ListSortOrder did) {
      if (!this.loadRecipe()) {
         FragmentUtils.finishFragment(this);
      }

      this.refreshAdapter(true);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A fresh start reads the fragment arguments, and recreation reads what onSaveInstanceState
      // wrote.
      if (savedInstanceState == null) {
         BaseBundle arguments = this.getArguments();
         if (arguments == null) {
            // A missing ID only logs and returns. recipeID stays null, so later loadRecipe calls
            // fail its precondition check, and the rating callback below is not reattached.
            Logger2.error("recipeID must not be null");
            return;
         }

         String id = arguments.getString("com.lorribex.anylist.recipe_id");
         if (id == null) {
            Logger2.error("recipeID must not be null");
            return;
         }

         this.recipeID = id;
         BaseBundle currentArguments = this.getArguments();
         this.eventID = currentArguments != null ? currentArguments.getString("com.lorribex.anylist.event_id") : null;
      } else {
         String id = savedInstanceState.getString("com.lorribex.anylist.recipe_id");
         if (id == null) {
            Logger2.error("recipeID must not be null");
            return;
         }

         this.recipeID = id;
         this.eventID = savedInstanceState.getString("com.lorribex.anylist.event_id");
      }

      // A rating dialog recreated by the fragment manager is a new object without the callback
      // field, so the callback is set again here to point at this fragment.
      androidx.fragment.app.Fragment rateFragment = this.requireFragmentManager().findFragmentByTag("rate_recipe_fragment");
      if (rateFragment instanceof RateRecipeFragment) {
         ((RateRecipeFragment) rateFragment).callback = new ActionFunction2(1, this, RecipeDetailFragment3.class, "didRateRecipe", "didRateRecipe(I)V", 0, 0, 16);
      }
   }

   public final boolean loadRecipe() {
      BaseTable table = RecipeStore.INSTANCE;
      String recipeID = this.recipeID;
      if (recipeID == null) {
         Preconditions.throwUninitializedProperty("recipeID");
         throw null;
      }

      // getById gives null when no recipe has this ID; returning false tells every caller to
      // finish the fragment.
      Recipe found = (Recipe) table.getById(recipeID);
      if (found == null) {
         return false;
      }

      this.recipe = found;
      String eventID = this.eventID;
      if (eventID != null) {
         CalendarEvent event = (CalendarEvent) MealPlanEventTable.INSTANCE.getById(eventID);
      }

      return true;
   }
}
