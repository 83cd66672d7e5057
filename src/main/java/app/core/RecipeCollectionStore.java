package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.events.EventBusHolder;
import app.list.display.RecipeCollectionType;
import app.search.ErrorReporter;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import pcov.proto.Model;

/**
 * Stores the recipe collections (PBRecipeCollection rows) in "recipe_collections", and answers
 * for them as a whole: the "All Recipes" collection, the user's collections in their order, the
 * recipes that are in none, the recipe sources, and each collection's sort settings.
 *
 * <p>The settings of a collection that the user made travel in the collection; those of the
 * system's own collections are kept in the user defaults, in one map by collection id.
 */
public final class RecipeCollectionStore extends BaseTable {
    public static final String TABLE_NAME = "recipe_collections";

    /** The id of the collection of the recipes that are in no collection, made here on request. */
    public static final String NOT_IN_A_COLLECTION_ID = "NotInACollection";

    private static final String ALL_RECIPES_COLLECTION_ID_KEY = "ALRecipeDataAllRecipesCollectionIDKey";
    private static final String ORDERED_COLLECTION_IDS_KEY = "ALRecipeDataOrderedRecipesCollectionIDsKey";
    private static final String SYSTEM_SETTINGS_KEY = "ALRecipeDataSettingsMapForSystemCollectionsKey";

    public static final RecipeCollectionStore INSTANCE = new RecipeCollectionStore();
    public static final RecipeCollectionStore instance = INSTANCE;
    public static final RecipeCollectionStore shared = INSTANCE;
    public static final BaseTable table = INSTANCE;
    public static final Companion Companion = new Companion();

    /** The recipes' collections by source, built when asked for and dropped on a change to the recipes (its events). */
    public static final RecipeCollectionCache sourceCollections = new RecipeCollectionCache();

    static {
        EventBusHolder.bus.register(sourceCollections);
    }

    /** The stores of recipes and of their collections. */
    public static final class Companion {
        private Companion() {
        }

        public RecipeStore recipeStore() {
            return RecipeStore.INSTANCE;
        }

        public RecipeCollectionStore collectionStore() {
            return INSTANCE;
        }
    }

    public static RecipeCollectionStore collectionStore() {
        return INSTANCE;
    }

    public static RecipeCollectionStore getInstance() {
        return INSTANCE;
    }

    // ---- the table --------------------------------------------------------------------------

    @Override
    public ModelSchema getSchema() {
        return RecipeCollectionsChangedEvent.INSTANCE;
    }

