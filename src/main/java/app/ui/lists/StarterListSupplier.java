/*
 * Callback for StarterListFragment whose kind selects the action. Kind 0 returns the starter list
 * id argument, or null after logging when it is missing. Kinds 1 and 2 call navigateBack and
 * clearAddItemField(false). Any other kind re-attaches the list adapter's itemTouchHelper. Every
 * kind except 0 returns me.l_2.a.
 */
package app.ui.lists;

import android.os.Bundle;

import com.lorribex.anylist.ui.ALRecyclerView;

import layouts.StarterListBinding;
import logging.Logger;

public final class StarterListSupplier implements ze.a_2 {

    public final int kind;

    public final StarterListFragment owner;

    public StarterListSupplier(
        StarterListFragment owner,
        int kind
    ) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        StarterListFragment fragment;
        switch (this.kind) {
            case 0 -> {
                Bundle bundle = owner.n0;

                if (bundle != null) {
                    String id = bundle.getString("com.lorribex.anylist.starter_list_id");
                    if (id != null) {
                        return id;
                    }
                }

                Logger.error("starterListID must not be null");
                return null;
            }
            case 1 -> {
                fragment = owner;
                fragment.navigateBack();
                break;
            }
            case 2 -> {
                fragment = owner;
                fragment.clearAddItemField(false);
                break;
            }
            default -> {

                // Detach from any previous view, then attach to the current recycler view
                fragment = owner;
                g3.z_2 previousSubscription = fragment.listAdapter.itemTouchHelper;
                if (previousSubscription != null) {
                    previousSubscription.i(null);
                }
                // The helper is read again after i(null), and only a non-null one is attached to
                // the binding's recyclerView; with a null helper this kind does nothing.
                g3.z_2 subscription = fragment.listAdapter.itemTouchHelper;
                if (subscription != null) {
                    StarterListBinding binding = fragment.binding;
                    subscription.i((ALRecyclerView) binding.recyclerView);
                }
            }
        }

        return me.l_2.a;
    }
}
