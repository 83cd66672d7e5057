package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.layouts.AddItemBarBinding;
import helpers.ViewBinder;
import app.tasks2.ViewPostRunnable;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

/**
 * Hosts a recycler view above a bottom bar, keyboard bar and custom keyboard container; the views
 * are reached only through binding, which is null outside the view lifecycle.
 */
public class RecyclerViewFragment extends BaseFragment {
    public AddItemBarBinding binding;
    public boolean firstCreate;
    public String pendingId;

    @Override
    public View onCreateView(LayoutInflater inflater0, ViewGroup parent, Bundle savedInstance) {
        // Throws on a null inflater before any inflation is tried.
        inflater0.getClass();
        LayoutInflater inflater = cloneInflater(inflater0);
        View root = inflater.inflate(R.layout.fragment_recycler_view, parent, false);

        // id always holds the last view looked up, so on a failed lookup it names the missing view
        // in the error below.
        int id = R.id.bottom_bar;
        ConstraintLayout bottomBar = (ConstraintLayout) ViewBinder.findView(root, id);
        if (bottomBar != null) {
            id = R.id.bottom_bar_button_container;
            LinearLayout bottomBarButtonContainer = (LinearLayout) ViewBinder.findView(root, id);
            if (bottomBarButtonContainer != null) {
                ConstraintLayout container = (ConstraintLayout) root;
                id = R.id.custom_keyboard_container;
                FrameLayout customKeyboardContainer =
                        (FrameLayout) ViewBinder.findView(root, id);
                if (customKeyboardContainer != null) {
                    id = R.id.keyboard_bar;
                    FrameLayout keyboardBar = (FrameLayout) ViewBinder.findView(root, id);
                    if (keyboardBar != null) {
                        id = R.id.recycler_view;
                        ALRecyclerView recyclerView = (ALRecyclerView) ViewBinder.findView(root, id);
                        if (recyclerView != null) {
                            id = R.id.recycler_view_container;
                            FrameLayout recyclerViewContainer =
                                    (FrameLayout) ViewBinder.findView(root, id);
                            if (recyclerViewContainer != null) {
                                // The root is passed twice because the root layout itself serves
                                // as the container slot.
                                binding = new AddItemBarBinding(container, bottomBar,
                                        bottomBarButtonContainer, container, customKeyboardContainer,
                                        keyboardBar, recyclerView, 12);
                                container.getClass();
                                return container;
                            }
                        }
                    }
                }
            }
        }

        // Reports the first required view that is missing from the layout.
        com.google.protobuf.a_2.k("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public void onDestroyView() {
        // Drops the binding after super, so views are not held after destruction.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per fresh creation: firstCreate is true only when no saved state was restored.
        if (firstCreate) {
            String pendingId = this.pendingId;
            if (pendingId != null) {
                // Posting waits until the recycler view has laid out before the pending id is
                // handled.
                getRecyclerView().post(new ViewPostRunnable(2, this, pendingId));
            }
            // Cleared whether or not an id was pending, so a later resume does not repeat the
            // post.
            firstCreate = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // True when the bottom navigation is absent or not VISIBLE.
        boolean visible = isBottomNavHidden();
        // With the bottom navigation hidden, children may draw into the padding and past the
        // recycler view bounds.
        if (visible) {
            AddItemBarBinding current = binding;
            current.getClass();
            ((ALRecyclerView) current.recyclerView).setClipToPadding(false);
            current = binding;
            current.getClass();
            ((ALRecyclerView) current.recyclerView).setClipChildren(false);
        }

        AddItemBarBinding current = binding;
        current.getClass();
        ConstraintLayout root = (ConstraintLayout) current.root;
        root.getClass();
        com.google.android.gms.internal.play_billing.m1_2.h(
                root, 527, new Filter(0, this, visible));
    }

    /**
     * The getters below throw if called while binding is null, that is, before onCreateView or
     * after onDestroyView; check isBound first when unsure.
     */
    public final ConstraintLayout getBottomBar() {
        AddItemBarBinding current = binding;
        current.getClass();
        ConstraintLayout bottomBar = (ConstraintLayout) current.bottomBar;
        bottomBar.getClass();
        return bottomBar;
    }

    public final FrameLayout getCustomKeyboardContainer() {
        AddItemBarBinding current = binding;
        current.getClass();
        FrameLayout customKeyboardContainer = (FrameLayout) current.customKeyboardContainer;
        return customKeyboardContainer;
    }

    public final boolean isBound() {
        return binding != null;
    }

    public final FrameLayout getKeyboardBar() {
        AddItemBarBinding current = binding;
        current.getClass();
        FrameLayout keyboardBar = (FrameLayout) current.keyboardBar;
        return keyboardBar;
    }

    public final ALRecyclerView getRecyclerView() {
        AddItemBarBinding current = binding;
        current.getClass();
        ALRecyclerView recyclerView = (ALRecyclerView) current.recyclerView;
        return recyclerView;
    }

    /**
     * Returns false with no activity attached, and true when the activity lacks the view or it is
     * invisible or gone.
     */
    public boolean isBottomNavHidden() {
        Activity activity = getActivity();
        if (activity != null) {
            BottomNavigationView bottomNav =
                    (BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view);
            return !(bottomNav != null && bottomNav.getVisibility() == 0);
        }
        return false;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A null bundle means a first creation rather than a restore.
        firstCreate = savedInstanceState == null;
    }
}
