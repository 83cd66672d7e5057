/*
 * Sets the recipe sort order and the reversed-direction flag for one recipe collection, then sends
 * the change as a recipe operation. Kind 0 works on collection settings read and written through
 * RecipeCollectionStore's settings calls. Any other kind edits the settings inside a stored
 * collection and saves the whole collection. Each branch writes and submits only when the order or
 * the flag actually differs from what is stored.
 */
package app.sync2;

import com.google.protobuf.GeneratedMessageLite;

import app.core.BaseTable;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;

import app.inject.Supplier;

import kotlin.Unit;

import pcov.proto.Model;

import app.search.ErrorReporter;

public final class RecipeCollectionSortTask implements Supplier {
    /**
     * 0 uses the settings-only path; any other value edits a stored collection.
     */
    public final int kind;

    public final String collectionId;
    public final Model.PBRecipeCollectionSettings.SortOrder sortOrder;
    public final boolean reversed;

    public RecipeCollectionSortTask(String collectionId, Model.PBRecipeCollectionSettings.SortOrder sortOrder, boolean reversed, int kind) {
        this.kind = kind;
        this.collectionId = collectionId;
        this.sortOrder = sortOrder;
        this.reversed = reversed;
    }

    @Override
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                RecipeCollectionStore.INSTANCE.getClass();
                // Settings missing for this id are treated as a fresh default builder, so the
                // comparison below runs against default values.
                Model.PBRecipeCollectionSettings settings = RecipeCollectionStore.getSettings(this.collectionId);
                Model.PBRecipeCollectionSettings.Builder settingsBuilder;
                if (settings == null) {
                    settingsBuilder = Model.PBRecipeCollectionSettings.newBuilder();
                } else {
                    settingsBuilder = Model.PBRecipeCollectionSettings.newBuilder(settings);
                }
                int oldOrder = settingsBuilder.getRecipesSortOrder();
                Model.PBRecipeCollectionSettings.SortOrder newOrder = this.sortOrder;
                int newOrderValue = newOrder.getNumber();
                // Both the order number and the reversed flag are compared, so changing only the
                // direction still saves and submits; a request equal to the stored values does
                // nothing.
                if (oldOrder != newOrderValue || settingsBuilder.getUseReversedSortDirection() != this.reversed) {
                    settingsBuilder.setRecipesSortOrder(newOrder.getNumber());
                    settingsBuilder.setUseReversedSortDirection(this.reversed);
                    GeneratedMessageLite newSettings = settingsBuilder.build();
                    newSettings.getClass();
                    Model.PBRecipeCollectionSettings newSettingsProto = (Model.PBRecipeCollectionSettings) newSettings;
                    RecipeCollectionStore.saveSettings(this.collectionId, newSettingsProto);

                    Model.PBRecipeOperation.Builder recipeOpBuilder = RecipeOperations.newRecipeOperation("set-system-collection-sort-order");
                    // The operation carries a collection message that has only the identifier and
                    // the new settings set.
                    Model.PBRecipeCollection.Builder collectionBuilder = Model.PBRecipeCollection.newBuilder();
                    collectionBuilder.setIdentifier(this.collectionId);
                    collectionBuilder.setCollectionSettings(newSettingsProto);
                    GeneratedMessageLite collectionMsg = collectionBuilder.build();
                    recipeOpBuilder.setRecipeCollection((Model.PBRecipeCollection) collectionMsg);

                    GeneratedMessageLite recipeOp = recipeOpBuilder.build();
                    recipeOp.getClass();
                    Model.PBRecipeOperation recipeOpProto = (Model.PBRecipeOperation) recipeOp;
                    RecipeOperations.submitRecipeOperation(recipeOpProto);
                }
                return unit;
            default:
                BaseTable store2 = RecipeCollectionStore.INSTANCE;
                store2.getClass();
                RecipeCollectionModel model = (RecipeCollectionModel) store2.getById(this.collectionId);
                Model.PBRecipeCollectionSettings.Builder settingsBuilder2;
                // A missing collection is reported through ErrorReporter, and the task still
                // returns Unit without saving or submitting.
                if (model == null) {
                    String errorMsg = "No collection for id: ".concat(this.collectionId);
                    ErrorReporter.report(new RuntimeException(errorMsg), null, null, 6);
                    return unit;
                }
                Model.PBRecipeCollection collectionMsg = model.collection;
                Model.PBRecipeCollectionSettings settings2 = collectionMsg.getCollectionSettings();
                settings2.getClass();
                settingsBuilder2 = Model.PBRecipeCollectionSettings.newBuilder(settings2);
                int order2 = settingsBuilder2.getRecipesSortOrder();
                Model.PBRecipeCollectionSettings.SortOrder newOrder2 = this.sortOrder;
                int newOrder2Value = newOrder2.getNumber();
                // The same order-and-flag check as kind 0, but against the settings embedded in
                // the stored collection.
                if (order2 != newOrder2Value || settingsBuilder2.getUseReversedSortDirection() != this.reversed) {
                    settingsBuilder2.setRecipesSortOrder(newOrder2.getNumber());
                    settingsBuilder2.setUseReversedSortDirection(this.reversed);
                    Model.PBRecipeCollection.Builder collectionBuilder2;
                    if (collectionMsg == null) {
                        collectionBuilder2 = Model.PBRecipeCollection.newBuilder();
                        collectionBuilder2.getClass();
                    } else {
                        collectionBuilder2 = collectionMsg.toBuilder();
                        if (collectionBuilder2 == null) {
                            collectionBuilder2 = Model.PBRecipeCollection.newBuilder();
                            collectionBuilder2.getClass();
                        }
                    }

                    Model.PBRecipeCollectionSettings newSettings2Proto = settingsBuilder2.build();
                    if (newSettings2Proto == null) {
                        collectionBuilder2.clearCollectionSettings();
                    } else {
                        collectionBuilder2.setCollectionSettings(newSettings2Proto);
                    }
                    GeneratedMessageLite newCollection = ((Model.PBRecipeCollection.Builder) collectionBuilder2.clone()).build();
                    newCollection.getClass();
                    Model.PBRecipeCollection newCollectionProto = (Model.PBRecipeCollection) newCollection;
                    // The whole collection is rewritten with the new settings and saved, and that
                    // saved collection is what the operation sends.
                    RecipeCollectionModel newCollectionModel = new RecipeCollectionModel(newCollectionProto);
                    store2.saveObject(newCollectionModel);
                    Model.PBRecipeOperation.Builder recipeOpBuilder2 = RecipeOperations.newRecipeOperation("set-recipe-collection-sort-order");
                    recipeOpBuilder2.setRecipeCollection(newCollectionModel.collection);
                    GeneratedMessageLite recipeOp2 = recipeOpBuilder2.build();
                    recipeOp2.getClass();
                    Model.PBRecipeOperation recipeOpProto2 = (Model.PBRecipeOperation) recipeOp2;
                    RecipeOperations.submitRecipeOperation(recipeOpProto2);
                }
                return unit;
        }
    }
}
