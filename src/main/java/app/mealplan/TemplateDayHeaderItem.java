/*
 * A list row for a template-day header, holding its template, index, title and header/footer
 * flags. Its identifier depends only on the template id, while isContentEqual compares every field
 * before deferring to the ListItem default. The view type id is drawn once per class load from
 * RowTypeRegistry's shared counter.
 */
package app.mealplan;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;


public final class TemplateDayHeaderItem implements ListItem, z3.a_2 {
    public static final int viewTypeId;
    public final String templateId;
    public final int index;
    public final String title;
    public final boolean showHeader;
    public final boolean showFooter;
    public final String identifier;
    public final int viewTypeIdValue;

    // Each row class reserves its own view type id.
    static {
        // Reading and then incrementing the shared counter gives this class the next free number,
        // so each class that does this gets a distinct value.
        int i = RowTypeRegistry.nextViewType;
        RowTypeRegistry.nextViewType = i + 1;
        viewTypeId = i;
    }

    public TemplateDayHeaderItem(String templateId, int i, String title, boolean z, boolean z2) {
        this.templateId = templateId;
        this.index = i;
        this.title = title;
        this.showHeader = z;
        this.showFooter = z2;
        // For example, template "abc" gives "TemplateDayHeader-abc". Two headers for the same
        // template share one identifier even if their index or title differ.
        this.identifier = "TemplateDayHeader-".concat(templateId);
        this.viewTypeIdValue = viewTypeId;
    }

    @Override
    public int getViewType() {
        return this.viewTypeIdValue;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        if (other instanceof TemplateDayHeaderItem) {
            TemplateDayHeaderItem item = (TemplateDayHeaderItem) other;
            String otherTemplateId = item.templateId;
            // Any field mismatch, or a row of another class, returns false without consulting the
            // default.
            if (af.k_2.a(this.templateId, otherTemplateId) && this.index == item.index && this.title.equals(item.title) && this.showHeader == item.showHeader && this.showFooter == item.showFooter) {
                return ListItem.super.isContentEqual(other);
            }
        }
        return false;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }
}
