/*
 * Parcelable request whose public fields are set by the caller and then written by writeToParcel.
 * It writes extras, features, version and options as fields 1 to 4 inside an envelope opened with
 * tag 20293.
 */
package client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.shopping.ParcelWriter;
import common.Feature;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ServiceRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ServiceRequest> CREATOR = new ParcelableCreator(0);
    public Bundle extras;
    public Feature[] features;
    public PolicyParcel options;
    public int version;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int beginHeader = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeBundle(dest, 1, this.extras);
        ParcelWriter.writeTypedArray(dest, 2, this.features, flags);
        // The version is a fixed-size int field written under a header of size 4.
        int version = this.version;
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(version);
        // The options are nested as a whole parcelable in field 4.
        ParcelWriter.writeParcelable(dest, 4, this.options, flags);
        ParcelWriter.endHeader(dest, beginHeader);
    }
}
