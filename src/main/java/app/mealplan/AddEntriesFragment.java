/*
 * Shows a meal plan template read-only inside a host that supplies an AddEntriesDescriptor, and
 * turns the bottom button bar into a single full-width button whose label names the destination:
 * calendar, queue, pinned entries or template. Each adapter refresh first copies the host's
 * current descriptor into the adapter. An Instances event received through EventBus runs that
 * refresh again. Taps on the button and on the toolbar menu go to ViewActionListener and
 * ToolbarMenuListener with the codes 24 and 25.
 */
package app.mealplan;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.lorribex.anylist.R;

import app.layouts.AddItemBarBinding;
import app.core.AddEntriesDescriptor;
import org.greenrobot.eventbus.Subscribe;
import a2.ToolbarMenuListener;
import app.search.DensityUtils;
import app.ui.ViewActionListener;
import helpers.FragmentUtils;
import helpers.MenuItemHelper;

public final class AddEntriesFragment extends MealPlanTemplateFragment {
    @Override
    public final boolean getAllowsEditing() {
        return false;
    }

    @Override
    public final void updateAdapter() {
        // The descriptor is read from the host on every call and stored before the superclass
        // refresh runs, so that refresh sees the current one rather than a cached copy.
        AddEntriesDescriptor descriptor = FragmentUtils.requireHost(this).getDescriptor();
        this.adapter.dayStartConfig = descriptor;
        super.updateAdapter();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // With no template present when the fragment resumes, the base class's deferred action is
        // scheduled instead.
        if (this.getTemplate() == null) {
            this.scheduleDeferredAction();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When isBound() is false, setup stops after the superclass, before this.binding is
        // touched.
        if (!isBound()) {
            return;
        }

        AddEntriesDescriptor descriptor = FragmentUtils.requireHost(this).getDescriptor();
        String buttonTitle;
        if (descriptor.isMealPlanType()) {
            buttonTitle = this.getString(R.string.add_to_calendar);
        } else if (descriptor.isQueueType()) {
            buttonTitle = this.getString(R.string.add_to_queue);
        } else if (descriptor.isFavoriteType()) {
            buttonTitle = this.getString(R.string.add_to_pinned_entries);
        } else if (descriptor.isTemplateType()) {
            buttonTitle = this.getString(R.string.add_to_template);
        } else {
            // A descriptor of none of the four types leaves the bar's existing children and
            // visibility unchanged.
            return;
        }

        Context context = this.requireContext();
        MaterialButton doneButton = new MaterialButton(context, null, R.attr.flatIconButtonStyle);
        doneButton.setText(buttonTitle);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. With weight 1 the button fills
        // the row between its 16dp margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.weight = 1.0f;
        layoutParams.setMarginStart(DensityUtils.dpToPx(16));
        layoutParams.setMarginEnd(DensityUtils.dpToPx(16));
        doneButton.setLayoutParams(layoutParams);
        doneButton.setOnClickListener(new ViewActionListener(this, 24));

        AddItemBarBinding addItemBarBinding = this.binding;
        LinearLayout linearLayout = (LinearLayout) addItemBarBinding.buttonContainer;
        // Clearing first leaves this button as the container's only child.
        linearLayout.removeAllViews();
        linearLayout.addView(doneButton);

        addItemBarBinding = this.binding;
        ((ConstraintLayout) addItemBarBinding.buttonBar).setVisibility(View.VISIBLE);
    }

    @Subscribe
    public final void onAddEntriesDescriptorDidChangeEvent(Instances event) {
        this.updateAdapter();
    }

    @Override
    public final void inflateToolbarMenu(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.meal_plan_template_add_entries_actions);

        MenuItem deleteItem = toolbar.getMenu().findItem(R.id.delete_template_action);
        MenuItemHelper.applyStyle(deleteItem, true);

        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this, 25));
    }
}
