package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A help article of the app's help site, shown in a web view: the article's path and the
 * campaign that opened it come in the arguments, with the screen's title.
 */
public final class HelpArticleFragment extends BaseFragment {
    private static final String HELP_SITE = "https://help.shopping.example";

    /** The arguments, as the suppliers of the path and campaign read them. */
    public Bundle arguments;

    public final me.i articlePath = new me.i(new BundleStringSupplier(this, 0));
    public final me.i campaign = new me.i(new BundleStringSupplier(this, 1));

    @Override
    public void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        this.arguments = getArguments();
        if (this.title == null && this.arguments != null) {
            this.title = this.arguments.getString("com.lorribex.anylist.title");
        }
    }

    @Override
    public View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.setWebViewClient(new UrlOpeningWebViewClient());
        webView.loadUrl(articleUrl());
        return webView;
    }

    /**
     * The article's address with the campaign: "/articles/lists/" opened from "settings" is
     * https://help.shopping.example/articles/lists/?utm_medium=app&utm_source=android-app&utm_campaign=settings,
     * with any "#section" of the path kept at the end.
     */
    public String articleUrl() {
        String path = (String) articlePath.getValue();
        String query = "?utm_medium=app&utm_source=android-app&utm_campaign=" + campaign.getValue();
        int hash = path.indexOf('#');
        return hash == -1 ? HELP_SITE + path + query : HELP_SITE + path.substring(0, hash) + query + path.substring(hash);
    }
}
