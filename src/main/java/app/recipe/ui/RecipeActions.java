/*
 * Deferred action whose kind selects one of three jobs, working on an untyped payload and a flag.
 * Kind 0 reattaches a RecipeCollectionsFragment adapter's swipe helper to its recycler view. Kind
 * 1 stores and syncs a new collections sort order for a fixed system collection id. Any other kind
 * saves a Recipe, adds a new recipe to the all-recipes collection, and dispatches a save-recipe
 * operation. Each kind casts payload to its own type, so kind and payload must match.
 */
package app.recipe.ui;

import app.core.BaseTable;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.RecipeStore;
import app.search.ErrorReporter;
import app.sync2.RecipeOperations;
import app.sync2.RecipeOperations2;
import pcov.proto.Model;

public final class RecipeActions implements ze.a_2 {
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public RecipeActions(int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }

    /**
     * Shortcut constructor for kind 0, taking a RecipeCollectionsFragment payload.
     */
    public RecipeActions(boolean flag, RecipeCollectionsFragment fragment) {
        this.kind = 0;
        this.flag = flag;
        this.payload = fragment;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                RecipeCollectionsFragment fragment = (RecipeCollectionsFragment) payload;
                boolean active = flag;
                // The helper is detached with null, then attached to the fragment's current
                // recycler view. When flag is false, nothing is touched.
                if (active) {
                    g3.z_2 subscription = fragment.getAdapter().itemTouchHelper;
                    if (subscription != null) {
                        subscription.i(null);
                    }
                    g3.z_2 subscription2 = fragment.getAdapter().itemTouchHelper;
                    if (subscription2 != null) {
                        subscription2.i(fragment.getRecyclerView());
                    }
                }
                return me.l_2.a;
            }
            case 1: {
                Model.PBRecipeCollectionSettings.SortOrder sortOrder = (Model.PBRecipeCollectionSettings.SortOrder) payload;
                boolean reversed = flag;
                // Settings are read for this fixed collection id; if none are stored, a fresh
                // builder starts from default values.
                Model.PBRecipeCollectionSettings existing = RecipeCollectionStore.getSettings("df1dd4ad7290497bbfc0d548b8ee5669");
                Model.PBRecipeCollectionSettings.Builder settingsBuilder;
                if (existing == null) {
                    settingsBuilder = Model.PBRecipeCollectionSettings.newBuilder();
                } else {
                    settingsBuilder = Model.PBRecipeCollectionSettings.newBuilder(existing);
                }
                // Only a change writes anything. For example, stored order 1 not reversed versus a
                // request for order 1 reversed differs in direction, so the settings are saved
                // locally and a sort-order operation carrying them is submitted. An identical
                // request does nothing.
                if (settingsBuilder.getCollectionsSortOrder() != sortOrder.getNumber() || settingsBuilder.getUseReversedCollectionsSortDirection() != reversed) {
                    settingsBuilder.setCollectionsSortOrder(sortOrder.getNumber());
                    settingsBuilder.setUseReversedCollectionsSortDirection(reversed);
                    Model.PBRecipeCollectionSettings msg = settingsBuilder.build();
                    msg.getClass();
                    RecipeCollectionStore.putSettings("df1dd4ad7290497bbfc0d548b8ee5669", msg);
                    Model.PBRecipeOperation.Builder opMsg = RecipeOperations.newRecipeOperation("set-system-collection-collections-sort-order");
                    Model.PBRecipeCollection.Builder colMsg = Model.PBRecipeCollection.newBuilder();
                    colMsg.setIdentifier("df1dd4ad7290497bbfc0d548b8ee5669");
                    colMsg.setCollectionSettings(msg);
                    opMsg.setRecipeCollection(colMsg.build());
                    Model.PBRecipeOperation built = opMsg.build();
                    built.getClass();
                    RecipeOperations.submitRecipeOperation(built);
                }
                return me.l_2.a;
            }
            default: {
                Recipe recipe = (Recipe) payload;
                boolean isNewRecipe = flag;
                BaseTable recipeStore = RecipeStore.INSTANCE;
                // Existence is checked once, before saving; the same result later decides whether
                // the recipe joins the all-recipes collection.
                boolean exists = recipeStore.existsById(recipe.getIdentifier());
                if (!exists) {
                    Model.PBRecipe base = recipe.recipe;
                    Model.PBRecipe.Builder builder;
                    if (base != null) {
                        builder = base.toBuilder();
                        // A null builder from toBuilder falls back to an empty builder.
                        if (builder == null) {
                            builder = Model.PBRecipe.newBuilder();
                            builder.getClass();
                        }
                    } else {
                        builder = Model.PBRecipe.newBuilder();
                        builder.getClass();
                    }
                    long timeMillis = System.currentTimeMillis();
                    // Milliseconds become seconds as a double. For example, 2500 ms gives 2.5,
                    // which is below the 9.467136E8 bound, so it is reported as
                    // MissingCreationTime with both times and the recipe id, yet still written.
                    double creationTimeSeconds = (double) timeMillis / 1000.0d;
                    if (creationTimeSeconds < 9.467136E8d) {
                        ErrorReporter.report(new IllegalStateException("MissingCreationTime"), null, ne.w_2.d(new me.e_2("currentTimeMillis", Long.valueOf(timeMillis)), new me.e_2("creationTimeSeconds", Double.valueOf(creationTimeSeconds)), new me.e_2("recipeID", recipe.getIdentifier())), 2);
                    }
                    builder.setCreationTimestamp(creationTimeSeconds);
                    Model.PBRecipe builtMsg = builder.clone().build();
                    builtMsg.getClass();
                    // The recipe is replaced by a new Recipe built from the stamped message, so
                    // both the saved object and the operation below carry the timestamp.
                    recipe = new Recipe(builtMsg);
                }
                recipeStore.saveObject(recipe);
                if (!exists) {
                    RecipeCollectionStore collectionStore = RecipeCollectionStore.INSTANCE;
                    Model.PBRecipeCollection sysBase = collectionStore.getAllRecipesCollection().collection;
                    Model.PBRecipeCollection.Builder colBuilder2;
                    if (sysBase != null) {
                        colBuilder2 = sysBase.toBuilder();
                        if (colBuilder2 == null) {
                            colBuilder2 = Model.PBRecipeCollection.newBuilder();
                            colBuilder2.getClass();
                        }
                    } else {
                        colBuilder2 = Model.PBRecipeCollection.newBuilder();
                        colBuilder2.getClass();
                    }
                    String recipeId = recipe.getIdentifier();
                    // The id is added only when absent, so saving the same new recipe twice does
                    // not list it twice.
                    if (!colBuilder2.getRecipeIdsList().contains(recipeId)) {
                        colBuilder2.addRecipeIds(recipeId);
                    }
                    Model.PBRecipeCollection builtCol = colBuilder2.clone().build();
                    builtCol.getClass();
                    collectionStore.save(new RecipeCollectionModel(builtCol));
                }
                Model.PBRecipeOperation.Builder msg = RecipeOperations2.newRecipeOperation("save-recipe");
                msg.setRecipe(recipe.recipe);
                // flag is sent as isNewRecipeFromWebImport; existing recipes are dispatched as
                // well, not only new ones.
                msg.setIsNewRecipeFromWebImport(isNewRecipe);
                Model.PBRecipeOperation built = msg.build();
                built.getClass();
                RecipeOperations2.dispatchRecipeOperation(built);
                return me.l_2.a;
            }
        }
    }
}
