/*
 * Edits a new or existing store filter of a shopping list and asks before discarding unsaved
 * changes. Two protobuf snapshots are kept: originalFilter, the stored state, and editedFilter, a
 * builder holding the user's working copy. Both are restored in onCreate from arguments or saved
 * state and written back in onSaveInstanceState. refreshRows turns the working copy into adapter
 * state: the included-stores text, the category-group row and the delete button.
 * handleCloseRequest compares the two snapshots field by field, then either dismisses the fragment
 * or shows a discard confirmation. Event-bus filter updates, received from onCreate until
 * onDestroy, replace only originalFilter.
 */
package app.ui.lists;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import checks.Preconditions;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import app.core.BaseTable;
import app.core.StoreFilterBuilder;
import app.core.FilterSpec;
import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.StoreFilterStore;
import app.core.StoreFilterType;
import app.list.display.ExecutorHolder;
import app.events.EventBusHolder;
import lazy.LazyValue;
import logging.Logger2;
import math.IntMath;
import app.list.rows.FilterEditorAdapter;
import app.search.SearchUtils;
import a2.DelayedRunnable;
import transforms.JoinTransform;
import app.ui.BaseFragment;
import app.ui.NavigationAction;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ViewActionListener;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import views.SignatureEncoder;

import pcov.proto.Model;

