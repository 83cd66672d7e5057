package app.recycler;

import app.ui.BaseFragment;
import app.ui.ContextualActionMode;
import app.ui.NavigationFragment;
import app.ui.ToolbarConfig;

import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import collections.ListUtils;

import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.lorribex.anylist.R;

import helpers.FragmentUtils;
import helpers.ViewBinder;

import androidx.appcompat.app.AppCompatActivity;

import a2.ToolbarMenuListener;

import databinding.MealPlanAddEntriesBinding;

import java.util.WeakHashMap;


/**
 * Multi-select host whose ActionMode callbacks drive the shared selection held by the items
 * adapter; implemented by BaseFragment subclasses, since startActionMode casts this to one.
 */
public interface MultiSelectFragment extends ActionMode.Callback {

  public Bundle getArguments();

  /**
   * The selection state kept for the fragment while it is recreated; null when there is none.
   */
  Bundle getSavedState();

  /**
   * Retrieves the {@link BaseRowAdapter} instance (or one of its sub-classes) representing the
   * {@link ListItem} items being displayed for multi-select by the {@link MultiSelectFragment}.
   */
  public BaseRowAdapter getItemsAdapter();

  /**
   * When false, onPrepareActionMode hides both the select-all and deselect-all actions.
   */
  default boolean canSelectAll() {
    return true;
  }

  /**
   * Returns the menu XML resource ID representing the bulk menu to be used by the
   * {@link MultiSelectFragment} when in multi-select mode.
   *
   * @return an integer representing the menu XML resource ID
   */
  int getBulkMenuResId();

  /**
   * Determines whether the contextual action toolbar always uses the dark popup theme.
   *
   * @return {@code false} by default, so the popup theme follows the night mode
   */
  default boolean isStatusBarDark() {
    return false;
  }

  /**
   * Restores the multi-select state for a fragment being recreated from its saved Bundle.
   */
  void restoreState(Bundle savedInstanceState);

  /**
   * Finishes the {@link ActionMode} context action relative to this {@link MultiSelectFragment}.
   */
  default void finishActionMode() {
    // Finishing runs onDestroyActionMode, which clears the adapter's mode and selection; with no
    // active mode this does nothing.
    ActionMode actionMode = getItemsAdapter().actionMode;
    if (actionMode != null) {
      actionMode.finish();
    }
  }

  /** finishActionMode under the shortened name the meal plan's handlers call. */
  default void Z() {
    finishActionMode();
  }

