// Stands for androidx.activity.result.ActivityResultLauncher (shortened name): wraps the real launcher.
package e;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

public class c_2 {
    public final ActivityResultLauncher<Object> launcher;

    public c_2(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    public void a(Object input, ActivityOptionsCompat options) {
        launcher.launch(input, options);
    }
}
