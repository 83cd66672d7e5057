/*
 * Turns a recipe-data HTTP response into a true or false result for a BooleanEventRelay, first
 * passing any parsed data to the loaded recipe sync manager.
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

public final class RecipeDataCallback implements ResponseListener {
    public final BooleanEventRelay callback;

    public RecipeDataCallback(BooleanEventRelay booleanEventRelay) {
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
            // The body must be a byte array; only a protobuf parse error is caught, and it leaves
            // response null.
            response = Model.PBRecipeDataResponse.parseFrom((byte[]) httpResponse.body);
        } catch (InvalidProtocolBufferException unused) {
            // an unparsable body is reported as a failure below
        }
        if (response != null) {
            UserDataManager userDataManager = UserDataManager.instance;
            // With no UserDataManager the parsed data is dropped and the callback is never
            // invoked, with neither true nor false.
            if (userDataManager == null) {
                Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                return;
            }
            RecipeDataSync recipeDataSync = userDataManager.recipeContentManager;
            recipeDataSync.getClass();
            // Data goes to the recipe content manager before true is reported, so the relay fires
            // only after handleResponse returns.
            recipeDataSync.handleResponse(response, true);
            this.callback.invoke(Boolean.TRUE);
        } else {
            this.callback.invoke(Boolean.FALSE);
        }
    }
}
