package app.ui.lists;

/**
 * A share of a list that ShareListViewModel posts to try again a moment later, once the list
 * manager's queue has been flushed.
 */
public final class DelayedAction implements Runnable {
    public final ShareListViewModel viewModel;
    public final String listID;
    public final String emailAddress;
    public final int kind;

    public DelayedAction(ShareListViewModel viewModel, String listID, String emailAddress, int kind) {
        this.viewModel = viewModel;
        this.listID = listID;
        this.emailAddress = emailAddress;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.viewModel.pendingShare = null;
        this.viewModel.shareList(this.listID, this.emailAddress);
    }
}
