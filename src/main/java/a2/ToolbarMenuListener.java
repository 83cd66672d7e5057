package a2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.MenuItem;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentResultListener;

import com.lorribex.anylist.R;

import java.util.Date;

import app.core.AddEntriesDescriptor;
import app.core.FilterSpec;
import app.core.GroceryStoreRecord;
import app.core.StoreFilterBuilder;
import app.core.StoreFilterStore;
import app.core.TagSearchHelper;
import app.icons.IconSetFragment;
import app.mealplan.EditLabelFragment;
import app.mealplan.MealPlanAddEntriesFragment3;
import app.mealplan.MealPlanNotesPromoFragment;
import app.search.ResourceStrings;
import app.sync2.CreateItemTask;
import app.sync2.StoreNameUpdater;
import app.sync2.ThemeSaveTask;
import app.ui.ContextualActionMode;
import app.ui.EditCategoryFragment;
import app.ui.NavigationFragment;
import app.ui.SignInFragment;
import app.ui.lists.BrowseListCategoryGroupsFragment;
import app.ui.lists.CategoryPickerFragment;
import app.ui.lists.ClickActionHandler;
import app.ui.lists.CustomThemeFragment;
import app.ui.lists.ItemDetailFragment;
import app.ui.lists.ListItemRunnable;
import app.ui.lists.NewItemFragment;
import app.ui.lists.NotificationLocationsFragment;
import app.ui.lists.ShareListFragment;
import app.ui.lists.StoreEditFragment;
import app.ui.lists.StorePickerFragment;
import app.ui.lists.StorePickerFragment2;
import app.ui.lists.StoresAndFiltersFragment;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import pcov.proto.Model;
import sync.OperationTask;

/**
 * A toolbar menu, activity result or fragment result listener whose work is chosen by kind; owner
 * is the screen (or, for kinds 6 and 7, the function or action mode) it acts on.
 */
public class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener, e.b_2, FragmentResultListener {
    public final Object owner;
    public final int kind;

