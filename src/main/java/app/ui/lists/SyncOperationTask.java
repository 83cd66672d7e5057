/*
 * Bundles deferred edits to lists, folders, preferences, meal-plan events and starter lists into
 * one task type whose integer kind picks the action to run. The three stored objects are cast to
 * different types in each case. Most cases change the local tables first and then queue a sync
 * operation, either through TagSearchHelper.runInTransaction or by adding a protobuf operation to
 * a UserDataManager queue. Several cases need UserDataManager.instance to be loaded: when it is
 * null they log an error and return null instead of the value held in unit. Callers must pass
 * objects whose runtime types match the casts for the chosen kind, or a ClassCastException
 * follows.
 */
package app.ui.lists;

import android.view.View;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;

import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.IngredientItemFactory;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.ListRepository;
import app.core.MealPlanEventTable;
import app.core.PreferenceStore;
import app.core.Recipe;
import app.core.RecipeDataItem;
import app.core.RecipeStore;
import app.core.StarterList;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StarterListItemRecord;
import app.core.StarterListsTable;
import app.core.TagSearchHelper;
import app.core.ActiveTimer;
import app.core.Accounts;
import app.core.AddEntriesDescriptor;
import app.mealplan.IdTask;
import app.mealplan.ListOperationTask;
import app.mealplan.MealPlanQueueFragment;
import app.mealplan.MealPlanTemplateFragment;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import sync.OperationTask;
import app.sync.ShoppingListManager;
import app.sync.SyncEntity;
import app.sync.UserDataManager;
import app.sync2.CalendarEventOrdering;
import app.sync2.CreateItemTask;
import app.sync2.ListFolderOperations;
import app.sync2.ListItemsTask;
import app.sync2.OrderedListTask;
import app.sync2.ShoppingListActions;
import app.ui.NavigationFragment;
import app.ui.settings.ListSyncTask;
import logging.Logger2;
import math.DateHelper;
import app.shopping.EntryMessages;
import app.sync2.ListOperations;
import app.util2.DateFormatUtils;
import helpers.FragmentUtils;
import util.ListSorter;
import helpers.SnackbarHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import pcov.proto.Model;

/** Deferred action; {@code kind} selects which of the actions below runs. */
public final class SyncOperationTask implements ze.a_2 {
    /**
     * Chooses the branch in a(): 0 to 20 name explicit cases, and any other value falls through to
     * the starter-list branch.
     */
    public final int kind;
    /**
     * Payload slots, read in a() as obj3 (first), obj2 (second) and obj (third); what each holds
     * depends entirely on kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The three payload objects come first and the kind comes last, so argument order must match
     * what the chosen case casts first, second and third to.
     */
    public SyncOperationTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Fixes kind at 2, so the collection becomes the entries to delete, the fragment hosts the
     * action mode and snackbar, and the list is what the snackbar reports.
     */
    public SyncOperationTask(Collection collection, MealPlanQueueFragment mealPlanQueueFragment, List list) {
        this.kind = 2;
        this.first = collection;
        this.second = mealPlanQueueFragment;
        this.third = list;
    }

