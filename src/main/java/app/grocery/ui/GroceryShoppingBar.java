/*
 * Builds and drives a grocery shopping bar. createView inflates its layout into a container and
 * caches each child view; setClickListeners wires the next, previous and checkout buttons to the
 * activity; bindItem fills the item labels from a RetailerSettings value. createView must run
 * before the other methods, since they all use the cached fields, which start null. The visibility
 * setters switch the bar between the item details and the checkout prompt.
 */
package app.grocery.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.lists.GroceryClickListener;

import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryShoppingActivity;
import com.lorribex.anylist.R;

import widgets.ShoppingBarView;

import app.sdk.RetailerSettings;

public final class GroceryShoppingBar extends ShoppingBarView {
    public ViewGroup accessibilityContainerView;
    public TextView checkoutLabelBottom;
    public TextView checkoutLabelTop;
    public ViewGroup checkoutLabelView;
    public ImageView checkoutButton;
    public TextView itemDetailStringLabel;
    public TextView listItemsLabel;
    public ImageView nextButton;
    public TextView parsedNameLabel;
    public ImageView prevButton;
    public TextView quantityDescriptionLabel;
    public TextView quantityLabel;
    public TextView singleGroceryDescriptionLabel;
    public TextView sizeUnitsPkgDescriptionLabel;
    public TextView sizeUnitsPkgLabel;

    public GroceryShoppingBar() {
    }

    @Override
    public final View createView(ViewGroup viewGroup) {
        // attachToRoot is true, so the layout is added to viewGroup and the returned view is
        // viewGroup itself; findViewById on it reaches the new children.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_grocery_shopping_bar, viewGroup, true);
        this.nextButton = (ImageView) inflate.findViewById(R.id.nextButton);
        this.prevButton = (ImageView) inflate.findViewById(R.id.prevButton);
        this.checkoutButton = (ImageView) inflate.findViewById(R.id.checkoutButton);
        this.listItemsLabel = (TextView) inflate.findViewById(R.id.listItemsLabel);
        this.checkoutLabelTop = (TextView) inflate.findViewById(R.id.checkoutLabelTop);
        this.checkoutLabelBottom = (TextView) inflate.findViewById(R.id.checkoutLabelBottom);
        this.accessibilityContainerView = (ViewGroup) inflate.findViewById(R.id.accessibilityContainerView);
        this.checkoutLabelView = (ViewGroup) inflate.findViewById(R.id.checkoutLabelView);
        this.quantityDescriptionLabel = (TextView) inflate.findViewById(R.id.quantityDescriptionLabel);
        this.quantityLabel = (TextView) inflate.findViewById(R.id.quantityLabel);
        this.sizeUnitsPkgDescriptionLabel = (TextView) inflate.findViewById(R.id.sizeUnitsPkgDescriptionLabel);
        this.itemDetailStringLabel = (TextView) inflate.findViewById(R.id.itemDetailStringLabel);
        this.sizeUnitsPkgLabel = (TextView) inflate.findViewById(R.id.sizeUnitsPkgLabel);
        this.parsedNameLabel = (TextView) inflate.findViewById(R.id.parsedNameLabel);
        this.singleGroceryDescriptionLabel = (TextView) inflate.findViewById(R.id.singleGroceryDescriptionLabel);
        return inflate;
    }

    @Override
    public final void setClickListeners(GroceryShoppingActivity groceryShoppingActivity) {
        // Each button gets its own listener for the same activity, told apart only by the code 4,
        // 5 or 6.
        this.nextButton.setOnClickListener(new GroceryClickListener(groceryShoppingActivity, 4));
        this.prevButton.setOnClickListener(new GroceryClickListener(groceryShoppingActivity, 5));
        this.checkoutButton.setOnClickListener(new GroceryClickListener(groceryShoppingActivity, 6));
    }

