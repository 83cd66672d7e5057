/*
 * Asks the user for location permissions on behalf of the main activity when get() is called. A
 * request code of 0 requests fine and coarse foreground location under result code 100. Every
 * other value requests background location under result code 101. The call always returns Unit.
 */
package app.ui;

import com.lorribex.anylist.ui.MainActivity;

import androidx.core.app.ActivityCompat;

import app.inject.Supplier;

import lazy.LazyValue;
import kotlin.Unit;

public final class LocationPermissionRequest implements Supplier {

    public final int requestCode;
    public final MainActivity activity;

    public LocationPermissionRequest(MainActivity activity, final int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public final Object get() {
        LazyValue lazyValue;
        String[] permissions;
        int code;

        switch (requestCode) {
            case 0:
                lazyValue = MainActivity.lazyState;

                permissions = new String[]{
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                };

                // The activity's permission-result callback gets back 100 or 101, which tells the
                // foreground request apart from the background one.
                code = 100;

                ActivityCompat.requestPermissions(activity, permissions, code);
                break;
            default:
                lazyValue = MainActivity.lazyState;

                permissions = new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"};

                code = 101;

                ActivityCompat.requestPermissions(activity, permissions, code);

                break;
        }

        return Unit.INSTANCE;
    }

}
