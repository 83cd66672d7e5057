/*
 * A safe-parcelable pair of a flag and a code: field 1 holds enabled as 1 or 0 and field 2 holds
 * the code. CREATOR comes from ParcelableCreator(21).
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.shopping.ParcelWriter;

import client.ParcelableCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StatusFlagsResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusFlagsResult> CREATOR = new ParcelableCreator(21);
    public final boolean enabled;
    public final int code;

    /**
     * The arguments come code first, but the parcel writes enabled as field 1 and code as field 2.
     */
    public StatusFlagsResult(int code, boolean enabled) {
        this.enabled = enabled;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.startObject(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 4);
        // The boolean is written as an int, 1 for true and 0 for false.
        dest.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.code);
        ParcelWriter.finishObject(dest, start);
    }
}
