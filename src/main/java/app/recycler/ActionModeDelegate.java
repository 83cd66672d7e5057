/*
 * Forwards every action mode callback to the fragment held in delegate. When no fragment is set,
 * the boolean callbacks answer false and destroy does nothing.
 */
package app.recycler;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class ActionModeDelegate implements ActionMode.Callback {
  public MultiSelectFragment delegate;

  @Override
  public final boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
    final ActionMode.Callback d = this.delegate;
    return d != null ? d.onActionItemClicked(actionMode, item) : false;
  }

  @Override
  public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
    final ActionMode.Callback d = this.delegate;
    return (d != null) ? d.onCreateActionMode(actionMode, menu) : false;
  }

  @Override
  public final void onDestroyActionMode(ActionMode actionMode) {
    final ActionMode.Callback d = this.delegate;
    if (d != null) {
      d.onDestroyActionMode(actionMode);
    }
    // The reference is cleared only after forwarding, so the fragment still sees the destroy.
    // Later callbacks then answer false until delegate is assigned again.
    this.delegate = null;
  }

  @Override
  public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
    final ActionMode.Callback d = this.delegate;
    return (d != null) ? d.onPrepareActionMode(actionMode, menu) : false;
  }
}
