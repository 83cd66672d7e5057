/*
 * Groups and deduplicates calendar events by label id in the order each label is first seen, and
 * builds the default locale's short date format.
 */
package app.util2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.core.CalendarEvent;
import app.search.CalendarUtils;

public abstract class ListAndDateUtils {
    public static LinkedHashMap groupByLabelId(List list) {
        // LinkedHashMap keeps labels in the order they first appear, and each group keeps its
        // events in input order; a null label id forms its own group.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CalendarEvent event = (CalendarEvent) it.next();
            String labelId = event.getLabelId();
            Object obj = linkedHashMap.get(labelId);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(labelId, obj);
            }
            ((List) obj).add(event);
        }
        return linkedHashMap;
    }

    public static ArrayList distinctLabelIds(List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String labelId = ((CalendarEvent) it.next()).getLabelId();
            // The list lookup keeps first-seen order but scans the list for every event, so time
            // grows with events times distinct labels.
            if (!arrayList.contains(labelId)) {
                arrayList.add(labelId);
            }
        }
        return arrayList;
    }

    public static SimpleDateFormat shortDateFormat() {
        // Style 3 is DateFormat.SHORT; the cast assumes the default locale yields a
        // SimpleDateFormat and throws ClassCastException otherwise.
        DateFormat dateInstance = DateFormat.getDateInstance(3, Locale.getDefault());
        String localizedPattern = ((SimpleDateFormat) dateInstance).toLocalizedPattern();
        Locale locale = CalendarUtils.posixLocale;
        return (SimpleDateFormat) CalendarUtils.createDateFormat(localizedPattern);
    }
}
