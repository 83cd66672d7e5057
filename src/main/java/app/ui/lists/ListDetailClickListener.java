package app.ui.lists;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import java.util.Objects;

import app.core.BaseTable;
import app.core.ListRepository;
import app.core.Transactions;
import views.SignatureEncoder;
import app.search.ResourceStrings;
import runtime.ClassMappings;
import app.sync2.ListSettingChange;
import app.sync2.ListSettingsStore;
import helpers.SnackbarHelper;
import lazy.LazyValue;

/**
 * Click listener for controls on ShoppingListFragment, with the action chosen by the index fixed
 * at construction. Cases 0 to 9 clear the list's store filter id, open the passcode screen, toggle
 * hiding of crossed-off items, open starter-list screens, toggle the lists pane, go back, open the
 * stores-and-filters screen, open paste or search for items. Any higher index clears the add-item
 * field. Each case works only through the fragment's members or shared stores and returns at once.
 */
public final class ListDetailClickListener implements View.OnClickListener {
    public final int index;
    public final ShoppingListFragment owner;

    public ListDetailClickListener(ShoppingListFragment shoppingListFragment, int i) {
        this.index = i;
        this.owner = shoppingListFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        ShoppingListFragment shoppingListFragment = this.owner;
        switch (i) {
            case 0:
                ListSettingsStore listSettingsStore = ListSettingsStore.INSTANCE;
                // Writes an empty store filter id for this list.
                ListSettingsStore.setStoreFilterId("", shoppingListFragment.getListId());
                return;
            case 1:
                String identifier = shoppingListFragment.getShoppingList().getIdentifier();
                String password = shoppingListFragment.getShoppingList().getPassword();
                LazyValue lazyHolder = ResourceStrings.lazyHolder;
                Spanned formattedHtml = ResourceStrings.getFormattedHtml(new Object[]{shoppingListFragment.getShoppingList().getName()}, R.string.unlock_list_name);
                String string = shoppingListFragment.getString(R.string.enter_list_passcode_prompt);
                Objects.requireNonNull(string);
                // The passcode screen receives the list identifier, its passcode, an HTML title
                // containing the list name and the prompt text; its result returns through
                // photoLauncher.
                Bundle bundle = new Bundle();
                bundle.putString("com.lorribex.anylist.passcode_identifier", identifier);
                bundle.putString("com.lorribex.anylist.passcode", password);
                bundle.putCharSequence("com.lorribex.anylist.title", formattedHtml);
                bundle.putString("com.lorribex.anylist.prompt", string);
                Context requireContext = shoppingListFragment.requireContext();
                int i2 = BaseNavigationActivity.launchFlags;
                shoppingListFragment.launchActivity(com.google.android.gms.internal.measurement.b5_2.b(requireContext, ClassMappings.classOf(PasscodeFragment.class), bundle), shoppingListFragment.photoLauncher, null);
                return;
            case 2:
                // The current setting is read once, and the rest of the case works with its
                // negation z.
                boolean shouldHideCompletedItems = ListRepository.INSTANCE.shouldHideCompletedItems(shoppingListFragment.getListId());
                ListRepository listSettingsStore2 = ListRepository.INSTANCE;
                boolean z = !shouldHideCompletedItems;
                String listId = shoppingListFragment.getListId();
                Objects.requireNonNull(listId);
                ListRepository repository = ListRepository.INSTANCE;
                // A transaction runs only when no settings record exists or the stored value
                // differs from z, so an unchanged value writes nothing.
                if (repository.getById(listId) == null || repository.shouldHideCompletedItems(listId) != z) {
                    int count = BaseTable.transactionCount;
                    Transactions.runInTransaction(true, new ListSettingChange(listId, 1, z));
                }
                View view2 = shoppingListFragment.getView();
                // The snackbar reports the new state: if items were hidden before, they are now
                // visible, and the reverse; nothing shows if the fragment has no view.
                if (shouldHideCompletedItems) {
                    if (view2 != null) {
                        String string2 = shoppingListFragment.getString(R.string.crossed_off_items_visible);
                        Objects.requireNonNull(string2);
                        SnackbarHelper.show(view2, string2);
                        return;
                    }
                    return;
                } else if (view2 != null) {
                    String string3 = shoppingListFragment.getString(R.string.crossed_off_items_hidden);
                    Objects.requireNonNull(string3);
                    SnackbarHelper.show(view2, string3);
                    return;
                } else {
                    return;
                }
            case 3:
                ShoppingListFragment.openStarterListForTag(shoppingListFragment);
                return;
            case 4:
                shoppingListFragment.toggleListsPane();
                return;
            case 5:
                // The add-item field is cleared first when it has focus, then the fragment
                // navigates back.
                if (shoppingListFragment.getAddItemField().isFocused()) {
                    ShoppingListFragment.clearAddItemField(shoppingListFragment);
                }
                shoppingListFragment.navigateBack();
                return;
            case 6:
                ShoppingListFragment.openStarterListDetails(shoppingListFragment);
                return;
            case 7:
                String listId2 = shoppingListFragment.getListId();
                // The list id goes into the launch arguments under the list_id key; the result
                // returns through starterListLauncher.
                Bundle buildArgs = SignatureEncoder.buildArgs(listId2, "com.lorribex.anylist.list_id", listId2);
                Context requireContext2 = shoppingListFragment.requireContext();
                int i3 = BaseNavigationActivity.launchFlags;
                shoppingListFragment.launchActivity(com.google.android.gms.internal.measurement.b5_2.b(requireContext2, ClassMappings.classOf(StoresAndFiltersFragment.class), buildArgs), shoppingListFragment.starterListLauncher, null);
                return;
            case 8:
                ShoppingListFragment.openPasteItems(shoppingListFragment);
                return;
            case 9:
                ShoppingListFragment.openAddItemSearch(shoppingListFragment);
                return;
            default:
                // Any index above 9 clears the add-item text.
                shoppingListFragment.getAddItemField().setText("");
                return;
        }
    }
}