    /**
     * Runs the action for kind and returns the value held in unit, except on paths where no
     * UserDataManager is loaded, which return null early; effects already made before that point
     * stay in place.
     */
    @Override
    public final Object a() {
        int i = kind;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        me.l_2 unit = me.l_2.a;
        switch (i) {
            case 0:
                // Kind 0 holds a fragment plus two id sets; the folder id is read again on each
                // pass rather than once, so it reflects the fragment at that moment.
                ListFolderFragment listFolderFragment = (ListFolderFragment) obj3;
                Set<String> set = (LinkedHashSet) obj2;
                Set set2 = (LinkedHashSet) obj;
                listFolderFragment.getClass();
                // Each id in the first set runs the sync2 task with code 14 against the current
                // folder, each in its own transaction.
                for (String str : set) {
                    String folderId = listFolderFragment.getFolderId();
                    TagSearchHelper.runInTransaction(true, new app.sync2.SyncOperationTask(str, 14, folderId));
                }
                Iterator it = set2.iterator();
                while (it.hasNext()) {
                    String str2 = (String) it.next();
                    String folderId2 = listFolderFragment.getFolderId();
                    UserDataManager userDataManager = UserDataManager.instance;
                    // A missing manager returns null at once, so the remaining ids are skipped and
                    // finishUpdate is never reached.
                    if (userDataManager == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    SyncEntity syncEntity = userDataManager.folderManager;
                    // operations are held back while the item is added
                    syncEntity.getOperationsQueue().changePendingCount(true);
                    TagSearchHelper.runInTransaction(true, new app.sync2.SyncOperationTask(str2, 0, folderId2));
                    // Decrementing right after the add brings the pending count back to its level
                    // before the loop, so each id raises it by one and lowers it by one.
                    syncEntity.getOperationsQueue().changePendingCount(false);
                }
                // Called only after both sets are done, so the fragment updates once for the whole
                // batch.
                listFolderFragment.finishUpdate();
                return unit;
            case 1:
                ArrayList arrayList = (ArrayList) obj3;
                String str4 = (String) obj2;
                ArrayList arrayList2 = (ArrayList) obj;
                // Each transaction is skipped when its list is empty; the first list goes to
                // ListItemsTask with false, the second to ListOperationTask with code 3 and true,
                // both for the same list id str4.
                if (!arrayList.isEmpty()) {
                    TagSearchHelper.runInTransaction(true, new app.sync2.ListItemsTask(arrayList, str4, false));
                }
                if (arrayList2.size() >= 1) {
                    TagSearchHelper.runInTransaction(true, new app.mealplan.ListOperationTask(3, arrayList2, str4, true));
                }
                return unit;
            case 2:
                Collection collection = (Collection) obj3;
                MealPlanQueueFragment mealPlanQueueFragment = (MealPlanQueueFragment) obj2;
                // Kind 2 deletes using the first slot (the collection) but reports the third slot
                // in the snackbar, matching the dedicated constructor.
                collection.getClass();
                // The entries are deleted first; the selection then ends and the removed-entries
                // snackbar names the entries as they were before the removal.
                TagSearchHelper.runInTransaction(true, new app.sync2.CreateItemTask(collection, 1));
                mealPlanQueueFragment.finishActionMode();
                EntryMessages.showRemovedEntriesSnackbar(mealPlanQueueFragment, (Collection) obj);
                return unit;
            case 3:
                ((ze.p_2) obj3).i((CalendarEvent) obj2, (AddEntriesDescriptor) obj);
                return unit;
            case 4:
                String str5 = (String) obj3;
                MealPlanTemplateFragment mealPlanTemplateFragment = (MealPlanTemplateFragment) obj2;
                String str6 = (String) obj;
                // The template id goes to IdTask with code 8 before any navigation change, so the
                // delete is queued even if the fragment then closes.
                TagSearchHelper.runInTransaction(true, new IdTask(str5, 8));
                // With exactly one fragment on the navigation stack the whole fragment is closed
                // and no snackbar is shown; otherwise only the top fragment is popped and the
                // message appears on the host.
                if (FragmentUtils.findNavigation(mealPlanTemplateFragment).fragmentStack.size() == 1) {
                    FragmentUtils.closeFragment(mealPlanTemplateFragment);
                } else {
                    NavigationFragment navigationFragment = FragmentUtils.getHost(mealPlanTemplateFragment);
                    navigationFragment.getClass();
                    navigationFragment.popFragment(true);
                    q2.a0_2 hostFragment = FragmentUtils.getHost(mealPlanTemplateFragment);
                    hostFragment.getClass();
                    // The host root view can be null, for example before it is created, and then
                    // the snackbar is skipped.
                    View rootView = hostFragment.P0;
                    if (rootView != null) {
                        SnackbarHelper.show(rootView, ResourceStrings.getFormattedHtml(new Object[]{str6}, R.string.deleted_template_snackbar_message));
                    }
                }
                return unit;
            case 5:
                String str7 = (String) obj3;
                q2.a0_2 mealPlanHost = (q2.a0_2) obj2;
                Object[] objArr = {(String) obj};
                // Kind 5 is the same delete as kind 4 but always shows the snackbar, using the
                // view returned by W0 on the given host; the third slot is the template name
                // placed in the message.
                TagSearchHelper.runInTransaction(true, new IdTask(str7, 8));
                View rootView2 = mealPlanHost.W0();
                SnackbarHelper.show(rootView2, ResourceStrings.getFormattedHtml(objArr, R.string.deleted_template_snackbar_message));
                return unit;
            case 6:
                Collection collection2 = (Collection) obj3;
                String lstId2 = (String) obj2;
                ArrayList arrayList3 = (ArrayList) obj;
                // Kind 6 runs two separate transactions in order: OperationTask code 13 with the
                // collection, then OrderedListTask code 6 with the ordered list for the same list
                // id.
                lstId2.getClass();
                TagSearchHelper.runInTransaction(true, new OperationTask(13, lstId2, collection2));
                TagSearchHelper.runInTransaction(true, new OrderedListTask(lstId2, arrayList3, 6));
                return unit;
            case 7:
                Recipe recipe = (Recipe) obj3;
                CalendarEvent event = (CalendarEvent) obj2;
                String lstId3 = (String) obj;
                Iterator it2 = recipe.getIngredients().iterator();
                while (it2.hasNext()) {
                    Model.PBIngredient ingredient = (Model.PBIngredient) it2.next();
                    // Heading ingredients are section titles and never become list items.
                    if (!ingredient.getIsHeading()) {
                        IngredientItemFactory ingredientItemFactory = IngredientItemFactory.INSTANCE;
                        ListItem createItem = ingredientItemFactory.findItemForIngredient(ingredient, recipe, event, lstId3);
                        // An ingredient is added when no matching item exists or when the match is
                        // already checked. Example: with three non-heading ingredients, one
                        // unchecked on the list, one checked, one absent, two are added.
                        if (createItem == null || createItem.item.getChecked()) {
                            ShoppingListActions.addRecipeIngredientToList(ingredient, recipe, event, lstId3);
                        }
                    }
                }
                return unit;
            case 8:
                ze.l_2 callback = (ze.l_2) obj3;
                ActiveTimer activeTimer = (ActiveTimer) obj2;
                ActiveTimer activeTimer2 = (ActiveTimer) obj;
                // Kind 8 prefers the second-slot timer and falls back to the third only when the
                // second is null; the chosen value, possibly null, goes to callback.f.
                if (activeTimer != null) {
                    activeTimer2 = activeTimer;
                }
                callback.f(activeTimer2);
                return unit;
            case 9:
                List list2 = (List) obj3;
                PreferenceStore preferenceStore = (PreferenceStore) obj2;
                String str8 = (String) obj;
                // A null or empty list removes the preference key instead of storing an empty
                // value.
                if (list2 == null || list2.isEmpty()) {
                    preferenceStore.remove(str8);
                } else {
                    Model.PBValue.Builder newBuilder = Model.PBValue.newBuilder();
                    newBuilder.getClass();
                    newBuilder.setIdentifier(str8);
                    newBuilder.clearStringValue();
                    newBuilder.addAllStringValue(list2);
                    // The builder is cloned before build, so the stored PBValue is built from a
                    // copy.
                    Model.PBValue pBValue = (Model.PBValue) ((Model.PBValue.Builder) newBuilder.clone()).build();
                    pBValue.getClass();
                    preferenceStore.put(new RecipeDataItem(pBValue));
                }
                // The key is marked pending in both branches, so removals are tracked like
                // updates.
                preferenceStore.pendingKeys.add(str8);
                return unit;
            case 10:
                String str9 = (String) obj3;
                PreferenceStore preferenceStore2 = (PreferenceStore) obj2;
                String str10 = (String) obj;
                // Kind 10 stores a single string as a string-value list produced by
                // DateHelper.split; null removes the key.
                if (str9 == null) {
                    preferenceStore2.remove(str10);
                } else {
                    Model.PBValue.Builder newBuilder2 = Model.PBValue.newBuilder();
                    newBuilder2.getClass();
                    newBuilder2.setIdentifier(str10);
                    List split = DateHelper.split(str9);
                    newBuilder2.clearStringValue();
                    newBuilder2.addAllStringValue(split);
                    Model.PBValue pBValue2 = (Model.PBValue) ((Model.PBValue.Builder) newBuilder2.clone()).build();
                    pBValue2.getClass();
                    preferenceStore2.put(new RecipeDataItem(pBValue2));
                }
                preferenceStore2.pendingKeys.add(str10);
                return unit;
            case 11:
                MessageLite messageLite = (MessageLite) obj3;
                PreferenceStore preferenceStore3 = (PreferenceStore) obj2;
                String str11 = (String) obj;
                // Kind 11 stores any protobuf message as its encoded bytes plus the message class
                // simple name, so a reader can tell which type to parse.
                if (messageLite == null) {
                    preferenceStore3.remove(str11);
                } else {
                    try {
                        ByteString byteString = messageLite.toByteString();
                        String simpleName = messageLite.getClass().getSimpleName();
                        Model.PBValue.Builder newBuilder3 = Model.PBValue.newBuilder();
                        newBuilder3.getClass();
                        newBuilder3.setIdentifier(str11);
                        newBuilder3.setPbClassName(simpleName);
                        // A null ByteString clears the encoded field rather than passing null to
                        // the setter.
                        if (byteString == null) {
                            newBuilder3.clearEncodedPb();
                        } else {
                            newBuilder3.setEncodedPb(byteString);
                        }
                        Model.PBValue pBValue3 = (Model.PBValue) ((Model.PBValue.Builder) newBuilder3.clone()).build();
                        pBValue3.getClass();
                        preferenceStore3.put(new RecipeDataItem(pBValue3));
                    } catch (Exception e) {
                        // Failures while encoding are reported, and the key is still added to
                        // pendingKeys below.
                        ErrorReporter.report(e, null, null, 6);
                    }
                }
                preferenceStore3.pendingKeys.add(str11);
                return unit;
            case 12:
                // Kind 12 removes categories from a group: the operation names the group id as its
                // target and carries the group with each removed category appended.
                ListCategoryGroup group = (ListCategoryGroup) obj3;
                List list3 = (List) obj2;
                String groupId = (String) obj;
                String category = group.getGroupId();
                Model.PBListOperation.Builder newBuilder4 = Model.PBListOperation.newBuilder();
                UserDataManager userDataManager2 = UserDataManager.instance;
                if (userDataManager2 == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                ShoppingListManager shoppingListManager = userDataManager2.shoppingListManager;
                ListOperations.setListOperationMetadata(shoppingListManager, "remove-category-ids", Model.PBOperationMetadata.OperationClass.ListCategoryGroupOperation, newBuilder4, category);
                Model.PBListCategoryGroup.Builder newBuilder5 = Model.PBListCategoryGroup.newBuilder(group.categoryGroup);
                Iterator it3 = list3.iterator();
                while (it3.hasNext()) {
                    // Ids with no stored category are skipped, so the updated group lists only
                    // categories that still existed.
                    ListCategoryWrapper listCategoryWrapper = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById((String) it3.next());
                    if (listCategoryWrapper != null) {
                        newBuilder5.addCategories(listCategoryWrapper.category);
                    }
                }
                newBuilder4.setUpdatedCategoryGroup((Model.PBListCategoryGroup) newBuilder5.build());
                // The local categories are removed only after they were copied into the operation,
                // since the lookups above need them to still exist.
                ListCategoryTable.INSTANCE.removeByIds(list3);
                Model.PBListOperation pBListOperation = (Model.PBListOperation) newBuilder4.build();
                pBListOperation.getClass();
                UserDataManager userDataManager3 = UserDataManager.instance;
                if (userDataManager3 == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                ShoppingListManager shoppingListManager2 = userDataManager3.shoppingListManager;
                // This operation goes to the logical-timestamp queue rather than the normal
                // operations queue.
                shoppingListManager2.logicalTimestampOperations.addEntry(pBListOperation);
                String groupId2 = group.getGroupId();
                // The follow-up task runs only when a group with the third-slot id exists; it
                // receives the first group's id, that looked-up group, the removed ids and the
                // third-slot id.
                ListCategoryGroup listCategoryGroup = (ListCategoryGroup) ListCategoryGroupTable.instance.getById(groupId);
                if (listCategoryGroup != null) {
                    TagSearchHelper.runInTransaction(true, new app.ui.settings.ListSyncTask(groupId2, listCategoryGroup, list3, groupId, 4));
                }
                return unit;
            case 13:
                String str12 = (String) obj3;
                String str13 = (String) obj2;
                Collection list4 = (List) obj;
                // Kind 13 moves folder items from the folder with the first-slot id to the folder
                // with the second-slot id; if either folder is missing nothing changes and no
                // operation is sent.
                ListFolder listFolder = (ListFolder) ListFolderRegistry.INSTANCE.getById(str12);
                if (listFolder != null) {
                    ListFolder listFolder2 = (ListFolder) ListFolderRegistry.INSTANCE.getById(str13);
                    if (listFolder2 != null) {
                        Model.PBListFolder pBListFolder = listFolder.folder;
                        // A folder with no proto starts from an empty builder, so later steps
                        // always have a builder.
                        Model.PBListFolder.Builder newBuilder6 = pBListFolder != null ? pBListFolder.toBuilder() : null;
                        if (newBuilder6 == null) {
                            newBuilder6 = Model.PBListFolder.newBuilder();
                            newBuilder6.getClass();
                        }
                        List itemsList = newBuilder6.getItemsList();
                        if (itemsList == null) {
                            itemsList = ne.r_2.C;
                        }
                        ArrayList arrayList4 = new ArrayList(itemsList);
                        newBuilder6.clearItems();
                        Iterator it4 = arrayList4.iterator();
                        // keep only the items that are not being moved
                        while (it4.hasNext()) {
                            Model.PBListFolderItem pBListFolderItem = (Model.PBListFolderItem) it4.next();
                            Iterator it5 = list4.iterator();
                            // The inner loop adds the current item only when it runs out of moved
                            // items without a match; a match on both type and identifier (via
                            // af.k_2.a) breaks out without adding. Example: items A, B, C with B
                            // moved leaves A, C.
                            while (true) {
                                if (!it5.hasNext()) {
                                    newBuilder6.addItems(pBListFolderItem);
                                    break;
                                }
                                Model.PBListFolderItem pBListFolderItem2 = (Model.PBListFolderItem) it5.next();
                                if (pBListFolderItem.getItemType() == pBListFolderItem2.getItemType() && af.k_2.a(pBListFolderItem.getIdentifier(), pBListFolderItem2.getIdentifier())) {
                                    break;
                                }
                            }
                        }
                        BaseTable baseTable = ListFolderRegistry.INSTANCE;
                        Model.PBListFolder pBListFolder2 = (Model.PBListFolder) ((Model.PBListFolder.Builder) newBuilder6.clone()).build();
                        pBListFolder2.getClass();
                        // The source folder is saved before the destination, and both are saved
                        // before the operation is dispatched.
                        baseTable.saveObject(new ListFolder(pBListFolder2));
                        Model.PBListFolder pBListFolder3 = listFolder2.folder;
                        Model.PBListFolder.Builder newBuilder7 = pBListFolder3 != null ? pBListFolder3.toBuilder() : null;
                        if (newBuilder7 == null) {
                            newBuilder7 = Model.PBListFolder.newBuilder();
                            newBuilder7.getClass();
                        }
                        // Moved items are appended after the destination's existing items in the
                        // order given, without checking whether they are already there.
                        newBuilder7.addAllItems(list4);
                        Model.PBListFolder pBListFolder4 = (Model.PBListFolder) ((Model.PBListFolder.Builder) newBuilder7.clone()).build();
                        pBListFolder4.getClass();
                        baseTable.saveObject(new ListFolder(pBListFolder4));
                        // The operation records both parent ids and the moved items, so the sync
                        // side can replay the move.
                        Model.PBListFolderOperation.Builder newFolderOperation = ListFolderOperations.newFolderOperation("move-folder-items");
                        newFolderOperation.setOriginalParentFolderId(str12);
                        newFolderOperation.setUpdatedParentFolderId(str13);
                        newFolderOperation.addAllFolderItems(list4);
                        Model.PBListFolderOperation pBListFolderOperation = (Model.PBListFolderOperation) newFolderOperation.build();
                        pBListFolderOperation.getClass();
                        ListFolderOperations.dispatchFolderOperation(pBListFolderOperation);
                    }
                }
                return unit;
            case 14:
                ListFolder folder1 = (ListFolder) obj3;
                ListFolder folder2 = (ListFolder) obj2;
                String parentId = (String) obj;
                // Kind 14 saves the new folder first, then adds a FolderType entry pointing to it
                // at the end of the parent folder's items.
                BaseTable baseTable2 = ListFolderRegistry.INSTANCE;
                baseTable2.saveObject(folder1);
                Model.PBListFolderItem.Builder newBuilder8 = Model.PBListFolderItem.newBuilder();
                int folderType = Model.PBListFolderItem.ItemType.FolderType.getNumber();
                newBuilder8.setItemType(folderType);
                String identifier = folder1.getIdentifier();
                newBuilder8.setIdentifier(identifier);
                Model.PBListFolderItem item1 = (Model.PBListFolderItem) newBuilder8.build();
                Model.PBListFolder pBListFolder5 = folder2.folder;
                Model.PBListFolder.Builder newBuilder9 = pBListFolder5 != null ? pBListFolder5.toBuilder() : null;
                if (newBuilder9 == null) {
                    newBuilder9 = Model.PBListFolder.newBuilder();
                    newBuilder9.getClass();
                }
                item1.getClass();
                newBuilder9.addItems(item1);
                Model.PBListFolder pBListFolder6 = (Model.PBListFolder) ((Model.PBListFolder.Builder) newBuilder9.clone()).build();
                pBListFolder6.getClass();
                baseTable2.saveObject(new ListFolder(pBListFolder6));
                Model.PBListFolderOperation.Builder newFolderOperation2 = ListFolderOperations.newFolderOperation("create-new-folder");
                newFolderOperation2.setListFolder((Model.PBListFolder) folder1.proto);
                // The updated parent id comes from the third slot, not from the folder object in
                // the second slot, so callers must keep the two consistent.
                newFolderOperation2.setUpdatedParentFolderId(parentId);
                Model.PBListFolderOperation pBListFolderOperation2 = (Model.PBListFolderOperation) newFolderOperation2.build();
                pBListFolderOperation2.getClass();
                ListFolderOperations.dispatchFolderOperation(pBListFolderOperation2);
                return unit;
            case 15:
                String str14 = (String) obj3;
                Model.PBItemIngredient pBItemIngredient = (Model.PBItemIngredient) obj2;
                String str15 = (String) obj;
                BaseTable baseTable3 = IngredientItemFactory.INSTANCE;
                // Kind 15 does nothing when the list item is not found locally.
                ListItem listItem = (ListItem) baseTable3.getById(str14);
                if (listItem != null) {
                    Model.ListItem listItem2 = listItem.item;
                    ListItemEditor listItemEditor = new ListItemEditor(listItem2);
                    listItemEditor.addOrReplaceIngredient(pBItemIngredient);
                    ListItem build2 = listItemEditor.copy();
                    // The updated item is saved locally before the manager check, so a missing
                    // manager returns null with the local change already stored.
                    baseTable3.saveObject(build2);
                    String listItemId = build2.getIdentifier();
                    Model.PBListOperation.Builder newBuilder10 = Model.PBListOperation.newBuilder();
                    UserDataManager userDataManager4 = UserDataManager.instance;
                    if (userDataManager4 == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    ListOperations.setListOperationMetadata(userDataManager4.shoppingListManager, "add-item-ingredient-to-list-item", null, newBuilder10, listItemId);
                    newBuilder10.setListItemId(str14);
                    // The operation carries a minimal item with only its id, list id and the new
                    // ingredient, not the whole stored item.
                    ListItemEditor listItemEditor2 = new ListItemEditor((Model.ListItem) null);
                    Model.ListItem.Builder builder = listItemEditor2.builder;
                    builder.setIdentifier(str14);
                    str15.getClass();
                    builder.setListId(str15);
                    listItemEditor2.addOrReplaceIngredient(pBItemIngredient);
                    newBuilder10.setListItem(listItemEditor2.copy().item);
                    ListRepository listRepository = ListRepository.INSTANCE;
                    // The list is attached, with new items positioned at the top, only when the
                    // list puts new items at the top.
                    if (listRepository.isNewItemPositionTop(str15)) {
                        Model.ShoppingList.Builder newBuilder11 = Model.ShoppingList.newBuilder();
                        newBuilder11.setIdentifier(str15);
                        newBuilder11.setNewListItemPosition(Model.ShoppingList.NewListItemPosition.Top.getNumber());
                        newBuilder10.setList((Model.ShoppingList) newBuilder11.build());
                    }
                    Model.PBListOperation pBListOperation2 = (Model.PBListOperation) newBuilder10.build();
                    pBListOperation2.getClass();
                    UserDataManager userDataManager5 = UserDataManager.instance;
                    if (userDataManager5 == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    // The operation goes to the shopping-list manager's normal operations queue.
                    userDataManager5.shoppingListManager.getOperationsQueue().addEntry(pBListOperation2);
                }
                return unit;
            case 16:
                Collection collection3 = (Collection) obj3;
                Collection collection4 = (Collection) obj2;
                String lstId = (String) obj;
                for (Object obj4 : collection3) {
                    BaseTable baseTable4 = IngredientItemFactory.INSTANCE;
                    String str16 = (String) obj4;
                    ListItem listItem4 = (ListItem) baseTable4.getById(str16);
                    if (listItem4 != null) {
                        ListItemEditor listItemEditor3 = new ListItemEditor(listItem4.item);
                        // The stored item is rewritten only when addStoreIds reports a change; ids
                        // with no local item are skipped.
                        if (listItemEditor3.addStoreIds(collection4)) {
                            baseTable4.put(listItemEditor3.copy());
                        }
                    }
                }
                Model.PBListOperation.Builder newBuilder12 = Model.PBListOperation.newBuilder();
                UserDataManager userDataManager6 = UserDataManager.instance;
                if (userDataManager6 == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                ShoppingListManager shoppingListManager3 = userDataManager6.shoppingListManager;
                shoppingListManager3.getClass();
                newBuilder12.setMetadata(shoppingListManager3.newOperationMetadata("add-store-ids-to-items", null));
                newBuilder12.setListId(lstId);
                Model.ShoppingList.Builder newBuilder13 = Model.ShoppingList.newBuilder();
                newBuilder13.setIdentifier(lstId);
                // The operation lists every requested item id with all store ids, including items
                // skipped or unchanged locally above.
                Iterator it6 = collection3.iterator();
                while (it6.hasNext()) {
                    String str17 = (String) it6.next();
                    Model.ListItem.Builder newBuilder14 = Model.ListItem.newBuilder();
                    newBuilder14.setIdentifier(str17);
                    newBuilder14.setListId(lstId);
                    newBuilder14.addAllStoreIds(collection4);
                    newBuilder13.addItems((Model.ListItem) newBuilder14.build());
                }
                newBuilder12.setList((Model.ShoppingList) newBuilder13.build());
                Model.PBListOperation pBListOperation3 = (Model.PBListOperation) newBuilder12.build();
                pBListOperation3.getClass();
                UserDataManager userDataManager7 = UserDataManager.instance;
                if (userDataManager7 == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                userDataManager7.shoppingListManager.getOperationsQueue().addEntry(pBListOperation3);
                return unit;
            case 17:
                Model.PBCalendarEventDescriptor descriptor = (Model.PBCalendarEventDescriptor) obj3;
                String identifier2 = (String) obj2;
                Model.PBItemQuantity pBItemQuantity = (Model.PBItemQuantity) obj;
                // Kinds 17 and 18 do nothing when the event or its list item cannot be found.
                CalendarEvent wrapEvent = MealPlanEventTable.findEventByDescriptor(descriptor);
                Model.PBCalendarEventListItem findListItem;
                if (wrapEvent != null && (findListItem = wrapEvent.findListItem(identifier2)) != null) {
                    CalendarEventBuilder wrapEvent2 = CalendarEventOrdering.wrapEvent(wrapEvent);
                    Model.PBCalendarEventListItem.Builder newBuilder15 = findListItem.toBuilder();
                    newBuilder15.setQuantityPb(pBItemQuantity);
                    Model.PBCalendarEventListItem pBCalendarEventListItem = (Model.PBCalendarEventListItem) newBuilder15.build();
                    pBCalendarEventListItem.getClass();
                    wrapEvent2.replaceListItem(pBCalendarEventListItem);
                    // The event is rebuilt with the replaced list item and given a sort index
                    // before both the operation and the push use it.
                    CalendarEvent assignSortIndex = CalendarEventOrdering.assignSortIndex(wrapEvent2.build2());
                    Model.PBCalendarEvent pBCalendarEvent = assignSortIndex.event;
                    Model.PBCalendarOperation.Builder newCalendarOperation = CalendarEventOrdering.newCalendarOperation("set-event-list-item-quantity");
                    // Keeping the original and updated list item lets the sync side see both the
                    // old and new quantity.
                    newCalendarOperation.setOriginalEventListItem(findListItem);
                    newCalendarOperation.setUpdatedEventListItem(pBCalendarEventListItem);
                    newCalendarOperation.setUpdatedEvent(pBCalendarEvent);
                    newCalendarOperation.setEventType(pBCalendarEvent.getEventType());
                    Model.PBCalendarOperation pBCalendarOperation = (Model.PBCalendarOperation) newCalendarOperation.build();
                    pBCalendarOperation.getClass();
                    CalendarEventOrdering.enqueueCalendarOperation(pBCalendarOperation);
                    String uid = Accounts.getCurrentAccountId();
                    // The queued operation is kept either way, but item changes are pushed only
                    // when an account is signed in.
                    if (uid != null) {
                        ShoppingListActions.pushItemChanges(assignSortIndex, wrapEvent, uid);
                        return unit;
                    }
                }
                return unit;
            case 18:
                Model.PBCalendarEventDescriptor desc = (Model.PBCalendarEventDescriptor) obj3;
                String listItemId2 = (String) obj2;
                Model.PBItemPackageSize value = (Model.PBItemPackageSize) obj;
                CalendarEvent event2 = MealPlanEventTable.findEventByDescriptor(desc);
                Model.PBCalendarEventListItem findListItem2;
                if (event2 != null && (findListItem2 = event2.findListItem(listItemId2)) != null) {
                    CalendarEventBuilder wrapEvent3 = CalendarEventOrdering.wrapEvent(event2);
                    Model.PBCalendarEventListItem.Builder newBuilder16 = findListItem2.toBuilder();
                    // Same flow as the quantity case, with the package size replaced instead of
                    // the quantity.
                    newBuilder16.setPackageSizePb(value);
                    Model.PBCalendarEventListItem pBCalendarEventListItem2 = (Model.PBCalendarEventListItem) newBuilder16.build();
                    pBCalendarEventListItem2.getClass();
                    wrapEvent3.replaceListItem(pBCalendarEventListItem2);
                    CalendarEvent assignSortIndex2 = CalendarEventOrdering.assignSortIndex(wrapEvent3.build2());
                    Model.PBCalendarEvent pBCalendarEvent2 = assignSortIndex2.event;
                    Model.PBCalendarOperation.Builder newCalendarOperation2 = CalendarEventOrdering.newCalendarOperation("set-event-list-item-package-size");
                    newCalendarOperation2.setOriginalEventListItem(findListItem2);
                    newCalendarOperation2.setUpdatedEventListItem(pBCalendarEventListItem2);
                    newCalendarOperation2.setUpdatedEvent(pBCalendarEvent2);
                    newCalendarOperation2.setEventType(pBCalendarEvent2.getEventType());
                    Model.PBCalendarOperation pBCalendarOperation2 = (Model.PBCalendarOperation) newCalendarOperation2.build();
                    pBCalendarOperation2.getClass();
                    CalendarEventOrdering.enqueueCalendarOperation(pBCalendarOperation2);
                    String uid2 = Accounts.getCurrentAccountId();
                    if (uid2 != null) {
                        ShoppingListActions.pushItemChanges(assignSortIndex2, event2, uid2);
                        return unit;
                    }
                }
                return unit;
            case 19:
                Date baseDate = (Date) obj3;
                Collection events2 = (Collection) obj2;
                ArrayList processedEvents = (ArrayList) obj;
                // Kind 19 copies events onto one date: each copy loses its label sort index, gets
                // a new one, and is collected into the caller's list.
                String dateKey = DateFormatUtils.formatDate(baseDate);
                Iterator it7 = events2.iterator();
                while (it7.hasNext()) {
                    CalendarEvent event3 = (CalendarEvent) it7.next();
                    CalendarEventBuilder createBuilder = new CalendarEventBuilder(event3.event);
                    Model.PBCalendarEvent.Builder builder2 = createBuilder.builder;
                    builder2.setDate(dateKey);
                    builder2.clearLabelSortIndex();
                    // Events are appended to the caller-supplied list, so any entries already in
                    // it are also sent in the operation below.
                    processedEvents.add(CalendarEventOrdering.assignSortIndex(createBuilder.buildEvent()));
                }
                Model.PBCalendarOperation.Builder newCalendarOperation3 = CalendarEventOrdering.newCalendarOperation("save-new-events");
                Iterator it8 = processedEvents.iterator();
                while (it8.hasNext()) {
                    CalendarEvent calendarEvent = (CalendarEvent) it8.next();
                    Model.PBCalendarEvent.Builder newBuilder17 = Model.PBCalendarEvent.newBuilder((Model.PBCalendarEvent) calendarEvent.proto);
                    newCalendarOperation3.addUpdatedEvents((Model.PBCalendarEvent) newBuilder17.build());
                }
                Model.PBOperationMetadata.Builder newBuilder18 = Model.PBOperationMetadata.newBuilder(newCalendarOperation3.getMetadata());
                // The save-new-events operation is marked with operation version 1 by rebuilding
                // its metadata.
                newBuilder18.setOperationVersion(1);
                newCalendarOperation3.setMetadata((Model.PBOperationMetadata) newBuilder18.build());
                Model.PBCalendarOperation pBCalendarOperation3 = (Model.PBCalendarOperation) newCalendarOperation3.build();
                pBCalendarOperation3.getClass();
                CalendarEventOrdering.enqueueCalendarOperation(pBCalendarOperation3);
                return unit;
            case 20:
                Date date3 = (Date) obj3;
                Collection collection5 = (List) obj2;
                ArrayList arrayList5 = (ArrayList) obj;
                String format = DateFormatUtils.formatDate(date3);
                String currentAccountId = Accounts.getCurrentAccountId();
                Iterator it9 = collection5.iterator();
                while (it9.hasNext()) {
                    // Kind 20 moves stored events by id to a new date; ids with no stored event
                    // are skipped.
                    CalendarEvent calendarEvent2 = (CalendarEvent) MealPlanEventTable.INSTANCE.getById((String) it9.next());
                    if (calendarEvent2 != null) {
                        Model.PBCalendarEvent pBCalendarEvent5 = calendarEvent2.event;
                        Model.PBCalendarEvent.Builder builder3 = pBCalendarEvent5 != null ? pBCalendarEvent5.toBuilder() : null;
                        if (builder3 == null) {
                            builder3 = Model.PBCalendarEvent.newBuilder();
                            builder3.getClass();
                        }
                        builder3.setDate(format);
                        builder3.clearLabelSortIndex();
                        // An event type of 1 is rewritten to 0 as part of moving the event to its
                        // new date.
                        if (builder3.getEventType() == 1) {
                            builder3.setEventType(0);
                        }
                        Model.PBCalendarEvent pBCalendarEvent6 = (Model.PBCalendarEvent) ((Model.PBCalendarEvent.Builder) builder3.clone()).build();
                        pBCalendarEvent6.getClass();
                        CalendarEvent assignSortIndex3 = CalendarEventOrdering.assignSortIndex(new CalendarEvent(pBCalendarEvent6));
                        arrayList5.add(assignSortIndex3);
                        // Recipe list changes and item changes are pushed only with a signed-in
                        // account; list changes also need the event's recipe to be found, item
                        // changes need the event to have list items.
                        if (currentAccountId != null) {
                            BaseTable baseTable5 = RecipeStore.INSTANCE;
                            String recipeId = assignSortIndex3.getRecipeId();
                            baseTable5.getClass();
                            Recipe recipe2 = (Recipe) baseTable5.getById(recipeId);
                            if (recipe2 != null) {
                                ShoppingListActions.pushListChanges(assignSortIndex3, calendarEvent2, recipe2, currentAccountId);
                            }
                            if (!assignSortIndex3.getEventListItems().isEmpty()) {
                                ShoppingListActions.pushItemChanges(assignSortIndex3, calendarEvent2, currentAccountId);
                            }
                        }
                    }
                }
                // Every moved event, plus anything already in the caller's list, goes into one
                // set-date-for-events operation.
                Model.PBCalendarOperation.Builder newCalendarOperation4 = CalendarEventOrdering.newCalendarOperation("set-date-for-events");
                Iterator it10 = arrayList5.iterator();
                while (it10.hasNext()) {
                    CalendarEvent calendarEvent3 = (CalendarEvent) it10.next();
                    Model.PBCalendarEvent.Builder newBuilder19 = Model.PBCalendarEvent.newBuilder((Model.PBCalendarEvent) calendarEvent3.proto);
                    newCalendarOperation4.addUpdatedEvents((Model.PBCalendarEvent) newBuilder19.build());
                }
                Model.PBCalendarOperation pBCalendarOperation4 = (Model.PBCalendarOperation) newCalendarOperation4.build();
                pBCalendarOperation4.getClass();
                CalendarEventOrdering.enqueueCalendarOperation(pBCalendarOperation4);
                return unit;
            default:
                // Any kind above 20 lands here: the records in the first slot are appended to the
                // starter list named by the second slot, and nothing happens if that list is
                // missing.
                ArrayList arrayList7 = (ArrayList) obj3;
                List list5 = arrayList7;
                String listId = (String) obj2;
                String targetId = (String) obj;
                StarterList starterList = (StarterList) StarterListsTable.INSTANCE.getById(listId);
                if (starterList != null) {
                    StarterListItemCache.INSTANCE.getClass();
                    List<StarterListItemRecord> itemsForList = StarterListItemCache.listCache.getItemsForList(listId);
                    // a recent-items list holds at most 200 entries; the oldest ones are removed
                    if (starterList.starterList.getStarterListType() == Model.StarterList.Type.RecentItemsType.getNumber()) {
                        // Recent-items lists are capped at 200. Example: 250 new records keep the
                        // last 200; with 30 stored items, 230 exceeds 200, so the first 30 stored
                        // items are removed.
                        if (arrayList7.size() > 200) {
                            list5 = arrayList7.subList(arrayList7.size() - 200, arrayList7.size());
                        }
                        if (list5.size() + itemsForList.size() > 200) {
                            Iterable<StarterListItemRecord> itemsToRemove = itemsForList.subList(0, (list5.size() + itemsForList.size()) - 200);
                            ArrayList arrayList8 = new ArrayList(ne.k_2.h(itemsToRemove, 10));
                            for (StarterListItemRecord starterListItemRecord : itemsToRemove) {
                                arrayList8.add(starterListItemRecord.getIdentifier());
                            }
                            if (arrayList8.size() >= 1) {
                                // Removals run only when there is at least one id, and the cache
                                // is read again afterward so the sort indexes below reflect the
                                // trimmed list.
                                TagSearchHelper.runInTransaction(true, new app.sync2.OperationTask(arrayList8, listId, 6));
                            }
                            StarterListItemCache.INSTANCE.getClass();
                            itemsForList = StarterListItemCache.listCache.getItemsForList(listId);
                        }
                    }
                    ArrayList arrayList9 = new ArrayList();
                    int i4 = 0;
                    // Numbering starts at 0 for an empty list; otherwise i4 becomes the value
                    // returned by ne.i.C over the stored manual sort indexes plus one, when that
                    // value is not null.
                    if (itemsForList.size() > 0) {
                        ArrayList arrayList10 = new ArrayList(ne.k_2.h(itemsForList, 10));
                        Iterator it12 = itemsForList.iterator();
                        while (it12.hasNext()) {
                            arrayList10.add(Integer.valueOf(((StarterListItemRecord) it12.next()).item.getManualSortIndex()));
                        }
                        Integer num = (Integer) ne.i.C(arrayList10);
                        if (num != null) {
                            i4 = num.intValue() + 1;
                        }
                    }
                    Iterator it13 = list5.iterator();
                    while (it13.hasNext()) {
                        StarterListItemRecord record = (StarterListItemRecord) it13.next();
                        StarterListItemEditor starterListItemEditor = new StarterListItemEditor(record);
                        // Records from another list are retargeted to this list before being
                        // stored.
                        if (!starterListItemEditor.getListId().equals(listId)) {
                            starterListItemEditor.builder.setListId(listId);
                        }
                        // Each new record gets the next consecutive index. Example: starting at 7,
                        // three records get 7, 8 and 9.
                        starterListItemEditor.setManualSortIndex(i4);
                        ListItem listItem5 = starterListItemEditor.copy();
                        StarterListItemCache.INSTANCE.put(listItem5);
                        arrayList9.add(listItem5.proto);
                        i4++;
                    }
                    // The new items' protos are passed to ListSorter.sort together with a function
                    // built from the list id, the value 1 and the third-slot target id.
                    ListSorter.sort(arrayList9, new StarterListOperationFunction(listId, 1, targetId));
                }
                return unit;
        }
    }
}
