// Stands for androidx.fragment.app.FragmentResultListener (shortened name): the app's listeners implement a(result, requestKey).
package q2;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public interface y0_2 extends FragmentResultListener {
    void a(Bundle result, String requestKey);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        a(result, requestKey);
    }
}
