// Stand-in for Play services' AbstractSafeParcelable (Play services is not served): the base of the parcels that write themselves field by field.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
