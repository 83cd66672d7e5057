/*
 * View model whose only member is a final state field created with it.
 */
package app.ui;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.ViewModel;

public final class StateViewModel extends ViewModel {
    public final d0_2 state = new d0_2();
}
