package app.ui;

import account.ResultCode;

/**
 * Told how a request ended (MultiActionHandler kind 21: a user data refresh), with the request's
 * result data, if any.
 */
public interface ResultCallback {
    void onResult(ResultCode code, Object data);
}
