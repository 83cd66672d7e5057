/*
 * Reacts to search text for the icon set fragment according to kind. Kind 0 clears the search once
 * the text is null or empty. Any other kind stores the query and pushes it to the search loader
 * with id 102, creating that loader on first use with the fragment as its callbacks.
 */
package app.icons;

import functions.Callback;

import kotlin.Unit;

import androidx.loader.content.Loader;

import androidx.loader.app.LoaderManager;

public final class SearchTextListener implements Callback {
    public final int kind;
    public final IconSetFragment owner;

    public SearchTextListener(IconSetFragment iconSetFragment, int i) {
        this.kind = i;
        this.owner = iconSetFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        CharSequence charSequence = (CharSequence) obj;
        final IconSetFragment iconSetFragment = this.owner;
        switch (i) {
            case 0:
                if (charSequence == null || charSequence.length() == 0) {
                    iconSetFragment.clearSearch();
                }
                return Unit.INSTANCE;
            default:
                // String.valueOf turns a null text into "null".
                iconSetFragment.searchQuery = String.valueOf(charSequence);
                LoaderManager loaderFlow = LoaderManager.getInstance(iconSetFragment);
                Loader loader = loaderFlow.getLoader(102);
                if (loader == null) {
                    loader = loaderFlow.initLoader(102, null, iconSetFragment);
                }
                IconSearchLoader iconSearchLoader = (IconSearchLoader) loader;
                String str = iconSetFragment.searchQuery;
                iconSearchLoader.query = str;
                // onContentChanged makes a started loader reload with the new query, so the query
                // must be set before this call.
                iconSearchLoader.onContentChanged();
                return Unit.INSTANCE;
        }
    }
}
