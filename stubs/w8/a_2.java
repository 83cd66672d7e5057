// Stands for com.google.android.material.switchmaterial.SwitchMaterial (shortened name).
package w8;

import android.content.Context;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Unlike SwitchMaterial, there is only a Context constructor, so layout inflation cannot build
 * this class.
 */
public class a_2 extends SwitchMaterial {
    public a_2(Context context) {
        super(context);
    }
}
