/*
 * All three boolean callbacks return false and onDestroyActionMode does nothing, so no menu items
 * are added, prepared or handled.
 */
package app.timers.editor;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Action mode callback that refuses to create any action mode.
 */
public final class NoOpActionModeCallback
implements ActionMode.Callback {

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // A false result here makes the framework cancel the action mode before it is started.
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
    }

}
