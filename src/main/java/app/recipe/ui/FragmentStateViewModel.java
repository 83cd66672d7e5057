/*
 * Holds one lifecycle holder object that lives as long as this view model.
 */
package app.recipe.ui;

import androidx.lifecycle.ViewModel;

public final class FragmentStateViewModel extends ViewModel {
    public final androidx.lifecycle.d0_2 stateHolder = new androidx.lifecycle.d0_2();
}
