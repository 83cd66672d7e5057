// Kotlin's CollectionsKt.listOf / SetsKt.setOf of one element, under the names the app's callers give it; and an event's date.
package math;

import java.util.Date;
import java.util.List;
import java.util.Set;

import app.core.CalendarEvent;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class DateHelper {
    private DateHelper() {
    }

    /** A read-only list holding just the element. */
    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> singleton(T element) {
        return listOf(element);
    }

    public static <T> List<T> singletonList(T element) {
        return listOf(element);
    }

    public static <T> List<T> toList(T element) {
        return listOf(element);
    }

    public static <T> List<T> asList(T element) {
        return listOf(element);
    }

    public static <T> List<T> collectionOf(T element) {
        return listOf(element);
    }

    public static <T> List<T> toIdList(T id) {
        return listOf(id);
    }

    public static <T> List<T> parseIds(T id) {
        return listOf(id);
    }

    public static <T> List<T> splitIdentifier(T id) {
        return listOf(id);
    }

    public static <T> List<T> getIdentifiersForItem(T id) {
        return listOf(id);
    }

    public static <T> List<T> split(T value) {
        return listOf(value);
    }

    public static <T> List<T> format(T date) {
        return listOf(date);
    }

    public static <T> List<T> formatIso(T date) {
        return listOf(date);
    }

    public static <T> List<T> toDates(T date) {
        return listOf(date);
    }

    public static <T> List<T> eventIntent(T event) {
        return listOf(event);
    }

    public static <T> List<T> relatedItems(T item) {
        return listOf(item);
    }

    public static <T> List<T> getMatchingItems(T item) {
        return listOf(item);
    }

    public static <T> List<T> createOperations(T id) {
        return listOf(id);
    }

    /** A read-only set holding just the element. */
    public static <T> Set<T> languagesFor(T language) {
        return SetsKt.setOf(language);
    }

    /** The day of the event, or null when it has none. */
    public static Date dateOf(CalendarEvent event) {
        return event.parseDate();
    }
}
