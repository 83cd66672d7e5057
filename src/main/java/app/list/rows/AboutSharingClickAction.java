/*
 * Runs one of two click callbacks stored on a ShareListSection, picked by the action id given at
 * construction, and returns VoidResult.INSTANCE once that callback has run. The section's listener
 * fields must be set before call runs, because a null listener makes Preconditions throw rather
 * than being skipped.
 */
package app.list.rows;

import app.ui.lists.ActionDispatcher;
import checks.Preconditions;
import app.inject.Supplier;
import lazy.VoidResult;

public final class AboutSharingClickAction implements Supplier {
    public final int actionId;
    public final ShareListSection section;

    public AboutSharingClickAction(ShareListSection shareListSection, int actionId) {
        this.actionId = actionId;
        this.section = shareListSection;
    }

    @Override
    public final Object call() {
        switch (this.actionId) {
            case 0:
                ActionDispatcher actionDispatcher = this.section.onClickInfoListener;
                if (actionDispatcher != null) {
                    actionDispatcher.invoke();
                    break;
                } else {
                    Preconditions.throwUninitialized("onDismissAboutListSharingPromo");
                    throw null;
                }
            // Any id other than 0, not just 1, lands here and fires the about-button listener.
            default:
                ActionDispatcher actionDispatcher2 = this.section.onClickAboutButtonListener;
                if (actionDispatcher2 != null) {
                    actionDispatcher2.invoke();
                    break;
                } else {
                    Preconditions.throwUninitialized("onClickAboutListSharingButton");
                    throw null;
                }
        }
        return VoidResult.INSTANCE;
    }
}
