/*
 * Table of meal-planning calendar labels, read as PBCalendarLabel messages wrapped in Label.
 * getLabels returns every row passed through ne.i.L and keeps the result in labelsCache for
 * main-thread callers. clearCache empties that cache together with the meal-plan event caches. The
 * static block names the table and registers the cache invalidator on the event bus.
 */
package app.core;

import android.os.Looper;

import java.util.List;

import app.events.EventBusHolder;
import app.search.ErrorReporter;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import pcov.proto.Model;

public final class LabelStore extends BaseTable {
    public static final LabelStore INSTANCE = new LabelStore();
    public static final String calendarLabelsTableName;
    public static final CacheInvalidator labelsCache;
    public static final CalendarLabelsType labelsType;
    public static final DefaultEventSettings labelsEntityType;

    public static List getLabels() {
        CacheInvalidator cache = LabelStore.labelsCache;
        boolean onMainThread = af.k_2.a(Looper.myLooper(), Looper.getMainLooper());
        BaseTable table = LabelStore.INSTANCE;
        // Off the main thread the cache is bypassed
        if (!onMainThread) {
            return ne.i.L(table.queryObjects(null, null, false), new com.bugsnag.android.b1_2(7));
        }
        // On the main thread, the list is built once and reused until clearCache sets it back to
        // null.
        List labels = cache.cachedItems;
        if (labels == null) {
            labels = ne.i.L(table.queryObjects(null, null, false), new com.bugsnag.android.b1_2(7));
            cache.cachedItems = labels;
        }
        return labels;
    }

    @Override
    public final void clearCache() {
        // Dropping the labels also drops MealPlanEventTable's cache and CalendarEventStore's entry
        // cache before the base table clears its own.
        labelsCache.cachedItems = null;
        CalendarEventCache eventCache = MealPlanEventTable.cache;
        eventCache.clearCache();
        CalendarEventStore.CACHE.entryCache.clear();
        super.clearCache();
    }

    @Override
    public final ModelSchema getSchema() {
        return labelsEntityType;
    }

    @Override
    public final ModelAdapter getAdapter() {
        return labelsType;
    }

    @Override
    public final String getTableName() {
        return calendarLabelsTableName;
    }

    @Override
    public final BaseItem deserialize(byte[] bArr) {
        // Any exception while parsing is reported and turned into null rather than thrown.
        try {
            Model.PBCalendarLabel parseFrom = Model.PBCalendarLabel.parseFrom(bArr);
            if (parseFrom != null) {
                return new Label(parseFrom);
            }
            return null;
        } catch (Exception e) {
            ErrorReporter.recordException(e, null, null, 6);
            return null;
        }
    }

    static {
        calendarLabelsTableName = "meal_planning_calendar_labels";
        CacheInvalidator cacheInvalidator = new CacheInvalidator();
        // The invalidator is registered on the bus as the class loads, before any caller can read
        // labels.
        EventBusHolder.bus.register(cacheInvalidator);
        labelsCache = cacheInvalidator;
        labelsType = CalendarLabelsType.INSTANCE;
        labelsEntityType = DefaultEventSettings.INSTANCE;
    }
}
