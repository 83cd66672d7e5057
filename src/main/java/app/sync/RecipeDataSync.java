/*
 * Synchronises the user's recipe data with the server. The constructor marks the entity Loaded
 * when a recipe data id is stored. fetchAll posts to the all-data path, adding the stored id and
 * timestamp once Loaded, and RecipeDataResponseCallback passes the parsed reply to handleResponse,
 * which applies it through RecipeDataApplyTask inside a transaction. onEditResponse keeps the
 * stored timestamp current after queued edits are sent and falls back to a full fetch when it no
 * longer matches. loadDefaultContent imports bundled default recipes once and fetches their
 * missing photos.
 */
package app.sync;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import app.anylist.api.ApiClient;
import app.core.PreferenceStore;
import app.core.TagSearchHelper;
import app.core.UserDefaults;
import app.cache.CacheManager;
import app.recipe.ui.MultiActionHandler;
import logging.Logger2;
import app.shopping.AppContextProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pcov.proto.Model;

public final class RecipeDataSync extends SyncEntity {

    public final String updateUrl;
    public final String fetchAllUrl;
    public final Class responseClass;
    public final String operationsKey;

    public RecipeDataSync(String accountIdentifier) {
        super(accountIdentifier);

        this.updateUrl = "/data/user-recipe-data/update";
        this.fetchAllUrl = "/data/user-recipe-data/all";
        this.operationsKey = "recipe-operations";
        this.responseClass = Model.PBRecipeOperationList.class;

        // A stored recipe data id shows an earlier response was applied, so later fetches send a
        // timestamp.
        if (UserDefaults.INSTANCE.getString("ALRecipeDataIDKey") != null) {
            this.setState(SyncState.Loaded);
        }
    }

    /**
     * Packs the stored recipe data id and timestamp, both written by RecipeDataApplyTask, into the
     * message that fetchAll sends.
     */
    public static Model.PBTimestamp buildTimestamp() {
        Model.PBTimestamp.Builder builder = Model.PBTimestamp.newBuilder();
        PreferenceStore preferences = UserDefaults.INSTANCE;
        String recipeDataId = preferences.getString("ALRecipeDataIDKey");
        builder.setIdentifier(recipeDataId);
        builder.setTimestamp(preferences.getDouble("ALRecipeDataTimestampKey"));
        GeneratedMessageLite message = builder.build();
        return (Model.PBTimestamp) message;
    }

    @Override
    public final void onEditResponse(OperationQueue queue, Model.PBEditOperationResponse response) {
        // Only the first original and new timestamps are read. If the server's original matches
        // the local one, the new timestamp is adopted; for example, local 100.0, original 100.0
        // and new 105.0 stores 105.0. Otherwise everything is fetched again.
        if (((Model.PBTimestamp) response.getOriginalTimestampsList().get(0)).getTimestamp()
                == UserDefaults.INSTANCE.getDouble("ALRecipeDataTimestampKey")) {
            UserDefaults.INSTANCE.setDouble(((Model.PBTimestamp)response.getNewTimestampsList().get(0)).getTimestamp(), "ALRecipeDataTimestampKey");
        }
        else {
            this.fetchAll();
        }
    }

    @Override
    public final String getOperationsKey() {
        return this.operationsKey;
    }

    @Override
    public final Class getOperationsListClass() {
        return this.responseClass;
    }

    @Override
    public final String getAllPath() {
        throw null;
    }

    @Override
    public final String getUpdatePath() {
        return this.updateUrl;
    }

    /**
     * Runs only while the create-default-content flag is set. The flag is cleared only once a
     * UserDataManager is found, so a call without one, or a failed parse, leaves it set for a
     * later attempt.
     */
    public final void loadDefaultContent() throws IOException {
        if (UserDefaults.INSTANCE.getBoolean("ALShouldCreateDefaultRecipeContentOnLoadKey")) {
            InputStream defaultRecipeStream = AppContextProvider.getApp().getResources().openRawResource(R.raw.default_recipe_content);

            Model.PBRecipeDataArchive defaultRecipeArchive = Model.PBRecipeDataArchive.parseFrom(defaultRecipeStream);
            if (defaultRecipeArchive != null) {
                final ArrayList photoFilenames = new ArrayList();
                // The operation queue is paused while the archive is applied and resumed right
                // after.
                this.setQueuePaused(true);
                TagSearchHelper.runInTransaction(true, new MultiActionHandler(27, defaultRecipeArchive, photoFilenames));
                this.setQueuePaused(false);

                UserDataManager currentSyncManager = UserDataManager.instance;
                if (currentSyncManager != null) {
                    CacheManager manager = currentSyncManager.cacheManager;

                    // Fetch every referenced photo that is not yet stored locally
                    for (Object element : photoFilenames) {
                        String filename = (String) element;
                        // Only photos without a local file are requested.
                        if (!manager.fileFor(filename).exists()) {
                            manager.fetchFile(filename);
                        }
                    }

                    UserDefaults.INSTANCE.setBoolean("ALShouldCreateDefaultRecipeContentOnLoadKey", false);
                    return;
                }
                else {
                    Logger2.log("called currentSyncManager when no SyncManager is loaded");
                }
            }
        }
    }

    /**
     * Skips when edits are queued or the same fetch is already in flight; before the entity is
     * first Loaded, no timestamp is sent.
     */
    public final void fetchAll() {
        final RecipeDataSync recipeDataSync = this;
        if (recipeDataSync.getOperationsQueue().hasQueuedOperations()) {
            return;
        }
        else {
            ApiClient apiClient = ApiClient.authenticatedClient;
            if (apiClient.hasPendingRequestFor(recipeDataSync.fetchAllUrl)) {
                return;
            }
            else {
                HashMap params = new HashMap();
                if (recipeDataSync.state == SyncState.Loaded) {
                    params.put("timestamp", buildTimestamp().toByteArray());
                }
                apiClient.postMultipart(recipeDataSync.fetchAllUrl, params, new RecipeDataResponseCallback(recipeDataSync));
            }
        }
    }

    /**
     * Drops the response while edits are queued. The full-sync flag comes from local state, not
     * from the response: any state other than Loaded counts as full.
     */
    public final void handleResponse(Model.PBRecipeDataResponse response, boolean clearAll) {
        if (this.getOperationsQueue().hasQueuedOperations()) {
            return;
        }
        else {
            String recipeDataId = response.getRecipeDataId();
            // A missing or empty recipe data id marks the data bad, unless an earlier response
            // already loaded it.
            if (recipeDataId != null && ((CharSequence)recipeDataId).length() != 0) {
                boolean isFullSync = this.state != SyncState.Loaded ? true : false;
                final List recipes = response.getRecipesList();
                // Fresh list that the apply task fills with the ids of removed recipes.
                final ArrayList removedRecipeIds = new ArrayList();
                final RecipeDataSync recipeDataSync = this;

                TagSearchHelper.runInTransaction(true, new RecipeDataApplyTask(isFullSync, recipeDataId, response, clearAll, recipes, removedRecipeIds));

                // The state moves to Loaded only after the response has been applied.
                if (recipeDataSync.state == SyncState.Loaded) {
                    return;
                }
                else {
                    recipeDataSync.setState(SyncState.Loaded);
                }
            }
            else {
                SyncState currentState = this.state;
                if (currentState == SyncState.Loaded) {
                    return;
                }
                else {
                    this.setState(SyncState.BadData);
                }
            }
        }
    }
}
