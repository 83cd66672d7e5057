/*
 * Row model for one meal plan template. The constructor copies the template's identifier, name,
 * summary and icon tint into fields, so the getters never consult the template again. The second
 * constructor argument drives isReorderable. The third drives isSelectable and isEnabled, and when
 * it is false the row reports a 0.33 aspect ratio and a light gray end and trailing value; when it
 * is true, both are null. All instances share one view type, taken from RowTypeRegistry when the
 * class loads.
 */
package app.mealplan;

import adapter.EditableItem;

import app.core.MealPlanTemplate;
import app.melnomex.ListItemBase;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import app.recycler.StableModel;

import com.lorribex.anylist.R;

/**
 * Row item for a meal plan template.
 */
public final class TemplateItem extends ListItemBase implements StableModel, EditableItem {
    /**
     * typeCounter is a static that is set when the class loads, before any instance exists, so
     * every row gets the same value.
     */
    public final int viewTypeId = typeCounter;

    public final MealPlanTemplate template;

    public final String identifierString;

    public final boolean selectable;

    public final boolean dimmed;

    public final String title;

    public final String subtitle;

    public final int iconColor;

    public final int iconRes;

    public TemplateItem(MealPlanTemplate template, boolean isReorderable,
                        boolean isEditable) {
        this.template = template;
        this.selectable = isReorderable;
        this.dimmed = isEditable;

        // Example: a template whose identifier is abc gets the row id Template-abc.
        this.identifierString = "Template-" + template.getIdentifier();
        this.title = template.getName();
        this.subtitle = template.getSummary();
        // A null tint from getTintColor becomes 0. getTintColor is called twice, once for the
        // check and once for the value.
        this.iconColor = ListDisplayHelpers.getTintColor(template.getIcon()) != null ? ListDisplayHelpers.getTintColor(template.getIcon()) : 0;
        this.iconRes = R.drawable.ic_delete;
    }

    @Override
    public final String getIdentifier() {
        return identifierString;
    }

    @Override
    public final Integer getIconRes() {
        return iconRes;
    }

    @Override
    public final CharSequence getTitle() {
        return title;
    }

    @Override
    public final CharSequence getSubtitle() {
        return subtitle;
    }

    @Override
    public final Integer getLeadingIconRes() {
        return iconColor;
    }

    @Override
    public final boolean isSelectable() {
        return dimmed;
    }

    @Override
    public final boolean isEnabled() {
        return dimmed;
    }

    @Override
    public final boolean isReorderable() {
        return selectable;
    }

    @Override
    public final int getViewType() {
        return viewTypeId;
    }

    @Override
    public final Integer getEndIconRes() {
        return dimmed ? null : AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor);
    }

    @Override
    public final Float getAspectRatio() {
        return !dimmed ? 0.33F : null;
    }

    @Override
    public final boolean isEditable() {
        return true;
    }

    @Override
    public final boolean isContentEqual(ListItem other) {
        // Items of any other class never match; between two TemplateItems, the comparison is left
        // to ListItemBase.
        if (!(other instanceof TemplateItem)) {
            return false;
        }
        return super.isContentEqual(other);
    }

    @Override
    public final Integer getTrailingIconRes() {
        return dimmed ? null : AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor);
    }

    /**
     * This is a post-increment. Example: if nextViewType is 5 when the class loads, TemplateItem
     * uses 5 and the registry moves on to 6 for the next row type.
     */
    public static final int typeCounter = RowTypeRegistry.nextViewType++;
}
