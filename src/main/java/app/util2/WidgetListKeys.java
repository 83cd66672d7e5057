/*
 * Builds a per-widget key from the widget id and a fixed list-IDs prefix.
 */
package app.util2;

import text.StringJoiner;

public abstract class WidgetListKeys {
    public static String getListIdsKey(int widgetId) {
        return StringJoiner.prefixed(widgetId, "MultipleListsWidget.ListIDs.");
    }
}
