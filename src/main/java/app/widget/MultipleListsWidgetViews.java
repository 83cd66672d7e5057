/*
 * Builds the RemoteViews for one list row of a multiple-lists widget. The row shows the list name
 * and an item summary, a lock icon for password-protected lists, and the list icon with its tint,
 * or a default icon. The add-to-list control gets a background chosen by dark mode. Text colours
 * come from the current night-mode context, and the control colour comes from the list's theme.
 * Two fill-in intents carry the list id: one opens the list, the other also requests the add-item
 * UI.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.lorribex.anylist.R;

import pcov.proto.Model;

import app.core.IngredientItemFactory;
import app.core.ListRepository;
import app.core.ShoppingListWrapper;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;

public abstract class MultipleListsWidgetViews {
   public static RemoteViews buildRemoteViews(Context context, ShoppingListWrapper list, boolean allowAddToList, boolean darkMode) {
      Context themedContext = AppNightMode.getCurrentContext();
      RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.multiple_lists_widget_list_row);
      // 0 is View.VISIBLE; the 8 used below is View.GONE.
      int visibleState = 0;
      views.setViewVisibility(R.id.multiple_lists_widget_list_row, 0);
      // A non-empty password marks the list as locked; getPassword must not return null.
      boolean hasPassword = list.getPassword().length() > 0;

      String itemSummary = IngredientItemFactory.INSTANCE.getItemSummary(list.getIdentifier());
      // Dark mode takes the theme from getThemeForList, light mode from getCurrentTheme. The
      // resulting colour is reused for the lock icon and for the add-to-list text.
      int controlColor = ListDisplayHelpers.getControlColor(darkMode ? ListRepository.INSTANCE.getThemeForList(list.getIdentifier()) : ListRepository.INSTANCE.getCurrentTheme(list.getIdentifier()));
      int darkTextColor = themedContext.getColor(R.color.darkGrayTextColor);
      int lightTextColor = themedContext.getColor(R.color.lightGrayTextColor);
      views.setTextViewText(R.id.multiple_lists_widget_list_name_text_view, list.getName());
      views.setTextColor(R.id.multiple_lists_widget_list_name_text_view, darkTextColor);
      views.setTextViewText(R.id.multiple_lists_widget_list_item_count_text_view, itemSummary);
      views.setTextColor(R.id.multiple_lists_widget_list_item_count_text_view, lightTextColor);
      if (hasPassword) {
         views.setViewVisibility(R.id.multiple_lists_widget_list_lock_icon, 0);
         views.setInt(R.id.multiple_lists_widget_list_lock_icon, "setColorFilter", controlColor);
      } else {
         views.setViewVisibility(R.id.multiple_lists_widget_list_lock_icon, 8);
      }

      views.setInt(R.id.multiple_lists_widget_add_to_list_text_view, "setTextColor", controlColor);
      Model.PBIcon icon = ListRepository.INSTANCE.getIcon(list.getIdentifier());
      int iconResource = ListDisplayHelpers.getIconResourceId(icon);
      // A resource id of 0 means the icon maps to no drawable, so the default list icon is shown
      // with the default tint colour.
      if (iconResource != 0) {
         views.setInt(R.id.multiple_lists_widget_list_icon_image_view, "setImageResource", iconResource);
         Integer tintColor = ListDisplayHelpers.getTintColor(icon);
         if (tintColor != null) {
            views.setInt(R.id.multiple_lists_widget_list_icon_image_view, "setColorFilter", tintColor);
         } else {
            // A zero colour is set rather than skipping the call, so the icon view gets a filter
            // value in every branch.
            views.setInt(R.id.multiple_lists_widget_list_icon_image_view, "setColorFilter", 0);
         }
      } else {
         views.setInt(R.id.multiple_lists_widget_list_icon_image_view, "setImageResource", R.drawable.icon_sets_default_list_icon);
         views.setInt(R.id.multiple_lists_widget_list_icon_image_view, "setColorFilter", themedContext.getColor(R.color.defaultTintColor));
      }

      views.setInt(R.id.multiple_lists_widget_add_to_list_control, "setBackgroundResource", darkMode ? R.drawable.widget_multiple_lists_add_to_list_dark_background : R.drawable.widget_multiple_lists_add_to_list_light_background);
      views.setInt(R.id.single_list_widget_separator, "setBackgroundColor", themedContext.getColor(R.color.widgetSeparatorColor));
      Intent openIntent = new Intent();
      openIntent.putExtra("list-id", list.getIdentifier());
      // The fill-in intent carries only extras; the widget host merges them into the collection's
      // pending intent template when the row is tapped.
      views.setOnClickFillInIntent(R.id.multiple_lists_widget_list_row, openIntent);
      Intent addItemIntent = new Intent();
      addItemIntent.putExtra("list-id", list.getIdentifier());
      addItemIntent.putExtra("show-add-item-ui", true);
      // Same list id as the open intent, plus "show-add-item-ui" set to true, so a tap on the
      // control is told apart from a tap on the row.
      views.setOnClickFillInIntent(R.id.multiple_lists_widget_add_to_list_control, addItemIntent);
      // The add-to-list control is only shown when allowed and the list has no password
      views.setViewVisibility(R.id.multiple_lists_widget_add_to_list_control, !allowAddToList || list.getPassword().length() != 0 ? 8 : visibleState);
      return views;
   }
}
