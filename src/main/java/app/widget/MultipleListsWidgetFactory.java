/*
 * Supplies the rows of the multiple-lists home-screen widget through the RemoteViewsFactory
 * callbacks. onCreate and onDataSetChanged pass the factory to a WidgetDataLoader and block until
 * it completes. getCount, getViewAt and getItemId all read the shared lists field, which starts
 * empty. Each row is built by MultipleListsWidgetViews.buildRemoteViews, using the editing flag
 * and the current dark mode. getItemId keeps one id per list identifier for the factory's
 * lifetime.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import app.core.ShoppingListWrapper;

import app.list.display.AppNightMode;

import helpers.DarkModeUtils;

import kotlin.collections.EmptyList;
import collections.ListUtils;

import coroutines.CoroutineLauncher;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import scheduling.DispatcherProvider;

import text.StringJoiner;

import widgetdata.WidgetDataLoader;

public final class MultipleListsWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
  public final AnyListApp app;
  public final int widgetMode;
  /**
   * Typed as Object and cast to Collection or List at each use, so it must hold a List of
   * ShoppingListWrapper.
   */
  public Object lists;
  /**
   * Starts true and is passed to every row's builder.
   */
  public boolean showEditing;
  public final LinkedHashMap<String, Long> stableIdsByKey;
  public long nextItemId;

  public MultipleListsWidgetFactory(AnyListApp app, int widgetMode) {
    this.app = app;
    this.widgetMode = widgetMode;
    this.lists = EmptyList.INSTANCE;
    this.showEditing = true;
    this.stableIdsByKey = new LinkedHashMap<>();
  }

  @Override
  public void onCreate() {
    // runBlocking holds the calling thread until the loader finishes.
    CoroutineLauncher.runBlocking(
        DispatcherProvider.INSTANCE.dispatcher,
        new WidgetDataLoader(this, null, 3));
  }

  @Override
  public void onDataSetChanged() {
    CoroutineLauncher.runBlocking(
        DispatcherProvider.INSTANCE.dispatcher,
        new WidgetDataLoader(this, null, 3));
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public int getCount() {
    return ((Collection) lists).size();
  }

  @Override
  public RemoteViews getViewAt(int index) {
    int listCount = ((List) this.lists).size();
    Context context = this.app;

    // An index at or past the end gets a hidden row instead of failing on get.
    if (index >= listCount) {
      RemoteViews views = new RemoteViews(
          context.getPackageName(),
          R.layout.multiple_lists_widget_list_row);
      views.setViewVisibility(R.id.multiple_lists_widget_list_row, View.GONE);
      return views;
    }
    // Dark mode is checked again for each row against the current night-mode context, so every
    // redraw follows the present appearance.
    boolean darkMode = DarkModeUtils.isDarkMode(AppNightMode.getCurrentContext());
    ShoppingListWrapper listWrapper = (ShoppingListWrapper) ((List) this.lists).get(index);
    RemoteViews views =
        MultipleListsWidgetViews.buildRemoteViews(
            context, listWrapper, this.showEditing, darkMode);
    return views;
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
    // The key is the list identifier. An index with no list gets a key built from "MissingList-"
    // and the index.
    ShoppingListWrapper listWrapper = (ShoppingListWrapper) ListUtils.getOrNull(index, (List) this.lists);
    String key;
    if (listWrapper != null) {
      key = listWrapper.getIdentifier();
    } else {
      key = StringJoiner.appendInt(index, "MissingList-");
    }

    LinkedHashMap<String, Long> idsByKey = this.stableIdsByKey;
    Long itemId = idsByKey.get(key);
    // Ids are tied to identifiers rather than positions. If lists a and b first get ids 0 and 1,
    // they keep those ids after swapping places, and a new list gets 2.
    if (itemId == null) {
      itemId = this.nextItemId++;
      idsByKey.put(key, itemId);
    }

    return itemId;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }
}
