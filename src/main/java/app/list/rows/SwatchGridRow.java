/*
 * Lays out a grid of color swatches in a ConstraintLayout created in code. bind clears the layout
 * and inflates one swatch view per id, padding the last row with blank views. It puts a Space of
 * swatchMargin width between neighbouring columns and records every generated id per row. A second
 * pass then builds constraint data from those ids, linking each row to the row above and joining
 * each row's swatches and spacers into a horizontal chain. The constructor gives the layout
 * swatchMargin on all sides, and bind may replace the top and bottom margins from the bound
 * ThemeSwatchesRow.
 */
package app.list.rows;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.melnomex.BaseRowViewHolder;
import app.search.DensityUtils;
import app.ui.ActionClickListener2;

import com.lorribex.anylist.R;

import app.recycler.ListItem;

import java.util.ArrayList;
import java.util.List;

public final class SwatchGridRow extends BaseRowViewHolder {

    public final ConstraintLayout swatchLayout;
    /**
     * 16dp converted to pixels once when the class loads; used for the outer margins, the spacer
     * width and the gap argument between rows.
     */
    public static final int swatchMargin = DensityUtils.dpToPx(16);

    public SwatchGridRow(ViewGroup parent) {
        super(new ConstraintLayout(parent.getContext()));
        ConstraintLayout layout = (ConstraintLayout) this.C;
        this.swatchLayout = layout;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        layoutParams.setMarginStart(swatchMargin);
        layoutParams.setMarginEnd(swatchMargin);
        layoutParams.bottomMargin = swatchMargin;
        layoutParams.topMargin = swatchMargin;
        layout.setLayoutParams(layoutParams);

    }

    @Override
    public void bind(ListItem listItem) {
        super.bind(listItem);
        ThemeSwatchesRow swatchesRow = (ThemeSwatchesRow) listItem;
        List<String> swatchIds = swatchesRow.swatchIDs;
        ConstraintLayout layout = this.swatchLayout;
        // Views from an earlier bind are removed, since the holder may be rebound with a different
        // swatch list.
        layout.removeAllViews();

        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;


        boolean rotationChanged = false;
        // A non-null selectedColor becomes the top margin and a non-null accentColor the bottom
        // margin; the params are reapplied only when at least one of them was set.
        Integer accentRotation = swatchesRow.selectedColor;
        if (accentRotation != null) {
            marginParams.topMargin = accentRotation;
            rotationChanged = true;
        }

        Integer rotation2 = swatchesRow.accentColor;
        if (rotation2 != null) {
            marginParams.bottomMargin = rotation2;
            rotationChanged = true;
        }

        if (rotationChanged) {
            layout.setLayoutParams(marginParams);
        }
        View view = this.C;
        Context context = view.getContext();
        int swatchCount = swatchIds.size();
        // selectedIndex carries the column count; if it is zero, the division below does not
        // give a usable row count.
        int columnCount = swatchesRow.selectedIndex;
        List<List<Integer>> swatchRows = new ArrayList<>();
        List<List<Integer>> spacingRows = new ArrayList<>();
        // The row count is the swatch count over the column count, rounded up: 7 swatches in 3
        // columns give ceil(2.33) = 3 rows, and flat indexes 7 and 8 in the last row become blank
        // views.
        int rowCount = (int) (float) Math.ceil((float) swatchCount / columnCount);

        // Build and add swatch widgets
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            List<Integer> currentRow = new ArrayList<>();
            List<Integer> currentSpacingRow = new ArrayList<>();
            swatchRows.add(currentRow);
            spacingRows.add(currentSpacingRow);

            for (int colIndex = 0; colIndex < columnCount; colIndex++) {
                View swatchView;
                int flatIndex = rowIndex * columnCount + colIndex;
                // Cells past the last swatch still get a plain View, so every row holds exactly
                // columnCount ids, which the constraint pass indexes by column.
                if (flatIndex >= swatchCount) {
                    swatchView = new View(context);
                } else {
                    String swatchId = (String) swatchIds.get(flatIndex);
                    // ne.w_2.b gets swatchColorMap and the swatch id, and its result is read as a
                    // Number.
                    int swatchColor = ((Number) ne.w_2.b(
                            swatchesRow.swatchColorMap, swatchId
                    )).intValue();
                    LayoutInflater layoutInflater = LayoutInflater.from(
                            view.getContext()
                    );
                    View inflatedSwatchView = layoutInflater.inflate(
                            R.layout.view_basic_theme_swatch, null, false
                    );
                    int indicatorId = R.id.selected_swatch_indicator;
                    ImageView indicatorImageView = (ImageView) e7.j_2.a(
                            inflatedSwatchView, R.id.selected_swatch_indicator
                    );
                    // If the inflated swatch lacks the indicator or the button, bind returns after
                    // the a_2.k call, keeping the views added so far and skipping every constraint
                    // step.
                    if (indicatorImageView == null) {
                        com.google.protobuf.a_2.k("Missing required view with ID: " + inflatedSwatchView.getResources().getResourceName(indicatorId));
                        return;
                    }

                    int buttonId = R.id.swatch_button;
                    Button button = (Button) e7.j_2.a(inflatedSwatchView, R.id.swatch_button);
                    if (button == null) {
                        com.google.protobuf.a_2.k("Missing required view with ID: " + inflatedSwatchView.getResources().getResourceName(buttonId));
                        return;
                    }
                    swatchView = (ConstraintLayout) inflatedSwatchView;

                    button.setBackgroundColor(swatchColor);
                    button.setOnClickListener(
                            new ActionClickListener2(12, listItem, swatchId)
                    );
                    // The indicator shows only on the swatch for which af.k_2.a(swatchId,
                    // selectedTexture) is true.
                    int selectedTexture = af.k_2.a(
                            swatchId, swatchesRow.selectedTexture
                    ) ? View.VISIBLE : View.GONE;
                    if (selectedTexture == View.VISIBLE) {
                        float[] hslArray = new float[3];
                        // colorToHSV fills hue (0 to 360), saturation and value. Low-saturation
                        // colors with value above 0.8 get a #4D4D4D indicator and all others
                        // white: white (saturation 0, value 1) takes the gray tint, pure red
                        // (saturation 1) takes white. Hues above 300 need saturation under 0.3
                        // rather than 0.5.
                        Color.colorToHSV(swatchColor, hslArray);

                        boolean isColorDark = hslArray[0] > 300.0 ? hslArray[1] < 0.3 && hslArray[2] > 0.8 : hslArray[1] < 0.5 && hslArray[2] > 0.8;

                        if (isColorDark) {
                            indicatorImageView.setColorFilter(
                                    Color.parseColor("#4D4D4D")
                            );
                        } else {
                            indicatorImageView.setColorFilter(
                                    Color.parseColor("#FFFFFF")
                            );
                        }
                    }
                    indicatorImageView.setVisibility(selectedTexture);
                }

                i1.e_2 swatchParams = new i1.e_2(0, 0);
                // Every cell, blank or not, gets a generated id stored in currentRow; the
                // constraint pass refers to views only through these ids.
                int swatchViewId = View.generateViewId();
                currentRow.add(Integer.valueOf(swatchViewId));
                swatchView.setId(swatchViewId);

                layout.addView(swatchView, swatchParams);

                // A Space follows every column but the last, so 3 columns add spacers after
                // columns 0 and 1 only, stored at the same column index in currentSpacingRow.
                if (colIndex + 1 < columnCount) {
                    View spacerView = new Space(context);
                    i1.e_2 spacerParams = new i1.e_2(swatchMargin, 0);
                    int spacerId = View.generateViewId();
                    currentSpacingRow.add(Integer.valueOf(spacerId));
                    spacerView.setId(spacerId);
                    layout.addView(spacerView, spacerParams);
                }
            }

        }

