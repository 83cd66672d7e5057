/*
 * Three-argument callback that, on each call, posts a new TargetedItem built from the
 * replaceExisting flag and the first argument to the view model's stateHolder through j.
 */
package app.recipe.ui;

import app.list.display.ErrorCode2;

public final class RecipeNameChangeHandler implements ze.q_2 {

    public final FragmentStateViewModel viewModel;
    public final boolean replaceExisting;

    public RecipeNameChangeHandler(FragmentStateViewModel fragmentStateViewModel, boolean z) {
        this.viewModel = fragmentStateViewModel;
        this.replaceExisting = z;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        ErrorCode2 entryData = (ErrorCode2) obj;
        String previousName = (String) obj2;
        String updatedName = (String) obj3;
        // A fresh TargetedItem is created on every call, so repeated calls post separate values
        // even for the same entry.
        viewModel.stateHolder.j(new TargetedItem(replaceExisting, entryData));
        return me.l_2.a;
    }

}
