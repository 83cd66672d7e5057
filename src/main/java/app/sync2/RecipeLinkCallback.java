/*
 * Interprets the server's reply to a recipe link request and reports an ErrorCode2, with an
 * optional title and message, to a RecipeEditCallback. On a successful status, the embedded recipe
 * data response goes to the recipe content manager before the callback receives NoError; other
 * statuses pass on the server's error text.
 */
package app.sync2;

import com.google.protobuf.InvalidProtocolBufferException;

import app.list.display.ErrorCode2;
import logging.Logger2;
import app.anylist.api.ResponseListener;
import app.recipe.ui.RecipeEditCallback;
import app.sync.RecipeDataSync;
import app.sync.UserDataManager;

import math.HttpResponse;

import pcov.proto.Model;

public final class RecipeLinkCallback implements ResponseListener {
    public final RecipeEditCallback callback;

    public RecipeLinkCallback(RecipeEditCallback recipeEditCallback) {
        this.callback = recipeEditCallback;
    }

    @Override
    public final void onFailure(HttpResponse httpResponse) {
        // A transport failure is always NetworkError with no title or message.
        this.callback.invoke(ErrorCode2.NetworkError, null, null);
    }

    @Override
    public final void onSuccess(HttpResponse httpResponse) {
        Object body = httpResponse.body;
        try {
            Model.PBRecipeLinkRequestResponse parseFrom = Model.PBRecipeLinkRequestResponse.parseFrom((byte[]) body);
            if (parseFrom != null) {
                ErrorCode2.errorCodeMap.getClass();
                // Status codes are mapped through errorCodesByStatus; a code with no entry becomes
                // OtherError and is then reported together with the server's title and message.
                ErrorCode2 errorCode22 = (ErrorCode2) ErrorCode2.errorCodesByStatus.get(parseFrom.getStatusCode());
                if (errorCode22 == null) {
                    errorCode22 = ErrorCode2.OtherError;
                }
                if (errorCode22 == ErrorCode2.NoError) {
                    UserDataManager userDataManager = UserDataManager.instance;
                    if (userDataManager == null) {
                        // With no sync manager loaded, the call logs and returns without invoking
                        // the callback, even though the server reported success.
                        Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        return;
                    }
                    RecipeDataSync recipeDataSync = userDataManager.recipeContentManager;
                    recipeDataSync.getClass();
                    Model.PBRecipeDataResponse recipeDataResponse = parseFrom.getRecipeDataResponse();
                    recipeDataResponse.getClass();
                    recipeDataSync.handleResponse(recipeDataResponse, true);
                    this.callback.invoke(errorCode22, null, null);
                    return;
                }
                this.callback.invoke(errorCode22, parseFrom.getErrorTitle(), parseFrom.getErrorMessage());
                return;
            }
            this.callback.invoke(ErrorCode2.OtherError, null, null);
        } catch (InvalidProtocolBufferException e) {
            // An unparsable body is reported as OtherError with no title or message.
            this.callback.invoke(ErrorCode2.OtherError, null, null);
        }
    }
}
