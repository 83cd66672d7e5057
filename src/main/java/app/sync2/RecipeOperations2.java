/*
 * Creates, queues and prepares recipe sync changes. newRecipeOperation starts a recipe operation
 * builder. Its metadata holds a fresh unhyphenated UUID as operation id, the current user's id and
 * the given handler id, and its recipe data id comes from a stored preference.
 * dispatchRecipeOperation appends a built operation to the recipe content manager's queue.
 * saveRecipeIngredients is separate: it fills in missing ingredient identifiers and saves the
 * recipe through RecipeActions inside a transaction.
 */
package app.sync2;

import com.google.protobuf.GeneratedMessageLite;

import app.util2.HashUtils;
import app.util2.UuidStrings;

import app.recipe.ui.RecipeActions;

import app.core.Recipe;
import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.core.UserDefaults;

import app.grocery.ui.GroceryHelpers;

import app.sync.SyncEntity;
import app.sync.UserDataManager;

import collections.CollectionUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import pcov.proto.Model;

import logging.Logger2;

import account.CurrentUser;

public abstract class RecipeOperations2
{
    public static Model.PBRecipeOperation.Builder newRecipeOperation(final String value) {
        final Model.PBRecipeOperation.Builder newBuilder = Model.PBRecipeOperation.newBuilder();
        final CurrentUser current_USER = CurrentUser.INSTANCE;

        // Unlike the folder variant, this makes no UserDataManager check; only a missing current
        // user makes it log and return null.
        if (current_USER != null) {
            final String currentUserID = current_USER.userId;
            final Model.PBOperationMetadata.OperationClass operationClass = Model.PBOperationMetadata.OperationClass.UndefinedOperation;
            final int number = operationClass.getNumber();
            final Model.PBOperationMetadata.Builder newBuilder2 = Model.PBOperationMetadata.newBuilder();
            final UUID randomUUID = UUID.randomUUID();
            newBuilder2.setOperationId(UuidStrings.toUnhyphenatedString(randomUUID));
            newBuilder2.setUserId(currentUserID);
            newBuilder2.setHandlerId(value);
            if (number != operationClass.getNumber()) {
                newBuilder2.setOperationClass(number);
            }
            final Model.PBOperationMetadata build = newBuilder2.build();
            newBuilder.setMetadata(build);
            final String string = UserDefaults.INSTANCE.getString("ALRecipeDataIDKey");
            // getClass() throws NullPointerException when the preference has no value, so a
            // builder is never returned without a recipe data id.
            string.getClass();
            newBuilder.setRecipeDataId(string);
            return newBuilder;
        }
        Logger2.error("currentUserID should only be called when a user exists (check currentUserExists property)");
        return null;
    }
    
    public static void dispatchRecipeOperation(final Model.PBRecipeOperation pbRecipeOperation) {
        final UserDataManager instance = UserDataManager.instance;
        // Without a loaded manager, the operation is logged as an error and dropped.
        if (instance != null) {
            final SyncEntity recipeContentManager = instance.recipeContentManager;
            recipeContentManager.getOperationsQueue().addEntry(pbRecipeOperation);
            return;
        }
        Logger2.error("called currentSyncManager when no SyncManager is loaded");
    }
    
    /**
     * Gives every ingredient without an identifier one derived from its position, content and the recipe's salt,
     * then saves the recipe.
     */
    public static void saveRecipeIngredients(final Recipe recipe) {
        final Iterable toBuilder = recipe.getIngredients();
        final int boundedSize = CollectionUtils2.boundedSize(toBuilder, 10);
        final ArrayList<Model.PBIngredient.Builder> result = new ArrayList<Model.PBIngredient.Builder>(boundedSize);
        // Every ingredient is turned into a builder so identifiers can be filled in place before
        // the recipe is rebuilt.
        for (final Model.PBIngredient pbIngredient : (Iterable<Model.PBIngredient>)toBuilder) {
            result.add((Model.PBIngredient.Builder)pbIngredient.toBuilder());
        }
        // index counts every ingredient, including those that already have an identifier, so it is
        // the position in the full list. Example: a third ingredient with quantity 2, name eggs
        // and no identifier gets a key starting 2:2:eggs, extended with its note, which is passed
        // with the recipe identifier to HashUtils.nameUuid. Equal ingredients at different
        // positions thus get different keys.
        int index = 0;
        final Iterator<Model.PBIngredient.Builder> iterator2 = result.iterator();
        while (iterator2.hasNext()) {
            final Model.PBIngredient.Builder builder = iterator2.next();
            final String identifier = builder.getIdentifier();
            if (identifier.length() == 0) {
                final String quantity = builder.getQuantity();
                final String name = builder.getName();
                final String note = builder.getNote();
                builder.setIdentifier(HashUtils.nameUuid(GroceryHelpers.appendAndBuild(new StringBuilder().append(index).append(":").append(quantity)
                        .append(":").append(name), ":", note), recipe.getIdentifier()));
            }
            index = index + 1;
        }
        final GeneratedMessageLite proto = recipe.recipe;
        Model.PBRecipe.Builder builder4;
        if (proto == null || (builder4 = (Model.PBRecipe.Builder)proto.toBuilder()) == null) {
            builder4 = Model.PBRecipe.newBuilder();
        }
        final int boundedSize2 = CollectionUtils2.boundedSize(result, 10);
        final ArrayList<Model.PBIngredient> result2 = new ArrayList<Model.PBIngredient>(boundedSize2);
        final Iterator<Model.PBIngredient.Builder> iterator3 = result.iterator();
        while (iterator3.hasNext()) {
            final Model.PBIngredient.Builder builder5 = iterator3.next();
            result2.add((Model.PBIngredient)builder5.build());
        }
        // The ingredients are replaced as a whole, in their original order; every other recipe
        // field is kept from the stored proto.
        builder4.clearIngredients();
        builder4.addAllIngredients(result2);
        final Model.PBRecipe build = (Model.PBRecipe)((Model.PBRecipe.Builder)builder4.clone()).build();
        final Recipe recipe2 = new Recipe(build);
        final int actual_SIZE = BaseTable.transactionDepth;
        // The rebuilt recipe is saved through RecipeActions inside a transaction; this method
        // queues no sync operation itself.
        TagSearchHelper.runInTransaction(true, new RecipeActions(2, recipe2, false));
    }
}