  /**
   * Starts the {@link ActionMode} relative to this {@link MultiSelectFragment}.
   */
  default void startActionMode() {
    // Builds a contextual toolbar in the host navigation fragment instead of a platform action
    // mode; without a navigation fragment or toolbar nothing starts and the adapter's mode is left
    // unchanged.
    final MultiSelectFragment fragment = this;
    final NavigationFragment navigationFragment =
            FragmentUtils.findNavigationFragment((BaseFragment) this);
    // The delegate forwards callbacks to this fragment and drops the reference once the mode is
    // destroyed.
    final ActionModeDelegate delegate = new ActionModeDelegate();
    delegate.delegate = fragment;
    ToolbarConfig noConfig = null;
    ActionMode actionMode = null;
    if (navigationFragment != null) {
      final boolean isStatusBarDark = isStatusBarDark();
      final f4_2 helper = navigationFragment.actionModeHelper;
      final NavigationFragment hostFragment = (NavigationFragment) helper.Z;
      final Toolbar toolbar = hostFragment.getToolbar();
      if (toolbar != null) {
        // Only one contextual mode may exist per host, so the previous one is finished before its
        // slot is replaced.
        final ContextualActionMode previousMode = (ContextualActionMode) helper.Y;
        if (previousMode != null) {
          previousMode.finish();
        }
        helper.X = isStatusBarDark;
        // Dark popups when requested or while the night mode is active
        final int popupTheme = isStatusBarDark
                || (hostFragment.requireContext().getResources().getConfiguration().uiMode & 0x30) == 32
                ? R.style.NavigationToolbarDarkPopupTheme : R.style.NavigationToolbarLightPopupTheme;
        final MealPlanAddEntriesBinding binding = hostFragment.binding;
        final ViewGroup container = (FrameLayout) binding.toolbarContainer;
        // Removes any earlier contextual toolbar view so repeated starts never stack views in the
        // container.
        final ViewGroup previousToolbarView = hostFragment.getContextToolbarView();
        if (previousToolbarView != null) {
          container.removeView(previousToolbarView);
        }
        final View view = hostFragment.getLayoutInflater()
                .inflate(R.layout.view_context_action_mode_toolbar, container, false);
        container.addView(view);
        final MaterialToolbar contextToolbar =
                (MaterialToolbar) ViewBinder.findChildViewById(view, R.id.context_action_toolbar);
        // A layout without the toolbar ID reports the missing view and returns with no mode
        // assigned to the adapter.
        if (contextToolbar == null) {
          com.google.protobuf.a_2.k("Missing required view with ID: "
                  .concat(view.getResources().getResourceName(R.id.context_action_toolbar)));
          return;
        }
        final FrameLayout layout = (FrameLayout) view;
        final WeakHashMap viewMap = x1.l0_2.a;
        x1.b0_2.c(layout);
        contextToolbar.setPopupTheme(popupTheme);
        NavigationFragment.configureToolbar(hostFragment, contextToolbar, helper.X);
        // The inflated toolbar is reset so only the bulk menu from onCreateActionMode appears,
        // with a blank title.
        contextToolbar.getMenu().clear();
        contextToolbar.setTitle("");
        contextToolbar.setSubtitle(null);
        final AppCompatActivity activity = hostFragment.getHostActivity();
        MenuInflater menuInflater;
        // Falls back to a context-built inflater when there is no host activity.
        if (activity != null) {
          menuInflater = activity.getMenuInflater();
        } else {
          Context context = hostFragment.requireContext();
          menuInflater = new MenuInflater(context);
        }
        final ContextualActionMode newMode =
                new ContextualActionMode(hostFragment, delegate, contextToolbar, menuInflater);
        // Stored before the callbacks run so a later start can find and finish this mode.
        helper.Y = newMode;
        final ToolbarMenuListener listener = new ToolbarMenuListener(newMode, 7);
        final MaterialToolbar modeToolbar = newMode.toolbar;
        modeToolbar.setOnMenuItemClickListener(listener);
        final ActionModeDelegate callback = (ActionModeDelegate) newMode.customView;
        final Menu modeMenu = newMode.menu;
        // Mirrors the platform order: create, then prepare only when create succeeded; a refused
        // mode is finished at once.
        final boolean created = callback.onCreateActionMode(newMode, modeMenu);
        if (created) {
          callback.onPrepareActionMode(newMode, modeMenu);
          modeToolbar.invalidate();
        }
        if (!created) {
          newMode.finish();
        } else {
          // The most recent toolbar config, if any, is handed over when swapping in the contextual
          // toolbar.
          final Object config = ListUtils.lastOrNull(hostFragment.toolbarConfigs);
          helper.c(toolbar, contextToolbar,
                  config instanceof ToolbarConfig ? (ToolbarConfig) config : noConfig, false);
          final ViewGroup toolbarView = hostFragment.getContextToolbarView();
          if (toolbarView != null) {
            x1.b0_2.c(toolbarView);
          }
          actionMode = newMode;
        }
      }
    }
    if (actionMode != null) {
      // Set again here because onCreateActionMode already stored it; a failed start leaves the
      // previous value.
      getItemsAdapter().actionMode = actionMode;
    }
  }

