/*
 * Handles an account-info reply exactly as AccountInfoCallback does: a parsed body updates the
 * current user, and an AccountResult with the mapped ErrorCode and success message goes to the
 * view model's save status. An unreadable body gives UnknownError, and a request failure gives
 * NetworkError without a message. The separate class lets a second request path supply its own
 * view model and message text.
 */
package app.ui.settings;

import com.google.protobuf.InvalidProtocolBufferException;

import account.CurrentUser;
import app.util2.AppLog;
import app.list.display.ErrorCode;
import math.HttpResponse;
import logging.Logger2;
import app.anylist.api.ResponseListener;
import app.util.SourceListAdapter;

import pcov.proto.Model;

public final class AccountInfoRetryCallback implements ResponseListener {
    public final AccountNameViewModel viewModel;
    /**
     * Text attached to results from onSuccess only; the NetworkError result built in onFailure
     * carries none.
     */
    public final String successMessage;

    public AccountInfoRetryCallback(AccountNameViewModel viewModel, String successMessage) {
        this.viewModel = viewModel;
        this.successMessage = successMessage;
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        Model.PBAccountInfoResponse accountInfoResponse = null;
        try {
            accountInfoResponse = Model.PBAccountInfoResponse.parseFrom((byte[]) response.body);
        } catch (InvalidProtocolBufferException e) {
            // an unreadable body is reported as UnknownError below
        }
        if (accountInfoResponse != null) {
            CurrentUser currentUser = CurrentUser.current;
            // If no user is signed in, the error is reported and the method returns early, leaving
            // the save status unchanged.
            if (currentUser == null) {
                Logger2.reportError("currentUser should only be called when a user exists (check currentUserExists property)");
                return;
            }
            currentUser.updateAccountInfo(accountInfoResponse);
        }
        ErrorCode errorCode;
        if (accountInfoResponse != null) {
            // The server's numeric status code decides the ErrorCode, so a reply that parses but
            // reports a failure still becomes a specific error.
            errorCode = SourceListAdapter.errorCodeToEnum(accountInfoResponse.getStatusCode());
        } else {
            errorCode = ErrorCode.UnknownError;
        }
        this.viewModel.getSaveStatus().setValue(new AccountResult(errorCode, this.successMessage));
    }

    @Override
    public final void onFailure(HttpResponse response) {
        AppLog.error("Failed to update account info!");
        this.viewModel.getSaveStatus().setValue(new AccountResult(ErrorCode.NetworkError));
    }
}