    public ToolbarMenuListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Toolbar menu items: a save or done item saves and closes its screen, the icon set's item
     * opens its search, and the action mode hands the item to its callback.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        switch (kind) {
            case 4:
                if (itemId != R.id.save_menu_item) {
                    return false;
                }
                ((EditCategoryFragment) owner).saveResultAndFinish();
                return true;
            case 7: {
                ContextualActionMode mode = (ContextualActionMode) owner;
                return mode.customView.onActionItemClicked(mode, item);
            }
            case 9: {
                IconSetFragment fragment = (IconSetFragment) owner;
                fragment.isShowingSearchUi = true;
                NavigationFragment hostFragment = FragmentUtils.findHostFragment(fragment);
                if (hostFragment != null) {
                    hostFragment.refreshToolbar();
                }
                fragment.updateAdapter();
                return true;
            }
            case 12: {
                if (itemId != R.id.save_menu_item) {
                    return false;
                }
                // The new item is stored and its id goes back to the opener; an item made for a new
                // barcode is first offered for the shared database, which hands the id back.
                NewItemFragment fragment = (NewItemFragment) owner;
                FragmentUtils.hideKeyboard(fragment, true);
                fragment.saveNewItem();
                if (fragment.requireArguments().getBoolean("com.lorribex.anylist.is_creating_item_for_new_upc")) {
                    new ListItemRunnable(fragment, 1).run();
                    return true;
                }
                Intent intent = new Intent();
                intent.putExtra("com.lorribex.anylist.new_item_id", fragment.getItem().getIdentifier());
                fragment.requireActivity().setResult(-1, intent);
                FragmentUtils.dismiss(fragment);
                return true;
            }
            case 13: {
                if (itemId != R.id.save_menu_item) {
                    return false;
                }
                // The edited light and dark themes are stored as the list's custom themes.
                CustomThemeFragment fragment = (CustomThemeFragment) owner;
                TagSearchHelper.runInTransaction(true, new ThemeSaveTask(fragment.getTitle(), fragment.buildCustomTheme(), 1));
                TagSearchHelper.runInTransaction(true, new ThemeSaveTask(fragment.getTitle(), fragment.buildCustomDarkTheme(), 0));
                FragmentUtils.closeFragment(fragment);
                return true;
            }
            case 15: {
                if (itemId != R.id.save_menu_item) {
                    return false;
                }
                // The edited store goes back to the opener, which saves it (and, for a new store,
                // its filter).
                StoreEditFragment fragment = (StoreEditFragment) owner;
                FragmentUtils.hideKeyboard(fragment, true);
                Intent intent = new Intent();
                intent.putExtra("com.lorribex.anylist.serialized_edited_store_pb", fragment.mEditedStore.builder.build().toByteArray());
                intent.putExtra("com.lorribex.anylist.is_new_store", fragment.isCreating());
                intent.putExtra("com.lorribex.anylist.filter_includes_unassigned_items", fragment.mIncludeUnassignedItems);
                fragment.requireActivity().setResult(-1, intent);
                FragmentUtils.dismiss(fragment);
                return true;
            }
            case 17: {
                if (itemId != R.id.delete_menu_item) {
                    return false;
                }
                // The item's Delete asks first, as the app's other deletes do; Delete removes the
                // item and closes its details (ClickActionHandler's kinds above 3).
                ItemDetailFragment fragment = (ItemDetailFragment) owner;
                Spanned message = ResourceStrings.getFormattedHtml(new Object[] {fragment.requireListItem().getName()}, R.string.confirm_delete_placeholder_message);
                DialogHelper.showDestructiveDialog(fragment.requireContext(), null, message, fragment.getString(R.string.delete), new ClickActionHandler(fragment, 4), 16);
                return true;
            }
            case 20:
                if (itemId != R.id.done_menu_item) {
                    return false;
                }
                ((CategoryPickerFragment) owner).saveSelectionAndFinish();
                return true;
            case 25:
                // A template's add-entries screen: Delete Template, confirmed as the template editor's Delete is.
                if (itemId != R.id.delete_template_action) {
                    return false;
                }
                ((app.mealplan.MealPlanTemplateFragment) owner).confirmDeleteTemplate();
                return true;
            case 28: {
                if (itemId != R.id.save_menu_item) {
                    return false;
                }
                // The label is stored, and its id goes back to the screen that opened the editor.
                EditLabelFragment fragment = (EditLabelFragment) owner;
                FragmentUtils.hideKeyboard(fragment, true);
                TagSearchHelper.runInTransaction(true, new CreateItemTask(fragment.label, 2));
                Intent intent = new Intent();
                intent.putExtra("com.lorribex.anylist.saved_label_id", fragment.label.getIdentifier());
                fragment.requireActivity().setResult(-1, intent);
                FragmentUtils.finishActivity(fragment);
                return true;
            }
            case 29: {
                // The notes screen's menu opens its search.
                MealPlanNotesPromoFragment fragment = (MealPlanNotesPromoFragment) owner;
                fragment.isShowingSearchUi = true;
                FragmentUtils.hideKeyboard(fragment);
                NavigationFragment hostFragment = FragmentUtils.findHostFragment(fragment);
                if (hostFragment != null) {
                    hostFragment.refreshToolbar();
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Activity results: a result of the screen the owner opened; only RESULT_OK acts (for kind 8,
     * any result). Kind 6 is a location task's success listener instead.
     */
    @Override
    public void l(Object value) {
        if (kind == 6) {
            // A location task's result goes on to the wrapped function.
            ((ze.l_2) owner).f(value);
            return;
        }
        e.a_2 result = value instanceof ActivityResult ? new e.a_2((ActivityResult) value) : (e.a_2) value;
        Intent data = result.X;
        if (kind == 8) {
            // Back from the forgot-password screen (it returns no data), whatever its result: its
            // button, disabled by the tap that opened it, is enabled again.
            ((Button) ((SignInFragment) owner).binding.third).setEnabled(true);
            return;
        }
        if (result.C != -1) {
            return;
        }
        switch (kind) {
            case 11: {
                // The categories picked from a set go on to the New Category screen that opened this
                // one (CategoryEditCallbacks kind 1 hands them on in turn), and this screen closes.
                if (data == null) {
                    break;
                }
                BrowseListCategoryGroupsFragment fragment = (BrowseListCategoryGroupsFragment) owner;
                Intent intent = new Intent();
                intent.putExtra("com.lorribex.anylist.serialized_selected_categories", data.getByteArrayExtra("com.lorribex.anylist.serialized_categories"));
                fragment.requireActivity().setResult(-1, intent);
                FragmentUtils.finish(fragment);
                break;
            }
            case 14: {
                // The place picked in the location search goes on the list's Location Reminders, unless
                // one is already there.
                NotificationLocationsFragment fragment = (NotificationLocationsFragment) owner;
                app.ui.MapsPlaceSearchResult place = data == null ? null
                        : (app.ui.MapsPlaceSearchResult) data.getSerializableExtra("com.lorribex.anylist.selected_search_result");
                app.core.ShoppingListWrapper list = (app.core.ShoppingListWrapper) app.core.ShoppingListTable.instance
                        .getById((String) fragment.locationIdLazy.getValue());
                if (place != null && list != null) {
                    pcov.proto.Model.PBNotificationLocation location = pcov.proto.Model.PBNotificationLocation.newBuilder()
                            .setIdentifier(app.util2.UuidStrings.toUnhyphenatedString(java.util.UUID.randomUUID()))
                            .setName(place.name).setAddress(place.address)
                            .setLatitude(place.latitude).setLongitude(place.longitude).build();
                    if (list.list.getNotificationLocationsList().stream()
                            .noneMatch(known -> app.list.display.ListDisplayHelpers.isNearby(known, location))) {
                        app.core.Transactions.run(true, () -> app.core.ShoppingListTable.instance.saveObject(
                                new app.core.ShoppingListWrapper(list.list.toBuilder().addNotificationLocations(location).build())));
                    }
                }
                fragment.refreshLocations();
                break;
            }
            case 21: {
                // The contact picker returns the email address to share the list with.
                ShareListFragment fragment = (ShareListFragment) owner;
                String email = data != null ? data.getStringExtra("com.lorribex.anylist.email") : null;
                if (email != null) {
                    fragment.viewModel.shareList(fragment.getListId(), email);
                }
                break;
            }
            case 16: {
                // The store made (or edited) in the store editor is saved and selected; the filter's
                // picker makes no filter for it.
                StorePickerFragment fragment = (StorePickerFragment) owner;
                GroceryStoreRecord store = saveEditedStore(data, false);
                if (store != null) {
                    fragment.selectedStoreIDs.add(store.getIdentifier());
                    fragment.reloadStores();
                }
                break;
            }
            case 22:
                ((StoresAndFiltersFragment) owner).refreshFilters();
                break;
            case 23: {
                // As kind 16; a new store also gets its filter, which the item's picker asked the
                // editor for.
                StorePickerFragment2 fragment = (StorePickerFragment2) owner;
                GroceryStoreRecord store = saveEditedStore(data, true);
                if (store != null) {
                    fragment.updatedStoreIds.add(store.getIdentifier());
                }
                fragment.reloadStores();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Saves the store that the store editor hands back, as the other store pickers' results do: a
     * new store through the new-store operation (with its default filter where asked), an edited
     * one's name through StoreNameUpdater. Null when no store came back.
     */
    public static GroceryStoreRecord saveEditedStore(Intent data, boolean createsFilter) {
        byte[] storeBytes = data != null ? data.getByteArrayExtra("com.lorribex.anylist.serialized_edited_store_pb") : null;
        if (storeBytes == null) {
            return null;
        }
        GroceryStoreRecord store;
        try {
            store = new GroceryStoreRecord(Model.PBStore.parseFrom(storeBytes));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
        if (!data.getBooleanExtra("com.lorribex.anylist.is_new_store", false)) {
            StoreNameUpdater.setStoreName(store.getName(), store.getIdentifier());
            return store;
        }
        TagSearchHelper.runInTransaction(true, new OperationTask(20, store, "new-store"));
        if (createsFilter) {
            StoreFilterBuilder filterBuilder = StoreFilterStore.createDefaultFilter(store);
            filterBuilder.setIncludesUnassignedItems(data.getBooleanExtra("com.lorribex.anylist.filter_includes_unassigned_items", false));
            FilterSpec filterSpec = filterBuilder.build();
            String operationName = StoreFilterStore.INSTANCE.getById(filterSpec.getIdentifier()) == null ? "new-store-filter" : "update-store-filter";
            TagSearchHelper.runInTransaction(true, new OperationTask(19, filterSpec, operationName));
        }
        return store;
    }

    /**
     * Fragment results: the dates picked for the add-entries screen; the first one becomes its
     * date.
     */
    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        if (kind != 26) {
            return;
        }
        MealPlanAddEntriesFragment3 fragment = (MealPlanAddEntriesFragment3) owner;
        long[] dates = bundle.getLongArray("com.lorribex.anylist.result_selected_dates");
        if (dates == null || dates.length == 0) {
            return;
        }
        AddEntriesDescriptor descriptor = fragment.getDescriptor();
        fragment.mAddEntriesDescriptor = new AddEntriesDescriptor(descriptor.addEntriesType, new Date(dates[0]),
                descriptor.templateId, descriptor.templateDayId);
        fragment.refresh();
    }
}
