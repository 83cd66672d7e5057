// Stands for androidx.fragment.app.BackStackRecord (shortened name): a transaction on the wrapped manager.
package q2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public final class a_2 {
    public final FragmentTransaction transaction;

    public a_2(s0_2 manager) {
        this.transaction = manager.manager.beginTransaction();
    }

    /** doAddOp: op 1 adds the fragment */
    public void j(int containerViewId, Fragment fragment, String tag, int op) {
        transaction.add(containerViewId, fragment, tag);
    }

    /** commit */
    public int h() {
        return transaction.commit();
    }
}
