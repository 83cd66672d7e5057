/*
 * Turns the HTTP response to a meal-plan iCalendar toggle request into an ErrorCode2, which is
 * passed to a three-argument callback. A transport failure reports NetworkError. A body that fails
 * to parse, or a status code with no entry in the status map, reports OtherError. On NoError, the
 * current user's account info is refreshed from the response before the callback runs.
 */
package app.sync2;

import account.CurrentUser;

import app.list.display.ErrorCode2;

import com.google.protobuf.InvalidProtocolBufferException;

import app.anylist.api.ResponseListener;

import logging.Logger2;

import math.HttpResponse;

import pcov.proto.Model;

public final class MealPlanCalendarCallback implements ResponseListener {
    public final ze.q_2 callback;

    public MealPlanCalendarCallback(ze.q_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(HttpResponse response) {
        ErrorCode2 error = ErrorCode2.NetworkError;
        this.callback.invoke(error, null, null);
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        Model.PBMealPlanSetICalendarEnabledRequestResponse result = null;
        try {
            // The body is read as raw bytes in protobuf form; a parse failure leaves result null.
            result = Model.PBMealPlanSetICalendarEnabledRequestResponse.parseFrom((byte[]) response.body);
        } catch (InvalidProtocolBufferException e) {
            // Неразобранный ответ обрабатывается ниже как ошибка
        }

        ze.q_2 handler = this.callback;
        if (result != null) {
            int statusCode = result.getStatusCode();
            ErrorCode2 error = (ErrorCode2) ErrorCode2.errorCodesByStatus.get(statusCode);
            if (error == null) {
                error = ErrorCode2.OtherError;
            }
            if (error == ErrorCode2.NoError) {
                Model.PBAccountInfoResponse accountInfo = result.getAccountInfo();
                CurrentUser currentUser = CurrentUser.current;
                // With no signed-in user, the method returns without calling the callback at all,
                // so the caller waiting on it gets no result.
                if (currentUser == null) {
                    Logger2.warn("currentUser should only be called when a user exists (check currentUserExists property)");
                    return;
                }

                // The account info is stored before the callback runs, so the handler already sees
                // the updated user data.
                currentUser.updateAccountInfo(accountInfo);
                handler.invoke(error, null, null);
            } else {
                handler.invoke(error, null, null);
            }
        } else {
            handler.invoke(ErrorCode2.OtherError, null, null);
        }
    }
}
