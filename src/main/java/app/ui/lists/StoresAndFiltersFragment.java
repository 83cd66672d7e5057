/*
 * Lists the store filters of one list, with an item-count summary for each filter and for the
 * whole list, plus a feature-explanation row. refreshFilters rebuilds the entire adapter state
 * each time: sorted filters, per-filter counts, the whole-list summary, the selected filter id and
 * the explanation row, followed by a redraw. It runs on every resume and on every subscribed bus
 * event, and the fragment is on the bus only between onResume and onPause. When a starter list id
 * is present, items and summaries come from the starter-list cache instead of the regular list.
 */
package app.ui.lists;

import app.core.StoreFilterType;

import app.core.ListItemsType;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import a2.ToolbarMenuListener;
import views.SignatureEncoder;
import app.core.StoreFilterPredicate;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import org.greenrobot.eventbus.Subscribe;
import h3.FeatureExplanationRowController;
import app.ui.pickers.FeatureExplanationData;
import lazy.LazyValue;
import collections.ListUtils;
import app.events.EventBusHolder;
import pcov.proto.Model;
import app.core.FilterSpec;
import app.core.ListItem;
import app.core.IngredientItemFactory;
import app.core.ListRepository;
import app.core.ListSettingsKey;
import app.core.StarterListItemCache;
import app.core.StarterList;
import app.core.StarterListsTable;
import app.core.StoreFilterStore;
import app.core.RecipeDataPropertiesChangedEvent;
import app.search.ErrorReporter;
import account.CurrentUser;
import account.UserSubscriptionChangeEvent;
import app.search.NaturalOrderComparator;
import app.search.ResourceStrings;
import app.core.UserDefaults;