    /**
     * Picks one of three layouts. Quantity plus name is used when imageUrl is non-empty, rating
     * gives non-empty quantity text and subtitle is empty. Otherwise the subtitle is shown alone
     * when it is non-empty, and failing that the trimmed category is shown alone.
     */
    @Override
    public final void bindItem(RetailerSettings appContext) {
        boolean z;
        String str = appContext.imageUrl;
        String str2 = appContext.subtitle;
        this.accessibilityContainerView.setVisibility(0);
        StringBuilder sb2 = new StringBuilder();
        float f = appContext.rating;
        // The whole part of rating is written first with a trailing space, e.g. 2 for 2.5; a whole
        // part of 0 writes nothing.
        int i = (int) f;
        if (i > 0) {
            sb2.append(i);
            sb2.append(' ');
        }
        float f2 = f - ((float) i);
        String str3 = null;
        // The fractional part is shown as a vulgar fraction character.
        if (f2 > 0.0f) {
            // The fraction in thousandths, truncated: 0.5 gives 500 and ½, 0.25 gives 250 and ¼. A
            // fraction not in this table, such as 0.2, adds no text.
            int i2 = (int) (f2 * 1000.0f);
            if (i2 == 125) {
                str3 = "⅛";
            } else if (i2 == 250) {
                str3 = "¼";
            } else if (i2 == 333) {
                str3 = "⅓";
            } else if (i2 == 375) {
                str3 = "⅜";
            } else if (i2 == 500) {
                str3 = "½";
            } else if (i2 == 625) {
                str3 = "⅝";
            } else if (i2 == 666) {
                str3 = "⅔";
            } else if (i2 == 750) {
                str3 = "¾";
            } else if (i2 == 875) {
                str3 = "⅞";
            }
            if (str3 != null) {
                sb2.append(str3);
            }
        }
        // trim removes the trailing space when only a whole number was written, so 2.0 gives "2",
        // 2.5 gives "2 ½" and 0.5 gives "½".
        String trim = sb2.toString().trim();
        if (str != null && !str.isEmpty()) {
            // A positive rating with empty text happens when only an unlisted fraction is present,
            // e.g. 0.2; that case falls through to the subtitle or category layout.
            if (f > 0.0f && trim.length() > 0) {
                if (str2 == null || str2.isEmpty()) {
                    this.singleGroceryDescriptionLabel.setVisibility(4);
                    this.itemDetailStringLabel.setVisibility(4);
                    this.quantityDescriptionLabel.setVisibility(0);
                    this.quantityLabel.setVisibility(0);
                    this.parsedNameLabel.setVisibility(0);
                    this.quantityLabel.setText(trim);
                    this.sizeUnitsPkgDescriptionLabel.setVisibility(4);
                    this.sizeUnitsPkgLabel.setVisibility(4);
                    // Clearing sizeUnitsPkgLabel drops any text left from an earlier item.
                    this.sizeUnitsPkgLabel.setText("");
                    this.parsedNameLabel.setText(str);
                    return;
                }
            }
        }
        if (str2 == null || str2.isEmpty()) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            this.quantityDescriptionLabel.setVisibility(4);
            this.quantityLabel.setVisibility(4);
            this.sizeUnitsPkgDescriptionLabel.setVisibility(4);
            this.sizeUnitsPkgLabel.setVisibility(4);
            this.parsedNameLabel.setVisibility(4);
            this.itemDetailStringLabel.setVisibility(4);
            this.singleGroceryDescriptionLabel.setVisibility(0);
            this.singleGroceryDescriptionLabel.setText(str2);
            return;
        }
        this.quantityDescriptionLabel.setVisibility(4);
        this.quantityLabel.setVisibility(4);
        this.sizeUnitsPkgDescriptionLabel.setVisibility(4);
        this.sizeUnitsPkgLabel.setVisibility(4);
        this.parsedNameLabel.setVisibility(4);
        this.itemDetailStringLabel.setVisibility(4);
        this.singleGroceryDescriptionLabel.setVisibility(0);
        TextView textView = this.singleGroceryDescriptionLabel;
        String str4 = appContext.category;
        // Strips leading and trailing whitespace with a regex; a null category stays null when
        // set.
        String replaceAll = str4 != null ? str4.replaceAll("^[\\s]+|[\\s]+$", "") : null;
        textView.setText(replaceAll);
    }

    @Override
    public final void setListLabelVisible(boolean z) {
        // The list label and the previous button are set opposite ways: true hides listItemsLabel
        // (4 is INVISIBLE) and shows prevButton, and false does the reverse.
        int i;
        int i2 = 0;
        TextView textView = this.listItemsLabel;
        if (!z) {
            i = 0;
        } else {
            i = 4;
        }
        textView.setVisibility(i);
        ImageView imageView = this.prevButton;
        if (!z) {
            i2 = 4;
        }
        imageView.setVisibility(i2);
    }

    @Override
    public final void setCheckoutVisible(boolean z) {
        // true shows the checkout button, its two labels and checkoutLabelView and hides the
        // item-detail labels and the accessibility container. false hides the checkout views but
        // leaves the detail labels as they were.
        int i = 4;
        int i2;
        if (z) {
            i2 = 0;
        } else {
            i2 = 4;
        }
        if (!z) {
            i = 0;
        }
        this.checkoutButton.setVisibility(i2);
        this.checkoutLabelTop.setVisibility(i2);
        this.checkoutLabelBottom.setVisibility(i2);
        if (z) {
            this.quantityDescriptionLabel.setVisibility(i);
            this.quantityLabel.setVisibility(i);
            this.sizeUnitsPkgDescriptionLabel.setVisibility(i);
            this.sizeUnitsPkgLabel.setVisibility(i);
            this.parsedNameLabel.setVisibility(i);
            this.singleGroceryDescriptionLabel.setVisibility(i);
            this.accessibilityContainerView.setVisibility(i);
        }
        this.checkoutLabelView.setVisibility(i2);
        this.checkoutLabelView.setFocusable(z);
        // Focus is requested and the content description announced on every call, including a call
        // that has just hidden the label.
        this.checkoutLabelView.requestFocus();
        ViewGroup viewGroup5 = this.checkoutLabelView;
        viewGroup5.announceForAccessibility(viewGroup5.getContentDescription());
    }

    @Override
    public final void setNextVisible(boolean z) {
        // INVISIBLE rather than GONE keeps the hidden button's space, so the rest of the bar does
        // not shift.
        this.nextButton.setVisibility(z ? 0 : 4);
    }

    @Override
    public final void setNextEnabled(boolean z) {
        this.nextButton.setEnabled(z);
    }

    @Override
    public final void setPrevEnabled(boolean z) {
        this.prevButton.setEnabled(z);
    }

    @Override
    public final void setCheckoutEnabled(boolean z) {
        this.checkoutButton.setEnabled(z);
    }
}