import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class EditFilterFragment extends RecyclerViewFragment implements ToolbarConfig {

    /**
     * Baseline for change detection in handleCloseRequest. A filter-change event may replace it
     * with the stored version, and it is serialized on save.
     */
    public FilterSpec originalFilter;
    /**
     * Working copy that all edits go to. Its pb is read directly for names, flags, store ids and
     * the group id.
     */
    public StoreFilterBuilder editedFilter;

    /**
     * Lazily computed Boolean read through isCreatingFilter. It picks the title, hides the delete
     * button, and makes filter-change events be ignored.
     */
    public final LazyValue isNewFilter = new LazyValue(new FilterSaveTask(this, 1));

    public final FilterEditorAdapter filterAdapter = new FilterEditorAdapter();

    public final q2.t_2 storePickerLauncher;
    public final q2.t_2 categoryPickerLauncher;

    public EditFilterFragment() {
        f.a_2 storeContract = new f.a_2(2);
        // Both launchers are built in the constructor, so they exist before onCreate.
        // FilterEditResultHandler case 0 is attached to the store launcher and case 1 to the
        // category launcher.
        storePickerLauncher = (q2.t_2) Q0(new FilterEditResultHandler(this, 0), storeContract);
        f.a_2 categoryContract = new f.a_2(2);
        categoryPickerLauncher = (q2.t_2) Q0(new FilterEditResultHandler(this, 1), categoryContract);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Parsing can throw InvalidProtocolBufferException. The catch rethrows it unchecked
        // through sneakyThrow, so onCreate keeps the overridden signature.
        try {
        super.onCreate(savedInstanceState);
        byte[] serializedFilter = null;
        // Saved state is checked first, so after recreation the original filter comes from the
        // saved bytes. Those bytes may hold a version updated by an event, not the argument.
        if (savedInstanceState != null) {
            serializedFilter = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_filter_pb");
        } else if (getArguments() != null) {
            serializedFilter = getArguments().getByteArray("com.lorribex.anylist.serialized_filter_pb");
        }
        // With no bytes the method returns before either filter is set and before subscribing to
        // the event bus. The accessors used later then throw.
        if (serializedFilter == null) {
            Logger2.fail("serializedFilterPB must not be null");
            return;
        }
        this.originalFilter = new FilterSpec(Objects.requireNonNull(Model.PBStoreFilter.parseFrom(serializedFilter)));
        // On first creation the working copy starts from the original's protobuf. After recreation
        // it is parsed from its own key, so unsaved edits survive rotation.
        if (savedInstanceState == null) {
            this.editedFilter = new StoreFilterBuilder(this.originalFilter.filter);
        } else {
            byte[] serializedFilter2 = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_edited_filter_pb");
            if (serializedFilter2 == null) {
                Logger2.fail("serializedEditedFilter must not be null");
                return;
            }
            this.editedFilter = new StoreFilterBuilder(Model.PBStoreFilter.parseFrom(serializedFilter2));
        }
        this.title = isCreatingFilter() ? getString(R.string.create_filter_title) : getString(R.string.edit_filter_title);
        // Subscribing here and unsubscribing in onDestroy keeps updates arriving while the
        // fragment is paused behind a picker, unlike a resume/pause pairing.
        EventBusHolder.bus.register(this);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw UncheckedRethrow.sneakyThrow(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentUtils.hideKeyboard(this, true);
        FilterSpec filterSpec = this.originalFilter;
        if (filterSpec == null) {
            Preconditions.throwUninitializedProperty("mOriginalFilter");
            throw null;
        }
        // Both byte arrays go under the keys onCreate reads back. The original filter is saved
        // too, because it may differ from the arguments after an event.
        outState.putByteArray("com.lorribex.anylist.serialized_filter_pb", filterSpec.toBytes());
        StoreFilterBuilder categoryData = this.editedFilter;
        if (categoryData != null) {
            outState.putByteArray("com.lorribex.anylist.serialized_edited_filter_pb", categoryData.toByteArray());
        } else {
            Preconditions.throwUninitializedProperty("mEditedFilter");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.configureRecyclerView(1, recyclerView);
        recyclerView.setAdapter(this.filterAdapter);

        view.setFocusableInTouchMode(true);

        // Each adapter callback is bound to a fragment method by name and descriptor. Only the
        // name callback receives a String.
        this.filterAdapter.onFilterNameChangedListener = new ActionHandler(1, this, EditFilterFragment.class, "didChangeFilterName", "didChangeFilterName(Ljava/lang/String;)V", 0, 0, 14);
        this.filterAdapter.onDidClickShowAllItemsListener = new NavigationAction(0, this, EditFilterFragment.class, "didSelectShowAllItems", "didSelectShowAllItems()V", 0, 0, 19);
        this.filterAdapter.onDidClickFilterByStoreListener = new NavigationAction(0, this, EditFilterFragment.class, "didSelectFilterByStore", "didSelectFilterByStore()V", 0, 0, 20);
        this.filterAdapter.onDidClickSelectIncludedStoresListener = new NavigationAction(0, this, EditFilterFragment.class, "showSelectIncludedStoresUI", "showSelectIncludedStoresUI()V", 0, 0, 21);
        this.filterAdapter.onDidClickSelectActiveCategoryGroupListener = new NavigationAction(0, this, EditFilterFragment.class, "showSelectCategoryGroupUI", "showSelectCategoryGroupUI()V", 0, 0, 22);
        this.filterAdapter.onDidClickDeleteFilterListener = new NavigationAction(0, this, EditFilterFragment.class, "confirmRemoveFilter", "confirmRemoveFilter()V", 0, 0, 23);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rows are rebuilt from the working copy on every resume.
        refreshRows();
        StoreFilterBuilder categoryData = this.editedFilter;
        if (categoryData != null) {
            String name = categoryData.pb.getName();
            name.getClass();
            // A delayed task is scheduled 100 ms after resume only when the filter name is empty.
            if (name.length() == 0) {
                ExecutorHolder.monitor.postDelayed(new DelayedRunnable(this, 14), 100L);
            }
        } else {
            Preconditions.throwUninitializedProperty("mEditedFilter");
            throw null;
        }
    }

    @Override
    public boolean popBackStack() {
        // Back navigation runs the same unsaved-changes check as the cancel button. Returning true
        // marks it handled.
        this.handleCloseRequest();
        return true;
    }

    @Override
    public void onToolbarSet(Toolbar toolbar) {
        // The cancel label and the save menu item are installed together. Menu clicks go to
        // FilterEditResultHandler case 2.
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ViewActionListener(this, 15));
        toolbar.inflateMenu(R.menu.save_menu_item);
        toolbar.setOnMenuItemClickListener(new FilterEditResultHandler(this, 2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.bus.unregister(this);
    }

    /**
     * Five fields decide whether anything changed: name, showsAllItems, includesUnassignedItems,
     * store ids and category group id. The fragment is dismissed directly only if all five match;
     * any difference falls through to the discard dialog.
     */
    public final void handleCloseRequest() {
        FragmentUtils.hideKeyboard(this, true);
        FilterSpec filterSpec = this.originalFilter;
        if (filterSpec == null) {
            Preconditions.throwUninitializedProperty("mOriginalFilter");
            throw null;
        }
        String originalName = filterSpec.storeName();
        StoreFilterBuilder editedFilter = this.editedFilter;
        if (editedFilter == null) {
            Preconditions.throwUninitializedProperty("mEditedFilter");
            throw null;
        }
        String name = editedFilter.pb.getName();
        name.getClass();
        if (originalName.equals(name)) {
            FilterSpec filterSpec2 = this.originalFilter;
            if (filterSpec2 == null) {
                Preconditions.throwUninitializedProperty("mOriginalFilter");
                throw null;
            }
            boolean isShowAllItems = filterSpec2.filter.getShowsAllItems();
            StoreFilterBuilder categoryData = this.editedFilter;
            if (categoryData == null) {
                Preconditions.throwUninitializedProperty("mEditedFilter");
                throw null;
            }
            if (isShowAllItems == categoryData.pb.getShowsAllItems()) {
                FilterSpec filterSpec3 = this.originalFilter;
                if (filterSpec3 == null) {
                    Preconditions.throwUninitializedProperty("mOriginalFilter");
                    throw null;
                }
                boolean includesUnassignedItems = filterSpec3.filter.getIncludesUnassignedItems();
                StoreFilterBuilder categoryData2 = this.editedFilter;
                if (categoryData2 == null) {
                    Preconditions.throwUninitializedProperty("mEditedFilter");
                    throw null;
                }
                if (includesUnassignedItems == categoryData2.pb.getIncludesUnassignedItems()) {
                    FilterSpec filterSpec4 = this.originalFilter;
                    if (filterSpec4 == null) {
                        Preconditions.throwUninitializedProperty("mOriginalFilter");
                        throw null;
                    }
                    // Store ids are compared as sets, so order and repeats do not count. Original
                    // [a, b] against edited [b, a] counts as unchanged, while adding c does not.
                    Set originalStoreIds = ListUtils.toSet(filterSpec4.storeIds());
                    StoreFilterBuilder categoryData3 = this.editedFilter;
                    if (categoryData3 == null) {
                        Preconditions.throwUninitializedProperty("mEditedFilter");
                        throw null;
                    }
                    List storeIdsList = categoryData3.pb.getStoreIdsList();
                    // A null store-id list is treated as empty before it is turned into a set.
                    if (storeIdsList == null) {
                        storeIdsList = EmptyList.INSTANCE;
                    }
                    if (originalStoreIds.equals(ListUtils.toSet(storeIdsList))) {
                        FilterSpec filterSpec5 = this.originalFilter;
                        if (filterSpec5 == null) {
                            Preconditions.throwUninitializedProperty("mOriginalFilter");
                            throw null;
                        }
                        String listCategoryGroupId = filterSpec5.filter.getListCategoryGroupId();
                        listCategoryGroupId.getClass();
                        StoreFilterBuilder categoryData4 = this.editedFilter;
                        if (categoryData4 == null) {
                            Preconditions.throwUninitializedProperty("mEditedFilter");
                            throw null;
                        }
                        String listCategoryGroupId2 = categoryData4.pb.getListCategoryGroupId();
                        listCategoryGroupId2.getClass();
                        if (listCategoryGroupId.equals(listCategoryGroupId2)) {
                            FragmentUtils.dismiss(this);
                            return;
                        }
                    }
                }
            }
        }
        String message = getString(R.string.confirm_discard_changes_message);
        message.getClass();
        Context context = this.getContext();
        // Without a context, for example when detached, no dialog is shown and the fragment stays
        // open.
        if (context != null) {
            String string = this.getString(R.string.discard);
            string.getClass();
            FilterSaveTask filterSaveTask = new FilterSaveTask(this, 2);
            // The Discard button runs FilterSaveTask case 2. Declining leaves the fragment and its
            // edits as they are.
            DialogHelper.showConfirmation(context, null, message, string, filterSaveTask, 16);
        }
    }

    @Subscribe
    public final void onFilterDidChangeEvent(StoreFilterType filterType) {
        filterType.getClass();
        // Events are ignored before the fragment is added and while creating a filter, since a new
        // filter has no stored version to reload.
        if (!this.isAdded() || this.isCreatingFilter()) {
            return;
        }
        BaseTable table = StoreFilterStore.instance;
        FilterSpec filterSpec = this.originalFilter;
        if (filterSpec == null) {
            Preconditions.throwUninitializedProperty("mOriginalFilter");
            throw null;
        }
        // The stored filter is looked up by the original's identifier and replaces the baseline
        // only if found. The working copy is untouched, so the user's edits stay and are later
        // compared against the newest stored version.
        FilterSpec updatedFilter = (FilterSpec) table.getById(filterSpec.getIdentifier());
        if (updatedFilter != null) {
            this.originalFilter = updatedFilter;
        }
    }

    public final boolean isCreatingFilter() {
        return ((Boolean) this.isNewFilter.getValue()).booleanValue();
    }

    public final void refreshRows() {
        StoreFilterBuilder categoryData = this.editedFilter;
        CharSequence charSequence = null;
        if (categoryData == null) {
            Preconditions.throwUninitializedProperty("mEditedFilter");
            throw null;
        }
        // The adapter gets a FilterSpec built from the current builder state rather than the
        // builder itself.
        FilterSpec filterSpec = categoryData.build();
        this.filterAdapter.getClass();
        this.filterAdapter.filter = filterSpec;
        StoreFilterBuilder categoryData2 = this.editedFilter;
        if (categoryData2 == null) {
            Preconditions.throwUninitializedProperty("mEditedFilter");
            throw null;
        }
        List storeIdsList = categoryData2.pb.getStoreIdsList();
        if (storeIdsList == null) {
            storeIdsList = EmptyList.INSTANCE;
        }
        // Which of the four texts below is used depends on how many stores getByIds returns for
        // the working copy's ids.
        List stores = GroceryStoreStore.INSTANCE.getByIds(storeIdsList);
        int size = stores.size();
        // With no stores, the text either says only unassigned items are included, or a "no
        // stores" message coloured by applyDeleteColor.
        if (size == 0) {
            StoreFilterBuilder categoryData3 = this.editedFilter;
            if (categoryData3 == null) {
                Preconditions.throwUninitializedProperty("mEditedFilter");
                throw null;
            }
            if (categoryData3.pb.getIncludesUnassignedItems()) {
                String stringWithArgs = this.getString(R.string.included_stores_text_only_items_not_assigned_to_a_store);
                stringWithArgs.getClass();
                charSequence = stringWithArgs;
            } else {
                String stringWithArgs2 = this.getString(R.string.included_stores_text_no_stores_selected);
                stringWithArgs2.getClass();
                charSequence = SearchUtils.applyDeleteColor(stringWithArgs2);
            }
        } else if (size == 1) {
            GroceryStoreRecord storeData = (GroceryStoreRecord) ListUtils.first(stores);
            CharSequence storeName = storeData.getName();
            StoreFilterBuilder categoryData4 = this.editedFilter;
            if (categoryData4 == null) {
                Preconditions.throwUninitializedProperty("mEditedFilter");
                throw null;
            }
            if (categoryData4.pb.getIncludesUnassignedItems()) {
                CharSequence stringWithArgs3 = this.m0(new Object[]{storeName}, R.string.included_stores_text_single_store_and_items_not_assigned_to_a_store);
                stringWithArgs3.getClass();
                storeName = stringWithArgs3;
            }
            charSequence = storeName;
        } else if (size < 6) {
            CharSequence listOfStoreNames = ListUtils.joinToString(stores, ", ", null, null, new JoinTransform(4), 30);
            StoreFilterBuilder categoryData5 = this.editedFilter;
            if (categoryData5 == null) {
                Preconditions.throwUninitializedProperty("mEditedFilter");
                throw null;
            }
            if (categoryData5.pb.getIncludesUnassignedItems()) {
                CharSequence stringWithArgs4 = this.m0(new Object[]{listOfStoreNames}, R.string.included_stores_text_several_stores_and_items_not_assigned_to_a_store);
                stringWithArgs4.getClass();
                listOfStoreNames = stringWithArgs4;
            }
            charSequence = listOfStoreNames;
        } else {
            // Six or more stores show the first four names plus the remaining count. With 7 stores
            // this gives "A, B, C, D" and 7 - 4 = 3.
            String storeNamesString = ListUtils.joinToString(ListUtils.slice(stores, IntMath.until(0, 4)), ", ", null, null, new JoinTransform(5), 30);
            CharSequence stringWithArgs5 = this.m0(new Object[]{storeNamesString, size - 4}, R.string.included_stores_text_many_stores);
            stringWithArgs5.getClass();
            charSequence = stringWithArgs5;
            StoreFilterBuilder categoryData6 = this.editedFilter;
            if (categoryData6 == null) {
                Preconditions.throwUninitializedProperty("mEditedFilter");
                throw null;
            }
            if (categoryData6.pb.getIncludesUnassignedItems()) {
                // The many-stores text is wrapped a second time when unassigned items are
                // included.
                CharSequence stringWithArgs6 = this.m0(new Object[]{charSequence}, R.string.included_stores_text_many_stores_and_items_not_assigned_to_a_store);
                stringWithArgs6.getClass();
                charSequence = stringWithArgs6;
            }
        }
        this.filterAdapter.includedStoresText = charSequence;

        StoreFilterBuilder categoryData7 = this.editedFilter;
        if (categoryData7 == null) {
            Preconditions.throwUninitializedProperty("mEditedFilter");
            throw null;
        }
        ShoppingListWrapper list = (ShoppingListWrapper) ShoppingListTable.instance.getById(categoryData7.getListId());
        boolean showCategoryGroupRow = false;
        // The category group row is shown when the list allows several groups or already has more than one.
        if (list == null || !list.list.getAllowsMultipleListCategoryGroups()) {
            ListCategoryGroupTable listGroupTable2 = ListCategoryGroupTable.instance;
            StoreFilterBuilder categoryData8 = this.editedFilter;
            if (categoryData8 == null) {
                Preconditions.throwUninitializedProperty("mEditedFilter");
                throw null;
            }
            String filterListId = categoryData8.getListId();
            listGroupTable2.getClass();
            if (ListCategoryGroupTable.cache.getItemsForList(filterListId).size() > 1) {
                showCategoryGroupRow = true;
            }
        } else {
            showCategoryGroupRow = true;
        }
        // The same decision that controls the category-group row is stored in this adapter flag.
        this.filterAdapter.showStoreFilterRows = showCategoryGroupRow;
        if (showCategoryGroupRow) {
            ListCategoryGroupTable listGroupTable3 = ListCategoryGroupTable.instance;
            StoreFilterBuilder categoryData9 = this.editedFilter;
            if (categoryData9 == null) {
                Preconditions.throwUninitializedProperty("mEditedFilter");
                throw null;
            }
            String listCategoryGroupId = categoryData9.pb.getListCategoryGroupId();
            listCategoryGroupId.getClass();
            ListCategoryGroup group = (ListCategoryGroup) listGroupTable3.getById(listCategoryGroupId);
            // A group id that does not resolve, such as one not set on the filter, falls back to
            // the list's default group for the displayed name.
            if (group == null) {
                StoreFilterBuilder categoryData10 = this.editedFilter;
                if (categoryData10 == null) {
                    Preconditions.throwUninitializedProperty("mEditedFilter");
                    throw null;
                }
                group = listGroupTable3.getDefaultGroup(categoryData10.getListId());
            }
            this.filterAdapter.activeCategoryGroupName = group.getName();
        }

        // The delete button is shown only when editing an existing filter.
        this.filterAdapter.showDeleteButton = !this.isCreatingFilter();
        // updateItems runs last, after every adapter field for this pass has been assigned.
        this.filterAdapter.updateItems(true);
    }
}
