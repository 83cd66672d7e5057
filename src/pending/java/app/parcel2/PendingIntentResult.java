/*
 * A safe-parcelable holder of one PendingIntent, written as field 1, with the caller's flags
 * passed through. CREATOR comes from ParcelableCreator(22).
 */
package app.parcel2;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.shopping.ParcelWriter;

import client.ParcelableCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class PendingIntentResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PendingIntentResult> CREATOR = new ParcelableCreator(22);
    public final PendingIntent pendingIntent;

    public PendingIntentResult(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The start position is kept so that finishObject can close the object after the field is
        // written.
        int start = ParcelWriter.startObject(dest, 20293);
        ParcelWriter.writeParcelable(dest, 1, this.pendingIntent, flags);
        ParcelWriter.finishObject(dest, start);
    }
}
