package app.shopping;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Field numbers 2 through 8 are the wire layout, and both corner settings are nested parcelables.
 */
public final class ScanResultParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ScanResultParcel> CREATOR = new Marker(12);
    public String code;
    public String rawValue;
    public ParcelSettings topLeft;
    public ParcelSettings bottomRight;
    public String title;
    public String format;
    public String displayValue;

    @Override
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        int headerPosition = ParcelWriter.writeHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, code);
        ParcelWriter.writeString(parcel, 3, format);
        ParcelWriter.writeString(parcel, 4, rawValue);
        ParcelWriter.writeString(parcel, 5, title);
        ParcelWriter.writeString(parcel, 6, displayValue);
        // The caller's parcel flags are passed through to the nested ParcelSettings writes.
        ParcelWriter.writeParcelable(parcel, 7, topLeft, parcelFlags);
        ParcelWriter.writeParcelable(parcel, 8, bottomRight, parcelFlags);
        ParcelWriter.writeFooter(parcel, headerPosition);
    }
}
