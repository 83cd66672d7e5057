package app.ui;

import java.util.ArrayList;
import app.core.MealPlanTemplateGroups;
import app.sync2.OrderedListTask;
import pcov.proto.Model;
import app.mealplan.MealPlanGroupFragment;
import app.core.MealPlanTemplateGroup;
import app.adapters.SelectableList;
import app.selection.SelectionHolder;

/**
 * ActionDispatcher's kinds 3 and 28, moved here unchanged and not built: a row selectability check over a SelectableList
 * and a SelectionHolder (3), and the move of a template inside a meal plan template group on a MealPlanGroupFragment (28).
 * Those types stand nowhere (the template groups are app.core.MealPlanTemplateGroupEntry, with no group screen), and no
 * caller constructs either kind.
 */
final class UnusedActionDispatcher {
    public int caseId;
    public Object X;

    public final Object i(Object p, Object p1) {
        int i = 0;
        Object unit = kotlin.Unit.INSTANCE;
        switch (caseId) {
            case 3:
                // Selectability check for a row. Headers and items that report themselves
                // unselectable are rejected. The answer is stored on the holder and also returned.
                SelectableList selectableList = (SelectableList) p;
                int intValue3 = ((Number) p1).intValue();
                selectableList.getClass();
                SelectionHolder selectionHolder = (SelectionHolder) this.X;
                selectionHolder.getClass();
                if (!selectableList.isHeader(intValue3) && selectableList.getItem(intValue3).isSelectable()) {
                    i = 1;
                }
                selectionHolder.selected = i != 0;
                return i != 0;
            case 28:
                String str15 = (String) p;
                int intValue18 = ((Number) p1).intValue();
                str15.getClass();
                MealPlanGroupFragment mealPlanGroupFragment = (MealPlanGroupFragment) this.X;
                mealPlanGroupFragment.getClass();
                // Moves a template within its group. Items are matched only by template type and
                // identifier; others keep their relative order. If the group or the template
                // cannot be found, nothing is saved and false is returned.
                MealPlanTemplateGroup group = (MealPlanTemplateGroup) MealPlanTemplateGroups.table.findById((String) mealPlanGroupFragment.groupIdLazy.getValue());
                if (group != null) {
                    ArrayList arrayList10 = new ArrayList();
                    Model.PBMealPlanTemplateGroupItem pBMealPlanTemplateGroupItem = null;
                    for (Model.PBMealPlanTemplateGroupItem pBMealPlanTemplateGroupItem2 : (ArrayList<Model.PBMealPlanTemplateGroupItem>) group.getItems()) {
                        if (pBMealPlanTemplateGroupItem2.getItemType() == Model.PBMealPlanTemplateGroupItem.Type.Template.getNumber() && af.k_2.a(pBMealPlanTemplateGroupItem2.getIdentifier(), str15)) {
                            pBMealPlanTemplateGroupItem = pBMealPlanTemplateGroupItem2;
                        } else {
                            arrayList10.add(pBMealPlanTemplateGroupItem2);
                        }
                    }
                    if (pBMealPlanTemplateGroupItem != null) {
                        // The index counts positions in the list with the template already
                        // removed.
                        arrayList10.add(intValue18, pBMealPlanTemplateGroupItem);
                        String identifier4 = group.getIdentifier();
                        TagSearchHelper.runInTransaction(true, new OrderedListTask(identifier4, arrayList10, 5));
                        Model.PBMealPlanTemplateGroupSettings groupSettings = group.pb.getGroupSettings();
                        Model.PBMealPlanTemplateGroupSettings.SortOrder sortOrder;
                        // A group with no stored sort order counts as manual, so no extra change
                        // is written for it.
                        if (!groupSettings.hasItemsSortOrder()) {
                            sortOrder = Model.PBMealPlanTemplateGroupSettings.SortOrder.Manual;
                        } else {
                            sortOrder = Model.PBMealPlanTemplateGroupSettings.SortOrder.forNumber(groupSettings.getItemsSortOrder());
                        }
                        // A manual move switches the group to manual sorting
                        Model.PBMealPlanTemplateGroupSettings.SortOrder manualOrder = Model.PBMealPlanTemplateGroupSettings.SortOrder.Manual;
                        if (sortOrder != manualOrder) {
                            String identifier5 = group.getIdentifier();
                            TagSearchHelper.runInTransaction(true, new OperationTask(10, identifier5, manualOrder));
                        }
                        i = 1;
                    }
                }
                return i != 0;
        }
        return null;
    }
}
