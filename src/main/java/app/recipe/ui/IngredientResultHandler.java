/*
 * Applies values handed back to the ingredient editor and handles its toolbar menu. The kind fixed
 * at construction picks which branch of l runs: 0 replaces an edited ingredient decoded from
 * protobuf bytes, 1 inserts ingredients parsed from edited text, 2 inserts a new heading, and any
 * other value renames an existing ingredient. Every applied branch edits host.ingredients in place
 * and then calls host.refreshAdapter so the list redraws. A result whose code is not -1, or that
 * has no Intent, changes nothing. onMenuItemClick forwards three toolbar items to methods on the
 * same host.
 */
package app.recipe.ui;

import android.content.Intent;
import android.view.MenuItem;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;

import app.core.RecipeHelpers;
import app.util2.UuidStrings;
import checks.Preconditions;
import app.list.display.ExecutorHolder;
import androidx.appcompat.widget.Toolbar;
import app.tasks2.ViewPostRunnable;
import pcov.proto.Model;

import java.util.ArrayList;
import java.util.UUID;

public final class IngredientResultHandler implements e.b_2, Toolbar.OnMenuItemClickListener {
   /**
    * Chooses the branch of l and never changes, so each instance handles exactly one kind of
    * result.
    */
   public final int kind;
   /**
    * Fragment whose ingredient list and adapter every branch updates.
    */
   public final EditIngredientsFragment host;

