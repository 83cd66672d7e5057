/*
 * Runs one of two actions for a new-item screen, chosen by the $r8$classId given at construction.
 * Id 0 reloads the primary details row in the fragment's item adapter. Any other id copies the
 * item being edited into a second item with a fresh random identifier and serializes it. It then
 * pushes a create-item dialog onto the fragment's navigation stack, with the copy and the source
 * item's identifier as its arguments.
 */
package app.ui.lists;

import android.os.Bundle;

import app.core.ListItem;
import app.grocery.ui.GroceryHelpers;
import app.recycler.BaseRowAdapter;
import app.list.rows.ItemDetailsAdapter;
import app.list.rows.ListItemDetailsRow;
import app.ui.NavigationFragment;
import app.ui.barcode.CreateItemDialogFragment;
import helpers.FragmentUtils;
import collections.ArrayUtils;
import pcov.proto.Model;

public final class ListItemRunnable
implements Runnable {
    /**
     * Selects the branch in run: 0 reloads the row, and every other value opens the create-item
     * dialog.
     */
    public final int $r8$classId;
    /**
     * The fragment both branches read from; it supplies the adapter, the item builder and the
     * navigation host.
     */
    public final NewItemFragment f$0;

    public ListItemRunnable(NewItemFragment newItemFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = newItemFragment;
    }

    @Override
    public final void run() {
        NewItemFragment newItemFragment;
        ItemDetailsAdapter itemAdapter;
        switch (this.$r8$classId) {
            case 0:
                newItemFragment = this.f$0;
                itemAdapter = newItemFragment.itemAdapter;
                int viewType = ListItemDetailsRow.TYPE;
                // The row is found by this fixed identifier, so it must match the identifier the
                // adapter gives its primary details row.
                BaseRowAdapter.reloadRowWithIdentifier(itemAdapter, "LIST_ITEM_DETAILS_PRIMARY_ROW");
                break;
            default:
                newItemFragment = this.f$0;
                // The item as it is currently edited; its identifier is passed on separately and
                // its other fields seed the copy.
                ListItem listItem3 = newItemFragment.getItemBuilder().build();
                Bundle bundle2 = new Bundle();
                // The source identifier travels in this inner bundle, nested under the
                // create_item_result key next to the copy, which carries a different identifier.
                bundle2.putString("com.lorribex.anylist.new_item_id", listItem3.getIdentifier());
                Bundle bundle3 = new Bundle();
                app.core.ListItemEditor itemBuilder = new app.core.ListItemEditor((Model.ListItem) null);
                // The copy gets a new identifier rather than the source's, so the two stay
                // distinct items.
                String identifier = GroceryHelpers.randomId();
                Model.ListItem.Builder builder = itemBuilder.builder;
                builder.setIdentifier(identifier);
                builder.setName(listItem3.getName());
                itemBuilder.builder.addAllPrices(listItem3.getPrices());
                String rawPackageSize = listItem3.getPackageSize().getRawPackageSize();
                // Package size is copied only when its raw text has at least one character;
                // otherwise the copy's builder is left without it.
                if (rawPackageSize.length() > 0) {
                    builder.setPackageSizePb(listItem3.getPackageSize());
                }
                // A fixed set of twenty allowed category match ids. Any other id on the source
                // item is replaced with "other": for example, "dairy" is kept while "garden"
                // becomes "other".
                String[] strArr = new String[]{"baby", "bakery", "beverages", "breakfast-and-cereal", "condiments-oils-and-salad-dressings", "cooking-and-baking", "dairy", "deli", "frozen-foods", "grains-pasta-and-side-dishes", "health-and-personal-care", "household-and-cleaning", "meat", "pet-supplies", "produce", "seafood", "snacks-cookies-and-candy", "soups-and-canned-goods", "wine-beer-spirits", "other"};
                if (ArrayUtils.asSet(strArr).contains(listItem3.getCategoryMatchId())) {
                    builder.setCategoryMatchId(listItem3.getCategoryMatchId());
                } else {
                    builder.setCategoryMatchId("other");
                }
                byte[] serializedListItem = itemBuilder.build().toBytes();
                bundle3.putByteArray("com.lorribex.anylist.serialized_item_pb", serializedListItem);
                bundle3.putParcelable("com.lorribex.anylist.create_item_result", bundle2);
                final CreateItemDialogFragment fragment = new CreateItemDialogFragment();
                fragment.setArguments(bundle3);
                NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(newItemFragment);
                // The dialog's arguments must already be set, as above, before it is pushed.
                navigationFragment.pushFragment(fragment, true);
                break;
        }
    }
}
