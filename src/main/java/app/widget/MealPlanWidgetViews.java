/*
 * Builds the RemoteViews for a single meal-plan widget row and assembles the seven days of entries
 * that the rows are drawn from. getWeekEntries emits entries day by day, and a day with no meals
 * gets one placeholder event. buildEntryView relies on that date order when it compares a row with
 * its neighbours. Recipe photos pass through one static byte-limited cache that every call shares.
 * Any photo the cache lacks is loaded on the calling thread.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;

import app.search.CalendarUtils;

import app.sync.SyncState;
import app.sync.UserDataManager;

import app.core.CalendarEvent;
import app.core.Label;
import app.core.LabelStore;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.RecipeStore;

import app.util2.DateFormatUtils;
import app.util2.DateNormalizer;
import viewutil.ThemeColors;

import coroutines.CoroutineLauncher;

import logging.Logger2;

import pcov.proto.Model;

import scheduling.DispatcherProvider;

import widgetdata.WidgetDataLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

public abstract class MealPlanWidgetViews {
  /**
   * 5242880 bytes is 5 × 1024 × 1024, so decoded photos can take up about 5 MiB before the least
   * recently used ones are evicted.
   */
  public static final BitmapCache bitmapCache = new BitmapCache(5242880);

  /**
   * app supplies the package name and the strings. Every branch sets the visibility of each
   * optional view explicitly, so a reused row view never keeps the state of an earlier entry.
   */
  public static RemoteViews buildEntryView(
      Context app,
      CalendarEvent event,
      CalendarEvent prevEvent,
      CalendarEvent nextEvent,
      SimpleDateFormat dateFormat) {
    // Colours come from the current night-mode context rather than from app, so the text and
    // separator colours follow the current light or dark setting.
    Context context = AppNightMode.getCurrentContext();
    RemoteViews views =
        new RemoteViews(app.getPackageName(), R.layout.meal_plan_widget_entry_row);
    views.setViewVisibility(R.id.meal_plan_widget_entry_row, View.VISIBLE);
    views.setTextColor(
        R.id.meal_plan_widget_entry_title_text_view,
        context.getColor(R.color.darkGrayTextColor));
    views.setTextColor(
        R.id.meal_plan_widget_no_entries_text_view,
        context.getColor(R.color.widgetNoDataTextColor));
    views.setTextColor(
        R.id.meal_plan_widget_entry_label_text_view,
        context.getColor(R.color.lightGrayTextColor));
    views.setInt(
        R.id.meal_plan_widget_entry_separator, "setBackgroundColor",
        context.getColor(R.color.widgetSeparatorColor));

    // The date header appears only on the first entry of each day. For example, for entries dated
    // D, D, E, the second D row hides its header and the E row shows one.
    if (prevEvent != null && prevEvent.getDate().equals(event.getDate())) {
      views.setViewVisibility(R.id.meal_plan_widget_date_text_view, View.GONE);
    } else {
      Date date = event.parseDate();
      // An unparseable date hides the header, yet the click intent below is still attached with
      // the raw date string.
      if (date == null) {
        views.setViewVisibility(R.id.meal_plan_widget_date_text_view, View.GONE);
      } else {
        views.setViewVisibility(R.id.meal_plan_widget_date_text_view, View.VISIBLE);

        Date today = CalendarUtils.today();
        String dateString;
        // Uses exact Date equality, so "today" appears only when the parsed date equals
        // CalendarUtils.today() to the millisecond.
        if (date.equals(today)) {
          dateString = app.getString(R.string.meal_plan_widget_today);
        } else {
          // Tomorrow is found by normalising today and adding one day through Calendar, which
          // rolls over month and year ends. For example, 31 Jan becomes 1 Feb.
          Calendar tomorrowCal = CalendarUtils.newCalendar(null);
          tomorrowCal.setTime(DateNormalizer.normalizeDate(today));
          tomorrowCal.add(Calendar.DAY_OF_MONTH, 1);
          Date tomorrow = tomorrowCal.getTime();
          if (date.equals(tomorrow)) {
            dateString = app.getString(R.string.meal_plan_widget_tomorrow);
          } else {
            dateString = dateFormat.format(date);
          }
        }

        views.setTextViewText(R.id.meal_plan_widget_date_text_view, dateString);
      }

      // A tap on the header fills in the row's date under "meal-plan-date". The widget's pending
      // intent template receives it through setOnClickFillInIntent.
      Bundle extras = new Bundle();
      extras.putString("meal-plan-date", event.getDate());
      Intent fillIntent = new Intent();
      fillIntent.putExtras(extras);
      views.setOnClickFillInIntent(R.id.meal_plan_widget_date_text_view, fillIntent);
    }

    // The separator is drawn only when the next entry falls on the same day, so the last row of
    // each day has none.
    if (nextEvent != null && nextEvent.getDate().equals(event.getDate())) {
      views.setViewVisibility(R.id.meal_plan_widget_entry_separator, View.VISIBLE);
    } else {
      views.setViewVisibility(R.id.meal_plan_widget_entry_separator, View.GONE);
    }

    // Placeholder rows show the no-entries text and a tinted icon, and a tap on the whole row
    // carries the date. They return early, skipping the recipe, title and label logic below.
    if (event.getIdentifier().equals("NoEntriesEventID")) {
      views.setViewVisibility(R.id.meal_plan_widget_entry_title_text_view, View.GONE);
      views.setViewVisibility(R.id.meal_plan_widget_no_entries_text_view, View.VISIBLE);
      views.setTextViewText(R.id.meal_plan_widget_entry_label_text_view, "");
      views.setViewVisibility(R.id.meal_plan_widget_entry_label_text_view, View.GONE);
      views.setImageViewResource(
          R.id.meal_plan_widget_image_view,
          R.drawable.ic_meal_plan_widget_no_entries);
      views.setInt(
          R.id.meal_plan_widget_image_view,
          "setColorFilter",
          context.getColor(R.color.widgetNoDataTextColor));

      Bundle extras = new Bundle();
      extras.putString("meal-plan-date", event.getDate());
      Intent fillIntent = new Intent();
      fillIntent.putExtras(extras);
      views.setOnClickFillInIntent(R.id.meal_plan_widget_entry_container, fillIntent);
      return views;
    }

    views.setViewVisibility(R.id.meal_plan_widget_no_entries_text_view, View.GONE);
    views.setViewVisibility(R.id.meal_plan_widget_entry_title_text_view, View.VISIBLE);
    // A zero colour removes the tint that the placeholder branch applies to the shared image view.
    views.setInt(R.id.meal_plan_widget_image_view, "setColorFilter", 0);

    if (event.hasRecipe()) {
      // An unknown recipe id shows "Missing Recipe" with the placeholder image.
      Recipe recipe = (Recipe) RecipeStore.INSTANCE.getById(event.getRecipeId());
      if (recipe != null) {
        views.setTextViewText(
            R.id.meal_plan_widget_entry_title_text_view,
            recipe.getName());

        String photoId = recipe.getPhotoId();
        if (photoId != null && photoId.length() != 0) {
          // The cache is checked first. On a miss, the photo is loaded synchronously by photo id.
          // Only non-null results are stored, so a failed load is tried again on the next redraw.
          Bitmap bitmap = (Bitmap) bitmapCache.get(photoId);
          if (bitmap == null) {
            bitmap = (Bitmap) CoroutineLauncher.runBlocking(
                DispatcherProvider.INSTANCE.dispatcher,
                new WidgetDataLoader(photoId, null, 2));
            if (bitmap != null) {
              bitmapCache.put(photoId, bitmap);
            }
          }
          if (bitmap != null) {
            views.setImageViewBitmap(R.id.meal_plan_widget_image_view, bitmap);
          } else {
            views.setImageViewResource(R.id.meal_plan_widget_image_view, R.drawable.recipe_placeholder);
          }
        } else {
          // A recipe without a photo id, whether null or empty, shows its icon resource instead.
          views.setImageViewResource(R.id.meal_plan_widget_image_view, recipe.getIconResource());
        }
      } else {
        views.setTextViewText(
            R.id.meal_plan_widget_entry_title_text_view, "Missing Recipe");
        views.setImageViewResource(R.id.meal_plan_widget_image_view, R.drawable.recipe_placeholder);
      }
    } else {
      views.setTextViewText(R.id.meal_plan_widget_entry_title_text_view, event.getTitle());
      // A resource id of 0 means the icon could not be resolved, so the default meal-plan note
      // icon is used.
      int iconId = ListDisplayHelpers.getIconResourceId(event.getIconOrDefault());
      if (iconId == 0) {
        iconId = R.drawable.icon_sets_default_meal_plan_note_icon;
      }
      views.setImageViewResource(R.id.meal_plan_widget_image_view, iconId);
    }

    // The label appears only when the id is non-empty and the label still exists. Its text colour
    // is parsed from the label's hex colour.
    if (event.getLabelId().length() > 0) {
      Label label = (Label) LabelStore.INSTANCE.getById(event.getLabelId());
      if (label != null) {
        views.setViewVisibility(R.id.meal_plan_widget_entry_label_text_view, View.VISIBLE);
        views.setTextViewText(R.id.meal_plan_widget_entry_label_text_view, label.getName());
        views.setInt(
            R.id.meal_plan_widget_entry_label_text_view,
            "setTextColor",
            ThemeColors.parseColor(label.getHexColor()));
      } else {
        views.setViewVisibility(R.id.meal_plan_widget_entry_label_text_view, View.GONE);
      }
    } else {
      views.setViewVisibility(R.id.meal_plan_widget_entry_label_text_view, View.GONE);
    }

    // Ordinary rows carry the event id under "meal-plan-event-id", while placeholders carry the
    // date.
    Bundle extras2 = new Bundle();
    extras2.putString("meal-plan-event-id", event.getIdentifier());
    Intent fillIntent2 = new Intent();
    fillIntent2.putExtras(extras2);
    views.setOnClickFillInIntent(R.id.meal_plan_widget_entry_container, fillIntent2);
    return views;
  }

  /**
   * Returns true only when a UserDataManager instance exists and its loadState is Loaded. In every
   * other case it returns false.
   */
  public static boolean isSyncManagerLoaded() {
    UserDataManager manager = UserDataManager.instance;
    if (manager != null) {
      if (manager == null) {
        Logger2.warn("called currentSyncManager when no SyncManager is loaded");
        return false;
      }
      if (manager.loadState == SyncState.Loaded) {
        return true;
      }
    }
    return false;
  }

  /**
   * Covers seven consecutive days starting today. Each day adds its events, or a single
   * placeholder when it has none, so the result always holds at least seven entries grouped in
   * date order.
   */
  public static ArrayList getWeekEntries() {
    ArrayList<CalendarEvent> entries = new ArrayList<>();
    Date date = CalendarUtils.today();

    // dayOffset only counts the seven passes, and the date itself advances at the end of the loop.
    for (int dayOffset = 1; dayOffset <= 7; dayOffset++) {
      Collection events = MealPlanEventTable.getEventsForDate(date);

      if (events.isEmpty()) {
        // Days without meals get a placeholder entry.
        Model.PBCalendarEvent.Builder eventBuilder = Model.PBCalendarEvent.newBuilder();
        // This shared identifier marks placeholders. buildEntryView tests it, and getItemId
        // appends the date to it to keep the placeholders apart.
        eventBuilder.setIdentifier("NoEntriesEventID");
        // The date is stored as a formatted string, the same form that getDate returns and that
        // neighbouring rows compare.
        eventBuilder.setDate(DateFormatUtils.formatDate(date));
        eventBuilder.clearLabelSortIndex();
        GeneratedMessageLite builtMessage =
            ((Model.PBCalendarEvent.Builder) eventBuilder.clone()).build();
        Model.PBCalendarEvent pbEvent = (Model.PBCalendarEvent) builtMessage;
        CalendarEvent noEntryEvent = new CalendarEvent(pbEvent);
        entries.add(noEntryEvent);
      } else {
        entries.addAll(events);
      }

      // The next day is found by normalising the current date and adding one calendar day.
      Calendar tomorrowCal = CalendarUtils.newCalendar(null);
      tomorrowCal.setTime(DateNormalizer.normalizeDate(date));
      tomorrowCal.add(Calendar.DAY_OF_MONTH, 1);
      date = tomorrowCal.getTime();
    }

    return entries;
  }
}
