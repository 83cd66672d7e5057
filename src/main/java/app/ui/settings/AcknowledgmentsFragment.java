/*
 * Shows the acknowledgments page by naming a raw template resource and the values to fill into it,
 * and leaves loading and display to LocalWebContentFragment. getTemplateData builds a five-entry
 * map of localized strings keyed by placeholder name. The toolbar gets a back button, and the
 * screen title is set in onCreate. onPause also unregisters the fragment from the shared event
 * bus.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.events.EventBusHolder;
import app.ui.BaseFragment;
import app.ui.LocalWebContentFragment;
import app.search.ResourceStrings;

import collections.MapUtils;

import com.lorribex.anylist.R;

import java.util.Map;

import lazy.Pair;

public final class AcknowledgmentsFragment extends LocalWebContentFragment {
    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return BaseFragment.inflateView(this, R.layout.fragment_local_web_content, inflater, container);
    }

    @Override
    public final void onPause() {
        super.onPause();
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is assigned before any view exists, so the base class can read it when it sets
        // up the toolbar.
        title = getString(R.string.acknowledgments_title);
    }

    @Override
    public final int getTemplateResource() {
        return R.raw.acknowledgments;
    }

    @Override
    public final Map getTemplateData() {
        // The array size must match the five pairs filled below. Each key has to match a
        // placeholder name in R.raw.acknowledgments, or that value will not appear.
        Pair[] pairs = new Pair[5];
        String pageTitle = getString(R.string.about_anylist_title);
        pairs[0] = new Pair("page_title", pageTitle);
        // The two array elements are passed as format arguments to the about_anylist_version
        // string, in that order.
        String versionString = ResourceStrings.getFormattedString(new Object[]{"3.0.4", 281}, R.string.about_anylist_version);
        pairs[1] = new Pair("version_string", versionString);
        String trademarkHeader = getString(R.string.about_anylist_trademark_header);
        pairs[2] = new Pair("trademark_header", trademarkHeader);
        String trademarkNotice = getString(R.string.about_anylist_trademark_notice);
        pairs[3] = new Pair("trademark_notice", trademarkNotice);
        String sourceCodeHeader = getString(R.string.about_anylist_third_party_source_code_header);
        pairs[4] = new Pair("third_party_source_code_header", sourceCodeHeader);
        // MapUtils.mapOf turns the pairs into the key-to-string map the template is filled from.
        return MapUtils.mapOf(pairs);
    }
}
