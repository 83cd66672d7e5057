/*
 * Implements ActionMode on an existing MaterialToolbar owned by a NavigationFragment instead of a
 * separate action bar. The menu is the toolbar's own menu, title and subtitle read and write the
 * toolbar, and a custom view is added as a child of the toolbar. finish works only once. It tells
 * the callback that the mode is destroyed and detaches the custom view. Then, only if the
 * fragment's actionModeHelper still refers to this instance in its field Y, it clears that
 * reference and hands the toolbars and the top fragment's ToolbarConfig to the helper's c method.
 * After finish, invalidate does nothing.
 */
package app.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.MaterialToolbar;
import com.lorribex.anylist.R;

import collections.ListUtils;
import checks.Preconditions;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ContextualActionMode extends ActionMode {
    /**
     * Holds the MenuInflater returned by getMenuInflater.
     */
    public final MenuInflater callback;
    /**
     * The ActionMode.Callback that receives onPrepareActionMode from invalidate and
     * onDestroyActionMode from finish.
     */
    public final ActionMode.Callback customView;
    public boolean titleOptional;
    /**
     * Set by the first finish call; after that, finish and invalidate do nothing.
     */
    public boolean finished;
    public final MaterialToolbar toolbar;
    public final Menu menu;
    /**
     * The owning NavigationFragment; finish reads its actionModeHelper to restore the toolbar.
     */
    public final NavigationFragment tag;
    /**
     * The view currently added to the toolbar by setCustomView, or null.
     */
    public View contentView;
    public Object tagObject;

    @Override // android.view.ActionMode
    public final void finish() {
        // Guarding here means onDestroyActionMode runs at most once, however often finish is
        // called.
        if (!this.finished) {
            this.finished = true;
            this.customView.onDestroyActionMode(this);
            View view = this.contentView;
            if (view != null) {
                ViewParent parent = view.getParent();
                MaterialToolbar materialToolbar = this.toolbar;
                // The view is removed only while this toolbar is still its parent, so a view moved
                // elsewhere is left in place.
                if (Preconditions.areEqual(parent, materialToolbar)) {
                    materialToolbar.removeView(view);
                }
            }
            this.contentView = null;
            NavigationFragment navigationFragment = this.tag;
            com.google.android.gms.internal.measurement.f4_2 contextualActionMode = navigationFragment.actionModeHelper;
            NavigationFragment navigationFragment2 = (NavigationFragment) contextualActionMode.Z;
            // If another mode has replaced this one in the helper, Y, X and the toolbar are left
            // alone.
            if (Preconditions.areEqual((ContextualActionMode) contextualActionMode.Y, this)) {
                contextualActionMode.Y = null;
                contextualActionMode.X = false;
                Toolbar toolbar = navigationFragment2.getToolbar();
                if (toolbar != null) {
                    View view2 = navigationFragment2.P0;
                    Toolbar contextualActionModeToolbar = view2 != null ? (Toolbar) view2.findViewById(R.id.context_action_toolbar) : null;
                    // Takes the last entry of fragmentStack, which is null when the stack is
                    // empty. It is passed on as a ToolbarConfig only if it implements that type
                    // and q0 returns true; otherwise null is passed.
                    Object activeFragmentHolder = ListUtils.lastOrNull(navigationFragment2.fragmentStack);
                    BaseFragment activeFragment = (BaseFragment) activeFragmentHolder;
                    ToolbarConfig toolbarConfig = null;
                    if (activeFragment != null && activeFragment instanceof ToolbarConfig && activeFragment.q0()) {
                        toolbarConfig = (ToolbarConfig) activeFragment;
                    }
                    contextualActionMode.c(toolbar, contextualActionModeToolbar, toolbarConfig, false);
                    ViewGroup toolbarViewGroup = navigationFragment2.getContextActionToolbarContainer();
                    if (toolbarViewGroup != null) {
                        // Insets are requested again so that the container lays itself out after
                        // the toolbar change.
                        ViewCompat.requestApplyInsets(toolbarViewGroup);
                    }
                }
            }
        }
    }

    @Override // android.view.ActionMode
    public final View getCustomView() {
        return this.contentView;
    }

    @Override // android.view.ActionMode
    public final Menu getMenu() {
        return this.menu;
    }

    @Override // android.view.ActionMode
    public final MenuInflater getMenuInflater() {
        return this.callback;
    }

    @Override // android.view.ActionMode
    public final CharSequence getSubtitle() {
        CharSequence subtitle = this.toolbar.getSubtitle();
        // Returns an empty string instead of null when the toolbar has no subtitle; getTitle does
        // the same.
        return subtitle == null ? "" : subtitle;
    }

    @Override // android.view.ActionMode
    public final Object getTag() {
        return this.tagObject;
    }

    @Override // android.view.ActionMode
    public final CharSequence getTitle() {
        CharSequence title = this.toolbar.getTitle();
        return title == null ? "" : title;
    }

    @Override // android.view.ActionMode
    public final void invalidate() {
        // Once the mode has finished, the callback is no longer asked to prepare the menu.
        if (!this.finished) {
            this.customView.onPrepareActionMode(this, this.menu);
            this.toolbar.invalidate();
        }
    }

    @Override // android.view.ActionMode
    public final boolean isTitleOptional() {
        return this.titleOptional;
    }

    @Override // android.view.ActionMode
    public final void setCustomView(View view) {
        MaterialToolbar materialToolbar = this.toolbar;
        View view2 = this.contentView;
        // The previous view is detached only if the toolbar is still its parent. A null argument
        // only clears the view and adds nothing.
        if (view2 != null) {
            ViewParent parent = view2.getParent();
            if (Preconditions.areEqual(parent, materialToolbar)) {
                materialToolbar.removeView(view2);
            }
        }
        this.contentView = null;
        if (view != null) {
            materialToolbar.addView(view);
        }
        this.contentView = view;
    }

    @Override // android.view.ActionMode
    public final void setSubtitle(int i) {
        this.toolbar.setSubtitle(i);
    }

    @Override // android.view.ActionMode
    public final void setTag(Object obj) {
        this.tagObject = obj;
    }

    @Override // android.view.ActionMode
    public final void setTitle(int i) {
        this.toolbar.setTitle(i);
    }

    @Override // android.view.ActionMode
    public final void setTitleOptionalHint(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    @Override // android.view.ActionMode
    public final void setSubtitle(CharSequence charSequence) {
        this.toolbar.setSubtitle(charSequence);
    }

    @Override // android.view.ActionMode
    public final void setTitle(CharSequence charSequence) {
        this.toolbar.setTitle(charSequence);
    }

    public ContextualActionMode(NavigationFragment navigationFragment, ActionMode.Callback actionModeCallback, MaterialToolbar materialToolbar, MenuInflater menuInflater) {
        this.tag = navigationFragment;
        this.customView = actionModeCallback;
        this.toolbar = materialToolbar;
        this.callback = menuInflater;
        Menu menu = materialToolbar.getMenu();
        // Throws NullPointerException if the toolbar returns no menu.
        menu.getClass();
        this.menu = menu;
    }
}
