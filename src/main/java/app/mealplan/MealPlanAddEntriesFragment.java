package app.mealplan;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.lorribex.anylist.R;

import app.core.AddEntriesDescriptor;
import app.search.CalendarUtils;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.util.BundleUtil;
import helpers.FragmentUtils;
import math.AddEntriesButtonFactory;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Note detail screen used to add entries to a meal plan; it keeps its AddEntriesDescriptor across
 * recreation under the same bundle key used for arguments.
 */
public final class MealPlanAddEntriesFragment extends MealPlanNoteDetailFragment {

    public AddEntriesDescriptor addEntriesDescriptor;

    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        super.N0(view, savedInstanceState);
        setActionsVisible(true);
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        AddEntriesDescriptor descriptor;
        super.y0(savedInstanceState);
        // A restored state takes priority over the arguments, so the descriptor saved in K0
        // survives recreation; either source must hold a descriptor or this throws.
        if (savedInstanceState != null) {
            Object parcelable = BundleUtil.getParcelable(savedInstanceState,
                    "com.lorribex.anylist.add_entries_descriptor",
                    AddEntriesDescriptor.class);
            Objects.requireNonNull(parcelable);
            descriptor = (AddEntriesDescriptor) parcelable;
        } else {
            Bundle bundle = this.n0;
            if (bundle != null) {
                descriptor =
                        (AddEntriesDescriptor)
                                BundleUtil.getParcelable(
                                        bundle,
                                        "com.lorribex.anylist.add_entries_descriptor",
                                        AddEntriesDescriptor.class);
            } else {
                descriptor = null;
            }
            Objects.requireNonNull(descriptor);
        }
        this.addEntriesDescriptor = descriptor;
        // This screen always starts as a non-template note with no title of its own.
        this.isNotTemplate = false;
        this.title = null;
    }

    @Override
    public final void updateActionButtons() {
        // Called from onToolbarSet and possibly before the view exists; without a binding there is
        // no container to fill.
        if (!isBound()) {
            return;
        }
        LinearLayout container = (LinearLayout) binding.container;
        // Clearing first keeps repeated calls from stacking duplicate buttons.
        container.removeAllViews();
        AddEntriesDescriptor addEntriesDescriptor = this.addEntriesDescriptor;
        if (addEntriesDescriptor == null) {
            af.k_2.f("mAddEntriesDescriptor");
            throw null;
        }
        MaterialButton addEntriesButton =
                AddEntriesButtonFactory.create(U0(), addEntriesDescriptor);
        // A label event with a date is being moved onto the calendar rather than added, so the
        // button text says so.
        if (getEvent().isLabelEvent() && addEntriesDescriptor.isMealPlanType()) {
            addEntriesButton.setText(l0(R.string.move_to_calendar));
        }
        container.addView(addEntriesButton);
        setActionsVisible(true);
        addEntriesButton.setOnClickListener(
                new ActionClickListener(this, 1));
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        AddEntriesDescriptor addEntriesDescriptor = this.addEntriesDescriptor;
        String str = null;
        if (addEntriesDescriptor == null) {
            af.k_2.f("mAddEntriesDescriptor");
            throw null;
        }
        // The close button is labeled Cancel and is handled by listener variant 0; the add button
        // uses variant 1.
        BaseFragment.setCloseNavigationWithLabel(
                toolbar,
                R.string.cancel,
                new ActionClickListener(this, 0));
        String string = l0(R.string.new_note);
        // The subtitle shows the target date, for example "Mon, Jan 6, 2025"; with no date it
        // stays null.
        if (addEntriesDescriptor.isMealPlanType()) {
            DateFormat dateFormat = CalendarUtils.createDateFormat("EEE, MMM d, yyyy");
            Date date = addEntriesDescriptor.date;
            str = dateFormat.format(date);
        }
        NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
        NavigationFragment.configureTitle(navigationFragment, string, str, null, 24);
        // Buttons are rebuilt here because the toolbar is set after the view is bound.
        updateActionButtons();
    }

    @Override
    public final void K0(Bundle outState) {
        super.K0(outState);
        AddEntriesDescriptor addEntriesDescriptor = this.addEntriesDescriptor;
        if (addEntriesDescriptor == null) {
            af.k_2.f("mAddEntriesDescriptor");
            throw null;
        }
        // Written under the same key y0 reads, so restoration finds it.
        outState.putParcelable(
                "com.lorribex.anylist.add_entries_descriptor",
                addEntriesDescriptor);
    }
}
