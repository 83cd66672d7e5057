/*
 * Applies one recipe data response to local storage when run inside a transaction. It records the
 * recipe data id, timestamp and recipe limit in UserDefaults, optionally clears all recipes and
 * collections, saves the delivered recipes and collections, and prunes stored collections the
 * server no longer lists. Recipe ids absent from the all-recipes collection are removed from the
 * store, appended to the caller's removedRecipeIds list and stripped from every stored collection.
 * System collection settings are merged over the stored ones, and the link request and linked user
 * lists are replaced wholesale.
 */
package app.sync;

import com.google.protobuf.GeneratedMessageLite;

import app.core.BaseTable;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.RecipeDataItem;
import app.core.RecipeSettingsItem;
import app.core.RecipeStore;
import app.core.TagSearchHelper;
import app.core.UserDefaults;
import app.recipe.ui.MultiActionHandler;

import collections.CollectionUtils2;
import collections.EmptyMap;
import collections.ListUtils;

import app.inject.Supplier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import math.DateHelper;

import pcov.proto.Model;

/**
 * Built by RecipeDataSync.handleResponse, which sets isFullSync whenever that entity was not yet
 * Loaded and passes clearAll from its own caller.
 */
public final class RecipeDataApplyTask implements Supplier {
	
	public RecipeDataApplyTask(boolean isFullSync, 
							String recipeDataId, 
							Model.PBRecipeDataResponse response, 
							boolean clearAll, 
							List recipes, 
							ArrayList removedRecipeIds) {
        this.isFullSync = isFullSync;
        this.recipeDataId = recipeDataId;
        this.response = response;
        this.clearAll = clearAll;
        this.recipes = recipes;
        this.removedRecipeIds = removedRecipeIds;
	}
	
    public final boolean isFullSync;
	public final String recipeDataId;
	public final Model.PBRecipeDataResponse response;
	public final boolean clearAll;
	public final List recipes; // of Model.PBRecipe
	/**
	 * Shared with the caller; call appends each recipe id it removes from the store.
	 */
	public final ArrayList removedRecipeIds;
	
