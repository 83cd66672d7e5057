/*
 * A safe-parcelable count and flag pair: field 1 holds the count and field 2 holds the flag as 1
 * or 0, each as one int. CREATOR comes from ParcelableCreator(23).
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import app.shopping.ParcelWriter;

import client.ParcelableCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class CountFlagResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CountFlagResult> CREATOR = new ParcelableCreator(23);
    public final int count;
    public final boolean flagged;

    public CountFlagResult(int count, boolean flagged) {
        this.count = count;
        this.flagged = flagged;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must go to finishObject, which needs it to close the object.
        int start = ParcelWriter.startObject(dest, 20293);
        // Declares field 1 with length 4, which matches the single int written next.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.count);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.flagged ? 1 : 0);
        ParcelWriter.finishObject(dest, start);
    }
}
