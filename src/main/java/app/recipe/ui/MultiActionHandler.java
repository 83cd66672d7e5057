/*
 * Packs many unrelated small actions behind one Supplier. Each instance holds an integer kind and
 * two captured objects, and invoke() switches on kind to cast those objects and run one action:
 * forwarding row taps to section listeners, updating text fields, search bars and the timer
 * editor, sending account and recipe-sharing requests, writing queued sync operations, and merging
 * server sync responses into local tables. The heaviest paths reconcile server data. Kind 28
 * rewrites shopping lists, their items, categories, rules, stores and filters. Kind 26 and the
 * default branch compare logical timestamps to decide what must be fetched again. Instances share
 * no state with each other, only the global tables, preferences and event bus they touch, and
 * first and second must have the types the chosen kind casts them to.
 */
package app.recipe.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import markdown.DateBarBinding;

import app.browse.rows.LabelRow;
import app.core.ActiveTimer;
import app.core.BaseTable;
import app.core.FilterSpec;
import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.core.IngredientItemFactory;
import app.core.ListCategorizationRuleStore;
import app.core.CategorizationRuleItem;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListFolder;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.LogicalTimestampItem;
import app.core.LogicalTimestampStore;
import app.core.PreferenceStore;
import app.core.RecipeCollectionModel;
import app.core.RecipeDataItem;
import app.core.Recipe;
import app.core.RecipeProtoConverter;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.StoreFilterStore;
import app.core.SyncOperationRecord;
import app.core.SyncOperationTable;
import app.core.TagSearchHelper;
import app.core.UserDefaults;
import app.events.EventBusHolder;
import app.melnomex.TextFieldHolder;
import app.melnomex.TextFieldItem;
import app.grocery.ui.GroceryHelpers;
import app.list.rows.CategoryGroupsSection;
import app.list.rows.EditCategoryGroupSection;
import app.list.rows.ListFolderContentsSection;
import app.list.rows.NotificationLocationsSection;
import app.list.rows.StoreListRows;
import app.mealplan.IdTask;
import app.recipe.detail.RecipesHomeSection;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.search.SearchUtils;
import app.sync.MealPlanSync;
import app.sync.OperationQueue;
import sync.OperationTask;
import app.sync.ShoppingListManager;
import app.sync.SyncEntity;
import app.sync.SyncState;
import app.sync.UserDataManager;
import app.sync2.ListSettingsStore;
import app.sync2.OrderedListTask;
import app.sync2.RecipeLinkCallback;
import app.sync2.RecipeOperations;
import app.sync2.SyncOperationTask;
import app.timers.editor.TimerEditorFragment;
import app.timers.editor.TimerEditorMode;
import app.ui.CallbackHolder;
import app.ui.ImageSearchViewModel;
import app.ui.lists.ActionHandler;
import app.ui.lists.CalendarAction;
import app.ui.lists.ItemRowAdapter;
import app.ui.lists.ListActionHandler;
import app.ui.lists.ListActionHandler2;
import app.ui.lists.RemoveNotificationLocationHandler;
import app.ui.lists.SwitchingTextWatcher;
import app.ui.pickers.ImagePickerFragment;
import app.ui.settings.AccountInfoCallback;
import app.ui.settings.AccountInfoRetryCallback;
import app.ui.settings.AccountNameViewModel;
import app.ui.settings.ChangePasswordFragment;
import app.ui.settings.ManageSubusersFragment;
import app.ui.settings.AccountUpdateStarted;

import checks.Preconditions;
import runtime.ResultHolder;

import collections.CollectionUtils2;
import kotlin.collections.EmptyList;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;

import org.greenrobot.eventbus.EventBus;

import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util2.UuidStrings;


import lazy.LazyValue;
import kotlin.Unit;

import math.ListHelper;
import math.MatcherHelper;

import pcov.proto.Model;

import regex.Pattern2;
import regex.StringUtils;

import logging.Logger2;



import widgets.SearchBar;

import account.CurrentUser;

import app.widget.ListPickerRowItem;

import app.anylist.api.ApiClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

import functions.Callback;
import app.inject.Supplier;

/**
 * Lets one class stand in for many zero-argument callbacks; the kind given at construction picks
 * which branch of invoke() runs each time it is called.
 */
public final class MultiActionHandler implements Supplier {
    // Selects which action invoke() runs; first and second are that action's captured values.
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Does no checking: a kind paired with objects of the wrong types only fails, with a
     * ClassCastException, when invoke() casts them.
     */
    public MultiActionHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind at 29, which has no case of its own, so invoke() runs the default branch; that
     * branch reads the response and adds to the set the timestamp IDs that need a refresh.
     */
    public MultiActionHandler(Model.PBEditOperationResponse response, ShoppingListManager shoppingListManager, HashSet set) {
        this.kind = 29;
        this.first = response;
        this.second = set;
    }

