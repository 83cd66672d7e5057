/*
 * Signs a user in by posting the email and password as multipart form data to the auth/token
 * endpoint on the authenticated ApiClient. SignInInProgress is passed to loginState first. The
 * response goes to a BillingFlow built with a ConstraintListener bound to this view model and the
 * username.
 */
package app.ui;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import app.billing.BillingFlow;

import app.anylist.api.ApiClient;

public final class LoginViewModel extends ViewModel {
    public final d0_2 loginState = new d0_2();

    public final void login(String username, String password) {
        // A null username throws NullPointerException before any state change or request.
        username.getClass();

        loginState.j(SignInInProgress.INSTANCE);

        ConstraintListener callback = new ConstraintListener(this, 10);

        HashMap params = new HashMap<>();
        params.put("email", username);
        params.put("password", password);

        ApiClient instance = ApiClient.authenticatedClient;
        instance.postMultipart("auth/token", params, new BillingFlow(16, callback, username));
    }
}
