/*
 * Handles two jobs for the item-creation dialog. One is returned activity results: with mode 0 the
 * returned item's package size is copied into the item being edited, with any other mode the first
 * returned category becomes the item's category match. The other is the save toolbar action, which
 * checks the item has a name, builds it and queues a list operation for sync before closing the
 * editor. Both parts read and write the dialog's item builder, which must already exist.
 */
package app.ui.barcode;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import app.recycler.BaseRowAdapter;

import app.core.ListCategoryWrapper;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.list.display.ListDisplayHelpers;
import app.list.rows.ItemDetailsController;
import app.sync.ShoppingListManager;
import app.sync.SyncEntity;
import app.sync.UserDataManager;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import logging.Logger2;

import pcov.proto.Model;

import helpers.DialogHelper;
import helpers.FragmentUtils;

public final class ItemEditResultHandler implements e.b_2, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    /**
     * Chooses the result branch in l. Only 0 selects the package-size copy; every other value
     * selects the category branch.
     */
    public final int mode;
    public final CreateItemDialogFragment fragment;

    public ItemEditResultHandler(CreateItemDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void l(Object o) {
        try {
            e.a_2 result = (e.a_2) o;
            switch (mode) {
                case 0: {
                    // Copy the package size of the returned item into the item being edited
                    Intent data = result.X;
                    // A result is applied only when its code is -1 and it carries an Intent. Any
                    // other result is ignored.
                    if (result.C == -1 && data != null) {
                        byte[] serializedItem = data.getByteArrayExtra("com.lorribex.anylist.list_item");
                        ListItem item;
                        if (serializedItem != null) {
                            // A missing extra leaves item null, so nothing changes. A malformed
                            // payload throws a protobuf exception, which is rethrown unchanged.
                            item = new ListItem(Objects.requireNonNull(Model.ListItem.parseFrom(serializedItem)));
                        } else {
                            item = null;
                        }
                        if (item != null) {
                            Model.PBItemPackageSize size = item.getPackageSize();
                            CreateItemDialogFragment owner = fragment;
                            ListItemEditor itemBuilder = owner.itemBuilder;
                            // A missing builder is not tolerated: af.k_2.f is called with the
                            // field name and then null is thrown, so no later line runs with a
                            // null builder.
                            if (itemBuilder == null) {
                                af.k_2.f("mItemBuilder");
                                throw null;
                            }
                            // The builder is written, and the rows rebuilt, only when the sizes
                            // differ. An equal size skips the row refresh.
                            if (!ListDisplayHelpers.isSamePackageSize(size, itemBuilder.getPackageSize())) {
                                ListItemEditor currentBuilder = owner.itemBuilder;
                                if (currentBuilder == null) {
                                    af.k_2.f("mItemBuilder");
                                    throw null;
                                }
                                currentBuilder.builder.setPackageSizePb(size);
                                owner.updateRows();
                            }
                        }
                    }
                    return;
                }
                default: {
                    // Use the first returned category as the item's category match
                    Intent data = result.X;
                    if (result.C == -1 && data != null) {
                        byte[] serializedCategories = data.getByteArrayExtra("com.lorribex.anylist.serialized_categories");
                        List list;
                        // A missing extra gives the fallback list ne.r_2.C instead of parsing.
                        if (serializedCategories == null) {
                            list = ne.r_2.C;
                        } else {
                            Iterable categoriesList = Model.PBListCategoryGroup.parseFrom(serializedCategories)
                                    .getCategoriesList();
                            // ne.k_2.h(categoriesList, 10) sizes the new list before each category
                            // is wrapped.
                            ArrayList categories = new ArrayList<>(ne.k_2.h(categoriesList, 10));
                            for (Model.PBListCategory category : (Iterable<Model.PBListCategory>) categoriesList) {
                                categories.add(new ListCategoryWrapper(Objects.requireNonNull(category)));
                            }
                            list = categories;
                        }
                        ListItemEditor itemBuilder = fragment.itemBuilder;
                        if (itemBuilder == null) {
                            af.k_2.f("mItemBuilder");
                            throw null;
                        }
                        // Only the system category id of the chosen entry is copied; the other
                        // returned categories are dropped.
                        String categoryMatchId = ((ListCategoryWrapper) ne.i.s(list)).getSystemCategory();
                        itemBuilder.builder.setCategoryMatchId(categoryMatchId);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the save item is handled here. Any other menu id returns false so it can be handled
        // elsewhere.
        if (item.getItemId() == R.id.save_menu_item) {
            CreateItemDialogFragment owner = fragment;
            FragmentUtils.hideKeyboard(owner, true);
            ListItemEditor itemBuilder = owner.itemBuilder;
            if (itemBuilder == null) {
                af.k_2.f("mItemBuilder");
                throw null;
            }
            // An empty name blocks the save. The alert is shown only if the fragment still has a
            // context, focus moves to the name row, and true is returned so the click counts as
            // consumed.
            if (itemBuilder.getName().length() == 0) {
                Context context = owner.f0();
                if (context != null) {
                    DialogHelper.showAlert(context, null, owner.l0(R.string.item_must_have_name_message), null);
                }
                ItemDetailsController rowsAdapter = owner.rowsAdapter;
                BaseRowAdapter.focusRow(rowsAdapter, "ItemNameRow");
                return true;
            }
            ListItemEditor currentBuilder = owner.itemBuilder;
            if (currentBuilder == null) {
                af.k_2.f("mItemBuilder");
                throw null;
            }
            ListItem listItem = currentBuilder.build();
            Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
            UserDataManager manager = UserDataManager.instance;
            if (manager != null) {
                ShoppingListManager listManager = manager.shoppingListManager;
                // The operation is tagged "save-retail-product-submission" through the shopping
                // list manager's metadata.
                builder.setMetadata(listManager.createOperationMetadata("save-retail-product-submission", null));
                // The list item is rebuilt through a fresh editor from the built item's proto
                // before being attached.
                builder.setListItem(new ListItemEditor(listItem.proto).build().proto);
                Model.PBListOperation operation = builder.build();
                UserDataManager currentManager = UserDataManager.instance;
                if (currentManager != null) {
                    SyncEntity syncEntity = currentManager.shoppingListManager;
                    // The operation is queued before the editor closes. If no UserDataManager is
                    // loaded, an error is logged, false is returned and the dialog stays open.
                    syncEntity.getOperationsQueue().enqueue(operation);
                    owner.finishEditing(true);
                    return true;
                }
                Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                return false;
            }
            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
            return false;
        }
        return false;
    }

    // Rethrows checked protobuf exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked at run time, so the original throwable
        // propagates unchanged. The RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
