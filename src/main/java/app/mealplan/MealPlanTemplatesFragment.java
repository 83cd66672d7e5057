/*
 * Shows the meal plan templates of one template group in a list and keeps that list current. The
 * group id and the set of selected ids come from two lazy values, and refreshTemplateData passes
 * the group, the selection and the promotion type to the adapter before asking it to update.
 * onViewStateRestored sets the screen title and the promotion type, onViewCreated wires the
 * adapter's listeners to methods of this fragment, and change events that arrive between onResume
 * and onPause trigger a refresh. New templates are saved in a transaction and then opened in a
 * pushed MealPlanTemplateFragment, and reorderTemplateID rewrites the group's stored order.
 */
package app.mealplan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.layouts.AddItemBarBinding;

import checks.Preconditions;

import collections.EmptyStringArray;

import views.SignatureEncoder;

import app.core.BaseTable;
import app.core.CalendarEventKey;
import app.core.TemplateGroupValueFormat;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplateGroupEntry;
import app.core.MealPlanTemplateGroups;
import app.core.MealPlanTemplatesSupport;
import sync.OperationTask;
import app.core.UserDefaults;

import org.greenrobot.eventbus.Subscribe;

import app.events.EventBusHolder;

import touch.Subscription;

import app.grocery.ui.GroceryHelpers;

import lazy.LazyValue;

import pcov.proto.Model;

import ranges.NumberRange;

import app.search.ResourceStrings;

import swipe.ItemSwipeCallback;

import app.core.TagSearchHelper;
import app.sync2.OrderedListTask;

import app.ui.BaseFragment;
import ui.BiFunctionReference;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;

