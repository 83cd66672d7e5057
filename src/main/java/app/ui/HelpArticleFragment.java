package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;

import app.webview.EventListItemBinding;
import lazy.LazyValue;
import regex.StringUtils;
import views.SignatureEncoder;

public final class HelpArticleFragment extends BaseFragment implements ToolbarConfig {
	public EventListItemBinding binding;
	/**
	 * Path, base URL and campaign are read lazily, after the arguments bundle is available.
	 */
	public final LazyValue path = new LazyValue(new BundleStringSupplier(this, 0));
	public final LazyValue baseUrl = new LazyValue(new ValueSupplier2(1));
	public final LazyValue campaign = new LazyValue(new BundleStringSupplier(this, 1));

	@Override
	public final void onToolbarSet(Toolbar toolbar) {
		BaseFragment.setCloseNavigation(this, toolbar);
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		layoutInflater.getClass();
		LayoutInflater cloneInflater = cloneInflater(layoutInflater);
		int web_view_faq_article = R.layout.fragment_faq_article;
		View inflate = cloneInflater.inflate(web_view_faq_article, viewGroup, false);
		if (inflate != null) {
			WebView webView = (WebView) inflate;
			binding = new EventListItemBinding(webView, webView);
			return webView;
		}
		com.google.protobuf.a_2.k("rootView");
		return null;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// The binding is dropped with the view; code that reads it must run only while the view
		// exists.
		binding = null;
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		view.getClass();
		EventListItemBinding eventListItemBinding = binding;
		eventListItemBinding.getClass();
		WebView webView = (WebView) eventListItemBinding.value;
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new UrlOpeningWebViewClient());
		String baseUrlValue = (String) baseUrl.getValue();
		String pathValue = (String) path.getValue();
		String url = SignatureEncoder.combine(baseUrlValue, pathValue);
		// Finds the fragment marker so the tracking query can be placed in front of it.
		int hashIndex = StringUtils.indexOf(url, "#", 0, 6);
		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("?in_app=1&utm_medium=app&utm_source=android-app&utm_campaign=");
		queryBuilder.append((String) campaign.getValue());
		String query = queryBuilder.toString();
		// Without a fragment the query is simply appended; a URL such as "a/b#c" becomes
		// "a/b?in_app=1...#c" below.
		if (hashIndex == -1) {
			webView.loadUrl(url.concat(query));
			return;
		}
		// the query has to come before the fragment part of the URL
		String substring = url.substring(0, hashIndex);
		String substring2 = url.substring(hashIndex);
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(substring);
		urlBuilder.append(query);
		urlBuilder.append(substring2);
		webView.loadUrl(urlBuilder.toString());
	}

	@Override
	public final boolean popBackStack() {
		EventListItemBinding eventListItemBinding = binding;
		eventListItemBinding.getClass();
		WebView webView = (WebView) eventListItemBinding.value;
		// Back first walks the web page history and only leaves the screen once it has none.
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		navigateBack();
		return true;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		String str;
		Bundle args = this.arguments;
		// Falls back to the help title when no title argument was passed.
		if (args == null || (str = args.getString("com.lorribex.anylist.title")) == null) {
			str = getString(R.string.anylist_help_title);
			str.getClass();
		}
		title = str;
	}
}
