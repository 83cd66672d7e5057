/*
 * A screen for choosing, removing and reordering the lists that one multiple-lists widget shows.
 * The widget's list ids are stored in UserDefaults under a key derived from its widget id.
 * reloadLists resolves those ids to lists, prunes any that have vanished and hands the rest to the
 * adapter. Edits made through the adapter's callbacks rewrite the stored ids, reload the rows and
 * redraw the widget. Shopping-list events reload the rows only while the screen is resumed, and
 * closing or going back always redraws the widget first.
 */
package app.widget;

import app.ui.ToolbarConfig;
import app.ui.BaseFragment;
import helpers.FragmentUtils;
import app.ui.RecyclerViewFragment;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorribex.anylist.R;
import com.lorribex.anylist.widgets.MultipleListsWidget;

import app.shopping.AppContextProvider;

import app.util2.WidgetListKeys;

import app.recipe.ui.DispatchTask;
import app.recipe.ui.RecipeActionDispatcher;

import app.list.display.BackgroundTask;

import app.ui.lists.OneArgFunctionReference;

import app.ui.settings.SettingsRowAction;

import app.core.ListItemsType;
import app.core.ListSettingsKey;
import app.core.PreferenceStore;
import app.core.ShoppingListDidChangeEvent;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.UserDefaults;

import app.events.EventBusHolder;

import app.dispatch.DispatchResultCallback;

import collections.CollectionUtils2;


import org.greenrobot.eventbus.Subscribe;


import lazy.LazyValue;

import swipe.ItemSwipeCallback;

import touch.Subscription;

import java.util.ArrayList;
import java.util.List;

public final class MultipleListsWidgetConfigFragment extends RecyclerViewFragment implements ToolbarConfig {
  /**
   * Read through getWidgetId, and computed on its first access.
   */
  public final LazyValue widgetIdLazy;
  public final LazyValue adapterLazy;
  /**
   * Registering in the constructor keeps to the AndroidX rule that result launchers are registered
   * before the fragment is started.
   */
  public final e.c_2 configLauncher;

  public MultipleListsWidgetConfigFragment() {
    this.widgetIdLazy = new LazyValue(new DispatchTask(this, 26));
    this.adapterLazy = new LazyValue(new BackgroundTask(1));

    f.a_2 contract = new f.a_2(2);
    DispatchResultCallback callback = new DispatchResultCallback(this, 7);
    this.configLauncher = (e.c_2) registerForActivityResult(contract, callback);
  }

  public MultipleListsAdapter getAdapter() {
    return (MultipleListsAdapter) adapterLazy.getValue();
  }

  public int getWidgetId() {
    return ((Number) widgetIdLazy.getValue()).intValue();
  }

  public void reloadLists() {
    MultipleListsAdapter adapter = getAdapter();
    // The key comes from the widget id, so each widget keeps its own list of ids.
    String listIdsKey = WidgetListKeys.getListIdsKey(getWidgetId());
    List listIds = UserDefaults.INSTANCE.getStringList(listIdsKey);
    ArrayList lists = new ArrayList<>();

    int size = listIds.size();
    int index = 0;
    // Ids whose list can no longer be found are skipped, and the stored order is kept for the
    // rest.
    while (index < size) {
      String listId = (String) listIds.get(index);
      ShoppingListWrapper list = (ShoppingListWrapper) ShoppingListTable.instance.getById(
          listId);
      if (list != null) {
        lists.add(list);
      }
      index++;
    }

    // Drop identifiers of lists that no longer exist.
    if (lists.size() != listIds.size()) {
      PreferenceStore prefs = UserDefaults.INSTANCE;
      // For example, stored ids [a, b, c] with b deleted give lists [a, c], and [a, c] is written
      // back. Only the two sizes are compared.
      ArrayList newListIds = new ArrayList<>(
          CollectionUtils2.sizeOrDefault(lists, 10));
      int newSize = lists.size();
      int i = 0;
      while (i < newSize) {
        Object list = lists.get(i);
        newListIds.add(((ShoppingListWrapper) list).getIdentifier());
        i++;
      }
      prefs.setStringList(listIdsKey, newListIds);
    }

    // The new lists go to the adapter before updateItems(true), so the rebuilt rows see them.
    adapter.lists = lists;
    getAdapter().updateItems(true);
  }

