/*
 * Builds a starter-list item from a serialized ListItem on top of NewItemFragment and saves it
 * through ListItemSyncHelper, with the package-size and favorite options turned off. Category,
 * quantity and recipe-section visibility depend on the list type, the list settings and the
 * current user. The value held in lazyListId serves both as getItemId's result and as the key that
 * isCustomItem looks up in ShoppingListTable.
 */
package app.ui.lists;

import android.os.Bundle;

import account.CurrentUser;
import app.core.BaseTable;
import app.core.StarterListSettingsSchema;
import app.core.ListRepository;
import app.core.ListSettingsModel;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemEditor;
import app.core.StarterListItemRecord;
import app.core.StarterList;
import app.core.StarterListsTable;
import app.sync2.ListItemSyncHelper;
import app.ui.ValueSupplier;

import pcov.proto.Model;

public final class ItemEditorFragment extends NewItemFragment {
    /**
     * Filled by a ValueSupplier with selector 8 and read as a String through getValue.
     */
    public final me.i lazyListId;

    public ItemEditorFragment() {
        ValueSupplier listIdReader = new ValueSupplier(this, 8);
        this.lazyListId = new me.i(listIdReader);
    }

    @Override
    public final boolean hasPackageSizeOption() {
        return false;
    }

    @Override
    public final boolean isFavoriteItemEditable() {
        return false;
    }

    @Override
    public final String getItemId() {
        return (String) this.lazyListId.getValue();
    }

    @Override
    public final boolean isCustomItem() {
        boolean z = true;
        ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) ShoppingListTable.instance.getById((String) this.lazyListId.getValue());
        if (shoppingListWrapper != null) {
            ListSettingsModel settingsRecord = StarterListSettingsSchema.INSTANCE.getListSettings(getItemBuilder().getListId());
            ListRepository listRepository = ListRepository.shared;
            ListSettingsModel settingsRecord2 = listRepository.getListSettings(shoppingListWrapper.getId());
            // Remembering item categories counts as on when the shopping list has no settings or
            // the field is unset, so only an explicit false makes the method return false. When it
            // is on, the hide-categories flag comes from the starter list's own settings if they
            // exist, otherwise from ListRepository for the shopping list. The result is true only
            // when categories are not hidden.
            if ((settingsRecord2 == null || !settingsRecord2.pb.hasShouldRememberItemCategories()) ? true : settingsRecord2.pb.getShouldRememberItemCategories()) {
                if (settingsRecord != null) {
                    z = !settingsRecord.pb.getShouldHideCategories();
                } else {
                    z = !listRepository.shouldHideCategories(shoppingListWrapper.getId());
                }
                if (z) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean isShowingRecipeSection() {
        if (CurrentUser.user != null) {
            // True only for an account that is not restricted and whose item has at least one
            // photo id; without a current user, rg.f_2.k is called and the answer is false.
            return (CurrentUser.isRestrictedAccount() || getItem().pb.getPhotoIdsList().isEmpty()) ? false : true;
        }
        rg.f_2.k("currentUser should only be called when a user exists (check currentUserExists property)");
        return false;
    }

    @Override
    public final boolean shouldShowQuantity() {
        BaseTable starterListTable = StarterListsTable.INSTANCE;
        StarterList starterListRecord = (StarterList) starterListTable.getById(getItemBuilder().getListId());
        boolean zIsFavoriteItemsStarterList = true;
        // True for a starter list of the recent-items or favorite-items type; an unknown list id
        // gives false. The list is looked up again for the second type check.
        if (starterListRecord == null || starterListRecord.pb.getStarterListType() != Model.StarterList.Type.RecentItemsType.getNumber()) {
            StarterList starterListRecord2 = (StarterList) starterListTable.getById(getItemBuilder().getListId());
            zIsFavoriteItemsStarterList = starterListRecord2 != null && starterListRecord2.pb.getStarterListType() == Model.StarterList.Type.FavoriteItemsType.getNumber();
        }
        return zIsFavoriteItemsStarterList;
    }

    @Override
    public final void restoreItem(Bundle savedInstanceState) {
        byte[] byteArray;
        // Saved state takes precedence: if it exists but lacks the serialized item, the arguments
        // are not consulted and the bytes stay null.
        if (savedInstanceState != null) {
            byteArray = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_item_pb");
        } else {
            Bundle bundle = (Bundle) this.n0;
            if (bundle != null) {
                byteArray = bundle.getByteArray("com.lorribex.anylist.serialized_item_pb");
            } else {
                byteArray = null;
            }
        }
        if (byteArray != null) {
            try {
                // A parse failure is rethrown unchanged through sneakyThrow. When no bytes are
                // found, rg.f_2.k is called and itemBuilder is left untouched.
                this.itemBuilder = new StarterListItemEditor(Model.ListItem.parseFrom(byteArray));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        } else {
            rg.f_2.k("serializedItemPB must not be null");
        }
    }

    @Override
    public final void saveNewItem() {
        StarterListItemRecord starterListItemRecord = (StarterListItemRecord) getItemBuilder().build();
        // The built item goes to the sync helper under its own list id before its category
        // assignments are added.
        ListItemSyncHelper.addStarterListItem(starterListItemRecord, starterListItemRecord.getListId());
        addCategoryAssignments(starterListItemRecord);
    }

    // Rethrows the parser's checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
