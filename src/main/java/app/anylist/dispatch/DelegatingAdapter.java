/*
 * Routes the outcome of an HTTP request to a view model picked by `variant`: variant 4 goes to
 * `AlexaViewModel.handleSetDefaultListResponse`, and every other variant goes to
 * `GoogleAssistantLinkViewModel.handleLinkResponse`. Both paths hand the handler a `JSONObject`.
 * On failure that object is built locally. On success it is parsed from the response body, with
 * `{"success":false}` as the fallback. When a callback runs, `delegate` must be an
 * `AlexaViewModel` for variant 4 and a `GoogleAssistantLinkViewModel` for any other variant,
 * because both callbacks cast it.
 */
package app.anylist.dispatch;

import app.anylist.api.ResponseListener;
import collections.ListUtils;
import collections.MapUtils;
import app.core.NamedItemGroup;
import lazy.Pair;
import app.ui.lists.AlexaViewModel;
import app.ui.lists.GoogleAssistantLinkViewModel;
import app.mealplan.ListItemsLoader;
import app.mealplan.MealPlanAddEntriesFragment2;
import app.recipe.ui.SortComparator;
import regex.Charsets;
import regex.StringUtils;
import math.HttpResponse;
import app.util2.AppLog;
import app.util2.ItemSorter;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class DelegatingAdapter implements ResponseListener {
    public final int variant;
    public Object delegate;

    @Override
    public void onFailure(HttpResponse httpResponse) {
        // Case 4 falls out of the switch to the Alexa code below, while the default block returns
        // early, so each variant runs only one of the two paths.
        switch (this.variant) {
            default: {
                AppLog.log("Failed to link Google Assistant list!");
                Pair[] pairs = new Pair[1];
                Boolean success = Boolean.FALSE;
                pairs[0] = new Pair("success", success);
                Map map = MapUtils.mutableMapOf(pairs);
                // Only status 500 sets `should_contact_support`. Every other status sets
                // `network_error`, so a 404 produces `{"success":false,"network_error":true}`.
                if (httpResponse.statusCode == 500) {
                    map.put("should_contact_support", Boolean.TRUE);
                } else {
                    map.put("network_error", Boolean.TRUE);
                }
                GoogleAssistantLinkViewModel.handleLinkResponse((GoogleAssistantLinkViewModel)this.delegate, new JSONObject(map));
                return;
            }
            case 4: 
        }
        AppLog.log("Failed to unlink list from Alexa!");
        Pair[] pairs = new Pair[1];
        Boolean success = Boolean.FALSE;
        pairs[0] = new Pair("success", success);
        Map map = MapUtils.mutableMapOf(pairs);
        if (httpResponse.statusCode == 500) {
            map.put("should_contact_support", Boolean.TRUE);
        } else {
            map.put("network_error", Boolean.TRUE);
        }
        AlexaViewModel.handleSetDefaultListResponse((AlexaViewModel)this.delegate, new JSONObject(map));
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // The status code is not checked here; only the body decides what the handler receives.
        switch (this.variant) {
            default: {
                byte[] body = (byte[])httpResponse.body;
                JSONObject object;
                if (body != null) {
                    try {
                        // A body that is not valid JSON is caught and replaced with
                        // `{"success":false}`. A null body takes the same fallback, so the handler
                        // never gets null.
                        object = new JSONObject(new String(body, Charsets.DEFAULT));
                    }
                    catch (JSONException jSONException) {
                        object = new JSONObject(Objects.requireNonNull(Collections.singletonMap("success", Boolean.FALSE)));
                    }
                } else {
                    object = new JSONObject(Objects.requireNonNull(Collections.singletonMap("success", Boolean.FALSE)));
                }
                GoogleAssistantLinkViewModel.handleLinkResponse((GoogleAssistantLinkViewModel)this.delegate, object);
                return;
            }
            case 4: 
        }
        byte[] body = (byte[])httpResponse.body;
        JSONObject object;
        if (body != null) {
            try {
                object = new JSONObject(new String(body, Charsets.DEFAULT));
            }
            catch (JSONException jSONException) {
                object = new JSONObject(Objects.requireNonNull(Collections.singletonMap("success", Boolean.FALSE)));
            }
        } else {
            object = new JSONObject(Objects.requireNonNull(Collections.singletonMap("success", Boolean.FALSE)));
        }
        AlexaViewModel.handleSetDefaultListResponse((AlexaViewModel)this.delegate, object);
    }

    /**
     * Sets variant 24 and stores the web view both as the generic delegate and in
     * `groceryShoppingWebView`; the layout argument is not kept.
     */
    public DelegatingAdapter(ConstraintLayout constraintLayout, WebView webView) {
        this.variant = 24;
        this.delegate = webView;
        this.groceryShoppingWebView = webView;
    }

    /** Variant 24, the integrated grocery screen's views: its web view. */
    public WebView groceryShoppingWebView;

    /**
     * The caller chooses the variant, and it must match the delegate's type for the casts in the
     * callbacks to succeed.
     */
    public DelegatingAdapter(Object object, int variant) {
        this.variant = variant;
        this.delegate = object;
    }

    public DelegatingAdapter(GoogleAssistantLinkViewModel googleAssistantLinkViewModel) {
        this.variant = 5;
        this.delegate = googleAssistantLinkViewModel;
    }
}