  /** A row's remove button: the list leaves the widget's stored ids, then the rows and the widget are redrawn. */
  public void removeListID(String listId) {
    String listIdsKey = WidgetListKeys.getListIdsKey(getWidgetId());
    ArrayList listIds = new ArrayList<>(UserDefaults.INSTANCE.getStringList(listIdsKey));
    // remove drops only the first equal id. If nothing matches, the stored list is rewritten
    // unchanged.
    listIds.remove(listId);
    UserDefaults.INSTANCE.setStringList(listIdsKey, listIds);
    reloadLists();
    updateWidget();
  }

  /** The toolbar's close button closes the screen. */
  public void configureToolbar(Toolbar toolbar) {
    BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.close, view -> close());
  }

  /** Leaving the screen: the widget is redrawn with the chosen lists, then the screen finishes. */
  public void close() {
    updateWidget();
    FragmentUtils.close(this);
  }

  public void updateWidget() {
    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getContext());
    // Pushes a fresh copy of the widget layout for this widget id. It then broadcasts the standard
    // update action, addressed explicitly to the MultipleListsWidget component and carrying no
    // widget id extras.
    RemoteViews remoteViews = new RemoteViews(
        requireContext().getPackageName(), R.layout.multiple_lists_widget);
    appWidgetManager.updateAppWidget(getWidgetId(), remoteViews);
    Context app = AppContextProvider.getApp();
    Intent intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
    intent.setComponent(new ComponentName(app, MultipleListsWidget.class));
    app.sendBroadcast(intent);
  }

  @Override
  public void onToolbarSet(Toolbar toolbar) {
    toolbar.setSubtitle(
        getString(R.string.multiple_lists_widget_configuration_subtitle));
    configureToolbar(toolbar);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Unregistering in onPause and registering in onResume limits the event reloads to while the
    // screen is resumed. The reload in onResume catches any change made while it was paused.
    EventBusHolder.bus.unregister(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    EventBusHolder.bus.register(this);
    reloadLists();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent resultIntent = new Intent();
    // The widget host expects RESULT_OK with the widget id under "appWidgetId". Setting it up
    // front covers every way of leaving the screen.
    resultIntent.putExtra("appWidgetId", getWidgetId());
    requireActivity().setResult(Activity.RESULT_OK, resultIntent);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    RecyclerView recyclerView = getRecyclerView();
    recyclerView.setLayoutManager(
        new LinearLayoutManager(requireContext()));
    recyclerView.setAdapter(getAdapter());

    // One touch helper handles swipes and drags for the recycler. The adapter keeps a reference to
    // it.
    ItemSwipeCallback swipeCallback = new ItemSwipeCallback(getAdapter(), recyclerView);
    g3.z_2 itemTouchHelper = new g3.z_2(swipeCallback);
    itemTouchHelper.attachToRecyclerView(recyclerView);
    getAdapter().itemTouchHelper = itemTouchHelper;

    // All three adapter listeners are bound here by method name. onResume, which runs reloadLists,
    // comes after onViewCreated, so they are set before rows are first rebuilt there.
    OneArgFunctionReference removeListener =
        new OneArgFunctionReference(
            1, this, MultipleListsWidgetConfigFragment.class, "removeListID",
            "removeListID(Ljava/lang/String;)V", 0, 0, 4);
    getAdapter().onRemoveListListener = removeListener;

    SettingsRowAction addListAction =
        new SettingsRowAction(
            0, this, MultipleListsWidgetConfigFragment.class, "showAddListUI",
            "showAddListUI()V", 0, 0, 18);
    getAdapter().onAddListListener = addListAction;

    RecipeActionDispatcher moveListAction =
        new RecipeActionDispatcher(
            2, this, MultipleListsWidgetConfigFragment.class, "moveListID",
            "moveListID(Ljava/lang/String;I)Z", 0, 0, 16);
    getAdapter().onMoveListListener = moveListAction;
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    // The title is set after the view state has been restored.
    title = getString(R.string.multiple_lists_widget_configuration_title);
  }

  @Override
  public boolean popBackStack() {
    // Back navigation goes through close, so the widget is redrawn before leaving. It then reports
    // true.
    close();
    return true;
  }

  @Subscribe
  public void onShoppingListDidChange(ShoppingListDidChangeEvent event) {
    // Each of the three subscribed events simply reloads the lists from the stored ids.
    reloadLists();
  }

  @Subscribe
  public void onListItemDidChange(ListItemsType event) {
    reloadLists();
  }

  @Subscribe
  public void onListSettingsDidChange(ListSettingsKey event) {
    reloadLists();
  }
}
