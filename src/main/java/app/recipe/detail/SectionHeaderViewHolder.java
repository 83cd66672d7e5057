/*
 * View holder shared by three row kinds, chosen by the viewType given at construction: 0 is a
 * recipe step heading, 1 a basic section header and 2 a no-items message row. The same number
 * selects the layout to inflate, the title and separator views to look up, and the branch bind
 * takes. The holder must therefore be bound only to the matching item type: RecipeStepHeadingItem,
 * SectionHeaderItem or SimpleListItem.
 */
package app.recipe.detail;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.search.ErrorReporter;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.SectionHeaderItem;
import app.melnomex.SimpleListItem;
import app.list.display.AppNightMode;
import databinding.MealPlanAddEntriesBinding;
import com.lorribex.anylist.R;
import app.util2.ViewInflater;
import app.recycler.ListItem;

/// Step heading, section header and empty-list rows
public final class SectionHeaderViewHolder extends BaseRowViewHolder {
    
    // The view type at construction time.
    public final int viewType;
    
    // Section header title
    public final TextView titleView;
    
    // Bottom separator
    public final View separatorView;
    
    public SectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // inflate runs as an argument to the super constructor, before any field is set. That is
        // why it is static and takes viewType as a parameter.
        super(inflate(parent, viewType), 0);
        this.viewType = viewType;
        selectable = true;

        View root = super.itemView;

        // Case 0 and default share a branch, so any value other than 1 or 2 gets the step-heading
        // views, matching the layout inflate chose for it.
        switch (viewType) {
            case 0:
            default: {
                titleView = root.findViewById(R.id.heading_text_view);
                separatorView =
                        root.findViewById(R.id.full_recipe_step_heading_separator);
                break;
            }
            case 1: {
                // The section header layout is read through its binding class instead of
                // findViewById.
                MealPlanAddEntriesBinding sectionBinding =
                        MealPlanAddEntriesBinding.bindSectionHeader(root);
                titleView = (TextView) sectionBinding.headerTitle;
                separatorView = (View) sectionBinding.headerSeparator;
                break;
            }
            case 2: {
                titleView = root.findViewById(R.id.no_items_text);
                separatorView = root.findViewById(R.id.bottom_separator);
                break;
            }
        }
    }
        
    // Inflation
    
    private static View inflate(ViewGroup parent, int viewType) {
        parent.getClass();
        switch (viewType) {
            case 0:
            default: {
                return ViewInflater.inflate
                        (parent, R.layout.view_full_recipe_step_heading_row,
                            /* attachToParent = */ false);
            }
            case 1: {
                return ViewInflater.inflate
                        (parent, R.layout.view_basic_section_header,
                            /* attachToParent = */ false);
            }
            case 2: {
                return ViewInflater.inflate
                        (parent, R.layout.view_no_items_table_row,
                            /* attachToParent = */ false);
            }
        }
    }
    
    // Data binding
    
    @Override
    public void bind(ListItem item) {
        item.getClass();
        switch (viewType) {
            case 0: {
                super.bind(item);
                RecipeStepHeadingItem stepHeadingRow = (RecipeStepHeadingItem) item;
                titleView.setText(stepHeadingRow.title);
                titleView.setTextColor(stepHeadingRow.color);
                // A null tint falls back to the app's defaultTintColor from the current night-mode
                // context, so the separator always gets a color.
                Integer tintColor = stepHeadingRow.tintColor;
                int tint;
                if (tintColor != null) {
                    tint = tintColor;
                }
                else {
                    tint = AppNightMode.getCurrentContext().getColor(R.color.defaultTintColor);
                }
                separatorView.setBackgroundColor(tint);
                break;
            }
            case 1: {
                super.bind(item);

                SectionHeaderItem sectionHeaderRow = (SectionHeaderItem) item;
                titleView.setText(sectionHeaderRow.title);

                // Style ordinal 0 gives 14sp text and ordinal 1 gives 22sp. Any other ordinal
                // reports the unmatched branch and returns before the separator visibility is set.
                int styleType = sectionHeaderRow.style.ordinal();
                switch (styleType) {
                    case 0: {
                        titleView.setTextSize(14);
                        break;
                    }
                    case 1: {
                        titleView.setTextSize(22);
                        break;
                    }
                    default: {
                        ErrorReporter.noWhenBranchMatched();
                        return;
                    }
                }

                // The separator shows only for collapsed headers. Otherwise it is set to GONE, so
                // it takes no space.
                if (sectionHeaderRow.collapsed) {
                    separatorView.setVisibility(View.VISIBLE);
                }
                else {
                    separatorView.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                super.bind(item);

                SimpleListItem simpleListRow = (SimpleListItem) item;
                titleView.setText(simpleListRow.title);
                // Gravity value 1 is Gravity.CENTER_HORIZONTAL, so viewAllBold centers the text.
                // Otherwise the text aligns to the start edge.
                titleView.setGravity(simpleListRow.viewAllBold ? 1 : Gravity.START);
                titleView.setTextSize(simpleListRow.paddingDp);

                ViewGroup.LayoutParams titleLayoutParamsAbstract = titleView.getLayoutParams();
                ViewGroup.MarginLayoutParams titleLayoutParams =
                        titleLayoutParamsAbstract instanceof ViewGroup.MarginLayoutParams ?
                        (ViewGroup.MarginLayoutParams) titleLayoutParamsAbstract :
                        null;
                // Layout params are replaced only when the top margin differs, so rebinding with
                // an unchanged margin does not request a new layout. Params of other types are
                // left alone.
                if (titleLayoutParams != null && titleLayoutParams.topMargin != simpleListRow.marginDp) {
                    titleLayoutParams.topMargin = simpleListRow.marginDp;
                    titleView.setLayoutParams(titleLayoutParams);
                }

                // leftAligned controls whether the bottom separator is visible.
                separatorView.setVisibility(simpleListRow.leftAligned ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }
    
}
