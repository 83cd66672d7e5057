/*
 * Holds a key, a label and a value string plus a stored sort code, with a shared default instance
 * passed to d1_2.h in the static block. m answers a fixed 1 for code 1 and returns new or default
 * instances for the other known codes. getSortOrder maps the raw stored code into the range 1 to
 * 3.
 */
package app.model.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y1_2;

public final class ItemSettings extends d1_2 implements r1_2 {
    private static final ItemSettings DEFAULT_INSTANCE;
    // Field names are resolved by name through the message info objects.
    private int zzd;
    private int zze;
    private String zzf = "";
    private String zzg = "";
    private String zzh = "";

    static {
        ItemSettings itemSettings = new ItemSettings();
        DEFAULT_INSTANCE = itemSettings;
        d1_2.h(ItemSettings.class, itemSettings);
    }

    public static ItemSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(int i, d1_2 arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ConstraintListener.verifier, "", "", ""};
                ItemSettings itemSettings = DEFAULT_INSTANCE;
                return new y1_2(itemSettings, "", objects);
            case 3:
                return new ItemSettings();
            case 4:
                return new c9.k_2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * zzf backs the key, zzg the label and zzh the value, so the getter order differs from the
     * field order.
     */
    public final String getKey() {
        return this.zzf;
    }

    public final String getValue() {
        return this.zzh;
    }

    public final String getLabel() {
        return this.zzg;
    }

    /**
     * Maps stored 0, 1 and 2 to 1, 2 and 3. Any other stored value first becomes 0 and is then
     * returned as 1, so a stored 5 yields 1 and the result always lies between 1 and 3.
     */
    public final int getSortOrder() {
        int i = this.zze;
        int value;
        if (i == 0) {
            value = 1;
        } else if (i == 1) {
            value = 2;
        } else if (i != 2) {
            value = 0;
        } else {
            value = 3;
        }
        return value == 0 ? 1 : value;
    }
}