    /**
     * Runs for kind 28. It merges new and modified lists into local storage and purges lists the
     * server reports as unknown. It then applies each per-list response's category, rule, store
     * and filter changes and its logical timestamp, moves the manager to Loaded, and gives any
     * list without a category group a new one. It returns Unit.INSTANCE.
     */
    private Object handleShoppingListsResponse() {
        Model.ShoppingListsResponse response = (Model.ShoppingListsResponse) this.first;
        ShoppingListManager shoppingListManager = (ShoppingListManager) this.second;
        // Read before anything in this response is saved, so storeWasEmpty below describes the
        // table as it was when the response arrived.
        long listCount = ShoppingListTable.instance.getUnreadCount(null, null);
        ArrayList changedLists = new ArrayList<>();
        // New lists come first and modified lists follow; after this point both are handled the
        // same way.
        if (response.getNewListsCount() > 0) {
            changedLists.addAll(response.getNewListsList());
        }
        if (response.getModifiedListsCount() > 0) {
            changedLists.addAll(response.getModifiedListsList());
        }
        // When the table had no lists, a list the table did not already hold is saved without
        // being flagged as having unread changes. Example: the first download of three lists into
        // an empty table flags none of them.
        boolean storeWasEmpty = listCount == 0L;
        Iterator listIterator = changedLists.iterator();
        while (listIterator.hasNext()) {
            Model.ShoppingList shoppingList = (Model.ShoppingList) listIterator.next();
            // Checked before saveObject below, which would otherwise make every list look already
            // stored.
            boolean alreadyStored = ShoppingListTable.instance.findById(shoppingList.getIdentifier()) != null;
            IngredientItemFactory ingredientItemFactory = IngredientItemFactory.INSTANCE;
            // Removes the list's stored items first, so items the server no longer sends do not
            // remain; the response's items are then saved afresh.
            ingredientItemFactory.removeIds(ingredientItemFactory.getIngredientsForList(shoppingList.getIdentifier()));
            // Sort index follows the server's item order. Example: items X, Y, Z get 0, 1 and 2,
            // replacing whatever index their protos carried.
            int sortIndex = 0;
            for (Model.ListItem item : shoppingList.getItemsList()) {
                Model.ListItem itemProto = new ListItem(item).proto;
                ListItemEditor listItemEditor = new ListItemEditor(itemProto);
                listItemEditor.setSortIndex(sortIndex);
                ListItem listItem = listItemEditor.build();
                IngredientItemFactory.INSTANCE.saveObject(listItem);
                sortIndex++;
            }
            // Items are stripped from the list record before it is saved, since they were already
            // saved one by one through IngredientItemFactory.
            Model.ShoppingList.Builder listBuilder = shoppingList.toBuilder();
            listBuilder.clearItems();
            Model.ShoppingList listWithoutItems = listBuilder.build();
            ShoppingListWrapper shoppingListWrapper = new ShoppingListWrapper(listWithoutItems);
            ShoppingListTable.instance.saveObject(shoppingListWrapper);
            // Example: with two lists already stored, a brand-new list is flagged because
            // storeWasEmpty is false. With an empty table, a list is flagged only if findById had
            // already found it.
            if (alreadyStored || !storeWasEmpty) {
                String listId = shoppingListWrapper.getIdentifier();
                PreferenceStore preferences = UserDefaults.INSTANCE;
                // The indexOf check keeps each ID in the unread list at most once and posts the
                // event only when the ID is actually added.
                if (preferences.getStringList("ALShoppingListIDsWithUnreadChangesKey").indexOf(listId) == -1) {
                    List unreadListIds = preferences.getStringList("ALShoppingListIDsWithUnreadChangesKey");
                    // Copies the stored IDs into a new list, adds this one, and writes the whole
                    // list back under the same key.
                    ArrayList updatedUnreadListIds = new ArrayList<>(unreadListIds);
                    updatedUnreadListIds.add(listId);
                    preferences.putStringList("ALShoppingListIDsWithUnreadChangesKey", updatedUnreadListIds);
                    EventBusHolder.bus.post(new TagSearchHelper());
                }
            }
        }
        // Lists the server calls unknown are purged with their dependent data. Their items, the
        // IdTask work, their category groups and categories and their categorization rules go
        // inside this loop, and the list records themselves go after it.
        List<String> unknownIdsList = response.getUnknownIdsList();
        for (String unknownId : unknownIdsList) {
            IngredientItemFactory ingredientItemFactory = IngredientItemFactory.INSTANCE;
            ingredientItemFactory.removeIds(ingredientItemFactory.getIngredientsForList(unknownId));
            ListSettingsStore listSettingsStore = ListSettingsStore.INSTANCE;
            // An empty ID skips only the IdTask transaction; the item, category and rule removals
            // still run for it.
            if (unknownId.length() != 0) {
                int flags = BaseTable.flags;
                TagSearchHelper.runInTransaction(true, new IdTask(unknownId, 5));
            }
            // Groups are looked up once and reused both for finding their categories and for
            // removing the group records themselves.
            List groups = ListCategoryGroupTable.groupsByListId.find(unknownId);
            for (ListCategoryGroup group : (List<ListCategoryGroup>) groups) {
                String groupId = group.getIdentifier();
                Iterable categories = ListCategoryTable.categoriesByGroupId.find(groupId);
                ArrayList categoryIds = new ArrayList<>(CollectionUtils2.sizeHint(categories, 10));
                for (ListCategoryWrapper category : (Iterable<ListCategoryWrapper>) categories) {
                    categoryIds.add(category.getIdentifier());
                }
                ListCategoryTable.INSTANCE.removeByIds(categoryIds);
            }
            BaseTable groupTable = ListCategoryGroupTable.INSTANCE;
            ArrayList groupIds = new ArrayList<>(CollectionUtils2.sizeHint(groups, 10));
            Iterator groupIterator = groups.iterator();
            while (groupIterator.hasNext()) {
                groupIds.add(((ListCategoryGroup) groupIterator.next()).getIdentifier());
            }
            groupTable.removeByIds(groupIds);
            ListCategorizationRuleStore listCategorizationRuleStore = ListCategorizationRuleStore.INSTANCE;
            ArrayList rulesForList = listCategorizationRuleStore.getRulesForList(unknownId);
            ArrayList ruleIds = new ArrayList<>(CollectionUtils2.sizeHint(rulesForList, 10));
            for (Object rule : rulesForList) {
                ruleIds.add(((CategorizationRuleItem) rule).getIdentifier());
            }
            listCategorizationRuleStore.removeByIds(ruleIds);
        }
        // List records are removed only after every list's items, categories, groups and rules
        // have been cleared above.
        ShoppingListTable.instance.removeByIds(unknownIdsList);
        // Each per-list response updates one list's category groups, rules, stores, filters and
        // logical timestamp.
        for (Model.PBListResponse listResponse : response.getListResponsesList()) {
            // Per-list responses are skipped entirely while the manager has logical timestamp
            // operations queued.
            if (shoppingListManager.logicalTimestampOperations.hasQueuedOperations()) {
                continue;
            }
            String listId = listResponse.getListId();
            // A null or empty list ID skips all of this and falls through to the error report at
            // the end of the loop body; the remaining responses are still processed.
            if (listId != null && listId.length() != 0) {
                PreferenceStore preferences = UserDefaults.INSTANCE;
                // The flag is set the first time any per-list response carries category group
                // responses; this method never clears it.
                if (!preferences.contains("ALShoppingListManagerHasFetchedPerListCategoryDataKey")) {
                    Collection categoryGroupResponsesList = listResponse.getCategoryGroupResponsesList();
                    if (categoryGroupResponsesList.size() > 0) {
                        preferences.putBoolean("ALShoppingListManagerHasFetchedPerListCategoryDataKey", true);
                    }
                }
                boolean isFullSync = listResponse.getIsFullSync();
                // Falls back to a new timestamp record when none is stored, so the list gets a
                // timestamp record after this response.
                LogicalTimestampItem storedTimestamp = ShoppingListManager.getLogicalTimestamp(listId);
                if (storedTimestamp == null) {
                    storedTimestamp = ShoppingListManager.newLogicalTimestamp(listId);
                }
                GeneratedMessageLite storedProto = storedTimestamp.timestamp;
                Model.PBLogicalTimestamp.Builder timestampBuilder;
                // If the stored record holds no proto, or toBuilder yields nothing, a blank
                // builder is used, so only the logical timestamp value is set.
                if (storedProto == null || (timestampBuilder = (Model.PBLogicalTimestamp.Builder) storedProto.toBuilder()) == null) {
                    timestampBuilder = Model.PBLogicalTimestamp.newBuilder();
                }
                timestampBuilder.setLogicalTimestamp(listResponse.getLogicalTimestamp());
                GeneratedMessageLite builtTimestamp = ((Model.PBLogicalTimestamp.Builder) timestampBuilder.clone()).build();
                Model.PBLogicalTimestamp updatedTimestamp = (Model.PBLogicalTimestamp) builtTimestamp;
                // Built here but saved only at the end of this branch, after all category, rule,
                // store and filter changes have been written.
                LogicalTimestampItem logicalTimestampItem = new LogicalTimestampItem(updatedTimestamp);
                // A full sync first deletes all of the list's groups, categories, rules, stores
                // and filters, so anything the response does not re-send is gone. Categories are
                // collected through the group IDs before the groups are removed.
                if (isFullSync) {
                    List groupsForList = ListCategoryGroupTable.groupsByListId.find(listId);
                    ArrayList categoriesForList = new ArrayList<>();
                    for (ListCategoryGroup group : (List<ListCategoryGroup>) groupsForList) {
                        String groupId = group.getIdentifier();
                        categoriesForList.addAll(ListCategoryTable.categoriesByGroupId.find(groupId));
                    }
                    ArrayList rulesForList = ListCategorizationRuleStore.INSTANCE.getRulesForList(listId);
                    BaseTable groupTable = ListCategoryGroupTable.INSTANCE;
                    ArrayList groupIds = new ArrayList<>(CollectionUtils2.sizeHint(groupsForList, 10));
                    Iterator groupIterator = groupsForList.iterator();
                    while (groupIterator.hasNext()) {
                        groupIds.add(((ListCategoryGroup) groupIterator.next()).getIdentifier());
                    }
                    groupTable.removeByIds(groupIds);
                    BaseTable categoryTable = ListCategoryTable.INSTANCE;
                    ArrayList categoryIds = new ArrayList<>(CollectionUtils2.sizeHint(categoriesForList, 10));
                    for (Object category : categoriesForList) {
                        categoryIds.add(((ListCategoryWrapper) category).getIdentifier());
                    }
                    categoryTable.removeByIds(categoryIds);
                    BaseTable ruleStore = ListCategorizationRuleStore.INSTANCE;
                    ArrayList ruleIds = new ArrayList<>(CollectionUtils2.sizeHint(rulesForList, 10));
                    for (Object rule : rulesForList) {
                        ruleIds.add(((CategorizationRuleItem) rule).getIdentifier());
                    }
                    ruleStore.removeByIds(ruleIds);
                    GroceryStoreStore groceryStoreStore = GroceryStoreStore.INSTANCE;
                    ArrayList storesForList = groceryStoreStore.getStoresForList(listId);
                    ArrayList storeIds = new ArrayList<>(CollectionUtils2.sizeHint(storesForList, 10));
                    for (Object store : storesForList) {
                        storeIds.add(((GroceryStoreRecord) store).getIdentifier());
                    }
                    groceryStoreStore.removeByIds(storeIds);
                    StoreFilterStore storeFilterStore = StoreFilterStore.INSTANCE;
                    ArrayList filtersForList = storeFilterStore.getFiltersForList(listId);
                    ArrayList filterIds = new ArrayList<>(CollectionUtils2.sizeHint(filtersForList, 10));
                    for (Object filter : filtersForList) {
                        filterIds.add(((FilterSpec) filter).getIdentifier());
                    }
                    storeFilterStore.removeByIds(filterIds);
                }
                // Removes the deleted group records and then, group by group, the categories still
                // filed under each deleted group ID.
                ListCategoryGroupTable.INSTANCE.removeIds(listResponse.getDeletedCategoryGroupIdsList());
                for (String groupId : listResponse.getDeletedCategoryGroupIdsList()) {
                    Iterable categories = ListCategoryTable.categoriesByGroupId.find(groupId);
                    ArrayList categoryIds = new ArrayList<>(CollectionUtils2.sizeHint(categories, 10));
                    for (ListCategoryWrapper category : (Iterable<ListCategoryWrapper>) categories) {
                        categoryIds.add(category.getIdentifier());
                    }
                    ListCategoryTable.INSTANCE.removeByIds(categoryIds);
                }
                // For each group response, deleted categories are removed and the sent categories
                // saved as their own records. The group is then saved with its categories cleared,
                // so categories live only in ListCategoryTable.
                for (Model.PBListCategoryGroupResponse groupResponse : listResponse.getCategoryGroupResponsesList()) {
                    List<String> deletedCategoryIdsList = groupResponse.getDeletedCategoryIdsList();
                    ListCategoryTable.INSTANCE.removeByIds(deletedCategoryIdsList);
                    Model.PBListCategoryGroup categoryGroup = groupResponse.getCategoryGroup();
                    for (Model.PBListCategory category : categoryGroup.getCategoriesList()) {
                        ListCategoryTable.INSTANCE.saveObject(new ListCategoryWrapper(category));
                    }
                    Model.PBListCategoryGroup.Builder groupBuilder = categoryGroup.toBuilder();
                    groupBuilder.clearCategories();
                    BaseTable groupTable = ListCategoryGroupTable.INSTANCE;
                    GeneratedMessageLite builtGroup = groupBuilder.build();
                    Model.PBListCategoryGroup groupWithoutCategories = (Model.PBListCategoryGroup) builtGroup;
                    groupTable.saveObject(new ListCategoryGroup(groupWithoutCategories));
                }
                // In the rule, store and filter blocks, removals run before saves. An ID that is
                // both deleted and re-sent in one response therefore ends up saved.
                ListCategorizationRuleStore.INSTANCE.removeByIds(listResponse.getDeletedCategorizationRuleIdsList());
                for (Model.PBListCategorizationRule rule : listResponse.getCategorizationRulesList()) {
                    ListCategorizationRuleStore.INSTANCE.saveObject(new CategorizationRuleItem(rule));
                }
                GroceryStoreStore.INSTANCE.removeByIds(listResponse.getDeletedStoreIdsList());
                for (Model.PBStore store : listResponse.getStoresList()) {
                    GroceryStoreStore.INSTANCE.saveObject(new GroceryStoreRecord(store));
                }
                StoreFilterStore.INSTANCE.removeByIds(listResponse.getDeletedStoreFilterIdsList());
                for (Model.PBStoreFilter filter : listResponse.getStoreFiltersList()) {
                    StoreFilterStore.INSTANCE.saveObject(new FilterSpec(filter));
                }
                // Saved last, so the stored timestamp advances only once this list's changes have
                // been applied.
                LogicalTimestampStore.INSTANCE.saveObject(logicalTimestampItem);
                continue;
            }
            // Reached only when the list ID is null or empty.
            ErrorReporter.reportException("received response without a listID", null, null, 6);
        }
        // Moves the manager to Loaded once. The preference recording that lists came from the
        // server is written only on that transition, not when the state was already Loaded.
        synchronized (shoppingListManager.state) {
            SyncState currentState = shoppingListManager.state;
            SyncState loadedState = SyncState.Loaded;
            if (currentState != loadedState) {
                shoppingListManager.setState(loadedState);
                UserDefaults.INSTANCE.putBoolean("ALHasInitializedShoppingListsFromServer", true);
            }
        }
        // Runs only once the per-user category migration key exists. It then gives every stored
        // list that has no category group a new group.
        if (UserDefaults.INSTANCE.contains("ALShoppingListManagerHasMigratedPerUserCategoryDataKey")) {
            ArrayList allLists = ShoppingListTable.instance.getAllLists(null, null, false);
            for (Object listObject : allLists) {
                ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) listObject;
                String listId = shoppingListWrapper.getIdentifier();
                if (ListCategoryGroupTable.groupsByListId.find(listId).size() == 0) {
                    // The list has no category group: create one with its default categories.
                    ListCategoryGroup newGroup = ListCategoryGroupTable.createGroup(shoppingListWrapper.getIdentifier());
                    String groupId = newGroup.getIdentifier();
                    String ownerListId = shoppingListWrapper.getIdentifier();
                    List newCategories = ListHelper.toList(ListCategoryTable.createOtherCategory(groupId, ownerListId));
                    for (ListCategoryWrapper category : (List<ListCategoryWrapper>) newCategories) {
                        // Only the first "other" category found is used; the break stops the
                        // search after it is made the default.
                        if (!category.getSystemCategory().equals("other")) {
                            continue;
                        }
                        GeneratedMessageLite groupProto = newGroup.categoryGroup;
                        Model.PBListCategoryGroup.Builder groupBuilder;
                        if (groupProto == null || (groupBuilder = (Model.PBListCategoryGroup.Builder) groupProto.toBuilder()) == null) {
                            groupBuilder = Model.PBListCategoryGroup.newBuilder();
                        }
                        groupBuilder.setDefaultCategoryId(category.getIdentifier());
                        GeneratedMessageLite builtGroup = ((Model.PBListCategoryGroup.Builder) groupBuilder.clone()).build();
                        Model.PBListCategoryGroup groupWithDefault = (Model.PBListCategoryGroup) builtGroup;
                        // Replaces newGroup with a copy carrying the default category ID; the
                        // group and its categories are then saved together in one transaction.
                        newGroup = new ListCategoryGroup(groupWithDefault);
                        break;
                    }
                    int flags = BaseTable.flags;
                    TagSearchHelper.runInTransaction(true, new OperationTask(1, newGroup, newCategories));
                    // The repair is still reported as an error, with the list ID attached as the
                    // extra "listID".
                    IllegalStateException exception = new IllegalStateException("ALListMissingListCategoryGroup");
                    Map extras = Collections.singletonMap("listID", shoppingListWrapper.getIdentifier());
                    ErrorReporter.report(exception, null, extras, 2);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Dispatches on kind. Most branches return Unit.INSTANCE when they finish. Some guards return
     * null instead, such as a missing current user, a missing sync manager or a null callback.
     * Kind 11 returns the match result.
     */
    @Override // app.inject.Supplier
    public final Object invoke() {
        switch (this.kind) {
            // Sends a recipe-sharing request to an email address after several checks, each of
            // which stops with an alert. The checks are: a valid address, not the user's own
            // address, not already linked, and no pending request from that address. The branch
            // then posts the request.
            case 0: {
                RecipeSharingFragment accountHost = (RecipeSharingFragment) this.first;
                String input = (String) this.second;
                // Only an empty string stops here; whitespace-only input goes on and is trimmed
                // before validation.
                if (input.length() == 0) {
                    return Unit.INSTANCE;
                }
                String email = StringUtils.trim(input).toString();
                if (!SearchUtils.isValidEmail(email)) {
                    LazyValue lazyResources = ResourceStrings.lazyResources;
                    DialogHelper.showAlert(accountHost.requireContext(), null, ResourceStrings.getFormattedHtml(new Object[]{email}, R.string.invalid_email_address_error_message), null);
                    return Unit.INSTANCE;
                }
                // Without a current user this branch logs a warning and returns null rather than
                // Unit.INSTANCE.
                CurrentUser currentUser = CurrentUser.INSTANCE;
                if (currentUser == null) {
                    Logger2.warn("currentUser should only be called when a user exists (check currentUserExists property)");
                    return null;
                }
                String currentEmail = currentUser.email;
                if (currentEmail != null && currentEmail.compareToIgnoreCase(email) == 0) {
                    LazyValue lazyResources = ResourceStrings.lazyResources;
                    DialogHelper.showAlert(accountHost.requireContext(), null, ResourceStrings.getFormattedHtml(new Object[]{email}, R.string.own_email_address_error_message), null);
                    return Unit.INSTANCE;
                }
                MessageLite linkedUsers = UserDefaults.INSTANCE.getProto("ALRecipeDataLinkedUsersKey");
                // Anything stored under this key that is not an email/user-ID pair list, including
                // nothing, is treated as an empty list of linked users.
                Model.PBEmailUserIDPairList pairList = linkedUsers instanceof Model.PBEmailUserIDPairList ? (Model.PBEmailUserIDPairList) linkedUsers : null;
                Iterable emptyList = EmptyList.INSTANCE;
                Iterable emailUserIdPairs = pairList == null ? emptyList : pairList.getEmailUserIdPairList();
                Object matchingPair = null;
                for (Object pair : emailUserIdPairs) {
                    String pairEmail = ((Model.PBEmailUserIDPair) pair).getEmail();
                    if (pairEmail.compareToIgnoreCase(email) == 0) {
                        matchingPair = pair;
                        break;
                    }
                }
                if (matchingPair != null) {
                    LazyValue lazyResources = ResourceStrings.lazyResources;
                    DialogHelper.showAlert(accountHost.requireContext(), null, ResourceStrings.getFormattedHtml(new Object[]{email}, R.string.recipes_already_shared_with_email_error_message), null);
                    return Unit.INSTANCE;
                }
                MessageLite linkRequests = UserDefaults.INSTANCE.getProto("ALRecipeDataRecipeLinkRequestsToConfirm");
                Model.PBRecipeLinkRequestList requestList = linkRequests instanceof Model.PBRecipeLinkRequestList ? (Model.PBRecipeLinkRequestList) linkRequests : null;
                // Same fallback as above: a missing or other-typed proto means no pending requests
                // to compare against.
                Iterable recipeLinkRequests = requestList != null ? requestList.getRecipeLinkRequestList() : emptyList;
                Object matchingRequest = null;
                for (Object request : recipeLinkRequests) {
                    String requestingEmail = ((Model.PBRecipeLinkRequest) request).getRequestingEmail();
                    if (requestingEmail.compareToIgnoreCase(email) == 0) {
                        matchingRequest = request;
                        break;
                    }
                }
                if (matchingRequest != null) {
                    LazyValue lazyResources = ResourceStrings.lazyResources;
                    DialogHelper.showAlert(accountHost.requireContext(), null, ResourceStrings.getFormattedHtml(new Object[]{email}, R.string.already_have_sharing_request_from_email_error_message), null);
                    return Unit.INSTANCE;
                }
                RecipeLinkRequestViewModel recipeLinkRequestViewModel = accountHost.shareRecipesOperator;
                if (recipeLinkRequestViewModel == null) {
                    // If throwUninitialized returns, the throw null below raises a
                    // NullPointerException, so the branch never continues with a null view model.
                    Preconditions.throwUninitialized("mShareRecipesOperator");
                    throw null;
                }
                // Resets the view model's link request value before the network request starts;
                // RecipeEditCallback, through RecipeLinkCallback, handles the reply.
                recipeLinkRequestViewModel.linkRequests.setValue(EmptyFallback.instance);
                RecipeEditCallback recipeEditCallback = new RecipeEditCallback(recipeLinkRequestViewModel, email);
                Model.PBRecipeLinkRequest.Builder requestBuilder = Model.PBRecipeLinkRequest.newBuilder();
                UUID uuid = UUID.randomUUID();
                // Each request gets a fresh random UUID, written in the form
                // UuidStrings.toUnhyphenatedString produces.
                requestBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
                CurrentUser requestingUser = CurrentUser.INSTANCE;
                // Checked again because requestingUser is read a second time here; a missing user
                // again returns null.
                if (requestingUser == null) {
                    Logger2.warn("currentUserID should only be called when a user exists (check currentUserExists property)");
                    return null;
                }
                requestBuilder.setRequestingUserId(requestingUser.userId);
                requestBuilder.setConfirmingEmail(email);
                Model.PBRecipeLinkRequest linkRequest = requestBuilder.build();
                ApiClient apiClient = ApiClient.authenticatedClient;
                HashMap params = new HashMap<>();
                // The request proto is sent as its serialized bytes in the multipart field
                // "link_request".
                params.put("link_request", linkRequest.toByteArray());
                apiClient.postMultipart("/data/user-recipe-data/request-recipe-link-v2", params, new RecipeLinkCallback(recipeEditCallback));
                return Unit.INSTANCE;
            }
            // Forwards the tapped category to the section's category-group listener. An unset
            // listener stops the branch through throwUninitialized or the throw null after it.
            case 1: {
                EditCategoryGroupSection editCategoryGroupSection = (EditCategoryGroupSection) this.first;
                ListCategoryWrapper listCategoryWrapper = (ListCategoryWrapper) this.second;
                ActionHandler actionHandler = editCategoryGroupSection.onCategoryGroupChangedListener;
                if (actionHandler == null) {
                    Preconditions.throwUninitialized("onClickedRemoveCategoryListener");
                    throw null;
                }
                actionHandler.invoke(listCategoryWrapper);
                return Unit.INSTANCE;
            }
            // Hands the tapped notification location to the section's handler; an unset handler
            // stops the branch as in kind 1.
            case 2: {
                NotificationLocationsSection notificationLocationsSection = (NotificationLocationsSection) this.first;
                Model.PBNotificationLocation notificationLocation = (Model.PBNotificationLocation) this.second;
                RemoveNotificationLocationHandler locationTapHandler = notificationLocationsSection.locationTapHandler;
                if (locationTapHandler == null) {
                    Preconditions.throwUninitialized("onDidClickRemoveNotificationLocationIDListener");
                    throw null;
                }
                locationTapHandler.invoke(notificationLocation);
                return Unit.INSTANCE;
            }
            // Passes the store ID to the provider's listener after casting it to
            // ListActionHandler, so a listener of any other type throws ClassCastException.
            case 3: {
                EditRowsProvider editRowsProvider = (EditRowsProvider) this.first;
                String storeId = (String) this.second;
                ListActionHandler listActionHandler = (ListActionHandler) editRowsProvider.sourceListener;
                if (listActionHandler == null) {
                    Preconditions.throwUninitialized("onDidClickRemoveStoreIDListener");
                    throw null;
                }
                listActionHandler.invoke(storeId);
                return Unit.INSTANCE;
            }
            // Passes the category group ID to the section's edit listener; an unset listener stops
            // the branch as in kind 1.
            case 4: {
                CategoryGroupsSection categoryGroupsSection = (CategoryGroupsSection) this.first;
                String categoryGroupId = (String) this.second;
                ListActionHandler listActionHandler = categoryGroupsSection.onEditCategoryGroupListener;
                if (listActionHandler == null) {
                    Preconditions.throwUninitialized("didClickInfoButtonForCategoryGroupIDListener");
                    throw null;
                }
                listActionHandler.invoke(categoryGroupId);
                return Unit.INSTANCE;
            }
            // Runs a SyncOperationTask for this list and the section's folder ID inside a
            // transaction; the list is first and the section second.
            case 5: {
                ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) this.first;
                ListFolderContentsSection listFolderContentsSection = (ListFolderContentsSection) this.second;
                String identifier = shoppingListWrapper.getIdentifier();
                String folderId = listFolderContentsSection.folderID;
                int flags = BaseTable.flags;
                TagSearchHelper.runInTransaction(true, new SyncOperationTask(identifier, 14, folderId));
                return Unit.INSTANCE;
            }
            // Like kind 5 but for a folder, and it needs a loaded UserDataManager. Without one it
            // logs a warning and returns null.
            case 6: {
                ListFolder listFolder = (ListFolder) this.first;
                ListFolderContentsSection listFolderContentsSection = (ListFolderContentsSection) this.second;
                String identifier = listFolder.getIdentifier();
                String folderId = listFolderContentsSection.folderID;
                UserDataManager userDataManager = UserDataManager.instance;
                if (userDataManager != null) {
                    SyncEntity folderManager = userDataManager.folderManager;
                    // The folder queue's pending count is raised before the transaction and
                    // lowered after it, bracketing the operation.
                    folderManager.getOperationsQueue().adjustPendingCount(true);
                    int flags = BaseTable.flags;
                    TagSearchHelper.runInTransaction(true, new SyncOperationTask(identifier, 0, folderId));
                    folderManager.getOperationsQueue().adjustPendingCount(false);
                    return Unit.INSTANCE;
                }
                Logger2.warn("called currentSyncManager when no SyncManager is loaded");
                return null;
            }
            // Casts the adapter's listener to ListActionHandler2 before passing it the filter ID;
            // an unset listener stops the branch as in kind 1.
            case 7: {
                ItemRowAdapter itemRowAdapter = (ItemRowAdapter) this.first;
                String filterId = (String) this.second;
                ListActionHandler2 listActionHandler = (ListActionHandler2) itemRowAdapter.listGroupClickListener;
                if (listActionHandler == null) {
                    Preconditions.throwUninitialized("onDidClickInfoButtonForFilterIDListener");
                    throw null;
                }
                listActionHandler.invoke(filterId);
                return Unit.INSTANCE;
            }
            // Gives the store's identifier, not the record, to the rows' listener.
            case 8: {
                StoreListRows storeListRows = (StoreListRows) this.first;
                GroceryStoreRecord groceryStoreRecord = (GroceryStoreRecord) this.second;
                CalendarAction calendarAction = storeListRows.onStoreToggleListener;
                if (calendarAction == null) {
                    Preconditions.throwUninitialized("onDidClickShowStoreIDInfoListener");
                    throw null;
                }
                calendarAction.invoke(groceryStoreRecord.getIdentifier());
                return Unit.INSTANCE;
            }
            // Passes the label's name to the callback; a null callback makes invoke() return null
            // and do nothing else.
            case 9: {
                Callback callback = (Callback) this.first;
                LabelRow labelRow = (LabelRow) this.second;
                if (callback != null) {
                    callback.invoke(labelRow.label.getName());
                    return Unit.INSTANCE;
                }
                return null;
            }
            // Asks the section's dispatcher to remove the collection, passing Boolean.FALSE as its
            // second argument.
            case 10: {
                RecipesHomeSection recipesHomeSection = (RecipesHomeSection) this.first;
                RecipeCollectionModel recipeCollectionModel = (RecipeCollectionModel) this.second;
                RecipeActionDispatcher recipeActionDispatcher = recipesHomeSection.onRemoveCollection;
                if (recipeActionDispatcher == null) {
                    Preconditions.throwUninitialized("onRemoveCollection");
                    throw null;
                }
                recipeActionDispatcher.invoke(recipeCollectionModel, Boolean.FALSE);
                return Unit.INSTANCE;
            }
            // Matches the pattern against the text starting at index 0 and returns what
            // MatcherHelper.find gives, not Unit.INSTANCE.
            case 11: {
                Pattern2 regex = (Pattern2) this.first;
                CharSequence charSequence = (CharSequence) this.second;
                Matcher matcher = regex.pattern.matcher(charSequence);
                return MatcherHelper.find(matcher, 0, charSequence);
            }
            // Puts the view model's saved query back into the search bar's text; an unset view
            // model stops the branch as in kind 1.
            case 12: {
                TextView searchTextView = (SearchBar) this.first;
                ImageSearchViewModel imageSearchViewModel = ((ImagePickerFragment) this.second).imageSearchViewModel;
                if (imageSearchViewModel == null) {
                    Preconditions.throwUninitialized("mImageSearchViewModel");
                    throw null;
                }
                searchTextView.setText(imageSearchViewModel.query);
                return Unit.INSTANCE;
            }
            // Clears the hint only for fields not marked as passwords, then runs the item's own
            // action if one is set.
            case 13: {
                TextFieldItem textFieldItem = (TextFieldItem) this.first;
                TextFieldHolder textFieldHolder = (TextFieldHolder) this.second;
                if (!textFieldItem.password) {
                    textFieldHolder.textField.setHint((CharSequence) null);
                }
                Supplier supplier = textFieldItem.action;
                if (supplier != null) {
                    supplier.invoke();
                }
                return Unit.INSTANCE;
            }
            // Dismisses the password fragment only while the holder's enabled flag is true;
            // otherwise nothing happens.
            case 14: {
                CallbackHolder callbackHolder = (CallbackHolder) this.first;
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) this.second;
                if (callbackHolder.enabled) {
                    FragmentUtils.dismiss(changePasswordFragment);
                }
                return Unit.INSTANCE;
            }
            // Removes a subuser by email. The save status is set to started before the request, so
            // observers see progress until AccountInfoRetryCallback handles the reply.
            case 15: {
                ManageSubusersFragment manageSubusersFragment = (ManageSubusersFragment) this.first;
                Model.PBEmailUserIDPair emailUserIdPair = (Model.PBEmailUserIDPair) this.second;
                AccountNameViewModel accountNameViewModel = manageSubusersFragment.viewModel;
                if (accountNameViewModel == null) {
                    Preconditions.throwUninitialized("mViewModel");
                    throw null;
                }
                String email = emailUserIdPair.getEmail();
                ApiClient apiClient = ApiClient.authenticatedClient;
                HashMap params = new HashMap<>();
                params.put("email", email);
                accountNameViewModel.getSaveStatus().setValue(AccountUpdateStarted.INSTANCE);
                apiClient.postMultipart("/data/account/remove-subuser", params, new AccountInfoRetryCallback(accountNameViewModel, email));
                return Unit.INSTANCE;
            }
            // Adds the subuser whose email is held in the result holder, setting the save status
            // in the same order as kind 15.
            case 16: {
                ManageSubusersFragment manageSubusersFragment = (ManageSubusersFragment) this.first;
                ResultHolder resultHolder = (ResultHolder) this.second;
                AccountNameViewModel accountNameViewModel = manageSubusersFragment.viewModel;
                if (accountNameViewModel == null) {
                    Preconditions.throwUninitialized("mViewModel");
                    throw null;
                }
                String email = (String) resultHolder.value;
                ApiClient apiClient = ApiClient.authenticatedClient;
                HashMap params = new HashMap<>();
                params.put("email", email);
                accountNameViewModel.getSaveStatus().setValue(AccountUpdateStarted.INSTANCE);
                apiClient.postMultipart("/data/account/add-subuser", params, new AccountInfoCallback(accountNameViewModel, email));
                return Unit.INSTANCE;
            }
            // Shows an alert whose message is formatted with the holder's value; the context comes
            // from second.
            case 17: {
                ResultHolder resultHolder = (ResultHolder) this.first;
                Context context = (Context) this.second;
                LazyValue lazyResources = ResourceStrings.lazyResources;
                DialogHelper.showAlert(context, null, ResourceStrings.getFormattedHtml(new Object[]{resultHolder.value}, R.string.not_in_household_alert_message), null);
                return Unit.INSTANCE;
            }
            // Switches the timer editor to view mode for the given timer. Data and mode are set
            // before the views are bound, so binding reads the new values.
            case 18: {
                TimerEditorFragment timerEditorFragment = (TimerEditorFragment) this.first;
                timerEditorFragment.timerData = (ActiveTimer) this.second;
                timerEditorFragment.mode = TimerEditorMode.VIEW;
                timerEditorFragment.configureDialogCancelable();
                View viewModeContainer = timerEditorFragment.viewModeContainer;
                if (viewModeContainer == null) {
                    Preconditions.throwUninitialized("viewModeContainer");
                    throw null;
                }
                // 0 is View.VISIBLE.
                viewModeContainer.setVisibility(0);
                timerEditorFragment.bindTimerDataToViews();
                timerEditorFragment.styleEditModeButtons();
                View rootView = timerEditorFragment.rootView;
                // The quick-time buttons are set up only once the fragment has a root view; the
                // later steps run either way.
                if (rootView != null) {
                    timerEditorFragment.configureQuickTimeButtons(rootView);
                }
                timerEditorFragment.bindButtonListeners();
                EventBus eventBus = EventBusHolder.bus;
                // The guard means repeated calls leave the fragment registered on the bus only
                // once.
                if (!eventBus.isRegistered(timerEditorFragment)) {
                    eventBus.register(timerEditorFragment);
                }
                // The countdown updater starts last, after the views are bound and the fragment is
                // registered for events.
                timerEditorFragment.startCountdownUpdater();
                return Unit.INSTANCE;
            }
            // Stores the settings map for system recipe collections as one PBValue under its key.
            // It also records that key in the store's key set.
            case 19: {
                PreferenceStore preferenceStore = (PreferenceStore) this.first;
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.second;
                ((UserDefaults) preferenceStore).getClass();
                Model.PBValue.Builder valueBuilder = Model.PBValue.newBuilder();
                valueBuilder.setIdentifier("ALRecipeDataSettingsMapForSystemCollectionsKey");
                // Clearing before putAll makes the stored map hold exactly the given entries
                // rather than merging with earlier ones.
                valueBuilder.clearRecipeCollectionSettingsMap();
                valueBuilder.putAllRecipeCollectionSettingsMap(linkedHashMap);
                GeneratedMessageLite builtValue = ((Model.PBValue.Builder) valueBuilder.clone()).build();
                Model.PBValue value = (Model.PBValue) builtValue;
                preferenceStore.put(new RecipeDataItem(value));
                preferenceStore.keys.add("ALRecipeDataSettingsMapForSystemCollectionsKey");
                return Unit.INSTANCE;
            }
            // Shows the drawable at the end of the field only while the field has text. Example:
            // typing one character shows it, and deleting it hides it again.
            case 22: {
                EditText editText = (EditText) this.first;
                Drawable drawable = (Drawable) this.second;
                CharSequence text = editText.getText();
                editText.setCompoundDrawables(null, null, text.length() == 0 ? null : drawable, null);
                return Unit.INSTANCE;
            }
            // Undoes the clear-button setup: removes the text watcher, all compound drawables and
            // the touch listener.
            case 23: {
                EditText editText = (EditText) this.first;
                editText.removeTextChangedListener((SwitchingTextWatcher) this.second);
                editText.setCompoundDrawables(null, null, null, null);
                editText.setOnTouchListener(null);
                return Unit.INSTANCE;
            }
            // Passes the chosen row's list ID to the callback; a null callback returns null, as in
            // kind 9.
            case 24: {
                Callback callback = (Callback) this.first;
                ListPickerRowItem selectionResult = (ListPickerRowItem) this.second;
                if (callback != null) {
                    callback.invoke(selectionResult.listId);
                    return Unit.INSTANCE;
                }
                return null;
            }
            // Turns each queued operation message into a stored sync record tagged with this
            // queue's ID. The record holds the operation ID, class simple name and serialized
            // bytes.
            case 25: {
                List operations = (List) this.first;
                OperationQueue operationQueue = (OperationQueue) this.second;
                Iterator operationIterator = operations.iterator();
                while (operationIterator.hasNext()) {
                    MessageLite messageLite = (MessageLite) operationIterator.next();
                    String queueId = operationQueue.queueId;
                    Model.PBSyncOperation.Builder operationBuilder = Model.PBSyncOperation.newBuilder();
                    SyncOperationRecord record;
                    buildRecord: {
                        String operationId;
                        try {
                            // The metadata is read by reflection, so any message without a public
                            // no-argument getMetadata lands in the catch.
                            Object metadata = messageLite.getClass().getMethod("getMetadata", new Class[0]).invoke(messageLite, new Object[0]);
                            operationId = ((Model.PBOperationMetadata) metadata).getOperationId();
                        } catch (Exception e) {
                            // A failed operation is reported and skipped with a null record; the
                            // loop goes on with the rest.
                            ErrorReporter.report(e, null, null, 6);
                            record = null;
                            break buildRecord;
                        }
                        operationBuilder.setIdentifier(operationId);
                        operationBuilder.setOperationQueueId(queueId);
                        operationBuilder.setOperationClassName(messageLite.getClass().getSimpleName());
                        operationBuilder.setEncodedOperation(messageLite.toByteString());
                        GeneratedMessageLite builtOperation = operationBuilder.build();
                        Model.PBSyncOperation syncOperation = (Model.PBSyncOperation) builtOperation;
                        record = new SyncOperationRecord(syncOperation);
                    }
                    if (record != null) {
                        SyncOperationTable.instance.saveObject(record);
                    }
                }
                return Unit.INSTANCE;
            }
            // Reconciles the meal-plan calendar's logical timestamp after an edit response; here
            // only entries whose ID equals UserDefaults.getCalendarId() are examined.
            case 26: {
                Model.PBEditOperationResponse response = (Model.PBEditOperationResponse) this.first;
                MealPlanSync mealPlanSync = (MealPlanSync) this.second;
                List<String> fullRefreshTimestampIdsList = response.getFullRefreshTimestampIdsList();
                // When the calendar is not listed for full refresh, the original timestamps are
                // checked first and the current ones applied after.
                if (!fullRefreshTimestampIdsList.contains(UserDefaults.getCalendarId())) {
                    for (Model.PBLogicalTimestamp timestamp : response.getOriginalLogicalTimestampsList()) {
                        String identifier = timestamp.getIdentifier();
                        if (!Preconditions.areEqual(identifier, UserDefaults.getCalendarId())) {
                            continue;
                        }
                        long logicalTimestamp = timestamp.getLogicalTimestamp();
                        LogicalTimestampItem storedTimestamp = mealPlanSync.logicalTimestamp;
                        Number storedValue;
                        if (storedTimestamp != null) {
                            // The stored long is boxed as a Long. With no stored record the value
                            // is an Integer 0, which fails the instanceof test below and so forces
                            // a fetch.
                            storedValue = storedTimestamp.timestamp.getLogicalTimestamp();
                        } else {
                            storedValue = 0;
                        }
                        // Example: stored 41 and original 41 lets the loop go on; original 40, or
                        // no stored record, fetches the calendar and returns at once.
                        if (!(storedValue instanceof Long) || logicalTimestamp != storedValue.longValue()) {
                            mealPlanSync.fetchCalendar();
                            return Unit.INSTANCE;
                        }
                    }
                    for (Model.PBLogicalTimestamp timestamp : response.getCurrentLogicalTimestampsList()) {
                        String identifier = timestamp.getIdentifier();
                        if (!Preconditions.areEqual(identifier, UserDefaults.getCalendarId())) {
                            continue;
                        }
                        long logicalTimestamp = timestamp.getLogicalTimestamp();
                        // A current timestamp of 0 is reported and triggers a fetch, but the loop
                        // keeps going.
                        if (logicalTimestamp == 0L) {
                            ErrorReporter.report(new RuntimeException("server is forcing the app to refresh, possible server error processing operation"), null, null, 6);
                            mealPlanSync.fetchCalendar();
                            continue;
                        }
                        LogicalTimestampItem storedTimestamp = mealPlanSync.logicalTimestamp;
                        // The new value is saved only when a stored record exists; with none, the
                        // in-memory and stored timestamps stay unset.
                        if (storedTimestamp != null) {
                            GeneratedMessageLite storedProto = storedTimestamp.timestamp;
                            Model.PBLogicalTimestamp.Builder timestampBuilder;
                            if (storedProto == null || (timestampBuilder = (Model.PBLogicalTimestamp.Builder) storedProto.toBuilder()) == null) {
                                timestampBuilder = Model.PBLogicalTimestamp.newBuilder();
                            }
                            timestampBuilder.setLogicalTimestamp(logicalTimestamp);
                            GeneratedMessageLite builtTimestamp = ((Model.PBLogicalTimestamp.Builder) timestampBuilder.clone()).build();
                            Model.PBLogicalTimestamp updatedTimestamp = (Model.PBLogicalTimestamp) builtTimestamp;
                            LogicalTimestampItem logicalTimestampItem = mealPlanSync.logicalTimestamp = new LogicalTimestampItem(updatedTimestamp);
                            LogicalTimestampStore.INSTANCE.saveObject(logicalTimestampItem);
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Full refresh: the stored timestamp, if any, is reset to 0 in memory and in the
                // store before the calendar is fetched again.
                ErrorReporter.reportException("server is requiring a full refresh, possible error processing operation", null, null, 6);
                LogicalTimestampItem storedTimestamp = mealPlanSync.logicalTimestamp;
                if (storedTimestamp != null) {
                    GeneratedMessageLite storedProto = storedTimestamp.timestamp;
                    Model.PBLogicalTimestamp.Builder timestampBuilder;
                    if (storedProto == null || (timestampBuilder = (Model.PBLogicalTimestamp.Builder) storedProto.toBuilder()) == null) {
                        timestampBuilder = Model.PBLogicalTimestamp.newBuilder();
                    }
                    timestampBuilder.setLogicalTimestamp(0L);
                    GeneratedMessageLite builtTimestamp = ((Model.PBLogicalTimestamp.Builder) timestampBuilder.clone()).build();
                    Model.PBLogicalTimestamp resetTimestamp = (Model.PBLogicalTimestamp) builtTimestamp;
                    LogicalTimestampItem logicalTimestampItem = mealPlanSync.logicalTimestamp = new LogicalTimestampItem(resetTimestamp);
                    LogicalTimestampStore.INSTANCE.saveObject(logicalTimestampItem);
                }
                mealPlanSync.fetchCalendar();
                return Unit.INSTANCE;
            }
            // Imports a recipe archive. Each recipe is saved as a new Recipe, and its photo ID is
            // added to the caller's list in second. Collections are rebuilt from the archive's
            // names and icons, with their recipe IDs mapped to the saved recipes.
            case 27: {
                Model.PBRecipeDataArchive recipeDataArchive = (Model.PBRecipeDataArchive) this.first;
                ArrayList optionalIds = (ArrayList) this.second;
                LinkedHashMap recipeIdMap = new LinkedHashMap<>();
                for (Model.PBRecipe recipe : recipeDataArchive.getRecipesList()) {
                    Model.PBRecipe convertedRecipe = RecipeProtoConverter.convert(recipe);
                    Recipe recipeModel = new Recipe(convertedRecipe);
                    int flags = BaseTable.flags;
                    TagSearchHelper.runInTransaction(true, new RecipeActions(2, recipeModel, false));
                    // Maps the archive's recipe ID to the ID the saved recipe carries, so
                    // collections below refer to the saved recipes.
                    recipeIdMap.put(recipe.getIdentifier(), recipeModel.getIdentifier());
                    String optionalId = recipeModel.getPhotoId();
                    if (optionalId != null) {
                        optionalIds.add(optionalId);
                    }
                }
                for (Model.PBRecipeCollection recipeCollection : recipeDataArchive.getRecipeCollectionsList()) {
                    String name = recipeCollection.getName();
                    Model.PBIcon icon = recipeCollection.getCollectionSettings().getIcon();
                    RecipeCollectionModel recipeCollectionModel = RecipeOperations.createRecipeCollection(name, icon, null);
                    ArrayList collectionRecipeIds = new ArrayList<>();
                    for (String recipeId : recipeCollection.getRecipeIdsList()) {
                        // Archive IDs with no imported recipe are dropped. Example: a collection
                        // listing A, B and C where only A and C were imported gets two IDs.
                        String newRecipeId = (String) recipeIdMap.get(recipeId);
                        if (newRecipeId != null) {
                            collectionRecipeIds.add(newRecipeId);
                        }
                    }
                    // The collection is always created, but its recipe list is written only when
                    // at least one ID mapped.
                    if (!collectionRecipeIds.isEmpty()) {
                        String collectionId = recipeCollectionModel.getIdentifier();
                        int flags = BaseTable.flags;
                        TagSearchHelper.runInTransaction(true, new OrderedListTask(collectionId, collectionRecipeIds, 6));
                    }
                }
                return Unit.INSTANCE;
            }
            case 28:
                return handleShoppingListsResponse();
            // Runs for any kind without its own case, including the 29 set by the edit-response
            // constructor. IDs that must be refetched are collected into the caller's HashSet.
            default: {
                Model.PBEditOperationResponse response = (Model.PBEditOperationResponse) this.first;
                HashSet refreshIds = (HashSet) this.second;
                // Each full-refresh ID is reported. Only IDs with a stored timestamp are reset to
                // 0 and added to the refresh set.
                for (String timestampId : response.getFullRefreshTimestampIdsList()) {
                    ErrorReporter.report(new RuntimeException("server is requiring a full refresh, possible error processing operation"), null, null, 6);
                    LogicalTimestampItem storedTimestamp = ShoppingListManager.getLogicalTimestamp(timestampId);
                    if (storedTimestamp != null) {
                        GeneratedMessageLite storedProto = storedTimestamp.timestamp;
                        Model.PBLogicalTimestamp.Builder timestampBuilder;
                        if (storedProto == null || (timestampBuilder = (Model.PBLogicalTimestamp.Builder) storedProto.toBuilder()) == null) {
                            timestampBuilder = Model.PBLogicalTimestamp.newBuilder();
                        }
                        timestampBuilder.setLogicalTimestamp(0L);
                        BaseTable timestampStore = LogicalTimestampStore.INSTANCE;
                        GeneratedMessageLite builtTimestamp = ((Model.PBLogicalTimestamp.Builder) timestampBuilder.clone()).build();
                        Model.PBLogicalTimestamp resetTimestamp = (Model.PBLogicalTimestamp) builtTimestamp;
                        timestampStore.saveObject(new LogicalTimestampItem(resetTimestamp));
                        refreshIds.add(timestampId);
                    }
                }
                // An original timestamp that differs from the stored one means local data is
                // stale, so the ID needs a refresh. Example: stored 7 and original 6 adds the ID.
                for (Model.PBLogicalTimestamp timestamp : response.getOriginalLogicalTimestampsList()) {
                    String identifier = timestamp.getIdentifier();
                    LogicalTimestampItem storedTimestamp = ShoppingListManager.getLogicalTimestamp(identifier);
                    if (storedTimestamp != null && timestamp.getLogicalTimestamp() != storedTimestamp.timestamp.getLogicalTimestamp()) {
                        refreshIds.add(identifier);
                    }
                }
                // Current timestamps are applied only to IDs not already marked. Example: stored
                // 7, original 7 and current 8 saves 8.
                for (Model.PBLogicalTimestamp timestamp : response.getCurrentLogicalTimestampsList()) {
                    String identifier = timestamp.getIdentifier();
                    if (refreshIds.contains(identifier)) {
                        continue;
                    }
                    long logicalTimestamp = timestamp.getLogicalTimestamp();
                    // A zero current timestamp is reported and the ID is marked for refresh, with
                    // nothing saved.
                    if (logicalTimestamp == 0L) {
                        ErrorReporter.reportException("server is forcing the app to refresh, possible server error processing operation", null, null, 6);
                        refreshIds.add(identifier);
                        continue;
                    }
                    LogicalTimestampItem storedTimestamp = ShoppingListManager.getLogicalTimestamp(identifier);
                    // With no stored timestamp there is nothing to advance, so the ID is marked
                    // for refresh instead.
                    if (storedTimestamp == null) {
                        refreshIds.add(identifier);
                        continue;
                    }
                    GeneratedMessageLite storedProto = storedTimestamp.timestamp;
                    Model.PBLogicalTimestamp.Builder timestampBuilder;
                    if (storedProto == null || (timestampBuilder = (Model.PBLogicalTimestamp.Builder) storedProto.toBuilder()) == null) {
                        timestampBuilder = Model.PBLogicalTimestamp.newBuilder();
                    }
                    timestampBuilder.setLogicalTimestamp(logicalTimestamp);
                    BaseTable timestampStore = LogicalTimestampStore.INSTANCE;
                    GeneratedMessageLite builtTimestamp = ((Model.PBLogicalTimestamp.Builder) timestampBuilder.clone()).build();
                    Model.PBLogicalTimestamp updatedTimestamp = (Model.PBLogicalTimestamp) builtTimestamp;
                    timestampStore.saveObject(new LogicalTimestampItem(updatedTimestamp));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
