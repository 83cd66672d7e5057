package app.ui.settings;

import com.lorribex.anylist.R;

import app.anylist.api.ResponseListener;
import app.password.PasswordChangeError;
import app.search.ResourceStrings;
import app.ui.CallbackHolder;
import math.HttpResponse;

/**
 * The answer to a change-password request: the view model's state becomes the finished step,
 * holding the alert to show and whether the password did change (then the screen closes after it).
 * No answer is a network error; a 4xx answer carries the server's message as its body.
 */
public final class ChangePasswordResponseHandler implements ResponseListener {
    public final ChangePasswordViewModel viewModel;

    public ChangePasswordResponseHandler(ChangePasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        PasswordChangeError alert = new PasswordChangeError(
                ResourceStrings.getStringById(R.string.password_changed_title),
                ResourceStrings.getStringById(R.string.password_changed_message));
        viewModel.getState().postValue(new ClickHandlerAction(new CallbackHolder(alert, true)));
    }

    @Override
    public void onFailure(HttpResponse httpResponse) {
        int status = httpResponse.statusCode;
        boolean noAnswer = httpResponse.failed || httpResponse.cancelled || status <= 0;
        String message = null;
        if (!noAnswer && status >= 400 && status < 500) {
            try {
                message = httpResponse.readBody();
            } catch (java.io.IOException e) {
                message = null;
            }
        }
        PasswordChangeError alert;
        if (noAnswer) {
            alert = new PasswordChangeError(ResourceStrings.getStringById(R.string.network_error_alert_title),
                    ResourceStrings.getStringById(R.string.network_error_alert_message));
        } else {
            alert = new PasswordChangeError(ResourceStrings.getStringById(R.string.change_password_failed_title),
                    message != null && !message.isEmpty() ? message
                            : ResourceStrings.getStringById(R.string.change_password_failed_message));
        }
        viewModel.getState().postValue(new ClickHandlerAction(new CallbackHolder(alert, false)));
    }
}
