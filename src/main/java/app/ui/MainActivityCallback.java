/*
 * Serves as the main activity's bottom-bar selection listener, its reselection listener and an
 * activity-result callback. A selection shows the chosen tab, a reselection is ignored, and any
 * result clears the activity's pending request before telling it the request finished.
 */
package app.ui;

import com.lorribex.anylist.ui.MainActivity;

public final class MainActivityCallback implements com.google.android.material.navigation.NavigationBarView.OnItemReselectedListener, com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener, androidx.activity.result.ActivityResultCallback {

    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        final Object result = o;

        lazy.LazyValue lazyValue = MainActivity.lazyState;
        // Fails fast on a null result.
        result.getClass();
        MainActivity mainActivity = this.activity;

        // Clearing the pending request before the completion hook runs means that hook sees no
        // outstanding request.
        mainActivity.pendingRequest = null;
        mainActivity.onPendingRequestCompleted();
    }

    /** A tapped tab is shown; the bottom bar then marks it selected. */
    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        activity.showTab(item.getItemId());
        return true;
    }

    /** Tapping the tab already shown changes nothing here. */
    @Override
    public void onNavigationItemReselected(android.view.MenuItem item) {
    }
}
