/*
 * Supplies the rows of the meal-plan home-screen widget through the RemoteViewsFactory callbacks.
 * onCreate and onDataSetChanged both pass the factory to a WidgetDataLoader and block until it
 * completes. getCount, getViewAt and getItemId all read the shared entries list, which starts
 * empty. getViewAt hands each entry, together with its neighbours, to
 * MealPlanWidgetViews.buildEntryView. getItemId turns each entry's key into a long id that stays
 * fixed for the factory's lifetime, which is what hasStableIds promises.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import app.core.CalendarEvent;

import app.search.CalendarUtils;

import kotlin.collections.EmptyList;
import collections.ListUtils;

import coroutines.CoroutineLauncher;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import scheduling.DispatcherProvider;

import text.StringJoiner;

import widgetdata.WidgetDataLoader;

public final class MealPlanWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
  public final AnyListApp app;
  public final SimpleDateFormat dateFormat;
  /**
   * Typed as Object and cast to Collection or List at each use, so it must always hold a List of
   * CalendarEvent.
   */
  public Object entries;
  /**
   * Maps each row key to its id. Nothing ever removes an entry, so a key keeps its id for as long
   * as the factory lives.
   */
  public final LinkedHashMap<String, Long> stableIdsByKey;
  /**
   * The next id to hand out. It starts at 0 and only grows.
   */
  public long nextItemId;

  public MealPlanWidgetFactory(AnyListApp app) {
    this.app = app;
    this.entries = EmptyList.INSTANCE;
    this.dateFormat = (SimpleDateFormat) CalendarUtils.createDateFormat("EEE, MMM d");
    this.stableIdsByKey = new LinkedHashMap<>();
  }

  @Override
  public void onCreate() {
    // runBlocking holds the calling thread until the loader finishes, so the rows are ready when
    // this returns.
    CoroutineLauncher.runBlocking(
        DispatcherProvider.INSTANCE.dispatcher,
        new WidgetDataLoader(this, null, 1));
  }

  @Override
  public void onDataSetChanged() {
    CoroutineLauncher.runBlocking(
        DispatcherProvider.INSTANCE.dispatcher,
        new WidgetDataLoader(this, null, 1));
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public int getCount() {
    return ((Collection) entries).size();
  }

  @Override
  public RemoteViews getViewAt(int index) {
    int entryCount = ((List) this.entries).size();
    Context context = this.app;

    // An index at or past the end gets a hidden row instead of failing on get.
    if (index >= entryCount) {
      RemoteViews views =
          new RemoteViews(context.getPackageName(), R.layout.meal_plan_widget_entry_row);
      views.setViewVisibility(R.id.meal_plan_widget_entry_row, View.GONE);
      return views;
    }
    CalendarEvent event = (CalendarEvent) ((List) this.entries).get(index);
    // getOrNull yields null past either end, so the first entry has no previous entry and the last
    // has no next one. buildEntryView uses the neighbours to decide the date header and the
    // separator.
    CalendarEvent prevEvent = (CalendarEvent) ListUtils.getOrNull(index - 1, (List) this.entries);
    CalendarEvent nextEvent = (CalendarEvent) ListUtils.getOrNull(index + 1, (List) this.entries);

    return MealPlanWidgetViews.buildEntryView(
        context,
        event,
        prevEvent,
        nextEvent,
        this.dateFormat);
  }

  @Override
  public RemoteViews getLoadingView() {
    return null;
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }

  @Override
  public long getItemId(int index) {
    // The key is the event's identifier. An index with no event gets a key built from
    // "MissingEntry-" and the index.
    CalendarEvent event = (CalendarEvent) ListUtils.getOrNull(index, (List) this.entries);
    String key;
    if (event != null) {
      key = event.getIdentifier();
    } else {
      key = StringJoiner.appendInt(index, "MissingEntry-");
    }
    // Placeholder entries share one identifier, so the date keeps their keys apart.
    if (event != null && key.equals("NoEntriesEventID")) {
      key = "NoEntriesEventID-".concat(event.getDate());
    }

    LinkedHashMap<String, Long> idsByKey = this.stableIdsByKey;
    Long itemId = idsByKey.get(key);
    // Ids follow the order in which keys are first seen. For example, keys a, b, a get ids 0, 1,
    // 0.
    if (itemId == null) {
      itemId = this.nextItemId++;
      idsByKey.put(key, itemId);
    }

    return itemId;
  }

  @Override
  public boolean hasStableIds() {
    // This holds because getItemId returns the same id for the same key on every call.
    return true;
  }
}
