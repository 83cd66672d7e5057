/*
 * Wraps a PBMealPlanTemplate message and derives display values from it: a summary of its length
 * and entry count, a fallback icon when none is set, and the icon's tint. Entry counts come from
 * CalendarEventStore's events for this template, and the length is the number of day ids.
 */
package app.core;

import android.text.Spanned;

import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;

import java.util.List;

import app.search.ResourceStrings;
import pcov.proto.Model;

public final class MealPlanTemplate extends BaseItem {
    public final Model.PBMealPlanTemplate template;

    @Override
    public final String getIdentifier() {
        String identifier = this.template.getIdentifier();
        return identifier;
    }

    @Override
    public final MessageLite getProto() {
        return template;
    }

    public final String getSummary() {
        String identifier = getIdentifier();
        int size = CalendarEventStore.getEventsByTemplate(identifier).size();
        me.i lazyValue = ResourceStrings.appLabel;
        Spanned entryCount = ResourceStrings.getHtmlQuantityString(R.plurals.meal_plan_template_entry_count, size, size);
        int size2 = getDayIds().size();
        Spanned duration;
        // Whole weeks are preferred: 14 day ids give the weeks plural with 2, 10 day ids give the
        // days plural with 10, and 0 also counts as whole weeks, giving 0 weeks.
        if (size2 % 7 == 0) {
            int weeks = size2 / 7;
            duration = ResourceStrings.getHtmlQuantityString(R.plurals.meal_plan_template_number_of_weeks, weeks, weeks);
        } else {
            duration = ResourceStrings.getHtmlQuantityString(R.plurals.meal_plan_template_number_of_days, size2, size2);
        }
        // Concatenation turns both Spanned values into plain strings, so their HTML styling is
        // lost; the length comes first, then the entry count.
        return duration + ", " + entryCount;
    }

    /** The summary, as the template screen's subtitle reads it. */
    public final String getSubtitle() {
        return getSummary();
    }

    public final List getDayIds() {
        List dayIdsList = this.template.getDayIdsList();
        return dayIdsList;
    }

    // The template's day ids, one per day, as the meal plan screens name them.
    public final List getEventIds() {
        return getDayIds();
    }

    public final Model.PBIcon getIcon() {
        Model.PBIcon icon = this.template.getIcon();
        Model.PBIcon.Builder newBuilder;
        // A missing icon or an empty icon name yields a newly built fallback emoji icon; the
        // template message is left unchanged.
        if (icon == null || icon.getIconName().length() == 0) {
            newBuilder = Model.PBIcon.newBuilder();
            newBuilder.setIconName("emoji/1f4dd");
            icon = newBuilder.build();
        }
        return icon;
    }

    public final String getName() {
        String name = this.template.getName();
        return name;
    }

    public MealPlanTemplate(Model.PBMealPlanTemplate pBMealPlanTemplate) {
        super(pBMealPlanTemplate);
        this.template = pBMealPlanTemplate;
    }
    /** The tint of the template's icon (hex text; empty when none). */
    public final String getColor() {
        // Read through getIcon, so a template without an icon gets the tint of the fallback icon.
        return getIcon().getTintHexColor();
    }
}
