/*
 * Dispatches UI callbacks from several list screens to one handler object. Each instance stores a
 * caseIndex, and invoke picks the branch for that index and casts the single argument and the
 * bound receiver to the types that branch expects. The branch then launches an editor or picker
 * screen, writes a list or app setting, or changes fragment state. Settings branches compare the
 * requested value with the stored one and queue a transaction only when they differ. Bulk branches
 * gather item ids, derive shared categories or stores and pass them in a Bundle. Every branch that
 * finishes normally returns Unit, except the theme branch when no user exists, which returns null.
 */
package app.ui.lists;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spanned;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import pcov.proto.Model;

import account.CurrentUser;
import text.StringJoiner;
import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import collections.ListUtils;
import collections.MapUtils;
import collections.SetUtils;
import app.core.Accounts;
import app.core.BaseItem;
import app.core.BaseTable;
import app.core.ClickedItem;
import app.core.StarterListItemRecord;
import app.core.FilterSpec;
import app.core.IngredientItemFactory;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.ListRepository;
import app.core.ListSettingsModel;
import app.core.ListThemes;
import app.core.UserDefaults;
import app.core.PreferenceStore;
import app.core.ShoppingListWrapper;
import core.OnlineShoppingDisabledSettingEvent;
import app.core.StarterList;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StoreFilterStore;
import app.core.TagSearchHelper;
import app.events.AnalyticsTracker;
import app.events.EventBusHolder;
import functions.Callback;
import app.grocery.ui.GroceryHelpers;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util2.KeyboardHelper;
import kotlin.Unit;
import logging.Logger2;
import app.mealplan.ListOperationTask;
import app.list.display.Category;
import app.list.display.ListDisplayHelpers;
import app.sdk.DeliveryOptionData;
import app.sdk.RetailerSettings;
import app.tasks2.ViewPostRunnable;
import runtime.AdaptedFunctionReference;
import runtime.ClassMappings;
import checks.Preconditions;
import runtime.ResultHolder;
import app.search.ResourceStrings;
import app.sync2.ListItemOperation;
import app.sync2.ListItemUpdate;
import app.sync2.ListItemsTask;
import app.sync2.ListSettingChange;
import app.sync2.ListSettingsStore;
import app.sync2.MobileSettingsSync;
import app.sync2.OrderedListTask;
import app.sync2.ShoppingListActions;
import app.ui.settings.ListSyncTask;
import util.CategoryArgs;
import math.DateHelper;
import util.StoreArgs;
import math.ThreadRunner;

/**
 * One class serves many call sites, so a caller must pair the receiver given to the constructor
 * with the caseIndex whose branch casts it; a mismatch shows up only as a ClassCastException
 * inside invoke.
 */
public final class ListActionHandler2 extends AdaptedFunctionReference implements ze.l_2 {
    /**
     * Selects the branch of invoke: values 0 to 28 each have their own branch, and any other value
     * falls to the store filter editor branch.
     */
    public final int caseIndex;

    /**
     * The first seven arguments go unchanged to AdaptedFunctionReference, which holds the receiver
     * that invoke later reads; caseIndex is final and fixed for the life of the handler.
     */
    public ListActionHandler2(int arity, Object receiver, Class owner, String name, String signature, int index, int flags, int caseIndex) {
        super(arity, receiver, owner, name, signature, index, flags);
        this.caseIndex = caseIndex;
    }

