package app.ui.lists;

import android.content.DialogInterface;

/**
 * The buttons of the share screen's "include crossed-off items?" dialog: kinds 0 and 1 send the
 * list as text with and without them, kinds 2 and 3 print it with and without them.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ShareListFragment fragment;
    public final int kind;

    public DialogClickListener(ShareListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                fragment.shareListAsText(true);
                return;
            case 1:
                fragment.shareListAsText(false);
                return;
            case 2:
                fragment.printList(true);
                return;
            default:
                fragment.printList(false);
        }
    }
}