  /**
   * Handle clicks for status bar {@link MenuItem bulk action items}.
   *
   * @param actionMode the {@link ActionMode} for the current {@link MultiSelectFragment}
   * instance
   * @param item the {@link MenuItem} that was clicked
   * @return always {@code true}
   * @see ActionMode.Callback#onActionItemClicked(ActionMode, MenuItem)
   */
  @Override
  default boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
    int itemId = item.getItemId();
    // Select all adds every SelectableItem identifier, including already selected ones, then
    // reloads so rows redraw.
    if (itemId == R.id.bulk_select_all_action) {
      BaseRowAdapter adapter = getItemsAdapter();
      for (ListItem listItem : adapter.getItems()) {
        if (listItem instanceof SelectableItem) {
          adapter.selectionOrder.add(listItem.getIdentifier());
        }
      }
      adapter.updateItems(true);
    } else if (itemId == R.id.bulk_deselect_all_action) {
      BaseRowAdapter adapter = getItemsAdapter();
      adapter.selectionOrder.clear();
      adapter.updateItems(true);
    } else {
      // Any other action goes to the adapter's bulk handler with the menu item ID.
      BaseRowAdapter adapter = getItemsAdapter();
      adapter.onBulkActionSelected(item.getItemId());
    }
    return true;
  }

  /**
   * Creates the {@link MenuItem bulk action items} for the status bar {@link ActionMode}.
   *
   * @param actionMode the {@link ActionMode} for the current {@link MultiSelectFragment}
   * instance
   * @param menu the Android {@link Menu} object for use in adding {@link MenuItem bulk menu items}
   * @return {@code true} as required by the {@link ActionMode.Callback} contract
   * @see ActionMode.Callback#onCreateActionMode(ActionMode, Menu)
   */
  @Override
  default boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
    // Also marks the adapter as in multi-select and redraws rows only once the adapter is attached
    // to a RecyclerView.
    actionMode.getMenuInflater().inflate(getBulkMenuResId(), menu);

    BaseRowAdapter adapter = getItemsAdapter();
    adapter.actionMode = actionMode;
    if (getItemsAdapter().recyclerView != null) {
      getItemsAdapter().updateItems(true);
    }
    return true;
  }

  /**
   * Finalizes the behavior relative to multi-select mode.
   *
   * @param actionMode the {@link ActionMode} for the current {@link MultiSelectFragment}
   * instance
   * @see ActionMode.Callback#onDestroyActionMode(ActionMode)
   */
  @Override
  default void onDestroyActionMode(ActionMode actionMode) {
    // Clearing mode and selection together keeps rows from showing stale checks after the mode
    // ends.
    getItemsAdapter().actionMode = null;
    BaseRowAdapter adapter = getItemsAdapter();

    adapter.selectionOrder.clear();
    adapter.updateItems(true);
  }

  /**
   * Prepares the status {@link MenuItem items} to be displayed.
   *
   * @param actionMode the {@link ActionMode} for the current {@link MultiSelectFragment}
   * instance
   * @param menu the Android {@link Menu} object to be used to determine which {@link MenuItem
   * menu items} should be shown or hidden
   * @return always {@code true}
   * @see ActionMode.Callback#onPrepareActionMode(ActionMode, Menu)
   */
  @Override
  default boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
    if (!canSelectAll()) {
      menu.findItem(R.id.bulk_select_all_action).setVisible(false);
      menu.findItem(R.id.bulk_deselect_all_action).setVisible(false);
    } else {
      // "Deselect all" only replaces "select all" once every selectable item is selected
      boolean isSelectAllVisible = true;
      BaseRowAdapter adapter = getItemsAdapter();
      if (adapter.actionMode != null) {
        // With no selectable items, select all stays visible; e.g. all 3 of 3 selected shows
        // deselect all instead.
        boolean hasSelectableItem = false;
        for (ListItem listItem : adapter.getItems()) {
          if (listItem instanceof SelectableItem) {
            hasSelectableItem = true;
            break;
          }
        }
        BaseRowAdapter currentAdapter = getItemsAdapter();
        if (hasSelectableItem && currentAdapter.actionMode != null) {
          isSelectAllVisible = false;
          for (ListItem listItem : currentAdapter.getItems()) {
            if (listItem instanceof SelectableItem && !((SelectableItem) listItem).isSelected()) {
              isSelectAllVisible = true;
              break;
            }
          }
        }
      }
      menu.findItem(R.id.bulk_select_all_action).setVisible(isSelectAllVisible);
      menu.findItem(R.id.bulk_deselect_all_action).setVisible(!isSelectAllVisible);
    }

    // Bulk actions except select/deselect all are enabled only while at least one identifier is
    // selected.
    final boolean hasSelection = !ListUtils.toList(getItemsAdapter().selectionOrder).isEmpty();
    for (int i = 0, size = menu.size(); i < size; i++) {
      MenuItem item = menu.getItem(i);
      if (item.getItemId() == R.id.bulk_select_all_action
              || item.getItemId() == R.id.bulk_deselect_all_action) {
        continue;
      }

      item.setEnabled(hasSelection);
    }

    return true;
  }
}
