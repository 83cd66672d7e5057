package app.shopping;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * The field numbers below are the wire layout. Renumbering one changes what a reader finds under
 * that number.
 */
public final class ParcelSettings extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelSettings> CREATOR = new Marker(11);
    public String label;
    public int left;
    public int right;
    public int type;
    public int top;
    public int flags;
    public int bottom;
    public boolean enabled;

    @Override 
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        // The returned position is passed to writeFooter, which closes the block opened here.
        int headerPosition = ParcelWriter.writeHeader(parcel, 20293);
        int leftVal = left;
        // Each int field is written as a short header with field number and length 4, then the raw
        // int.
        ParcelWriter.writeShortInt(parcel, 2, 4);
        parcel.writeInt(leftVal);
        int topVal = top;
        ParcelWriter.writeShortInt(parcel, 3, 4);
        parcel.writeInt(topVal);
        int rightVal = right;
        ParcelWriter.writeShortInt(parcel, 4, 4);
        parcel.writeInt(rightVal);
        int bottomVal = bottom;
        ParcelWriter.writeShortInt(parcel, 5, 4);
        parcel.writeInt(bottomVal);
        int typeVal = type;
        ParcelWriter.writeShortInt(parcel, 6, 4);
        parcel.writeInt(typeVal);
        int flagsVal = flags;
        ParcelWriter.writeShortInt(parcel, 7, 4);
        parcel.writeInt(flagsVal);
        boolean enabledVal = enabled;
        ParcelWriter.writeShortInt(parcel, 8, 4);
        // The boolean is written as the int 1 or 0.
        parcel.writeInt(enabledVal ? 1 : 0);
        String labelVal = label;
        ParcelWriter.writeString(parcel, 9, labelVal);
        ParcelWriter.writeFooter(parcel, headerPosition);
    }
}
