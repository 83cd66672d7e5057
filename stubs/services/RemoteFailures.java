// Stand-in for Play services' RuntimeRemoteException helper (the decompiled code names it so; Play services is not served).
package services;

import android.os.RemoteException;

public final class RemoteFailures {
    private RemoteFailures() {
    }

    public static void rethrow(RemoteException e) {
        throw new RuntimeException(e);
    }
}
