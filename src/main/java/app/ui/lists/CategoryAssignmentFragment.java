/*
 * Lets the user pick one category per category group for a list, and then reports back the picks
 * that differ from the ones it started with. The starting map from group id to category id comes
 * from a constructor-built holder. A working copy in updatedCategoryAssignments is restored from
 * saved state or copied from that start map, and it is written back into the outgoing bundle in
 * K0. reloadCategoryAssignments turns each category id into its row object and pushes groups,
 * selections, the active group and a colour into the shared adapter. Leaving the screen either
 * confirms a discard or sets the activity result, depending on whether list item ids were passed
 * in the arguments.
 */
package app.ui.lists;

import app.core.ListCategoryGroupSorter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import views.SignatureEncoder;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.events.EventBusHolder;
import app.list.rows.CategoryGroupsController;
import app.ui.BaseFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.util.BundleUtil;
import helpers.DialogHelper;
import helpers.FragmentUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CategoryAssignmentFragment extends RecyclerViewFragment implements ToolbarConfig {

    /**
     * Working map from category group id to category id, kept in insertion order. It is null until
     * y0 fills it. Methods that read it before then stop at the throw null that follows the null
     * branch.
     */
    public LinkedHashMap updatedCategoryAssignments;

    /**
     * These three holders are built in the constructor from ListIdArgsSource variants 0, 1 and 2.
     * Callers read them with getValue and cast the results to a String list id, a String group id
     * and a Map of original assignments.
     */
    public final me.i listId;
    public final me.i groupId;
    public final me.i originalCategoryAssignments;
    public final CategoryGroupsController adapter;

    public final q2.t_2 sResultLauncher = (q2.t_2) Q0(new CategoryAssignmentCallbacks(this), new f.a_2(2));

    public CategoryAssignmentFragment() {
        ListIdArgsSource listIdArgsSource = new ListIdArgsSource(this, 0);
        listId = new me.i(listIdArgsSource);
        ListIdArgsSource categoryGroupIdArgsSource = new ListIdArgsSource(this, 1);
        groupId = new me.i(categoryGroupIdArgsSource);
        ListIdArgsSource assignmentsArgsSource = new ListIdArgsSource(this, 2);
        originalCategoryAssignments = new me.i(assignmentsArgsSource);
        CategoryGroupsController adapter = new CategoryGroupsController();
        // Placeholder colour only; reloadCategoryAssignments replaces it with getPrimaryColor
        // before the adapter is refreshed.
        adapter.activeColor = -1;
        this.adapter = adapter;
    }

    /**
     * Always reports the back press as handled. When list item ids are present, back goes through
     * the discard check and never saves. Without them, back is the only exit and it saves the
     * changes.
     */
    @Override
    public final boolean popBackStack() {
        Bundle args = this.n0;
        String[] listItemIds = args != null ? args.getStringArray("com.lorribex.anylist.list_item_ids") : null;
        if (listItemIds != null) {
            confirmDiscardOrFinish();
        } else {
            saveAndFinish();
        }
        return true;
    }

    @Override
    public final void K0(Bundle outState) {
        // Stores the working map under the same key that y0 reads, so edits survive a state
        // restore; a LinkedHashMap is Serializable.
        super.K0(outState);
        LinkedHashMap assignments = this.updatedCategoryAssignments;
        if (assignments != null) {
            outState.putSerializable("com.lorribex.anylist.updated_category_assignments", assignments);
        } else {
            af.k_2.f("updatedCategoryAssignments");
            throw null;
        }
    }

    @Override
    public final void onToolbarSet(Toolbar vg) {
        Bundle args = this.n0;
        String[] listItemIds = args != null ? args.getStringArray("com.lorribex.anylist.list_item_ids") : null;
        // The list item ids decide the toolbar. With ids, it gets a Cancel close button plus a
        // save menu whose clicks go to CategoryAssignmentCallbacks. Without ids, it gets a plain
        // back button.
        if (listItemIds != null) {
            BaseFragment.setCloseNavigationWithLabel(vg, R.string.cancel, new NavigationClickListener(this, 0));
            vg.inflateMenu(R.menu.save_menu_item);
            vg.setOnMenuItemClickListener(new CategoryAssignmentCallbacks(this));
        } else {
            BaseFragment.setBackNavigation(vg, new NavigationClickListener(this, 1));
        }

        Bundle args2 = this.n0;
        // A missing subtitle argument passes null and leaves no subtitle text.
        vg.setSubtitle(args2 != null ? args2.getString("com.lorribex.anylist.subtitle") : null);
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        LinkedHashMap assignments;
        // Saved state takes priority over the original map, so edits made before a state restore
        // are kept. Either source is copied into a new LinkedHashMap, which leaves the original
        // map untouched for getChangedAssignments to compare against.
        if (savedInstanceState != null) {
            HashMap stored = (HashMap) BundleUtil.getSerializableCompat(savedInstanceState, "com.lorribex.anylist.updated_category_assignments", HashMap.class);

            if (stored != null) {
                assignments = new LinkedHashMap(stored);
            } else {
                Map originalAssignments = (Map) originalCategoryAssignments.getValue();
                assignments = new LinkedHashMap(originalAssignments);
            }
        } else {
            Map originalAssignments = (Map) originalCategoryAssignments.getValue();
            assignments = new LinkedHashMap(originalAssignments);
        }

        this.updatedCategoryAssignments = assignments;
        String title;
        Bundle args = this.n0;

        // Uses the title argument when it is present and non-null; otherwise falls back to the
        // default categorize title string.
        if (args != null) {
            title = args.getString("com.lorribex.anylist.title");
            if (title == null) {
                title = U0().getString(R.string.categorize_item_title);
            }
        } else {
            title = U0().getString(R.string.categorize_item_title);
        }

        this.title = title;

    }

    /**
     * Rebuilds the adapter from the store and the working map. For example, working {g1: c1, g2:
     * c9} where c9 is not found by ListCategoryTable gives a selection map {g1: wrapper of c1}, so
     * g2 is simply left out.
     */
    public final void reloadCategoryAssignments() {
        List categoryGroups = ListCategoryGroupTable.getGroupsForList((String) this.listId.getValue());
        CategoryGroupsController adapter = this.adapter;
        adapter.categoryGroups = categoryGroups;
        LinkedHashMap selectedCategoryIds = new LinkedHashMap();
        Map updatedCategoryAssignments;

        if (this.updatedCategoryAssignments != null) {
            updatedCategoryAssignments = this.updatedCategoryAssignments;
        } else {
            af.k_2.f("updatedCategoryAssignments");
            throw null;
        }

        for (Map.Entry entry : (Set<Map.Entry>) updatedCategoryAssignments.entrySet()) {
            String categoryGroupId = (String) entry.getKey();
            String categoryId = (String) entry.getValue();
            ListCategoryWrapper category = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(categoryId);
            if (category != null) {
                selectedCategoryIds.put(categoryGroupId, category);
            }
        }

        adapter.categoryGroupIDToSelectedCategoryMap = selectedCategoryIds;
        adapter.activeCategoryGroupID = (String) this.groupId.getValue();
        // Replaces the -1 set in the constructor, and runs before updateItems so the refresh sees
        // it.
        adapter.activeColor = this.getPrimaryColor();
        adapter.updateItems(true);
    }

    @Override
    public final void H0() {
        super.H0();
        EventBusHolder.bus.k(this);
    }

    @Override
    public final void J0() {
        super.J0();
        EventBusHolder.bus.i(this);
        // Reloads every time J0 runs, so category changes made while the screen was away appear
        // when it comes back.
        this.reloadCategoryAssignments();
    }

    /**
     * Each ListCategoryGroupSorter event received rebuilds the adapter from the store and keeps
     * the current working selections.
     */
    @dh.j_2
    public final void onListCategoryGroupDidChangeEvent(ListCategoryGroupSorter event) {
        this.reloadCategoryAssignments();
    }

    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        super.N0(view, savedInstanceState);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.setUpRecyclerView(1, recyclerView);
        recyclerView.setAdapter(this.adapter);
        // The handler names didSelectCategoryGroupID on this fragment by name and signature. It is
        // stored on the adapter as its selection listener.
        ActionHandler selectionHandler = new ActionHandler(1, this, CategoryAssignmentFragment.class, "didSelectCategoryGroupID", "didSelectCategoryGroupID(Ljava/lang/String;)V", 0, 0, 7);
        CategoryGroupsController adapter = this.adapter;
        adapter.onDidSelectCategoryGroupIDListener = selectionHandler;
    }

    /**
     * Keeps each working entry for which af.k_2.a with the original value for the same key is
     * false. A key missing from the original is compared against the null that Map.get returns.
     * The result is a new HashMap and can be empty.
     */
    public final HashMap getChangedAssignments() {
        Map originalCategoryAssignments = (Map) this.originalCategoryAssignments.getValue();
        HashMap changedAssignments = new HashMap();
        Map updatedCategoryAssignments;

        if (this.updatedCategoryAssignments != null) {
            updatedCategoryAssignments = this.updatedCategoryAssignments;
        } else {
            af.k_2.f("updatedCategoryAssignments");
            throw null;
        }

        for (Map.Entry entry : (Set<Map.Entry>) updatedCategoryAssignments.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (!af.k_2.a(value, originalCategoryAssignments.get(key))) {
                changedAssignments.put(key, value);
            }
        }

        return changedAssignments;
    }

    public final void confirmDiscardOrFinish() {
        // With changes, asks before discarding; if there is no context, nothing happens and the
        // screen stays open. With no changes, it finishes at once.
        if (this.getChangedAssignments().size() > 0) {
            String message = this.l0(R.string.confirm_discard_changes_message);
            Context context = this.f0();
            if (context != null) {
                String discardTitle = this.l0(R.string.discard);
                // The discard action runs through ListIdArgsSource variant 3.
                DialogHelper.showConfirmationAlert(context, null, message, discardTitle, new ListIdArgsSource(this, 3), 16);
            }
        } else {
            FragmentUtils.finish(this);
        }
    }

    public final void saveAndFinish() {
        HashMap changedAssignments = this.getChangedAssignments();
        // The result is set only when something changed, and only when an activity is attached.
        // The result code -1 is Activity.RESULT_OK. Only changed entries are sent, with the list
        // item ids echoed back when they were given.
        if (changedAssignments.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("com.lorribex.anylist.updated_category_assignments", changedAssignments);
            Bundle args = this.n0;
            String[] listItemIds = args != null ? args.getStringArray("com.lorribex.anylist.list_item_ids") : null;

            if (listItemIds != null) {
                intent.putExtra("com.lorribex.anylist.list_item_ids", listItemIds);
            }

            Activity activity = this.d0();

            if (activity != null) {
                activity.setResult(-1, intent);
            }
        }

        // Finishes in every case, including when there are no changes or no activity.
        FragmentUtils.finish(this);
    }

}
