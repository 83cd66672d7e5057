/*
 * Serves a category-group edit fragment both as a result callback and as its toolbar save
 * listener. In l, case 1 merges either one serialized edited category or a set of picked
 * categories into the fragment's categories list, while other cases load a whole serialized group
 * and set its default category id; each path that changes state ends with bindCategoryAdapter.
 * onMenuItemClick saves: in create mode it writes the group and its categories in one transaction,
 * otherwise it pauses the list manager's queue, writes each changed name, icon, group name,
 * default id, removal and order as separate transactions, and unpauses it.
 */
package app.ui.lists;

import app.core.Transactions;

import android.content.Intent;
import android.view.MenuItem;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import app.core.BaseTable;
import app.core.CategoryEditor;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import logging.Logger2;
import app.sync2.CategoryCreateTask;
import app.sync2.CategoryEditTask;
import app.sync2.CategoryGroupOperation;
import app.sync2.CategoryOrderUpdater;
import pcov.proto.Model;
import app.recycler.BaseRowAdapter;
import app.list.rows.EditCategoryGroupSection;
import sync.OperationTask;
import app.sync.ShoppingListManager;
import app.sync.UserDataManager;
import helpers.FragmentUtils;
import app.util2.Slugs;
import app.util2.UuidStrings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class ListCategoryEditor implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, e.b_2 {
    /**
     * Selects the branch of l: 1 for a single edited or several picked categories, anything else
     * for a whole serialized group; onMenuItemClick ignores it.
     */
    public final int caseIndex;
    /**
     * The fragment whose categories, edit sets, removed map and group are read and changed
     * directly by both methods.
     */
    public final CategoryGroupEditFragment host;

    public ListCategoryEditor(CategoryGroupEditFragment host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    /**
     * Parses protobuf extras from the result; a parse failure is rethrown unchecked through
     * UncheckedRethrow.sneakyThrow rather than caught.
     */
    @Override
    public void l(Object o) {
        try {
        List list;
        CategoryGroupEditFragment host = this.host;
        e.a_2 result = (e.a_2) o;
        switch (caseIndex) {
            case 1:
                int i2 = 0;
                result.getClass();
                Intent intent2 = result.X;
                // Returns without any change unless result.C is -1 and result.X carries an intent.
                if (result.C != -1 || intent2 == null) {
                    return;
                }
                byte[] bArr2 = intent2.getByteArrayExtra("com.lorribex.anylist.serialized_edited_category_pb");
                ListCategoryWrapper wrapper2 = null;
                // A single edited category arrives as serialized bytes; when they are absent
                // wrapper2 stays null and the intent is read as a set of selected categories
                // further down.
                if (bArr2 != null) {
                    Object categoryPattern = ListCategoryWrapper.nonWordPattern;
                    Model.PBListCategory category2 = Model.PBListCategory.parseFrom(bArr2);
                    category2.getClass();
                    wrapper2 = new ListCategoryWrapper(category2);
                }
                if (wrapper2 != null) {
                    boolean booleanExtra = intent2.getBooleanExtra("com.lorribex.anylist.is_new_category", false);
                    Model.PBListCategory existingCategory = wrapper2.pb;
                    CategoryEditor editor = new CategoryEditor(existingCategory);
                    Model.PBListCategory.Builder builder3 = editor.builder;
                    // For a new category, looks for a removed category with the same key so the
                    // new one takes over that identifier and leaves removedCategories. The key
                    // compared is the builder's system category when it is non-empty, otherwise a
                    // slug of the display name; a match at position i4 copies that wrapper's
                    // identifier into the builder.
                    if (booleanExtra) {
                        List removedCategoryWrappers = ne.i.O(host.removedCategories.values());
                        Iterator iterator2 = removedCategoryWrappers.iterator();
                        int i4 = 0;
                        while (true) {
                            if (iterator2.hasNext()) {
                                ListCategoryWrapper c2 = (ListCategoryWrapper) iterator2.next();
                                String s1 = c2.getKey();
                                String systemCategory = builder3.getSystemCategory();
                                systemCategory.getClass();
                                if (systemCategory.length() > 0) {
                                    systemCategory = builder3.getSystemCategory();
                                    systemCategory.getClass();
                                } else {
                                    jf.j_2 categoryPattern = ListCategoryWrapper.nonWordPattern;
                                    systemCategory = Slugs.toSlug(editor.getDisplayName());
                                }
                                if (!s1.equals(systemCategory)) {
                                    i4++;
                                    continue;
                                }
                            } else {
                                // The loop ran out with no match, so i4 becomes -1 and no
                                // identifier is reused.
                                i4 = -1;
                            }
                            break;
                        }
                        if (i4 != -1) {
                            ListCategoryWrapper wrapper4 = (ListCategoryWrapper) removedCategoryWrappers.get(i4);
                            builder3.setIdentifier(wrapper4.getIdentifier());
                            host.removedCategories.remove(wrapper4.getIdentifier());
                        }
                    }
                    // Recording the identifier here is what makes the save path write this
                    // category.
                    Set set = host.editedCategoryIds;
                    String identifier = builder3.getIdentifier();
                    identifier.getClass();
                    set.add(identifier);
                    ArrayList arrayList2 = host.categories;
                    // Linear search for a category with the same identifier; i5 ends as -1 when
                    // none is found.
                    int size4 = arrayList2.size();
                    int i5 = 0;
                    while (true) {
                        if (i5 >= size4) {
                            i5 = -1;
                            break;
                        }
                        int i6 = i5 + 1;
                        String s3 = ((ListCategoryWrapper) arrayList2.get(i5)).getIdentifier();
                        String identifier3 = builder3.getIdentifier();
                        identifier3.getClass();
                        if (s3.equals(identifier3)) {
                            break;
                        } else {
                            i5 = i6;
                        }
                    }
                    // A category not yet in the list gets the next sort order and is appended, but
                    // inserted before a last entry whose system category is "other" so that entry
                    // stays last. Example: with [Produce, Dairy, Other] a new Bakery goes to index
                    // 2, giving [Produce, Dairy, Bakery, Other].
                    if (i5 == -1) {
                        builder3.setSortIndex(host.getNextSortOrder());
                        if (host.categories.size() > 0 && "other".equals(((ListCategoryWrapper) ne.i.A(host.categories)).getSystemCategory())) {
                            ArrayList arrayList4 = host.categories;
                            arrayList4.add(arrayList4.size() - 1, editor.buildCategory());
                        } else {
                            host.categories.add(editor.buildCategory());
                        }
                    } else {
                        // An identifier already present is replaced at its index, keeping its
                        // position.
                        host.categories.set(i5, editor.buildCategory());
                    }
                    host.bindCategoryAdapter();
                    return;
                }
                // Several picked categories: they are sorted with SortingComparator(1) and checked
                // by key against the keys already in the group.
                List coreCategories = CategoryIntents.getSelectedCategories(intent2);
                list = ne.i.L(coreCategories, new SortingComparator(1));
                ArrayList categories = host.categories;
                ArrayList categoryKeys = new ArrayList(ne.k_2.h(categories, 10));
                int size = categories.size();
                while (i2 < size) {
                    int i3 = i2 + 1;
                    Object obj = categories.get(i2);
                    i2 = i3;
                    categoryKeys.add(((ListCategoryWrapper) obj).getKey());
                }
                // nextSortOrder advances once per added category, so three new picks starting at 5
                // get sort indices 5, 6 and 7.
                int nextSortOrder = host.getNextSortOrder();
                Iterator selectedCategoryIterator = list.iterator();
                while (selectedCategoryIterator.hasNext()) {
                    ListCategoryWrapper selectedCategory = (ListCategoryWrapper) selectedCategoryIterator.next();
                    // Picks whose key is already in the group are skipped.
                    if (!categoryKeys.contains(selectedCategory.getKey())) {
                        Model.PBListCategory.Builder slice = Model.PBListCategory.newBuilder();
                        // Each new category gets a random UUID, written without hyphens, as its
                        // identifier, and takes its group id and list id from host.categoryGroup.
                        UUID uuid = UUID.randomUUID();
                        uuid.getClass();
                        slice.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
                        ListCategoryGroup core = host.categoryGroup;
                        if (core != null) {
                            slice.setCategoryGroupId(core.getIdentifier());
                            ListCategoryGroup core2 = host.categoryGroup;
                            if (core2 != null) {
                                slice.setListId(core2.getListId());
                                slice.setName(selectedCategory.getDisplayName());
                                slice.setIcon(selectedCategory.getIcon());
                                slice.setSystemCategory(selectedCategory.getSystemCategory());
                                int i7 = nextSortOrder + 1;
                                slice.setSortIndex(nextSortOrder);
                                Object categoryPattern = ListCategoryWrapper.nonWordPattern;
                                GeneratedMessageLite build = slice.build();
                                build.getClass();
                                Model.PBListCategory slice2 = (Model.PBListCategory) build;
                                ListCategoryWrapper wrapper3 = new ListCategoryWrapper(slice2);
                                host.editedCategoryIds.add(wrapper3.getIdentifier());
                                if (host.categories.size() > 0 && "other".equals(((ListCategoryWrapper) ne.i.A(host.categories)).getSystemCategory())) {
                                    ArrayList arrayList3 = host.categories;
                                    arrayList3.add(arrayList3.size() - 1, wrapper3);
                                } else {
                                    host.categories.add(wrapper3);
                                }
                                nextSortOrder = i7;
                            } else {
                                // A null categoryGroup ends in a throw, so no category is built
                                // without a group.
                                af.k_2.f("mCategoryGroup");
                                throw null;
                            }
                        } else {
                            af.k_2.f("mCategoryGroup");
                            throw null;
                        }
                    }
                }
                host.bindCategoryAdapter();
                return;
            // Any caseIndex other than 1: reads a whole serialized category group and wraps each
            // of its categories.
            default:
                result.getClass();
                Intent intent = result.X;
                if (result.C != -1 || intent == null) {
                    return;
                }
                byte[] bArr = intent.getByteArrayExtra("com.lorribex.anylist.serialized_categories");
                if (bArr != null) {
                    Model.PBListCategoryGroup group = Model.PBListCategoryGroup.parseFrom(bArr);
                    Iterable categoriesList = group.getCategoriesList();
                    categoriesList.getClass();
                    ArrayList arrayList = new ArrayList(ne.k_2.h(categoriesList, 10));
                    Iterator it = categoriesList.iterator();
                    while (it.hasNext()) {
                        Model.PBListCategory slice3 = (Model.PBListCategory) it.next();
                        Object categoryPattern = ListCategoryWrapper.nonWordPattern;
                        slice3.getClass();
                        arrayList.add(new ListCategoryWrapper(slice3));
                    }
                    list = arrayList;
                } else {
                    list = ne.r_2.C;
                }
                ListCategoryWrapper first = (ListCategoryWrapper) ne.i.u(list);
                // The default id is the identifier of the wrapper ne.i.u returns from the list, or
                // an empty string when that is null.
                host.defaultCategoryId = first != null ? first.getIdentifier() : "";
                host.bindCategoryAdapter();
        }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw UncheckedRethrow.sneakyThrow(e);
        }
    }

    /**
     * Only the save item is handled; any other item returns false, leaving the click unconsumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem it) {
        CategoryGroupEditFragment host = this.host;
        if (it.getItemId() != R.id.save_menu_item) {
            return false;
        }
        FragmentUtils.hideKeyboard(host, true);
        // When renaming is allowed and the group name is empty, nothing is saved: control drops to
        // the end, which focuses the name row and still reports the click as handled.
        if (!host.isRenameAllowed() || host.categoryGroupName.length() != 0) {
            // Raised for the duration of the save and cleared just before the fragment is
            // dismissed.
            host.ignoreCategoryChanges = true;
            ListCategoryGroup listCategoryGroup = host.categoryGroup;
            if (listCategoryGroup == null) {
                af.k_2.f("mCategoryGroup");
                throw null;
            }
            GeneratedMessageLite slice = listCategoryGroup.pb;
            Model.PBListCategoryGroup.Builder builder;
            // Starts from the group's existing protobuf as a builder, or from an empty builder
            // when the group has none.
            Model.PBListCategoryGroup.Builder groupSlice = (slice == null || (builder = (Model.PBListCategoryGroup.Builder) slice.toBuilder()) == null) ? Model.PBListCategoryGroup.newBuilder() : builder;
            groupSlice.getClass();
            ArrayList categories = host.categories;
            // Each category is wrapped in a CategoryEditor so create mode can renumber sort
            // indices and edit mode can read each builder's identifier and icon.
            ArrayList categoryEditors = new ArrayList(ne.k_2.h(categories, 10));
            for (Object obj : categories) {
                ListCategoryWrapper c2 = (ListCategoryWrapper) obj;
                c2.getClass();
                categoryEditors.add(new CategoryEditor(c2.pb));
            }
            // Create mode: writes the name and default id, renumbers sort indices 0, 1, 2 and so
            // on in screen order, and creates the group with all its categories in one
            // OperationTask transaction.
            if (host.isCreateMode()) {
                String str = host.categoryGroupName;
                str.getClass();
                groupSlice.setName(str);
                String str2 = host.defaultCategoryId;
                str2.getClass();
                groupSlice.setDefaultCategoryId(str2);
                Iterator iterator2 = categoryEditors.iterator();
                int i = 0;
                while (iterator2.hasNext()) {
                    int i2 = i + 1;
                    ((CategoryEditor) iterator2.next()).builder.setSortIndex(i);
                    i = i2;
                }
                GeneratedMessageLite build = ((Model.PBListCategoryGroup.Builder) groupSlice.clone()).build();
                build.getClass();
                Model.PBListCategoryGroup slice2 = (Model.PBListCategoryGroup) build;
                ListCategoryGroup group = new ListCategoryGroup(slice2);
                ArrayList categories2 = new ArrayList(ne.k_2.h(categoryEditors, 10));
                int size = categoryEditors.size();
                for (int i2 = 0; i2 < size; i2++) {
                    Object category = categoryEditors.get(i2);
                    categories2.add(((CategoryEditor) category).buildCategory());
                }
                int counter = BaseTable.counter;
                Transactions.runInTransaction(true, new OperationTask(1, group, categories2));
            } else {
                // Edit mode needs a loaded UserDataManager; without one it logs and returns false,
                // leaving the fragment open.
                UserDataManager manager = UserDataManager.instance;
                if (manager == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return false;
                }
                ShoppingListManager listManager = manager.shoppingListManager;
                listManager.getClass();
                // The queue stays paused for all writes below and is unpaused only after the sort
                // order check.
                listManager.setQueuePaused(true);
                for (Iterator iterator2 = categoryEditors.iterator(); iterator2.hasNext(); iterator2 = iterator2) {
                    CategoryEditor editor2 = (CategoryEditor) iterator2.next();
                    Model.PBListCategory.Builder builder2 = editor2.builder;
                    Model.PBListCategory.Builder editedBuilder = editor2.builder;
                    String identifier2 = builder2.getIdentifier();
                    identifier2.getClass();
                    // Only categories in editedCategoryIds are written. One already stored in
                    // ListCategoryTable gets a separate CategoryEditTask for a changed display
                    // name (with 0) and for a changed icon (with 1); one not stored yet is created
                    // with CategoryCreateTask.
                    if (host.editedCategoryIds.contains(identifier2)) {
                        ListCategoryWrapper originalWrapper = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(identifier2);
                        if (originalWrapper != null) {
                            if (!originalWrapper.getDisplayName().equals(editor2.getDisplayName())) {
                                String newName = editor2.getDisplayName();
                                ListCategoryWrapper wrapper4 = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(identifier2);
                                if (wrapper4 != null) {
                                    int counter = BaseTable.counter;
                                    Transactions.runInTransaction(true, new CategoryEditTask(wrapper4, newName, 0));
                                }
                            }
                            String originalIcon = originalWrapper.getIcon();
                            String icon = editedBuilder.getIcon();
                            icon.getClass();
                            if (!originalIcon.equals(icon)) {
                                String newIcon = editedBuilder.getIcon();
                                newIcon.getClass();
                                ListCategoryWrapper wrapper5 = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(identifier2);
                                if (wrapper5 != null) {
                                    int counter = BaseTable.counter;
                                    Transactions.runInTransaction(true, new CategoryEditTask(wrapper5, newIcon, 1));
                                }
                            }
                        } else {
                            ListCategoryWrapper wrapper6 = editor2.buildCategory();
                            int counter = BaseTable.counter;
                            Transactions.runInTransaction(true, new CategoryCreateTask(wrapper6, 0));
                        }
                    }
                }
                // The group name is written only when renaming is allowed and it differs from the
                // stored name, through CategoryGroupOperation with 2.
                if (host.isRenameAllowed()) {
                    String nameToSave = host.categoryGroupName;
                    ListCategoryGroup listCategoryGroup2 = host.categoryGroup;
                    if (listCategoryGroup2 == null) {
                        af.k_2.f("mCategoryGroup");
                        throw null;
                    }
                    if (!af.k_2.a(nameToSave, listCategoryGroup2.getName())) {
                        String categoryGroupName = host.categoryGroupName;
                        ListCategoryGroup listCategoryGroup3 = host.categoryGroup;
                        if (listCategoryGroup3 == null) {
                            af.k_2.f("mCategoryGroup");
                            throw null;
                        }
                        String groupId = listCategoryGroup3.getIdentifier();
                        categoryGroupName.getClass();
                        ListCategoryGroup listCategoryGroup4 = (ListCategoryGroup) ListCategoryGroupTable.instance.getById(groupId);
                        if (listCategoryGroup4 != null) {
                            int counter = BaseTable.counter;
                            Transactions.runInTransaction(true, new CategoryGroupOperation(listCategoryGroup4, categoryGroupName, 2));
                        }
                    }
                }
                ListCategoryGroup listCategoryGroup5 = host.categoryGroup;
                if (listCategoryGroup5 == null) {
                    af.k_2.f("mCategoryGroup");
                    throw null;
                }
                // A changed default category id is written through CategoryGroupOperation with 1.
                if (!listCategoryGroup5.getDefaultCategoryId().equals(host.defaultCategoryId)) {
                    String newDefaultId = host.defaultCategoryId;
                    ListCategoryGroup listCategoryGroup6 = host.categoryGroup;
                    if (listCategoryGroup6 == null) {
                        af.k_2.f("mCategoryGroup");
                        throw null;
                    }
                    String groupId2 = listCategoryGroup6.getIdentifier();
                    newDefaultId.getClass();
                    ListCategoryGroup wrapper7 = (ListCategoryGroup) ListCategoryGroupTable.instance.getById(groupId2);
                    if (wrapper7 != null) {
                        int counter = BaseTable.counter;
                        Transactions.runInTransaction(true, new CategoryGroupOperation(wrapper7, newDefaultId, 1));
                    }
                }
                // All removed category keys go out in one SyncOperationTask together with the
                // group id, and only when at least one was removed.
                Collection removedCategories = host.removedCategories.keySet();
                if (removedCategories.size() > 0) {
                    List removedCategories2 = ne.i.O(removedCategories);
                    ListCategoryGroup listCategoryGroup7 = host.categoryGroup;
                    if (listCategoryGroup7 == null) {
                        af.k_2.f("mCategoryGroup");
                        throw null;
                    }
                    String groupID = listCategoryGroup7.getIdentifier();
                    ListCategoryGroup wrapper8 = (ListCategoryGroup) ListCategoryGroupTable.instance.getById(groupID);
                    if (wrapper8 != null) {
                        int counter = BaseTable.counter;
                        Transactions.runInTransaction(true, new SyncOperationTask(wrapper8, removedCategories2, groupID, 12));
                    }
                }
                // Compares the screen's category order with the cached order in ListCategoryTable
                // after the writes above, and writes the sorted id list only when they differ.
                // Example: screen [a, b, c] against cache [a, c, b] calls updateSortedCategoryIds
                // with [a, b, c].
                ArrayList categories3 = host.categories;
                ArrayList categoryKeys = new ArrayList(ne.k_2.h(categories3, 10));
                Iterator iterator2 = categories3.iterator();
                while (iterator2.hasNext()) {
                    categoryKeys.add(((ListCategoryWrapper) iterator2.next()).getIdentifier());
                }
                ListCategoryTable listCategoryTable = ListCategoryTable.INSTANCE;
                ListCategoryGroup listCategoryGroup8 = host.categoryGroup;
                if (listCategoryGroup8 == null) {
                    af.k_2.f("mCategoryGroup");
                    throw null;
                }
                String groupId3 = listCategoryGroup8.getIdentifier();
                listCategoryTable.getClass();
                Iterable groupCategories = ListCategoryTable.getCachedCategories(groupId3);
                ArrayList updatedCategoryKeys = new ArrayList(ne.k_2.h(groupCategories, 10));
                Iterator iterator4 = groupCategories.iterator();
                while (iterator4.hasNext()) {
                    updatedCategoryKeys.add(((ListCategoryWrapper) iterator4.next()).getIdentifier());
                }
                if (!categoryKeys.equals(updatedCategoryKeys)) {
                    ListCategoryGroup listCategoryGroup9 = host.categoryGroup;
                    if (listCategoryGroup9 == null) {
                        af.k_2.f("mCategoryGroup");
                        throw null;
                    }
                    CategoryOrderUpdater.updateSortedCategoryIds(listCategoryGroup9.getIdentifier(), categoryKeys);
                }
                listManager.setQueuePaused(false);
            }
            host.ignoreCategoryChanges = false;
            // Both modes end here on success: the flag is cleared and the fragment dismissed.
            FragmentUtils.dismissFragment(host);
            return true;
        }
        // Reached only when renaming is allowed and the name is empty; focusing the name row
        // prompts for one instead of saving.
        EditCategoryGroupSection editCategoryGroupSection = host.categoryAdapter;
        editCategoryGroupSection.getClass();
        BaseRowAdapter.focusRow(editCategoryGroupSection, "CATEGORY_NAME_ROW");
        return true;
    }
}
