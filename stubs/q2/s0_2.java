// Stands for androidx.fragment.app.FragmentManager (shortened name): wraps the real manager of a fragment.
package q2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwner;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class s0_2 {
    public final FragmentManager manager;
    /** The fragment store: N() lists the added fragments. */
    public final Store c;
    /** The back stack, as a list whose size is the number of entries. */
    public final List<Object> d;
    /** A transaction in progress; the real manager counts it in getBackStackEntryCount, so it stays null here. */
    public Object h;

    public s0_2(FragmentManager manager) {
        this.manager = manager;
        this.c = new Store(manager);
        this.d = new AbstractList<Object>() {
            @Override
            public Object get(int index) {
                return s0_2.this.manager.getBackStackEntryAt(index);
            }

            @Override
            public int size() {
                return s0_2.this.manager.getBackStackEntryCount();
            }
        };
    }

    public static final class Store {
        private final FragmentManager manager;

        Store(FragmentManager manager) {
            this.manager = manager;
        }

        public List<Fragment> N() {
            return new ArrayList<>(manager.getFragments());
        }
    }

    /** findFragmentById */
    public a0_2 D(int id) {
        Fragment fragment = manager.findFragmentById(id);
        return fragment instanceof a0_2 ? (a0_2) fragment : null;
    }

    /** findFragmentByTag */
    public a0_2 E(String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        return fragment instanceof a0_2 ? (a0_2) fragment : null;
    }

    public Fragment findFragmentByTag(String tag) {
        return manager.findFragmentByTag(tag);
    }

    /** clearFragmentResult */
    public void e(String requestKey) {
        manager.clearFragmentResult(requestKey);
    }

    public void clearFragmentResult(String requestKey) {
        manager.clearFragmentResult(requestKey);
    }

    /** setFragmentResultListener */
    public void d0(String requestKey, LifecycleOwner owner, FragmentResultListener listener) {
        manager.setFragmentResultListener(requestKey, owner, listener);
    }

    public void setFragmentResultListener(String requestKey, LifecycleOwner owner, FragmentResultListener listener) {
        manager.setFragmentResultListener(requestKey, owner, listener);
    }

    /** enqueueAction: runs a pop of the back stack */
    public void y(q0_2 action, boolean allowStateLoss) {
        if (action.id < 0) {
            manager.popBackStack(action.name, action.flags);
        } else {
            manager.popBackStack(action.id, action.flags);
        }
    }
}
