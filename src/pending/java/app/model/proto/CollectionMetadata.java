/*
 * Holds one collection record: title, subtitle, author, image URL and source URL strings, plus two
 * Time values, each read through a getter. The static block creates the shared default instance
 * and passes it with the class to d1_2.h. Depending on the code it receives, m returns that
 * instance, a new instance, or a y1_2 built from the default instance and a field table.
 */
package app.model.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y1_2;

public final class CollectionMetadata extends d1_2 implements r1_2 {
    private static final CollectionMetadata DEFAULT_INSTANCE;
    // Field names are resolved by name through the message info objects.
    private int zzd;
    /**
     * String fields start non-null, so the getters of a new instance never return a null string.
     */
    private String zze = "";
    private Time zzj;
    private Time zzk;
    private String zzf = "";
    private String zzg = "";
    private String zzh = "";
    private String zzi = "";

    static {
        CollectionMetadata collectionMetadata = new CollectionMetadata();
        DEFAULT_INSTANCE = collectionMetadata;
        d1_2.h(CollectionMetadata.class, collectionMetadata);
    }

    public static CollectionMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(int i, d1_2 arg) {
        // m shifts the code down by one. m(1, ...) reaches case 0 and returns 1, m(4, ...) reaches
        // case 3 and returns a new instance, m(6, ...) returns the default instance, and codes
        // without a case, such as 2, return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", ""};
                CollectionMetadata collectionMetadata = DEFAULT_INSTANCE;
                return new y1_2(collectionMetadata, "", objects);
            case 3:
                return new CollectionMetadata();
            case 4:
                return new c9.k_2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * An unset Time field yields Time.getDefaultInstance() instead of null. zzk backs
     * getSecondaryItem and zzj backs getPrimaryItem.
     */
    public final Time getSecondaryItem() {
        Time time = this.zzk;
        return time == null ? Time.getDefaultInstance() : time;
    }

    public final Time getPrimaryItem() {
        Time time = this.zzj;
        return time == null ? Time.getDefaultInstance() : time;
    }

    public final String getSubtitle() {
        return this.zzf;
    }

    public final String getAuthor() {
        return this.zzg;
    }

    public final String getImageUrl() {
        return this.zzh;
    }

    public final String getSourceUrl() {
        return this.zzi;
    }

    public final String getTitle() {
        return this.zze;
    }
}
