/*
 * Supplies the rows of a recipe scale picker and turns selections into scale factors. buildRows
 * lists a header, three fixed choices (original, half, double), a second header and a custom-scale
 * row. onRowSelected maps a selected fixed row to a factor and passes it to the standard-scale
 * listener. servings and the custom listener must be set before rows are built, and the standard
 * listener before a fixed row is selected.
 */
package app.recipe.ui;

import android.view.ViewGroup;

import app.recycler.BaseRowAdapter;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.recipe.detail.CustomScaleRow;
import app.recipe.detail.RecipeDetailViewHolder;
import app.search.ResourceStrings;

import com.lorribex.anylist.R;

import checks.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class ScaleFactorSection extends BaseRowAdapter {
    /**
     * Shown as the original row's subtitle when non-empty; an empty string leaves that row without
     * a subtitle.
     */
    public String servings;
    /**
     * Starting value handed to the custom-scale row on each build.
     */
    public double customScale;
    public ScaleFactorCallback onDidSelectStandardScaleFactorListener;
    public ScaleFactorCallback onDidChangeCustomScaleFactorListener;

    @Override
    public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        int customScaleViewType = CustomScaleRow.VIEW_TYPE;
        if(viewType == customScaleViewType)
            return new RecipeDetailViewHolder(parent, 2);
        return super.createRowViewHolder(parent, viewType);
    }

    @Override
    public List buildRows() {
        ArrayList rows = new ArrayList();
        String header = ResourceStrings.getStringById(R.string.common_scale_choices_header_text);
        rows.add(new SectionHeaderItem(12, "CommonChoicesHeaderRow", header, false));

        String formattedServings;
        // Unset servings ends in an exception rather than an empty subtitle.
        if(servings == null) {
            Preconditions.throwUninitializedProperty("servings");
            throw null;
        }

        if(servings.length() > 0) {
            String values = servings;
            if(values == null) {
                Preconditions.throwUninitializedProperty("servings");
                throw null;
            } else {
                formattedServings = ResourceStrings.getFormattedString(new Object[] { values }, R.string.common_scale_factor_servings_text);
            }
        } else {
            formattedServings = null;
        }

        String originalUnscaledSubtitle = ResourceStrings.getStringById(R.string.common_scale_factor_original_recipe);
        // Row identifiers such as NoScaleRow are what onRowSelected matches on, so renaming one
        // here requires the same change there.
        rows.add(new ButtonListItem("NoScaleRow", originalUnscaledSubtitle,
                formattedServings, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216));

        String halfScaleCaption = ResourceStrings.getStringById(R.string.common_scale_factor_half_scale);
        rows.add(new ButtonListItem("HalfScaleRow", halfScaleCaption,
                null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220));

        String caption = ResourceStrings.getStringById(R.string.common_scale_factor_double_scale);
        rows.add(new ButtonListItem("DoubleScaleRow", caption,
                null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220));

        String customScaleCaption = ResourceStrings.getStringById(R.string.custom_scale_header_text);
        rows.add(new SectionHeaderItem(12, "CustomScaleHeaderRow", customScaleCaption, false));

        double customScaleFactor = customScale;
        ScaleFactorCallback onDidChangeCustomScaleFactorListener = this.onDidChangeCustomScaleFactorListener;
        if(onDidChangeCustomScaleFactorListener == null) {
            Preconditions.throwUninitializedProperty("onDidChangeCustomScaleFactorListener");
            throw null;
        }

        // The change listener is passed into the row itself rather than being handled in
        // onRowSelected.
        CustomScaleRow customScaleRow = new CustomScaleRow(customScaleFactor, onDidChangeCustomScaleFactorListener);
        rows.add(customScaleRow);
        return rows;
    }

    @Override
    public void onRowSelected(BaseRowViewHolder rvh) {
        String viewType = rvh.getItemData().getIdentifier();
        double scale;
        // Dispatches on the identifier's hashCode and then confirms with equals, as a string
        // switch does; a hash match with different text, or any other identifier, returns without
        // calling the listener. For example, HalfScaleRow yields 0.5.
        switch(viewType.hashCode()) {
            case -2054172253:
                if(viewType.equals("HalfScaleRow"))
                    scale = 0.5;
                else return;
                break;
            case -2034353871:
                if(viewType.equals("NoScaleRow"))
                    scale = 1.0;
                else return;
                break;
            case 1243842369:
                if(viewType.equals("DoubleScaleRow"))
                    scale = 2.0;
                else return;
                break;
            default:return;
        }
        ScaleFactorCallback listener = onDidSelectStandardScaleFactorListener;
        // An unset listener causes an exception only after a matching fixed row has been chosen.
        if(listener == null) {
            Preconditions.throwUninitializedProperty("onDidSelectStandardScaleFactorListener");
            throw null;
        }

        listener.invoke(scale);
    }
}
