package math;

import android.app.SearchManager;
import android.content.Intent;

/**
 * "Import from Web": opens a web search for recipes; a recipe page found there comes back to the
 * app through the share sheet (RecipeImportActivity takes the shared link).
 */
public final class WebRecipeImport {
    private WebRecipeImport() {
    }

    public static Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, "recipes");
        return intent;
    }

    /** The same intent, under the name the recipe collections screen uses. */
    public static Intent createImportIntent() {
        return createIntent();
    }
}
