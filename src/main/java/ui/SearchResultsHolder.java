package ui;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The web image search's state: the query, the pictures found (app.ui.SearchResult) and whether a
 * search is running (loadingState, true while it runs).
 */
public class SearchResultsHolder extends ViewModel {
    public String query;
    public List results = new ArrayList();
    public final androidx.lifecycle.d0_2 loadingState = new androidx.lifecycle.d0_2();
}
