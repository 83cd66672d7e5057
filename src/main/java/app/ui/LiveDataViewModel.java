/*
 * ViewModel whose only state is one final androidx.lifecycle d0_2 field, created with the
 * ViewModel.
 */
package app.ui;

public final class LiveDataViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.d0_2 data = new androidx.lifecycle.d0_2();
}
