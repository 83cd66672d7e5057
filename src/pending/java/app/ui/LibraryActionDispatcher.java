package app.ui;

import android.os.Parcel;

/**
 * The library kind that the decompiler merged into app.ui.ActionDispatcher, moved unchanged: a library's saved state
 * (b2.k_2: ids, a typed array, a flag and an int) written into a Parcel (kind 1). Nothing in the app creates it; this
 * file stays out of the build.
 */
final class LibraryActionDispatcher {
    public int caseId;
    public Object X;

    public final Object i(Object p, Object p1) {
        Object unit = null;
        switch (this.caseId) {
            case 1:
                // Writes the bound state into a Parcel; p1 is the Parcelable write flags. The
                // reading side must consume the fields in exactly this order: id count, id array,
                // typed array, boolean as int, then int.
                Parcel parcel = (Parcel) p;
                int intValue2 = ((Number) p1).intValue();
                parcel.getClass();
                b2.k_2 parcelableState = (b2.k_2) this.X;
                parcelableState.getClass();
                long[] ids = parcelableState.a;
                // The length goes out ahead of the array so the reader can size the long array
                // before filling it.
                parcel.writeInt(ids.length);
                parcel.writeLongArray(ids);
                parcel.writeTypedArray((Parcelable[]) parcelableState.b, intValue2);
                // Parcel has no plain boolean write here, so the flag is stored as 1 or 0.
                parcel.writeInt(parcelableState.c ? 1 : 0);
                parcel.writeInt(parcelableState.d);
                return unit;
        }
        return null;
    }
}
