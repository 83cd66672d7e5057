/*
 * Builds a header row for a calendar event, optionally linked to a recipe. The title prefers the
 * recipe name, the subtitle is the event date in the shared lazy time format, and the identifier
 * is built from the event id.
 */
package app.recipe.detail;

import java.text.DateFormat;
import java.util.Date;

import app.core.CalendarEvent;
import app.core.Recipe;

import app.melnomex.ListItemBase;

import app.recycler.RowTypeRegistry;

import z3.a_2;

public final class RecipeEventHeaderRow extends ListItemBase implements a_2 {

    /**
     * Takes one view type from the shared registry counter when the class initializes, so every
     * instance shares it and it differs from other row classes that draw from the same counter.
     */
    public static final int viewTypeCounter = RowTypeRegistry.nextViewType++;

    public final String title;
    public final String dateText;

    public final String identifier;

    public final int viewType;

    public RecipeEventHeaderRow(Recipe recipe, CalendarEvent event) {
        super();

        this.identifier = "RecipeEventHeaderRow-".concat(event.getIdentifier());
        this.viewType = viewTypeCounter;
        // A null recipe falls back to the event's display title.
        this.title = (recipe != null) ? recipe.getName() : event.getDisplayTitle();

        Date date = event.parseDate();
        // The date text stays empty when parseDate returns null.
        String formatted = "";
        if (date != null) {
            DateFormat format = (DateFormat)CalendarEvent.lazyTimeFormat.getValue();
            formatted = format.format(date);
        }
        this.dateText = formatted;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public CharSequence getSubtitle() {
        return dateText;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }
}
