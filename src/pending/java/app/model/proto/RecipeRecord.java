/*
 * Holds a recipe's name, notes, a time-info value and four i1_2 collections read as steps,
 * ingredients, tags and photos. The static block passes the shared default instance to d1_2.h.
 * Depending on the code it receives, m returns a cached initialization byte, a y1_2 for the field
 * table, a new instance or the default instance.
 */
package app.model.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y1_2;

public final class RecipeRecord extends d1_2 implements r1_2 {
    private static final RecipeRecord DEFAULT_INSTANCE;
    // Field names are resolved by name through the message info objects.
    private int zzd;
    private h0_2 zze;
    /**
     * Starts at 2 and changes only when m receives a code without a case, storing 0 or 1 depending
     * on whether arg is null.
     */
    private byte memoizedIsInitialized = 2;
    private String zzf = "";
    private String zzg = "";
    private i1_2 zzh = x1_2.Z;
    /**
     * Field initializers run in declaration order, so zzi, zzj and zzk each copy the field above
     * them. All four collections start as the same x1_2.Z object until one of them is replaced.
     */
    private i1_2 zzi = zzh;
    private i1_2 zzj = zzi;
    private i1_2 zzk = zzj;
    private String zzl = "";

    static {
        RecipeRecord recipeRecord = new RecipeRecord();
        DEFAULT_INSTANCE = recipeRecord;
        d1_2.h(RecipeRecord.class, recipeRecord);
    }

    public static RecipeRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2
    public final Object m(int i, d1_2 arg) {
        switch (i - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = {"", "", "", "", "", i0_2.class, "", ItemSettings.class, "", "", g0_2.class, ""};
                RecipeRecord recipeRecord = DEFAULT_INSTANCE;
                return new y1_2(recipeRecord, "", objects);
            case 3:
                return new RecipeRecord();
            case 4:
                return new c9.k_2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    /**
     * An unset time info yields h0_2.n() instead of null.
     */
    public final h0_2 getTimeInfo() {
        h0_2 timeInfo = this.zze;
        return timeInfo == null ? h0_2.n() : timeInfo;
    }

    public final String getName() {
        return this.zzf;
    }

    public final String getNotes() {
        return this.zzg;
    }

    /**
     * The getters map zzh to steps, zzi to ingredients, zzj to tags and zzk to photos. On a new
     * instance all four return the same shared starting object.
     */
    public final i1_2 getPhotos() {
        return this.zzk;
    }

    public final i1_2 getIngredients() {
        return this.zzi;
    }

    public final i1_2 getSteps() {
        return this.zzh;
    }

    public final i1_2 getTags() {
        return this.zzj;
    }
}