	@Override
	public final Object call() {
		// On an incremental sync the id is written only when it differs from the stored one; a
		// full sync always overwrites it.
		if (!this.isFullSync) {
			String id = UserDefaults.INSTANCE.getString("ALRecipeDataIDKey");
			if (!id.equals(this.recipeDataId))
				UserDefaults.INSTANCE.setString(this.recipeDataId, "ALRecipeDataIDKey");
		}
		else {
			UserDefaults.INSTANCE.setString(this.recipeDataId, "ALRecipeDataIDKey");
		}
		
		// The timestamp is overwritten every time; RecipeDataSync.buildTimestamp sends it on the
		// next fetch, and onEditResponse compares against it.
		UserDefaults.INSTANCE.setDouble(this.response.getTimestamp(), "ALRecipeDataTimestampKey");
		
		int maxRecipeCount = this.response.getMaxRecipeCount();
		if (maxRecipeCount != UserDefaults.INSTANCE.getInt("ALRecipeDataMaxRecipeCountKey"))
			UserDefaults.INSTANCE.setInt(maxRecipeCount, "ALRecipeDataMaxRecipeCountKey");
		
		// Clearing comes before the saves below, so with clearAll the stores are rebuilt from this
		// response alone.
		if (this.clearAll) {
			RecipeStore.INSTANCE.removeAll();
			RecipeCollectionStore.INSTANCE.removeAll();
		}
		
		for (Model.PBRecipe recipe : (List<Model.PBRecipe>) this.recipes) {
			// requireNonNull throws NullPointerException on a null element, which stops the rest
			// of call.
			RecipeStore.INSTANCE.saveObject(new Recipe(Objects.requireNonNull(recipe)));
		}
		
		for (Model.PBRecipeCollection collection : this.response.getRecipeCollectionsList()) {
			RecipeCollectionStore.INSTANCE.save(new RecipeCollectionModel(Objects.requireNonNull(collection)));
		}
		
		Map<String, Model.PBRecipeCollectionSettings> settingsMap = null;
		if (this.response.getIncludesRecipeCollectionIds()) {
			List<String> collectionIds = this.response.getRecipeCollectionIdsList();
			// List equality is order-sensitive, so a reordering such as [a, b] becoming [b, a] is
			// also written.
			if (!UserDefaults.INSTANCE.getStringList("ALRecipeDataOrderedRecipesCollectionIDsKey").equals(collectionIds)) {
				UserDefaults.INSTANCE.setStringList("ALRecipeDataOrderedRecipesCollectionIDsKey", collectionIds);
			}
			
			// Only incremental syncs prune. Example: with listed ids [c1, c2] and stored c1, c2,
			// c3 plus the all-recipes collection, only c3 is removed.
			if (!this.isFullSync) {
				BaseTable collectionStore = RecipeCollectionStore.INSTANCE;
				String allRecipesCollectionId = RecipeCollectionStore.getAllRecipesCollectionId();
				ArrayList storedCollections = collectionStore.queryObjects(null, null, false);
				
				// Remove collections that the server no longer lists, except the all-recipes collection
				for (Object element : storedCollections) {
					String collectionId = ((RecipeCollectionModel) element).getIdentifier();
					if (!collectionIds.contains(collectionId) && !allRecipesCollectionId.equals(collectionId)) {
						RecipeCollectionStore.INSTANCE.removeById(collectionId);
					}
				}
			}
		}
		
		if (this.response.hasAllRecipesCollection()) {
			Model.PBRecipeCollection allRecipesCollection = this.response.getAllRecipesCollection();
			String identifier;
			// Same write-on-change rule as the recipe data id: incremental syncs compare first,
			// and full syncs always store.
			if (!this.isFullSync) {
				identifier = UserDefaults.INSTANCE.getString("ALRecipeDataAllRecipesCollectionIDKey");
				if (!identifier.equals(allRecipesCollection.getIdentifier())) {
					identifier = allRecipesCollection.getIdentifier();
					UserDefaults.INSTANCE.setString(identifier, "ALRecipeDataAllRecipesCollectionIDKey");
				}
			}
			else {
				identifier = allRecipesCollection.getIdentifier();
				UserDefaults.INSTANCE.setString(identifier, "ALRecipeDataAllRecipesCollectionIDKey");
			}
			
			// Saved before pruning, which uses this collection's recipe ids as the list of recipes
			// to keep.
			RecipeCollectionStore.INSTANCE.save(new RecipeCollectionModel(Objects.requireNonNull(allRecipesCollection)));
			List<String> recipeIds = allRecipesCollection.getRecipeIdsList();
			ArrayList storedRecipes = RecipeStore.INSTANCE.queryObjects(null, null, false);
			ArrayList storedRecipeIds = new ArrayList<>(CollectionUtils2.sizeOrDefault(storedRecipes, 10));
			for (Object element : storedRecipes) {
				storedRecipeIds.add(((Recipe) element).getIdentifier());
			}
			
			// Remove recipes that are not part of the all-recipes collection
			for (Object element : storedRecipeIds) {
				String recipeId = (String) element;
				// Example: all-recipes ids [r1, r2] with stored r1, r2, r3 removes r3 and appends
				// it to removedRecipeIds.
				if (!recipeIds.contains(recipeId)) {
					RecipeStore.INSTANCE.removeById(recipeId);
					removedRecipeIds.add(recipeId);
				}
			}
			
			// A second pass strips each recipe id missing from the all-recipes collection out of
			// every stored collection. Each one starts from its stored message, or from an empty
			// builder if it has none.
			ArrayList storedCollections = RecipeCollectionStore.INSTANCE.query(null, null, false);
			for (Object element : storedCollections) {
				RecipeCollectionModel collectionModel = (RecipeCollectionModel) element;
				GeneratedMessageLite message = collectionModel.collection;
				Model.PBRecipeCollection.Builder builder;
				if (message == null || (builder = (Model.PBRecipeCollection.Builder) message.toBuilder()) == null) {
					builder = Model.PBRecipeCollection.newBuilder();
				}

				boolean shouldUpdate = false;
				for (String recipeId : (List<String>) collectionModel.getRecipeIds()) {
					if (!recipeIds.contains(recipeId)) {
						// Rebuilds the builder's id list without this one id. For example, [r1,
						// r3, r4] with r3 missing becomes [r1, r4]; several missing ids take one
						// rebuild each.
						List idsToRemove = DateHelper.toList(recipeId);
						List<String> remainingRecipeIds = builder.getRecipeIdsList();
						builder.clearRecipeIds();
						
						for (String remainingId : remainingRecipeIds) {
							if (ListUtils.contains(idsToRemove, remainingId)) {
								continue;
							}
							builder.addRecipeIds(remainingId);
						}
						
						shouldUpdate = true;
					}
				}
				
				// A collection is saved once, and only if at least one id was dropped.
				if (shouldUpdate) {
					BaseTable collectionStore = RecipeCollectionStore.INSTANCE;
					GeneratedMessageLite updatedMessage = ((Model.PBRecipeCollection.Builder) builder.clone()).build();
					Model.PBRecipeCollection updatedCollection = (Model.PBRecipeCollection) updatedMessage;
					collectionStore.saveObject(new RecipeCollectionModel(updatedCollection));
				}
			}
		}
		
		Map<String, Model.PBRecipeCollectionSettings> systemSettings = this.response.getSettingsMapForSystemCollectionsMap();
		// An empty settings map from the server leaves the stored settings untouched.
		if (systemSettings.size() > 0) {
			BaseTable userDefaults = UserDefaults.INSTANCE;
			RecipeSettingsItem settingsItem = (RecipeSettingsItem) userDefaults.getById("ALRecipeDataSettingsMapForSystemCollectionsKey");
			if (settingsItem != null) {
				settingsMap = ((RecipeDataItem) settingsItem).value.getRecipeCollectionSettingsMapMap();
			}
			
			Map baseSettings = settingsMap == null ? EmptyMap.INSTANCE : settingsMap;
			// Response entries override stored ones per key: stored {a: x, b: y} plus response {b:
			// z} gives {a: x, b: z}.
			Map mergedSettings = new LinkedHashMap<>(baseSettings);
			mergedSettings.putAll(this.response.getSettingsMapForSystemCollectionsMap());
			// The merged map is persisted through a nested transaction run with
			// MultiActionHandler.
			TagSearchHelper.runInTransaction(true, new MultiActionHandler(19, userDefaults, mergedSettings));
		}

		// Each list below is rebuilt from the response and stored even when empty, replacing the
		// previous value.
		List requestList = this.response.getPendingRecipeLinkRequestsList();
		Model.PBRecipeLinkRequestList.Builder builder = Model.PBRecipeLinkRequestList.newBuilder();
		builder.addAllRecipeLinkRequest((Iterable) requestList);
		GeneratedMessageLite message = builder.build();
		Model.PBRecipeLinkRequestList requestList2 = (Model.PBRecipeLinkRequestList) message;
		UserDefaults.INSTANCE.setMessage(requestList2, "ALRecipeDataPendingRecipeLinkRequestsKey");

		requestList = this.response.getRecipeLinkRequestsToConfirmList();
		builder = Model.PBRecipeLinkRequestList.newBuilder();
		builder.addAllRecipeLinkRequest((Iterable) requestList);
		message = builder.build();
		requestList2 = (Model.PBRecipeLinkRequestList) message;
		UserDefaults.INSTANCE.setMessage(requestList2, "ALRecipeDataRecipeLinkRequestsToConfirm");
		
		List linkedUsersList = this.response.getLinkedUsersList();
		Model.PBEmailUserIDPairList.Builder linkedUsersBuilder = Model.PBEmailUserIDPairList.newBuilder();
		linkedUsersBuilder.addAllEmailUserIdPair((Iterable) linkedUsersList);
		GeneratedMessageLite linkedUsersMessage = linkedUsersBuilder.build();
		Model.PBEmailUserIDPairList linkedUsersPair = (Model.PBEmailUserIDPairList) linkedUsersMessage;
		UserDefaults.INSTANCE.setMessage(linkedUsersPair, "ALRecipeDataLinkedUsersKey");
		
		// Unit satisfies the Supplier contract; the caller gets no data back.
		return Unit.INSTANCE;
	}
}
