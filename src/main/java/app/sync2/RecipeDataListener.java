/*
 * Parses a recipe-data response body and applies it through the recipe sync manager, reporting
 * success or failure as a Boolean to a generic Callback rather than a relay.
 */
package app.sync2;

import com.google.protobuf.InvalidProtocolBufferException;

import functions.Callback;
import logging.Logger2;
import app.anylist.api.ResponseListener;
import app.sync.RecipeDataSync;
import app.sync.UserDataManager;

import math.HttpResponse;

import pcov.proto.Model;

public final class RecipeDataListener implements ResponseListener {
    public final Callback callback;

    public RecipeDataListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(HttpResponse httpResponse) {
        // Any transport failure reports false without looking at the response.
        this.callback.invoke(Boolean.FALSE);
    }

    @Override
    public final void onSuccess(HttpResponse httpResponse) {
        Model.PBRecipeDataResponse response = null;
        try {
            // An InvalidProtocolBufferException leaves response null, which falls through to
            // reporting false.
            response = Model.PBRecipeDataResponse.parseFrom((byte[]) httpResponse.body);
        } catch (InvalidProtocolBufferException unused) {
            // an unparsable body is reported as a failure below
        }
        if (response != null) {
            UserDataManager userDataManager = UserDataManager.instance;
            if (userDataManager == null) {
                Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                // Returning here skips the callback entirely, so the callback receives nothing
                // when no sync manager is loaded.
                return;
            }
            RecipeDataSync recipeDataSync = userDataManager.recipeContentManager;
            recipeDataSync.getClass();
            recipeDataSync.handleResponse(response, true);
            // True is reported only after handleResponse has returned.
            this.callback.invoke(Boolean.TRUE);
        } else {
            this.callback.invoke(Boolean.FALSE);
        }
    }
}
