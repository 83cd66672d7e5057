/*
 * Builds and handles the rows of the meal plan templates list. buildRows reads templateGroup,
 * which must be set first, and emits an optional promo row, one row per template in the group's
 * sorted order, and a spacer. Clicks, swipes and drags on template rows pass the template
 * identifier to listener fields. Each listener must be set before use, or an
 * uninitialized-property error is thrown. If the reorder listener rejects a move, or a row of
 * another kind is dragged, the rows are rebuilt so the list snaps back.
 */
package app.mealplan;

import ui.BiFunctionReference;
import android.view.ViewGroup;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import pcov.proto.Model;

import checks.Preconditions;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplateGroupEntry;
import app.core.MealPlanTemplatesSyncable;
import app.melnomex.BasicRow;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonRow;
import app.melnomex.IndexedItem;
import app.melnomex.SectionRow;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import app.ui.ActionDispatcher;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import lazy.LazyValue;

public final class MealPlanTemplatesAdapter extends BaseRowAdapter {
    /**
     * Only AboutMealPlanTemplates produces a promo row; any other value produces none.
     */
    public MealPlanHelpPage templatePromoType;
    /**
     * A template whose identifier is not in this set gets a TemplateItem built with isUnselected
     * true. The set must be non-null whenever the group has items.
     */
    public Set selectedTemplateIDs;
    public MealPlanTemplateGroupEntry templateGroup;
    public ActionFunction2 itemTouchHandler;
    public MealPlanActionHandler onDidSwipeTemplateIDListener;
    public MealPlanActionHandler onDeleteTemplateListener;
    public BiFunctionReference onReorderTemplateIDListener;
    public MealPlanActionHandler didClickTemplateIDListener;
    public MealPlanActionHandler onDismissPromotionListener;
    public ActionFunction2 onPromotionActionListener;

    /**
     * Only template rows can be dragged; promo, section and spacer rows stay in place.
     */
    @Override
    public boolean canDragPosition(int position) {
        ListItem listItem = getItem(position);
        if (listItem == null) {
            return false;
        }
        return listItem instanceof TemplateItem;
    }

