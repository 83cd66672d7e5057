/*
 * Runs one deferred action on a ShoppingListFragment, selected by kind, using text as an item ID
 * or passing it on. Kind 0 makes an item visible and scrolls to it, kinds 1 and 2 both report text
 * to the list container as sharing stopped, and any other kind scrolls to the item and opens the
 * add-item keyboard.
 */
package app.ui.lists;

import com.lorribex.anylist.ui.ALRecyclerView;

import app.core.IngredientItemFactory;
import app.core.ListItem;
import app.core.ListRepository;
import app.core.TagSearchHelper;
import app.recycler.BaseRowAdapter;
import app.sync2.ListSettingsStore;
import app.sync2.ListSettingChange;
import app.util2.KeyboardHelper;

import math.ListBinding;

public final class ListItemTask implements Runnable {
    public final ShoppingListFragment host;
    public final int kind;

    public final String text;


    public ListItemTask(ShoppingListFragment shoppingListFragment, String str, int i) {
        this.kind = i;
        this.host = shoppingListFragment;
        this.text = str;
    }

    /**
     * This constructor always sets kind 3, which run() handles in its default branch.
     */
    public ListItemTask(String str, ShoppingListFragment shoppingListFragment) {
        this.kind = 3;
        this.text = str;
        this.host = shoppingListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ShoppingListFragment shoppingListFragment = this.host;
        switch (this.kind) {
            case 0:
                // Nothing happens if the binding is gone or no item has that ID.
                if (shoppingListFragment.hasBinding()) {
                    ListItem listItem = (ListItem) IngredientItemFactory.INSTANCE.getById(this.text);
                    if (listItem != null) {
                        // A checked item in a list that hides completed items would stay hidden,
                        // so hiding is turned off with the item animator cleared first and an
                        // animation task posted afterwards.
                        if (listItem.item.getChecked() && ListRepository.INSTANCE.shouldHideCompletedItems(shoppingListFragment.getListId())) {
                            ListBinding listBinding = shoppingListFragment.binding;
                            ((ALRecyclerView) listBinding.recyclerView).setItemAnimator(null);
                            String listId = shoppingListFragment.getListId();
                            ListRepository listRepository = ListSettingsStore.store;
                            // The setting is written only when the list has no settings yet or
                            // they still hide completed items.
                            if (listRepository.getSettings(listId) == null || listRepository.shouldHideCompletedItems(listId)) {
                                TagSearchHelper.runInTransaction(true, new ListSettingChange(listId, 1, false));
                            }
                            ((ALRecyclerView) shoppingListFragment.binding.recyclerView).post(new RecyclerAnimationTask(shoppingListFragment, 0));
                        }
                        String h2 = "ListItem-".concat(this.text);
                        // If no row has the item's identifier, the store filter is reset for the
                        // list and a second animation task is posted before scrolling.
                        if (shoppingListFragment.itemsAdapter.getItemByIdentifier(h2) == null) {
                            ListBinding listBinding = shoppingListFragment.binding;
                            ((ALRecyclerView) listBinding.recyclerView).setItemAnimator(null);
                            ListSettingsStore.setStoreFilterId("", shoppingListFragment.getListId());
                            ((ALRecyclerView) shoppingListFragment.binding.recyclerView).post(new RecyclerAnimationTask(shoppingListFragment, 1));
                        }
                        BaseRowAdapter.scrollToIdentifierWithDefaults(shoppingListFragment.itemsAdapter, h2, true, true, null, 24);
                    }
                }
                return;
            case 1:
                ((ListContainerFragment) shoppingListFragment.getListsNavigator()).notifySharingStopped(this.text, true);
                return;
            case 2:
                ((ListContainerFragment) shoppingListFragment.getListsNavigator()).notifySharingStopped(this.text, true);
                return;
            default:
                // Scrolling happens even without a binding; only the keyboard step requires it.
                BaseRowAdapter.scrollToIdentifierWithDefaults(shoppingListFragment.itemsAdapter, "ListItem-".concat(this.text), false, false, null, 30);
                if (shoppingListFragment.hasBinding()) {
                    KeyboardHelper.showKeyboard(shoppingListFragment.getAddItemField());
                }
                return;
        }
    }
}