        // Build constraints between the swatch widgets
        i1.n_2 constraintSet = new i1.n_2();
        constraintSet.d(
                layout
        ); // Initialize the constraints from the existing layout.

        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            List<Integer> chainIdValues = new ArrayList<>();

            for (int colIndex = 0; colIndex < columnCount; colIndex++) {
                // flatIndex here holds the generated view id from swatchRows, not a list position.
                // Row 0 passes 0 as the other id, while later rows pass the same-column swatch of
                // the previous row together with swatchMargin.
                int flatIndex = ((Number) ((List) swatchRows.get(
                        rowIndex
                )).get(colIndex)).intValue();
                chainIdValues.add(Integer.valueOf(flatIndex));

                constraintSet.setDimensionRatio(flatIndex, "1:1");
                if (rowIndex == 0) {
                    constraintSet.e(
                            flatIndex, 3, 0, 3
                    );
                } else {
                    constraintSet.f(
                            flatIndex,
                            3,
                            ((Number) ((List) swatchRows.get(rowIndex - 1)).get(colIndex)).intValue(),
                            4,
                            swatchMargin
                    );
                }

                if (colIndex + 1 < columnCount) {
                    // Each spacer is linked to the swatch just before it and added to the chain
                    // list after it, so the chain alternates swatch and spacer: 3 columns give 5
                    // ids.
                    int spacingIndex = ((Number) ((List) spacingRows.get(
                            rowIndex
                    )).get(colIndex)).intValue();
                    constraintSet.e(spacingIndex, 3, flatIndex, 3);
                    constraintSet.e(spacingIndex, 4, flatIndex, 4);
                    constraintSet.constrainWidth(spacingIndex, swatchMargin);
                    chainIdValues.add(Integer.valueOf(spacingIndex));
                }
            }

            int[] chainIds = new int[chainIdValues.size()];
            int index = 0;
            for (int id : chainIdValues) {
                chainIds[index++] = id;
            }

            // With a single column a row has one id and no spacer, so this branch is taken and
            // bind returns before the constraint set is applied.
            if (chainIds.length < 2) {
                o9.e_2.p(
                        "must have 2 or more widgets in a chain"
                );
                return;
            } else {
                // The first and last chain ids are linked with 0 at the outer ends and each
                // neighbouring pair is linked both ways, with -1 passed as the last argument every
                // time.
                constraintSet.setHorizontalChainStyle(chainIds[0], 0);
                constraintSet.f(chainIds[0], 6, 0, 6, -1);

                for (int i = 1; i < chainIds.length; i++) {
                    constraintSet.f(chainIds[i], 6, chainIds[i - 1], 7, -1);
                    constraintSet.f(chainIds[i - 1], 7, chainIds[i], 6, -1);
                }

                constraintSet.f(chainIds[chainIds.length - 1], 7, 0, 7, -1);
            }
        }

        // Only reached after every row's chain has been built without an early return.
        constraintSet.a(layout);
    }
}
