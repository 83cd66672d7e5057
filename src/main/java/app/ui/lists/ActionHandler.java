/*
 * Routes a single callback value to one of many edit, settings, picker and selection actions on
 * list-editing fragments. The integer kind, fixed at construction, picks the switch branch in
 * invoke. That branch casts both the incoming value and the stored target to the types it expects.
 * Most branches then update the fragment's edit state, launch another screen with a Bundle of
 * arguments, or write a setting and queue it for sync. invoke returns VoidResult.INSTANCE after
 * every branch that completes, and onQuantityChanged feeds a numeric amount into the same
 * dispatch.
 */
package app.ui.lists;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import functions.Callback;

import collections.EmptyListHolder;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;

import app.core.BaseItem;
import app.core.CategoryEditor;
import app.core.CategoryGroupingItem;
import app.core.StoreFilterBuilder;
import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListFolderBuilder;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.ListRepository;
import app.core.PreferenceStore;
import app.core.TagSearchHelper;
import app.core.ShoppingListWrapper;
import app.core.UserCategoryGroupStore;
import app.core.UserCategoryItem;
import app.core.UserDefaults;

import app.list.display.ExecutorHolder;
import app.list.display.ListDisplayHelpers;

import app.events.EventBusHolder;

import runtime.BoundFunctionReference;
import runtime.ClassMappings;
import checks.Preconditions;

import app.grocery.ui.GroceryHelpers;

import text.StringJoiner;

import lazy.VoidResult;

import app.ui.NavigationFragment;
import app.ui.UiActionLambda;

import regex.StringUtils;

import app.search.ResourceStrings;

import app.sync2.ListSettingsStore;
import app.sync2.MobileSettingsSync;
import sync.SettingsAction;

import helpers.DialogHelper;
import app.util2.EditTextUtils;
import helpers.FragmentUtils;
import app.util2.KeyboardHelper;
import app.util2.Slugs;
import app.util2.UuidStrings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import pcov.proto.Model;

// Callback adapter that runs one of several fragment actions, chosen by kind.
public final class ActionHandler extends BoundFunctionReference implements ze.l_2 {
    /**
     * Selects the branch in invoke. Values 0 through 28 have their own cases, and every other
     * value falls to the default branch, which expects a Number and an ItemPricesFragment.
     */
    public final int kind;

