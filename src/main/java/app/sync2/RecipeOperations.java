/*
 * Static helpers for recipe sync: creating a recipe collection, building a recipe operation
 * stamped with user and operation metadata, and adding such operations to the recipe sync queue. A
 * typical change builds its operation with newRecipeOperation, attaches the changed object and
 * passes the result to submitRecipeOperation.
 */
package app.sync2;

import account.CurrentUser;
import app.core.BaseTable;
import app.core.RecipeCollectionModel;
import app.core.TagSearchHelper;
import app.core.UserDefaults;
import app.grocery.ui.GroceryHelpers;
import logging.Logger2;
import app.sync.RecipeDataSync;
import app.sync.UserDataManager;
import app.util2.UuidStrings;

import java.util.UUID;

import pcov.proto.Model;

public abstract class RecipeOperations {
    public static RecipeCollectionModel createRecipeCollection(String str, Model.PBIcon pBIcon, String str2) {
        // The name is required, and a null name throws NullPointerException; a null id is replaced
        // by GroceryHelpers.randomId, so callers may supply their own id or let one be generated.
        str.getClass();
        Model.PBRecipeCollection.Builder newBuilder = Model.PBRecipeCollection.newBuilder();
        newBuilder.getClass();
        if (str2 == null) {
            str2 = GroceryHelpers.randomId();
        }
        newBuilder.setIdentifier(str2);
        newBuilder.setName(str);
        if (pBIcon != null) {
            // The icon is stored inside the collection settings, merged into the builder's current
            // settings; with a null icon the settings are left unset.
            Model.PBRecipeCollectionSettings.Builder newBuilder2 = Model.PBRecipeCollectionSettings.newBuilder(newBuilder.getCollectionSettings());
            newBuilder2.setIcon(pBIcon);
            newBuilder.setCollectionSettings(newBuilder2.build());
        }
        Model.PBRecipeCollection collectionBuilding = ((Model.PBRecipeCollection.Builder) newBuilder.clone()).build();
        collectionBuilding.getClass();
        RecipeCollectionModel recipeCollectionModel = new RecipeCollectionModel(collectionBuilding);
        int stable = BaseTable.transactionDepth;
        // The new model is handed to CreateItemTask inside TagSearchHelper.runInTransaction, and
        // the same instance is returned to the caller.
        TagSearchHelper.runInTransaction(true, new CreateItemTask(recipeCollectionModel, 3));
        return recipeCollectionModel;
    }

    public static void submitRecipeOperation(Model.PBRecipeOperation pBRecipeOperation) {
        UserDataManager userDataManager = UserDataManager.instance;
        // With no UserDataManager the operation is dropped after logging rather than queued.
        if (userDataManager == null) {
            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
            return;
        }
        RecipeDataSync recipeDataSync = userDataManager.recipeContentManager;
        recipeDataSync.getClass();
        recipeDataSync.getOperationsQueue().addEntry(pBRecipeOperation);
    }

    public static Model.PBRecipeOperation.Builder newRecipeOperation(String str) {
        Model.PBRecipeOperation.Builder newBuilder = Model.PBRecipeOperation.newBuilder();
        CurrentUser currentUser = CurrentUser.instance;
        if (currentUser != null) {
            String userId = currentUser.userId;
            Model.PBOperationMetadata.OperationClass operationClass = Model.PBOperationMetadata.OperationClass.UndefinedOperation;
            int number = operationClass.getNumber();
            Model.PBOperationMetadata.Builder newBuilder2 = Model.PBOperationMetadata.newBuilder();
            // Each operation gets a fresh random UUID as its id, alongside the current user id and
            // the caller's handler id, such as "set-recipe-collection-icon".
            UUID randomUUID = UUID.randomUUID();
            randomUUID.getClass();
            newBuilder2.setOperationId(UuidStrings.toUnhyphenatedString(randomUUID));
            newBuilder2.setUserId(userId);
            newBuilder2.setHandlerId(str);
            if (number != operationClass.getNumber()) {
                newBuilder2.setOperationClass(number);
            }
            Model.PBOperationMetadata build = newBuilder2.build();
            build.getClass();
            newBuilder.setMetadata(build);
            // The recipe data id is read from UserDefaults under "ALRecipeDataIDKey"; a null value
            // throws NullPointerException.
            String string = UserDefaults.INSTANCE.getString("ALRecipeDataIDKey");
            string.getClass();
            newBuilder.setRecipeDataId(string);
            return newBuilder;
        }
        // Without a current user the method logs and returns null instead of a builder.
        Logger2.logError("currentUserID should only be called when a user exists (check currentUserExists property)");
        return null;
    }
}
