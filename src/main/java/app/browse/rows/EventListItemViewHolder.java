/*
 * Shows one event list item as a row: the constructor inflates the row layout and looks up each
 * required child view, and bind fills them from an EventListItemModel. The item name and its
 * formatted quantity and package size share one text view, with the quantity styled like the
 * details text, while the item's details get their own view. Edit mode shows a circle that is
 * filled and tinted when the item is checked. bind also records two flags that isSwipeEnabled and
 * isDragEnabled later hand to the swipe and drag handling.
 */
package app.browse.rows;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;

import app.melnomex.BaseRowViewHolder;
import app.list.rows.RowClickListener2;
import app.search.ResourceStrings;
import app.core.IngredientFormatter;

import viewutil.ThemeColors;
import helpers.ViewBinder;
import app.util2.ViewInflater;

import databinding.FullRecipeBinding;

import app.recycler.ListItem;

import wrappers.ViewWrapper;

import app.webview.EventListItemBinding;

import pcov.proto.Model;

import swipe.SwipeDragCallbacks;

public final class EventListItemViewHolder extends BaseRowViewHolder implements SwipeDragCallbacks {
    public final EventListItemBinding rowBinding;
    public final TextView itemNameText;
    public final TextView itemDetailsText;
    public final ImageView inListCircle;
    public final ImageView inListIcon;
    public final ImageButton menuButton;
    public final View separatorView;

    /**
     * Set from the model's isMultiSelecting on each bind and returned by isDragEnabled.
     */
    public boolean isRowEditing;
    /**
     * Set from the model's isDeleting on each bind and returned by isSwipeEnabled.
     */
    public boolean isRowSelected;

