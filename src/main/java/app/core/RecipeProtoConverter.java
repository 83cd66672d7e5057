/*
 * Converts recipes between the stored PBRecipe form and the exported PBXRecipe form, copying each
 * field only when its has-flag is set. Export can embed the first photo as JPEG bytes taken from
 * the sync manager's photo cache. Import gives the recipe and each ingredient new random
 * identifiers, stores any embedded photo through the cache, and stamps a creation time.
 * duplicateRecipe chains export and import, then reattaches the original photo ids. Both
 * conversions return null when a photo step needs a UserDataManager instance and none is loaded.
 */
package app.core;

import android.graphics.Bitmap;

import com.google.protobuf.ByteString;

import app.grocery.ui.GroceryHelpers;
import app.search.ErrorReporter;
import app.shopping.AppContextProvider;
import math.DateHelper;
import app.sync.UserDataManager;
import app.util2.StreamUtils;
import app.util2.UuidStrings;

import collections.ListUtils;

import app.cache.CacheManager;

import logging.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import pcov.proto.Model;

public abstract class RecipeProtoConverter {
   /**
    * Fields are copied only when present, so an unset source field stays unset rather than
    * becoming a default value. With includePhotoBytes false, this never returns null.
    */
   public static final Model.PBXRecipe toExportRecipe(Model.PBRecipe recipe, boolean includePhotoBytes) {
      try {
         recipe.getClass();
         Model.PBXRecipe.Builder descriptor = Model.PBXRecipe.newBuilder();
         if (recipe.hasName()) {
            descriptor.setName(recipe.getName());
         }

         if (recipe.hasIcon()) {
            descriptor.setIcon(recipe.getIcon());
         }

         if (recipe.hasNote()) {
            descriptor.setNote(recipe.getNote());
         }

         if (recipe.hasSourceName()) {
            descriptor.setSourceName(recipe.getSourceName());
         }

         if (recipe.hasSourceUrl()) {
            descriptor.setSourceUrl(recipe.getSourceUrl());
         }

         // Ingredient identifiers are not exported; importRecipe creates new ones.
         for(Model.PBIngredient ingredient : recipe.getIngredientsList()) {
            ingredient.getClass();
            Model.PBXIngredient.Builder ingredientBuilder = Model.PBXIngredient.newBuilder();
            if (ingredient.hasRawIngredient()) {
               ingredientBuilder.setRawIngredient(ingredient.getRawIngredient());
            }

            if (ingredient.hasName()) {
               ingredientBuilder.setName(ingredient.getName());
            }

            if (ingredient.hasQuantity()) {
               ingredientBuilder.setQuantity(ingredient.getQuantity());
            }

            if (ingredient.hasNote()) {
               ingredientBuilder.setNote(ingredient.getNote());
            }

            if (ingredient.hasIsHeading()) {
               ingredientBuilder.setIsHeading(ingredient.getIsHeading());
            }

            descriptor.addIngredients((Model.PBXIngredient)ingredientBuilder.build());
         }

         List<String> steps = recipe.getPreparationStepsList();
         if (steps.size() > 0) {
            descriptor.addAllPreparationSteps(steps);
         }

         // Only the first photo id is considered. No photo ids, or includePhotoBytes false, means
         // the export has no photo bytes.
         List<String> photoIds = recipe.getPhotoIdsList();
         photoIds.getClass();
         String photoId = (String)ListUtils.firstOrNull(photoIds);
         if (includePhotoBytes && photoId != null) {
            UserDataManager syncManager = UserDataManager.instance;
            if (syncManager == null) {
               Logger2.logError("called currentSyncManager when no SyncManager is loaded");
               // The whole export becomes null here, even though the other fields were already
               // built.
               return null;
            }

            CacheManager cacheManager = syncManager.cacheManager;
            Bitmap recipeImage = cacheManager.getPhoto(photoId);
            if (recipeImage != null) {
               ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
               // The cached Bitmap is re-encoded as JPEG at quality 90. A cache miss leaves the
               // export without photo bytes and does not fail.
               recipeImage.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
               byteArrayOutputStream.flush();
               ByteString photoBytes = ByteString.copyFrom(byteArrayOutputStream.toByteArray());
               descriptor.setPhotoBytes(photoBytes);
            }
         }

         if (recipe.hasScaleFactor()) {
            descriptor.setScaleFactor(recipe.getScaleFactor());
         }

         if (recipe.hasRating()) {
            descriptor.setRating(recipe.getRating());
         }

         if (recipe.hasNutritionalInfo()) {
            descriptor.setNutritionalInfo(recipe.getNutritionalInfo());
         }

         if (recipe.hasCookTime()) {
            descriptor.setCookTime(recipe.getCookTime());
         }

         if (recipe.hasPrepTime()) {
            descriptor.setPrepTime(recipe.getPrepTime());
         }

         if (recipe.hasServings()) {
            descriptor.setServings(recipe.getServings());
         }

         return (Model.PBXRecipe)descriptor.build();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Each call produces a recipe with new identifiers, so importing the same export twice yields
    * two separate recipes.
    */
   public static final Model.PBRecipe importRecipe(Model.PBXRecipe recipe) {
      try {
         Model.PBRecipe.Builder builder = Model.PBRecipe.newBuilder();
         UUID uuid = UUID.randomUUID();
         uuid.getClass();
         String identifier = UuidStrings.toUnhyphenatedString(uuid);
         builder.setIdentifier(identifier);
         if (recipe.hasName()) {
            builder.setName(recipe.getName());
         }

         if (recipe.hasIcon()) {
            builder.setIcon(recipe.getIcon());
         }

         if (recipe.hasNote()) {
            builder.setNote(recipe.getNote());
         }

         if (recipe.hasSourceName()) {
            builder.setSourceName(recipe.getSourceName());
         }

         if (recipe.hasSourceUrl()) {
            builder.setSourceUrl(recipe.getSourceUrl());
         }

         for(Model.PBXIngredient exportedIngredient : recipe.getIngredientsList()) {
            exportedIngredient.getClass();
            Model.PBIngredient.Builder ingredientBuilder = Model.PBIngredient.newBuilder();
            UUID ingredientUuid = UUID.randomUUID();
            ingredientUuid.getClass();
            ingredientBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(ingredientUuid));
            if (exportedIngredient.hasRawIngredient()) {
               ingredientBuilder.setRawIngredient(exportedIngredient.getRawIngredient());
            }

            if (exportedIngredient.hasName()) {
               ingredientBuilder.setName(exportedIngredient.getName());
            }

            if (exportedIngredient.hasQuantity()) {
               ingredientBuilder.setQuantity(exportedIngredient.getQuantity());
            }

            if (exportedIngredient.hasNote()) {
               ingredientBuilder.setNote(exportedIngredient.getNote());
            }

            if (exportedIngredient.hasIsHeading()) {
               ingredientBuilder.setIsHeading(exportedIngredient.getIsHeading());
            }

            builder.addIngredients((Model.PBIngredient)ingredientBuilder.build());
         }

         List<String> steps = recipe.getPreparationStepsList();
         if (steps.size() > 0) {
            builder.addAllPreparationSteps(steps);
         }

         // The bytes go to a temporary cache file named with a fresh random id, and that id
         // becomes the photo id. The id is added only if savePhotoFile returns true. A failed
         // delete afterwards is reported rather than thrown.
         if (recipe.hasPhotoBytes()) {
            File cacheDirectory = AppContextProvider.getApp().getCacheDir();
            String photoId = GroceryHelpers.randomId();
            File temporaryFile = new File(cacheDirectory, photoId);
            FileOutputStream fileOutputStream = new FileOutputStream(temporaryFile);
            InputStream photoStream = recipe.getPhotoBytes().newInput();
            photoStream.getClass();
            StreamUtils.copy(photoStream, fileOutputStream);
            fileOutputStream.close();
            UserDataManager syncManager = UserDataManager.instance;
            if (syncManager == null) {
               Logger2.logError("called currentSyncManager when no SyncManager is loaded");
               // Returns null for the whole import, before the temporary file is deleted.
               return null;
            }

            CacheManager cacheManager = syncManager.cacheManager;
            boolean compressAndSave = cacheManager.savePhotoFile(temporaryFile, photoId);
            if (compressAndSave) {
               builder.addAllPhotoIds(DateHelper.listOf(photoId));
            }

            try {
               temporaryFile.delete();
            } catch (Exception e) {
               ErrorReporter.recordExceptionWithDefaults(e, null, null, 6);
            }
         }

         if (recipe.hasScaleFactor()) {
            builder.setScaleFactor(recipe.getScaleFactor());
         }

         if (recipe.hasRating()) {
            builder.setRating(recipe.getRating());
         }

         // The timestamp is in seconds as a double; for example, 1,234,567 ms is stored as
         // 1234.567. The export side carries no creation time.
         builder.setCreationTimestamp(System.currentTimeMillis() / 1000.0);
         if (recipe.hasNutritionalInfo()) {
            builder.setNutritionalInfo(recipe.getNutritionalInfo());
         }

         if (recipe.hasCookTime()) {
            builder.setCookTime(recipe.getCookTime());
         }

         if (recipe.hasPrepTime()) {
            builder.setPrepTime(recipe.getPrepTime());
         }

         if (recipe.hasServings()) {
            builder.setServings(recipe.getServings());
         }

         return (Model.PBRecipe)builder.build();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The export here omits photo bytes, so importRecipe can't return null and adds no photo ids.
    * The original ids are then appended, so the copy points at the same cached photos without
    * re-encoding them.
    */
   public static final Model.PBRecipe duplicateRecipe(Model.PBRecipe recipe) {
      recipe.getClass();
      Model.PBXRecipe exportedRecipe = toExportRecipe(recipe, false);
      Model.PBRecipe duplicatedRecipe = importRecipe(exportedRecipe);
      Collection photoIds = recipe.getPhotoIdsList();
      photoIds.getClass();
      if (!photoIds.isEmpty()) {
         Model.PBRecipe.Builder builder = duplicatedRecipe.toBuilder();
         builder.addAllPhotoIds(recipe.getPhotoIdsList());
         return (Model.PBRecipe)builder.build();
      } else {
         return duplicatedRecipe;
      }
   }

   // Rethrows checked exceptions unchanged without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
   /** duplicateRecipe, under the name the archive import calls it by: a copy with a new identifier. */
   public static final Model.PBRecipe convert(Model.PBRecipe recipe) {
      return duplicateRecipe(recipe);
   }
}
