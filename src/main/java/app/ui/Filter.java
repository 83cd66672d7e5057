/*
 * Single-argument function whose kind picks the job: kind 0 configures the ViewInsetsController
 * passed in, using the fragment's binding, and any other kind answers TRUE or FALSE for a
 * ListItem. payload and flag are fixed at construction and reused on every call.
 */
package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.ui.ALRecyclerView;

import app.core.ListItem;
import app.layouts.AddItemBarBinding;

import java.util.Set;

/**
 * Kind 0 wires a ViewInsetsController to the RecyclerViewFragment held in payload. Every other kind is
 * a predicate over ListItems using a Set of store ids held in payload.
 */
public final class Filter implements ze.l_2 {
    public final int kind;
    public final boolean flag;
    public final Object payload;

    public Filter(int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public Object f(Object arg) {
        switch (this.kind) {
            case 0:
                RecyclerViewFragment fragment = (RecyclerViewFragment) this.payload;
                ViewInsetsController binding = (ViewInsetsController) arg;
                // With flag set, the fragment's recycler view is registered through
                // ViewInsetsController.addView before the bar root is queued in pendingViews.
                if (this.flag) {
                    AddItemBarBinding addItemBarBinding = fragment.binding;
                    ViewInsetsController.addView(binding, (ALRecyclerView) addItemBarBinding.recyclerView);
                }
                AddItemBarBinding addItemBarBinding = fragment.binding;
                ConstraintLayout addItemBarContainer = (ConstraintLayout) addItemBarBinding.root;
                binding.pendingViews.add(addItemBarContainer);
                binding.edgeListener = new ActionHandler(fragment, 1);
                binding.scrollHelper = new SortOrderComparator(fragment);
                binding.animationHelper = new ValueSupplier2(fragment);
                return me.l_2.a;
            default:
                Set storeIds = (Set) this.payload;
                ListItem listItem = (ListItem) arg;
                // When flag is set and the item has no store ids, the first clause is false and
                // the item passes. Otherwise it passes only if the collection that ne.i.w builds
                // from the payload set and the item's ids is non-empty.
                if ((!this.flag || listItem.getStoreIds().size() != 0) && ne.i.w(storeIds, listItem.getStoreIds()).size() <= 0) {
                    return Boolean.FALSE;
                } else {
                    return Boolean.TRUE;
                }
        }
    }
}
