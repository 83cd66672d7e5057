// Stands for androidx.activity.result.ActivityResultCallback (shortened name): the app's callbacks implement l(result).
package e;

import androidx.activity.result.ActivityResultCallback;

public interface b_2 extends ActivityResultCallback<Object> {
    void l(Object result);

    @Override
    default void onActivityResult(Object result) {
        l(result);
    }
}
