/*
 * Event-bus subscriber that turns app events into widget refresh broadcasts. Calendar, label, day
 * and recipe events refresh the two meal-plan widget types. Item, list-setting and shopping-list
 * events refresh the single-list and multiple-lists widgets. Category events refresh only the
 * single-list widgets. Sign-out refreshes all of them and sets needsRefresh, which the next
 * completed sync load consumes. Photo downloads requested through requestPhotoDownload are
 * tracked, so only those downloads trigger a meal-plan refresh.
 */
package app.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.widgets.MealPlanSingleEntryWidget;
import com.lorribex.anylist.widgets.MealPlanWidget;
import com.lorribex.anylist.widgets.MultipleListsWidget;
import com.lorribex.anylist.widgets.SingleListWidget;

import app.core.CollectionSettingsHost;
import app.core.DefaultEventSettings;
import app.core.DefaultInstance;
import app.core.ListCategoryGroupSorter;
import app.core.ListItemsType;
import app.core.ListSettingsKey;
import app.core.ListSortOrder;
import app.core.ShoppingListDidChangeEvent;
import app.list.display.SharedInstance;
import app.shopping.AppContextProvider;
import app.sync.KeyHolder;
import app.sync.SyncEventHolder;
import app.sync.SyncState;
import app.sync.UserDataManager;
import app.util2.SingleListWidgetRefresher;

import account.SignOutForPasswordEvent;
import account.DidSignOutEvent;

import org.greenrobot.eventbus.Subscribe;

import logging.Logger2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class WidgetUpdater {
   /**
    * Set on sign-out and cleared only after a completed sync load has refreshed the list widgets.
    */
   public static boolean needsRefresh;
   /**
    * Ids requested through requestPhotoDownload whose download event has not yet arrived.
    * Duplicates are kept: requesting one id twice leaves one entry after the first event, so the
    * second event refreshes again.
    */
   public static final ArrayList pendingPhotoIds = new ArrayList<>();
   /**
    * The handlers are instance methods, so this instance must be registered with the event bus for
    * them to receive events.
    */
   public static final WidgetUpdater INSTANCE;

   public static void refreshMealPlanWidgets() {
      int mealPlanRequestCode = MealPlanWidget.requestCode;
      AnyListApp app = AnyListApp.instance;
      Context context = AppContextProvider.getApp();
      Intent intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
      // Naming the provider's ComponentName makes the broadcast explicit, so only the meal-plan
      // widget provider receives it.
      intent.setComponent(new ComponentName(context, MealPlanWidget.class));
      context.sendBroadcast(intent);
      int singleEntryRequestCode = MealPlanSingleEntryWidget.requestCode;
      Context singleEntryContext = AppContextProvider.getApp();
      Intent singleEntryIntent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
      singleEntryIntent.setComponent(new ComponentName(singleEntryContext, MealPlanSingleEntryWidget.class));
      singleEntryContext.sendBroadcast(singleEntryIntent);
   }

   public static void refreshMultipleListsWidgets() {
      LinkedHashMap pendingUpdates = SingleListWidget.pendingUpdates;
      AnyListApp app = AnyListApp.instance;
      // Single-list widgets are refreshed through the helper first; the multiple-lists provider
      // then gets its own explicit update broadcast.
      SingleListWidgetRefresher.sendWidgetUpdateBroadcast(AppContextProvider.getApp());
      int requestCode = MultipleListsWidget.requestCode;
      Context context = AppContextProvider.getApp();
      Intent intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
      intent.setComponent(new ComponentName(context, MultipleListsWidget.class));
      context.sendBroadcast(intent);
   }

   @Subscribe
   public final void onCalendarEventDidChangeEvent(DefaultInstance event) {
      refreshMealPlanWidgets();
   }

   @Subscribe
   public final void onCalendarLabelDidChangeEvent(DefaultEventSettings event) {
      refreshMealPlanWidgets();
   }

   @Subscribe
   public final void onDayDidChangeEvent(SharedInstance event) {
      refreshMealPlanWidgets();
   }

   @Subscribe
   public final void onDidSignOutEvent(DidSignOutEvent event) {
      refreshMultipleListsWidgets();
      refreshMealPlanWidgets();
      needsRefresh = true;
   }

   @Subscribe
   public final void onDidSignOutForPasswordEntryEvent(SignOutForPasswordEvent event) {
      refreshMultipleListsWidgets();
      refreshMealPlanWidgets();
      needsRefresh = true;
   }

   @Subscribe
   public final void onItemsDidChangeEvent(ListItemsType event) {
      refreshMultipleListsWidgets();
   }

   @Subscribe
   public final void onListCategoryDidChangeEvent(CollectionSettingsHost event) {
      LinkedHashMap pendingUpdates = SingleListWidget.pendingUpdates;
      AnyListApp app = AnyListApp.instance;
      // Category changes refresh only the single-list widgets; the multiple-lists and meal-plan
      // widgets are left alone.
      SingleListWidgetRefresher.sendWidgetUpdateBroadcast(AppContextProvider.getApp());
   }

   @Subscribe
   public final void onListCategoryGroupDidChangeEvent(ListCategoryGroupSorter event) {
      LinkedHashMap pendingUpdates = SingleListWidget.pendingUpdates;
      AnyListApp app = AnyListApp.instance;
      SingleListWidgetRefresher.sendWidgetUpdateBroadcast(AppContextProvider.getApp());
   }

   @Subscribe
   public final void onListSettingsDidChangeEvent(ListSettingsKey event) {
      refreshMultipleListsWidgets();
   }

   @Subscribe
   public final void onRecipeDidChangeEvent(ListSortOrder event) {
      refreshMealPlanWidgets();
   }

   @Subscribe
   public final void onShoppingListsDidChangeEvent(ShoppingListDidChangeEvent event) {
      refreshMultipleListsWidgets();
   }

   @Subscribe
   public final void onSyncManagerDidChangeLoadingStateEventEvent(SyncEventHolder event) {
      UserDataManager manager = UserDataManager.instance;
      // Acts only once a sync manager exists and reports Loaded; other loading states are ignored.
      if (manager != null && manager.loadState == SyncState.Loaded) {
         // Consumes the flag set on sign-out, so the list widgets refresh once on the first load
         // after it.
         if (needsRefresh) {
            refreshMultipleListsWidgets();
            needsRefresh = false;
         }

         refreshMealPlanWidgets();
      }
   }

   @Subscribe
   public final void photoDidDownloadEvent(KeyHolder event) {
      String photoId = event.key;
      ArrayList pending = pendingPhotoIds;
      // Downloads not requested here are ignored; a match drops one entry for that id and
      // refreshes the meal-plan widgets.
      if (pending.contains(photoId)) {
         pending.remove(photoId);
         refreshMealPlanWidgets();
      }
   }

   public static void requestPhotoDownload(String photoId) {
      // The id is recorded before the download starts, so the completion event finds it even if it
      // arrives right away.
      pendingPhotoIds.add(photoId);
      UserDataManager manager = UserDataManager.instance;
      if (manager != null) {
         manager.cacheManager.downloadPhoto(photoId);
         return;
      }

      // Without a sync manager no download starts, but the id stays in pendingPhotoIds.
      Logger2.warn("called currentSyncManager when no SyncManager is loaded");
   }

   static {
      INSTANCE = new WidgetUpdater();
   }
}