    @Override
    public ModelAdapter getAdapter() {
        return NoOpModelAdapter.INSTANCE;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public BaseItem deserialize(byte[] bytes) {
        try {
            return new RecipeCollectionModel(Model.PBRecipeCollection.parseFrom(bytes));
        } catch (Exception e) {
            // A row that cannot be read is reported and left out.
            ErrorReporter.recordExceptionWithDefaults(e, null, null, 6);
            return null;
        }
    }

    /** The collections that the selection picks (every one when it is null). */
    public ArrayList query(String selection, String[] selectionArgs, boolean firstOnly) {
        return queryObjects(selection, selectionArgs, firstOnly);
    }

    public ArrayList getItems(String selection, String[] selectionArgs, boolean firstOnly) {
        return queryObjects(selection, selectionArgs, firstOnly);
    }

    public boolean save(RecipeCollectionModel collection) {
        return saveObject(collection);
    }

    public boolean store(RecipeCollectionModel collection) {
        return saveObject(collection);
    }

    /** The collection with the id, or null. */
    public RecipeCollectionModel getCollection(String id) {
        return id == null ? null : (RecipeCollectionModel) getById(id);
    }

    /** The collection with the id, the collection of recipes in none for that type, or null. */
    public RecipeCollectionModel getCollection(String id, Object collectionType) {
        if (NOT_IN_A_COLLECTION_ID.equals(id)) {
            return getNotInACollection();
        }
        if (collectionType == RecipeCollectionType.RecipeSource) {
            return (RecipeCollectionModel) getSourceCollections().get(id);
        }
        return getCollection(id);
    }

    /** One collection per recipe source (RecipeCollectionCache), by id. */
    public static LinkedHashMap getSourceCollections() {
        LinkedHashMap collections;
        while ((collections = sourceCollections.collectionsByIdentifier) == null) {
            sourceCollections.rebuildCollections();
        }
        return collections;
    }

    /** The store of the recipes themselves. */
    public RecipeStore getState() {
        return RecipeStore.INSTANCE;
    }

    // ---- the collections as a whole ---------------------------------------------------------

    /** Every stored collection, "All Recipes" among them. */
    public static ArrayList getAll() {
        return INSTANCE.queryObjects(null, null, false);
    }

    public static ArrayList getAllCollections() {
        return getAll();
    }

    public static ArrayList allCollections() {
        return getAll();
    }

    /** The id of the "All Recipes" collection, as the server named it. */
    public static String getAllRecipesCollectionId() {
        return UserDefaults.INSTANCE.getString(ALL_RECIPES_COLLECTION_ID_KEY);
    }

    public static String getCurrentId() {
        return getAllRecipesCollectionId();
    }

    public static String excludedCollectionId() {
        return getAllRecipesCollectionId();
    }

    /** The "All Recipes" collection, or null before the server sent it. */
    public RecipeCollectionModel getAllRecipesCollection() {
        return getCollection(getAllRecipesCollectionId());
    }

    public RecipeCollectionModel getAllRecipes() {
        return getAllRecipesCollection();
    }

    /**
     * The user's collections ("All Recipes" left out) in the order the user gave them; any not in
     * that order follow in the table's order.
     */
    public static ArrayList<RecipeCollectionModel> getUserCollections() {
        String allRecipesId = getAllRecipesCollectionId();
        LinkedHashMap<String, RecipeCollectionModel> byId = new LinkedHashMap<>();
        for (Object item : getAll()) {
            RecipeCollectionModel collection = (RecipeCollectionModel) item;
            if (!collection.getIdentifier().equals(allRecipesId)) {
                byId.put(collection.getIdentifier(), collection);
            }
        }
        ArrayList<RecipeCollectionModel> ordered = new ArrayList<>();
        for (String id : UserDefaults.INSTANCE.getStringList(ORDERED_COLLECTION_IDS_KEY)) {
            RecipeCollectionModel collection = byId.remove(id);
            if (collection != null) {
                ordered.add(collection);
            }
        }
        ordered.addAll(byId.values());
        return ordered;
    }

    public static ArrayList<RecipeCollectionModel> getOrderedCollections() {
        return getUserCollections();
    }

    /** The recipes that are in none of the user's collections. */
    public ArrayList<Recipe> getRecipesWithoutCollection() {
        Set<String> collected = new LinkedHashSet<>();
        for (RecipeCollectionModel collection : getUserCollections()) {
            for (Object id : collection.getRecipeIds()) {
                collected.add((String) id);
            }
        }
        ArrayList<Recipe> recipes = new ArrayList<>();
        for (Object item : RecipeStore.INSTANCE.queryObjects(null, null, false)) {
            Recipe recipe = (Recipe) item;
            if (!collected.contains(recipe.getIdentifier())) {
                recipes.add(recipe);
            }
        }
        return recipes;
    }

    /** A collection, made here, of the recipes that are in none of the user's collections. */
    public static RecipeCollectionModel getNotInACollection() {
        Model.PBRecipeCollection.Builder builder = Model.PBRecipeCollection.newBuilder();
        builder.setIdentifier(NOT_IN_A_COLLECTION_ID);
        for (Recipe recipe : INSTANCE.getRecipesWithoutCollection()) {
            builder.addRecipeIds(recipe.getIdentifier());
        }
        Model.PBRecipeCollectionSettings settings = getSettings(NOT_IN_A_COLLECTION_ID);
        if (settings != null) {
            builder.setCollectionSettings(settings);
        }
        return new RecipeCollectionModel(builder.build());
    }

    public static RecipeCollectionModel getUncollectedCollection() {
        return getNotInACollection();
    }

    /** The recipes' sources, each once: names that differ only in case or spacing are one. */
    public static ArrayList<String> getRecipeSources() {
        LinkedHashMap<String, String> sources = new LinkedHashMap<>();
        for (Object item : RecipeStore.INSTANCE.queryObjects(null, null, false)) {
            String name = ((Recipe) item).getSourceName().trim();
            if (!name.isEmpty()) {
                sources.putIfAbsent(name.replaceAll("\\s+", " ").toLowerCase(Locale.getDefault()), name);
            }
        }
        return new ArrayList<>(sources.values());
    }

    // ---- sort settings ----------------------------------------------------------------------

    /** The collection's sort settings, or null when it has none. */
    public static Model.PBRecipeCollectionSettings getSettings(String collectionId) {
        RecipeCollectionModel collection = INSTANCE.getCollection(collectionId);
        if (collection != null) {
            return collection.collection.hasCollectionSettings() ? collection.collection.getCollectionSettings() : null;
        }
        return systemSettings().get(collectionId);
    }

    /** Keeps the collection's sort settings: in the collection, or for a system collection in the defaults. */
    public static void saveSettings(String collectionId, Model.PBRecipeCollectionSettings settings) {
        RecipeCollectionModel collection = INSTANCE.getCollection(collectionId);
        if (collection != null) {
            Model.PBRecipeCollection updated = collection.collection.toBuilder().setCollectionSettings(settings).build();
            Transactions.run(true, () -> INSTANCE.saveObject(new RecipeCollectionModel(updated)));
            return;
        }
        LinkedHashMap<String, Model.PBRecipeCollectionSettings> map = new LinkedHashMap<>(systemSettings());
        map.put(collectionId, settings);
        // The whole settings map is replaced: existing entries are cleared before the map is added.
        Transactions.run(true, () -> {
            Model.PBValue.Builder valueBuilder = Model.PBValue.newBuilder();
            valueBuilder.setIdentifier("ALRecipeDataSettingsMapForSystemCollectionsKey");
            valueBuilder.clearRecipeCollectionSettingsMap();
            valueBuilder.putAllRecipeCollectionSettingsMap(map);
            UserDefaults.INSTANCE.put(new RecipeDataItem(((Model.PBValue.Builder) valueBuilder.clone()).build()));
            UserDefaults.INSTANCE.keys.add("ALRecipeDataSettingsMapForSystemCollectionsKey");
            return null;
        });
    }

    public static void putSettings(String collectionId, Model.PBRecipeCollectionSettings settings) {
        saveSettings(collectionId, settings);
    }

    private static Map<String, Model.PBRecipeCollectionSettings> systemSettings() {
        BaseItem item = UserDefaults.INSTANCE.getValue(SYSTEM_SETTINGS_KEY);
        if (item instanceof RecipeDataItem) {
            return ((RecipeDataItem) item).value.getRecipeCollectionSettingsMapMap();
        }
        return new LinkedHashMap<>();
    }
}
