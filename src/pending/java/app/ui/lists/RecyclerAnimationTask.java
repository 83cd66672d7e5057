package app.ui.lists;

import com.lorribex.anylist.ui.ALRecyclerView;

import animation.ItemAnimatorImpl;
import math.ListBinding;

public final class RecyclerAnimationTask implements Runnable {
    public final int action;
    public final AutocompleteController controller;

    /**
     * Action 0 and 1 behave identically; any other value triggers a refresh.
     */
    public RecyclerAnimationTask(AutocompleteController autocompleteController, int action) {
        this.action = action;
        this.controller = autocompleteController;
    }

    @Override
    public final void run() {
        AutocompleteController autocompleteController;
        ListBinding binding;
        switch (this.action) {
            case 0:
                autocompleteController = this.controller;
                // The view may be gone by the time this runs, so the binding is only touched while
                // it still exists.
                if (!autocompleteController.isViewAvailable()) {
                    return;
                }
                binding = autocompleteController.binding;
                ((ALRecyclerView) binding.recyclerView).setItemAnimator(new ItemAnimatorImpl());
                return;
            case 1:
                autocompleteController = this.controller;
                if (!autocompleteController.isViewAvailable()) {
                    return;
                }
                binding = autocompleteController.binding;
                ((ALRecyclerView) binding.recyclerView).setItemAnimator(new ItemAnimatorImpl());
                return;
            default:
                // Refresh runs without the view check applied to the animator cases.
                this.controller.refresh(null);
                return;
        }
    }
}
