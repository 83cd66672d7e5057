/*
 * Edits a category group's categories, name and default category in a recycler list, keeping every
 * edit in local fields until it is saved. y0 builds that state from saved instance state when
 * there is some, otherwise from the serialized group in the arguments; create mode seeds one
 * "other" category. onViewCreated routes the EditCategoryGroupSection adapter's callbacks to this
 * fragment, and bindCategoryAdapter pushes the local state into the adapter. The fragment
 * registers on the event bus in y0 and unregisters in C0, so category-change events can refresh
 * the group or detect that it was deleted. Cancel and back both go through confirmDiscardChanges,
 * which compares local state with stored state before asking.
 */
package app.ui.lists;

import app.core.CollectionSettingsHost;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.core.BaseItem;
import app.core.BaseTable;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.events.EventBusHolder;
import app.list.display.ExecutorHolder;
import app.list.rows.EditCategoryGroupSection;
import app.ui.ActionDispatcher;
import app.ui.BaseFragment;
import app.ui.NavigationAction;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ViewActionListener;
import org.greenrobot.eventbus.Subscribe;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import pcov.proto.Model;
import a2.DelayedRunnable;
import swipe.ItemSwipeCallback;
import views.SignatureEncoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CategoryGroupEditFragment extends RecyclerViewFragment
        implements ToolbarConfig {
    
    /**
     * Each Lazy reads its argument through GroupArgumentSupplier once (ids 3, 4 and 5);
     * isCreateMode, isRenameAllowed and the adapter's canDelete flag unwrap them.
     */
    public final Lazy createModeLazy;
    public final Lazy renameAllowedLazy;
    public final Lazy showDefaultOptionLazy;
    
    /**
     * Working list in display order; onSaveInstanceState saves this order, and
     * confirmDiscardChanges compares it with the stored order.
     */
    public ArrayList<ListCategoryWrapper> categories = new ArrayList<>();
    
    /**
     * Ids of categories created or changed in this session; any entry counts as an unsaved change.
     * In create mode it already holds the seeded category, so discarding always asks first.
     */
    public Set<String> editedCategoryIds = new LinkedHashSet<>();
    
    /**
     * Removed categories keyed by identifier, so removing the same id twice keeps one entry, kept
     * in first-removal order.
     */
    public LinkedHashMap<String, ListCategoryWrapper> removedCategories = new LinkedHashMap<>();
    
    /**
     * Identifier of the default category; when no category in the list has this id,
     * bindCategoryAdapter shows the "none" label.
     */
    public String defaultCategoryId = "";
    
    public String categoryGroupName = "";
    
    /**
     * Set only in y0 and onListCategoryDidChangeEvent. Every read checks for null and throws
     * UninitializedPropertyAccessException; the throw null that follows that call is never
     * reached.
     */
    public ListCategoryGroup categoryGroup;
    
    /**
     * While true, onListCategoryDidChangeEvent ignores bus events.
     */
    public boolean ignoreCategoryChanges;
    
    public final EditCategoryGroupSection categoryAdapter;
    
    /**
     * The result of this launcher is handled by ListCategoryEditor with id 1; editCategoryLauncher
     * uses id 2.
     */
    public final q2.t_2 addCategoryLauncher;
    
    public final q2.t_2 editCategoryLauncher;
    
    public CategoryGroupEditFragment() {
        this.createModeLazy = LazyKt.lazy(new GroupArgumentSupplier(this, 3));
        this.renameAllowedLazy = LazyKt.lazy(new GroupArgumentSupplier(this, 4));
        this.showDefaultOptionLazy = LazyKt.lazy(new GroupArgumentSupplier(this, 5));
        EditCategoryGroupSection adapter = new EditCategoryGroupSection();
        // The adapter starts with a default category; bindCategoryAdapter replaces this flag with
        // the real lookup.
        adapter.hasDefaultCategory = true;
        this.categoryAdapter = adapter;
        this.addCategoryLauncher = (q2.t_2) this.Q0(new ListCategoryEditor(this, 1), new f.a_2(2));
        this.editCategoryLauncher = (q2.t_2) this.Q0(new ListCategoryEditor(this, 2), new f.a_2(2));
    }
    
    public final boolean isCreateMode() {
        return (Boolean) this.createModeLazy.getValue();
    }
    
    public final boolean isRenameAllowed() {
        return (Boolean) this.renameAllowedLazy.getValue();
    }
    
    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ViewActionListener(this, 18));
        toolbar.inflateMenu(R.menu.save_menu_item);
        toolbar.setOnMenuItemClickListener(new ListCategoryEditor(this, 0));
    }
    
    /**
     * In create mode the result is one more than the highest sort index in the local list, or 0
     * when the list is empty (indices 0, 3, 1 give 4). In edit mode it is one more than the value
     * ListCategoryTable.getSortIndex returns for the group's id.
     */
    public final int getNextSortOrder() {
        int maxValue;
        if (this.isCreateMode()) {
            // Pick the category with the highest sort index
            ListCategoryWrapper maxCategory = null;
            Iterator<ListCategoryWrapper> iterator = this.categories.iterator();
            if (iterator.hasNext()) {
                maxCategory = iterator.next();
                if (iterator.hasNext()) {
                    int maxSortIndex = maxCategory.getSortIndex();
                    do {
                        ListCategoryWrapper next = iterator.next();
                        int nextSortIndex = next.getSortIndex();
                        if (maxSortIndex < nextSortIndex) {
                            maxCategory = next;
                            maxSortIndex = nextSortIndex;
                        }
                    } while (iterator.hasNext());
                }
            }
            
            // An empty list returns 0 directly rather than 0 + 1.
            if (maxCategory == null) {
                return 0;
            }
            maxValue = maxCategory.getSortIndex();
        } else {
            ListCategoryGroup group = this.categoryGroup;
            if (group == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCategoryGroup");
                throw null;
            }
            maxValue = ListCategoryTable.getSortIndex(group.getIdentifier());
        }
        return maxValue + 1;
    }
    
    @Override
    public final void C0() {
        N0 = true;
        EventBusHolder.bus.unregister(this);
    }
    
    public final void bindCategoryAdapter() {
        // The adapter gets its own copy of the list, so later edits to categories reach it only
        // through another bind.
        List categoryList = CollectionsKt.toList(this.categories);
        EditCategoryGroupSection adapter = this.categoryAdapter;
        adapter.categories = categoryList;
        ListCategoryWrapper defaultCategory = null;
        // A linear search takes the first category whose id matches the default id; when nothing
        // matches, the adapter shows the "none" string and hasDefaultCategory becomes false.
        for (int i = 0; i < this.categories.size(); i++) {
            ListCategoryWrapper category = this.categories.get(i);
            if (category.getIdentifier().equals(this.defaultCategoryId)) {
                defaultCategory = category;
                break;
            }
        }
        String defaultCategoryName;
        if (defaultCategory != null) {
            defaultCategoryName = defaultCategory.getDisplayName();
        } else {
            defaultCategoryName = this.getString(R.string.default_category_none);
        }
        
        adapter.defaultCategoryName = defaultCategoryName;
        adapter.hasDefaultCategory = defaultCategory != null;
        adapter.categoryGroupName = this.categoryGroupName;
        adapter.updateItems(true);
    }
    
    @Override
    public final void J0() {
        super.J0();
        // In edit mode, a group no longer present in ListCategoryGroupTable triggers the
        // deleted-elsewhere alert and returns before the adapter is bound.
        if (!this.isCreateMode()) {
            BaseTable groupTable = ListCategoryGroupTable.instance;
            ListCategoryGroup group = this.categoryGroup;
            if (group == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCategoryGroup");
                throw null;
            }
            if (groupTable.getById(group.getIdentifier()) == null) {
                String message = this.getString(R.string.category_group_deleted_on_another_device_message);
                Context context = this.getContext();
                if (context != null) {
                    DialogHelper.showAlert(context, null, message, new GroupArgumentSupplier(this, 1));
                }
                return;
            }
        }
        
        // Only a renamable group with an empty name gets the delayed runnable, posted 100 ms
        // later.
        if (this.isRenameAllowed() && this.categoryGroupName.length() == 0) {
            ExecutorHolder.monitor.postDelayed(new DelayedRunnable(this, 16), 100L);
        }
        
        this.bindCategoryAdapter();
    }
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved state must hold every key y0 reads back. A PBListCategoryGroup message is reused
        // only to carry a category list: one for the arranged order and one for the removed
        // categories. Throws when categoryGroup was never set.
        FragmentUtils.hideKeyboard(this, true);
        BaseItem group = this.categoryGroup;
        if (group == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCategoryGroup");
            throw null;
        }
        outState.putByteArray("com.lorribex.anylist.serialized_category_group_pb", group.toBytes());
        outState.putString("com.lorribex.anylist.default_category_id", this.defaultCategoryId);
        outState.putString("com.lorribex.anylist.category_group_name", this.categoryGroupName);
        Model.PBListCategoryGroup.Builder builder = Model.PBListCategoryGroup.newBuilder();
        builder.setIdentifier("com.lorribex.anylist.arranged_categories");
        // Categories are written in current list order, so a restore keeps the user's arrangement.
        ArrayList<Model.PBListCategory> arrangedCategories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.categories, 10));
        for (int i = 0; i < this.categories.size(); i++) {
            arrangedCategories.add(this.categories.get(i).category);
        }
        
        builder.addAllCategories(arrangedCategories);
        outState.putByteArray("com.lorribex.anylist.arranged_categories", builder.build().toByteArray());
        Model.PBListCategoryGroup.Builder removedBuilder = Model.PBListCategoryGroup.newBuilder();
        removedBuilder.setIdentifier("com.lorribex.anylist.removed_categories");
        Collection<ListCategoryWrapper> removed = this.removedCategories.values();
        ArrayList<Model.PBListCategory> removedList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(removed, 10));
        for (ListCategoryWrapper category : removed) {
            removedList.add(category.category);
        }
        
        removedBuilder.addAllCategories(removedList);
        outState.putByteArray("com.lorribex.anylist.removed_categories", removedBuilder.build().toByteArray());
        // Edited ids become a String array, which y0 turns back into a set.
        outState.putStringArray("com.lorribex.anylist.edited_category_ids", this.editedCategoryIds.toArray(new String[0]));
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.setupLayoutManager(1, recyclerView);
        EditCategoryGroupSection adapter = this.categoryAdapter;
        recyclerView.setAdapter(adapter);
        view.setFocusableInTouchMode(true);
        // The swipe callback works on the same adapter and recycler view, and the adapter keeps
        // the touch-helper reference.
        ItemSwipeCallback swipeCallback = new ItemSwipeCallback(adapter, recyclerView);
        g3.z_2 itemTouchHelper = new g3.z_2(swipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.itemTouchHelper = itemTouchHelper;
        adapter.showGroupNameField = this.isRenameAllowed();
        adapter.canDelete = (Boolean) this.showDefaultOptionLazy.getValue();
        // Each wrapper binds one adapter callback to the fragment method named in its strings,
        // with the given arity; for example, onMoveCategoryListener calls
        // onReorderCategory(String, int), which returns a boolean.
        adapter.onClickedAddCategoryListener = new NavigationAction(0, this, CategoryGroupEditFragment.class, "showAddCategoryUI", "showAddCategoryUI()V", 0, 0, 26);
        adapter.onDidSelectCategoryListener = new ActionHandler(1, this, CategoryGroupEditFragment.class, "showEditCategoryUI", "showEditCategoryUI(Lcom/lorribex/anylist/model/ListCategory;)V", 0, 0, 22);
        adapter.onCategoryGroupChangedListener = new ActionHandler(1, this, CategoryGroupEditFragment.class, "confirmRemoveCategory", "confirmRemoveCategory(Lcom/lorribex/anylist/model/ListCategory;)V", 0, 0, 23);
        adapter.onMoveCategoryListener = new ActionDispatcher(2, this, CategoryGroupEditFragment.class, "onReorderCategory", "onReorderCategory(Ljava/lang/String;I)Z", 0, 0, 4);
        adapter.onCategoryGroupNameChangedListener = new ActionHandler(1, this, CategoryGroupEditFragment.class, "onDidRenameCategoryGroup", "onDidRenameCategoryGroup(Ljava/lang/String;)V", 0, 0, 24);
        adapter.onClickedDefaultCategoryRowListener = new NavigationAction(0, this, CategoryGroupEditFragment.class, "showChooseDefaultCategoryUI", "showChooseDefaultCategoryUI()V", 0, 0, 27);
        adapter.onClickedRemoveCategoryGroupListener = new NavigationAction(0, this, CategoryGroupEditFragment.class, "confirmDeleteCategoryGroup", "confirmDeleteCategoryGroup()V", 0, 0, 28);
    }
    
    @Override
    public final boolean popBackStack() {
        this.confirmDiscardChanges();
        return true;
    }
    
    @Subscribe
    public final void onListCategoryDidChangeEvent(CollectionSettingsHost event) {
        // Runs only when t0() holds, in edit mode, and while changes are not being ignored.
        if (this.t0() && !this.isCreateMode() && !this.ignoreCategoryChanges) {
            BaseTable groupTable = ListCategoryGroupTable.instance;
            ListCategoryGroup group = this.categoryGroup;
            if (group == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCategoryGroup");
                throw null;
            }
            ListCategoryGroup updatedGroup = (ListCategoryGroup) groupTable.getById(group.getIdentifier());
            if (updatedGroup != null) {
                // Only the group is refreshed from the table, so later name and default
                // comparisons use the stored copy; the local categories list is left as it is.
                this.categoryGroup = updatedGroup;
                return;
            }
            
            // The group is gone from the table, so the same deleted-elsewhere alert as in J0 is
            // shown.
            String message = this.getString(R.string.category_group_deleted_on_another_device_message);
            Context context = this.getContext();
            if (context != null) {
                DialogHelper.showAlert(context, null, message, new GroupArgumentSupplier(this, 1));
            }
        }
    }
    
    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        byte[] serializedCategoryPB;
        // Saved state wins over the arguments, so a recreated fragment keeps its in-progress edits
        // instead of reloading stored data.
        if (savedInstanceState != null) {
            serializedCategoryPB = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_category_group_pb");
        } else {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                serializedCategoryPB = arguments.getByteArray("com.lorribex.anylist.serialized_category_group_pb");
            } else {
                serializedCategoryPB = null;
            }
        }
        
        if (serializedCategoryPB != null) {
            try {
                this.categoryGroup = new ListCategoryGroup(Model.PBListCategoryGroup.parseFrom(serializedCategoryPB));
                // A fresh start in create mode seeds an "other" category, marks it edited, makes
                // it the default and clears the name. A fresh start in edit mode copies the cached
                // categories, default id and name from the stored group.
                if (savedInstanceState == null) {
                    if (this.isCreateMode()) {
                        ListCategoryGroup group = this.categoryGroup;
                        if (group == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCategoryGroup");
                            throw null;
                        }
                        String groupId = group.getIdentifier();
                        ListCategoryGroup sameGroup = this.categoryGroup;
                        if (sameGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCategoryGroup");
                            throw null;
                        }
                        String listId = sameGroup.getListId();
                        ListCategoryWrapper category = ListCategoryTable.createOtherCategory(groupId, listId);
                        this.categories.add(category);
                        this.editedCategoryIds.add(category.getIdentifier());
                        this.defaultCategoryId = category.getIdentifier();
                        this.categoryGroupName = "";
                    } else {
                        ListCategoryGroup group = this.categoryGroup;
                        if (group == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCategoryGroup");
                            throw null;
                        }
                        this.categories.addAll(ListCategoryTable.getCachedCategories(group.getIdentifier()));
                        ListCategoryGroup defaultGroup = this.categoryGroup;
                        if (defaultGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCategoryGroup");
                            throw null;
                        }
                        this.defaultCategoryId = defaultGroup.getDefaultCategoryId();
                        ListCategoryGroup namedGroup = this.categoryGroup;
                        if (namedGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCategoryGroup");
                            throw null;
                        }
                        this.categoryGroupName = namedGroup.getName();
                    }
                } else {
                    // Restoring reads the keys written by onSaveInstanceState. A missing array
                    // logs an error and returns early, which also skips setting the title and
                    // registering on the bus.
                    byte[] arrangedBytes = savedInstanceState.getByteArray("com.lorribex.anylist.arranged_categories");
                    if (arrangedBytes == null) {
                        Logger2.error("ARRANGED_CATEGORIES_KEY must not be null");
                        return;
                    }
                    List<Model.PBListCategory> arrangedList = Model.PBListCategoryGroup.parseFrom(arrangedBytes).getCategoriesList();
                    ArrayList<ListCategoryWrapper> restoredCategories = new ArrayList<>();
                    for (Model.PBListCategory category : arrangedList) {
                        restoredCategories.add(new ListCategoryWrapper(category));
                    }
                    
                    this.categories = restoredCategories;
                    String[] editedIds = savedInstanceState.getStringArray("com.lorribex.anylist.edited_category_ids");
                    if (editedIds == null) {
                        Logger2.error("EDITED_CATEGORY_IDS_KEY must not be null");
                        return;
                    }
                    // toMutableSet returns a LinkedHashSet, so duplicate ids collapse and order is
                    // kept.
                    this.editedCategoryIds = ArraysKt.toMutableSet(editedIds);
                    String defaultId = savedInstanceState.getString("com.lorribex.anylist.default_category_id");
                    // A missing default id or name falls back to an empty string.
                    this.defaultCategoryId = defaultId == null ? "" : defaultId;
                    String groupName = savedInstanceState.getString("com.lorribex.anylist.category_group_name");
                    this.categoryGroupName = groupName != null ? groupName : "";
                    byte[] removedBytes = savedInstanceState.getByteArray("com.lorribex.anylist.removed_categories");
                    if (removedBytes == null) {
                        Logger2.error("REMOVED_CATEGORIES_KEY must not be null");
                        return;
                    }
                    List<Model.PBListCategory> removedList = Model.PBListCategoryGroup.parseFrom(removedBytes).getCategoriesList();
                    LinkedHashMap<String, ListCategoryWrapper> removedMap = new LinkedHashMap<>();
                    for (Model.PBListCategory category : removedList) {
                        // For a repeated identifier, put replaces the earlier value.
                        removedMap.put(category.getIdentifier(), new ListCategoryWrapper(category));
                    }
                    
                    this.removedCategories = removedMap;
                }
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalArgumentException(e);
            }
            
            Bundle arguments = this.getArguments();
            String title;
            // A title argument takes precedence; otherwise the title depends on create or edit
            // mode.
            if (arguments == null || (title = arguments.getString("com.lorribex.anylist.title")) == null) {
                if (this.isCreateMode()) {
                    title = this.getString(R.string.create_category_group_title);
                } else {
                    title = this.getString(R.string.edit_category_group_title);
                }
            }
            
            this.title = title;
            // Registration happens only on this success path, and C0 undoes it.
            EventBusHolder.bus.register(this);
            return;
        }
        
        // With no group bytes, categoryGroup stays unset, so later reads of it throw.
        Logger2.error("serializedCategoryPB must not be null");
    }
    
    public final void confirmDiscardChanges() {
        FragmentUtils.hideKeyboard(this, true);
        checkChanges: {
            // The dialog is skipped only when nothing was edited or removed, the name is unchanged
            // (checked only when renaming is allowed), the default id is unchanged, and the
            // current id order equals the stored cached order. Moving one category therefore
            // changes the order and leads to the prompt.
            if (this.editedCategoryIds.size() <= 0 && this.removedCategories.size() <= 0) {
                if (this.isRenameAllowed()) {
                    String groupName = this.categoryGroupName;
                    ListCategoryGroup group = this.categoryGroup;
                    if (group == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mCategoryGroup");
                        throw null;
                    }
                    
                    // Intrinsics.areEqual is a null-safe equals; a changed name breaks out of the
                    // block straight to the confirmation dialog.
                    if (!Intrinsics.areEqual(groupName, group.getName())) {
                        break checkChanges;
                    }
                }
                
                String defaultId = this.defaultCategoryId;
                ListCategoryGroup group = this.categoryGroup;
                if (group == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCategoryGroup");
                    throw null;
                }
                
                if (Intrinsics.areEqual(defaultId, group.getDefaultCategoryId())) {
                    ArrayList<String> currentCategoryIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.categories, 10));
                    for (int i = 0; i < this.categories.size(); i++) {
                        currentCategoryIds.add(this.categories.get(i).getIdentifier());
                    }
                    
                    ListCategoryGroup savedGroup = this.categoryGroup;
                    if (savedGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mCategoryGroup");
                        throw null;
                    }
                    
                    Iterable<ListCategoryWrapper> savedCategories = ListCategoryTable.getCachedCategories(savedGroup.getIdentifier());
                    ArrayList<String> savedCategoryIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(savedCategories, 10));
                    for (ListCategoryWrapper category : savedCategories) {
                        savedCategoryIds.add(category.getIdentifier());
                    }
                    
                    // List equality compares order as well as ids.
                    if (currentCategoryIds.equals(savedCategoryIds)) {
                        FragmentUtils.dismiss(this);
                        return;
                    }
                }
            }
        }
        
        String message = this.getString(R.string.confirm_discard_changes_message);
        Context context = this.getContext();
        // Without a context no dialog appears, and the fragment stays open.
        if (context != null) {
            String discard = this.getString(R.string.discard);
            DialogHelper.showConfirm(context, null, message, discard, new GroupArgumentSupplier(this, 0), 16);
        }
    }
}
