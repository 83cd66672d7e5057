/*
 * Singleton mapping of the recipes table: rows are stored as PBRecipe bytes and read back as
 * Recipe objects, with getRecipe and getRecipes as typed wrappers over the inherited getById and
 * queryObjects.
 */
package app.core;

import java.util.ArrayList;

import app.search.ErrorReporter;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;

import pcov.proto.Model;

public final class RecipeStore extends BaseTable {
    public static final RecipeStore INSTANCE = new RecipeStore();
    // The same table under the names other callers use.
    public static final RecipeStore recipes = INSTANCE, shared = INSTANCE;
    /**
     * table and store, like recipes and shared, are aliases of INSTANCE, not separate tables.
     */
    public static final RecipeStore table = INSTANCE;
    public static final RecipeStore store = INSTANCE;
    public static final String TABLE_NAME = "recipes";
    public static final RecipeKey RECIPE_KEY = RecipeKey.INSTANCE;
    public static final ListSortOrder SCHEMA = ListSortOrder.INSTANCE;

    @Override
    public final ModelAdapter getAdapter() {
        return SCHEMA;
    }

    @Override
    public final ModelSchema getSchema() {
        return RECIPE_KEY;
    }

    @Override
    public final String getTableName() {
        return TABLE_NAME;
    }

    /**
     * An unparsable blob is reported to ErrorReporter and becomes null rather than an exception.
     */
    @Override
    public final BaseItem deserialize(byte[] bytes) {
        Model.PBRecipe pBRecipe;
        try {
            pBRecipe = Model.PBRecipe.parseFrom(bytes);
        } catch (Exception e) {
            ErrorReporter.recordExceptionWithDefaults(e, null, null, 6);
            pBRecipe = null;
        }
        if (pBRecipe != null) {
            return new app.core.Recipe(pBRecipe);
        }
        return null;
    }

    /**
     * Casts the inherited getById result to Recipe; a null result passes through the cast
     * unchanged.
     */
    public final app.core.Recipe getRecipe(String str) {
        return (app.core.Recipe) getById(str);
    }
    public final ArrayList getRecipes(String where, String[] args, boolean z) {
        return queryObjects(where, args, z);
    }
}
