// Stands for the app's leave-this-screen helper that sits in this shortened package: hands a back press to the fragment's activity.
package com.google.android.gms.internal.measurement;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class g4_2 {
    private g4_2() {
    }

    public static void a(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
