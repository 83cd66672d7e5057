/*
 * Shows a list of prep steps in a linear recycler view, under a toolbar with a back button, a
 * fixed subtitle and a title from resources.
 */
package app.recipe.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.ui.lists.StepsRowsAdapter;

import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ValueSupplier;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import java.util.List;

import views.SignatureEncoder;
import lazy.LazyValue;

public final class PrepStepsPreviewFragment extends RecyclerViewFragment implements ToolbarConfig {

    /**
     * Read through getValue() in onViewCreated and handed to the adapter as its payload.
     */
    public final LazyValue previewSteps = new LazyValue(new ValueSupplier(this, 29));
    /**
     * Created once per fragment, so a recreated view reattaches the same adapter.
     */
    public final StepsRowsAdapter adapter = new StepsRowsAdapter(1);

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        this.setupBackToolbar(toolbar);
        String subtitle = this.getString(R.string.prep_steps_preview_subtitle);
        toolbar.setSubtitle(subtitle);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.configureLinear(1, recyclerView);
        StepsRowsAdapter adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        List prepStepsList = (List) previewSteps.getValue();
        prepStepsList.getClass();
        // The payload must be set before updateItems(true) rebuilds the rows from it.
        adapter.payload = prepStepsList;
        adapter.updateItems(true);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Set on every view-state restore, including the first one, which has a null bundle.
        String title = this.getString(R.string.prep_steps_preview_title);
        this.title = title;
    }
}
