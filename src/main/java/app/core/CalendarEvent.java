/*
 * Wraps one immutable PBCalendarEvent message and answers questions about it: plain field reads,
 * date parsing and formatting, a display title that may come from RecipeStore, a field-by-field
 * equality test steered by a bitmask, and conversion to a descriptor carrying only id and type.
 * The event, pb and pbEvent fields all point at the same message, and several methods are second
 * names for others. Static lazy values hold shared date formatters and SortOption instances, built
 * on first read. Each instance also carries its own lazy formatter, which formatDate uses.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.list.display.ListDisplayHelpers;
import app.search.CalendarUtils;
import app.search.ResourceStrings;
import app.search.SearchUtils;
import checks.Preconditions;
import collections.ListUtils;
import lazy.LazyValue;
import pcov.proto.Model;
import regex.StringUtils;

public class CalendarEvent extends BaseItem {
    /**
     * Filled in by the static block below: the first four hold date formatters (short locale date,
     * weekday name, long month-day-year, month and day) and the last four hold SortOption values;
     * what each holds is set there.
     */
    public static final LazyValue lazyTimeFormat;
    public static final LazyValue lazyDayFormat;
    public static final LazyValue lazyRecipeLookup;
    public static final LazyValue lazyIconPicker;
    public static final LazyValue lazyTagFilter;
    public static final LazyValue lazyEventSorter;
    public static final LazyValue lazyListItemSorter;
    public static final LazyValue lazyOrderComparator;
    public final Model.PBCalendarEvent event;
    // The same message, as other callers name it.
    public final Model.PBCalendarEvent pb;
    public final Model.PBCalendarEvent pbEvent;
    /**
     * Per-instance formatter for the "EEE, MMM d, yyyy" pattern, created the first time formatDate
     * needs it and reused after that.
     */
    public final LazyValue dateFormat;

    public CalendarEvent(Model.PBCalendarEvent pBCalendarEvent) {
        super(pBCalendarEvent);
        this.event = pBCalendarEvent;
        this.pb = pBCalendarEvent;
        this.pbEvent = pBCalendarEvent;
        this.dateFormat = new LazyValue(
            () -> CalendarUtils.createDateFormat("EEE, MMM d, yyyy")
        );
    }

    @Override
    public final MessageLite getProto() {
        return this.event;
    }

    @Override
    public final String getIdentifier() {
        String identifier = this.event.getIdentifier();
        return identifier;
    }

    public final String getDate() {
        String date = this.event.getDate();
        return date;
    }

    public final String getTitle() {
        String title = this.event.getTitle();
        return title;
    }

    public final String getDetails() {
        String details = this.event.getDetails();
        return details;
    }

    public final String getRecipeId() {
        String recipeId = this.event.getRecipeId();
        return recipeId;
    }

    public final double getRecipeScale() {
        // An event with no stored scale factor counts as scale 1.0, so in matchesEvent an unset
        // scale equals an explicit 1.0.
        return this.event.hasRecipeScaleFactor() ? this.event.getRecipeScaleFactor() : 1.0d;
    }

    public final String getLabelId() {
        String labelId = this.event.getLabelId();
        return labelId;
    }

    public final List<Model.PBCalendarEventListItem> getEventListItems() {
        List<Model.PBCalendarEventListItem> eventListItemsList = this.event.getEventListItemsList();
        return eventListItemsList;
    }

    /**
     * Returns the stored icon when its name is non-empty; otherwise it builds a new icon named
     * default_meal_plan_note_icon on each call, so the result never has an empty name.
     */
    public final Model.PBIcon getIconOrDefault() {
        Model.PBIcon icon = this.event.getIcon();
        String iconName = icon.getIconName();
        if (iconName.length() != 0) {
            return icon;
        }
        Model.PBIcon.Builder newBuilder = Model.PBIcon.newBuilder();
        newBuilder.setIconName("default_meal_plan_note_icon");
        GeneratedMessageLite build = newBuilder.build();
        return (Model.PBIcon) build;
    }

    /**
     * Gives "" when parseDate returns null, which happens for an empty date string; a date string
     * that fails to parse is not caught here, so that exception escapes to the caller.
     */
    public final String formatDate() {
        Date parseDate = parseDate();
        String format = parseDate != null ? ((DateFormat) this.dateFormat.getValue()).format(parseDate) : null;
        return format == null ? "" : format;
    }

    /**
     * An empty date string gives null; anything else is parsed with an ISO date format, and a
     * ParseException or any other failure is rethrown through rethrow so the signature declares no
     * checked exception.
     */
    public final Date parseDate() {
        try {
            String date = getDate();
            if (date.length() == 0) {
                return null;
            }
            return CalendarUtils.createIsoDateFormat().parse(date);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Bits set in matchingFlags leave fields out of the comparison: 1 date, 2 recipe, 4 title,
    // 8 details, 0x10 label, 0x20 icon, 0x40 leftover, 0x80 scale, 0x100 list items.
    public final boolean matchesEvent(CalendarEvent calendarEvent, int matchingFlags, boolean normalizeText) {
        String details;
        String details2;
        // Date and recipe id are compared by exact string equality unless bits 1 and 2 mask them
        // out; a mismatch in either falls through to the final return false.
        if (((matchingFlags & 1) != 0 || getDate().equals(calendarEvent.getDate())) && ((matchingFlags & 2) != 0 || getRecipeId().equals(calendarEvent.getRecipeId()))) {
            if ((matchingFlags & 4) == 0) {
                String title = getTitle();
                String title2 = calendarEvent.getTitle();
                // With normalizeText set, both titles pass through normalizeSearchText and
                // StringUtils.trim before comparing; without it the raw strings must be equal.
                if (normalizeText) {
                    title = StringUtils.trim(SearchUtils.normalizeSearchText(-1, title)).toString();
                    title2 = StringUtils.trim(SearchUtils.normalizeSearchText(-1, title2)).toString();
                }
                if (!Preconditions.equal(title, title2)) {
                    return false;
                }
            }
            // Details follow the same rule as titles: skipped under bit 8, otherwise compared raw
            // or after the same normalization.
            if ((matchingFlags & 8) == 0) {
                String details3 = getDetails();
                String details4 = calendarEvent.getDetails();
                if (normalizeText) {
                    details = StringUtils.trim(SearchUtils.normalizeSearchText(-1, details3)).toString();
                    details2 = StringUtils.trim(SearchUtils.normalizeSearchText(-1, details4)).toString();
                } else {
                    details = details3;
                    details2 = details4;
                }
                if (!Preconditions.equal(details, details2)) {
                    return false;
                }
            }
            // Label id, icon, leftover flag and scale are checked next. Icons are compared after
            // getIconOrDefault, so an empty icon name and an explicit default_meal_plan_note_icon
            // reach isSameIcon with the same name; scales must be exactly equal doubles.
            if ((((matchingFlags & 16) != 0 || getLabelId().equals(calendarEvent.getLabelId())) && ((matchingFlags & 32) != 0 || ListDisplayHelpers.isSameIcon(getIconOrDefault(), calendarEvent.getIconOrDefault()))) && ((matchingFlags & 64) != 0 || this.event.getIsLeftover() == calendarEvent.event.getIsLeftover()) && ((matchingFlags & 128) != 0 || getRecipeScale() == calendarEvent.getRecipeScale())) {
                // Bit 0x100 skips the list items; for example, flags 0x101 compare every field
                // except the date and the list items.
                if ((matchingFlags & 256) != 0) {
                    return true;
                }
                List<Model.PBCalendarEventListItem> eventListItems = getEventListItems();
                List<Model.PBCalendarEventListItem> eventListItems2 = calendarEvent.getEventListItems();
                // List items must match in count and then pairwise by position, so the same items
                // in a different order do not match.
                if (eventListItems.size() != eventListItems2.size()) {
                    return false;
                }
                int index = 0;
                for (Model.PBCalendarEventListItem pBCalendarEventListItem : eventListItems) {
                    Model.PBCalendarEventListItem orNull = (Model.PBCalendarEventListItem) ListUtils.getOrNull(index, eventListItems2);
                    if (orNull == null || ListDisplayHelpers.isSameListItem(pBCalendarEventListItem, orNull, true, normalizeText)) {
                        index++;
                    } else {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each of these eight tests compares eventType with one value from 0 to 3; the pairs
     * isRecipeEvent/isCalendarEntry, isLabelEvent/isQueueEntry, isListEvent/isTemplateEntry and
     * isNoteEvent/isPinnedEntry test the same value.
     */
    public final boolean isRecipeEvent() {
        return this.event.getEventType() == 0;
    }

    public final boolean hasRecipe() {
        return getRecipeId().length() > 0;
    }

    /**
     * When a recipe id is set, the event's own title is replaced: by the recipe's name when
     * RecipeStore has the recipe, by the untitled_recipe string when that name is empty, or by the
     * missing_recipe string when no recipe is found. Events without a recipe id keep their title.
     * Either way, the result passes through stripPrimaryPattern with an empty replacement.
     */
    public final String getDisplayTitle() {
        String eventTitle = getTitle();
        String recipeId = getRecipeId();
        if (hasRecipe()) {
            Recipe recipe = (Recipe) RecipeStore.INSTANCE.getRecipe(recipeId);
            String title = recipe != null ? recipe.getName() : null;
            if (title == null) {
                eventTitle = ResourceStrings.getString(R.string.missing_recipe);
            } else {
                eventTitle = title.length() == 0 ? ResourceStrings.getString(R.string.untitled_recipe) : title;
            }
        }
        return SearchUtils.stripPrimaryPattern(eventTitle, "");
    }

    public final boolean isNoteEvent() {
        return this.event.getEventType() == 3;
    }

    public final boolean isLabelEvent() {
        return this.event.getEventType() == 1;
    }

    public final boolean isListEvent() {
        return this.event.getEventType() == 2;
    }

    /** The entry's place in the meal plan (its eventType): 0 calendar, 1 queue, 2 template, 3 pinned. */
    public final boolean isCalendarEntry() {
        return this.event.getEventType() == 0;
    }

    public final boolean isQueueEntry() {
        return this.event.getEventType() == 1;
    }

    public final boolean isTemplateEntry() {
        return this.event.getEventType() == 2;
    }

    public final boolean isPinnedEntry() {
        return this.event.getEventType() == 3;
    }

    /** The date as shown to the user; "" when the entry has none. */
    public final String getDateText() {
        return formatDate();
    }

    /**
     * Linear scan in list order that returns the first item whose identifier equals str, or null
     * when none does or the list is empty.
     */
    public final Model.PBCalendarEventListItem findListItem(String str) {
        Object obj;
        Iterator<Model.PBCalendarEventListItem> it = getEventListItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Preconditions.equal(((Model.PBCalendarEventListItem) obj).getIdentifier(), str)) {
                break;
            }
        }
        return (Model.PBCalendarEventListItem) obj;
    }

    public final Model.PBCalendarEvent getEvent() {
        return this.event;
    }

    public final Model.PBCalendarEventDescriptor getDescriptor() {
        return toDescriptor();
    }

    /**
     * Only the identifier and event type are copied into the descriptor; every other field is left
     * unset.
     */
    public final Model.PBCalendarEventDescriptor toDescriptor() {
        Model.PBCalendarEvent event = this.event;
        String identifier = event.getIdentifier();
        int eventType = event.getEventType();
        Model.PBCalendarEventDescriptor.Builder builder = Model.PBCalendarEventDescriptor.newBuilder();
        builder.setEventId(identifier);
        builder.setEventType(eventType);
        GeneratedMessageLite build = builder.build();
        return (Model.PBCalendarEventDescriptor) build;
    }

    /**
     * Bit 2 of mask chooses the comparison: with it set, flags 0 compare every field including the
     * date; without it, flags 1 ignore only the date. Text is never normalized here. For example,
     * mask 3 compares all fields and mask 1 ignores the date.
     */
    public static boolean isSameEvent(CalendarEvent calendarEvent1, CalendarEvent calendarEvent2, int mask) {
        return calendarEvent1.matchesEvent(calendarEvent2, (mask & 2) != 0 ? 0 : 1, false);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler asks for no throws
        // clause, and the erased cast lets the original Throwable pass through unchanged. The
        // return type exists only so that callers can write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        // Shared lazy values, each created on first use from a numbered supplier.
        // Style 3 is DateFormat.SHORT, in the current locale.
        LazyValue lazy2 = new LazyValue(() -> CalendarUtils.createDateFormat(
                ((SimpleDateFormat) DateFormat.getDateInstance(3, Locale.getDefault())).toLocalizedPattern()));
        lazyTimeFormat = lazy2;
        LazyValue lazy3 = new LazyValue(() -> CalendarUtils.createDateFormat("EEEE"));
        lazyDayFormat = lazy3;
        LazyValue lazy4 = new LazyValue(() -> CalendarUtils.createDateFormat("MMMM d, yyyy"));
        lazyRecipeLookup = lazy4;
        LazyValue lazy5 = new LazyValue(() -> CalendarUtils.createDateFormat("MMMM d"));
        lazyIconPicker = lazy5;
        // The four SortOption values cover each pairing of 0 or 1 with true or false.
        LazyValue lazy6 = new LazyValue(() -> new SortOption(0, true));
        lazyTagFilter = lazy6;
        LazyValue lazy7 = new LazyValue(() -> new SortOption(0, false));
        lazyEventSorter = lazy7;
        LazyValue lazy8 = new LazyValue(() -> new SortOption(1, true));
        lazyListItemSorter = lazy8;
        LazyValue lazy9 = new LazyValue(() -> new SortOption(1, false));
        lazyOrderComparator = lazy9;
    }

    // The event's title, under the names other callers use.
    public final String title() {
        return getTitle();
    }

    public final String getName() {
        return getTitle();
    }
    // The names other screens read an event by.
    public final double getScaleFactor() {
        return getRecipeScale();
    }

    public final List<Model.PBCalendarEventListItem> getListItems() {
        return getEventListItems();
    }

    public final String getCalendarId() {
        return this.event.getCalendarId();
    }

    public static boolean matches(CalendarEvent calendarEvent1, CalendarEvent calendarEvent2, int mask) {
        return isSameEvent(calendarEvent1, calendarEvent2, mask);
    }
}
