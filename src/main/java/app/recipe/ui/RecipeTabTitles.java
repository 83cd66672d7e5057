package app.recipe.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorribex.anylist.R;

/**
 * Names the tabs of a recipe's pager (the detail screen and the cooking screen) by the recipe tab
 * at each position: Ingredients, Steps, Notes.
 */
public final class RecipeTabTitles implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object host;
    public final TabLayout tabLayout;

    public RecipeTabTitles(Object host, TabLayout tabLayout) {
        this.host = host;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (RecipeTab.fromPosition(position)) {
            case Ingredients:
                tab.setText(R.string.full_recipe_ingredients_header_text);
                break;
            case Steps:
                tab.setText(R.string.full_recipe_prep_steps_header_text);
                break;
            default:
                tab.setText(R.string.edit_recipe_notes_row_title);
                break;
        }
    }
}
