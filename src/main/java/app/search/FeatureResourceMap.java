/*
 * Maps feature keys to raw resource ids, built once as a static constant by passing key/id Pairs
 * to MapUtils.mapOf. Every key is a lower-case snake_case string, and its value is the boxed
 * Integer of the R.raw resource with that same name, so a caller holding a feature key can look up
 * the raw resource that belongs to it. The field is typed Object, so callers must cast it before
 * use.
 */
package app.search;

import com.lorribex.anylist.R;

import collections.MapUtils;
import lazy.Pair;

public abstract class FeatureResourceMap {
    /**
     * Adding a feature needs both a key here and a raw resource of the same name, because R.raw.*
     * must exist at compile time.
     */
    public static final Object featureRawIds = MapUtils.mapOf(
        new Pair("webapp", Integer.valueOf(
                R.raw.webapp)),
        new Pair("recipe_import", Integer.valueOf(
                R.raw.recipe_import)),
        new Pair("meal_planning_calendar", Integer.valueOf(
                R.raw.meal_planning_calendar)),
        new Pair("item_photos", Integer.valueOf(
                R.raw.item_photos)),
        new Pair("barcode_image_lookup", Integer.valueOf(
                R.raw.barcode_image_lookup)),
        new Pair("web_image_search", Integer.valueOf(
                R.raw.web_image_search)),
        new Pair("recipe_photos", Integer.valueOf(
                R.raw.recipe_photos)),
        new Pair("recipe_scaling", Integer.valueOf(
                R.raw.recipe_scaling)),
        new Pair("item_prices", Integer.valueOf(
                R.raw.item_prices)),
        new Pair("stores", Integer.valueOf(
                R.raw.stores)),
        new Pair("themes", Integer.valueOf(
                R.raw.themes)),
        new Pair("folders", Integer.valueOf(
                R.raw.folders)),
        new Pair("location_reminders", Integer.valueOf(
                R.raw.location_reminders)),
        new Pair("passcode_lock", Integer.valueOf(
                R.raw.passcode_lock)),
        new Pair("priority_support", Integer.valueOf(
                R.raw.priority_support)),
        new Pair( "cloud_services", Integer.valueOf(
                R.raw.cloud_services)),
        new Pair("team", Integer.valueOf(
                R.raw.team)));
}
