/*
 * Abstract base for an API client that reports a fixed set of scopes and no account. The
 * constructor passes the supervisor singleton, default features, the service id, both callbacks
 * wrapped in TimeField, and the package name from settings up to BaseTimerActivity. It then keeps
 * the scope set from settings. Scopes are reported only while the client is connected.
 */
package client;

import checks.Preconditions;
import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import app.anylist.api.ApiClient;
import api.ConnectionCallbacks;
import api.ConnectionFailedListener;
import common.ClientFeatures;
import config.Settings;
import logging.Logger2;

import java.util.Collections;
import java.util.Set;

public abstract class ScopedClient extends BaseTimerActivity implements ApiClient {
    public final Set scopes;

    public ScopedClient(Context context, Looper looper, int serviceId, Settings settings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        // Both callbacks must be non-null before they are wrapped; the settings object itself is
        // dereferenced for its package name.
        super(context, looper, TimerEditorMode.getInstance(context), ClientFeatures.DEFAULT, serviceId, new TimeField(Preconditions.requireNonNull(connectionCallbacks)), new TimeField(Preconditions.requireNonNull(connectionFailedListener)), (String) settings.packageName);
        Set set = (Set) settings.scopes;
        for (Scope scope : (Set<Scope>) set) {
            if (!set.contains(scope)) {
                Logger2.fail("Expanding scopes is not permitted, use implied scopes instead");
                throw null;
            }
        }
        // The set from settings is kept by reference, not copied.
        this.scopes = set;
    }

    @Override
    public final Set getScopesIfConnected() {
        // While disconnected, callers get an empty set rather than the requested scopes.
        return isConnected() ? this.scopes : Collections.EMPTY_SET;
    }

    @Override
    public final Account getAccount() {
        // No account is ever associated with this client.
        return null;
    }

    @Override
    public final Set getRequestedScopes() {
        return this.scopes;
    }
}
