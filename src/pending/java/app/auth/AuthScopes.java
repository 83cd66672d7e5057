/*
 * Holds one shared SignInOptions and creates "profile" and "email" scopes at class load without
 * keeping them.
 */
package app.auth;

import com.google.android.gms.common.api.Scope;

import signin.SignInOptions;

public abstract class AuthScopes {
    public static final SignInOptions options = new SignInOptions(2);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
