// Stands for androidx.fragment.app.BackStackRecord (its scrambled name; a FragmentTransaction of the given manager): hands on to the real transaction.
package fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentTransactionRecord {
    public final FragmentTransaction transaction;

    public FragmentTransactionRecord(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
    }

    /** Adds the fragment to the container (0 for none) under the tag; command 1 is an add. */
    public void add(int containerId, Fragment fragment, String tag, int command) {
        this.transaction.add(containerId, fragment, tag);
    }

    public void commitNow() {
        this.transaction.commitNow();
    }
}