    /**
     * Runs the branch for caseIndex with value as its only argument. Depending on the branch, the
     * argument is a collection of item ids, a Boolean switch state, a String id or a domain
     * object. Any Throwable raised inside, checked or not, is passed on unchanged through
     * sneakyThrow.
     */
    @Override
    public final Object invoke(Object value) {
        try {
            // Shared values read by several branches: the empty list and empty set serve as
            // defaults, and minimumCapacity is the floor for the id maps built in the bulk store
            // branches.
            List emptyList = EmptyList.INSTANCE;
            int minimumCapacity = 16;
            EmptySet emptySet = EmptySet.INSTANCE;
            Unit unit = Unit.INSTANCE;
            // The receiver bound at construction; each branch casts it to the fragment or adapter
            // it acts on.
            Object target = receiver;
            // The switch is an expression, so every branch ends in yield or throw, and the yielded
            // value is what invoke returns.
            final Object result = switch (this.caseIndex) {
                // Bulk categorize on a shopping list, with value holding the selected item ids.
                case 0 -> {
                    Collection itemIds = (Collection) value;
                    ShoppingListFragment fragment = (ShoppingListFragment) target;
                    ShoppingListWrapper shoppingList = fragment.getShoppingList();
                    String categoryGroupId = ListRepository.INSTANCE.getCategoryGroupId(fragment.getListId());
                    String title = fragment.getString(R.string.bulk_categorize_items_title);
                    int size = itemIds.size();
                    String subtitle;
                    // The subtitle names the item only when exactly one id is selected and it
                    // resolves. Otherwise it is a pluralized count, so an id that no longer
                    // resolves still gets a count such as one item.
                    if (size == 1) {
                        BaseTable table = IngredientItemFactory.INSTANCE;
                        ListItem item = (ListItem) table.findById((String) ListUtils.first(itemIds));
                        if (item != null) {
                            subtitle = item.getName();
                        } else {
                            subtitle = fragment.getResources().getQuantityString(R.plurals.number_of_items, size, Integer.valueOf(size));
                        }
                    } else {
                        subtitle = fragment.getResources().getQuantityString(R.plurals.number_of_items, size, Integer.valueOf(size));
                    }
                    // A list that does not allow several category groups and has at most one group
                    // goes straight to the single-group categorize screen, with the ids passed as
                    // a String array; the branch ends there.
                    if (!((Model.ShoppingList) shoppingList.proto).getAllowsMultipleListCategoryGroups()) {
                        String listId = shoppingList.getId();
                        if (ListCategoryGroupTable.getGroupsForList(listId).size() <= 1) {
                            Bundle bundle = StringJoiner.bundleOf("com.lorribex.anylist.category_group_id", categoryGroupId,
                                    "com.lorribex.anylist.title", title);
                            bundle.putString("com.lorribex.anylist.subtitle", subtitle);
                            bundle.putStringArray("com.lorribex.anylist.list_item_ids",
                                    (String[]) itemIds.toArray(new String[0]));
                            Context context = fragment.requireContext();
                            fragment.launchActivity(b5_2.b(context, ClassMappings.forClass(CategorizeItemFragment.class),
                                    bundle), fragment.itemDetailLauncher, null);
                            yield unit;
                        }
                    }
                    // Keep a group's category only while every selected item shares it
                    LinkedHashMap categoryIdsByGroup = new LinkedHashMap<>();
                    // seenGroupIds remembers every group already visited, even after its entry is
                    // removed from the map, so a later item cannot put back a group that lost its
                    // shared category. Example: items A and B in group g1 with category c1 keep g1
                    // mapped to c1; a third item with c2 removes g1 for good.
                    Set seenGroupIds = new LinkedHashSet<>();
                    for (String itemId : (Collection<String>) itemIds) {
                        ListItem item = (ListItem) IngredientItemFactory.INSTANCE.findById(itemId);
                        // Ids that no longer resolve to an item are skipped, so they do not narrow
                        // the shared categories.
                        if (item == null) {
                            continue;
                        }
                        // Groups are read from the list's group table for each item, and the
                        // category the item holds in each group is compared with the stored one.
                        for (ListCategoryGroup group : (List<ListCategoryGroup>) ListCategoryGroupTable.getGroupsByListId(fragment.getListId())) {
                            String groupId = group.getId();
                            if (seenGroupIds.contains(groupId)) {
                                String existingCategoryId = (String) categoryIdsByGroup.get(groupId);
                                if (existingCategoryId != null && !existingCategoryId.equals(item.getCategoryIdForGroup(groupId))) {
                                    categoryIdsByGroup.remove(groupId);
                                }
                                continue;
                            }
                            categoryIdsByGroup.put(groupId, item.getCategoryIdForGroup(groupId));
                            seenGroupIds.add(groupId);
                        }
                    }
                    // The map, now holding only groups whose category all found items share, goes
                    // to CategoryArgs with the ids, title and subtitle, and the screen is launched
                    // with listSettingsLauncher.
                    Bundle bundle = CategoryArgs.create(fragment.getListId(), categoryGroupId, categoryIdsByGroup, title, subtitle, itemIds);
                    fragment.launchActivity(CategoryArgs.createIntent(fragment.requireContext(), bundle), fragment.listSettingsLauncher, null);
                    yield unit;
                }
                // Bulk assign stores on a shopping list: across the selected items, collects every
                // store any of them uses and the stores all of them share.
                case 1 -> {
                    Collection itemIds = (Collection) value;
                    ShoppingListFragment fragment = (ShoppingListFragment) target;
                    String listId = fragment.getListId();
                    Set allStoreIds = new LinkedHashSet<>();
                    Iterable items = IngredientItemFactory.INSTANCE.getItems(listId);
                    // The lookup map is sized from the item count but never below 16 and keyed by
                    // id, so each selected id resolves without scanning the list.
                    int capacity = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(items, 10));
                    LinkedHashMap itemsById = new LinkedHashMap<>(capacity >= 16 ? capacity : minimumCapacity);
                    for (Object item : items) {
                        itemsById.put(((ListItem) item).getId(), item);
                    }
                    // Example: A has stores s1 and s2 and B has s2 and s3; allStoreIds becomes s1,
                    // s2, s3 and commonStoreIds becomes s2. Ids missing from the list are skipped,
                    // and if none resolve, commonStoreIds stays the empty set.
                    Iterator iterator = itemIds.iterator();
                    Set commonStoreIds = emptySet;
                    boolean isFirst = true;
                    while (iterator.hasNext()) {
                        ListItem item = (ListItem) itemsById.get((String) iterator.next());
                        if (item == null) {
                            continue;
                        }
                        Set storeIds = ListUtils.toSet(item.getStoreIds());
                        allStoreIds.addAll(storeIds);
                        // The first found item seeds the shared set; each later item narrows it by
                        // intersection.
                        if (isFirst) {
                            commonStoreIds = storeIds;
                            isFirst = false;
                            continue;
                        }
                        commonStoreIds = ListUtils.intersect(commonStoreIds, storeIds);
                    }
                    Set combinedStoreIds = SetUtils.union(allStoreIds, commonStoreIds);
                    Spanned subtitle;
                    // With one id the subtitle names the item, or is null when that id is not
                    // found; with more ids it shows the count.
                    if (itemIds.size() == 1) {
                        ListItem item = (ListItem) IngredientItemFactory.INSTANCE.findById((String) ListUtils.single(itemIds));
                        if (item != null) {
                            subtitle = ResourceStrings.getFormattedHtml(new Object[]{item.getName()},
                                    R.string.bulk_assign_stores_one_item_subtitle_text);
                        } else {
                            subtitle = null;
                        }
                    } else {
                        subtitle = ResourceStrings.getFormattedHtml(new Object[]{itemIds.size()},
                                R.string.bulk_assign_stores_subtitle_text);
                    }
                    // Both store sets, the ids and the subtitle go to the bulk store picker, which
                    // is launched with addItemLauncher.
                    Bundle bundle = StoreArgs.create(listId, itemIds, commonStoreIds, combinedStoreIds, subtitle);
                    Context context = fragment.requireContext();
                    fragment.launchActivity(b5_2.b(context, ClassMappings.forClass(BulkStorePickerFragment.class), bundle),
                            fragment.addItemLauncher, null);
                    yield unit;
                }
                // Adds the chosen retailer's title to the fragment's itemsToShop; a null selection
                // is ignored.
                case 2 -> {
                    RetailerSettings selection = (RetailerSettings) value;
                    ShoppingListFragment fragment = (ShoppingListFragment) target;
                    if (selection != null) {
                        fragment.itemsToShop.add(selection.title);
                    }
                    yield unit;
                }
                // Switch for generic grocery autocomplete.
                case 3 -> {
                    boolean enabled = (Boolean) value;
                    ListSettingsFragment2 fragment = (ListSettingsFragment2) target;
                    String listId = fragment.getListID();
                    ListRepository settings = ListSettingsStore.store;
                    // A change is written only when the list has no settings record yet or the
                    // stored value differs, so switching to the current state queues nothing.
                    if (settings.getListSettings(listId) == null || settings.isGenericGroceryAutocompleteEnabled(listId) != enabled) {
                        TagSearchHelper.runInTransaction(true, new ListSettingChange(listId, 8, enabled));
                    }
                    yield unit;
                }
                // Switch for favorites autocomplete. An unset field on an existing record counts
                // as true. Example: a record without the field and enabled true leaves nothing to
                // write, while enabled false writes the change. With no record at all, the change
                // is always written.
                case 4 -> {
                    boolean enabled = (Boolean) value;
                    ListSettingsFragment2 fragment = (ListSettingsFragment2) target;
                    String listId = fragment.getListID();
                    ListRepository settings = ListSettingsStore.store;
                    if (settings.getListSettings(listId) != null) {
                        ListSettingsModel record = settings.getListSettings(listId);
                        Model.PBListSettings listSettings;
                        boolean favoritesAutocompleteEnabled;
                        // hasFavoritesAutocompleteEnabled tells an unset field apart from a stored
                        // false, which the plain protobuf getter alone would not.
                        if (record != null && (listSettings = record.proto).hasFavoritesAutocompleteEnabled()) {
                            favoritesAutocompleteEnabled = listSettings.getFavoritesAutocompleteEnabled();
                        } else {
                            favoritesAutocompleteEnabled = true;
                        }
                        if (favoritesAutocompleteEnabled == enabled) {
                            yield unit;
                        }
                    }
                    TagSearchHelper.runInTransaction(true, new ListSettingChange(listId, 3, enabled));
                    yield unit;
                }
                // Applies the favorites rule to recent items autocomplete: unset counts as true,
                // and a change is written only when it differs or no record exists.
                case 5 -> {
                    boolean enabled = (Boolean) value;
                    ListSettingsFragment2 fragment = (ListSettingsFragment2) target;
                    String listId = fragment.getListID();
                    ListRepository settings = ListSettingsStore.store;
                    if (settings.getListSettings(listId) != null) {
                        ListSettingsModel record = settings.getListSettings(listId);
                        Model.PBListSettings listSettings;
                        boolean recentItemsAutocompleteEnabled;
                        if (record != null && (listSettings = record.proto).hasRecentItemsAutocompleteEnabled()) {
                            recentItemsAutocompleteEnabled = listSettings.getRecentItemsAutocompleteEnabled();
                        } else {
                            recentItemsAutocompleteEnabled = true;
                        }
                        if (recentItemsAutocompleteEnabled == enabled) {
                            yield unit;
                        }
                    }
                    TagSearchHelper.runInTransaction(true, new ListSettingChange(listId, 2, enabled));
                    yield unit;
                }
                // The switch shows store names while the setting stores whether to hide them, so
                // the value is inverted first. Example: switch on gives disabled false, and if
                // shouldHideStoreNames already returns false, nothing is written.
                case 6 -> {
                    boolean enabled = (Boolean) value;
                    ListSettingsFragment2 fragment = (ListSettingsFragment2) target;
                    boolean disabled = !enabled;
                    String listId = fragment.getListID();
                    ListRepository settings = ListSettingsStore.store;
                    if (settings.getListSettings(listId) == null || settings.shouldHideStoreNames(listId) != disabled) {
                        TagSearchHelper.runInTransaction(true, new ListSettingChange(listId, 4, disabled));
                    }
                    yield unit;
                }
                // Inverted like the store names switch: on means prices are shown, and the stored
                // hide flag is changed only when it differs or no settings record exists.
                case 7 -> {
                    boolean enabled = (Boolean) value;
                    ListSettingsFragment2 fragment = (ListSettingsFragment2) target;
                    boolean disabled = !enabled;
                    String listId = fragment.getListID();
                    ListRepository settings = ListSettingsStore.store;
                    if (settings.getListSettings(listId) == null || settings.shouldHidePrices(listId) != disabled) {
                        TagSearchHelper.runInTransaction(true, new ListSettingChange(listId, 7, disabled));
                    }
                    yield unit;
                }
                // Links or unlinks the list through the fragment's settingsViewModel, and only
                // when the requested state differs from isLinkedToAlexa.
                case 8 -> {
                    boolean enabled = (Boolean) value;
                    ListSettingsFragment2 fragment = (ListSettingsFragment2) target;
                    if (ListRepository.INSTANCE.isLinkedToAlexa(fragment.getListID()) != enabled) {
                        AlexaViewModel alexaListLinkingViewModel = fragment.settingsViewModel;
                        // A missing view model ends the call through Preconditions.fail; if that
                        // call returns, throw null raises a NullPointerException.
                        if (alexaListLinkingViewModel == null) {
                            Preconditions.fail("mAlexaListLinkingViewModel");
                            throw null;
                        }
                        String listId = fragment.getListID();
                        // setEnabledListIds takes the list id in its first argument to enable it
                        // and in its second to disable it, with an empty list in the other slot.
                        if (enabled) {
                            alexaListLinkingViewModel.setEnabledListIds(DateHelper.listOf(listId), emptyList);
                        } else {
                            alexaListLinkingViewModel.setEnabledListIds(emptyList, DateHelper.listOf(listId));
                        }
                    }
                    yield unit;
                }
                // Acts only when the requested state differs from isLinkedToGoogleAssistant.
                // Enabling needs both storeViewModel and the loaded shopping list, while disabling
                // needs the linked id stored in the list settings.
                case 9 -> {
                    boolean enabled = (Boolean) value;
                    ListSettingsFragment2 fragment = (ListSettingsFragment2) target;
                    ListRepository repository = ListRepository.INSTANCE;
                    if (repository.isLinkedToGoogleAssistant(fragment.getListID()) != enabled) {
                        if (enabled) {
                            GoogleAssistantLinkViewModel googleAssistantViewModel = fragment.storeViewModel;
                            if (googleAssistantViewModel == null) {
                                Preconditions.fail("mGoogleAssistantListLinkingViewModel");
                                throw null;
                            }
                            ShoppingListWrapper shoppingList = fragment.shoppingList;
                            if (shoppingList == null) {
                                Preconditions.fail("shoppingList");
                                throw null;
                            }
                            googleAssistantViewModel.linkList(shoppingList);
                        } else {
                            String listId = fragment.getListID();
                            ListSettingsModel record = repository.getListSettings(listId);
                            String linkedGoogleAssistantListId;
                            if (record != null) {
                                linkedGoogleAssistantListId = record.proto.getLinkedGoogleAssistantListId();
                                // Protobuf string getters return an empty string when the field is
                                // unset, so an empty id counts as no link and unlinkList runs only
                                // with a non-empty stored id.
                                if (linkedGoogleAssistantListId.length() == 0) {
                                    linkedGoogleAssistantListId = null;
                                }
                            } else {
                                linkedGoogleAssistantListId = null;
                            }
                            if (linkedGoogleAssistantListId != null) {
                                GoogleAssistantLinkViewModel googleAssistantViewModel = fragment.storeViewModel;
                                if (googleAssistantViewModel == null) {
                                    Preconditions.fail("mGoogleAssistantListLinkingViewModel");
                                    throw null;
                                }
                                googleAssistantViewModel.unlinkList(linkedGoogleAssistantListId);
                            }
                        }
                    }
                    yield unit;
                }
                // Category switch. It stores a hide flag inverted from the switch, like the other
                // hide settings. When categories are turned off, the list's items are also put
                // into category order, so the flat list keeps that grouping.
                case 10 -> {
                    boolean enabled = (Boolean) value;
                    ListSettingsFragment2 fragment = (ListSettingsFragment2) target;
                    boolean disabled = !enabled;
                    String listId = fragment.getListID();
                    ListRepository settings = ListSettingsStore.store;
                    if (settings.getListSettings(listId) == null || settings.shouldHideCategories(listId) != disabled) {
                        TagSearchHelper.runInTransaction(true, new ListSettingChange(listId, 0, disabled));
                    }
                    if (!enabled) {
                        // Reorder the list's items to follow their category order
                        String currentListId = fragment.getListID();
                        IngredientItemFactory itemTable = IngredientItemFactory.INSTANCE;
                        Iterable currentItems = IngredientItemFactory.INSTANCE.getItems(currentListId);
                        ArrayList sortedItems = new ArrayList<>();
                        ListRepository repository = ListRepository.INSTANCE;
                        // getItemsByCategory groups the current items by category id using the
                        // list's sort order and category group; the ids are then walked in the
                        // order identifiersOf returns.
                        HashMap itemsByCategory = itemTable.getItemsByCategory(repository.getSortOrder(currentListId), currentListId,
                                repository.getCategoryGroupId(currentListId), true);
                        Set categoryIds = itemsByCategory.keySet();
                        ArrayList orderedCategoryIds = ListCategoryTable.identifiersOf(categoryIds);
                        for (Object categoryId : orderedCategoryIds) {
                            List categoryItems = (List) itemsByCategory.get((String) categoryId);
                            // Category ids with no entry in the map are skipped.
                            if (categoryItems != null) {
                                sortedItems.addAll(categoryItems);
                            }
                        }
                        ArrayList currentIds = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(currentItems, 10));
                        for (ListItem item : (Iterable<ListItem>) currentItems) {
                            currentIds.add(item.getId());
                        }
                        ArrayList sortedIds = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(sortedItems, 10));
                        for (Object item : sortedItems) {
                            sortedIds.add(((ListItem) item).getId());
                        }
                        // The new order is queued only when it differs from the current one, so an
                        // already ordered list causes no write. Example: current order a, b, c
                        // with a and c in the first category gives a, c, b, which is queued.
                        if (!currentIds.equals(sortedIds)) {
                            TagSearchHelper.runInTransaction(true, new OrderedListTask(currentListId, sortedIds, 3));
                        }
                    }
                    yield unit;
                }
                // Theme picker. It runs only when a user is signed in; without one it logs a
                // warning and returns null instead of Unit.
                case 11 -> {
                    String themeId = (String) value;
                    ThemePickerFragment fragment = (ThemePickerFragment) target;
                    if (CurrentUser.current != null) {
                        // A user without premium access who picks an id found in the theme list,
                        // or equal to the list's default theme id, sees the feature dialog, and
                        // the branch ends without saving.
                        if (!CurrentUser.hasPremiumAccess()) {
                            Iterable themes = (List) ListThemes.themes.getValue();
                            ArrayList themeIds = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(themes, 10));
                            for (Model.PBListTheme theme : (Iterable<Model.PBListTheme>) themes) {
                                themeIds.add(theme.getIdentifier());
                            }
                            String defaultThemeId = ListRepository.themeIdForListId(fragment.getListId());
                            if (themeIds.contains(themeId) || themeId.equals(defaultThemeId)) {
                                String title = fragment.getString(R.string.list_themes_feature_title);
                                String message = fragment.getString(R.string.list_themes_feature_message);
                                DialogHelper.showFeatureDialog(fragment.requireContext(), title, "themes", message, null);
                                yield unit;
                            }
                        }
                        // The theme is saved first. Then, for any list other than
                        // ALCustomSettingsListID, an icon still named default_list_icon is
                        // replaced by ListRepository.defaultIcon for that list.
                        ListSettingsStore.setListTheme(themeId, fragment.getListId());
                        if (!Preconditions.areEqual(fragment.getListId(), "ALCustomSettingsListID")) {
                            ListRepository repository = ListRepository.INSTANCE;
                            if (Preconditions.areEqual(repository.getIcon(fragment.getListId()).getIconName(), "default_list_icon")) {
                                ListSettingsStore.saveListIcon(ListRepository.defaultIcon(repository, fragment.getListId()), fragment.getListId());
                            }
                        }
                        yield unit;
                    } else {
                        Logger2.warn("currentUser should only be called when a user exists (check currentUserExists property)");
                        yield null;
                    }
                }
                // Records the chosen list type on the fragment and on its adapter, refreshes the
                // adapter, and returns the type identifier to the calling activity.
                case 12 -> {
                    Category listType = (Category) value;
                    ListTypeFragment fragment = (ListTypeFragment) target;
                    fragment.listType = listType;
                    ListTypeSection adapter = fragment.adapter;
                    adapter.first = listType;
                    adapter.updateItems(true);
                    Category selectedType = fragment.listType;
                    // listType was just set from value, so this check fails only when value itself
                    // was null.
                    if (selectedType == null) {
                        Preconditions.fail("mListType");
                        throw null;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("com.lorribex.anylist.list_type", selectedType.identifier);
                    // -1 is Activity.RESULT_OK; the fragment is popped afterwards so the caller
                    // receives the result.
                    fragment.requireActivity().setResult(-1, intent);
                    FragmentUtils.popBackStack(fragment);
                    yield unit;
                }
                // The adapter's switch shows online shopping as enabled, while its listener takes
                // a disabled flag, so the value is inverted before it is passed on. The listener
                // is itself a ListActionHandler2 and must be set before the switch is used.
                case 13 -> {
                    boolean enabled = (Boolean) value;
                    ListActionHandler2 listener = ((OnlineShoppingSettingsAdapter) target).enableSwitchListener;
                    if (listener == null) {
                        Preconditions.fail("onChangeOnlineShoppingDisabledListener");
                        throw null;
                    }
                    listener.invoke(!enabled);
                    yield unit;
                }
                // Stores the online shopping disabled flag only when it differs from
                // Accounts.isOnlineShoppingDisabled. The steps run in order: rewrite the stored
                // app settings message, queue a sync operation carrying this field, then post
                // OnlineShoppingDisabledSettingEvent, so listeners read the new local value.
                case 14 -> {
                    boolean disabled = (Boolean) value;
                    if (Accounts.isOnlineShoppingDisabled() != disabled) {
                        PreferenceStore store = UserDefaults.preferences;
                        MessageLite storedSettings = store.readMessage("ALAppSettings");
                        // The stored message seeds the builder, so its other fields are kept when
                        // it is written back.
                        Model.PBMobileAppSettings.Builder builder = Model.PBMobileAppSettings.newBuilder((Model.PBMobileAppSettings) storedSettings);
                        builder.setIsOnlineShoppingDisabled(disabled);
                        store.writeMessage(builder.build(), "ALAppSettings");
                        Model.PBMobileAppSettingsOperation.Builder operationBuilder = MobileSettingsSync.newMobileSettingsOperation("set-online-shopping-disabled");
                        // The sync operation carries a fresh settings message with only this flag
                        // set.
                        Model.PBMobileAppSettings.Builder settingsBuilder = MobileSettingsSync.newMobileSettings();
                        settingsBuilder.setIsOnlineShoppingDisabled(disabled);
                        MobileSettingsSync.enqueueOperation((Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(operationBuilder, settingsBuilder.build()));
                        EventBusHolder.bus.post(OnlineShoppingDisabledSettingEvent.INSTANCE);
                    }
                    yield unit;
                }
                // Retailer picker. It builds event properties holding the retailer name and passes
                // them, with an event label, to the tracker held in AnalyticsTracker; then it
                // posts follow-up work for the fragment and the chosen option.
                case 15 -> {
                    DeliveryOptionData option = (DeliveryOptionData) value;
                    RetailerPickerFragment fragment = (RetailerPickerFragment) target;
                    JSONObject properties = new JSONObject().put("retailer", option.name);
                    if (properties != null) {
                        properties.toString();
                    }
                    kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
                    // The tracker field must be set; a null value ends the call through
                    // Preconditions.fail.
                    if (mixpanel == null) {
                        Preconditions.fail("mMixpanel");
                        throw null;
                    }
                    mixpanel.h("connect to retailer - begin connection", properties);
                    // ThreadRunner.post queues the ViewPostRunnable instead of running it inside
                    // this callback.
                    ThreadRunner.post(new ViewPostRunnable(11, fragment, option));
                    yield unit;
                }
                // Stores the given string as the fragment's editedUpc; nothing else happens.
                case 16 -> {
                    String categoryId = (String) value;
                    ((EditProductUpcFragment) target).editedUpc = categoryId;
                    yield unit;
                }
                // Running total switch: inverted into a hide flag and written only when it differs
                // or no settings record exists.
                case 17 -> {
                    boolean enabled = (Boolean) value;
                    RunningTotalSettingsFragment fragment = (RunningTotalSettingsFragment) target;
                    boolean disabled = !enabled;
                    String listId = fragment.getListID();
                    ListRepository settings = ListSettingsStore.store;
                    if (settings.getListSettings(listId) == null || settings.shouldHideRunningTotals(listId) != disabled) {
                        TagSearchHelper.runInTransaction(true, new ListSettingChange(listId, 6, disabled));
                    }
                    yield unit;
                }
                // Category picker tap. Without a none row the picker is single choice: the
                // selection is replaced by the tapped id, and the picker saves and finishes. With
                // a none row, a tap toggles the id in the selection and only the list is
                // refreshed.
                case 18 -> {
                    String categoryId = (String) value;
                    CategoryPickerFragment fragment = (CategoryPickerFragment) target;
                    boolean showsNoneRow = (Boolean) fragment.showsNoneRowLazy.getValue();
                    // selectedCategoryIDs is read again before each change and must be set; a null
                    // set ends the call through Preconditions.fail.
                    Set selectedIds = fragment.selectedCategoryIDs;
                    if (!showsNoneRow) {
                        if (selectedIds == null) {
                            Preconditions.fail("selectedCategoryIDs");
                            throw null;
                        }
                        selectedIds.clear();
                        Set currentIds = fragment.selectedCategoryIDs;
                        if (currentIds == null) {
                            Preconditions.fail("selectedCategoryIDs");
                            throw null;
                        }
                        currentIds.add(categoryId);
                        fragment.saveSelectionAndFinish();
                    } else {
                        if (selectedIds == null) {
                            Preconditions.fail("selectedCategoryIDs");
                            throw null;
                        }
                        boolean contains = selectedIds.contains(categoryId);
                        Set currentIds = fragment.selectedCategoryIDs;
                        if (contains) {
                            if (currentIds == null) {
                                Preconditions.fail("selectedCategoryIDs");
                                throw null;
                            }
                            currentIds.remove(categoryId);
                            fragment.updateAdapter();
                        } else {
                            if (currentIds == null) {
                                Preconditions.fail("selectedCategoryIDs");
                                throw null;
                            }
                            currentIds.add(categoryId);
                            fragment.updateAdapter();
                        }
                    }
                    yield unit;
                }
                // Starter list tap: builds an item for the current list from the tapped starter
                // item and opens the item editor with it.
                case 19 -> {
                    ClickedItem clickedItem = (ClickedItem) value;
                    StarterListFragment fragment = (StarterListFragment) target;
                    StarterList starterList = fragment.starterList;
                    if (starterList == null) {
                        Preconditions.fail("starterList");
                        throw null;
                    }
                    ListItem clicked = clickedItem.item;
                    String listId = fragment.getListId();
                    // createListItem gives the item the list would create for this name, and its
                    // fields are then merged over the tapped item's fields.
                    ListItem existingItem = starterList.createListItem(clicked.getName(), listId, null);
                    Model.ListItem.Builder builder = Model.ListItem.newBuilder(clicked.proto);
                    // Category assignments are cleared first because protobuf mergeFrom appends
                    // repeated fields; without this, the tapped item's assignments would sit
                    // beside the new ones.
                    builder.clearCategoryAssignments();
                    GeneratedMessageLite.Builder mergedBuilder = (Model.ListItem.Builder) builder.mergeFrom(existingItem.proto);
                    StarterListItemEditor editor = new StarterListItemEditor((Model.ListItem) mergedBuilder.build());
                    // The item enters the editor unchecked, and the fragment's store and category
                    // filter is applied before it is serialized.
                    editor.setChecked(false);
                    BaseItem filteredItem = fragment.applyStoreAndCategoryFilter(editor.copy());
                    String associatedListId = fragment.getListId();
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("com.lorribex.anylist.serialized_item_pb", filteredItem.toBytes());
                    bundle.putString("com.lorribex.anylist.associated_list_id_key", associatedListId);
                    // Inline name and note editing and the barcode-related options are switched
                    // off for this entry point.
                    bundle.putBoolean("com.lorribex.anylist.allow_inline_name_and_note_edit", false);
                    bundle.putBoolean("com.lorribex.anylist.is_creating_item_from_barcode_scanner", false);
                    bundle.putBoolean("com.lorribex.anylist.is_creating_item_for_new_upc", false);
                    bundle.putBoolean("com.lorribex.anylist.should_hide_lookup_photo_from_barcode", false);
                    Context context = fragment.requireContext();
                    fragment.launchActivity(b5_2.b(context, ClassMappings.forClass(ItemEditorFragment.class), bundle),
                            fragment.resultLauncherTwo, null);
                    // The add field is cleared after the launch, so the typed name does not stay
                    // behind.
                    fragment.getAddItemField().setText("");
                    yield unit;
                }
                // Tapping the selected category again clears it to null, while tapping another one
                // selects that one. Example: with categoryId c1, a tap on c1 gives null and a tap
                // on c2 gives c2.
                case 20 -> {
                    String categoryId = (String) value;
                    StarterListFragment fragment = (StarterListFragment) target;
                    fragment.categoryId = Preconditions.areEqual(fragment.categoryId, categoryId) ? null : categoryId;
                    // With the add field focused the explanatory text is refreshed; otherwise the
                    // keyboard is hidden.
                    if (fragment.getAddItemField().isFocused()) {
                        fragment.updateExplanatoryText();
                    } else {
                        KeyboardHelper.hideKeyboard(fragment.getAddItemField());
                    }
                    yield unit;
                }
                case 21 -> {
                    StarterListItemRecord favoriteItem = (StarterListItemRecord) value;
                    StarterListFragment fragment = (StarterListFragment) target;
                    // A recipe favorite on the list has all its ingredients removed in one
                    // transaction, and empty ingredient lists are skipped. Otherwise each
                    // ingredient is added on its own.
                    if (favoriteItem.hasIngredients()) {
                        StarterList starterList = fragment.starterList;
                        if (starterList == null) {
                            Preconditions.fail("starterList");
                            throw null;
                        }
                        String listId = starterList.proto.getListId();
                        if (fragment.isItemOnList(favoriteItem)) {
                            List ingredients = favoriteItem.getIngredients();
                            if (!ingredients.isEmpty()) {
                                TagSearchHelper.runInTransaction(true, new ListItemsTask(ingredients, listId, false));
                            }
                        } else {
                            for (Model.PBItemIngredient ingredient : (List<Model.PBItemIngredient>) favoriteItem.getIngredients()) {
                                ShoppingListActions.addItemIngredient(ingredient, listId, favoriteItem);
                            }
                        }
                    } else {
                        // Without ingredients, a similar item on the list is looked up, passing 2
                        // for a favorites list and 0 otherwise.
                        ListItem existingItem = IngredientItemFactory.INSTANCE.findSimilarItem(favoriteItem, fragment.getListId(),
                                fragment.isFavoriteItemsList() ? 2 : 0);
                        // Not on the list: a plain unchecked copy is added through ListSyncTask,
                        // and only when the fragment has its list loaded.
                        if (existingItem == null) {
                            ShoppingListWrapper shoppingList = fragment.getStarterList();
                            if (shoppingList != null) {
                                ListItemEditor editor = shoppingList.toPlainListItem(favoriteItem);
                                editor.setChecked(false);
                                ListItem newItem = editor.copy();
                                String shoppingListId = shoppingList.getId();
                                ResultHolder addedItemHolder = new ResultHolder();
                                TagSearchHelper.runInTransaction(true, new ListSyncTask(newItem, shoppingListId, null, addedItemHolder));
                                ListItem addedItem = (ListItem) addedItemHolder.value;
                            }
                        } else if (existingItem.item.getChecked()) {
                            String itemId = existingItem.getId();
                            ResultHolder uncheckedItemHolder = new ResultHolder();
                            TagSearchHelper.runInTransaction(true, new ListItemOperation(itemId, false, uncheckedItemHolder, 4));
                            ListItem uncheckedItem = (ListItem) uncheckedItemHolder.value;
                            if (fragment.isFavoriteItemsList() && !ListDisplayHelpers.isSameQuantity(existingItem.getQuantity(), favoriteItem.getQuantity())) {
                                Model.PBItemQuantity quantity = favoriteItem.getQuantity();
                                String existingItemId = existingItem.getId();
                                ResultHolder updatedItemHolder = new ResultHolder();
                                TagSearchHelper.runInTransaction(true, new ListItemUpdate(existingItemId, quantity, updatedItemHolder, 1));
                                ListItem updatedItem = (ListItem) updatedItemHolder.value;
                            }
                        } else {
                            // On the list and unchecked: its id is passed to ListOperationTask for
                            // the current list.
                            Collection itemIds = DateHelper.listOf(existingItem.getId());
                            String listId = fragment.getListId();
                            if (itemIds.size() >= 1) {
                                TagSearchHelper.runInTransaction(true, new ListOperationTask(3, itemIds, listId, false));
                            }
                        }
                    }
                    yield unit;
                }
                // Opens the item editor for the tapped favorite with the shopping list id; the
                // favorite items list id is added only when the fragment has one.
                case 22 -> {
                    ListItem item = (StarterListItemRecord) value;
                    StarterListFragment fragment = (StarterListFragment) target;
                    String listId = fragment.getListId();
                    String recentItemsListId = fragment.getRecentItemsListId();
                    Bundle bundle = StringJoiner.bundleOf("com.lorribex.anylist.item_id", item.getId(),
                            "com.lorribex.anylist.associated_shopping_list_id_key", listId);
                    if (recentItemsListId != null) {
                        bundle.putString("com.lorribex.anylist.associated_favorite_items_list_id_key", recentItemsListId);
                    }
                    Context context = fragment.requireContext();
                    fragment.startActivity(b5_2.b(context, ClassMappings.forClass(ListItemEditor2Fragment.class), bundle),
                            null);
                    yield unit;
                }
                // Opens the price screen for a favorite found by id, and an unknown id does
                // nothing. The store id comes from the price for the store that findStoreId picks,
                // given the active store filter's ids or an empty list when no filter is set.
                case 23 -> {
                    String itemId = (String) value;
                    StarterListFragment fragment = (StarterListFragment) target;
                    StarterListItemRecord favoriteItem = (StarterListItemRecord) StarterListItemCache.INSTANCE.findById(itemId);
                    if (favoriteItem != null) {
                        FilterSpec storeFilter = fragment.getStoreFilter();
                        Model.PBItemPrice price = favoriteItem.getPrice(
                                favoriteItem.findStoreId(storeFilter != null ? storeFilter.storeIds() : emptyList), true);
                        String storeId = price.getStoreId();
                        String listId = fragment.getListId();
                        Bundle bundle = new Bundle();
                        bundle.putByteArray("com.lorribex.anylist.list_item", favoriteItem.toBytes());
                        bundle.putString("com.lorribex.anylist.store_id", storeId);
                        bundle.putString("com.lorribex.anylist.list_id", listId);
                        bundle.putBoolean("com.lorribex.anylist.shows_prices_at_other_stores", true);
                        Context context = fragment.requireContext();
                        fragment.launchActivity(b5_2.b(context, ClassMappings.forClass(ItemPricesFragment.class),
                                bundle), fragment.resultLauncherThree, null);
                    }
                    yield unit;
                }
                // Delete confirmation for one favorite. The item name fills both the confirm
                // message and the snackbar message. A copy under a new random identifier is built
                // before the dialog and handed to ArchiveImportTask together with the snackbar
                // text.
                case 24 -> {
                    Object[] confirmArgs = new Object[1];
                    Object[] snackbarArgs = new Object[1];
                    StarterListItemRecord favoriteItem = (StarterListItemRecord) value;
                    StarterListFragment fragment = (StarterListFragment) target;
                    // The name is stored into snackbarArgs and read back in the same expression,
                    // then reused for confirmArgs.
                    String itemName = (String) (snackbarArgs[0] = favoriteItem.getName());
                    String starterListId = fragment.getStarterListId();
                    confirmArgs[0] = itemName;
                    Spanned snackbarMessage = ResourceStrings.getFormattedHtml(snackbarArgs, R.string.deleted_item_snackbar_message);
                    StarterListItemEditor editor = new StarterListItemEditor(favoriteItem.proto);
                    String newId = GroceryHelpers.randomId();
                    // The fresh identifier keeps the copy from sharing an id with the item being
                    // deleted.
                    editor.builder.setIdentifier(newId);
                    StarterListItemRecord restoredItem = editor.copy();
                    Spanned confirmMessage = ResourceStrings.getFormattedHtml(confirmArgs, R.string.confirm_delete_placeholder_message);
                    // ArchiveImportTask is the confirm action, and the StarterListSupplier is
                    // passed as the dialog's other action.
                    DialogHelper.showConfirmDialog(fragment.requireContext(), null, confirmMessage, ResourceStrings.getStringById(R.string.delete),
                            new ArchiveImportTask(favoriteItem, starterListId, fragment, snackbarMessage, restoredItem), new StarterListSupplier(fragment, 3));
                    yield unit;
                }
                // Bulk delete confirmation. The selection size both picks the plural form and
                // fills the message, so three ids give the form and text for three. ItemActionTask
                // gets the ids, the fragment and the count, and the dialog uses the fragment's
                // themed context.
                case 25 -> {
                    Object[] formatArgs = new Object[1];
                    Collection selectedIds = (Collection) value;
                    StarterListFragment fragment = (StarterListFragment) target;
                    int size = selectedIds.size();
                    Resources resources = fragment.getResources();
                    formatArgs[0] = size;
                    String confirmMessage = resources.getQuantityString(R.plurals.delete_selected_items_confirmation,
                            size, formatArgs);
                    Context context = fragment.getThemedContext();
                    String deleteCaption = fragment.getString(R.string.delete);
                    DialogHelper.showConfirmDialogWithFlags(context, null, confirmMessage, deleteCaption, new ItemActionTask(selectedIds, fragment, size), 16);
                    yield unit;
                }
                // Bulk categorize on a starter list. It follows the shopping list branch, but runs
                // only when the fragment has a loaded list, and it reads items from
                // StarterListItemCache.
                case 26 -> {
                    Collection itemIds = (Collection) value;
                    StarterListFragment fragment = (StarterListFragment) target;
                    ShoppingListWrapper shoppingList = fragment.getStarterList();
                    if (shoppingList != null) {
                        String listId = fragment.getListId();
                        String categoryGroupId = ListRepository.INSTANCE.getCategoryGroupId(listId);
                        String title = fragment.getString(R.string.bulk_categorize_items_title);
                        int size = itemIds.size();
                        String subtitle;
                        if (size == 1) {
                            BaseTable table = StarterListItemCache.INSTANCE;
                            ListItem item = (StarterListItemRecord) table.findById((String) ListUtils.first(itemIds));
                            if (item != null) {
                                subtitle = item.getName();
                            } else {
                                subtitle = fragment.getResources()
                                        .getQuantityString(R.plurals.number_of_items, size, Integer.valueOf(size));
                            }
                        } else {
                            subtitle = fragment.getResources().getQuantityString(R.plurals.number_of_items, size, Integer.valueOf(size));
                        }
                        // As in the shopping list branch, a list limited to one category group
                        // opens the single-group screen, here with resultLauncherFive, and ends.
                        if (!((Model.ShoppingList) shoppingList.proto).getAllowsMultipleListCategoryGroups()) {
                            String shoppingListId = shoppingList.getId();
                            if (ListCategoryGroupTable.getGroupsForList(shoppingListId).size() <= 1) {
                                Bundle bundle = StringJoiner.bundleOf("com.lorribex.anylist.category_group_id", categoryGroupId,
                                        "com.lorribex.anylist.title", title);
                                bundle.putString("com.lorribex.anylist.subtitle", subtitle);
                                bundle.putStringArray("com.lorribex.anylist.list_item_ids",
                                        (String[]) itemIds.toArray(new String[0]));
                                Context context = fragment.requireContext();
                                fragment.launchActivity(b5_2.b(context,
                                        ClassMappings.forClass(CategorizeItemFragment.class), bundle), fragment.resultLauncherFive, null);
                                yield unit;
                            }
                        }
                        // Keep a group's category only while every selected item shares it
                        LinkedHashMap categoryIdsByGroup = new LinkedHashMap<>();
                        Set seenGroupIds = new LinkedHashSet<>();
                        for (String itemId : (Collection<String>) itemIds) {
                            ListItem item = (StarterListItemRecord) StarterListItemCache.INSTANCE.findById(itemId);
                            if (item == null) {
                                continue;
                            }
                            // Each starter item's assignments are computed from its name by
                            // buildCategoryAssignments rather than read from the item; each
                            // assignment's group and category are then compared as in the shopping
                            // list branch.
                            ArrayList assignments = shoppingList.buildCategoryAssignments(item.getName(), null);
                            for (Object entry : assignments) {
                                Model.PBListItemCategoryAssignment assignment = (Model.PBListItemCategoryAssignment) entry;
                                String groupId = assignment.getCategoryGroupId();
                                if (seenGroupIds.contains(groupId)) {
                                    String existingCategoryId = (String) categoryIdsByGroup.get(groupId);
                                    if (existingCategoryId != null && !existingCategoryId.equals(assignment.getCategoryId())) {
                                        categoryIdsByGroup.remove(groupId);
                                    }
                                    continue;
                                }
                                categoryIdsByGroup.put(groupId, assignment.getCategoryId());
                                seenGroupIds.add(groupId);
                            }
                        }
                        // The multi-group screen is launched with resultLauncherSix.
                        Bundle bundle = CategoryArgs.create(listId, categoryGroupId, categoryIdsByGroup, title, subtitle, itemIds);
                        fragment.launchActivity(CategoryArgs.createIntent(fragment.requireContext(), bundle), fragment.resultLauncherSix, null);
                    }
                    yield unit;
                }
                // Bulk assign stores on a starter list. It builds the same shared and combined
                // store sets as the shopping list branch, with items read from the starter list's
                // cache.
                case 27 -> {
                    Collection itemIds = (Collection) value;
                    StarterListFragment fragment = (StarterListFragment) target;
                    String starterListId = fragment.getStarterListId();
                    Set allStoreIds = new LinkedHashSet<>();
                    Iterable items = StarterListItemCache.INSTANCE.itemsForList(starterListId);
                    int capacity = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(items, 10));
                    LinkedHashMap itemsById = new LinkedHashMap<>(capacity >= 16 ? capacity : minimumCapacity);
                    for (Object item : items) {
                        itemsById.put(((StarterListItemRecord) item).getId(), item);
                    }
                    Iterator iterator = itemIds.iterator();
                    boolean isFirst = true;
                    Set commonStoreIds = emptySet;
                    while (iterator.hasNext()) {
                        ListItem item = (StarterListItemRecord) itemsById.get((String) iterator.next());
                        if (item == null) {
                            continue;
                        }
                        // storeIds stays a List here: it seeds commonStoreIds through toSet and is
                        // intersected directly with the current set afterwards.
                        List storeIds = item.getStoreIds();
                        allStoreIds.addAll(storeIds);
                        if (isFirst) {
                            commonStoreIds = ListUtils.toSet(storeIds);
                            isFirst = false;
                            continue;
                        }
                        commonStoreIds = ListUtils.intersect(commonStoreIds, storeIds);
                    }
                    Set combinedStoreIds = SetUtils.union(allStoreIds, commonStoreIds);
                    Spanned subtitle;
                    if (itemIds.size() == 1) {
                        ListItem item = (StarterListItemRecord) StarterListItemCache.INSTANCE.findById((String) ListUtils.single(itemIds));
                        if (item != null) {
                            subtitle = ResourceStrings.getFormattedHtml(new Object[]{item.getName()},
                                    R.string.bulk_assign_stores_one_item_subtitle_text);
                        } else {
                            subtitle = null;
                        }
                    } else {
                        subtitle = ResourceStrings.getFormattedHtml(new Object[]{itemIds.size()},
                                R.string.bulk_assign_stores_subtitle_text);
                    }
                    // The bundle names the fragment's list id, while the items were looked up
                    // under its starter list id.
                    Bundle bundle = StoreArgs.create(fragment.getListId(), itemIds, commonStoreIds, combinedStoreIds, subtitle);
                    Context context = fragment.requireContext();
                    fragment.launchActivity(b5_2.b(context, ClassMappings.forClass(BulkStorePickerFragment.class), bundle),
                            fragment.resultLauncherFour, null);
                    yield unit;
                }
                // Saves the picked store filter id for the list and leaves the screen.
                case 28 -> {
                    String categoryId = (String) value;
                    StoresAndFiltersFragment fragment = (StoresAndFiltersFragment) target;
                    ListSettingsStore.setStoreFilterId(categoryId, fragment.getListId());
                    FragmentUtils.popBackStack(fragment);
                    yield unit;
                }
                // Any caseIndex outside 0 to 28 lands here. It opens the filter editor for an
                // existing filter found by id, marked as not new; an id with no filter does
                // nothing.
                default -> {
                    String filterId = (String) value;
                    StoresAndFiltersFragment fragment = (StoresAndFiltersFragment) target;
                    BaseItem filter = (FilterSpec) StoreFilterStore.INSTANCE.findById(filterId);
                    if (filter != null) {
                        Bundle bundle = new Bundle();
                        bundle.putByteArray("com.lorribex.anylist.serialized_filter_pb", filter.toBytes());
                        bundle.putBoolean("com.lorribex.anylist.is_new_filter", false);
                        Context context = fragment.requireContext();
                        fragment.launchActivity(b5_2.b(context, ClassMappings.forClass(EditFilterFragment.class),
                                bundle), fragment.storeFilterPicker, null);
                    }
                    yield unit;
                }
            };
            return result;
        } catch (Throwable thrown) {
            // Every Throwable leaves invoke unchanged. sneakyThrow rethrows it itself, so the
            // throw keyword here only satisfies Java's rule that this path must end.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original Throwable is thrown as is,
        // letting checked exceptions pass through invoke without a throws clause.
        throw (T) thrown;
    }
}
