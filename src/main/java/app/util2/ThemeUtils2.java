package app.util2;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class ThemeUtils2 {

    /** Resolve an attribute of the activity animation style to its resource ID, or -1 */
    public static int resolveAttrResourceId(Context contextRet, int idRet) {
        TypedArray attributesArray;

        attributesArray = contextRet.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                new int[]{ idRet }
        );

        // -1 is returned when the attribute has no resource.
        int foundId = attributesArray.getResourceId(
                0, -1
        );

        // The array must not be used after recycle.
        attributesArray.recycle();

        return foundId;
    }
}