    public EventListItemViewHolder(ViewGroup parentView) {
        // The layout is inflated before the base constructor runs because the finished row view is
        // its argument.
        super(inflateRow(parentView), 0);
        this.selectable = true;

        View view = this.itemView;
        // missingId is moved forward before each lookup, so when a lookup returns null it names
        // that view; the lookups run in a fixed order and the first absent view stops the chain.
        int missingId = R.id.delete_row_background_binding;
        View deleteRowBackground = ViewBinder.findView(view, R.id.delete_row_background_binding);
        if (deleteRowBackground != null) {
            // The delete background is bound but the result is not kept.
            FullRecipeBinding.bind(deleteRowBackground);
            missingId = R.id.event_list_item_separator;
            View separator = ViewBinder.findView(view, R.id.event_list_item_separator);
            if (separator != null) {
                missingId = R.id.in_list_circle;
                ImageView circle = (ImageView) ViewBinder.findView(view, R.id.in_list_circle);
                if (circle != null) {
                    missingId = R.id.in_list_icon;
                    ImageView icon = (ImageView) ViewBinder.findView(view, R.id.in_list_icon);
                    if (icon != null) {
                        missingId = R.id.item_details_text;
                        TextView detailsText = (TextView) ViewBinder.findView(view, R.id.item_details_text);
                        if (detailsText != null) {
                            missingId = R.id.item_name_text;
                            TextView nameText = (TextView) ViewBinder.findView(view, R.id.item_name_text);
                            if (nameText != null) {
                                missingId = R.id.item_text_container;
                                // The text container, the multiple selection circle and the row
                                // content view are only checked for presence and are not stored.
                                if ((ConstraintLayout) ViewBinder.findView(view, R.id.item_text_container) != null) {
                                    missingId = R.id.menu_button;
                                    ImageButton button = (ImageButton) ViewBinder.findView(view, R.id.menu_button);
                                    if (button != null) {
                                        missingId = R.id.multiple_selection_circle_binding;
                                        if ((ImageView) ViewBinder.findView(view, R.id.multiple_selection_circle_binding) != null) {
                                            missingId = R.id.row_content_view;
                                            if ((ConstraintLayout) ViewBinder.findView(view, R.id.row_content_view) != null) {
                                                missingId = R.id.selectable_row_background_binding;
                                                View selectableBackground = ViewBinder.findView(view, R.id.selectable_row_background_binding);
                                                if (selectableBackground != null) {
                                                    // Only this view is wrapped; bind() reaches it
                                                    // through rowBinding.value to show
                                                    // or hide it together with the in-list circle.
                                                    ViewWrapper selectableBinding = new ViewWrapper(selectableBackground, 22);
                                                    this.rowBinding = new EventListItemBinding(separator, circle, icon, detailsText, nameText, button, selectableBinding);
                                                    this.itemNameText = nameText;
                                                    this.itemDetailsText = detailsText;
                                                    this.menuButton = button;
                                                    this.inListCircle = circle;
                                                    this.inListIcon = icon;
                                                    this.separatorView = separator;
                                                    // All final view fields are assigned only on this
                                                    // path, and returning here skips the error report
                                                    // below.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first view of the layout that could not be found.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        throw null;
    }

    @Override
    public final boolean isSwipeEnabled() { return isRowSelected; }

    @Override
    public final boolean isDragEnabled() {
        return isRowEditing;
    }

    @Override
    public final void bind(ListItem listItemData) {
        // The base bind runs first; the cast below assumes this holder is only given
        // EventListItemModel rows and throws ClassCastException otherwise.
        super.bind(listItemData);

        EventListItemModel rowData = (EventListItemModel) listItemData;
        boolean isRowChecked = rowData.isChecked;
        // Both flags are stored before any view is changed, so later swipe and drag queries see
        // the values of the most recent bind.
        this.isRowSelected = rowData.isDeleting;
        this.isRowEditing = rowData.isMultiSelecting;
        Model.PBCalendarEventListItem item = rowData.item;

        int primaryColor;
        String itemName;
        String itemDetails;
        String accessibilityText;

        Context context = this.itemView.getContext();
        primaryColor = ThemeColors.resolveColor(context, R.attr.colorPrimary);
        this.separatorView.setVisibility(rowData.isSelectable ? View.VISIBLE : View.GONE);

        SpannableStringBuilder itemNameBuilder = new SpannableStringBuilder();

        itemName = item.getName();
        itemNameBuilder.append(itemName);

        // Quantity/Details
        Model.PBItemQuantity quantity = item.getQuantityPb();
        Model.PBItemPackageSize packageSize = item.getPackageSizePb();
        itemDetails = IngredientFormatter.formatQuantityAndPackageWithFlags(quantity, packageSize, false, 12);

        SpannableStringBuilder builder = new SpannableStringBuilder(itemDetails);
        // An empty quantity string appends nothing, so the name then stands alone with no trailing
        // space.
        if (builder.length() > 0) {
            itemNameBuilder.append(" ");

            // Span bounds are taken after the space: for the name "Milk" and quantity "2 L" the
            // text becomes "Milk 2 L" and the spans cover indices 5 to 8.
            int detailsStart = itemNameBuilder.length();
            int detailsEnd = detailsStart + builder.length();
            itemNameBuilder.append(builder);

            // The quantity part takes the details view's current text size in pixels (the false
            // argument) and, below, its current text colour, so it matches the secondary line.
            int textSize = (int) itemDetailsText.getTextSize();
            itemNameBuilder.setSpan(new AbsoluteSizeSpan(textSize, false),
                    detailsStart,
                    detailsEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int color = itemDetailsText.getCurrentTextColor();
            itemNameBuilder.setSpan(new ForegroundColorSpan(color),
                    detailsStart,
                    detailsEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        itemNameText.setText(itemNameBuilder);

        // itemDetails is reused for the item's own details, separate from the quantity shown
        // beside the name; the view is hidden when that text is empty.
        itemDetails = item.getDetails();
        itemDetailsText.setText(itemDetails);
        if (!itemDetails.isEmpty()) itemDetailsText.setVisibility(View.VISIBLE);
        else itemDetailsText.setVisibility(View.GONE);

        // In edit mode the circle and the selectable background both show, and only a checked item
        // gets the filled, primary-tinted circle plus the icon; outside edit mode all three are
        // hidden.
        if (rowData.isInEditMode) {
            this.inListCircle.setVisibility(View.VISIBLE);
            ((View) ((ViewWrapper) this.rowBinding.value).value).setVisibility(View.VISIBLE);

            if (isRowChecked) {
                this.inListCircle.setImageResource(R.drawable.ic_filled_circle);
                this.inListCircle.setColorFilter(primaryColor);
                this.inListIcon.setVisibility(View.VISIBLE);
            } else {
                this.inListCircle.setImageResource(R.drawable.ic_empty_circle);
                // The tint is cleared explicitly because a holder can be rebound from a checked
                // row, and the old filter would otherwise stay.
                this.inListCircle.setColorFilter(null);
                this.inListIcon.setVisibility(View.GONE);
            }
        } else {
            this.inListIcon.setVisibility(View.GONE);
            this.inListCircle.setVisibility(View.GONE);
            ((View) ((ViewWrapper) this.rowBinding.value).value).setVisibility(View.GONE);
        }

        this.menuButton.setColorFilter(primaryColor);
        this.menuButton.setVisibility(rowData.isMenuVisible ? View.VISIBLE : View.GONE);
        // A new click listener is built on every bind with the model just bound, so clicks are
        // tied to the row currently shown.
        this.menuButton.setOnClickListener(new RowClickListener2(listItemData, 9));

        // The description is read back from the text views, so it includes the quantity beside the
        // name: name "Milk 2 L" with details "Whole" gives "Milk 2 L, Whole", and a checked item
        // adds ", " and the in-shopping-list string.
        accessibilityText = itemNameText.getText().toString();
        {
            CharSequence detailsT = itemDetailsText.getText();
            if (detailsT.length() > 0) {
                accessibilityText += ", " + itemDetailsText.getText();
            }
        }
        if (isRowChecked) {
            accessibilityText += ", " + ResourceStrings.getString(R.string.content_description_in_shopping_list);
        }
        this.itemView.setContentDescription(accessibilityText);
    }

    private static View inflateRow(ViewGroup parentView) {
        // The false argument inflates the row without attaching it to the parent.
        return ViewInflater.inflate(parentView, R.layout.view_event_list_item_row, false);
    }

}