   public IngredientResultHandler(EditIngredientsFragment host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   // Parse errors propagate unchanged, without being wrapped
   private static Model.PBIngredient parseIngredient(byte[] bytes) {
      try {
         return Model.PBIngredient.parseFrom(bytes);
      } catch (InvalidProtocolBufferException e) {
         throw IngredientResultHandler.<RuntimeException>rethrowUnchecked(e);
      }
   }

   /**
    * The cast to T is erased at run time, so any throwable, checked or not, is thrown as is.
    * Binding T to RuntimeException at the call site means the compiler needs no throws clause. The
    * declared return type lets the caller write the call after throw.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> T rethrowUnchecked(Throwable throwable) throws T {
      throw (T) throwable;
   }

   @Override
   public void l(Object value) {
      int kind = this.kind;
      e.a_2 result = (e.a_2) value;
      switch (kind) {
         case 0: {
            Intent intent = result.data;
            // Only a result code of -1 (the value of Activity.RESULT_OK) with a non-null Intent is
            // applied; anything else returns without touching the list or the adapter.
            if (result.resultCode == -1 && intent != null) {
               // The edited ingredient arrives as serialized protobuf bytes, and its identifier
               // locates the row it replaces.
               Model.PBIngredient ingredient = parseIngredient(intent.getByteArrayExtra("com.lorribex.anylist.serialized_ingredient"));
               String ingredientID = ingredient.getIdentifier();
               EditIngredientsFragment host = this.host;
               int index = host.indexOfIngredient(ingredientID);
               // An identifier no longer in the list gives -1, which leaves the list unchanged,
               // but the adapter is still refreshed below.
               if (index != -1) {
                  ArrayList ingredients = host.ingredients;
                  if (ingredients == null) {
                     Preconditions.throwUninitializedProperty("mIngredients");
                     // throw null only ends this branch for the compiler's flow analysis; the
                     // check above names the property that was not set.
                     throw null;
                  }

                  ingredients.set(index, ingredient);
               }

               host.refreshAdapter();
            }
            return;
         }
         case 1: {
            Intent intent = result.data;
            if (result.resultCode == -1 && intent != null) {
               String editedText = intent.getStringExtra("com.lorribex.anylist.edited_text");
               // A missing text extra is parsed as an empty string rather than passed on as null.
               ArrayList parsedIngredients = RecipeHelpers.parseIngredients(editedText == null ? "" : editedText);
               String identifier = intent.getStringExtra("com.lorribex.anylist.identifier");
               Integer index;
               if (identifier != null) {
                  // In this branch the identifier extra carries a list position as decimal text; a
                  // non-numeric value makes parseInt throw NumberFormatException.
                  index = Integer.parseInt(identifier);
               } else {
                  index = null;
               }

               EditIngredientsFragment host = this.host;
               insert: {
                  // For example, with 3 ingredients, index 1 inserts the parsed list before the
                  // current second ingredient. Index 3, a negative index or a missing identifier
                  // all fall through and append at the end.
                  if (index != null && index.intValue() >= 0) {
                     int position = index;
                     ArrayList ingredients = host.ingredients;
                     if (ingredients == null) {
                        Preconditions.throwUninitializedProperty("mIngredients");
                        throw null;
                     }

                     if (position < ingredients.size()) {
                        ArrayList target = host.ingredients;
                        if (target == null) {
                           Preconditions.throwUninitializedProperty("mIngredients");
                           throw null;
                        }

                        // addAll at a position shifts the existing items right and keeps the
                        // parsed ingredients in their parsed order.
                        target.addAll(index.intValue(), parsedIngredients);
                        break insert;
                     }
                  }

                  ArrayList ingredients = host.ingredients;
                  if (ingredients == null) {
                     Preconditions.throwUninitializedProperty("mIngredients");
                     throw null;
                  }

                  ingredients.addAll(parsedIngredients);
               }

               // The delayed runnable is posted only when something was added. It gets the host
               // and the added ingredients and runs 500 ms later, after the refresh below has been
               // requested.
               if (!parsedIngredients.isEmpty()) {
                  ExecutorHolder.monitor.postDelayed(new ViewPostRunnable(15, host, parsedIngredients), 500L);
               }

               host.refreshAdapter();
            }
            return;
         }
         case 2: {
            Intent intent = result.data;
            if (result.resultCode == -1 && intent != null) {
               String editedText = intent.getStringExtra("com.lorribex.anylist.edited_text");
               // A missing text extra gives a heading with an empty name.
               String headingName = editedText == null ? "" : editedText;
               Model.PBIngredient.Builder builder = Model.PBIngredient.newBuilder();
               // Each new heading gets a fresh random UUID, written without hyphens, as its
               // identifier.
               UUID uuid = UUID.randomUUID();
               builder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
               builder.setIsHeading(true);
               builder.setName(headingName);
               String identifier = intent.getStringExtra("com.lorribex.anylist.identifier");
               Integer index;
               if (identifier != null) {
                  index = Integer.parseInt(identifier);
               } else {
                  index = null;
               }

               EditIngredientsFragment host = this.host;
               insert: {
                  // Same position rule as kind 1, for a single heading: an index from 0 to size-1
                  // inserts before that item, and anything else puts the heading last.
                  if (index != null && index.intValue() >= 0) {
                     int position = index;
                     ArrayList ingredients = host.ingredients;
                     if (ingredients == null) {
                        Preconditions.throwUninitializedProperty("mIngredients");
                        throw null;
                     }

                     if (position < ingredients.size()) {
                        ArrayList target = host.ingredients;
                        if (target == null) {
                           Preconditions.throwUninitializedProperty("mIngredients");
                           throw null;
                        }

                        int insertAt = index;
                        GeneratedMessageLite heading = builder.build();
                        target.add(insertAt, heading);
                        break insert;
                     }
                  }

                  ArrayList ingredients = host.ingredients;
                  if (ingredients == null) {
                     Preconditions.throwUninitializedProperty("mIngredients");
                     throw null;
                  }

                  GeneratedMessageLite heading = builder.build();
                  ingredients.add(heading);
               }

               // Unlike kind 1, this post happens every time, and the runnable receives the
               // builder rather than the built heading.
               ExecutorHolder.monitor.postDelayed(new ViewPostRunnable(16, host, builder), 500L);
               host.refreshAdapter();
            }
            return;
         }
         default: {
            Intent intent = result.data;
            if (result.resultCode == -1 && intent != null) {
               // Here the identifier extra names an ingredient, not a position as in kinds 1 and
               // 2.
               String ingredientID = intent.getStringExtra("com.lorribex.anylist.identifier");
               EditIngredientsFragment host = this.host;
               // A missing identifier, or one not found in the list, skips the rename but still
               // refreshes the adapter.
               if (ingredientID != null) {
                  int index = host.indexOfIngredient(ingredientID);
                  if (index != -1) {
                     ArrayList ingredients = host.ingredients;
                     if (ingredients == null) {
                        Preconditions.throwUninitializedProperty("mIngredients");
                        throw null;
                     }

                     // newBuilder with a prototype copies every field of the stored ingredient, so
                     // only the name changes; identifier, heading flag and the rest carry over.
                     Model.PBIngredient.Builder builder = Model.PBIngredient.newBuilder((Model.PBIngredient) ingredients.get(index));
                     String editedText = intent.getStringExtra("com.lorribex.anylist.edited_text");
                     // A missing text extra sets the name to an empty string instead of keeping
                     // the old name.
                     builder.setName(editedText == null ? "" : editedText);
                     ArrayList target = host.ingredients;
                     if (target == null) {
                        Preconditions.throwUninitializedProperty("mIngredients");
                        throw null;
                     }

                     GeneratedMessageLite updated = builder.build();
                     target.set(index, updated);
                  }
               }

               host.refreshAdapter();
            }
            return;
         }
      }
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      // Returning true marks the click as handled; any other item id returns false, so the Toolbar
      // treats it as not handled here.
      int itemId = item.getItemId();
      EditIngredientsFragment host = this.host;
      if (itemId == R.id.add_heading_action) {
         host.showAddHeading(null);
         return true;
      }
      if (itemId == R.id.add_ingredients_action) {
         host.showAddIngredients(null);
         return true;
      }
      if (itemId == R.id.edit_ingredients_bulk_edit_mode) {
         host.startActionMode();
         return true;
      }
      return false;
   }
}
