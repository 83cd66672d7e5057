/*
 * Shows one meal-plan template, looked up in MealPlanTemplatesSyncable by a lazily obtained id, as
 * an editable sticky-header list. Changes to days and entries are written as OperationTask or
 * SyncOperationTask runs in transactions, and the screen redraws through updateAdapter, called on
 * resume and from three event-bus handlers registered only between onResume and onPause. Adapter
 * callbacks are bound to methods of this fragment by name and signature in onViewCreated, and
 * toolbar clicks and the picker launcher are each handed a MealPlanTemplateActions instance.
 */
package app.mealplan;

import app.core.MealPlanTemplatesSupport;

import app.core.TemplateGroupValueFormat;

import app.core.CalendarEventKey;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.lorribex.anylist.R;

import app.core.BaseTable;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplatesSyncable;
import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import app.search.ResourceStrings;
import app.sync2.OperationTask;
import app.ui.ActionDispatcher;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ValueSupplier;
import app.ui.lists.SyncOperationTask;

import collections.ListUtils;
import androidx.activity.result.contract.ActivityResultContract;
import org.greenrobot.eventbus.Subscribe;
import androidx.activity.result.ActivityResultLauncher;
import lazy.LazyValue;
import java.util.Collections;
import swipe.ItemSwipeCallback;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import helpers.MenuItemHelper;
import app.util2.UuidStrings;

import java.util.ArrayList;
import java.util.UUID;

