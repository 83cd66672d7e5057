/*
 * Routes one click to an action of a row. operationType chooses both the row class the row is cast
 * to and which of its callbacks runs. If the two do not match, the click throws
 * ClassCastException.
 */
package app.melnomex;

import android.view.View;
import android.widget.Button;

import app.list.rows.CategoryNameRow;

import app.recycler.ListItem;

import app.inject.Supplier;

/**
 * Dispatches click events to appropriate row handlers.
 * Uses a discriminator field to select the operation.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int operationType;
    public final ListItem row;

    public ClickHandler(ListItem row, int operationType) {
        this.operationType = operationType;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        switch (operationType) {
            case 0:
                // Only this case tolerates a missing callback. Cases 1 and 2 call their ButtonRow
                // action directly, so that action must be set.
                CategoryNameRow cat = (CategoryNameRow) row;
                Supplier details = cat.categoryDetails;
                if (details != null) {
                    details.invoke();
                }
                break;
            case 1:
                ((ButtonRow) row).secondaryAction.invoke();
                break;
            case 2:
                ((ButtonRow) row).primaryAction.invoke();
                break;
            case 3:
                HideFeatureExplanationItem hfe = (HideFeatureExplanationItem) row;
                // The clicked view itself is passed on, so this case only works for listeners
                // attached to a Button.
                hfe.promotion.apply((Button) view);
                break;
            default:
                ((ColoredTextRowItem) row).consumer.invoke();
                break;
        }
    }
}
