/*
 * Immutable parcelable that holds a Time config, two flags, a level and two int arrays.
 * writeToParcel writes them as numbered fields 1 to 6 inside an outer envelope, opened with
 * beginHeader(dest, 20293) and closed with endHeader. Fixed-size values get writeHeader with size
 * 4 followed by the int. Arrays are wrapped in their own beginHeader/endHeader pair.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import app.shopping.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class PolicyParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PolicyParcel> CREATOR = new ParcelableCreator(1);
    public final Time config;
    public final boolean forceLocal;
    public final boolean forceRemote;
    /**
     * The arrays are stored by reference exactly as passed, and may be null.
     */
    public final int[] ids;
    public final int level;
    public final int[] codes;

    public PolicyParcel(Time config, boolean forceLocal, boolean forceRemote, int[] ids, int level, int[] codes) {
        this.config = config;
        this.forceLocal = forceLocal;
        this.forceRemote = forceRemote;
        this.ids = ids;
        this.level = level;
        this.codes = codes;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int beginHeader = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeParcelable(dest, 1, this.config, flags);
        ParcelWriter.writeHeader(dest, 2, 4);
        // Booleans go on the wire as the int 1 or 0 under a 4-byte field header.
        dest.writeInt(this.forceLocal ? 1 : 0);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.forceRemote ? 1 : 0);
        int[] ids = this.ids;
        // A null array omits field 4 entirely instead of writing an empty one; field 6 below works
        // the same way.
        if (ids != null) {
            int idsHeader = ParcelWriter.beginHeader(dest, 4);
            dest.writeIntArray(ids);
            ParcelWriter.endHeader(dest, idsHeader);
        }
        int level = this.level;
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(level);
        int[] codes = this.codes;
        if (codes != null) {
            int codesHeader = ParcelWriter.beginHeader(dest, 6);
            dest.writeIntArray(codes);
            ParcelWriter.endHeader(dest, codesHeader);
        }
        // Closing the outer envelope has to come last, after every field has been written.
        ParcelWriter.endHeader(dest, beginHeader);
    }
}