public class MealPlanTemplateFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Registered in the constructor, early enough for the fragment rule that result launchers be
     * registered before the fragment is created.
     */
    public final ActivityResultLauncher pickerLauncher;
    public final MealPlanTemplateAdapter adapter = new MealPlanTemplateAdapter();
    /**
     * getAllowsEditing is not final, so a subclass can return false to hide the header and skip
     * the swipe and drag wiring in onViewCreated.
     */
    public final boolean allowsEditing = true;
    /**
     * While true, the three event-bus handlers skip updateAdapter.
     */
    public boolean suppressRefresh;

    /**
     * Its value is read as the template id on every getTemplate call.
     */
    public final LazyValue templateIdLazy;

    public MealPlanTemplateFragment() {
        templateIdLazy = new LazyValue(new ValueSupplier(this, 22));

        var pickerContract = new f.a_2(2);
        var pickerListener = new MealPlanTemplateActions(this);

        pickerLauncher = (ActivityResultLauncher) registerForActivityResult(pickerListener, pickerContract);
    }

    public boolean getAllowsEditing() {
        return this.allowsEditing;
    }

    /**
     * Does nothing when the template can no longer be found, for example after it was deleted;
     * otherwise hands the template and header flag to the adapter, rebuilds the items and
     * refreshes the toolbar so its title and summary follow the template.
     */
    public void updateAdapter() {
        var template = getTemplate();
        if (template != null) {
            this.adapter.mealPlanTemplate = template;
            this.adapter.showHeader = getAllowsEditing();
            this.adapter.updateItems(true);

            var navController = FragmentUtils.getNavigationFragment(this);
            if (navController != null) {
                navController.refreshToolbar();
            }
        }
    }

    /**
     * The delete item is marked destructive, and clicks go to a new MealPlanTemplateActions,
     * separate from the one given to pickerLauncher.
     */
    public void inflateToolbarMenu(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.meal_plan_template_actions);

        var deleteItem = toolbar.getMenu().findItem(R.id.delete_template_action);

        MenuItemHelper.setDestructive(deleteItem, true);

        toolbar.setOnMenuItemClickListener(new MealPlanTemplateActions(this));
    }

    /**
     * Looked up afresh on every call and may return null, so each caller checks before use.
     */
    public final MealPlanTemplate getTemplate() {
        return (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE.findById((String) templateIdLazy.getValue());
    }

    /**
     * Builds the delete task and hands it to a confirmation dialog instead of running it; the
     * title is an HTML-formatted string with the template name as its one argument.
     */
    public final void confirmDeleteTemplate() {
        var t = getTemplate();
        if (t == null) {
            return;
        }

        var id = t.getId();
        Object[] formatArgs = new Object[1];
        // The name fills the format argument and is also passed to the delete task.
        var name = (String) (formatArgs[0] = t.getName());

        var task = new SyncOperationTask(id, this, name, 4);

        var context = requireContext();
        var title = ResourceStrings.getFormattedHtml(formatArgs, R.string.confirm_delete_template_title);
        var message = getString(R.string.confirm_delete_template_message);
        var okButtonTitle = getString(R.string.delete_button_title);
        DialogHelper.showConfirmation(context, title, message, okButtonTitle, task, 16);
    }

    /**
     * Removes the given id from the template with an OperationTask of kind 4, the same kind
     * setNumberOfDays uses to drop days, then reads the template again.
     */
    public final void removeTemplateEntry(String entryId) {
        var t = getTemplate();
        if (t == null) {
            return;
        }

        var id = t.getId();
        BaseTable.runInTransaction(true, new OperationTask(id, Collections.singletonList(entryId), 4));

        // a template always keeps at least one day
        var currentTemplate = getTemplate();
        // The template read before the transaction is stale, so it is fetched again; a template
        // that is now missing also counts as empty, and one random id is then added with kind 3.
        var currentEntries = currentTemplate != null ? currentTemplate.getDayIds() : null;
        if (currentEntries == null || currentEntries.isEmpty()) {
            var newEntryId = GroceryHelpers.randomId();
            var s3 = t.getId();
            var entries2 = Collections.singletonList(newEntryId);
            BaseTable.runInTransaction(true, new OperationTask(s3, entries2, 3));
        }
    }

    /**
     * Trims or extends the template's day list to exactly the requested count, keeping the leading
     * days. With 5 days, asking for 3 removes the ids at positions 3 and 4; asking for 7 adds two
     * new unhyphenated UUIDs. An equal count does nothing, and a negative count is out of range
     * for subList.
     */
    public final void setNumberOfDays(int days) {
        var template = getTemplate();
        if (template == null) {
            return;
        }

        var currentNumberOfDays = template.getDayIds().size();
        if (days == currentNumberOfDays) {
            return;
        }

        if (days < currentNumberOfDays) {
            var idsToRemove = ListUtils.toList(template.getDayIds().subList(days, currentNumberOfDays));
            BaseTable.runInTransaction(true, new OperationTask(template.getId(), idsToRemove, 4));
        } else {
            var ids = new ArrayList<String>();
            for (var i = currentNumberOfDays; i < days; ++i) {
                ids.add(UuidStrings.toUnhyphenatedString(UUID.randomUUID()));
            }

            BaseTable.runInTransaction(true, new OperationTask(template.getId(), ids, 3));
        }
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        // With no template there is nothing to title, and the toolbar stays unconfigured.
        var t = getTemplate();
        if (t == null) {
            return;
        }

        var navController = FragmentUtils.getNavigationFragment(this);

        // A close control is shown only when this is the sole fragment on the navigation stack,
        // the same case in which popBackStack returns false.
        if (navController.fragmentStack.size() == 1) {
            BaseFragment.setCloseNavigation(this, toolbar);
        }

        NavigationFragment.configureTitle(navController, t.getName(), t.getSummary(), null, 24);
        inflateToolbarMenu(toolbar);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so bus events reach the fragment
        // only while it is resumed.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHolder.bus.register(this);
        // The refresh on resume picks up template changes that happened while the fragment was
        // paused and unsubscribed.
        updateAdapter();
    }

    /**
     * The three change handlers behave alike: each redraws unless suppressRefresh is set.
     */
    @Subscribe
    public final void onMealPlanTemplatesDidChangeEvent(MealPlanTemplatesSupport event) {
        if (this.suppressRefresh) {
            return;
        }
        updateAdapter();
    }

    @Subscribe
    public final void onMealPlanTemplateGroupsDidChangeEvent(TemplateGroupValueFormat event) {
        if (suppressRefresh) {
            return;
        }
        updateAdapter();
    }

    @Subscribe
    public final void onMealPlanTemplateEventsDidChangeEvent(CalendarEventKey event) {
        if (suppressRefresh) {
            return;
        }
        updateAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        var recyclerView = getRecyclerView();
        // The layout manager is given the same adapter that the recycler view uses.
        var layoutManager = new StickyLayoutManager(requireContext(), this.adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.adapter);

        // Swipe and drag are wired only when editing is allowed; the adapter then receives the
        // touch helper and this fragment as its drag listener.
        if (getAllowsEditing()) {
            var swipeCallback = new ItemSwipeCallback(this.adapter, recyclerView);
            var swipeSub = new g3.z_2(swipeCallback);
            swipeSub.attachToRecyclerView(recyclerView);
            this.adapter.itemTouchHelper = swipeSub;
            this.adapter.dragListener = this;
        }

        // Each listener names a method of this fragment and its JVM signature; the first argument
        // equals that method's parameter count. The name and icon listeners use
        // app.mealplan.ActionDispatcher, while the day-actions listener uses the imported
        // app.ui.ActionDispatcher, two different classes with the same simple name.
        this.adapter.entryClickListener = new MealPlanActionHandler(1, this, MealPlanTemplateFragment.class,
                "showTemplateEntry", "showTemplateEntry(Ljava/lang/String;)V", 0, 0, 23);
        this.adapter.nameClickListener = new app.mealplan.ActionDispatcher(0, this, MealPlanTemplateFragment.class,
                "showEditTemplateNameUI", "showEditTemplateNameUI()V", 0, 0, 9);
        this.adapter.iconClickListener = new app.mealplan.ActionDispatcher(0, this, MealPlanTemplateFragment.class,
                "showEditTemplateIconUI", "showEditTemplateIconUI()V", 0, 0, 10);
        this.adapter.numberOfDaysClickListener = new MealPlanActionHandler(1, this, MealPlanTemplateFragment.class,
                "showEditTemplateNumberOfDaysUI", "showEditTemplateNumberOfDaysUI(Landroid/view/View;)V", 0, 0, 24);
        this.adapter.addEntriesClickListener = new MealPlanActionHandler(1, this, MealPlanTemplateFragment.class,
                "showAddEntriesUI", "showAddEntriesUI(Ljava/lang/String;)V", 0, 0, 25);
        this.adapter.dayActionsClickListener = new ActionDispatcher(2, this, MealPlanTemplateFragment.class,
                "showTemplateDayActions", "showTemplateDayActions(Ljava/lang/String;Landroid/view/View;)V", 0, 0, 27);
        // A swipe ends in removeTemplateEntry, which adds a fresh day when the last one is gone.
        this.adapter.entrySwipeListener = new MealPlanActionHandler(1, this, MealPlanTemplateFragment.class,
                "removeTemplateEntry", "removeTemplateEntry(Ljava/lang/String;)V", 0, 0, 26);
        this.adapter.entryMoveListener = new CalendarSyncFunction(3, this, MealPlanTemplateFragment.class,
                "moveTemplateEntryToDayID",
                "moveTemplateEntryToDayID(Lcom/lorribex/anylist/model/CalendarEvent;Ljava/lang/String;Ljava/util/Collection;)V",
                0, 0, 1);

        var navController = FragmentUtils.getNavigationFragment(this);
        navController.refreshToolbar();
    }

    @Override
    public final boolean popBackStack() {
        var navController = FragmentUtils.getNavigationFragment(this);
        // With one fragment or fewer on the stack the method returns false and leaves the back
        // press to its caller; otherwise the top fragment is popped and true is returned, so a
        // stack of two drops to one.
        if (navController.fragmentStack.size() <= 1) { return false; }

        var navController2 = FragmentUtils.getNavigationFragment(this);
        navController2.popFragment(true);
        return true;
    }
}
