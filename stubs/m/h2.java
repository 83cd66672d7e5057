// Stands for androidx.core.app.ActivityOptionsCompat (shortened name): f makes a scene transition from a shared view.
package m;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

public class h2 extends ActivityOptionsCompat {
    public final ActivityOptionsCompat options;

    public h2(ActivityOptionsCompat options) {
        this.options = options;
    }

    public static h2 f(Activity activity, View sharedElement, String sharedElementName) {
        return new h2(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, sharedElementName));
    }

    @Override
    public Bundle toBundle() {
        return options.toBundle();
    }
}
