package app.ui;

import app.anylist.api.ApiClient;
import app.push.NotificationPayload;

import android.net.Uri;

import java.util.ArrayList;

/**
 * The web photo search's state (query, results, loading) and its request. The reply is read by
 * NotificationPayload kind 2, which fills results and ends the loading state.
 */
public class ImageSearchViewModel extends ui.SearchResultsHolder {
    /** The text the search field shows when there is no query. */
    public String emptyText = "";

    public final void search(String query) {
        this.query = query;
        this.results = new ArrayList();
        loadingState.j(Boolean.TRUE);
        ApiClient.authenticatedClient.get(ApiClient.authenticatedClient.buildUrl("/data/images/search") + "?query=" + Uri.encode(query), new NotificationPayload(this, 2));
    }
}
