/*
 * Supplies the rows of a single-list widget's collection. A WidgetDataLoader fills items and
 * itemIds: onCreate starts it without waiting, and each data-set change runs it to completion.
 * getCount and getViewAt read the loaded list. getItemId maps item identifiers to long ids through
 * a cache, so the same item keeps its id across reloads.
 */
package app.widget;

import android.content.Context;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import app.core.ListItem;
import app.list.display.AppNightMode;
import widgetdata.WidgetDataLoader;
import helpers.DarkModeUtils;
import app.util2.WidgetViewBuilder;

import kotlin.collections.EmptyList;
import collections.ListUtils;

import coroutines.CoroutineLauncher;
import coroutines.Dispatchers;
import coroutines.internal.DispatcherProvider;
import coroutines.scheduling.IoDispatcher;

import text.StringJoiner;

import java.util.LinkedHashMap;
import java.util.List;

public final class SingleListRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
   /**
    * Typed as Object and cast to List on every read; it holds an empty list until the first load
    * finishes.
    */
   public Object items;
   /**
    * Maps an item key to the long id handed out for it; this class never removes entries.
    */
   public final LinkedHashMap idCache;
   public final AnyListApp app;
   public final int widgetId;
   public List itemIds;
   public long nextItemId;

   @Override
   public final int getViewTypeCount() {
      return 1;
   }

   @Override
   public final void onDataSetChanged() {
      IoDispatcher io = Dispatchers.IO;
      // The host calls this on a binder thread and then reads the count and rows, so the load
      // runs to its end before this returns.
      CoroutineLauncher.runBlocking(io, new WidgetDataLoader(this, null, 4));
   }

   @Override
   public final RemoteViews getViewAt(int position) {
      Context themedContext = AppNightMode.getCurrentContext();
      Context appContext;
      RemoteViews views = new RemoteViews((appContext = this.app).getPackageName(), R.layout.single_list_widget_list_item);
      // A position past the end of the loaded list yields a hidden row instead of throwing.
      if (position >= ((List) this.items).size()) {
         views.setViewVisibility(R.id.single_list_widget_item_row, 8);
         return views;
      }

      ListItem item = (ListItem) ((List) this.items).get(position);
      // The third argument is true when the item's identifier appears in itemIds; dark mode is
      // read from the themed context on every call.
      return WidgetViewBuilder.buildListItemViews(appContext, item, this.itemIds.contains(item.getIdentifier()), DarkModeUtils.isDarkMode(themedContext));
   }

   @Override
   public final RemoteViews getLoadingView() {
      // Returning null lets the host show its default loading view.
      return null;
   }

   @Override
   public final long getItemId(int position) {
      ListItem item = (ListItem) ListUtils.getOrNull(position, (List) this.items);
      String key;
      if (item != null) {
         key = item.getIdentifier();
      } else {
         // A slot with no item gets a key built from its position, so even an empty slot gets a
         // repeatable id.
         key = StringJoiner.concat(position, "MissingItem-");
      }

      LinkedHashMap cache = this.idCache;
      Long id = (Long) cache.get(key);
      if (id == null) {
         // Ids follow first-request order: the first new key gets 0 and the next gets 1, and a key
         // seen again returns its cached id.
         id = this.nextItemId++;
         cache.put(key, id);
      }

      return id;
   }

   public SingleListRemoteViewsFactory(AnyListApp app, int widgetId) {
      this.app = app;
      this.widgetId = widgetId;
      EmptyList empty = EmptyList.INSTANCE;
      this.items = empty;
      this.itemIds = empty;
      this.idCache = new LinkedHashMap<>();
   }

   @Override
   public final int getCount() {
      return ((List) this.items).size();
   }

   @Override
   public final boolean hasStableIds() {
      // Valid because getItemId returns the same id whenever the same key is requested again.
      return true;
   }

   @Override
   public final void onDestroy() {
   }

   @Override
   public final void onCreate() {
      IoDispatcher io = Dispatchers.IO;
      // Starts the first load on the main dispatcher and returns without waiting; until it
      // finishes, items stays empty.
      CoroutineLauncher.launch(DispatcherProvider.INSTANCE.main, new WidgetDataLoader(this, null, 4));
   }
}