public final class StoresAndFiltersFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Starter list id, or null. When set, items come from the starter-list cache, and every
     * matching item counts toward a single total.
     */
    public final LazyValue startListId;
    public final LazyValue listId;
    public final ItemRowAdapter filterAdapter;
    public final q2.t_2 storeFilterPicker;

    public StoresAndFiltersFragment() {
        // Supplier id 0 yields the list id; id 1 yields the starter list id.
        final StarterListIdSource listIdSupplier = new StarterListIdSource(this, 0);
        this.listId = new LazyValue(listIdSupplier);
        final StarterListIdSource starterListIdSupplier = new StarterListIdSource(this, 1);
        this.startListId = new LazyValue(starterListIdSupplier);
        this.filterAdapter = new ItemRowAdapter(2);
        f.a_2 contract = new f.a_2(2);
        // Results from the filter picker go to ToolbarMenuListener with id 22.
        this.storeFilterPicker = (q2.t_2) this.Q0(new ToolbarMenuListener(this, 22), contract);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.title = this.getString(R.string.filter_list_title);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        this.setupBackToolbar(toolbar);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Events are not received while paused, so the refresh on each resume catches up on
        // changes missed in that time.
        EventBusHolder.bus.register(this);
        this.refreshFilters();
    }

    @Override
    public final void onPause() {
        super.onPause();
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.setUpLinearLayout(1, recyclerView);
        ItemRowAdapter adapter = this.filterAdapter;
        recyclerView.setAdapter(adapter);
        // Row taps select a filter by id, group clicks open the filter editor for that id, and the
        // create row opens filter creation.
        ListActionHandler2 primaryClickListener = new ListActionHandler2(1, this, StoresAndFiltersFragment.class, "selectFilterID", "selectFilterID(Ljava/lang/String;)V", 0, 0, 28);
        adapter.getClass();
        adapter.primaryClickListener = primaryClickListener;
        adapter.listGroupClickListener = new ListActionHandler2(1,
                this, StoresAndFiltersFragment.class, "showEditFilterUI", "showEditFilterUI(Ljava/lang/String;)V", 0, 0, 29);
        adapter.createClickListener = new ActionDispatcher(0,
                this, StoresAndFiltersFragment.class, "showCreateFilterUI", "showCreateFilterUI()V", 0, 0, 17);
    }

    @Override
    public final boolean popBackStack() {
        // Back is always consumed and handled by navigateBack.
        this.navigateBack();
        return true;
    }

    public final String getListId() {
        return (String) this.listId.getValue();
    }

    public final void refreshFilters() {
        StoreFilterStore filterStore = StoreFilterStore.INSTANCE;
        String currentListId = this.getListId();
        filterStore.getClass();
        currentListId.getClass();
        ArrayList filtersForList = filterStore.getFiltersForList(currentListId);
        NaturalOrderComparator naturalOrder = new NaturalOrderComparator();
        // Filters are sorted with a NaturalOrderComparator wrapped in FieldComparator 12.
        List filters = ListUtils.sortedWith(filtersForList, new FieldComparator(naturalOrder, 12));
        ItemRowAdapter adapter = this.filterAdapter;
        adapter.getClass();
        adapter.items = filters;
        // LinkedHashMap keeps the summaries in filter order. The empty-string key holds the
        // whole-list summary.
        Map summaries = new LinkedHashMap<>();
        String starterListId = (String) this.startListId.getValue();
        StarterList match;
        if (starterListId != null) {
            match = (StarterList) StarterListsTable.INSTANCE.findById(starterListId);
        } else {
            match = null;
        }
        List items;
        if (starterListId != null) {
            StarterListItemCache.INSTANCE.getClass();
            items = StarterListItemCache.listCache.getItemsForList(starterListId);
        } else {
            items = IngredientItemFactory.INSTANCE.getItemsByListId(this.getListId());
        }
        // Example: a regular list with 5 unchecked and 2 checked items matching a filter gets
        // formatItemCount(5, 2). On a starter list, all 7 count toward the first total.
        for (FilterSpec filterSpec : (List<FilterSpec>) filters) {
            StoreFilterStore.INSTANCE.getClass();
            StoreFilterPredicate filter = StoreFilterStore.toStoreFilterDescriptor(filterSpec);
            // For starter lists every matching item counts; otherwise checked items are counted separately.
            long unchecked = 0L;
            long checked = 0L;
            for (ListItem item : (List<ListItem>) items) {
                // A null predicate matches every item.
                if (filter != null && !(Boolean) filter.matches(item)) {
                    continue;
                }
                if (starterListId != null || !item.item.getChecked()) {
                    unchecked += 1L;
                    continue;
                }
                checked += 1L;
            }
            String summary;
            if (starterListId != null) {
                StarterListItemCache starterItemStore = StarterListItemCache.INSTANCE;
                // A starter list missing from the table falls back to the user type for its
                // summary wording.
                Model.StarterList.Type type = Model.StarterList.Type.forNumber(match != null ? match.starterList.getStarterListType()
                        : Model.StarterList.Type.UserType.getNumber());
                type.getClass();
                starterItemStore.getClass();
                summary = StarterListItemCache.summaryText(unchecked, type);
            } else {
                IngredientItemFactory.INSTANCE.getClass();
                summary = IngredientItemFactory.formatItemCount(unchecked, checked);
            }
            // Empty summaries are left out, so that filter gets no map entry.
            if (summary.length() > 0) {
                summaries.put(filterSpec.getId(), summary);
            }
        }
        String listSummary;
        if (starterListId != null) {
            StarterListItemCache starterItemStore = StarterListItemCache.INSTANCE;
            // A starter list's whole-list count is every item, with no filter applied.
            long itemCount = items.size();
            Model.StarterList.Type type = Model.StarterList.Type.forNumber(match != null ? match.starterList.getStarterListType()
                    : Model.StarterList.Type.UserType.getNumber());
            type.getClass();
            starterItemStore.getClass();
            listSummary = StarterListItemCache.summaryText(itemCount, type);
        } else {
            listSummary = IngredientItemFactory.INSTANCE.getItemSummary(this.getListId());
        }
        if (listSummary.length() > 0) {
            summaries.put("", listSummary);
        }
        adapter.itemState = summaries;
        // The selection marks the filter currently applied to this list, looked up again on every
        // refresh.
        adapter.selectionState = ListRepository.INSTANCE.getStoreFilterId(this.getListId());
        Context context = this.requireContext();
        // A signed-in user is required. Without one the failure is reported, and the adapter is
        // not redrawn.
        if (CurrentUser.currentUser != null) {
            boolean isPremium = CurrentUser.isPremiumUser();
            CharSequence summaryText;
            // Premium users and other users see different explanation text. The flag is also
            // passed into the row data.
            if (isPremium) {
                LazyValue resources = ResourceStrings.lazyResources;
                summaryText = ResourceStrings.getText(R.string.stores_and_filters_summary_text_premium_user);
            } else {
                LazyValue resources = ResourceStrings.lazyResources;
                summaryText = ResourceStrings.getText(R.string.stores_and_filters_summary_text_upgrade);
            }
            LazyValue resources = ResourceStrings.lazyResources;
            String explanationTitle = ResourceStrings.getString(R.string.stores_and_filters_feature_explanation_title);
            FeatureExplanationData explanationData = new FeatureExplanationData(explanationTitle, summaryText,
                    R.drawable.ic_filters_feature_explanation, "ALHideAboutStoresAndFilters", R.raw.stores,
                    "/articles/anylist-feature-overview-stores-and-filters/", isPremium);
            // The explanation row carries the ALHideAboutStoresAndFilters defaults key, which
            // onUserDefaultDidChange watches.
            adapter.extraState = new FeatureExplanationRowController(22, context, explanationData);
            adapter.updateItems(true);
            return;
        }
        ErrorReporter.fail("currentUser should only be called when a user exists (check currentUserExists property)");
    }

    @Subscribe
    public final void onStoreFilterDidChangeEvent(StoreFilterType event) {
        event.getClass();
        this.refreshFilters();
    }

    @Subscribe
    public final void onUserSubscriptionDidChange(UserSubscriptionChangeEvent event) {
        event.getClass();
        this.refreshFilters();
    }

    @Subscribe
    public final void onUserDefaultDidChange(RecipeDataPropertiesChangedEvent event) {
        event.getClass();
        String key = event.key;
        UserDefaults.INSTANCE.getClass();
        // Only that defaults key triggers a refresh; changes to other keys are ignored.
        if (key.equals("ALHideAboutStoresAndFilters")) {
            this.refreshFilters();
        }
    }

    @Subscribe
    public final void onListItemDidChangeEvent(ListItemsType event) {
        event.getClass();
        this.refreshFilters();
    }

    @Subscribe
    public final void onListSettingsDidChangeEvent(ListSettingsKey event) {
        event.getClass();
        this.refreshFilters();
    }
}
