/*
 * Receives the reply to RecipeDataSync.fetchAll. A successful body is parsed as a recipe data
 * response and handed to handleResponse with clearAll false. A parse failure is reported, and it
 * marks the entity BadData unless it is already Loaded. On failure, a 304 status is ignored; any
 * other status on an entity that is not yet Loaded sets BadData for 500 and NetworkError
 * otherwise.
 */
package app.sync;

import app.anylist.api.ResponseListener;

import app.search.ErrorReporter;

import app.util2.AppLog;

import math.HttpResponse;

import pcov.proto.Model;

public final class RecipeDataResponseCallback implements ResponseListener {
	
	public RecipeDataResponseCallback(RecipeDataSync recipeDataSync) {
        this.recipeDataSync = recipeDataSync;
	}
	
	public final RecipeDataSync recipeDataSync;

	@Override
	public final void onSuccess(HttpResponse response) {
        RecipeDataSync recipeDataSync;
        Model.PBRecipeDataResponse data;

        recipeDataSync = this.recipeDataSync;
        try {
            data = Model.PBRecipeDataResponse.parseFrom((byte[])response.body);
        }
        catch (Exception e) {
            ErrorReporter.reportException(new RuntimeException("failed to parse recipe data response from server", e)
                    , null, null, 6);
            if (recipeDataSync.state != SyncState.Loaded) {
                recipeDataSync.setState(SyncState.BadData);
            }

            return;
        }

        recipeDataSync.handleResponse(data, false);
    }

    @Override
    public final void onFailure(HttpResponse response) {
        // A 304 (not modified) leaves the state as it is.
        if (response.statusCode == 304) {
            return;
        }
        AppLog.log("FAILED - fetching recipe data");

        RecipeDataSync recipeDataSync;
        if (this.recipeDataSync.state == SyncState.Loaded) {
            return;
        }
        else {
            recipeDataSync = this.recipeDataSync;
            recipeDataSync.setState(
                    response.statusCode == 500 ? SyncState.BadData : SyncState.NetworkError
            );
        }
    }
}
