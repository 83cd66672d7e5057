/*
 * Shows one icon set as a grid and lets the user search it. onCreate looks up the set in
 * IconSets.cache by its id argument and restores the saved search state. onViewCreated works out
 * the column count from the screen width. The toolbar shows either a menu or a search bar,
 * depending on isShowingSearchUi. performSearch hands the set and searchQuery to loader 102, an
 * IconSearchLoader, and onLoadFinished stores its output in searchResults. updateAdapter then
 * shows either the full set or those results.
 */
package app.icons;

import app.search.DensityUtils;
import app.ui.ActionDispatcher;
import app.ui.ActionHandler;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.ToolbarConfig;
import app.ui.UiActionLambda;

import a2.ToolbarMenuListener;

import markdown.DateBarBinding;

import checks.Preconditions;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.internal.play_billing.m1_2;
import com.google.android.material.card.MaterialCardView;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import kotlin.collections.EmptyList;

import helpers.FragmentUtils;
import helpers.ViewBinder;

import databinding.MealPlanAddEntriesBinding;

import app.util2.AppLog;

import androidx.loader.app.LoaderManager;

import widgets.SearchBar;

import callbacks.SelectionListener;

import androidx.loader.content.Loader;

import java.util.LinkedHashMap;

public final class IconSetFragment extends BaseFragment implements ToolbarConfig, SelectionListener {
    public IconSet iconSet;
    public DateBarBinding binding;
    public final IconSetAdapter adapter = new IconSetAdapter();
    public String searchQuery = "";
    public boolean isShowingSearchUi;
    public IconSet searchResults;

