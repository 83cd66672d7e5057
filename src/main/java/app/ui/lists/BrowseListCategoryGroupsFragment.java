/*
 * Shows the category groups available for one shopping list in a single-column recycler view. It
 * splits them into the groups of that list, minus one excluded group, and the groups of every
 * other list, and adds the user's visible category groups. onViewStateRestored resolves the list
 * from listId, then fills both group lists and userGroups. onResume registers for bus events and
 * pushes that state into the adapter through updateAdapter. The two change events rebuild their
 * part of the state and push it again, and onPause unregisters. If the list is not found, the
 * error is reported and the fragment navigates back, leaving shoppingList null so onResume does
 * nothing.
 */
package app.ui.lists;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupSorter;
import app.core.ListCategoryGroupTable;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.UserCategoryGroupStore;
import app.core.UserCategoryGroupType;
import org.greenrobot.eventbus.Subscribe;
import app.events.EventBusHolder;
import views.SignatureEncoder;
import app.search.ErrorReporter;
import app.search.NaturalOrderComparator;
import app.support.LateInitChecks;
import app.ui.BaseFragment;
import app.ui.NavigationAction;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import a2.ToolbarMenuListener;
import lazy.LazyValue;
import collections.EmptyItems;
import collections.ListUtils;

public final class BrowseListCategoryGroupsFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Set only in onViewStateRestored; updateAdapter reads it, which is why onResume checks it for
     * null before calling updateAdapter.
     */
    public ShoppingListWrapper shoppingList;
    /**
     * Resolved lazily by IdArgumentSupplier with selector 0; each list's identifier is compared
     * with it to find the current list.
     */
    public final LazyValue listId;
    /**
     * Resolved lazily by IdArgumentSupplier with selector 1; a group of the current list whose id
     * equals this value is left out.
     */
    public final LazyValue excludedGroupId;
    /**
     * Groups of the current list in sorted order, without the excluded group; rebuilt by
     * rebuildCategoryGroups.
     */
    public final ArrayList listCategoryGroups = new ArrayList();
    /**
     * Groups of all other lists, appended list by list in the table's sorted order, with each
     * list's groups sorted within its own block.
     */
    public final ArrayList otherCategoryGroups = new ArrayList();
    /**
     * Starts as EmptyItems.INSTANCE so the adapter gets a value even before the store has been
     * read; later replaced by the store's visible groups.
     */
    public Object userGroups;
    public final ItemRowAdapter adapter;
    public final q2.t_2 activityLauncher;

    public BrowseListCategoryGroupsFragment() {
        this.listId = new LazyValue(new IdArgumentSupplier(this, 0));
        this.excludedGroupId = new LazyValue(new IdArgumentSupplier(this, 1));
        this.userGroups = EmptyItems.INSTANCE;
        this.adapter = new ItemRowAdapter(1);
        f.a_2 resultContract = new f.a_2(2);
        this.activityLauncher = (q2.t_2) Q0(new ToolbarMenuListener(this, 11), resultContract);
    }

    /**
     * Walks every list from the table, sorts each list's groups with a natural-order comparator
     * and routes them. For example, if the current list has groups G1 and G2 and G2 is the
     * excluded id, only G1 goes to listCategoryGroups, while all groups of other lists go to
     * otherCategoryGroups.
     */
    public final void rebuildCategoryGroups() {
        // Both lists are cleared first, so repeated calls from change events do not duplicate
        // entries.
        this.listCategoryGroups.clear();
        this.otherCategoryGroups.clear();
        Iterator it = ShoppingListTable.instance.getAllSorted().iterator();
        while (it.hasNext()) {
            ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) it.next();
            List listCategoryGroups = ListCategoryGroupTable.getGroupsForList(shoppingListWrapper.getIdentifier());
            List<ListCategoryGroup> sortedGroups = ListUtils.sortedWith(listCategoryGroups, new FieldComparator(new NaturalOrderComparator(), 0));
            // Only lists whose identifier equals listId feed listCategoryGroups; all the rest fall
            // to the else branch.
            if (shoppingListWrapper.getIdentifier().equals(this.listId.getValue())) {
                for (ListCategoryGroup listCategoryGroup : sortedGroups) {
                    if (!listCategoryGroup.getId().equals(this.excludedGroupId.getValue())) {
                        this.listCategoryGroups.add(listCategoryGroup);
                    }
                }
            } else {
                this.otherCategoryGroups.addAll(sortedGroups);
            }
        }
    }

    /**
     * Hands the adapter the two group lists through ListUtils.copyOf, the user groups and the list
     * name as item state, then asks it to rebuild its rows.
     */
    public final void updateAdapter() {
        this.adapter.items = ListUtils.copyOf(this.listCategoryGroups);
        this.adapter.selectionState = ListUtils.copyOf(this.otherCategoryGroups);
        this.adapter.extraState = this.userGroups;
        ItemRowAdapter itemRowAdapter = this.adapter;
        ShoppingListWrapper shoppingListWrapper = this.shoppingList;
        if (shoppingListWrapper != null) {
            itemRowAdapter.itemState = shoppingListWrapper.getName();
            this.adapter.updateItems(true);
        } else {
            // Raises the late-init error for shoppingList; the throw null after it makes this
            // branch end abruptly either way.
            LateInitChecks.throwUninitialized("shoppingList");
            throw null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so change events arrive only between resume and
        // pause.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When onViewStateRestored found no list, registering and updating here would run
        // updateAdapter into the late-init error.
        if (this.shoppingList == null) {
            return;
        }
        EventBusHolder.bus.register(this);
        updateAdapter();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Objects.requireNonNull(view);
        super.onViewCreated(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setLayoutColumns(1, recyclerView);
        recyclerView.setAdapter(this.adapter);
        view.setFocusableInTouchMode(true);
        // The adapter routes taps to three handlers: the grocery-categories entry, a list category
        // group by id, and a user category group by id.
        this.adapter.primaryClickListener = new NavigationAction(0, this, BrowseListCategoryGroupsFragment.class, "showGroceryCategories", "showGroceryCategories()V", 0, 0, 14);
        this.adapter.listGroupClickListener = new ActionHandler(1, this, BrowseListCategoryGroupsFragment.class, "showListCategoryGroupID", "showListCategoryGroupID(Ljava/lang/String;)V", 0, 0, 3);
        this.adapter.createClickListener = new ActionHandler(1, this, BrowseListCategoryGroupsFragment.class, "showUserCategoryGroupID", "showUserCategoryGroupID(Ljava/lang/String;)V", 0, 0, 4);
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // The list is looked up again each time view state is restored, so a list that was deleted
        // meanwhile is caught here.
        ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) ShoppingListTable.instance.getById((String) this.listId.getValue());
        if (shoppingListWrapper == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Failed to create BrowseListCategoryGroupsFragment, missing list");
            Map map = Collections.singletonMap("listID", (String) this.listId.getValue());
            // Reports the failure with the list id as extra data, then leaves the screen without
            // setting any state.
            ErrorReporter.report(illegalStateException, null, map, 2);
            navigateBack();
            return;
        }
        this.shoppingList = shoppingListWrapper;
        rebuildCategoryGroups();
        this.userGroups = UserCategoryGroupStore.getVisibleCategoryGroups();
        this.title = getString(R.string.browse_category_sets_title);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigation(this, toolbar);
    }

    /**
     * Any change to list category groups rebuilds both group lists, because the change may belong
     * to the current list or to another one.
     */
    @Subscribe
    public final void onListCategoryGroupsDidChangeEvent(ListCategoryGroupSorter listCategoryGroupSorter) {
        Objects.requireNonNull(listCategoryGroupSorter);
        rebuildCategoryGroups();
        updateAdapter();
    }

    /**
     * Only the user groups are reread here; the list-based groups stay as they are.
     */
    @Subscribe
    public final void onUserCategoryGroupsDidChangeEvent(UserCategoryGroupType userCategoryGroupType) {
        Objects.requireNonNull(userCategoryGroupType);
        this.userGroups = UserCategoryGroupStore.getVisibleCategoryGroups();
        updateAdapter();
    }
}
