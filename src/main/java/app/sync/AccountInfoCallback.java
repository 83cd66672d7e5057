/*
 * Handles the reply to an account-info request. On success the response body is parsed as a
 * protocol buffer and handed to the current user. On failure an error is logged unless the request
 * was cancelled.
 */
package app.sync;

import com.google.protobuf.InvalidProtocolBufferException;

import app.anylist.api.ResponseListener;
import logging.Logger2;
import app.grocery.ui.GroceryHelpers;
import account.CurrentUser;
import app.util2.AppLog;

import math.HttpResponse;

import pcov.proto.Model;

public final class AccountInfoCallback implements ResponseListener {

    @Override
    public final void onFailure(final HttpResponse response) {
        // A cancelled request is not an error, so nothing is logged for it.
        if (response.cancelled) {
            return;
        }
        AppLog.error("failed to fetch account info");
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        Model.PBAccountInfoResponse accountInfo = null;
        try {
            accountInfo = Model.PBAccountInfoResponse.parseFrom((byte[]) response.body);
        } catch (InvalidProtocolBufferException exception) {
            // After a parse failure accountInfo stays null, so the user update below is skipped.
            GroceryHelpers.reportError("failed to parse account info response", null, null, 6);
        }
        if (accountInfo != null) {
            CurrentUser currentUser = CurrentUser.current;
            if (currentUser != null) {
                currentUser.updateAccountInfo(accountInfo);
            } else {
                Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
                return;
            }
        }
    }
}
