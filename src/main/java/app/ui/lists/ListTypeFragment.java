/*
 * Shows the list type choices in a ListTypeSection and tracks the selected Category. y0 sets the
 * title and the starting type, from saved state if there is any and otherwise from the arguments,
 * with code 0 as the default for both. J0 pushes the type into the section and refreshes it. N0
 * wires the section's listener to setListType, and K0 stores the type's integer value.
 */
package app.ui.lists;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import views.SignatureEncoder;
import app.list.display.Category;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.util.SourceListAdapter;

public final class ListTypeFragment extends RecyclerViewFragment implements ToolbarConfig {

    /**
     * Null until y0 runs; J0 and K0 reach throw null if it is still unset.
     */
    public Category listType;
    public final ListTypeSection adapter;

    public ListTypeFragment() {
        ListTypeSection section = new ListTypeSection(0);
        this.adapter = section;
    }

    @Override
    public final void onToolbarSet(Toolbar vg) {
        this.setupBackToolbar(vg);
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        this.title = this.l0(R.string.create_list_type_header);
        Category selectedType;
        if (savedInstanceState != null) {
            // Saved state wins over the arguments, so a restored screen keeps the last pick rather
            // than the starting type.
            selectedType = SourceListAdapter.categoryFromCode(savedInstanceState.getInt("com.lorribex.anylist.list_type", 0));
        } else {
            Bundle args = this.n0;
            int code = args != null ? args.getInt("com.lorribex.anylist.list_type", 0) : 0;
            selectedType = SourceListAdapter.categoryFromCode(code);
        }
        this.listType = selectedType;

    }

    @Override
    public final void J0() {
        super.J0();
        Category currentType = this.listType;
        if (currentType != null) {
            ListTypeSection section = this.adapter;
            section.first = currentType;
            section.updateItems(true);
        } else {
            af.k_2.f("mListType");
            throw null;
        }
    }

    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        super.N0(view, savedInstanceState);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.setUpRecyclerView(1, recyclerView);
        recyclerView.setAdapter(this.adapter);

        // The callback names setListType on this fragment by name and signature, and is stored as
        // the section's listener.
        ListActionHandler2 setListTypeCallback = new ListActionHandler2(1, this, ListTypeFragment.class, "setListType", "setListType(Lcom/lorribex/anylist/model/utils/ModelTypes$NewListType;)V", 0, 0, 12);
        ListTypeSection section = this.adapter;
        section.listener = setListTypeCallback;
    }

    @Override
    public final void K0(Bundle outState) {
        super.K0(outState);
        Category currentType = this.listType;
        if (currentType != null) {
            // Only the integer value is saved; categoryFromCode must map it back to the same
            // Category in y0.
            outState.putInt("com.lorribex.anylist.list_type", currentType.value);
        } else {
            af.k_2.f("mListType");
            throw null;
        }
    }

    @Override
    public final boolean popBackStack() {
        // Always reports back as handled after navigating back.
        this.navigateBack();
        return true;
    }

}