    /**
     * This runs each time the host rebuilds the toolbar. clearSearch and onResume trigger it
     * through refreshToolbar, so flipping isShowingSearchUi before either call decides which
     * toolbar appears.
     */
    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        if (!this.isShowingSearchUi) {
            BaseFragment.setCloseNavigation(this, toolbar);
            toolbar.inflateMenu(R.menu.icon_set_actions);
            toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this, 9));
            return;
        }
        NavigationFragment hostFragment = FragmentUtils.findHostFragment(this);
        hostFragment.getClass();
        SearchBar searchBarView = hostFragment.attachCenterView();
        searchBarView.setText(this.searchQuery);
        searchBarView.setHint(getString(R.string.search_icon_set_hint));
        searchBarView.setUserDidDismissKeyboardListener(new UiActionLambda(1, searchBarView, this));
        searchBarView.setDidClickSearchListener(new SearchTextListener(this, 0));
        searchBarView.setSearchTextDidChangeListener(new SearchTextListener(this, 1));
        toolbar.setNavigationOnClickListener(new CardClickListener(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = cloneInflater(layoutInflater).inflate(R.layout.fragment_icon_set, viewGroup, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
        // i4 always holds the id currently being looked up, so the error message names the first
        // view that was not found.
        int i4 = R.id.icon_variations_card_view;
        MaterialCardView materialCardView = (MaterialCardView) ViewBinder.findChildViewById(viewInflate, R.id.icon_variations_card_view);
        if (materialCardView != null) {
            i4 = R.id.icon_variations_container;
            LinearLayout linearLayout = (LinearLayout) ViewBinder.findChildViewById(viewInflate, R.id.icon_variations_container);
            if (linearLayout != null) {
                i4 = R.id.icon_variations_dimming_view;
                FrameLayout frameLayout = (FrameLayout) ViewBinder.findChildViewById(viewInflate, R.id.icon_variations_dimming_view);
                if (frameLayout != null) {
                    i4 = R.id.recycler_view;
                    ALRecyclerView aLRecyclerView = (ALRecyclerView) ViewBinder.findChildViewById(viewInflate, R.id.recycler_view);
                    if (aLRecyclerView != null) {
                        // Later code reads the root as primary, the dimming frame as quaternary
                        // and the recycler as quinary.
                        this.binding = new DateBarBinding(constraintLayout, materialCardView, linearLayout, frameLayout, aLRecyclerView, 14);
                        constraintLayout.getClass();
                        return constraintLayout;
                    }
                }
            }
        }
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i4)));
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Loader 102 lives as long as the fragment rather than its view, so its cached results
        // survive view recreation until this point.
        LoaderManager.getInstance(this).destroyLoader(102);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Code that runs after this must not read binding, because every reader calls getClass on
        // it.
        this.binding = null;
    }

    @Override
    public final Loader onCreateLoader() {
        // initLoader in performSearch creates this loader. It starts with an empty cache and
        // query, and performSearch overwrites them straight after.
        IconSearchLoader iconSearchLoader = new IconSearchLoader(requireActivity());
        iconSearchLoader.results = new LinkedHashMap();
        iconSearchLoader.query = "";
        // It searches this screen's icon set (the search field's listener only gives it the query).
        iconSearchLoader.iconSet = this.iconSet;
        return iconSearchLoader;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // After recreation while searching, the search bar is rebuilt and the restored query is
        // searched again.
        if (this.isShowingSearchUi) {
            NavigationFragment hostFragment = FragmentUtils.findHostFragment(this);
            hostFragment.getClass();
            hostFragment.refreshToolbar();
            performSearch();
        }
        updateAdapter();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // onCreate reads these keys back.
        bundle.putString("com.lorribex.anylist.search_query", this.searchQuery);
        bundle.putBoolean("com.lorribex.anylist.is_showing_search_ui", this.isShowingSearchUi);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        int iDpToPx;
        view.getClass();
        int widthPixels = requireContext().getResources().getDisplayMetrics().widthPixels;
        // The spacing in dp shrinks as the screen widens: 10 at 600dp or more, 11 at 400dp or
        // more, otherwise 12.
        if (widthPixels >= DensityUtils.dpToPx(600)) {
            iDpToPx = 10;
        } else if (widthPixels >= DensityUtils.dpToPx(400)) {
            iDpToPx = 11;
        } else {
            iDpToPx = 12;
        }
        IconSetAdapter iconSetAdapter = this.adapter;
        iconSetAdapter.spacing = iDpToPx;
        int iDpToPx2 = DensityUtils.dpToPx(iDpToPx);
        // A throwaway icon cell is inflated only to read its padding. A cell's width is
        // defaultCount in dp plus that start and end padding.
        View viewInflate = getLayoutInflater().inflate(R.layout.view_icon_set_icon, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) MealPlanAddEntriesBinding.bind(viewInflate).root;
        int cellWidth = DensityUtils.dpToPx(iconSetAdapter.defaultCount) + constraintLayout.getPaddingEnd() + constraintLayout.getPaddingStart();
        // With width 1080px, spacing 30px and cell 200px, floor((1080+30)/230) gives 4 columns.
        // The check below keeps 4, since (1080-5*30)/4 = 232.5 is at least 200.
        int iMax = Math.max(1, (int) Math.floor((double) (widthPixels + iDpToPx2) / (iDpToPx2 + cellWidth)));
        // Drop columns until every cell, with spacing on both sides, is at least one icon cell wide.
        while (iMax > 1) {
            float f4 = iMax;
            if ((widthPixels - ((iMax + 1) * iDpToPx2)) / f4 >= cellWidth) {
                break;
            } else {
                iMax--;
            }
        }
        IconSetAdapter iconSetAdapter2 = this.adapter;
        iconSetAdapter2.spanCount = iMax;
        DateBarBinding bindingW = this.binding;
        bindingW.getClass();
        ALRecyclerView aLRecyclerView = (ALRecyclerView) bindingW.quinary;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(aLRecyclerView.getContext(), iMax);
        // The adapter's own span lookup decides how many columns each row takes.
        gridLayoutManager.setSpanSizeLookup(iconSetAdapter2.spanSizeLookup);
        aLRecyclerView.setLayoutManager(gridLayoutManager);
        aLRecyclerView.setAdapter(iconSetAdapter2);
        aLRecyclerView.addItemDecoration(iconSetAdapter2.itemDecoration);
        aLRecyclerView.setClipToPadding(false);
        aLRecyclerView.setClipChildren(false);
        // Horizontal padding equals the spacing, which matches the (iMax + 1) gaps counted in the
        // column check.
        aLRecyclerView.setPadding(iDpToPx2, aLRecyclerView.getPaddingTop(), iDpToPx2, aLRecyclerView.getPaddingBottom());
        DateBarBinding bindingW2 = this.binding;
        bindingW2.getClass();
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindingW2.primary;
        constraintLayout2.getClass();
        m1_2.h(constraintLayout2, 527, new ActionHandler(aLRecyclerView, 11));
        iconSetAdapter2.actionListener = new ActionDispatcher(2, this, IconSetFragment.class, "didSelectIcon", "didSelectIcon(Lcom/lorribex/anylist/ui/iconsets/IconSetEntry;Landroid/view/View;)V", 0, 0, 2);
        DateBarBinding bindingW3 = this.binding;
        bindingW3.getClass();
        ((FrameLayout) bindingW3.quaternary).setOnClickListener(new CardClickListener(this, 0));
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        // obj is null when the query normalized to empty.
        IconSet iconSet = (IconSet) obj;
        loader.getClass();
        IconSet iconSet2 = this.searchResults;
        this.searchResults = iconSet;
        updateAdapter();
        // The list scrolls to the top only when the results differ from the previous ones, so
        // redelivering an equal set keeps the scroll position.
        if (!Preconditions.areEqual(iconSet2, this.searchResults)) {
            DateBarBinding bindingW = this.binding;
            bindingW.getClass();
            ((ALRecyclerView) bindingW.quinary).scrollToPosition(0);
        }
    }

    @Override
    public final boolean popBackStack() {
        // While searching, Back leaves search mode instead of closing the screen.
        if (!this.isShowingSearchUi) {
            return super.popBackStack();
        }
        clearSearch();
        return true;
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        loader.getClass();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle bundle2 = this.arguments;
        // On a missing argument or unknown id, the method only logs and returns, leaving iconSet
        // null. A later updateAdapter or performSearch then throws through throwUninitialized.
        if (bundle2 == null) {
            AppLog.logError("ICON_SET_ID_KEY must not be null!");
            return;
        }
        String string = bundle2.getString("com.lorribex.anylist.icon_set_id");
        if (string != null) {
            IconSet iconSet = (IconSet) IconSets.cache.get(string);
            if (iconSet == null) {
                AppLog.logError("Invalid value for ICON_SET_ID_KEY");
                return;
            }
            this.iconSet = iconSet;
            BaseBundle bundle3 = this.arguments;
            String string2 = bundle3 != null ? bundle3.getString("com.lorribex.anylist.title") : null;
            this.title = string2 == null ? getString(R.string.choose_icon_intent_title) : string2;
            // Saved search state is restored only after the set lookup succeeds.
            if (bundle != null) {
                String string3 = bundle.getString("com.lorribex.anylist.search_query");
                this.searchQuery = string3 == null ? "" : string3;
                this.isShowingSearchUi = bundle.getBoolean("com.lorribex.anylist.is_showing_search_ui");
                return;
            }
            return;
        }
        AppLog.logError("ICON_SET_ID_KEY must not be null!");
    }

    /**
     * Leaves search mode and shows the full set again. The search results and the loader cache are
     * left as they are.
     */
    public final void clearSearch() {
        this.isShowingSearchUi = false;
        this.searchQuery = "";
        FragmentUtils.hideKeyboard(this);
        NavigationFragment hostFragment = FragmentUtils.findHostFragment(this);
        if (hostFragment != null) {
            hostFragment.refreshToolbar();
        }
        updateAdapter();
    }

    /**
     * Reuses loader 102, or creates it through onCreateLoader. It then gives the loader the
     * current set and query, and signals each change with onContentChanged so the loader runs c()
     * again. The cache is cleared first, so results from an earlier set are never reused.
     */
    public final void performSearch() {
        Loader loaderY;
        LoaderManager billingFlowS = LoaderManager.getInstance(this);
        Loader loader = billingFlowS.getLoader(102);
        if (loader == null) {
            loaderY = billingFlowS.initLoader(102, null, this);
        } else {
            loaderY = loader;
        }
        loaderY.getClass();
        IconSearchLoader iconSearchLoader = (IconSearchLoader) loaderY;
        IconSet iconSet = this.iconSet;
        if (iconSet == null) {
            Preconditions.throwUninitialized("mIconSet");
            throw null;
        }
        iconSearchLoader.iconSet = iconSet;
        iconSearchLoader.results.clear();
        iconSearchLoader.onContentChanged();
        String str = this.searchQuery;
        str.getClass();
        iconSearchLoader.query = str;
        iconSearchLoader.onContentChanged();
        iconSearchLoader.onContentChanged();
    }

    public final void updateAdapter() {
        boolean z4 = this.isShowingSearchUi;
        IconSetAdapter iconSetAdapter = this.adapter;
        // The full set is shown unless search mode is on with a non-empty query. While searching
        // with no results yet, an empty placeholder set is shown. Both branches reset rows to null
        // together with the new set.
        if (!z4 || this.searchQuery.length() <= 0) {
            IconSet iconSet = this.iconSet;
            if (iconSet == null) {
                Preconditions.throwUninitialized("mIconSet");
                throw null;
            }
            iconSetAdapter.getClass();
            iconSetAdapter.iconSet = iconSet;
            iconSetAdapter.rows = null;
            iconSetAdapter.searchActive = false;
        } else {
            IconSet iconSet2 = this.searchResults;
            if (iconSet2 == null) {
                iconSet2 = new IconSet("empty-search-results", EmptyList.INSTANCE);
            }
            iconSetAdapter.getClass();
            iconSetAdapter.iconSet = iconSet2;
            iconSetAdapter.rows = null;
            iconSetAdapter.searchActive = true;
        }
        iconSetAdapter.notifyDataSetChanged();
    }
}
