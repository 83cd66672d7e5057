/*
 * Wraps a meal-plan template group proto as a BaseItem whose id is the proto's identifier and
 * whose proto is the group itself. getSortedItems reads the group settings and keeps only items
 * whose template (type 0) or group (type 1) can still be found in its table. It then orders them;
 * alphabetical order compares the names those items resolve to, using the natural-order comparator
 * that lazy supplies. Item lookups go through BaseTable.getById, so on the main thread each
 * table's cache can serve them.
 */
package app.core;

import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.List;

import lazy.LazyValue;

import app.search.NaturalOrderComparator;

import util.Lists;

import pcov.proto.Model;

public final class MealPlanTemplateGroupEntry extends BaseItem {

    public final Model.PBMealPlanTemplateGroup group;

    /**
     * Holds the supplier of the NaturalOrderComparator that compareItems reads through getValue.
     */
    public final LazyValue lazy;

    public MealPlanTemplateGroupEntry(Model.PBMealPlanTemplateGroup pBMealPlanTemplateGroup) {
        super(pBMealPlanTemplateGroup);
        this.group = pBMealPlanTemplateGroup;
        this.lazy = new LazyValue(() -> new NaturalOrderComparator());
    }

    @Override
    public final String getIdentifier() {
        String identifier = this.group.getIdentifier();
        return identifier;
    }

    @Override
    public final MessageLite getProto() {
        return this.group;
    }

    // Existing templates and groups of this group, grouped and sorted per the group settings.
    public final ArrayList getSortedItems() {
        Model.PBMealPlanTemplateGroupSettings.SortOrder sortOrder;
        Model.PBMealPlanTemplateGroupSettings.GroupsSortPosition groupsSortPosition;
        Model.PBMealPlanTemplateGroup pBMealPlanTemplateGroup = this.group;
        Model.PBMealPlanTemplateGroupSettings groupSettings = pBMealPlanTemplateGroup.getGroupSettings();
        // An unset order means Manual, which keeps the proto's order; a number forNumber does not
        // know gives null, which is not Alphabetical, so those items also stay unsorted.
        if (groupSettings.hasItemsSortOrder()) {
            sortOrder = Model.PBMealPlanTemplateGroupSettings.SortOrder.forNumber(groupSettings.getItemsSortOrder());
        } else {
            sortOrder = Model.PBMealPlanTemplateGroupSettings.SortOrder.Manual;
        }
        Model.PBMealPlanTemplateGroupSettings groupSettings2 = pBMealPlanTemplateGroup.getGroupSettings();
        // An unset or unknown position falls back to AfterTemplates.
        if (groupSettings2.hasGroupsSortPosition()) {
            Model.PBMealPlanTemplateGroupSettings.GroupsSortPosition forNumber2 = Model.PBMealPlanTemplateGroupSettings.GroupsSortPosition.forNumber(groupSettings2.getGroupsSortPosition());
            if (forNumber2 == null) {
                forNumber2 = Model.PBMealPlanTemplateGroupSettings.GroupsSortPosition.AfterTemplates;
            }
            groupsSortPosition = forNumber2;
        } else {
            groupsSortPosition = Model.PBMealPlanTemplateGroupSettings.GroupsSortPosition.AfterTemplates;
        }
        Model.PBMealPlanTemplateGroupSettings.GroupsSortPosition groupsSortPosition2 = groupsSortPosition;
        // Before and after positions keep templates and groups in two separate lists; any other
        // position mixes them in one list further down.
        if (groupsSortPosition == Model.PBMealPlanTemplateGroupSettings.GroupsSortPosition.AfterTemplates || groupsSortPosition == Model.PBMealPlanTemplateGroupSettings.GroupsSortPosition.BeforeTemplates) {
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            List<Model.PBMealPlanTemplateGroupItem> itemsList = pBMealPlanTemplateGroup.getItemsList();
            for (Model.PBMealPlanTemplateGroupItem next : itemsList) {
                // Items of any type other than 0 or 1, and items whose row no longer exists, are
                // dropped.
                if (next.getItemType() == 0) {
                    BaseTable templates = MealPlanTemplatesSyncable.INSTANCE;
                    String identifier = next.getIdentifier();
                    if (templates.getById(identifier) != null) {
                        arrayList.add(next);
                    }
                } else if (next.getItemType() == 1) {
                    BaseTable groups = MealPlanTemplateGroups.INSTANCE;
                    String identifier2 = next.getIdentifier();
                    if (groups.getById(identifier2) != null) {
                        arrayList2.add(next);
                    }
                }
            }
            // Each kind is sorted on its own, so a group never moves in among the templates.
            if (sortOrder == Model.PBMealPlanTemplateGroupSettings.SortOrder.Alphabetical) {
                Lists.sortWith(arrayList, this::compareItems);
                Lists.sortWith(arrayList2, this::compareItems);
            }
            // Example: proto order [G1, T1, T2] under Manual gives [T1, T2, G1] for AfterTemplates
            // and [G1, T1, T2] for BeforeTemplates.
            if (groupsSortPosition2 == Model.PBMealPlanTemplateGroupSettings.GroupsSortPosition.AfterTemplates) {
                arrayList.addAll(arrayList2);
                return arrayList;
            }
            arrayList2.addAll(arrayList);
            return arrayList2;
        }
        // Mixed case: both kinds share one list in proto order and, when the order is
        // alphabetical, are sorted together by name.
        ArrayList arrayList3 = new ArrayList();
        List<Model.PBMealPlanTemplateGroupItem> itemsList2 = pBMealPlanTemplateGroup.getItemsList();
        for (Model.PBMealPlanTemplateGroupItem next2 : itemsList2) {
            if (next2.getItemType() == 0) {
                BaseTable templates2 = MealPlanTemplatesSyncable.INSTANCE;
                String identifier3 = next2.getIdentifier();
                if (templates2.getById(identifier3) != null) {
                    arrayList3.add(next2);
                }
            } else if (next2.getItemType() == 1) {
                BaseTable groups2 = MealPlanTemplateGroups.INSTANCE;
                String identifier4 = next2.getIdentifier();
                if (groups2.getById(identifier4) != null) {
                    arrayList3.add(next2);
                }
            }
        }
        if (sortOrder == Model.PBMealPlanTemplateGroupSettings.SortOrder.Alphabetical) {
            Lists.sortWith(arrayList3, this::compareItems);
        }
        return arrayList3;
    }

    /** Orders two items of the group by the names of the templates and groups they stand for. */
    private int compareItems(Object first, Object second) {
        // Both names are looked up again on every comparison, so a sort makes fresh table lookups
        // each time two items are compared.
        return ((NaturalOrderComparator) this.lazy.getValue()).compareNatural(
                itemName((Model.PBMealPlanTemplateGroupItem) first), itemName((Model.PBMealPlanTemplateGroupItem) second));
    }

    /** The name of the template (type 0) or group (type 1) the item stands for, else "". */
    private static String itemName(Model.PBMealPlanTemplateGroupItem item) {
        if (item.getItemType() == 0) {
            MealPlanTemplate template = (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE.getById(item.getIdentifier());
            return template != null ? template.getName() : "";
        }
        if (item.getItemType() == 1) {
            MealPlanTemplateGroupEntry group = (MealPlanTemplateGroupEntry) MealPlanTemplateGroups.INSTANCE.getById(item.getIdentifier());
            return group != null ? group.group.getName() : "";
        }
        return "";
    }
}
