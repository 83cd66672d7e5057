/*
 * Lets the user choose a category from one category group for one or more list items, with an
 * optional search mode, and reports a changed choice to the host activity when leaving. Outside
 * search mode the rows are the group's cached categories from ListCategoryTable. In search mode,
 * refreshItems passes those categories and searchQuery to a SearchResultsLoader under loader id
 * 100, and its results come back through onLoadFinished into items. updateFilteredItems decides
 * which rows the adapter gets and passes it the current updatedCategoryId. The event bus is
 * registered only between onResume and onPause, so category and group change events refresh the
 * list only while resumed.
 */
package app.ui.lists;

import app.core.ListCategoryGroupSorter;

import app.core.CollectionSettingsHost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;
import com.lorribex.anylist.ui.InsetAwareBottomBarLayout;

import callbacks.SelectionListener;
import checks.Preconditions;
import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import app.core.BaseTable;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import org.greenrobot.eventbus.Subscribe;
import app.events.EventBusHolder;
import androidx.activity.result.ActivityResultLauncher;
import lazy.LazyValue;
import databinding.FilterBarBinding;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import widgets.SearchBar;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.ToolbarConfig;
import app.ui.UiActionLambda;
import helpers.FragmentUtils;
import helpers.ViewBinder;
import views.SignatureEncoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CategorizeItemFragment extends BaseFragment implements ToolbarConfig, SelectionListener {

    /**
     * Read through getCategoryGroupId; its value comes from CategoryIdProvider case 0 on first
     * read.
     */
    public final LazyValue categoryGroupId$delegate;
    /**
     * Produced by CategoryIdProvider case 1; navigateBack compares it with updatedCategoryId, and
     * onViewStateRestored falls back to it when no saved selection exists.
     */
    public final LazyValue originalCategoryId$delegate;
    /**
     * One adapter for the fragment's life; updateFilteredItems overwrites its data, showNote and
     * callback before each updateItems call.
     */
    public final EditorRowsAdapter adapter = new EditorRowsAdapter(2);
    /**
     * Latest loader result; null until the first onLoadFinished, and used as rows only while
     * searching with a non-empty query.
     */
    public List items;
    /**
     * Chooses both the toolbar layout in onToolbarSet and the loader path in refreshItems; saved
     * and restored with the instance state.
     */
    public boolean isShowingSearchUi;
    /**
     * Current choice; it can be null when neither saved state nor the original id supplies one,
     * and then navigateBack sets no result.
     */
    public String updatedCategoryId;
    /**
     * Never null: it starts as "" and onViewStateRestored replaces a missing saved query with "".
     */
    public String searchQuery = "";
    /**
     * Registered in a field initializer, since activity result callbacks must be registered before
     * the fragment is created.
     */
    public final q2.t_2 searchLauncher = registerForActivityResult(new CategoryMenuHandler(this), new f.a_2(2));
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    public FilterBarBinding binding;

    /**
     * Both lazy values defer their lookup until first read rather than running during
     * construction.
     */
    public CategorizeItemFragment() {
        this.categoryGroupId$delegate = new LazyValue(new CategoryIdProvider(this, 0));
        this.originalCategoryId$delegate = new LazyValue(new CategoryIdProvider(this, 1));
    }

    @Override // app.ui.ToolbarConfig
    public void onToolbarSet(Toolbar toolbar) {
        // Search mode puts a search bar in the toolbar's centre, prefilled with searchQuery, and
        // returns early so the action menu is not inflated.
        if (this.isShowingSearchUi) {
            NavigationFragment navigationFragmentF = FragmentUtils.findNavigationFragment(this);
            SearchBar searchBarView = navigationFragmentF.attachCenterView();
            searchBarView.setText(this.searchQuery);
            searchBarView.setHint(getString(R.string.categorize_item_search_categories_action_title));
            searchBarView.setUserDidDismissKeyboardListener(new UiActionLambda(4, searchBarView, this));
            searchBarView.setDidClickSearchListener(new SearchTextHandler(this, 0));
            searchBarView.setSearchTextDidChangeListener(new SearchTextHandler(this, 1));
            // In search mode the back arrow goes through CategoryEditClickListener case 1 instead
            // of the standard back toolbar.
            BaseFragment.setBackNavigation(toolbar, new CategoryEditClickListener(this, 1));
            return;
        }
        setupBackToolbar(toolbar);
        Bundle n0 = this.n0;
        // A missing argument bundle or subtitle key yields null, which leaves the toolbar without
        // a subtitle.
        toolbar.setSubtitle(n0 != null ? n0.getString("com.lorribex.anylist.subtitle") : null);
        toolbar.inflateMenu(R.menu.categorize_item_actions);
        toolbar.setOnMenuItemClickListener(new CategoryMenuHandler(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Each required view is looked up in turn and i is set to the id being checked, so the
        // failure message names the first one missing; for example, with the edit-categories
        // button absent, i still holds R.id.categorize_items_edit_categories_button when the
        // lookups stop.
        View viewInflate = cloneInflater(inflater).inflate(R.layout.fragment_categorize_item, viewGroup, false);
        int i = R.id.categorize_items_add_category_button;
        Button button = (Button) ViewBinder.findView(viewInflate, R.id.categorize_items_add_category_button);
        if (button != null) {
            i = R.id.categorize_items_bottom_bar;
            if (((InsetAwareBottomBarLayout) ViewBinder.findView(viewInflate, R.id.categorize_items_bottom_bar)) != null) {
                i = R.id.categorize_items_edit_categories_button;
                Button button2 = (Button) ViewBinder.findView(viewInflate, R.id.categorize_items_edit_categories_button);
                if (button2 != null) {
                    i = R.id.categorize_items_recycler_view;
                    ALRecyclerView aLRecyclerView = (ALRecyclerView) ViewBinder.findView(viewInflate, R.id.categorize_items_recycler_view);
                    if (aLRecyclerView != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                        // onViewCreated reads the add button as firstView, the edit button as
                        // secondView and the recycler view as thirdView.
                        this.binding = new FilterBarBinding(constraintLayout, button, button2, aLRecyclerView, 20);
                        return constraintLayout;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // id held in i.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public void C0() {
        this.N0 = true;
        // Drops the search loader under id 100, the id refreshItems creates it with.
        LoaderManager.getInstance(this).destroyLoader(100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so no event reaches a paused fragment.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public Loader onCreateLoader() {
        // Called by LoaderManager when refreshItems runs initLoader and no loader with id 100
        // exists; the host activity is cast to h.k_2.
        return new SearchResultsLoader((h.k_2) requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before refreshItems means changes made while paused are picked up by that
        // refresh, and later ones by the event handlers.
        EventBusHolder.bus.register(this);
        refreshItems();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("com.lorribex.anylist.categorize_item_search_query", this.searchQuery);
        outState.putBoolean("com.lorribex.anylist.is_showing_categorize_item_search_ui", this.isShowingSearchUi);
        // Written only when non-null; onViewStateRestored then falls back to the original category
        // id.
        String str = this.updatedCategoryId;
        if (str != null) {
            outState.putString("com.lorribex.anylist.updated_category_id", str);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        FilterBarBinding filterBarBinding = this.binding;
        ((Button) filterBarBinding.firstView).setOnClickListener(new CategoryEditClickListener(this, 0));
        FilterBarBinding filterBarBinding2 = this.binding;
        ((Button) filterBarBinding2.secondView).setOnClickListener(new CategoryEditClickListener(this, 2));
        FilterBarBinding filterBarBinding3 = this.binding;
        ALRecyclerView aLRecyclerView = (ALRecyclerView) filterBarBinding3.thirdView;
        SignatureEncoder.configureLayout(1, aLRecyclerView);
        aLRecyclerView.setAdapter(this.adapter);
        // The adapter's listener is a reference to this fragment's didSelectCategoryID(String).
        this.adapter.listener = new ActionHandler(1, this, CategorizeItemFragment.class, "didSelectCategoryID", "didSelectCategoryID(Ljava/lang/String;)V", 0, 0, 8);
    }

    @Override
    public void onLoadFinished(Loader data, Object obj) {
        List list = (List) obj;
        List arrayList;
        List arrayList2;
        Iterable list2 = this.items;
        // The previous list is kept in list2 so its ids can be compared with the new result.
        this.items = list;
        if (list2 != null) {
            List arrayList4 = new ArrayList(CollectionUtils2.sizeOrDefault(list2, 10));
            Iterator<ListCategoryWrapper> it = ((Iterable<ListCategoryWrapper>) list2).iterator();
            while (it.hasNext()) {
                arrayList4.add(it.next().getIdentifier());
            }
            arrayList = arrayList4;
        } else {
            arrayList = null;
        }
        Iterable list3 = this.items;
        if (list3 != null) {
            List arrayList5 = new ArrayList(CollectionUtils2.sizeOrDefault(list3, 10));
            Iterator<ListCategoryWrapper> it2 = ((Iterable<ListCategoryWrapper>) list3).iterator();
            while (it2.hasNext()) {
                arrayList5.add(it2.next().getIdentifier());
            }
            arrayList2 = arrayList5;
        } else {
            arrayList2 = null;
        }
        // Identifier sequences are compared rather than wrappers, so the list scrolls to the top
        // only when membership or order changes; old ids [a, b] against new ids [b] differ and
        // reset the scroll, while the same ids in the same order keep the position.
        if (!Preconditions.areEqual(arrayList, arrayList2)) {
            FilterBarBinding filterBarBinding = this.binding;
            ((ALRecyclerView) filterBarBinding.thirdView).scrollToPosition(0);
        }
        // Rows are rebuilt after every load, whether or not the scroll position was reset.
        updateFilteredItems(false);
    }

    @Override
    public final void navigateBack() {
        String str = (String) this.originalCategoryId$delegate.getValue();
        String str2 = this.updatedCategoryId;
        // A result is set only for a real change: with original "c1" and updated "c1", or with no
        // selection at all, the fragment just dismisses.
        if (str2 != null && !Preconditions.areEqual(str, str2)) {
            Intent intent = new Intent();
            if (str != null) {
                intent.putExtra("com.lorribex.anylist.original_category_id", str);
            }
            intent.putExtra("com.lorribex.anylist.updated_category_id", str2);
            // The result carries the group id and any list item ids from the arguments, so the
            // receiver knows which items to update.
            intent.putExtra("com.lorribex.anylist.category_group_id", getCategoryGroupId());
            Bundle n0 = this.n0;
            String[] stringArray = n0 != null ? n0.getStringArray("com.lorribex.anylist.list_item_ids") : null;
            if (stringArray != null) {
                intent.putExtra("com.lorribex.anylist.list_item_ids", stringArray);
            }
            Activity activityD0 = getActivity();
            if (activityD0 != null) {
                // -1 is Activity.RESULT_OK; with no attached activity the result is skipped but
                // the dismissal below still runs.
                activityD0.setResult(-1, intent);
            }
        }
        FragmentUtils.dismiss(this);
    }

    @Override
    public boolean popBackStack() {
        if (this.isShowingSearchUi) {
            // The search bar's keyboard is hidden before leaving search mode by back navigation.
            FragmentUtils.hideKeyboard(this);
        }
        navigateBack();
        // Returning true marks the back press as handled here.
        return true;
    }

    @Subscribe
    public final void onListCategoryDidChangeEvent(CollectionSettingsHost event) {
        refreshItems();
    }

    @Subscribe
    public final void onListCategoryGroupDidChangeEvent(ListCategoryGroupSorter event) {
        refreshItems();
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Nothing is held from the loader.
    }

    public final String getCategoryGroupId() {
        // The first call triggers the lazy lookup; later calls return the stored value.
        return (String) this.categoryGroupId$delegate.getValue();
    }

    public final void refreshItems() {
        // The toolbar is refreshed only when a navigation fragment is found.
        NavigationFragment navigationFragmentF = FragmentUtils.findNavigationFragment(this);
        if (navigationFragmentF != null) {
            navigationFragmentF.refreshToolbar();
        }
        if (this.isShowingSearchUi) {
            LoaderManager billingFlowS = LoaderManager.getInstance(this);
            Loader dataLoader = billingFlowS.getLoader(100);
            if (dataLoader == null) {
                // Created through onCreateLoader with no arguments and this fragment as callbacks.
                dataLoader = billingFlowS.initLoader(100, null, this);
            }
            // The cast holds because onCreateLoader returns a SearchResultsLoader.
            SearchResultsLoader itemMatcher = (SearchResultsLoader) dataLoader;
            // Inputs are replaced in order: categories, then an emptied cache, then the query,
            // each followed by onContentChanged; results arrive later in onLoadFinished.
            itemMatcher.items = ListCategoryTable.getCachedCategories(getCategoryGroupId());
            itemMatcher.cache.clear();
            itemMatcher.onContentChanged();
            itemMatcher.query = this.searchQuery;
            itemMatcher.onContentChanged();
            return;
        }
        // Outside search mode no loader is involved and the rows are rebuilt at once with the full
        // cached list.
        updateFilteredItems(true);
    }

    public final void updateFilteredItems(boolean z) {
        Iterable cachedCategories = ListCategoryTable.getCachedCategories(getCategoryGroupId());
        boolean z2 = true;
        // Search results are used only when the search UI is open and the query is non-empty; with
        // the search bar open but the query "", the full group list is shown.
        if (!this.isShowingSearchUi || this.searchQuery.length() <= 0) {
            z2 = false;
        }
        if (z2) {
            cachedCategories = this.items;
            if (cachedCategories == null) {
                // Before the first load finishes, an open search with a query shows no rows rather
                // than the full list.
                cachedCategories = EmptyList.INSTANCE;
            }
        }
        EditorRowsAdapter categoryIcons = this.adapter;
        categoryIcons.data = cachedCategories;
        // showNote is true exactly when search results are shown.
        categoryIcons.showNote = z2;
        String str = this.updatedCategoryId;
        if (str != null) {
            Object match = null;
            Iterator iterator = cachedCategories.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (((ListCategoryWrapper) next).getIdentifier().equals(str)) {
                    match = next;
                    break;
                }
            }
            // If the selected category is not among the shown ones and the full list is shown,
            // selection falls back to the group's default category, or "" when neither the group
            // nor its default exists, and that fallback becomes the result returned on leaving.
            if (match == null && !z2) {
                BaseTable categoryTable = ListCategoryTable.INSTANCE;
                String categoryGroupId = getCategoryGroupId();
                ListCategoryGroup listCategoryGroup = (ListCategoryGroup) ListCategoryGroupTable.instance.getById(categoryGroupId);
                ListCategoryWrapper listCategoryWrapperJ = listCategoryGroup != null ? (ListCategoryWrapper) categoryTable.getById(listCategoryGroup.getDefaultCategoryId()) : null;
                str = listCategoryWrapperJ != null ? listCategoryWrapperJ.getIdentifier() : "";
                this.updatedCategoryId = str;
            }
        }
        // callback gets the possibly replaced id, or null when there is no selection.
        categoryIcons.callback = str;
        categoryIcons.updateItems(z);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A saved selection wins over the original category id from the lazy delegate.
        String string = savedInstanceState != null ? savedInstanceState.getString("com.lorribex.anylist.updated_category_id") : null;
        if (string == null) {
            string = (String) this.originalCategoryId$delegate.getValue();
        }
        this.updatedCategoryId = string;
        Bundle n0 = this.n0;
        String string2 = n0 != null ? n0.getString("com.lorribex.anylist.title") : null;
        if (string2 == null) {
            // Without a title argument the default categorize-item title string is used.
            string2 = requireContext().getString(R.string.categorize_item_title);
        }
        this.title = string2;
        // Query and search flag are restored only from saved state; on a fresh start they keep ""
        // and false.
        if (savedInstanceState != null) {
            String string3 = savedInstanceState.getString("com.lorribex.anylist.categorize_item_search_query");
            if (string3 == null) {
                string3 = "";
            }
            this.searchQuery = string3;
            this.isShowingSearchUi = savedInstanceState.getBoolean("com.lorribex.anylist.is_showing_categorize_item_search_ui");
        }
    }
}
