package app.billing;

import app.account.CreateAccountResult;
import app.account.ForgotPasswordResult;
import app.account.ResetPasswordResult;
import app.account.SignInResult;
import app.anylist.api.ResponseListener;
import app.ui.CreateAccountCompleted;
import app.ui.ForgotPasswordCompleted;
import app.ui.ResetPasswordCompleted;
import app.ui.SignInCompleted;
import app.util2.AuthHelper;

import markdown.DateBarBinding;

import math.HttpResponse;

import org.json.JSONObject;

/**
 * The answer to an account request that ApiClient posted, chosen by kind: 13 sign-up, 14 the
 * password-reset email, 15 a new password, 16 sign-in. The server accepts a sign-up, a new
 * password or a sign-in with a token pair (JSON access_token, refresh_token, user_id), with which
 * AuthHelper signs the user in here. The outcome goes to the callback as the screen's completed
 * state.
 */
public final class BillingFlow implements ResponseListener {
    public final int kind;
    public final ze.l_2 callback;
    public final String email;

    public BillingFlow(int kind, ze.l_2 callback, String email) {
        this.kind = kind;
        this.callback = callback;
        this.email = email;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        if (kind == 14) {
            callback.f(new ForgotPasswordCompleted(ForgotPasswordResult.SUCCESS, email));
            return;
        }
        boolean signedIn = signIn(httpResponse);
        switch (kind) {
            case 13:
                callback.f(new CreateAccountCompleted(signedIn ? CreateAccountResult.SUCCESS : CreateAccountResult.UNKNOWN_ERROR));
                break;
            case 15:
                callback.f(new ResetPasswordCompleted(signedIn ? ResetPasswordResult.SUCCESS : ResetPasswordResult.UNKNOWN_ERROR, null));
                break;
            default:
                callback.f(new SignInCompleted(signedIn ? SignInResult.SUCCESS : SignInResult.UNKNOWN_ERROR));
                break;
        }
    }

    /**
     * No answer (the call failed or was cancelled) is a connection error; 409 to a sign-up is an
     * address already registered, 404 to a reset email an unknown address, 401 to a sign-in wrong
     * credentials, and a 4xx to a new password carries the server's message as its body.
     */
    @Override
    public void onFailure(HttpResponse httpResponse) {
        int status = httpResponse.statusCode;
        boolean noAnswer = httpResponse.failed || httpResponse.cancelled || status <= 0;
        switch (kind) {
            case 13:
                callback.f(new CreateAccountCompleted(noAnswer ? CreateAccountResult.CONNECTION_ERROR
                        : status == 409 ? CreateAccountResult.ALREADY_REGISTERED : CreateAccountResult.UNKNOWN_ERROR));
                break;
            case 14:
                callback.f(new ForgotPasswordCompleted(noAnswer ? ForgotPasswordResult.CONNECTION_ERROR
                        : status == 404 ? ForgotPasswordResult.UNKNOWN_EMAIL_ADDRESS : ForgotPasswordResult.UNKNOWN_ERROR, email));
                break;
            case 15: {
                String message = null;
                if (!noAnswer && status >= 400 && status < 500) {
                    try {
                        message = httpResponse.readBody();
                    } catch (java.io.IOException e) {
                        message = null;
                    }
                }
                ResetPasswordResult result = noAnswer ? ResetPasswordResult.CONNECTION_ERROR
                        : message != null && !message.isEmpty() ? ResetPasswordResult.SERVER_SPECIFIED_ERROR : ResetPasswordResult.UNKNOWN_ERROR;
                callback.f(new ResetPasswordCompleted(result, message));
                break;
            }
            default:
                callback.f(new SignInCompleted(noAnswer ? SignInResult.CONNECTION_ERROR
                        : status == 401 ? SignInResult.INVALID_CREDENTIALS : SignInResult.UNKNOWN_ERROR));
                break;
        }
    }

    /** Signs in with the answer's token pair; false when the answer holds none or signing in fails. */
    private boolean signIn(HttpResponse httpResponse) {
        try {
            JSONObject json = new JSONObject(httpResponse.readBody());
            String userEmail = json.optString("email", email);
            // Slots: email, user ID, access token, refresh token, and no data to import.
            return AuthHelper.signIn(new DateBarBinding(userEmail, json.getString("user_id"),
                    json.getString("access_token"), json.getString("refresh_token"), null, 12));
        } catch (Exception e) {
            return false;
        }
    }
}
