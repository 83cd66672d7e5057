/*
 * Parcelable record of a flag, a name, two ints and a long. The ints are stored as one less than
 * what af_2.a and ze_2.a return for the constructor arguments.
 */
package i6;

import android.os.Parcel;
import android.os.Parcelable;

import app.shopping.af_2;
import app.shopping.lg_2;
import app.shopping.ze_2;

public final class q_2 extends m6.a_2 {
    public static final Parcelable.Creator<q_2> CREATOR = new a7.j_2(16);
    public final boolean C;
    public final String X;
    public final int Y;
    public final int Z;
    public final long m0;

    public q_2(boolean enabled, String name, int type, int mode, long time) {
        this.C = enabled;
        this.X = name;
        this.Y = af_2.a(type) - 1;
        this.Z = ze_2.a(mode) - 1;
        this.m0 = time;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each field is written as an id with its byte size (4 for boolean and int, 8 for long)
        // and then its value, with the name written through lg_2.e. The value from lg_2.j is
        // passed back to lg_2.k to close the block, and changing an id or size changes the written
        // layout.
        int header = lg_2.j(parcel, 20293);
        lg_2.i(parcel, 1, 4);
        parcel.writeInt(this.C ? 1 : 0);
        lg_2.e(parcel, 2, this.X);
        lg_2.i(parcel, 3, 4);
        parcel.writeInt(this.Y);
        lg_2.i(parcel, 4, 4);
        parcel.writeInt(this.Z);
        lg_2.i(parcel, 5, 8);
        parcel.writeLong(this.m0);
        lg_2.k(parcel, header);
    }

}
