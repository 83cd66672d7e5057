/*
 * One comparator class whose kind selects how two values are ordered. Most kinds call the
 * two-argument function held in target and turn its Number result into an int. Kind 3 orders meal
 * plan template group items by the name of the template or group each one refers to, using a
 * natural-order comparator. Kind 4 orders strings by the integer each one maps to in a Map.
 */
package app.recipe.ui;


import java.util.Comparator;
import java.util.Map;

import pcov.proto.Model;

import app.ui.ListOrderFunction;
import app.ui.SortOrderComparator;
import app.core.BaseTable;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplateGroupEntry;
import app.core.MealPlanTemplateGroups;
import app.core.MealPlanTemplatesSyncable;
import app.search.NaturalOrderComparator;

public final class SortComparator implements Comparator {
    public final int kind;
    /**
     * Its type depends on kind: a SortOrderComparator, a Function2, a MealPlanTemplateGroupEntry,
     * a Map or a ListOrderFunction.
     */
    public final Object target;

    public SortComparator(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        switch (kind) {
            case 0:
                return ((Number) ((SortOrderComparator) target).invoke(obj, obj1)).intValue();

            case 3: {
                MealPlanTemplateGroupEntry templateGroup = (MealPlanTemplateGroupEntry) target;
                Model.PBMealPlanTemplateGroupItem pbmealplantemplategroupitem = (Model.PBMealPlanTemplateGroupItem) obj;
                Model.PBMealPlanTemplateGroupItem pbmealplantemplategroupitem1 = (Model.PBMealPlanTemplateGroupItem) obj1;
                int itemType = pbmealplantemplategroupitem.getItemType();

                String s;
                String _s1 = "";

                // Item type 0 looks the name up in the template table and type 1 in the group
                // table; any other type, or a missing record, gives "", so unresolved items
                // compare as empty names.
                if (itemType == 0) {
                    BaseTable basetable = MealPlanTemplatesSyncable.INSTANCE;
                    String identifier = pbmealplantemplategroupitem.getIdentifier();
                    identifier.getClass();
                    MealPlanTemplate mealplantemplate = (MealPlanTemplate) basetable.getById(identifier);
                    if (mealplantemplate != null) {
                        s = mealplantemplate.getName();
                    } else {
                        s = "";
                    }
                } else if (pbmealplantemplategroupitem.getItemType() == 1) {
                    BaseTable basetable1 = MealPlanTemplateGroups.INSTANCE;
                    String identifier = pbmealplantemplategroupitem.getIdentifier();
                    identifier.getClass();
                    MealPlanTemplateGroupEntry group1 = (MealPlanTemplateGroupEntry) basetable1.getById(identifier);
                    if (group1 != null) {
                        s = group1.group.getName();
                        s.getClass();
                    } else {
                        s = "";
                    }
                } else {
                    s = "";
                }

                if (pbmealplantemplategroupitem1.getItemType() == 0) {
                    BaseTable basetable2 = MealPlanTemplatesSyncable.INSTANCE;
                    String identifier = pbmealplantemplategroupitem1.getIdentifier();
                    identifier.getClass();
                    MealPlanTemplate mealplantemplate1 = (MealPlanTemplate) basetable2.getById(identifier);
                    if (mealplantemplate1 != null) {
                        _s1 = mealplantemplate1.getName();
                    }
                } else if (pbmealplantemplategroupitem1.getItemType() == 1) {
                    BaseTable basetable3 = MealPlanTemplateGroups.INSTANCE;
                    String identifier = pbmealplantemplategroupitem1.getIdentifier();
                    identifier.getClass();
                    MealPlanTemplateGroupEntry group2 = (MealPlanTemplateGroupEntry) basetable3.getById(identifier);
                    if (group2 != null) {
                        _s1 = group2.group.getName();
                        _s1.getClass();
                    }
                }

                // The natural-order comparator comes from the group entry's lazy value.
                return ((NaturalOrderComparator) templateGroup.lazy.getValue()).compareNatural(s, _s1);
            }

            case 7:
                return ((Number) ((SortOrderComparator) target).invoke(obj, obj1)).intValue();

            case 6:
                return ((Number) ((kotlin.jvm.functions.Function2) target).invoke(obj, obj1)).intValue();

            case 5:
                return ((Number) ((kotlin.jvm.functions.Function2) target).invoke(obj, obj1)).intValue();

            // A string missing from the map counts as -1, so it sorts before every mapped string.
            // With map {"a":0,"b":2}, compare("b","x") compares 2 with -1 and returns 1.
            case 4: {
                Map map = (Map) target;
                String s = (String) obj;
                String s1 = (String) obj1;
                Integer integer = (Integer) map.get(s);
                int i2 = integer == null ? -1 : integer.intValue();
                Integer integer1 = (Integer) map.get(s1);
                int j2 = integer1 == null ? -1 : integer1.intValue();
                // Returns -1, 0 or 1 instead of subtracting the positions.
                return i2 != j2 ? ((int) (i2 < j2 ? -1 : 1)) : 0;
            }

            case 2:
                return ((Number) ((kotlin.jvm.functions.Function2) target).invoke(obj, obj1)).intValue();

            // Kind 1 and any unlisted kind use a ListOrderFunction.
            default:
                return ((Number) ((ListOrderFunction) target).invoke(obj, obj1)).intValue();
        }
    }
}
