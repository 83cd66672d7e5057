/*
 * Builds calendar labels and the list of theme color choices. createCalendarLabel makes a label
 * for the current calendar with a new id and the first color from Label.DEFAULT_COLORS that no
 * stored label uses yet. When no UserDataManager is loaded, it logs an error and returns null.
 * buildThemeColorSpans turns six fixed hex colors, the same as DEFAULT_COLORS and in the same
 * order, into theme names tinted with their own color.
 */
package app.core;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import app.search.ResourceStrings;
import app.sync.UserDataManager;
import app.util2.UuidStrings;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.ListUtils;
import com.lorribex.anylist.R;
import lazy.Pair;
import logging.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import pcov.proto.Model;

public abstract class CalendarLabelFactory {

   public static Label createCalendarLabel() {
      Model.PBCalendarLabel.Builder builder = Model.PBCalendarLabel.newBuilder();
      UserDataManager manager = UserDataManager.instance;
      if (manager != null) {
         builder.setCalendarId(UserDefaults.getCalendarId());
         builder.setIdentifier(UuidStrings.toUnhyphenatedString(UUID.randomUUID()));
         List colors = Label.DEFAULT_COLORS;
         BaseTable labelTable = LabelStore.INSTANCE;
         // Reads every stored label to collect the colors already in use.
         ArrayList existingLabels = labelTable.queryObjects(null, null, false);
         ArrayList colorsInUse = new ArrayList<>(CollectionUtils2.sizeHint(existingLabels, 10));
         int size = existingLabels.size();
         for (int index = 0; index < size; index++) {
            colorsInUse.add(((Label) existingLabels.get(index)).getHexColor());
         }

         // First default color not used by an existing label, else the last one.
         Iterator iterator = colors.iterator();
         String color;
         // For example, with labels colored 00CC52 and FF9335 the loop picks E5352C; with all six
         // colors in use it falls back to 5C5CCC.
         do {
            if (!iterator.hasNext()) {
               color = (String) ListUtils.last(colors);
               break;
            }
            color = (String) iterator.next();
         } while (colorsInUse.contains(color));

         builder.setHexColor(color);
         // No name is set here; only the calendar id, the identifier and the color are filled in.
         Model.PBCalendarLabel protoLabel = builder.build();
         return new Label(protoLabel);
      }

      Logger2.logError("called currentSyncManager when no SyncManager is loaded");
      return null;
   }

   public static ArrayList buildThemeColorSpans() {
      Pair[] pairs = new Pair[6];
      pairs[0] = new Pair("00CC52", ResourceStrings.getString(R.string.green_theme_display_name));
      pairs[1] = new Pair("FF9335", ResourceStrings.getString(R.string.orange_theme_display_name));
      pairs[2] = new Pair("E5352C", ResourceStrings.getString(R.string.red_theme_display_name));
      pairs[3] = new Pair("FFC532", ResourceStrings.getString(R.string.yellow_theme_display_name));
      pairs[4] = new Pair("187EF2", ResourceStrings.getString(R.string.blue_theme_display_name));
      pairs[5] = new Pair("5C5CCC", ResourceStrings.getString(R.string.purple_theme_display_name));
      Iterable themes = CollectionUtils.asList(pairs);
      ArrayList spans = new ArrayList<>(CollectionUtils2.sizeHint(themes, 10));
      for (Pair pair : (Iterable<Pair>) themes) {
         String hex = (String) pair.first;
         String name = (String) pair.second;
         SpannableStringBuilder span = new SpannableStringBuilder(name);
         // Color.parseColor needs the leading #, which the stored hex strings lack.
         int color = Color.parseColor("#" + hex);
         span.setSpan(new ForegroundColorSpan(color), 0, span.length(), 18);
         spans.add(span);
      }
      return spans;
   }
}
