/*
 * Reports the outcome of a recipe-data request to a BooleanEventRelay: false on transport failure
 * or an unreadable body, true once the decoded PBRecipeDataResponse has been passed to the recipe
 * content manager.
 */
package app.sync2;

import com.google.protobuf.InvalidProtocolBufferException;

import logging.Logger2;
import app.anylist.api.ResponseListener;
import app.recipe.ui.BooleanEventRelay;
import app.sync.RecipeDataSync;
import app.sync.UserDataManager;

import math.HttpResponse;

import pcov.proto.Model;

public final class RecipeDataFallbackCallback implements ResponseListener {
    public final BooleanEventRelay callback;

    public RecipeDataFallbackCallback(BooleanEventRelay booleanEventRelay) {
        this.callback = booleanEventRelay;
    }

    @Override
    public final void onFailure(HttpResponse httpResponse) {
        this.callback.invoke(Boolean.FALSE);
    }

    @Override
    public final void onSuccess(HttpResponse httpResponse) {
        Model.PBRecipeDataResponse response = null;
        try {
            // Casting the body to byte[] is required for parsing; a malformed payload is swallowed
            // here and becomes false below.
            response = Model.PBRecipeDataResponse.parseFrom((byte[]) httpResponse.body);
        } catch (InvalidProtocolBufferException unused) {
            // an unparsable body is reported as a failure below
        }
        if (response != null) {
            UserDataManager userDataManager = UserDataManager.instance;
            // A missing UserDataManager ends the call after logging, leaving the relay without any
            // result.
            if (userDataManager == null) {
                Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                return;
            }
            RecipeDataSync recipeDataSync = userDataManager.recipeContentManager;
            recipeDataSync.getClass();
            // The second argument to handleResponse is always true from this callback.
            recipeDataSync.handleResponse(response, true);
            this.callback.invoke(Boolean.TRUE);
        } else {
            this.callback.invoke(Boolean.FALSE);
        }
    }
}
