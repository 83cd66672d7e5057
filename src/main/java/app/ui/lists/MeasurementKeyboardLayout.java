/*
 * Builds the key set and row layout for a numeric keyboard used to enter quantities and units in
 * lists. It extends CustomKeyboard by filling the inherited keysById map (resource id to KeyModel)
 * and the rows list of id lists. loadKeys picks one of two layouts from layoutVariant, and each
 * layout also changes with Accounts.shouldUseMetricUnits(). The unit that is less likely to be
 * wanted is nested under a visible unit key as a sub-key. Digits, fractions, space, delete and
 * done are built the same way in both layouts.
 */
package app.ui.lists;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.FrameLayout;

import com.lorribex.anylist.R;

import app.core.Accounts;
import app.list.display.AppNightMode;
import app.search.ResourceStrings;
import app.ui.CustomKeyboard;
import app.ui.KeyModel;

import collections.CollectionUtils;

import app.util2.LocaleStrings;
import viewutil.ThemeColors;

import math.ColorFilters;
import math.DateHelper;

import regex.StringReplacer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A final keyboard whose whole setup happens in loadKeys; the class adds no other behaviour beyond
 * choosing which key set and rows to build.
 */
public final class MeasurementKeyboardLayout extends CustomKeyboard {

  /**
   * Selects the layout: 0 builds the count/pack layout in loadKeys_0, and any other value builds
   * the cooking-measure layout in loadKeys_1. It is final, so a different layout needs a new
   * instance.
   */
  public final int layoutVariant;

  /**
   * The variant is stored after the super constructor runs, so it is only available to loadKeys if
   * CustomKeyboard calls loadKeys after construction finishes.
   */
  public MeasurementKeyboardLayout(Context context, FrameLayout frameLayout, int layoutVariant) {
    super(context, frameLayout);
    this.layoutVariant = layoutVariant;
  }

  // Loading Input Keys

  @Override
  public final void loadKeys() {
    // Only 0 is matched explicitly; negative numbers, 1 and any larger value all fall to
    // loadKeys_1.
    switch (layoutVariant) {
      case 0:
        loadKeys_0();
        break;
      default:
        loadKeys_1();
        break;
    }
  }

