/*
 * Handles the server's reply to an account-info update by parsing the response body as a
 * PBAccountInfoResponse, refreshing the current user's account info from it and posting an
 * AccountResult to the view model's save status. A parsed reply yields the ErrorCode mapped from
 * its status code, paired with the success message. An unreadable body yields UnknownError, and a
 * transport failure yields NetworkError with no message.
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

public final class AccountInfoCallback implements ResponseListener {
    public final AccountNameViewModel viewModel;
    /**
     * Text carried into every AccountResult posted from onSuccess; onFailure leaves it out.
     */
    public final String successMessage;

    public AccountInfoCallback(AccountNameViewModel viewModel, String successMessage) {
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
            // With no signed-in user the method reports the problem and returns before posting any
            // save status, so observers get no result for this reply.
            if (currentUser == null) {
                Logger2.reportError("currentUser should only be called when a user exists (check currentUserExists property)");
                return;
            }
            currentUser.updateAccountInfo(accountInfoResponse);
        }
        ErrorCode errorCode;
        if (accountInfoResponse != null) {
            // Only a parsed reply reaches this mapping, because a parse failure leaves
            // accountInfoResponse null and falls to UnknownError.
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
