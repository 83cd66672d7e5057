/*
 * Recipe detail screen set up to add the recipe as an entry at the destination described by an
 * AddEntriesDescriptor. y0 loads the descriptor from saved state, or else from the fragment
 * arguments, under the same key that K0 writes. onToolbarSet then sets a Cancel close action and a
 * title of the recipe name, with the descriptor's date as a subtitle for meal-plan destinations,
 * and rebuilds the action buttons. rebuildActionButtons fills the button bar that N0 makes visible
 * with a single save button; canAddToQueue and canEdit both report false.
 */
package app.mealplan;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.lorribex.anylist.R;

import kotlin.jvm.internal.Intrinsics;
import math.AddEntriesButtonFactory;
import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;
import app.util.BundleUtil;
import helpers.FragmentUtils;
import app.bindings.AppBarBinding;
import app.recipe.ui.RecipeDetailFragment;
import app.ui.NavigationFragment;
import app.ui.BaseFragment;
import app.search.CalendarUtils;

import java.text.DateFormat;
import java.util.Date;

/**
 * Allows the user to add calendar entries to the meal plan.
 */
public final class AddEntriesFragment2 extends RecipeDetailFragment {
    public AddEntriesDescriptor addEntriesDescriptor;

    @Override
    public final boolean canAddToQueue() {
        return false;
    }

    @Override
    public final boolean canEdit() {
        return false;
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        AddEntriesDescriptor descriptor;

        // Without a loaded recipe the toolbar is left unchanged, since the title is the recipe
        // name.
        if (getRecipe() == null)
            return;
        descriptor = addEntriesDescriptor;
        if (descriptor != null) {
            String str;
            int cancelLabelRes = R.string.cancel;
            // The close action uses DialogActionListener code 0; the save button in
            // rebuildActionButtons uses code 1.
            BaseFragment.setCloseNavigationWithLabel(toolbar, cancelLabelRes, new DialogActionListener(this, 0));

            String title = getRecipe().getName();
            // Only meal-plan destinations get a subtitle, the descriptor date formatted as
            // weekday, month, day and year; other types pass null.
            if (descriptor.isMealPlanType()) {
                String dateFormat = "EEE, MMM d, yyyy";
                DateFormat df = CalendarUtils.createDateFormat(dateFormat);

                Date date = descriptor.date;

                str = df.format(date);
            } else {
                str = null;
            }

            NavigationFragment navigation = FragmentUtils.getNavigationFragment(this);
            navigation.getClass();
            NavigationFragment.configureTitle(navigation, title, str, null, 24);

            rebuildActionButtons();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAddEntriesDescriptor");
            throw null;
        }
    }

    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        super.N0(view, savedInstanceState);

        AppBarBinding binding = this.binding;

        View editButtonContainer = (ConstraintLayout) binding.addToDestinationBar;

        editButtonContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void rebuildActionButtons() {
        // Returns early until the view exists, because the button container comes from the view
        // binding.
        if (!isViewCreated())
            return;

        AppBarBinding binding = this.binding;
        LinearLayout container = (LinearLayout) binding.buttonContainer;
        // Old buttons are removed first, so repeated calls leave exactly one save button.
        container.removeAllViews();

        AddEntriesDescriptor descriptor = addEntriesDescriptor;
        if (descriptor != null) {
            MaterialButton saveButton = AddEntriesButtonFactory.create(U0(), descriptor);

            CalendarEvent event = getViewModel().calendarEvent;
            // When the view model's event is a label event and the destination is a meal plan, the
            // save button is relabeled with the move-to-calendar string.
            if (event != null && event.isLabelEvent() && descriptor.isMealPlanType())
                saveButton.setText(n0(R.string.move_to_calendar));

            container.addView(saveButton);
            saveButton.setOnClickListener(new DialogActionListener(this, 1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAddEntriesDescriptor");
            throw null;
        }
    }

    @Override
    public final void K0(Bundle outState) {
        super.K0(outState);

        AddEntriesDescriptor descriptor = addEntriesDescriptor;
        // Saved under the key y0 reads so the descriptor survives recreation; an unset descriptor
        // throws instead.
        if (descriptor != null)
            outState.putParcelable("com.lorribex.anylist.add_entries_descriptor", descriptor);
        else {
            Intrinsics.throwUninitializedPropertyAccessException("mAddEntriesDescriptor");
            throw null;
        }
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        AddEntriesDescriptor descriptor;

        super.y0(savedInstanceState);

        // Saved state takes precedence over the arguments. In both paths getClass() on a null
        // result throws NullPointerException, so a missing descriptor fails here instead of at
        // first use.
        if (savedInstanceState != null) {
            Class<AddEntriesDescriptor> clazz = AddEntriesDescriptor.class;
            Object restored = BundleUtil.getParcelable(savedInstanceState, "com.lorribex.anylist.add_entries_descriptor", clazz);
            restored.getClass();
            descriptor = (AddEntriesDescriptor) restored;
        } else {
            Bundle args = this.n0;
            if (args != null) {
                descriptor = (AddEntriesDescriptor) BundleUtil.getParcelable(args, "com.lorribex.anylist.add_entries_descriptor", AddEntriesDescriptor.class);
            } else {
                descriptor = null;
            }
            // The descriptor is required
            descriptor.getClass();
        }
        this.addEntriesDescriptor = descriptor;
    }
}
