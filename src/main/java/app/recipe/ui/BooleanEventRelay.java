/*
 * Relays a Boolean callback argument into one of the view model's state holders, wrapped in a new
 * BooleanFlagState. Mode 0 targets loadingState, mode 1 targets cancelRequestResult, and mode 2
 * and every other value target linkRequestErrors.
 */
package app.recipe.ui;

public final class BooleanEventRelay implements ze.l_2 {
    public final int mode;
    public final RecipeLinkRequestViewModel viewModel;

    public BooleanEventRelay(RecipeLinkRequestViewModel recipeLinkRequestViewModel, int i) {
        this.mode = i;
        this.viewModel = recipeLinkRequestViewModel;
    }

    @Override
    public final Object f(Object obj) {
        int i = this.mode;
        RecipeLinkRequestViewModel recipeLinkRequestViewModel = this.viewModel;
        // The argument must be a non-null Boolean; unboxing null throws NullPointerException
        // before any state is set.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                recipeLinkRequestViewModel.loadingState.setValue(new BooleanFlagState(booleanValue));
                break;
            case 1:
                recipeLinkRequestViewModel.cancelRequestResult.setValue(new BooleanFlagState(booleanValue));
                break;
            case 2:
                recipeLinkRequestViewModel.linkRequestErrors.setValue(new BooleanFlagState(booleanValue));
                break;
            default:
                recipeLinkRequestViewModel.linkRequestErrors.setValue(new BooleanFlagState(booleanValue));
                break;
        }
        return me.l_2.a;
    }
}