    /**
     * The first seven arguments go unchanged to the BoundFunctionReference constructor. Only kind
     * is kept here.
     */
    public ActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int adaptedFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags, adaptedFlags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Returned at the end of invoke for every branch that does not throw, so callers get no
        // per-kind result.
        VoidResult unit = VoidResult.INSTANCE;
        // Used only by kind 7, as the fallback original category id when the assignment map has no
        // entry for the group.
        String emptyText = "";
        // Default amount for the stepper branches (kind 2 and default), used when a zero step does
        // not pick "2".
        String newAmount = "0";
        // Each branch casts this to the fragment class its kind expects. Pairing a kind with a
        // target of another class throws ClassCastException at that cast.
        Object target = this.X;
        switch (this.kind) {
            case 0: {
                boolean booleanValue = (Boolean) obj;
                AdvancedCategorySettingsFragment advancedCategorySettingsFragment = (AdvancedCategorySettingsFragment) target;
                // Turning the option on always proceeds to the transaction. Only turning it off is
                // checked against the number of category groups.
                if (!booleanValue) {
                    String listId = (String) advancedCategorySettingsFragment.listId.getValue();
                    // With two or more category groups on the list, the off request is refused and
                    // no setting change is written.
                    if (ListCategoryGroupTable.getGroupsForList(listId).size() > 1) {
                        DialogHelper.showAlert(advancedCategorySettingsFragment.requireContext(), advancedCategorySettingsFragment.getString(R.string.list_contains_multiple_category_sets_error_title), advancedCategorySettingsFragment.getString(R.string.list_contains_multiple_category_sets_error_msg), null);
                        // Rebuilds the rows so the switch shows its previous state again after the
                        // refused change.
                        advancedCategorySettingsFragment.adapter.updateItems(false);
                        break;
                    }
                }
                String listId = (String) advancedCategorySettingsFragment.listId.getValue();
                // Reached when turning on, or when turning off with at most one category group.
                // The new boolean is written through a SettingsAction inside a transaction.
                TagSearchHelper.runInTransaction(true, new SettingsAction(listId, 9, booleanValue));
                break;
            }
            case 1: {
                View view = (View) obj;
                ((app.ui.lists.ListItemEditor) target).showPhoto(view);
                break;
            }
            case 2: {
                // The stepper amount arrives as any Number and is compared as a double, so 3 and
                // 3.0 behave the same.
                double doubleValue = ((Number) obj).doubleValue();
                app.ui.lists.ListItemEditor listItemFragment = (app.ui.lists.ListItemEditor) target;
                // Zero on an item with no amount gives "2". Zero on an item that already has an
                // amount keeps the default "0".
                if (doubleValue == 0.0) {
                    String currentAmount = listItemFragment.getItem().getQuantity().getAmount();
                    if (currentAmount.length() == 0) {
                        newAmount = "2";
                    }
                } else if (doubleValue == -1.0) {
                    newAmount = "";
                } else {
                    // Any other value is truncated to an int before being turned into text, for
                    // example 4.9 becomes "4".
                    newAmount = String.valueOf((int) doubleValue);
                }
                // Only the amount text changes. The rest of the item's current quantity is carried
                // over by ListDisplayHelpers.withAmount.
                listItemFragment.setQuantity(ListDisplayHelpers.withAmount(listItemFragment.getItem().getQuantity(), newAmount));
                break;
            }
            case 3: {
                String groupId = (String) obj;
                BrowseListCategoryGroupsFragment browseListCategoryGroupsFragment = (BrowseListCategoryGroupsFragment) target;
                // An id that matches no group makes this branch do nothing.
                ListCategoryGroup listCategoryGroup = (ListCategoryGroup) ListCategoryGroupTable.instance.getById(groupId);
                if (listCategoryGroup != null) {
                    // These are the categories already stored for the group, handed to the picker
                    // as they are.
                    List categories = ListCategoryTable.getCachedCategories(groupId);
                    String listId = listCategoryGroup.getListId();
                    // The group count decides whether the title has to tell this group apart from
                    // the others on the same list.
                    int size = ListCategoryGroupTable.getGroupsForList(listId).size();
                    ShoppingListWrapper shoppingListWrapper = browseListCategoryGroupsFragment.shoppingList;
                    // If the field is still null, the helper is called with the field name. The
                    // following throw null ends the branch in any case, so nothing below runs
                    // without a list. The same pattern recurs in later branches.
                    if (shoppingListWrapper == null) {
                        Preconditions.throwUninitializedPropertyAccessException("shoppingList");
                        throw null;
                    }
                    String title = shoppingListWrapper.getName();
                    // For example, a list named "Home" with groups "Weekly" and "Party" gets the
                    // title "Home - Weekly" for the first group. With a single group the title is
                    // just "Home".
                    if (size > 1) {
                        title = StringJoiner.join(title, " - ", listCategoryGroup.getName());
                    }
                    // The empty list placeholder fills the second argument. The three flags are
                    // passed as true, false, true in both picker branches (kinds 3 and 4).
                    Bundle bundle = CategoryPickerLauncher.buildArguments(categories, EmptyListHolder.INSTANCE, title, true, false, true);
                    browseListCategoryGroupsFragment.launchActivity(CategoryPickerLauncher.createIntent(browseListCategoryGroupsFragment.requireContext(), bundle), browseListCategoryGroupsFragment.activityLauncher, null);
                }
                break;
            }
            case 4: {
                String groupId = (String) obj;
                BrowseListCategoryGroupsFragment browseListCategoryGroupsFragment = (BrowseListCategoryGroupsFragment) target;
                // This branch reads from the user's own category groups rather than the list's
                // groups. An unknown id does nothing.
                CategoryGroupingItem categoryGroupingItem = (CategoryGroupingItem) UserCategoryGroupStore.INSTANCE.getById(groupId);
                if (categoryGroupingItem != null) {
                    ArrayList categories = categoryGroupingItem.getCategories();
                    ArrayList wrappers = new ArrayList();
                    // One group id is generated before the loop, and every built category shares
                    // it, so they form a single new group.
                    String categoryGroupId = GroceryHelpers.randomId();
                    int sortIndex = 0;
                    // Each user category becomes a fresh PBListCategory message. It is wrapped but
                    // not saved here, only passed to the picker.
                    for (Object item : categories) {
                        UserCategoryItem userCategoryItem = (UserCategoryItem) item;
                        int nextIndex = sortIndex + 1;
                        Model.PBListCategory.Builder newBuilder = Model.PBListCategory.newBuilder();
                        // A new UUID, written without hyphens, gives every category its own
                        // identifier even when names repeat.
                        newBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(UUID.randomUUID()));
                        newBuilder.setCategoryGroupId(categoryGroupId);
                        newBuilder.setListId((String) browseListCategoryGroupsFragment.listId.getValue());
                        newBuilder.setName(userCategoryItem.getName());
                        newBuilder.setIcon(userCategoryItem.getIcon());
                        // An empty system category is left unset on the builder instead of being
                        // written as an empty string.
                        if (userCategoryItem.getSystemCategory().length() > 0) {
                            newBuilder.setSystemCategory(userCategoryItem.getSystemCategory());
                        }
                        // Sort indexes follow the source order from 0 upward. Three categories get
                        // 0, 1 and 2, because sortIndex takes nextIndex after each one.
                        newBuilder.setSortIndex(sortIndex);
                        GeneratedMessageLite build = newBuilder.build();
                        wrappers.add(new ListCategoryWrapper((Model.PBListCategory) build));
                        sortIndex = nextIndex;
                    }
                    String name = categoryGroupingItem.pb.getName();
                    // The title here is the user group's own name, with no list-name prefix as in
                    // kind 3.
                    Bundle bundle = CategoryPickerLauncher.buildArguments(wrappers, EmptyListHolder.INSTANCE, name, true, false, true);
                    browseListCategoryGroupsFragment.launchActivity(CategoryPickerLauncher.createIntent(browseListCategoryGroupsFragment.requireContext(), bundle), browseListCategoryGroupsFragment.activityLauncher, null);
                }
                break;
            }
            case 5: {
                String storeId = (String) obj;
                BulkStorePickerFragment bulkStorePickerFragment = (BulkStorePickerFragment) target;
                // Both sets must already be initialised. A null one ends the branch through the
                // same helper-then-throw pattern.
                Set selectedStoreIDs = bulkStorePickerFragment.selectedStoreIDs;
                if (selectedStoreIDs == null) {
                    Preconditions.throwUninitializedPropertyAccessException("selectedStoreIDs");
                    throw null;
                }
                Set deselectedStoreIDs = bulkStorePickerFragment.deselectedStoreIDs;
                if (deselectedStoreIDs == null) {
                    Preconditions.throwUninitializedPropertyAccessException("deselectedStoreIDs");
                    throw null;
                }
                // Works as a toggle. If remove finds nothing, the store was not selected, so it is
                // selected now and any pending deselection for it is dropped.
                if (!selectedStoreIDs.remove(storeId)) {
                    selectedStoreIDs.add(storeId);
                    deselectedStoreIDs.remove(storeId);
                } else if (((Set) bulkStorePickerFragment.storedStoreIDs.getValue()).contains(storeId) || ((Set) bulkStorePickerFragment.storeListPair.getValue()).contains(storeId)) {
                    deselectedStoreIDs.add(storeId);
                }
                // Runs after each toggle so the list shows the new selection.
                bulkStorePickerFragment.updateStoreList();
                break;
            }
            case 6: {
                String storeId = (String) obj;
                BulkStorePickerFragment bulkStorePickerFragment = (BulkStorePickerFragment) target;
                // A store id that is not found opens nothing.
                GroceryStoreRecord groceryStoreRecord = (GroceryStoreRecord) GroceryStoreStore.INSTANCE.getById(storeId);
                if (groceryStoreRecord != null) {
                    Bundle bundle = new Bundle();
                    // The existing store is serialised to bytes. It is marked as not new, and the
                    // screen is asked to create a filter for it.
                    bundle.putByteArray("com.lorribex.anylist.serialized_store_pb", groceryStoreRecord.toBytes());
                    bundle.putBoolean("com.lorribex.anylist.is_new_store", false);
                    bundle.putBoolean("com.lorribex.anylist.creates_filter_for_new_store", true);
                    Context context = bulkStorePickerFragment.requireContext();
                    bulkStorePickerFragment.launchActivity(b5_2.b(context, ClassMappings.forClass(StoreEditFragment.class), bundle), bulkStorePickerFragment.pickerLauncher, null);
                }
                break;
            }
            case 7: {
                String groupId = (String) obj;
                CategoryAssignmentFragment categoryAssignmentFragment = (CategoryAssignmentFragment) target;
                // A group id with no matching group still opens the screen, titled with the
                // generic categorize string.
                ListCategoryGroup listCategoryGroup = (ListCategoryGroup) ListCategoryGroupTable.instance.getById(groupId);
                String groupName;
                // The group name, or the fallback text, is inserted into the
                // categorize_item_category_group_title format string.
                if (listCategoryGroup != null) {
                    groupName = listCategoryGroup.getName();
                } else {
                    groupName = categoryAssignmentFragment.requireContext().getString(R.string.categorize_item_title);
                }
                String title = categoryAssignmentFragment.requireContext().getString(R.string.categorize_item_category_group_title, groupName);
                String subtitleText = "";
                // The subtitle is copied from the enclosing navigation toolbar when one exists.
                // Any missing link (no navigation fragment, no toolbar, no subtitle) leaves it
                // empty.
                NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(categoryAssignmentFragment);
                if (navigationFragment != null) {
                    Toolbar toolbar = navigationFragment.getToolbar();
                    if (toolbar != null) {
                        CharSequence subtitle = toolbar.getSubtitle();
                        if (subtitle != null) {
                            subtitleText = subtitle.toString();
                        }
                    }
                }
                // Holds the category chosen so far per group id in this session. It must be
                // initialised before any row is tapped.
                Map map = categoryAssignmentFragment.updatedCategoryAssignments;
                if (map == null) {
                    Preconditions.throwUninitializedPropertyAccessException("updatedCategoryAssignments");
                    throw null;
                }
                // A group with no assignment yet sends an empty string as the original category id
                // instead of null.
                String originalCategoryId = (String) map.get(groupId);
                Bundle bundleOf = StringJoiner.bundleOf("com.lorribex.anylist.category_group_id", groupId, "com.lorribex.anylist.original_category_id", originalCategoryId != null ? originalCategoryId : emptyText);
                bundleOf.putString("com.lorribex.anylist.title", title);
                bundleOf.putString("com.lorribex.anylist.subtitle", subtitleText);
                Context context = categoryAssignmentFragment.requireContext();
                categoryAssignmentFragment.launchActivity(b5_2.b(context, ClassMappings.forClass(CategorizeItemFragment.class), bundleOf), categoryAssignmentFragment.sResultLauncher, null);
                break;
            }
            case 8: {
                // Stores the chosen id in two places, the fragment's updatedCategoryId and the
                // adapter's callback field, before the rows are rebuilt.
                String categoryId = (String) obj;
                CategorizeItemFragment categorizeItemFragment = (CategorizeItemFragment) target;
                categorizeItemFragment.updatedCategoryId = categoryId;
                EditorRowsAdapter categoryIcons = categorizeItemFragment.adapter;
                categoryIcons.callback = categoryId;
                // The rows are rebuilt before navigateBack, so the adapter already holds the new
                // choice when the screen is left.
                categoryIcons.updateItems(false);
                categorizeItemFragment.navigateBack();
                break;
            }
            // Records the entered list name with no checks and no refresh.
            case 9: {
                ((ListSettingsFragment) target).listName = (String) obj;
                break;
            }
            case 10: {
                // The incoming flag means available, while the stored setting means exclude, so
                // the value is inverted: true stores false.
                boolean booleanValue = (Boolean) obj;
                ListSettingsFragment listSettingsFragment = (ListSettingsFragment) target;
                listSettingsFragment.alexaAvailable = booleanValue;
                boolean exclude = !booleanValue;
                PreferenceStore preferenceStore = UserDefaults.preferences;
                // The current settings message is read and copied into a builder, so only this one
                // field changes before it is written back under the same key.
                MessageLite storedSettings = preferenceStore.readMessage("ALAppSettings");
                Model.PBMobileAppSettings.Builder settingsBuilder = Model.PBMobileAppSettings.newBuilder((Model.PBMobileAppSettings) storedSettings);
                settingsBuilder.setShouldExcludeNewListsFromAlexaByDefault(exclude);
                preferenceStore.writeMessage(settingsBuilder.build(), "ALAppSettings");
                // The sync operation carries a fresh settings message with only this field set,
                // under an operation name that identifies which field changed.
                Model.PBMobileAppSettingsOperation.Builder newMobileSettingsOperation = MobileSettingsSync.newMobileSettingsOperation("set-should-exclude-new-lists-from-alexa-by-default");
                Model.PBMobileAppSettings.Builder newMobileSettings = MobileSettingsSync.newMobileSettings();
                newMobileSettings.setShouldExcludeNewListsFromAlexaByDefault(exclude);
                // The local preference write comes before the operation is queued, so local reads
                // see the new value even before sync runs.
                MobileSettingsSync.enqueueOperation((Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(newMobileSettingsOperation, newMobileSettings.build()));
                // Listeners are told about the change only after the local write and the sync
                // queueing.
                EventBusHolder.bus.post(core.AlexaNewListsSettingEvent.INSTANCE);
                listSettingsFragment.refreshViews();
                break;
            }
            case 11: {
                boolean booleanValue = (Boolean) obj;
                ListSettingsFragment listSettingsFragment = (ListSettingsFragment) target;
                // Same flow as kind 10. The incoming true is stored as a do-not-link value of
                // false.
                listSettingsFragment.syncWithAssistant = booleanValue;
                PreferenceStore preferenceStore = UserDefaults.preferences;
                MessageLite storedSettings = preferenceStore.readMessage("ALAppSettings");
                Model.PBMobileAppSettings.Builder settingsBuilder = Model.PBMobileAppSettings.newBuilder((Model.PBMobileAppSettings) storedSettings);
                boolean doNotLink = !booleanValue;
                settingsBuilder.setShouldNotLinkNewListsWithGoogleAssistantByDefault(doNotLink);
                preferenceStore.writeMessage(settingsBuilder.build(), "ALAppSettings");
                Model.PBMobileAppSettingsOperation.Builder newMobileSettingsOperation = MobileSettingsSync.newMobileSettingsOperation("set-should-not-link-new-lists-with-google-assistant-by-default");
                Model.PBMobileAppSettings.Builder newMobileSettings = MobileSettingsSync.newMobileSettings();
                newMobileSettings.setShouldNotLinkNewListsWithGoogleAssistantByDefault(doNotLink);
                MobileSettingsSync.enqueueOperation((Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(newMobileSettingsOperation, newMobileSettings.build()));
                // A separate event type is posted for this setting, so listeners of kind 10's
                // event are not triggered.
                EventBusHolder.bus.post(core.GoogleAssistantNewListsSettingEvent.INSTANCE);
                listSettingsFragment.refreshViews();
                break;
            }
            // The entered name is passed on with null as the second argument. Kind 13 does the
            // same for the note.
            case 12: {
                ((NewItemFragment) target).setItemName((String) obj, null);
                break;
            }
            case 13: {
                ((NewItemFragment) target).setItemNote((String) obj, null);
                break;
            }
            case 14: {
                EditFilterFragment editFilterFragment = (EditFilterFragment) target;
                // The filter being edited must exist. The name is set on its builder without
                // trimming.
                StoreFilterBuilder filterBuilder = editFilterFragment.editedFilter;
                if (filterBuilder != null) {
                    filterBuilder.builder.setName((String) obj);
                    break;
                } else {
                    Preconditions.throwUninitializedPropertyAccessException("mEditedFilter");
                    throw null;
                }
            }
            case 15: {
                EditListItemFragment editListItemFragment = (EditListItemFragment) target;
                // The name is trimmed before it is stored, so " milk " becomes "milk". The details
                // in kind 16 are stored untrimmed.
                editListItemFragment.getUpdatedItemBuilder().setName(StringUtils.trim((String) obj).toString());
                editListItemFragment.refreshAdapterState();
                break;
            }
            case 16: {
                EditListItemFragment editListItemFragment = (EditListItemFragment) target;
                // Details are stored exactly as typed, and the adapter state is refreshed right
                // after, as in kind 15.
                editListItemFragment.getUpdatedItemBuilder().setDetails((String) obj);
                editListItemFragment.refreshAdapterState();
                break;
            }
            case 17: {
                // Focus is read from both fields before the override flag changes, so the branches
                // below act on where focus was at the time of the toggle.
                boolean booleanValue = (Boolean) obj;
                EditPackageSizeFragment editPackageSizeFragment = (EditPackageSizeFragment) target;
                PackageSizeRowBuilder packageSizeRowBuilder = editPackageSizeFragment.adapter;
                EditText packageSizeField = packageSizeRowBuilder.getItemPackageSizeField();
                // A row that is not bound gives a null field, which counts as not focused.
                boolean isFocused = packageSizeField != null ? packageSizeField.isFocused() : false;
                EditText pricePackageSizeField = packageSizeRowBuilder.getPricePackageSizeField();
                boolean isPriceFieldFocused = pricePackageSizeField != null ? pricePackageSizeField.isFocused() : false;
                editPackageSizeFragment.getUpdatedItemBuilder().setItemPackageSizeShouldOverride(booleanValue);
                // Turning the override on while the package size field has focus posts a focus
                // task 300 ms later instead of moving focus at once.
                if (isFocused && booleanValue) {
                    ExecutorHolder.handler.postDelayed(new FocusRunnable2(editPackageSizeFragment, 3), 300L);
                } else if (isPriceFieldFocused && !booleanValue) {
                    // With no raw package size, focus goes to the item package size field and the
                    // keyboard is shown for it.
                    if (editPackageSizeFragment.getUpdatedItemBuilder().builder.getPackageSizePb().getRawPackageSize().isEmpty()) {
                        EditText field = packageSizeRowBuilder.getItemPackageSizeField();
                        if (field != null) {
                            field.requestFocus();
                        }
                        if (field != null) {
                            EditTextUtils.showKeyboard(field);
                        }
                    } else {
                        EditText priceField = packageSizeRowBuilder.getPricePackageSizeField();
                        if (priceField != null) {
                            priceField.clearFocus();
                        }
                    }
                }
                // The adapter is updated in every case, after the focus changes.
                editPackageSizeFragment.updateAdapter();
                break;
            }
            case 18: {
                boolean booleanValue = (Boolean) obj;
                EditPackageSizeFragment editPackageSizeFragment = (EditPackageSizeFragment) target;
                PackageSizeRowBuilder packageSizeRowBuilder = editPackageSizeFragment.adapter;
                EditText packageSizeField = packageSizeRowBuilder.getItemPackageSizeField();
                // Only the item package size field's focus matters in this branch.
                boolean isFocused = packageSizeField != null && packageSizeField.isFocused();
                editPackageSizeFragment.getUpdatedItemBuilder().setPricePackageSizeShouldOverride(booleanValue);
                // Turning the override off while the package size field has focus hides the
                // keyboard first.
                if (!booleanValue && isFocused) {
                    EditText field = packageSizeRowBuilder.getItemPackageSizeField();
                    if (field != null) {
                        KeyboardHelper.hideKeyboard(field);
                    }
                }
                // Turning the price override on replaces the item's package size with an empty
                // message.
                if (booleanValue) {
                    ListItemEditor updatedItemBuilder = editPackageSizeFragment.getUpdatedItemBuilder();
                    Model.PBItemPackageSize emptySize = Model.PBItemPackageSize.newBuilder().build();
                    updatedItemBuilder.builder.setPackageSizePb((Model.PBItemPackageSize) emptySize);
                } else {
                    // Turning it off sets the package size from the item as currently built by the
                    // editor.
                    ListItemEditor updatedItemBuilder = editPackageSizeFragment.getUpdatedItemBuilder();
                    Model.PBItemPackageSize itemSize = editPackageSizeFragment.getUpdatedItemBuilder().toListItem().getPackageSize();
                    updatedItemBuilder.builder.setPackageSizePb(itemSize);
                }
                // On enable, a delayed focus task runs 300 ms later.
                if (booleanValue) {
                    ExecutorHolder.handler.postDelayed(new FocusRunnable2(editPackageSizeFragment, 0), 300L);
                } else if (!((Boolean) editPackageSizeFragment.pricePackageSizeEnabled.getValue()) || !editPackageSizeFragment.getUpdatedItemBuilder().builder.getPricePackageSizeShouldOverrideItemPackageSize()) {
                    if (isFocused) {
                        EditText field = packageSizeRowBuilder.getItemPackageSizeField();
                        if (field != null) {
                            KeyboardHelper.hideKeyboard(field);
                        }
                    }
                } else {
                    // Focus and keyboard go to the price package size field, if it is bound.
                    EditText priceField = packageSizeRowBuilder.getPricePackageSizeField();
                    if (priceField != null) {
                        priceField.requestFocus();
                    }
                    if (priceField != null) {
                        EditTextUtils.showKeyboard(priceField);
                    }
                }
                editPackageSizeFragment.updateAdapter();
                break;
            }
            case 19: {
                boolean booleanValue = (Boolean) obj;
                EditQuantityFragment editQuantityFragment = (EditQuantityFragment) target;
                ItemQuantitySection itemQuantitySection = editQuantityFragment.adapter;
                // Focus on both quantity fields is read before the override flag changes, as in
                // kind 17.
                EditText quantityField = itemQuantitySection.getQuantityField();
                boolean isFocused = quantityField != null ? quantityField.isFocused() : false;
                EditText priceQuantityField = itemQuantitySection.getPriceQuantityField();
                boolean isPriceFieldFocused = priceQuantityField != null && priceQuantityField.isFocused();
                // The editor must be initialised. It is checked again before each later use in
                // this branch.
                ListItemEditor listItemEditor = editQuantityFragment.updatedItemBuilder;
                if (listItemEditor == null) {
                    Preconditions.throwUninitializedPropertyAccessException("updatedItemBuilder");
                    throw null;
                }
                listItemEditor.setItemQuantityShouldOverride(booleanValue);
                // Enabling the override while the quantity field has focus posts a focus task 300
                // ms later.
                if (isFocused && booleanValue) {
                    ExecutorHolder.handler.postDelayed(new FocusRunnable(editQuantityFragment, 3), 300L);
                } else if (isPriceFieldFocused && !booleanValue) {
                    ListItemEditor currentEditor = editQuantityFragment.updatedItemBuilder;
                    if (currentEditor == null) {
                        Preconditions.throwUninitializedPropertyAccessException("updatedItemBuilder");
                        throw null;
                    }
                    // With no raw quantity, focus moves to the quantity field with the cursor
                    // placed at the end of its text. Otherwise the price field just loses focus.
                    if (currentEditor.builder.getQuantityPb().getRawQuantity().isEmpty()) {
                        EditText field = itemQuantitySection.getQuantityField();
                        if (field != null) {
                            field.requestFocus();
                            ItemQuantitySection.placeCursorAtEnd(field);
                        }
                    } else {
                        EditText priceField = itemQuantitySection.getPriceQuantityField();
                        if (priceField != null) {
                            priceField.clearFocus();
                        }
                    }
                }
                // The price-store rows are refreshed after any of the focus paths.
                editQuantityFragment.refreshPriceStoreItem();
                break;
            }
            // The enable path resets the quantity to an empty message. The disable path takes the
            // quantity from the item as currently built.
            // When disabling while the price quantity overrides the item quantity, focus moves to
            // the price field and the branch returns early after refreshing. Otherwise the
            // keyboard is hidden if the quantity field had focus.
            case 20: {
                boolean booleanValue = (Boolean) obj;
                EditQuantityFragment editQuantityFragment = (EditQuantityFragment) target;
                ItemQuantitySection itemQuantitySection = editQuantityFragment.adapter;
                EditText quantityField = itemQuantitySection.getQuantityField();
                boolean isFocused = quantityField != null && quantityField.isFocused();
                ListItemEditor listItemEditor = editQuantityFragment.updatedItemBuilder;
                if (listItemEditor == null) {
                    Preconditions.throwUninitializedPropertyAccessException("updatedItemBuilder");
                    throw null;
                }
                listItemEditor.setPriceQuantityShouldOverride(booleanValue);
                if (booleanValue) {
                    ListItemEditor currentEditor = editQuantityFragment.updatedItemBuilder;
                    if (currentEditor == null) {
                        Preconditions.throwUninitializedPropertyAccessException("updatedItemBuilder");
                        throw null;
                    }
                    // A default-built PBItemQuantity replaces the current quantity.
                    Model.PBItemQuantity emptyQuantity = Model.PBItemQuantity.newBuilder().build();
                    currentEditor.builder.setQuantityPb((Model.PBItemQuantity) emptyQuantity);
                } else {
                    if (isFocused) {
                        EditText field = itemQuantitySection.getQuantityField();
                        if (field != null) {
                            KeyboardHelper.hideKeyboard(field);
                        }
                    }
                    ListItemEditor currentEditor = editQuantityFragment.updatedItemBuilder;
                    if (currentEditor == null) {
                        Preconditions.throwUninitializedPropertyAccessException("updatedItemBuilder");
                        throw null;
                    }
                    // toListItem builds the item from the editor as it stands, and that item's
                    // quantity is written back into the builder.
                    Model.PBItemQuantity itemQuantity = currentEditor.toListItem().getQuantity();
                    currentEditor.builder.setQuantityPb(itemQuantity);
                }
                if (booleanValue) {
                    ExecutorHolder.handler.postDelayed(new FocusRunnable(editQuantityFragment, 0), 300L);
                } else {
                    // priceEnabled is a lazily read flag. Only when it is true is the price
                    // override flag from the builder checked.
                    if ((Boolean) editQuantityFragment.priceEnabled.getValue()) {
                        ListItemEditor currentEditor = editQuantityFragment.updatedItemBuilder;
                        if (currentEditor == null) {
                            Preconditions.throwUninitializedPropertyAccessException("updatedItemBuilder");
                            throw null;
                        }
                        if (currentEditor.builder.getPriceQuantityShouldOverrideItemQuantity()) {
                            EditText priceField = itemQuantitySection.getPriceQuantityField();
                            if (priceField != null) {
                                priceField.requestFocus();
                                ItemQuantitySection.placeCursorAtEnd(priceField);
                            }
                            editQuantityFragment.refreshPriceStoreItem();
                            // This break skips the shared refresh at the end of the branch, which
                            // is why the refresh is called just before it.
                            break;
                        }
                    }
                    if (isFocused) {
                        EditText field = itemQuantitySection.getQuantityField();
                        if (field != null) {
                            KeyboardHelper.hideKeyboard(field);
                        }
                    }
                }
                editQuantityFragment.refreshPriceStoreItem();
                break;
            }
            case 21: {
                CategoryEditFragment editCategoryFragment = (CategoryEditFragment) target;
                // The edited category must exist. Its builder name is set as typed, without
                // trimming.
                CategoryEditor categoryEditor = editCategoryFragment.mEditedCategory;
                if (categoryEditor != null) {
                    categoryEditor.builder.setName((String) obj);
                    break;
                } else {
                    Preconditions.throwUninitializedPropertyAccessException("mEditedCategory");
                    throw null;
                }
            }
            case 22: {
                ListCategoryWrapper category = (ListCategoryWrapper) obj;
                CategoryGroupEditFragment categoryGroupEditFragment = (CategoryGroupEditFragment) target;
                // Both lists describe only the other categories in the group, so the tapped
                // category's own name is left out.
                ArrayList names = new ArrayList();
                ArrayList systemCategoryNames = new ArrayList();
                ArrayList categories = categoryGroupEditFragment.categories;
                ArrayList otherCategories = new ArrayList();
                // Categories are compared by identifier, so a category with the same name but a
                // different id stays in the list.
                for (Object item : categories) {
                    if (!((ListCategoryWrapper) item).getIdentifier().equals(category.getIdentifier())) {
                        otherCategories.add(item);
                    }
                }
                Iterator it = otherCategories.iterator();
                while (it.hasNext()) {
                    ListCategoryWrapper listCategoryWrapper = (ListCategoryWrapper) it.next();
                    names.add(listCategoryWrapper.getName());
                    // Only categories with a non-empty system category add a slug, made from their
                    // display name.
                    if (listCategoryWrapper.getSystemCategory().length() > 0) {
                        systemCategoryNames.add(Slugs.toSlug(listCategoryWrapper.getDisplayName()));
                    }
                }
                // false is passed for the second argument, along with the names and slugs of the
                // other categories.
                Bundle bundle = CategoryIntents.createBundle(category, false, names, systemCategoryNames);
                categoryGroupEditFragment.launchActivity(CategoryIntents.createIntent(categoryGroupEditFragment.requireContext(), bundle), categoryGroupEditFragment.addCategoryLauncher, null);
                break;
            }
            case 23: {
                // One format argument is filled with the category's display name for the
                // confirmation message.
                Object[] formatArgs = new Object[1];
                ListCategoryWrapper category = (ListCategoryWrapper) obj;
                CategoryGroupEditFragment categoryGroupEditFragment = (CategoryGroupEditFragment) target;
                formatArgs[0] = category.getDisplayName();
                // The message string is formatted as HTML, so the result is a Spanned and not
                // plain text.
                Spanned formattedHtml = ResourceStrings.getFormattedHtml(formatArgs, R.string.confirm_remove_placeholder_message);
                Context requireContext = categoryGroupEditFragment.requireContext();
                String removeTitle = categoryGroupEditFragment.getString(R.string.remove_button_title);
                // The removal runs only when the confirm action is chosen. It goes through
                // UiActionLambda, which carries the fragment and category.
                DialogHelper.showConfirm(requireContext, null, formattedHtml, removeTitle, new UiActionLambda(5, categoryGroupEditFragment, category), 16);
                break;
            }
            // Records the entered group name with no checks and no refresh.
            case 24: {
                ((CategoryGroupEditFragment) target).categoryGroupName = (String) obj;
                break;
            }
            case 25: {
                FolderEditorFragment folderEditorFragment = (FolderEditorFragment) target;
                // The edited folder must exist. Its builder name is set as typed.
                ListFolderBuilder listFolderBuilder = folderEditorFragment.editedFolder;
                if (listFolderBuilder != null) {
                    listFolderBuilder.builder.setName((String) obj);
                    break;
                } else {
                    Preconditions.throwUninitializedPropertyAccessException("mEditedFolder");
                    throw null;
                }
            }
            case 26: {
                // The value is accepted without further action.
                break;
            }
            // Writes a location notification change for one list.
            case 27: {
                boolean booleanValue = (Boolean) obj;
                NotificationLocationsFragment listOptionsFragment = (NotificationLocationsFragment) target;
                // The id comes from locationIdLazy and is used as the list id for both the lookup
                // and the change.
                String listId = (String) listOptionsFragment.locationIdLazy.getValue();
                ListRepository listRepository = ListSettingsStore.store;
                // A change is written when the list has no settings yet, or when the stored value
                // differs. Setting the same value again writes nothing.
                if (listRepository.getListSettings(listId) == null || listRepository.isLocationNotificationsEnabled(listId) != booleanValue) {
                    TagSearchHelper.runInTransaction(true, new app.sync2.ListSettingChange(listId, 5, booleanValue));
                }
                break;
            }
            case 28: {
                String storeId = (String) obj;
                ItemPricesFragment itemPricesFragment = (ItemPricesFragment) target;
                // The list id is read from the lazy delegate when the branch runs.
                String listId = (String) itemPricesFragment.listId$delegate.getValue();
                // The item is built from the current editor, so edits not yet saved are included
                // in the bytes sent on.
                BaseItem listItem = itemPricesFragment.getUpdatedListItemBuilder().toListItem();
                Bundle bundle = new Bundle();
                // The item bytes, store id and list id are passed together, and prices at other
                // stores are not shown.
                bundle.putByteArray("com.lorribex.anylist.list_item", listItem.toBytes());
                bundle.putString("com.lorribex.anylist.store_id", storeId);
                bundle.putString("com.lorribex.anylist.list_id", listId);
                bundle.putBoolean("com.lorribex.anylist.shows_prices_at_other_stores", false);
                Context context = itemPricesFragment.requireContext();
                itemPricesFragment.launchActivity(b5_2.b(context, ClassMappings.forClass(ItemPricesFragment.class), bundle), itemPricesFragment.editTotalCostLauncher, null);
                break;
            }
            // Handles every kind not listed above. It mirrors kind 2 but chooses between item
            // quantity and price quantity.
            default: {
                double doubleValue = ((Number) obj).doubleValue();
                ItemPricesFragment itemPricesFragment = (ItemPricesFragment) target;
                // Zero gives "2" only if the price quantity does not override the item quantity
                // and the item has no amount. Otherwise the amount stays "0".
                if (doubleValue == 0.0) {
                    if (!itemPricesFragment.getUpdatedListItemBuilder().builder.getPriceQuantityShouldOverrideItemQuantity()) {
                        String currentAmount = itemPricesFragment.getUpdatedListItemBuilder().toListItem().getQuantity().getAmount();
                        if (currentAmount.length() == 0) {
                            newAmount = "2";
                        }
                    }
                } else if (doubleValue == -1.0) {
                    newAmount = "";
                } else {
                    // Other values are truncated, so 2.5 becomes "2". -1 clears the amount to "".
                    newAmount = String.valueOf((int) doubleValue);
                }
                // The item is rebuilt after the amount is worked out. Its override flag decides
                // which quantity gets the new amount.
                ListItem listItem = itemPricesFragment.getUpdatedListItemBuilder().toListItem();
                // With the override set, only the price quantity changes. Without it, only the
                // item quantity changes. The adapter is updated in both cases.
                if (listItem.item.getPriceQuantityShouldOverrideItemQuantity()) {
                    Model.PBItemQuantity quantity = ListDisplayHelpers.withAmount(listItem.getPriceQuantity(), newAmount);
                    itemPricesFragment.getUpdatedListItemBuilder().builder.setPriceQuantityPb(quantity);
                    itemPricesFragment.updateAdapter();
                } else {
                    Model.PBItemQuantity quantity = ListDisplayHelpers.withAmount(listItem.getQuantity(), newAmount);
                    itemPricesFragment.getUpdatedListItemBuilder().builder.setQuantityPb(quantity);
                    itemPricesFragment.updateAdapter();
                }
                break;
            }
        }
        // Reached by every case except those that throw on an uninitialised field.
        return unit;
    }

    /** The quantity stepper's call: the new amount goes to invoke. */
    public final void onQuantityChanged(double amount) {
        // The double is boxed to a Double, which only kind 2 and the default branch read as a
        // Number. A kind that casts the value to Boolean, String, View or ListCategoryWrapper
        // would throw ClassCastException.
        invoke(amount);
    }
}
