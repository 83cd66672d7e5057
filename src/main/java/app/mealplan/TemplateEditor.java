/*
 * A templates list screen that opens templates for editing. A new template is created by
 * buildNewTemplate and its id is passed to a newly launched MealPlanTemplateFragment activity.
 * Picking an existing template pushes an AddEntriesFragment, keyed by the same template-id
 * argument, onto the enclosing navigation fragment. The toolbar gets back-navigation setup.
 */
package app.mealplan;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.measurement.b5_2;

import app.ui.NavigationFragment;
import views.SignatureEncoder;
import helpers.FragmentUtils;

public final class TemplateEditor extends MealPlanTemplatesFragment {

    @Override
    public void addNewTemplate() {
        Bundle bundle = new Bundle();
        // The template is built before launch, so the activity receives the id of a template that
        // already exists.
        bundle.putString("com.lorribex.anylist.template_id", buildNewTemplate());
        Context requireContext = requireContext();
        startActivity(b5_2.b(requireContext, af.s_2.a(MealPlanTemplateFragment.class), bundle), null);
    }

    @Override
    public void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public void showTemplate(String templateId) {
        Bundle newBundle = SignatureEncoder.newBundle(templateId, "com.lorribex.anylist.template_id", templateId);
        AddEntriesFragment addEntriesFragment = new AddEntriesFragment();
        addEntriesFragment.setArguments(newBundle);
        NavigationFragment findNavigationFragment = FragmentUtils.findNavigationFragment(this);
        // The true argument is passed through to pushFragment along with the new fragment.
        findNavigationFragment.pushFragment(addEntriesFragment, true);
    }
}