import app.util2.FabFactory;
import helpers.FragmentUtils;
import app.util2.UuidStrings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class MealPlanTemplatesFragment extends RecyclerViewFragment implements ToolbarConfig {

    /**
     * Supplies the id of the group being shown, computed on first use; buildNewTemplate and
     * reorderTemplateID both use it as the group id.
     */
    public final LazyValue templateId;
    /**
     * Supplies the set of selected template ids that refreshTemplateData hands to the adapter.
     */
    public final LazyValue selectedGroupIds;
    public final MealPlanTemplatesAdapter templateGroupAdapter;
    /**
     * Promotion to show; set by onViewStateRestored and copied to the adapter on each refresh.
     */
    public MealPlanHelpPage promoSectionType;
    public final boolean showsAddButton;
    public final boolean enableReorder;


    /**
     * The adapter starts with no selected templates and no promotion until the first refresh. The
     * add button and reordering are set on here and never changed, because both fields are final.
     */
    public MealPlanTemplatesFragment () {
        this.templateId = new LazyValue(new MealPlanSupplier(this, 0));
        this.selectedGroupIds = new LazyValue(new MealPlanSupplier(this, 1));
        MealPlanTemplatesAdapter templateGroupAdapter = new MealPlanTemplatesAdapter();
        templateGroupAdapter.selectedTemplateIDs = EmptyStringArray.EMPTY;
        MealPlanHelpPage noPromotion = templateGroupAdapter.templatePromoType = MealPlanHelpPage.None;
        this.templateGroupAdapter = templateGroupAdapter;
        this.promoSectionType = noPromotion;
        this.showsAddButton = true;
        this.enableReorder = true;
    }

    /**
     * Builds a template with a new unhyphenated random UUID, the stored calendar id, the default
     * name, and one random day id for each step of the range from 0 to its last value, skipping
     * any id already present. The template is saved under the current group id inside a
     * transaction, and its identifier is returned for showTemplate.
     */
    public final String buildNewTemplate() {
        Model.PBMealPlanTemplate.Builder builder = Model.PBMealPlanTemplate.newBuilder();
        UUID uuid = UUID.randomUUID();
        String id = UuidStrings.toUnhyphenatedString(uuid);
        builder.setIdentifier(id);
        builder.setCalendarId(UserDefaults.getCalendarId());
        LazyValue appLabel = ResourceStrings.appLabel;
        String templateName = ResourceStrings.getStringById(R.string.default_meal_plan_template_name);
        builder.setName(templateName);

        int dayIndex = 0;
        int last = new NumberRange(0, 6, 1).last;

        if (last >= 0) {
            while (true) {
                String dayId = GroceryHelpers.randomId();
                List<String> dayIds = builder.getDayIdsList();
                if (!dayIds.contains(dayId)) {
                    builder.addDayIds(dayId);
                }

                if (dayIndex == last) {
                    break;
                }
                dayIndex++;
            }
        }

        // Builds from a clone, so the builder itself is left untouched.
        GeneratedMessageLite template = ((Model.PBMealPlanTemplate.Builder) builder.clone()).build();
        MealPlanTemplate mealPlanTemplate = new MealPlanTemplate((Model.PBMealPlanTemplate) template);
        String groupStoreKey = (String) this.templateId.getValue();
        TagSearchHelper.runInTransaction(true, new OperationTask(8, groupStoreKey, mealPlanTemplate));
        return mealPlanTemplate.getIdentifier();
    }

    public void addNewTemplate() {
        // The template is built and saved first so its id can be passed to the pushed screen.
        String newTemplateId = buildNewTemplate();
        showTemplate(newTemplateId);

    }

    @Override
    public void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigation(this, toolbar);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        String groupId = (String) this.templateId.getValue();
        BaseTable templateGroups = MealPlanTemplateGroups.INSTANCE;
        String screenTitle;
        // The all-groups id gets the generic templates title. Any other id uses its group's name,
        // or null when no such group exists.
        if (Preconditions.areEqual(groupId, MealPlanTemplateGroups.getGroupsId())) {
            screenTitle = getString(R.string.meal_plan_templates_title);
        } else {
            MealPlanTemplateGroupEntry groupEntry = (MealPlanTemplateGroupEntry) templateGroups.getById((String) this.templateId.getValue());
            if (groupEntry != null) {
                screenTitle = groupEntry.group.getName();
            } else {
                screenTitle = null;
            }
        }
        title = screenTitle;
        // The promotion is shown until the hide flag is stored as true.
        this.promoSectionType = !UserDefaults.INSTANCE.getBoolean("ALDidHideAboutMealPlanTemplatesPromotionKey") ? MealPlanHelpPage.AboutMealPlanTemplates : MealPlanHelpPage.None;

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.setupRecyclerView(1, recyclerView);
        recyclerView.setAdapter(this.templateGroupAdapter);

        // Swipe and drag are attached only when reordering is enabled; the adapter keeps the
        // helper and reports drags to this fragment.
        if (this.enableReorder) {
            ItemSwipeCallback itemSwipeCallback = new ItemSwipeCallback(this.templateGroupAdapter, recyclerView);
            g3.z_2 itemSwipeHelper = new g3.z_2(itemSwipeCallback);
            itemSwipeHelper.attachToRecyclerView(recyclerView);
            this.templateGroupAdapter.itemTouchHelper = itemSwipeHelper;
            this.templateGroupAdapter.dragListener = this;
        }

        MealPlanTemplatesAdapter templatesAdapter = this.templateGroupAdapter;
        // Each adapter listener is a reference to a method of this fragment, given by its name and
        // JVM signature.
        MealPlanActionHandler listenerReference = new MealPlanActionHandler(1, this, MealPlanTemplatesFragment.class, "showTemplateID", "showTemplateID(Ljava/lang/String;)V", 0,
                0, 27);
        templatesAdapter.didClickTemplateIDListener = listenerReference;
        templatesAdapter.onDidSwipeTemplateIDListener = new MealPlanActionHandler(1, this, MealPlanTemplatesFragment.class, "confirmDeleteTemplateID", "confirmDeleteTemplateID(Ljava/lang/String;)V", 0, 0, 28);
        templatesAdapter.onReorderTemplateIDListener = new BiFunctionReference(2, this, MealPlanTemplatesFragment.class, "reorderTemplateID", "reorderTemplateID(Ljava/lang/String;I)Z", 0,
                0, 28);
        templatesAdapter.onDismissPromotionListener = new MealPlanActionHandler(1, this, MealPlanTemplatesFragment.class, "dismissFeaturePromotion",
                "dismissFeaturePromotion(Lcom/lorribex/anylist/ui/mealplan/MealPlanTemplateGroupAdapter$PromoSectionType;)V", 0, 0, 29);
        templatesAdapter.onPromotionActionListener = new ActionFunction2(1, this, MealPlanTemplatesFragment.class, "performActionForFeaturePromotion",
                "performActionForFeaturePromotion(Lcom/lorribex/anylist/ui/mealplan/MealPlanTemplateGroupAdapter$PromoSectionType;)V",
                0, 0, 0);
        if (this.showsAddButton) {
            Context context = this.requireContext();
            AddItemBarBinding binding = this.binding;
            // Calling getClass() makes a null binding fail here instead of later.
            binding.getClass();
            ConstraintLayout layout = (ConstraintLayout) binding.root;
            // The add button is placed in the binding's root layout, and its click handler holds
            // this fragment.
            FabFactory.createAddItemFab(context, layout).setOnClickListener(new ClickHandler(this, 2));
        }
    }

    public void showTemplate(String templateId) {
        // The template id goes into the arguments under the template_id key.
        Bundle bundle = SignatureEncoder.createBundle(templateId, "com.lorribex.anylist.template_id", templateId);
        MealPlanTemplateFragment templateFragment = new MealPlanTemplateFragment();
        templateFragment.setArguments(bundle);
        NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
        // Calling getClass() makes a missing navigation fragment fail before the push.
        navigationFragment.getClass();
        navigationFragment.pushFragment(templateFragment, true);

    }

    /**
     * Moves the template to the index among the group's templates as they are shown and saves the
     * group's new order; false when the template is not in the group, so the adapter reloads.
     */
    public final boolean reorderTemplateID(String templateId, int index) {
        String groupId = (String) this.templateId.getValue();
        MealPlanTemplateGroupEntry groupEntry = (MealPlanTemplateGroupEntry) MealPlanTemplateGroups.INSTANCE.getById(groupId);
        if (groupEntry == null) {
            return false;
        }
        // The shown order is rewritten: the templates, then the group's other items after them.
        ArrayList templates = new ArrayList();
        ArrayList others = new ArrayList();
        Model.PBMealPlanTemplateGroupItem moved = null;
        for (Object obj : groupEntry.getSortedItems()) {
            Model.PBMealPlanTemplateGroupItem item = (Model.PBMealPlanTemplateGroupItem) obj;
            // Items that are not templates keep their relative order and are placed after the
            // templates.
            if (item.getItemType() != Model.PBMealPlanTemplateGroupItem.Type.Template.getNumber()) {
                others.add(item);
            } else if (item.getIdentifier().equals(templateId)) {
                moved = item;
            } else {
                templates.add(item);
            }
        }
        if (moved == null) {
            return false;
        }
        // Example: templates A, B and C plus one other item N. Moving A to index 2 gives B, C, A,
        // with N after them. An index above the number of remaining templates makes add throw.
        templates.add(index, moved);
        templates.addAll(others);
        TagSearchHelper.runInTransaction(true, new OrderedListTask(groupId, templates, 5));
        // A manual move implies manual ordering, so an alphabetical order is switched off.
        if (groupEntry.group.getGroupSettings().getItemsSortOrder() != Model.PBMealPlanTemplateGroupSettings.SortOrder.Manual.getNumber()) {
            TagSearchHelper.runInTransaction(true, new OperationTask(10, groupId, Model.PBMealPlanTemplateGroupSettings.SortOrder.Manual));
        }
        return true;
    }

    /**
     * All three change events lead to the same refresh.
     */
    @Subscribe
    public final void onMealPlanTemplatesDidChangeEvent(MealPlanTemplatesSupport event) {
        this.refreshTemplateData();
    }

    @Subscribe
    public final void onMealPlanTemplateGroupsDidChangeEvent(TemplateGroupValueFormat event) {
        this.refreshTemplateData();
    }

    @Subscribe
    public final void onMealPlanTemplateEventsDidChangeEvent(CalendarEventKey event) {
        this.refreshTemplateData();
    }

    /**
     * Does nothing when the group no longer exists. Otherwise it gives the adapter the group, the
     * selection and the promotion type, then calls updateItems(true).
     */
    public final void refreshTemplateData() {
        MealPlanTemplateGroupEntry groupEntry = (MealPlanTemplateGroupEntry) MealPlanTemplateGroups.INSTANCE.getById((String) this.templateId.getValue());
        if (groupEntry == null) {
            return;
        }
        MealPlanTemplatesAdapter adapter = this.templateGroupAdapter;
        adapter.templateGroup = groupEntry;
        Set groupIds = (Set) this.selectedGroupIds.getValue();
        adapter.selectedTemplateIDs = groupIds;
        adapter.templatePromoType = this.promoSectionType;
        adapter.updateItems(true);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Events are received only between here and onPause. The refresh right after registering
        // picks up changes made while the screen was paused.
        EventBusHolder.bus.register(this);
        this.refreshTemplateData();
    }

    @Override
    public final void onPause() {
        super.onPause();
        EventBusHolder.bus.unregister(this);
    }


}
