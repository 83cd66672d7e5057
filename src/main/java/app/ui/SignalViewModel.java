/*
 * Provides a view model whose only state is one observable holder created with it.
 */
package app.ui;

public final class SignalViewModel extends androidx.lifecycle.ViewModel {
   public final androidx.lifecycle.d0_2 signal = new androidx.lifecycle.d0_2();
}
