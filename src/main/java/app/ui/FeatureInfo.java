package app.ui;

import com.lorribex.anylist.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's parts that the first-launch pages show after the logo page, in page order: a picture,
 * a title and a line about each.
 */
public enum FeatureInfo {
    LISTS(R.drawable.first_launch_feature_lists, R.string.first_launch_feature_lists_title,
            R.string.first_launch_feature_lists_details),
    RECIPES(R.drawable.first_launch_feature_recipes, R.string.first_launch_feature_recipes_title,
            R.string.first_launch_feature_recipes_details),
    MEAL_PLAN(R.drawable.first_launch_feature_meal_plan, R.string.first_launch_feature_meal_plan_title,
            R.string.first_launch_feature_meal_plan_details);

    /** The features in page order. */
    public static final List<FeatureInfo> FEATURES = Collections.unmodifiableList(Arrays.asList(values()));

    public final int icon;
    public final int title;
    public final int description;

    FeatureInfo(int icon, int title, int description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }
}
