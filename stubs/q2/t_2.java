// Stands for the launcher that androidx.fragment.app.Fragment.registerForActivityResult returns (shortened name).
package q2;

import androidx.activity.result.ActivityResultLauncher;

public final class t_2 extends e.c_2 {
    public t_2(ActivityResultLauncher<Object> launcher) {
        super(launcher);
    }
}
