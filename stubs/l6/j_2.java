// Stands for Play services' app-id helper (shortened name): c.a gives the app's package name.
package l6;

import android.content.Context;

public class j_2 {
    public static final j_2 c = new j_2();

    public String a(Object context) {
        return context instanceof Context ? ((Context) context).getPackageName() : "";
    }
}
