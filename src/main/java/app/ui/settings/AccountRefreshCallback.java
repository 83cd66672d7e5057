/*
 * Handles an account-info reply by parsing it, updating the current user, starting a user-data
 * fetch through UserDataManager and posting an AccountResult with no message to the view model's
 * save status. Both success and failure then reset the name alert status to IDLE when it is
 * LOADING, so a waiting name dialog is released either way. The early returns for a missing user
 * or sync manager skip the status post and that reset.
 */
package app.ui.settings;

import com.google.protobuf.InvalidProtocolBufferException;

import account.CurrentUser;
import app.util2.AppLog;
import app.sync.UserDataManager;
import app.list.display.ErrorCode;
import math.HttpResponse;
import logging.Logger2;
import app.anylist.api.ResponseListener;
import app.util.SourceListAdapter;

import pcov.proto.Model;

public final class AccountRefreshCallback implements ResponseListener {
    /**
     * View model whose save status and name alert status this callback updates.
     */
    public final AccountNameViewModel viewModel;

    public AccountRefreshCallback(AccountNameViewModel viewModel) {
        this.viewModel = viewModel;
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
            if (currentUser == null) {
                Logger2.reportError("currentUser should only be called when a user exists (check currentUserExists property)");
                return;
            }
            currentUser.updateAccountInfo(accountInfoResponse);
            // The user-data fetch runs only for a parsed reply; an unreadable body skips it and
            // goes straight to posting UnknownError.
            UserDataManager syncManager = UserDataManager.instance;
            if (syncManager == null) {
                // Returning here means the account info is already updated but no save status is
                // posted.
                Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                return;
            }
            syncManager.fetchUserData();
        }
        ErrorCode errorCode;
        if (accountInfoResponse != null) {
            errorCode = SourceListAdapter.errorCodeToEnum(accountInfoResponse.getStatusCode());
        } else {
            errorCode = ErrorCode.UnknownError;
        }
        this.viewModel.getSaveStatus().setValue(new AccountResult(errorCode));
        // Resets the name alert to IDLE when the check against NameAlertStatus.LOADING passes,
        // matching the reset in onFailure.
        if (af.k_2.a(this.viewModel.getNameAlertStatus().getValue(), NameAlertStatus.LOADING)) {
            this.viewModel.getNameAlertStatus().setValue(NameAlertStatus.IDLE);
        }
    }

    @Override
    public final void onFailure(HttpResponse response) {
        AppLog.error("Failed to update account info!");
        this.viewModel.getSaveStatus().setValue(new AccountResult(ErrorCode.NetworkError));
        // The same reset as in onSuccess, so a network failure also moves the alert out of
        // LOADING.
        if (af.k_2.a(this.viewModel.getNameAlertStatus().getValue(), NameAlertStatus.LOADING)) {
            this.viewModel.getNameAlertStatus().setValue(NameAlertStatus.IDLE);
        }
    }
}
