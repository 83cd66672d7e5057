/*
 * View holder for two-text rows of two kinds. Kind 1 inflates a left/right text layout and binds a
 * TotalCostItem's label and cost. Kind 0 inflates a recipe header layout and binds a
 * RecipeEventHeaderRow's title and date text. The kind picks the layout, the view lookup and the
 * item type bind expects, so each holder must only receive items of the matching type.
 */
package app.mealplan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.recycler.ListItem;

import com.lorribex.anylist.R;

import app.list.rows.TotalCostItem;

import app.recipe.detail.RecipeEventHeaderRow;

import app.melnomex.BaseRowViewHolder;

import helpers.ViewBinder;
import app.util2.ViewInflater;

public final class RowViewHolder2 extends BaseRowViewHolder {

    public final int kind;
    public final TextView primaryText;
    public final TextView secondaryText;

    public RowViewHolder2(ViewGroup viewGroup, int kind) {
        this(ViewInflater.inflate(viewGroup, kind == 1 ? R.layout.view_left_right_text_row
                : R.layout.view_meal_plan_add_ingredients_recipe_header, false), kind);
    }

    // Kind 1 shows a left/right text row, any other kind a recipe header.
    private RowViewHolder2(View view, int kind) {
        super(view, 0);
        this.kind = kind;
        // Holders of every kind are marked selectable.
        this.selectable = true;
        switch (kind) {
            case 1: {
                // missingId tracks which lookup failed, so the error names that view: if the left
                // view is found but the right is not, the message names right_text_view.
                int missingId = R.id.left_text_view;
                TextView leftView = (TextView) ViewBinder.findChildViewById(view, R.id.left_text_view);
                if (leftView != null) {
                    missingId = R.id.right_text_view;
                    TextView rightView = (TextView) ViewBinder.findChildViewById(view, R.id.right_text_view);
                    if (rightView != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        primaryText = leftView;
                        secondaryText = rightView;
                        return;
                    }
                }
                // Reached only when a lookup fails; the message ends with the resource name of
                // missingId.
                com.google.protobuf.a_2.k("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                throw null;
            }
            default: {
                // The header kind looks views up without null checks, so a layout lacking either
                // id fails later, when bind calls setText.
                View titleView = view.findViewById(R.id.meal_plan_add_ingredients_recipe_header_title);
                primaryText = (TextView) titleView;
                View dateView = view.findViewById(R.id.meal_plan_add_ingredients_recipe_header_date);
                secondaryText = (TextView) dateView;
                return;
            }
        }
    }

    @Override
    public final void bind(ListItem listItem) {
        switch (kind) {
            // Kind 0 casts the item to RecipeEventHeaderRow; any other item type throws
            // ClassCastException.
            case 0: {
                super.bind(listItem);
                RecipeEventHeaderRow detailTextItem = (RecipeEventHeaderRow) listItem;
                this.primaryText.setText(detailTextItem.title);
                this.secondaryText.setText(detailTextItem.dateText);
                return;
            }
            default: {
                // Every other kind casts the item to TotalCostItem.
                super.bind(listItem);
                TotalCostItem totalCostItem = (TotalCostItem) listItem;
                View view = this.itemView;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
                // The top margin is zeroed on every bind, so the row shows no top margin even when
                // the recycled view's params had one.
                mp.topMargin = 0;
                view.setLayoutParams(mp);
                this.primaryText.setText(totalCostItem.label);
                this.secondaryText.setText(totalCostItem.cost);
                return;
            }
        }
    }
}
