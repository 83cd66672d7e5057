/*
 * Shows the category groups of one shopping list in a recycler view, lets the user pick one, and
 * returns the chosen group id to the hosting activity. onCreate restores the selected id from the
 * arguments or from saved state, and onSaveInstanceState writes it back under the same key.
 * onResume subscribes to the event bus and rebuilds the rows through reloadRows; onPause
 * unsubscribes. Group-change events and, in mode 1, list-settings events also call reloadRows.
 * Back navigation goes through popBackStack to finishWithSelection, which puts the id in an Intent
 * and dismisses the fragment. selectedCategoryGroupId must be set before reloadRows, saving or
 * finishing, or these throw.
 */
package app.ui.lists;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import checks.Preconditions;
import app.core.ListCategoryGroupSorter;
import app.core.ListCategoryGroupTable;
import app.core.ListRepository;
import app.core.ListSettingsKey;
import app.events.EventBusHolder;
import lazy.LazyValue;
import logging.Logger2;
import app.list.rows.CategoryGroupsSection;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import helpers.FragmentUtils;
import views.SignatureEncoder;

import java.util.List;

public final class CategoryGroupPickerFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Its value is passed as the list id to getGroupsForList and to getCategoryGroupId, so it
     * identifies a list, not a group.
     */
    public final LazyValue categoryGroupIdArg = new LazyValue(new BundleValueSupplier2(this, 0));
    /**
     * Read through getMode. Mode 2 changes the title, mode 1 lets list-settings events replace the
     * selection, and every mode is copied into the adapter on each reload.
     */
    public final LazyValue modeArg = new LazyValue(new BundleValueSupplier2(this, 1));

    /**
     * Stays null if onCreate returns early. reloadRows, onSaveInstanceState and
     * finishWithSelection then throw through throwUninitializedProperty instead of using a null
     * id.
     */
    public String selectedCategoryGroupId;

    public final CategoryGroupsSection categoryGroupAdapter;

    public CategoryGroupPickerFragment() {
        CategoryGroupsSection section = new CategoryGroupsSection();
        // This starting value only lasts until the first reloadRows, which overwrites
        // categorySetType with getMode().
        section.categorySetType = 1;
        this.categoryGroupAdapter = section;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set before the id is checked, so it is in place even when the method
        // returns early below.
        this.title = this.getMode() == 2 ? this.getString(R.string.item_filter_active_category_group) : this.getString(R.string.category_sets_title);
        String selectedGroupID = null;
        // The arguments are used only on first creation. After recreation the saved state wins, so
        // a selection changed at runtime survives rotation instead of reverting to the argument.
        if (savedInstanceState == null) {
            Bundle bundle = this.n0;
            if (bundle == null) {
                // With no arguments bundle the method returns and leaves the selected id null.
                Logger2.fail("SELECTED_CATEGORY_GROUP_ID_KEY must not be null");
                return;
            }

            selectedGroupID = bundle.getString("com.lorribex.anylist.category_group_id");
            if (selectedGroupID == null) {
                Logger2.fail("SELECTED_CATEGORY_GROUP_ID_KEY must not be null");
                return;
            }
        } else {
            selectedGroupID = savedInstanceState.getString("com.lorribex.anylist.category_group_id");
            if (selectedGroupID == null) {
                Logger2.fail("SELECTED_CATEGORY_GROUP_ID_KEY must not be null");
                return;
            }
        }

        this.selectedCategoryGroupId = selectedGroupID;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String selectedId = this.selectedCategoryGroupId;
        // This is the key onCreate reads on recreation, so the two methods must agree on it.
        if (selectedId != null) {
            outState.putString("com.lorribex.anylist.category_group_id", selectedId);
        } else {
            Preconditions.throwUninitializedProperty("selectedCategoryGroupID");
            throw null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.configureRecyclerView(1, recyclerView);
        CategoryGroupsSection adapter = this.categoryGroupAdapter;
        recyclerView.setAdapter(adapter);
        // The adapter callbacks are bound to fragment methods by name and descriptor. Selection
        // and editing receive a String group id; the about and create actions take no arguments.
        adapter.didSelectCategoryGroupIDListener = new ListActionHandler(1, this, CategoryGroupPickerFragment.class, "didSelectCategoryGroupID", "didSelectCategoryGroupID(Ljava/lang/String;)V", 0, 0, 11);
        adapter.onAboutCategorySetsListener = new ListActionHandler3(0, this, CategoryGroupPickerFragment.class, "showAboutCategoryGroupsUI", "showAboutCategoryGroupsUI()V", 0, 0, 12);
        adapter.onEditCategoryGroupListener = new ListActionHandler(1, this, CategoryGroupPickerFragment.class, "showEditCategoryGroupUI", "showEditCategoryGroupUI(Ljava/lang/String;)V", 0, 0, 12);
        adapter.didClickCreateCategoryGroupListener = new ListActionHandler3(0, this, CategoryGroupPickerFragment.class, "showCreateCategoryGroupUI", "showCreateCategoryGroupUI()V", 0, 0, 13);
    }

    /**
     * Each call rereads the groups for the list and pushes the groups, the selected id and the
     * mode into the adapter. Only then does it call updateItems(true), so the rebuild sees all
     * three values together.
     */
    public final void reloadRows() {
        ListCategoryGroupTable groupTable = ListCategoryGroupTable.instance;
        String listId = (String) this.categoryGroupIdArg.getValue();
        groupTable.getClass();
        List groups = ListCategoryGroupTable.getGroupsForList(listId);
        CategoryGroupsSection adapter = this.categoryGroupAdapter;
        adapter.getClass();
        adapter.categoryGroups = groups;
        String selectedId = this.selectedCategoryGroupId;
        if (selectedId != null) {
            adapter.selectedGroupId = selectedId;
            adapter.categorySetType = this.getMode();
            adapter.updateItems(true);
        } else {
            Preconditions.throwUninitializedProperty("selectedCategoryGroupID");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Subscribing only between onResume and onPause means events arrive only while the
        // fragment is in front. The reload right after registering picks up any change missed
        // while paused.
        EventBusHolder.bus.register(this);
        this.reloadRows();
    }

    @Override
    public final void onPause() {
        super.onPause();
        EventBusHolder.bus.unregister(this);
    }

    @Subscribe
    public final void onListCategoryGroupsDidChangeEvent(ListCategoryGroupSorter updateSorter) {
        updateSorter.getClass();
        this.reloadRows();
    }

    @Subscribe
    public final void onListSettingsDidChangeEvent(ListSettingsKey event) {
        event.getClass();
        // Only in mode 1 does a settings change replace the selection with the list's stored group
        // id from ListRepository. Other modes ignore the event.
        if (this.getMode() == 1) {
            this.selectedCategoryGroupId = ListRepository.INSTANCE.getCategoryGroupId((String) this.categoryGroupIdArg.getValue());
            this.reloadRows();
        }
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    public final void finishWithSelection() {
        Intent intent = new Intent();
        String selectedId = this.selectedCategoryGroupId;
        if (selectedId != null) {
            intent.putExtra("com.lorribex.anylist.category_group_id", selectedId);
            // -1 is Activity.RESULT_OK, so the caller receives the selected id under the same
            // extra key that onCreate reads.
            this.requireActivity().setResult(-1, intent);
            FragmentUtils.dismiss(this);
        } else {
            Preconditions.throwUninitializedProperty("selectedCategoryGroupID");
            throw null;
        }
    }

    @Override
    public final boolean popBackStack() {
        this.finishWithSelection();
        return true;
    }

    public final int getMode() {
        // Unboxes through Number, so any numeric type stored behind modeArg gives an int.
        return ((Number) this.modeArg.getValue()).intValue();
    }
}
