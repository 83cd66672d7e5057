/*
 * Builds the rows for the meal plan ideas list from a list of event collections. With no
 * collections, it shows one empty-state section that holds the promotion rows and a footer.
 * Otherwise it shows the promotion rows, then a header and a collection row for each collection.
 * Collection rows get their own view holder, and the listener and map fields must be set before
 * buildRows runs.
 */
package app.mealplan;

import app.ui.ActionDispatcher;
import app.ui.ClickAction;

import android.view.ViewGroup;

import com.lorribex.anylist.R;

import d7.gh_2;

import app.recycler.BaseRowAdapter;

import app.browse.rows.CalendarEventCollectionRow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonRow;
import app.melnomex.SectionHeaderItem;
import app.melnomex.SectionRow;
import app.melnomex.TextRowItem2;

import app.core.ListItemEntry;

import app.search.DensityUtils;
import app.search.ResourceStrings;

public final class MealPlanIdeasAdapter extends BaseRowAdapter {
    /**
     * Holds the ListItemEntry collections in display order; if it is null at build time, the build
     * ends in an exception.
     */
    public ArrayList collections;
    public MealPlanActionHandler didClickEventListener;
    /**
     * Passed unchanged into every collection row, together with showMoreEnabled.
     */
    public int maxVisibleSuggestions;
    public MealPlanIdeasMode infoMode;
    public MealPlanActionHandler onDismissFeaturePromotionListener;
    public MealPlanActionHandler onFeaturePromotionActionListener;
    public ActionDispatcher onDidClickActionButtonForEvent;
    public MealPlanActionHandler onDidClickShowMoreButtonForCollectionID;
    public boolean showMoreEnabled;
    /**
     * Per-collection count of suggestions currently shown, keyed by collection identifier. A
     * collection missing from the map shows all of its events.
     */
    public LinkedHashMap visibleSuggestionsCountByCollectionID;

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int i) {
        parent.getClass();
        // Rows of CalendarEventCollectionRow's view type get a ClickAction holder; every other
        // view type falls back to the base adapter.
        if (i == CalendarEventCollectionRow.viewType) {
            return new ClickAction(parent, 5);
        }
        return super.createRowViewHolder(parent, i);
    }

    @Override
    public final List buildRows() {
        ArrayList arrayList = new ArrayList<>();
        ArrayList arrayList2 = this.collections;
        if (arrayList2 == null) {
            // af.k_2.f is followed by throw null, so a null field ends the build in an exception
            // rather than yielding a partial list.
            af.k_2.f("eventCollections");
            throw null;
        }
        if (arrayList2.isEmpty()) {
            String str = ResourceStrings.getStringById(R.string.meal_plan_ideas_empty_state_footer);
            // The empty state nests the promotion rows inside its section, so the promotion still
            // shows when there are no collections.
            arrayList.add(new SectionRow(ResourceStrings.getStringById(R.string.meal_plan_ideas_empty_state_title), Integer.valueOf(R.drawable.ic_meal_plan_ideas_empty_state), buildPromoRows(), gh_2.a(new TextRowItem2("EMPTY_STATE_FOOTER_ROW", str, DensityUtils.dpToPx(12), 0, 244))));
        } else {
            arrayList.addAll(buildPromoRows());
            for (Object entry : arrayList2) {
                ListItemEntry listItemEntry = (ListItemEntry) entry;
                arrayList.add(new SectionHeaderItem(4, e.e_2.k("SuggestionCollectionTitleRow-", listItemEntry.identifier), listItemEntry.name, false));
                LinkedHashMap map = this.visibleSuggestionsCountByCollectionID;
                if (map == null) {
                    af.k_2.f("visibleSuggestionsCountByCollectionID");
                    throw null;
                }
                Integer num = (Integer) map.get(listItemEntry.identifier);
                // Example: if the map holds only collection A mapped to 3, A shows 3 suggestions,
                // while a collection B with 7 events shows all 7.
                int visibleCount = num != null ? num.intValue() : listItemEntry.events.size();
                boolean z = this.showMoreEnabled;
                int i = this.maxVisibleSuggestions;
                MealPlanActionHandler mealPlanActionHandler = this.didClickEventListener;
                if (mealPlanActionHandler == null) {
                    af.k_2.f("didClickEventListener");
                    throw null;
                }
                ActionDispatcher actionDispatcher = this.onDidClickActionButtonForEvent;
                if (actionDispatcher == null) {
                    af.k_2.f("onDidClickActionButtonForEvent");
                    throw null;
                }
                MealPlanActionHandler mealPlanActionHandler2 = this.onDidClickShowMoreButtonForCollectionID;
                if (mealPlanActionHandler2 == null) {
                    af.k_2.f("onDidClickShowMoreButtonForCollectionID");
                    throw null;
                }
                arrayList.add(new CalendarEventCollectionRow(listItemEntry, visibleCount, z, i, mealPlanActionHandler, actionDispatcher, mealPlanActionHandler2));
            }
        }
        return arrayList;
    }

    public final ArrayList buildPromoRows() {
        ArrayList arrayList = new ArrayList<>();
        // Only AboutMealPlanningIdeas mode adds the promotion row; None yields an empty list. The
        // row is given two FeaturePromotionCallback2 objects, of kinds 0 and 1, as its callbacks.
        if (this.infoMode == MealPlanIdeasMode.AboutMealPlanningIdeas) {
            arrayList.add(new ButtonRow("FEATURE_PROMOTION_ROW", ResourceStrings.getStringById(R.string.about_meal_plan_ideas_promo_title), ResourceStrings.getStringById(R.string.about_meal_plan_ideas_promo_subtitle), ResourceStrings.getStringById(R.string.learn_more), Integer.valueOf(R.drawable.ic_sparkles), new FeaturePromotionCallback2(this, 0), new FeaturePromotionCallback2(this, 1), Integer.valueOf(8), 10432));
        }
        return arrayList;
    }
}