  /**
   * Fills keysById with every key model for the count/pack layout, then sets rows to four rows of
   * five ids. Keys that appear only as sub-keys (fractions, fl oz, pt, qt, liter, pack, box, jar,
   * dozen, pkg, and one of each metric/imperial pair) are still put in keysById, so they can be
   * looked up by id even though no row lists them.
   */
  private void loadKeys_0() {
    Context context = this.context;

    // The ids are boxed once into locals so the same Integer values serve both as map keys here
    // and as row entries at the end of the method.
    Integer nineId = R.id.keyboard_key_9;
    Integer eightId = R.id.keyboard_key_8;
    Integer sevenId = R.id.keyboard_key_7;
    Integer sixId = R.id.keyboard_key_6;
    Integer fiveId = R.id.keyboard_key_5;
    Integer fourId = R.id.keyboard_key_4;
    Integer threeId = R.id.keyboard_key_3;
    Integer twoId = R.id.keyboard_key_2;
    Integer oneId = R.id.keyboard_key_1;
    Integer zeroId = R.id.keyboard_key_0;
    Integer decimalId = R.id.keyboard_key_decimal;

    Integer galId = R.id.keyboard_key_gal;
    Integer mlId = R.id.keyboard_key_ml;
    Integer lbId = R.id.keyboard_key_lb;
    Integer kgId = R.id.keyboard_key_kg;
    Integer ozId = R.id.keyboard_key_oz;
    Integer gramId = R.id.keyboard_key_gram;

    Integer countId = R.id.keyboard_key_count;
    Integer canId = R.id.keyboard_key_can;
    Integer deleteId = R.id.keyboard_key_delete;
    Integer spaceId = R.id.keyboard_key_space;
    Integer doneId = R.id.keyboard_key_done;

    // Digit labels are literal ASCII strings in this layout, unlike loadKeys_1, which reads them
    // from string resources. Plain keys in this method pass four nulls or a mix of strings and
    // nulls before the trailing number; sub-key lists go in the fifth argument.
    this.keysById.put(zeroId, new KeyModel(R.id.keyboard_key_0, "0", null, null, null, 124));
    this.keysById.put(oneId, new KeyModel(R.id.keyboard_key_1, "1", null, null, null, 124));
    this.keysById.put(twoId, new KeyModel(R.id.keyboard_key_2, "2", null, null, null, 124));
    this.keysById.put(threeId, new KeyModel(R.id.keyboard_key_3, "3", null, null, null, 124));
    this.keysById.put(fourId, new KeyModel(R.id.keyboard_key_4, "4", null, null, null, 124));
    this.keysById.put(fiveId, new KeyModel(R.id.keyboard_key_5, "5", null, null, null, 124));
    this.keysById.put(sixId, new KeyModel(R.id.keyboard_key_6, "6", null, null, null, 124));
    this.keysById.put(sevenId, new KeyModel(R.id.keyboard_key_7, "7", null, null, null, 124));
    this.keysById.put(eightId, new KeyModel(R.id.keyboard_key_8, "8", null, null, null, 124));
    this.keysById.put(nineId, new KeyModel(R.id.keyboard_key_9, "9", null, null, null, 124));
    this.keysById.put(decimalId, new KeyModel(R.id.keyboard_key_decimal, ResourceStrings.getAppLabel(), null, null, null, 124));

    // The slash key carries the three fraction keys as its sub-keys; slashId is assigned inside
    // the block because it is needed later for the fourth row.
    Integer slashId;
    {
      // A mutable ArrayList is used here, while the other sub-key lists come from listOf helpers;
      // the order of add calls (quarter, half, three-quarters) is the order of the sub-keys.
      List<KeyModel> subKeys = new ArrayList<>();

      String fractionOneQuarter = "\u00BC";
      KeyModel fractionOneQuarterKey = new KeyModel(R.id.keyboard_key_one_quarter, fractionOneQuarter, null, null, null, 124);
      this.keysById.put(R.id.keyboard_key_one_quarter, fractionOneQuarterKey);
      subKeys.add(fractionOneQuarterKey);

      String fractionOneHalf = "\u00BD";
      KeyModel fractionOneHalfKey = new KeyModel(R.id.keyboard_key_one_half, fractionOneHalf, null, null, null, 124);
      this.keysById.put(R.id.keyboard_key_one_half, fractionOneHalfKey);
      subKeys.add(fractionOneHalfKey);

      String fractionThreeQuarters = "\u00BE";
      KeyModel fractionThreeQuartersKey = new KeyModel(R.id.keyboard_key_three_quarters, fractionThreeQuarters, null, null, null, 124);
      this.keysById.put(R.id.keyboard_key_three_quarters, fractionThreeQuartersKey);
      subKeys.add(fractionThreeQuartersKey);

      // The slash key is built only after all three fractions are added, so it holds the complete
      // list; the fraction keys are the same objects also stored in keysById.
      KeyModel slashKey = new KeyModel(R.id.keyboard_key_slash, "/", null, null, subKeys, 28);

      slashId = R.id.keyboard_key_slash;
      this.keysById.put(slashId, slashKey);
    }

    {
      // The four volume keys fl oz, pt, qt and liter are built before the metric check because
      // both branches reuse them as sub-keys of ml or gal.
      String flOzText = context.getString(R.string.fl_oz);
      KeyModel flOzKey = new KeyModel(R.id.keyboard_key_fl_oz, flOzText, null, null, null, 76);
      this.keysById.put(R.id.keyboard_key_fl_oz, flOzKey);

      String ptText = context.getString(R.string.pt);
      KeyModel ptKey = new KeyModel(R.id.keyboard_key_pt, ptText, null, null, null, 76);
      this.keysById.put(R.id.keyboard_key_pt, ptKey);

      String qtText = context.getString(R.string.qt);
      KeyModel qtKey = new KeyModel(R.id.keyboard_key_qt, qtText, null, null, null, 76);
      this.keysById.put(R.id.keyboard_key_qt, qtKey);

      String literText = context.getString(R.string.l);
      KeyModel literKey = new KeyModel(R.id.keyboard_key_liter, literText, null, null, null, 76);
      this.keysById.put(R.id.keyboard_key_liter, literKey);

      // Both branches put all six unit ids (oz, gram, lb, kg, gal, ml) into keysById; only the
      // nesting differs. This keeps every id used in rows resolvable no matter which branch ran.
      // In metric mode the metric unit is the parent: gram holds oz, kg holds lb, and ml holds the
      // other volume units.
      if (Accounts.shouldUseMetricUnits()) {
        {
          String ozText = context.getString(R.string.oz);
          KeyModel ozKey = new KeyModel(R.id.keyboard_key_oz, ozText, null, null, null, 76);
          this.keysById.put(ozId, ozKey);

          String gramText = context.getString(R.string.g);
          // The ounce model is built first because the gram key needs it in its sub-key list;
          // DateHelper.listOf is used here with a single key.
          List<KeyModel> gramSubKeys = DateHelper.listOf(ozKey);
          this.keysById.put(gramId, new KeyModel(R.id.keyboard_key_gram, gramText, null, null, gramSubKeys, 12));
        }

        // The pound key is a plain key in metric mode and is reachable only through the kilogram
        // key's sub-keys.
        String lbText = context.getString(R.string.lb);
        KeyModel lbKey = new KeyModel(R.id.keyboard_key_lb, lbText, null, null, null, 76);
        this.keysById.put(lbId, lbKey);

        {
          String kgText = context.getString(R.string.kg);
          List<KeyModel> kgSubKeys = DateHelper.listOf(lbKey);
          this.keysById.put(kgId, new KeyModel(R.id.keyboard_key_kg, kgText, null, null, kgSubKeys, 12));
        }

        {
          String galText = context.getString(R.string.gal);
          KeyModel galKey = new KeyModel(R.id.keyboard_key_gal, galText, null, null, null, 76);
          this.keysById.put(galId, galKey);

          String mlText = context.getString(R.string.ml);
          // The order in the array is the sub-key order under ml: fl oz, pt, qt, gal, liter.
          List<KeyModel> mlSubKeys = CollectionUtils.listOf(new KeyModel[]{flOzKey, ptKey, qtKey, galKey, literKey});
          this.keysById.put(mlId, new KeyModel(R.id.keyboard_key_ml, mlText, null, null, mlSubKeys, 12));
        }
      }
      else {
        // The non-metric branch reverses each pair: gram becomes a plain key nested under oz, kg
        // under lb, and ml under gal.
        String gramText = context.getString(R.string.g);
        KeyModel gramKey = new KeyModel(R.id.keyboard_key_gram, gramText, null, null, null, 76);
        this.keysById.put(gramId, gramKey);

        {
          String ozText = context.getString(R.string.oz);
          List<KeyModel> ozSubKeys = DateHelper.listOf(gramKey);
          this.keysById.put(ozId, new KeyModel(R.id.keyboard_key_oz, ozText, null, null, ozSubKeys, 12));
        }

        String kgText = context.getString(R.string.kg);
        KeyModel kgKey = new KeyModel(R.id.keyboard_key_kg, kgText, null, null, null, 76);
        this.keysById.put(kgId, kgKey);

        {
          String lbText = context.getString(R.string.lb);
          List<KeyModel> lbSubKeys = DateHelper.listOf(kgKey);
          this.keysById.put(lbId, new KeyModel(R.id.keyboard_key_lb, lbText, null, null, lbSubKeys, 12));
        }

        {
          String mlText = context.getString(R.string.ml);
          KeyModel mlKey = new KeyModel(R.id.keyboard_key_ml, mlText, null, null, null, 76);
          this.keysById.put(mlId, mlKey);

          String galText = context.getString(R.string.gal);
          // Sub-key order under gal starts with ml, then liter, then fl oz, pt, qt, which differs
          // from the metric ml list.
          List<KeyModel> galSubKeys = CollectionUtils.listOf(new KeyModel[]{mlKey, literKey, flOzKey, ptKey, qtKey});
          this.keysById.put(galId, new KeyModel(R.id.keyboard_key_gal, galText, null, null, galSubKeys, 12));
        }
      }
    }

    {
      // Count is a parent key with a single pack sub-key; this block exists only in loadKeys_0, so
      // the count id is never registered in the other layout.
      String packText = context.getString(R.string.pack);
      KeyModel packKey = new KeyModel(R.id.keyboard_key_pack, packText, null, null, null, 76);
      this.keysById.put(R.id.keyboard_key_pack, packKey);

      String countText = context.getString(R.string.count);
      List<KeyModel> countSubKeys = DateHelper.listOf(packKey);
      this.keysById.put(countId, new KeyModel(R.id.keyboard_key_count, countText, null, null, countSubKeys, 12));
    }

    {
      // Box, jar and pkg pass a second, plural string in the fourth argument, while dozen passes
      // null there.
      String boxText = context.getString(R.string.box);
      String boxesText = context.getString(R.string.boxes);
      KeyModel boxKey = new KeyModel(R.id.keyboard_key_box, boxText, null, boxesText, null, 68);
      this.keysById.put(R.id.keyboard_key_box, boxKey);

      String jarText = context.getString(R.string.jar);
      String jarsText = context.getString(R.string.jars);
      KeyModel jarKey = new KeyModel(R.id.keyboard_key_jar, jarText, null, jarsText, null, 68);
      this.keysById.put(R.id.keyboard_key_jar, jarKey);

      String dozenText = context.getString(R.string.dozen);
      KeyModel dozenKey = new KeyModel(R.id.keyboard_key_dozen, dozenText, null, null, null, 76);
      this.keysById.put(R.id.keyboard_key_dozen, dozenKey);

      String pkgText = context.getString(R.string.pkg);
      String pkgsText = context.getString(R.string.pkgs);
      KeyModel pkgKey = new KeyModel(R.id.keyboard_key_pkg, pkgText, null, pkgsText, null, 68);
      this.keysById.put(R.id.keyboard_key_pkg, pkgKey);

      {
        // The can key groups the four container keys in this order: dozen, box, jar, pkg. It also
        // carries its own plural string.
        KeyModel[] canSubKeys = new KeyModel[]{dozenKey, boxKey, jarKey, pkgKey};
        String canText = context.getString(R.string.can);
        String cansText = context.getString(R.string.cans);
        List<KeyModel> canSubKeysList = CollectionUtils.listOf(canSubKeys);
        this.keysById.put(canId, new KeyModel(R.id.keyboard_key_can, canText, null, cansText, canSubKeysList, 4));
      }
    }

    {
      // One dark-gray color filter is created and shared by the space and delete icons; the color
      // comes from AppNightMode's current context, not from this keyboard's context.
      ColorFilter colorFilter = ColorFilters.fromColor(AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor));

      {
        // A one-character SpannableString is the holder for the icon span, which covers index 0 to
        // 1 and so replaces the single space when drawn.
        CharSequence spaceText = new SpannableString(" ");

        Drawable spaceIcon = context.getDrawable(R.drawable.ic_keyboard_space);
        spaceIcon.setColorFilter(colorFilter);
        spaceIcon.setBounds(0, 0, spaceIcon.getIntrinsicWidth(), spaceIcon.getIntrinsicHeight());

        // Setting bounds to the drawable's intrinsic size before wrapping it in ImageSpan is
        // needed; a drawable with empty bounds would draw at zero size.
        ImageSpan spaceSpan = new ImageSpan(spaceIcon, 0);
        ((SpannableString) spaceText).setSpan(spaceSpan, 0, 1, 17);

        // When the default locale's identifier, joined with "-", starts with "en", the icon label
        // is discarded and the localized space string is shown instead. The icon is still loaded
        // and tinted in that case. For example, en-US takes the text label, while de-DE keeps the
        // icon.
        if (StringReplacer.startsWith(LocaleStrings.identifier(Locale.getDefault(), "-"), "en", false)) {
          spaceText = context.getString(R.string.space);
        }

        // The space key is built with " " as the third argument, where digit and unit keys pass
        // null.
        this.keysById.put(spaceId, new KeyModel(R.id.keyboard_key_space, spaceText, " ", null, null, 120));
      }

      {
        // Delete uses the same icon-span setup as space, with the shared dark-gray filter and no
        // locale-based text fallback.
        CharSequence deleteText = new SpannableString(" ");

        Drawable deleteIcon = context.getDrawable(R.drawable.ic_keyboard_delete);
        deleteIcon.setColorFilter(colorFilter);
        deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());

        ImageSpan deleteSpan = new ImageSpan(deleteIcon, 0);
        ((SpannableString) deleteText).setSpan(deleteSpan, 0, 1, 17);

        // Delete passes an empty string in the third argument, unlike space (" ") and done (null).
        this.keysById.put(deleteId, new KeyModel(R.id.keyboard_key_delete, deleteText, "", null, null, 88));
      }

