/*
 * Runs one of three actions on a shopping list fragment, chosen by a code fixed at construction.
 * Codes 0 and 1 do the same thing: they install a new DefaultItemAnimator on the fragment's
 * recycler view, and do nothing when the fragment has no binding. Any other code asks the fragment
 * to position its autocomplete dropdown.
 */
package app.ui.lists;

import com.lorribex.anylist.ui.ALRecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import math.ListBinding;

public final class RecyclerAnimationTask implements Runnable {
    public final int action;
    public final ShoppingListFragment controller;

    public RecyclerAnimationTask(ShoppingListFragment autocompleteController, int action) {
        this.action = action;
        this.controller = autocompleteController;
    }

    @Override
    public final void run() {
        ShoppingListFragment autocompleteController;
        ListBinding binding;
        switch (this.action) {
            case 0:
                autocompleteController = this.controller;
                // The binding is read only after this check, so a run when the fragment has no
                // binding leaves it untouched.
                if (!autocompleteController.hasBinding()) {
                    return;
                }
                binding = autocompleteController.binding;
                ((ALRecyclerView) binding.recyclerView).setItemAnimator(new DefaultItemAnimator());
                return;
            case 1:
                autocompleteController = this.controller;
                if (!autocompleteController.hasBinding()) {
                    return;
                }
                binding = autocompleteController.binding;
                ((ALRecyclerView) binding.recyclerView).setItemAnimator(new DefaultItemAnimator());
                return;
            default:
                // Every code other than 0 and 1 lands here and passes null.
                this.controller.positionAutocompleteDropdown(null);
                return;
        }
    }
}