    @Override
    public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // Template rows use BasicRow; every other view type falls back to the base adapter.
        if (viewType == TemplateItem.typeCounter) {
            return new BasicRow(parent);
        }
        return super.createRowViewHolder(parent, viewType);
    }

    @Override
    public List buildRows() {
        ArrayList items = new ArrayList();
        MealPlanTemplateGroupEntry mealPlanTemplateGroup = this.templateGroup;
        if (mealPlanTemplateGroup == null) {
            Preconditions.throwUninitializedProperty("templateGroup");
            throw null;
        }
        List<Model.PBMealPlanTemplateGroupItem> itemsList = mealPlanTemplateGroup.group.getItemsList();
        // With no group items, the list is a single section titled with the no-templates string
        // and holding the promo rows, with no spacer. Emptiness is checked on the raw items list.
        // A group whose items are all non-template, or whose templates are all missing, takes the
        // normal path and can show no template rows.
        if (itemsList.isEmpty()) {
            LazyValue resources = ResourceStrings.lazyResources;
            String noTemplatesTitle = ResourceStrings.getStringById(R.string.no_templates);
            ArrayList promoRows = buildPromoRows();
            items.add(new SectionRow(noTemplatesTitle, null, promoRows, null, 10));
            return items;
        }
        items.addAll(buildPromoRows());
        MealPlanTemplateGroupEntry mealPlanTemplateGroup2 = this.templateGroup;
        if (mealPlanTemplateGroup2 == null) {
            Preconditions.throwUninitializedProperty("templateGroup");
            throw null;
        }
        for (Object obj : mealPlanTemplateGroup2.getSortedItems()) {
            Model.PBMealPlanTemplateGroupItem groupItem = (Model.PBMealPlanTemplateGroupItem) obj;
            // Group items of any other type are skipped, as are identifiers with no stored
            // template.
            if (groupItem.getItemType() != Model.PBMealPlanTemplateGroupItem.Type.Template.getNumber()) {
                continue;
            }
            String identifier = groupItem.getIdentifier();
            MealPlanTemplate mealPlanTemplate =
                (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE.findById(identifier);
            if (mealPlanTemplate == null) {
                continue;
            }
            boolean isUnselected = !this.selectedTemplateIDs.contains(groupItem.getIdentifier());
            items.add(new TemplateItem(mealPlanTemplate, isUnselected, isUnselected));
        }
        // A spacer row 72 dp tall always ends the non-empty list.
        items.add(new IndexedItem("FAB_SPACER_ROW", DensityUtils.dpToPx(72)));
        return items;
    }

    @Override
    public void onRowClicked(BaseRowViewHolder viewHolder) {
        ListItem listItem = viewHolder.getItemData();
        if (listItem instanceof TemplateItem) {
            String identifier = ((TemplateItem) listItem).template.getIdentifier();
            MealPlanActionHandler mealPlanActionHandler = this.didClickTemplateIDListener;
            if (mealPlanActionHandler != null) {
                mealPlanActionHandler.invoke(identifier);
            } else {
                Preconditions.throwUninitializedProperty("didClickTemplateIDListener");
                throw null;
            }
        }
    }

    @Override
    public void onItemSwiped(BaseRowViewHolder viewHolder) {
        ListItem listItem = viewHolder.getItemData();
        if (listItem instanceof TemplateItem) {
            String identifier = ((TemplateItem) listItem).template.getIdentifier();
            MealPlanActionHandler mealPlanActionHandler = this.onDidSwipeTemplateIDListener;
            if (mealPlanActionHandler != null) {
                mealPlanActionHandler.invoke(identifier);
            } else {
                Preconditions.throwUninitializedProperty("onDidSwipeTemplateIDListener");
                throw null;
            }
        }
    }

    @Override
    public void onDragComplete(ListItem listItem, int to) {
        // Convert the adapter position into an index among the template rows
        Iterator iterator = getItems().iterator();
        int firstTemplateItemIndex = 0;
        while (iterator.hasNext()) {
            int nextIndex = firstTemplateItemIndex + 1;
            if ((ListItem) iterator.next() instanceof TemplateItem) {
                // Example: with rows [promo, T1, T2, T3, spacer] and a drop at position 3, the
                // first template is at index 1, so to becomes 2. With no template rows, to is
                // unchanged.
                to -= firstTemplateItemIndex;
                break;
            }
            firstTemplateItemIndex = nextIndex;
        }
        if (listItem instanceof TemplateItem) {
            BiFunctionReference actionDispatcher = this.onReorderTemplateIDListener;
            if (actionDispatcher == null) {
                Preconditions.throwUninitializedProperty("onReorderTemplateIDListener");
                throw null;
            }
            // The listener returns whether it accepted the move; false rebuilds the rows from the
            // data, which undoes the visual drag.
            if (!((Boolean) actionDispatcher.invoke(((TemplateItem) listItem).template.getIdentifier(), to)).booleanValue()) {
                updateItems(false);
            }
            return;
        }
        // A moved row that is not a template is put back by rebuilding.
        updateItems(false);
    }

    /**
     * Returns an empty list unless the templates promo is active; the row's two PromoListener
     * instances differ only by their index argument.
     */
    public final ArrayList buildPromoRows() {
        ArrayList items = new ArrayList();
        if (this.templatePromoType == MealPlanHelpPage.AboutMealPlanTemplates) {
            LazyValue resources = ResourceStrings.lazyResources;
            items.add(new ButtonRow("PROMO_ROW",
                ResourceStrings.getStringById(R.string.about_meal_plan_templates_promo_title),
                ResourceStrings.getStringById(R.string.about_meal_plan_templates_promo_subtitle),
                ResourceStrings.getStringById(R.string.learn_more),
                Integer.valueOf(R.drawable.ic_sparkles),
                new PromoListener(this, 0),
                new PromoListener(this, 1), Integer.valueOf(8), 10432
            ));
        }
        return items;
    }
}
