/*
 * Handles search text changes for CategorizeItemFragment, with the branch chosen by handlerType.
 * Type 0 leaves search mode when the text is null or empty: it resets the query, hides the
 * keyboard, refreshes the toolbar and refilters the items. Any other type stores the text as the
 * query and hands it to the search loader, which then reloads.
 */
package app.ui.lists;

import app.ui.NavigationFragment;
import helpers.FragmentUtils;
import androidx.loader.content.Loader;
import functions.Callback;
import kotlin.Unit;
import androidx.loader.app.LoaderManager;

public final class SearchTextHandler implements Callback {
    public final int handlerType;
    public final CategorizeItemFragment owner;

    public SearchTextHandler(CategorizeItemFragment owner, int handlerType) {
        this.handlerType = handlerType;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        CharSequence text = (CharSequence) value;
        switch (handlerType) {
            case 0:
                // Leaving search once the query has been cleared.
                if (text == null || text.length() == 0) {
                    CategorizeItemFragment categorizeItemFragment = this.owner;
                    categorizeItemFragment.isShowingSearchUi = false;
                    categorizeItemFragment.searchQuery = "";
                    FragmentUtils.hideKeyboard(categorizeItemFragment);
                    NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(categorizeItemFragment);
                    if (navigationFragment != null) {
                        navigationFragment.refreshToolbar();
                    }
                    categorizeItemFragment.updateFilteredItems(true);
                }
                return Unit.INSTANCE;
            default:
                {
                    // String.valueOf turns a null text into the string "null".
                    String query = String.valueOf(text);
                    CategorizeItemFragment categorizeItemFragment = this.owner;
                    categorizeItemFragment.searchQuery = query;
                    LoaderManager billingFlow = LoaderManager.getInstance(categorizeItemFragment);
                    // Loader 100 is created on first use, with the fragment as its callbacks, and
                    // reused afterwards. The cast expects those callbacks to create a
                    // SearchResultsLoader.
                    Loader loader = billingFlow.getLoader(100);
                    if (loader == null) {
                        loader = billingFlow.initLoader(100, null, categorizeItemFragment);
                    }
                    SearchResultsLoader itemMatcher = (SearchResultsLoader) loader;
                    String str = categorizeItemFragment.searchQuery;
                    itemMatcher.query = str;
                    // onContentChanged starts a reload on a started loader, or marks its content
                    // as changed for the next start.
                    itemMatcher.onContentChanged();
                    return Unit.INSTANCE;
                }
        }
    }
}
