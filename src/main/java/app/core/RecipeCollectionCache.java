/*
 * Groups every recipe from RecipeStore by source name into Model.PBRecipeCollection protos, each
 * with a smart filter matching that normalized name, and keeps them in collectionsByIdentifier
 * keyed by collection identifier. rebuildCollections builds the whole map from one fresh query.
 * The event handlers set the map and systemCollectionSettings to null, leaving them null until
 * rebuildCollections runs again.
 */
package app.core;

import com.lorribex.anylist.R;

import app.util2.HashUtils;
import app.events.NoOpHolder;
import app.search.ResourceStrings;
import app.search.SearchUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import pcov.proto.Model;

public final class RecipeCollectionCache {

    public LinkedHashMap collectionsByIdentifier;

    public RecipeCollectionModel systemCollectionSettings;

    public final void rebuildCollections() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();

        ArrayList recipes = RecipeStore.INSTANCE.queryObjects(null, null, false);

        for (Object item : recipes) {
            Recipe recipe = (Recipe) item;
            String sourceName = recipe.getSourceName();
            String rawSourceName = recipe.getSourceName();
            String normalizedName;
            // The normalized text feeds both the collection identifier and the smart condition's
            // value, so recipes whose source names normalize to the same text share one
            // collection. An empty source name skips normalization.
            if (rawSourceName.length() == 0)
                normalizedName = "";
            else
                normalizedName = jf.l_2.Q(SearchUtils.collapseWhitespace(jf.t_2.l(SearchUtils.normalizeSearchText(-1, rawSourceName), "&", " and "))).toString();

            // Stored settings are looked up by this identifier below, so it must come out the same
            // for the same normalized name on every rebuild. All recipes with an empty normalized
            // name share the one fixed identifier.
            String str;
            if (normalizedName.length() > 0)
                str = HashUtils.nameUuid(normalizedName, "6d86f27f66474ca6a540fcf62af29e59");
            else
                str = "435af7e2930e455298a53ae96d143b55";

            RecipeCollectionDraft collectionDraft = (RecipeCollectionDraft) linkedHashMap.get(str);

            // Name, filter and settings come only from the first recipe of each group in query
            // order; later recipes add their ids and, if still missing, a URL.
            if (collectionDraft == null) {

                collectionDraft = new RecipeCollectionDraft(null);

                Model.PBRecipeCollection.Builder collectionBuilder = collectionDraft.builder;

                collectionBuilder.setIdentifier(str);

                // The shown name is the first recipe's raw source name, not the normalized one; an
                // empty one gets the unknown_source string.
                if (sourceName.length() <= 0)
                    sourceName = ResourceStrings.getStringById(R.string.unknown_source);

                collectionBuilder.setName(sourceName);

                String sourceUrl = recipe.getSourceUrl();
                if (sourceUrl != null)
                    collectionDraft.sourceUrl = sourceUrl;

                Model.PBSmartFilter.Builder smartFilterBuilder = Model.PBSmartFilter.newBuilder();

                smartFilterBuilder.setIdentifier(str);
                smartFilterBuilder.setName(sourceName);
                Model.PBSmartCondition.Builder conditionBuilder = Model.PBSmartCondition.newBuilder();
                conditionBuilder.setFieldID("normalized-recipe-source-name");
                conditionBuilder.setOperatorID("is-equal-to");
                conditionBuilder.setValue(normalizedName);

                smartFilterBuilder.addConditions(conditionBuilder.build());

                Model.PBRecipeCollectionSettings.Builder settingsBuilder = Model.PBRecipeCollectionSettings.newBuilder();
                settingsBuilder.setSmartFilter(smartFilterBuilder);

                // Stored settings supply only the sort order and reverse flag; without them the
                // order is 3 and the reverse flag keeps its default.
                Model.PBRecipeCollectionSettings storedSettings = RecipeCollectionStore.getSettings(str);

                if (storedSettings != null) {
                    settingsBuilder.setRecipesSortOrder(storedSettings.getRecipesSortOrder());
                    settingsBuilder.setUseReversedSortDirection(storedSettings.getUseReversedSortDirection());
                } else {
                    settingsBuilder.setRecipesSortOrder(3);
                }

                Model.PBRecipeCollectionSettings settings = settingsBuilder.build();
                if (settings == null)
                    collectionBuilder.clearCollectionSettings();
                else
                    collectionBuilder.setCollectionSettings(settings);

                linkedHashMap.put(str, collectionDraft);

            } else if (collectionDraft.sourceUrl == null) {
                String sourceUrl = recipe.getSourceUrl();
                if (sourceUrl != null)
                    collectionDraft.sourceUrl = sourceUrl;
            }
            collectionDraft.builder.addRecipeIds(recipe.getId());
        }

        LinkedHashMap linkedHashMap2 = new LinkedHashMap();

        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            String key = (String) entry.getKey();
            RecipeCollectionDraft draft = (RecipeCollectionDraft) entry.getValue();
            Model.PBRecipeCollection collection = ((Model.PBRecipeCollection.Builder) draft.builder.clone()).build();

            linkedHashMap2.put(key, new RecipeCollectionEntry(collection, draft.sourceUrl));
        }


        // The field is replaced only once the new map is complete, so a half-built map is never
        // stored.
        this.collectionsByIdentifier = linkedHashMap2;
    }

    @dh.j_2
    public final void onLowMemoryEvent(NoOpHolder memoryEvent) {
        this.collectionsByIdentifier = null;
        this.systemCollectionSettings = null;
    }

    @dh.j_2
    public final void onRecipeCollectionInvalidateCacheEvent(NoOpModelAdapter collectionInvalidateCacheEvent) {
        this.collectionsByIdentifier = null;
        this.systemCollectionSettings = null;
    }

    @dh.j_2
    public final void onRecipeInvalidateCacheEvent(RecipeKey cacheEvent) {
        this.collectionsByIdentifier = null;
        this.systemCollectionSettings = null;
    }

    @dh.j_2
    public final void onUserDefaultDidChange(RecipeDataPropertiesChangedEvent changeEvent) {
        // Only this settings key invalidates; any other change leaves both fields as they are.
        if (changeEvent.key.equals("ALRecipeDataSettingsMapForSystemCollectionsKey")) {
            this.collectionsByIdentifier = null;
            this.systemCollectionSettings = null;
        }
    }
}