      {
        // The done key is always an icon and has no text fallback.
        CharSequence doneText = new SpannableString(" ");

        Drawable doneIcon = context.getDrawable(R.drawable.ic_checkmark);
        // Done is tinted white with a separate filter instead of the shared dark-gray one.
        doneIcon.setColorFilter(ColorFilters.fromColor(ThemeColors.parseColor("#FFFFFF")));
        doneIcon.setBounds(0, 0, doneIcon.getIntrinsicWidth(), doneIcon.getIntrinsicHeight());

        ImageSpan doneSpan = new ImageSpan(doneIcon, 0);
        ((SpannableString) doneText).setSpan(doneSpan, 0, 1, 17);

        this.keysById.put(doneId, new KeyModel(R.id.keyboard_key_done, doneText, null, null, null, 124));
      }
    }

    // shouldUseMetricUnits is read again here, not cached from the earlier call. If the result
    // changed in between, the rows would show a different set of parents, but every id they list
    // was still registered above.
    if (Accounts.shouldUseMetricUnits()) {
      List<Integer> keyRow1 = CollectionUtils.listOf(new Integer[]{sevenId, eightId, nineId, canId, mlId});
      List<Integer> keyRow2 = CollectionUtils.listOf(new Integer[]{fourId, fiveId, sixId, gramId, kgId});
      List<Integer> keyRow3 = CollectionUtils.listOf(new Integer[]{oneId, twoId, threeId, countId, deleteId});
      List<Integer> keyRow4 = CollectionUtils.listOf(new Integer[]{zeroId, spaceId, decimalId, slashId, doneId});

      // Four rows of five ids each. In metric mode the visible units are can, ml, g, kg and count;
      // oz, lb and gal stay reachable only as sub-keys.
      this.rows = CollectionUtils.listOf(new List[]{keyRow1, keyRow2, keyRow3, keyRow4});
    }
    else {
      // In the non-metric rows, gal, oz and lb take the unit positions. The third and fourth rows
      // match the metric layout exactly.
      List<Integer> keyRow1 = CollectionUtils.listOf(new Integer[]{sevenId, eightId, nineId, canId, galId});
      List<Integer> keyRow2 = CollectionUtils.listOf(new Integer[]{fourId, fiveId, sixId, ozId, lbId});
      List<Integer> keyRow3 = CollectionUtils.listOf(new Integer[]{oneId, twoId, threeId, countId, deleteId});
      List<Integer> keyRow4 = CollectionUtils.listOf(new Integer[]{zeroId, spaceId, decimalId, slashId, doneId});

      this.rows = CollectionUtils.listOf(new List[]{keyRow1, keyRow2, keyRow3, keyRow4});
    }
  }

  /**
   * Builds the cooking-measure layout. It follows loadKeys_0 but reads digit labels from string
   * resources, replaces the count/pack group with a tsp key holding cup and tbsp, and arranges the
   * rows differently. The count and pack ids are never put into keysById here.
   */
  private void loadKeys_1() {
    Context context = this.context;

    Integer nineId = R.id.keyboard_key_9;
    Integer eightId = R.id.keyboard_key_8;
    Integer sevenId = R.id.keyboard_key_7;
    Integer sixId = R.id.keyboard_key_6;
    Integer fiveId = R.id.keyboard_key_5;
    Integer fourId = R.id.keyboard_key_4;
    Integer threeId = R.id.keyboard_key_3;
    Integer twoId = R.id.keyboard_key_2;
    Integer oneId = R.id.keyboard_key_1;
    Integer zeroId = R.id.keyboard_key_0;
    Integer decimalId = R.id.keyboard_key_decimal;

    Integer galId = R.id.keyboard_key_gal;
    Integer mlId = R.id.keyboard_key_ml;
    Integer lbId = R.id.keyboard_key_lb;
    Integer kgId = R.id.keyboard_key_kg;
    Integer ozId = R.id.keyboard_key_oz;
    Integer gramId = R.id.keyboard_key_gram;

    Integer tspId = R.id.keyboard_key_tsp;
    Integer canId = R.id.keyboard_key_can;
    Integer deleteId = R.id.keyboard_key_delete;
    Integer spaceId = R.id.keyboard_key_space;
    Integer doneId = R.id.keyboard_key_done;

    // Each digit label is read from its own string resource, so the displayed digits can differ by
    // locale. The key ids are the same as in loadKeys_0.
    this.keysById.put(zeroId, new KeyModel(R.id.keyboard_key_0, context.getString(R.string.keyboard_number_0), null, null, null, 124));
    this.keysById.put(oneId, new KeyModel(R.id.keyboard_key_1, context.getString(R.string.keyboard_number_1), null, null, null, 124));
    this.keysById.put(twoId, new KeyModel(R.id.keyboard_key_2, context.getString(R.string.keyboard_number_2), null, null, null, 124));
    this.keysById.put(threeId, new KeyModel(R.id.keyboard_key_3, context.getString(R.string.keyboard_number_3), null, null, null, 124));
    this.keysById.put(fourId, new KeyModel(R.id.keyboard_key_4, context.getString(R.string.keyboard_number_4), null, null, null, 124));
    this.keysById.put(fiveId, new KeyModel(R.id.keyboard_key_5, context.getString(R.string.keyboard_number_5), null, null, null, 124));
    this.keysById.put(sixId, new KeyModel(R.id.keyboard_key_6, context.getString(R.string.keyboard_number_6), null, null, null, 124));
    this.keysById.put(sevenId, new KeyModel(R.id.keyboard_key_7, context.getString(R.string.keyboard_number_7), null, null, null, 124));
    this.keysById.put(eightId, new KeyModel(R.id.keyboard_key_8, context.getString(R.string.keyboard_number_8), null, null, null, 124));
    this.keysById.put(nineId, new KeyModel(R.id.keyboard_key_9, context.getString(R.string.keyboard_number_9), null, null, null, 124));
    this.keysById.put(decimalId, new KeyModel(R.id.keyboard_key_decimal, ResourceStrings.getAppLabel(), null, null, null, 124));

    // The slash key and its three fraction sub-keys (¼, ½, ¾) are built exactly as in loadKeys_0,
    // and the slash id is kept for the fourth row.
    Integer slashId;
    {
      List<KeyModel> subKeys = new ArrayList<>();

      String fractionOneQuarter = "\u00BC";
      KeyModel fractionOneQuarterKey = new KeyModel(R.id.keyboard_key_one_quarter, fractionOneQuarter, null, null, null, 124);
      this.keysById.put(R.id.keyboard_key_one_quarter, fractionOneQuarterKey);
      subKeys.add(fractionOneQuarterKey);

      String fractionOneHalf = "\u00BD";
      KeyModel fractionOneHalfKey = new KeyModel(R.id.keyboard_key_one_half, fractionOneHalf, null, null, null, 124);
      this.keysById.put(R.id.keyboard_key_one_half, fractionOneHalfKey);
      subKeys.add(fractionOneHalfKey);

      String fractionThreeQuarters = "\u00BE";
      KeyModel fractionThreeQuartersKey = new KeyModel(R.id.keyboard_key_three_quarters, fractionThreeQuarters, null, null, null, 124);
      this.keysById.put(R.id.keyboard_key_three_quarters, fractionThreeQuartersKey);
      subKeys.add(fractionThreeQuartersKey);

      KeyModel slashKey = new KeyModel(R.id.keyboard_key_slash, "/", null, null, subKeys, 28);

      slashId = R.id.keyboard_key_slash;
      this.keysById.put(slashId, slashKey);
    }

    {
      // The shared volume keys and the metric/imperial unit nesting match loadKeys_0. Both
      // branches again register all six unit ids, so the rows at the end always resolve.
      String flOzText = context.getString(R.string.fl_oz);
      KeyModel flOzKey = new KeyModel(R.id.keyboard_key_fl_oz, flOzText, null, null, null, 76);
      this.keysById.put(R.id.keyboard_key_fl_oz, flOzKey);

      String ptText = context.getString(R.string.pt);
      KeyModel ptKey = new KeyModel(R.id.keyboard_key_pt, ptText, null, null, null, 76);
      this.keysById.put(R.id.keyboard_key_pt, ptKey);

      String qtText = context.getString(R.string.qt);
      KeyModel qtKey = new KeyModel(R.id.keyboard_key_qt, qtText, null, null, null, 76);
      this.keysById.put(R.id.keyboard_key_qt, qtKey);

      String literText = context.getString(R.string.l);
      KeyModel literKey = new KeyModel(R.id.keyboard_key_liter, literText, null, null, null, 76);
      this.keysById.put(R.id.keyboard_key_liter, literKey);

      // In metric mode gram holds oz, kg holds lb, and ml holds fl oz, pt, qt, gal and liter. The
      // else branch reverses each pair.
      if (Accounts.shouldUseMetricUnits()) {
        {
          String ozText = context.getString(R.string.oz);
          KeyModel ozKey = new KeyModel(R.id.keyboard_key_oz, ozText, null, null, null, 76);
          this.keysById.put(ozId, ozKey);

          String gramText = context.getString(R.string.g);
          List<KeyModel> gramSubKeys = DateHelper.listOf(ozKey);
          this.keysById.put(gramId, new KeyModel(R.id.keyboard_key_gram, gramText, null, null, gramSubKeys, 12));
        }

        String lbText = context.getString(R.string.lb);
        KeyModel lbKey = new KeyModel(R.id.keyboard_key_lb, lbText, null, null, null, 76);
        this.keysById.put(lbId, lbKey);

        {
          String kgText = context.getString(R.string.kg);
          List<KeyModel> kgSubKeys = DateHelper.listOf(lbKey);
          this.keysById.put(kgId, new KeyModel(R.id.keyboard_key_kg, kgText, null, null, kgSubKeys, 12));
        }

        {
          String galText = context.getString(R.string.gal);
          KeyModel galKey = new KeyModel(R.id.keyboard_key_gal, galText, null, null, null, 76);
          this.keysById.put(galId, galKey);

          String mlText = context.getString(R.string.ml);
          List<KeyModel> mlSubKeys = CollectionUtils.listOf(new KeyModel[]{flOzKey, ptKey, qtKey, galKey, literKey});
          this.keysById.put(mlId, new KeyModel(R.id.keyboard_key_ml, mlText, null, null, mlSubKeys, 12));
        }
      }
      else {
        String gramText = context.getString(R.string.g);
        KeyModel gramKey = new KeyModel(R.id.keyboard_key_gram, gramText, null, null, null, 76);
        this.keysById.put(gramId, gramKey);

        {
          String ozText = context.getString(R.string.oz);
          List<KeyModel> ozSubKeys = DateHelper.listOf(gramKey);
          this.keysById.put(ozId, new KeyModel(R.id.keyboard_key_oz, ozText, null, null, ozSubKeys, 12));
        }

        String kgText = context.getString(R.string.kg);
        KeyModel kgKey = new KeyModel(R.id.keyboard_key_kg, kgText, null, null, null, 76);
        this.keysById.put(kgId, kgKey);

        {
          String lbText = context.getString(R.string.lb);
          List<KeyModel> lbSubKeys = DateHelper.listOf(kgKey);
          this.keysById.put(lbId, new KeyModel(R.id.keyboard_key_lb, lbText, null, null, lbSubKeys, 12));
        }

        {
          String mlText = context.getString(R.string.ml);
          KeyModel mlKey = new KeyModel(R.id.keyboard_key_ml, mlText, null, null, null, 76);
          this.keysById.put(mlId, mlKey);

          String galText = context.getString(R.string.gal);
          List<KeyModel> galSubKeys = CollectionUtils.listOf(new KeyModel[]{mlKey, literKey, flOzKey, ptKey, qtKey});
          this.keysById.put(galId, new KeyModel(R.id.keyboard_key_gal, galText, null, null, galSubKeys, 12));
        }
      }
    }

    {
      // Cup carries a plural string; tbsp does not. Both become sub-keys of the tsp key, which is
      // the key that appears in the rows.
      String cupText = context.getString(R.string.cup);
      String cupsText = context.getString(R.string.cups);
      KeyModel cupKey = new KeyModel(R.id.keyboard_key_cup, cupText, null, cupsText, null, 68);
      this.keysById.put(R.id.keyboard_key_cup, cupKey);

      String tbspText = context.getString(R.string.tbsp);
      KeyModel tbspKey = new KeyModel(R.id.keyboard_key_tbsp, tbspText, null, null, null, 76);
      this.keysById.put(R.id.keyboard_key_tbsp, tbspKey);

      {
        // The tsp key's sub-key order is cup, then tbsp.
        KeyModel[] canSubKeys = new KeyModel[]{cupKey, tbspKey};
        String canText = context.getString(R.string.tsp);
        List<KeyModel> canSubKeysList = CollectionUtils.listOf(canSubKeys);
        this.keysById.put(tspId, new KeyModel(R.id.keyboard_key_tsp, canText, null, null, canSubKeysList, 12));
      }
    }

    {
      // The can key and its four container sub-keys (dozen, box, jar, pkg) are built the same way
      // as in loadKeys_0.
      String boxText = context.getString(R.string.box);
      String boxesText = context.getString(R.string.boxes);
      KeyModel boxKey = new KeyModel(R.id.keyboard_key_box, boxText, null, boxesText, null, 68);
      this.keysById.put(R.id.keyboard_key_box, boxKey);

      String jarText = context.getString(R.string.jar);
      String jarsText = context.getString(R.string.jars);
      KeyModel jarKey = new KeyModel(R.id.keyboard_key_jar, jarText, null, jarsText, null, 68);
      this.keysById.put(R.id.keyboard_key_jar, jarKey);

      String dozenText = context.getString(R.string.dozen);
      KeyModel dozenKey = new KeyModel(R.id.keyboard_key_dozen, dozenText, null, null, null, 76);
      this.keysById.put(R.id.keyboard_key_dozen, dozenKey);

      String pkgText = context.getString(R.string.pkg);
      String pkgsText = context.getString(R.string.pkgs);
      KeyModel pkgKey = new KeyModel(R.id.keyboard_key_pkg, pkgText, null, pkgsText, null, 68);
      this.keysById.put(R.id.keyboard_key_pkg, pkgKey);

      {
        KeyModel[] canSubKeys = new KeyModel[]{dozenKey, boxKey, jarKey, pkgKey};
        String canText = context.getString(R.string.can);
        String cansText = context.getString(R.string.cans);
        List<KeyModel> canSubKeysList = CollectionUtils.listOf(canSubKeys);
        this.keysById.put(canId, new KeyModel(R.id.keyboard_key_can, canText, null, cansText, canSubKeysList, 4));
      }
    }

    {
      // This filter is used for the space icon only. The delete icon below builds its own filter
      // from the same color resource, so both icons receive the same tint.
      ColorFilter colorFilter = ColorFilters.fromColor(AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor));

      {
        CharSequence spaceText = new SpannableString(" ");

        Drawable spaceIcon = context.getDrawable(R.drawable.ic_keyboard_space);
        spaceIcon.setColorFilter(colorFilter);
        spaceIcon.setBounds(0, 0, spaceIcon.getIntrinsicWidth(), spaceIcon.getIntrinsicHeight());

        ImageSpan spaceSpan = new ImageSpan(spaceIcon, 0);
        ((SpannableString) spaceText).setSpan(spaceSpan, 0, 1, 17);

        if (StringReplacer.startsWith(LocaleStrings.identifier(Locale.getDefault(), "-"), "en", false)) {
          spaceText = context.getString(R.string.space);
        }

        this.keysById.put(spaceId, new KeyModel(R.id.keyboard_key_space, spaceText, " ", null, null, 120));
      }

      {
        CharSequence deleteText = new SpannableString(" ");

        Drawable deleteIcon = context.getDrawable(R.drawable.ic_keyboard_delete);
        // This creates a second filter with the same dark-gray color instead of reusing
        // colorFilter; the resulting tint equals that of the space icon.
        deleteIcon.setColorFilter(ColorFilters.fromColor(AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor)));
        deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());

        ImageSpan deleteSpan = new ImageSpan(deleteIcon, 0);
        ((SpannableString) deleteText).setSpan(deleteSpan, 0, 1, 17);

        this.keysById.put(deleteId, new KeyModel(R.id.keyboard_key_delete, deleteText, "", null, null, 88));
      }

      {
        CharSequence doneText = new SpannableString(" ");

        Drawable doneIcon = context.getDrawable(R.drawable.ic_checkmark);
        doneIcon.setColorFilter(ColorFilters.fromColor(ThemeColors.parseColor("#FFFFFF")));
        doneIcon.setBounds(0, 0, doneIcon.getIntrinsicWidth(), doneIcon.getIntrinsicHeight());

        ImageSpan doneSpan = new ImageSpan(doneIcon, 0);
        ((SpannableString) doneText).setSpan(doneSpan, 0, 1, 17);

        this.keysById.put(doneId, new KeyModel(R.id.keyboard_key_done, doneText, null, null, null, 124));
      }
    }

    // In metric mode tsp sits in the first row next to ml, and can moves to the third row where
    // loadKeys_0 had count. The fourth row matches loadKeys_0.
    if (Accounts.shouldUseMetricUnits()) {
      List<Integer> keyRow1 = CollectionUtils.listOf(new Integer[]{sevenId, eightId, nineId, tspId, mlId});
      List<Integer> keyRow2 = CollectionUtils.listOf(new Integer[]{fourId, fiveId, sixId, gramId, kgId});
      List<Integer> keyRow3 = CollectionUtils.listOf(new Integer[]{oneId, twoId, threeId, canId, deleteId});
      List<Integer> keyRow4 = CollectionUtils.listOf(new Integer[]{zeroId, spaceId, decimalId, slashId, doneId});

      this.rows = CollectionUtils.listOf(new List[]{keyRow1, keyRow2, keyRow3, keyRow4});
    }
    else {
      // In non-metric mode can stays in the first row next to gal, and tsp fills the third-row
      // slot. This gives four rows of five ids, the same size as every other layout here.
      List<Integer> keyRow1 = CollectionUtils.listOf(new Integer[]{sevenId, eightId, nineId, canId, galId});
      List<Integer> keyRow2 = CollectionUtils.listOf(new Integer[]{fourId, fiveId, sixId, ozId, lbId});
      List<Integer> keyRow3 = CollectionUtils.listOf(new Integer[]{oneId, twoId, threeId, tspId, deleteId});
      List<Integer> keyRow4 = CollectionUtils.listOf(new Integer[]{zeroId, spaceId, decimalId, slashId, doneId});

      this.rows = CollectionUtils.listOf(new List[]{keyRow1, keyRow2, keyRow3, keyRow4});
    }
  }
}
