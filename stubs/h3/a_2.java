// Stand-in for Google Maps' RuntimeRemoteException helper (shortened name; Maps is not served): k rethrows a remote failure unchecked.
package h3;

import android.os.RemoteException;

public final class a_2 {
    private a_2() {
    }

    public static void k(RemoteException e) {
        throw new RuntimeException(e);
    }
}
