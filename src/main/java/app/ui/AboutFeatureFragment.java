package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A page about one of the app's features: the bundled HTML page (a raw resource, under
 * "com.lorribex.anylist.resource_path") shown under its title ("com.lorribex.anylist.title").
 * The meal plan's "About Meal Planning" menu items open it in a navigation screen.
 */
public class AboutFeatureFragment extends BaseFragment {
    public static final String RESOURCE_PATH_KEY = "com.lorribex.anylist.resource_path";
    public static final String TITLE_KEY = "com.lorribex.anylist.title";

    @Override
    public View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        int resourceId = arguments != null ? arguments.getInt(RESOURCE_PATH_KEY) : 0;
        String title = arguments != null ? arguments.getString(TITLE_KEY) : null;
        if (title != null && getActivity() != null) {
            getActivity().setTitle(title);
        }
        WebView webView = new WebView(inflater.getContext());
        String html = "";
        if (resourceId != 0) {
            try (InputStream in = getResources().openRawResource(resourceId)) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                html = "";
            }
        }
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        return webView;
    }
}
