/*
 * Writes values into a Parcel as tagged fields. writeHeader puts a tag int with the field id in
 * its low 16 bits plus a zero size placeholder, then returns the position after them, and
 * writeFooter later overwrites that placeholder with the number of bytes written since. Each write
 * method skips a null value completely, so an absent field leaves no bytes. Every writeHeader call
 * needs one matching writeFooter with the position it returned, and nested fields must close
 * before their outer one.
 */
package app.shopping;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class ParcelWriter {
    public static void writeBundle(Parcel out, int id, Bundle v) {
        if (v == null) {
            return;
        }
        int size = writeHeader(out, id);
        out.writeBundle(v);
        writeFooter(out, size);
    }

    public static void writeByteArray(Parcel out, int id, byte[] v) {
        if (v == null) {
            return;
        }
        int size = writeHeader(out, id);
        out.writeByteArray(v);
        writeFooter(out, size);
    }

    public static void writeBinder(Parcel out, int id, IBinder v) {
        if (v == null) {
            return;
        }
        int size = writeHeader(out, id);
        out.writeStrongBinder(v);
        writeFooter(out, size);
    }

    public static <T extends Parcelable> void writeParcelable(Parcel out, int id, T v, int flags) {
        if (v == null) {
            return;
        }
        int size = writeHeader(out, id);
        v.writeToParcel(out, flags);
        writeFooter(out, size);
    }

    public static void writeString(Parcel out, int id, String v) {
        if (v == null) {
            return;
        }
        int size = writeHeader(out, id);
        out.writeString(v);
        writeFooter(out, size);
    }

    public static void writeStringArray(Parcel out, int id, String[] v) {
        if (v == null) {
            return;
        }
        int size = writeHeader(out, id);
        out.writeStringArray(v);
        writeFooter(out, size);
    }

    public static <T extends Parcelable> void writeParcelableArray(Parcel out, int id, T[] v, int parcelableFlags) {
        if (v == null) {
            return;
        }
        int dataSize = writeHeader(out, id);
        int N = v.length;
        out.writeInt(N);
        for (int i=0; i<N; i++) {
            T item = v[i];
            if (item == null) {
                out.writeInt(0);
            } else {
                // Each non-null item is written as a 1 followed by its contents, and the 1 is then
                // overwritten with the item's byte length; e.g. an item taking 24 bytes leaves 24
                // there. A null item is a single 0 with no length.
                int srcLength = out.dataPosition();
                out.writeInt(1);
                int itemLength = out.dataPosition();
                item.writeToParcel(out, parcelableFlags);
                int position = out.dataPosition();
                out.setDataPosition(srcLength);
                out.writeInt(position - itemLength);
                out.setDataPosition(position);
            }
        }
        writeFooter(out, dataSize);
    }

    public static void writeParcelableList(Parcel out, int id, List<? extends Parcelable> v) {
        if (v == null) {
            return;
        }
        int dataSize = writeHeader(out, id);
        int N = v.size();
        out.writeInt(N);
        for (int i=0; i<N; i++) {
            Parcelable item = v.get(i);
            if (item == null) {
                out.writeInt(0);
            } else {
                int srcLength = out.dataPosition();
                out.writeInt(1);
                int itemLength = out.dataPosition();
                // The list form always passes flags 0 to each item.
                item.writeToParcel(out, 0);
                int position = out.dataPosition();
                out.setDataPosition(srcLength);
                out.writeInt(position - itemLength);
                out.setDataPosition(position);
            }
        }
        writeFooter(out, dataSize);
    }

    public static void writeShortInt(Parcel out, int id, int val) {
        // Packs val into the upper 16 bits beside id in one int, with no separate size; only the
        // low 16 bits of val fit.
        out.writeInt(id | (val << 16));
    }

    public static int writeHeader(Parcel out, int id) {
        // The upper half is 0xFFFF here, where writeShortInt puts a value.
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    public static void writeFooter(Parcel out, int startPos) {
        int pos = out.dataPosition();
        // startPos - 4 is the size placeholder from writeHeader. Example: the header returns 108
        // and data ends at 140, so 32 is written at 104 and the position goes back to 140.
        out.setDataPosition(startPos - 4);
        out.writeInt(pos - startPos);
        out.setDataPosition(pos);
    }
}
