/*
 * Row holder with two layouts chosen by viewType: 1 inflates a sticky section header and any other
 * value a button row. The constructor looks up the title and two divider views for the chosen
 * layout. bind styles them from a TextRowItem when viewType is 0, and from a TitledItem for any
 * other value. Both layouts make the row selectable.
 */
package app.melnomex;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;

import app.recycler.ListItem;
import app.search.DensityUtils;
import viewutil.ThemeColors;
import helpers.ViewBinder;
import app.util2.ViewInflater;
import views.ViewTints;

public final class TextButtonRowHolder extends BaseRowViewHolder {
    public final View bottomDivider;
    public final TextView titleView;
    public final View topDivider;
    /**
     * Kept so that bind branches on the same value the constructor used for the layout.
     */
    public final int viewType;

    public TextButtonRowHolder(ViewGroup parent, int viewType) {
        // The layout is chosen inside the super call because the base holder needs the inflated
        // view.
        super(ViewInflater.inflate(parent, viewType == 1 ? R.layout.view_sticky_section_header : R.layout.view_button_row, false), 0);
        this.viewType = viewType;
        View view = itemView;
        selectable = true;
        switch (viewType) {
            case 1: {
                // The views are looked up in turn, and missingId always holds the id being
                // checked, so the error names the first view that is absent.
                int missingId = R.id.section_header_bottom_divider;
                View headerBottomDivider = ViewBinder.findChildViewById(view, R.id.section_header_bottom_divider);
                if (headerBottomDivider != null) {
                    missingId = R.id.section_header_text;
                    TextView headerText = (TextView) ViewBinder.findChildViewById(view, R.id.section_header_text);
                    if (headerText != null) {
                        missingId = R.id.section_header_top_divider;
                        View headerTopDivider = ViewBinder.findChildViewById(view, R.id.section_header_top_divider);
                        if (headerTopDivider != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            this.titleView = headerText;
                            this.topDivider = headerTopDivider;
                            this.bottomDivider = headerBottomDivider;
                            return;
                        }
                    }
                }
                // Reports the missing id by its resource name; throw null then raises a
                // NullPointerException if that call returns.
                com.google.protobuf.a_2.k("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                throw null;
            }
            default: {
                // Same lookup chain as the header layout, with the button row's ids.
                int missingId = R.id.button_row_bottom_divider;
                View buttonBottomDivider = ViewBinder.findChildViewById(view, R.id.button_row_bottom_divider);
                if (buttonBottomDivider != null) {
                    missingId = R.id.button_row_button;
                    TextView buttonText = (TextView) ViewBinder.findChildViewById(view, R.id.button_row_button);
                    if (buttonText != null) {
                        missingId = R.id.button_row_top_divider;
                        View buttonTopDivider = ViewBinder.findChildViewById(view, R.id.button_row_top_divider);
                        if (buttonTopDivider != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            this.titleView = buttonText;
                            this.topDivider = buttonBottomDivider;
                            this.bottomDivider = buttonTopDivider;
                            return;
                        }
                    }
                }
                com.google.protobuf.a_2.k("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                throw null;
            }
        }
    }

    @Override
    public void bind(ListItem listItem) {
        switch (this.viewType) {
            case 0:
                super.bind(listItem);
                // Type 0 rows must be bound to a TextRowItem, or this cast throws
                // ClassCastException.
                TextRowItem textRowItem = (TextRowItem) listItem;
                // colorRed selects the delete red color; otherwise the theme's colorPrimary
                // attribute is resolved from the title's context.
                if (textRowItem.colorRed) {
                    this.titleView.setTextColor(this.titleView.getContext().getColor(R.color.deleteRedColor));
                } else {
                    TextView textView = this.titleView;
                    Context context = textView.getContext();
                    textView.setTextColor(ThemeColors.resolveColor(context, R.attr.colorPrimary));
                }
                Integer iconResId = textRowItem.iconResId;
                // An icon is drawn at the start of the text, tinted with colorPrimary and spaced 4
                // dp from it. With no icon, all compound drawables are cleared so that a recycled
                // row drops any icon from its last item.
                if (iconResId != null) {
                    int iconRes = iconResId.intValue();
                    Drawable drawable = this.itemView.getContext().getDrawable(iconRes);
                    this.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
                    View view = this.itemView;
                    Context context2 = view.getContext();
                    ViewTints.setTint(this.titleView, ThemeColors.resolveColor(context2, R.attr.colorPrimary));
                    this.titleView.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
                } else {
                    this.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                }
                // Bold rows use the medium sans-serif family and others the regular one; style 0
                // is Typeface.NORMAL, so the weight comes from the family name.
                if (textRowItem.boldText) {
                    this.titleView.setTypeface(Typeface.create("sans-serif-medium", 0));
                } else {
                    this.titleView.setTypeface(Typeface.create("sans-serif", 0));
                }
                this.bottomDivider.setVisibility(textRowItem.showDivider ? 0 : 8);
                this.topDivider.setVisibility(textRowItem.showBottomDivider ? 0 : 8);
                this.titleView.setText(textRowItem.text);
                // Width falls back to -1 (MATCH_PARENT) and height to -2 (WRAP_CONTENT), and each
                // is written only when it differs. For example, a null width with params width
                // already at -1 leaves the params untouched.
                ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
                Integer widthValue = textRowItem.width;
                int width = widthValue != null ? widthValue : -1;
                if (layoutParams.width != width) {
                    layoutParams.width = width;
                }
                Integer heightValue = textRowItem.height;
                int height = heightValue != null ? heightValue : -2;
                if (layoutParams.height != height) {
                    layoutParams.height = height;
                    break;
                }
                break;
            default:
                // Other types show both dividers and the secondaryBarBackground color on every
                // bind; listItem must be a TitledItem or the cast throws.
                super.bind(listItem);
                this.titleView.setText(((TitledItem) listItem).label);
                this.topDivider.setVisibility(0);
                this.bottomDivider.setVisibility(0);
                View rowView = this.itemView;
                Context context3 = rowView.getContext();
                rowView.setBackgroundColor(context3.getColor(R.color.secondaryBarBackground));
                break;
        }
    }
}
