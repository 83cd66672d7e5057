/*
 * Parcelable snapshot of a list that holds a header, name, list id, entries, categories, tags and
 * labels, all set once by the constructor. writeToParcel writes them as fields 1 to 7 through
 * ParcelWriter inside an outer block, so a null field is left out rather than written as empty.
 */
package app.shopping;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ListSnapshot extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ListSnapshot> CREATOR = new Marker(18);
    public final ListHeader header;
    public final String name;
    public final String listId;
    public final ListEntry[] entries;
    public final ListCategory[] categories;
    public final String[] tags;
    public final ListLabel[] labels;

    public ListSnapshot(ListHeader header, String name, String listId, ListEntry[] entries, ListCategory[] categories, String[] tags, ListLabel[] labels) {
        this.header = header;
        this.name = name;
        this.listId = listId;
        this.entries = entries;
        this.categories = categories;
        this.tags = tags;
        this.labels = labels;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The outer block uses 20293 as its id and is closed by writeFooter last, so every field
        // must be written between these two calls for the size to cover them.
        int size = ParcelWriter.writeHeader(out, 20293);
        ParcelWriter.writeParcelable(out, 1, this.header, flags);
        ParcelWriter.writeString(out, 2, this.name);
        ParcelWriter.writeString(out, 3, this.listId);
        ParcelWriter.writeParcelableArray(out, 4, this.entries, flags);
        ParcelWriter.writeParcelableArray(out, 5, this.categories, flags);
        ParcelWriter.writeStringArray(out, 6, this.tags);
        ParcelWriter.writeParcelableArray(out, 7, this.labels, flags);
        ParcelWriter.writeFooter(out, size);
    }
}
