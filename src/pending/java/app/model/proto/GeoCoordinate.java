/*
 * Holds a latitude and a longitude as two doubles, with a shared default instance passed to d1_2.h
 * in the static block. Unlike the fixed answer in similar classes, m(1, ...) returns a cached byte
 * that starts at 2 and is overwritten by any call whose code has no case.
 */
package app.model.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y1_2;

public final class GeoCoordinate extends d1_2 implements r1_2 {
    private static final GeoCoordinate DEFAULT_INSTANCE;
    // Field names are resolved by name through the message info objects.
    private int zzd;
    private double zze;
    private double zzf;
    /**
     * The starting value of 2 holds until an m call with an unmatched code stores 0 or 1.
     */
    private byte memoizedIsInitialized = 2;

    static {
        GeoCoordinate geoCoordinate = new GeoCoordinate();
        DEFAULT_INSTANCE = geoCoordinate;
        d1_2.h(GeoCoordinate.class, geoCoordinate);
    }

    public static GeoCoordinate getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(int i, d1_2 arg) {
        switch (i - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = {"", "", ""};
                GeoCoordinate geoCoordinate = DEFAULT_INSTANCE;
                return new y1_2(geoCoordinate, "", objects);
            case 3:
                return new GeoCoordinate();
            case 4:
                return new c9.k_2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any code without a case, such as 2, stores 1 when arg is non-null and 0 when arg
                // is null, then returns null. m(1, ...) returns that byte from then on.
                this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    /**
     * zze backs the latitude and zzf backs the longitude; both start at 0.0 in a new instance.
     */
    public final double getLatitude() {
        return this.zze;
    }

    public final double getLongitude() {
        return this.zzf;
    }
}
