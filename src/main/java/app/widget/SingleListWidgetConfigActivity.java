/*
 * A list picker that configures a single-list widget. When the view is created it reads the widget
 * id from the activity's intent and sets a cancelled result. Picking a folder pushes a new picker
 * scoped to that folder. Picking a list stores the list id under a key for this widget, gives the
 * widget a fresh layout, broadcasts an update, and finishes the activity with an OK result.
 */
package app.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.UserDefaults;
import app.shopping.AppContextProvider;
import app.ui.NavigationFragment;
import app.ui.lists.ListPickerFragment;
import helpers.FragmentUtils;
import app.util2.SingleListWidgetRefresher;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;
import com.lorribex.anylist.widgets.SingleListWidget;

import text.StringJoiner;

import java.util.LinkedHashMap;

public final class SingleListWidgetConfigActivity extends ListPickerFragment {
   /**
    * Stays 0, AppWidgetManager.INVALID_APPWIDGET_ID, when the intent carries no widget id.
    */
   public int widgetId;

   @Override
   public final void onActivityCreated() {
      super.onActivityCreated();
      Activity activity = this.getActivity();
      Intent intent = activity.getIntent();
      BaseBundle extras;
      int id;
      if (intent != null && (extras = intent.getExtras()) != null) {
         id = extras.getInt("appWidgetId", 0);
      } else {
         id = 0;
      }

      this.widgetId = id;
      Intent result = new Intent();
      result.putExtra("appWidgetId", this.widgetId);
      // 0 is RESULT_CANCELED, set up front so that leaving without a choice cancels placement of
      // the widget.
      activity.setResult(0, result);
   }

   @Override
   public final CharSequence getTitleText() {
      return this.getString(R.string.single_list_widget_list_picker_subtitle_text);
   }

   @Override
   public final void onFolderIDSelected(String folderId) {
      // An unknown folder id is ignored and nothing is pushed.
      ListFolder folder = (ListFolder) ListFolderRegistry.INSTANCE.getFolder(folderId);
      if (folder == null) {
         return;
      }

      Bundle arguments = StringJoiner.bundleOf("com.lorribex.anylist.folder_id", folderId, "com.lorribex.anylist.title", folder.getName());
      // The pushed picker is a new instance of this class, with the folder id and name as
      // arguments; it reads the widget id again from the same activity intent.
      SingleListWidgetConfigActivity fragment = new SingleListWidgetConfigActivity();
      fragment.setArguments(arguments);
      NavigationFragment hostFragment = FragmentUtils.getHostFragment(this);
      hostFragment.pushFragment(fragment, true);
   }

   @Override
   public final void onListIDSelected(String listId) {
      // The key is per widget: widget id 42 gives "SingleListWidgetListID42".
      UserDefaults.INSTANCE.setWidgetListId(listId, "SingleListWidgetListID" + this.widgetId);
      AppWidgetManager manager = AppWidgetManager.getInstance(this.getContext());
      // The widget first receives the bare layout; the broadcast sent next asks the single-list
      // widgets to refresh their contents.
      RemoteViews views = new RemoteViews(this.requireContext().getPackageName(), R.layout.single_list_widget);
      manager.updateAppWidget(this.widgetId, views);
      LinkedHashMap pendingUpdates = SingleListWidget.pendingUpdates;
      AnyListApp app = AnyListApp.instance;
      SingleListWidgetRefresher.sendWidgetUpdateBroadcast(AppContextProvider.getApp());
      Intent result = new Intent();
      result.putExtra("appWidgetId", this.widgetId);
      Activity activity = this.getActivity();
      // -1 is RESULT_OK, which confirms placement for the widget id in the result.
      activity.setResult(-1, result);
      activity.finish();
   }
}
