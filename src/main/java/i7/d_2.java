/*
 * Holds one Context, supplied at construction, in field a.
 */
package i7;

import android.content.Context;

public final class d_2 {

    public final Context a;

    public d_2(Context context) {
        this.a = context;
    }
}
