/*
 * Builds and drives a bar for stepping through retailer items while shopping online. createView
 * inflates the layout into the parent and caches its labels, buttons and two rows. It starts with
 * the back/skip/next row shown and the checkout row hidden. The ShoppingBar overrides then toggle
 * button state and row visibility, wire clicks to a GroceryShoppingActivity, and fill the labels
 * from a RetailerSettings item. createView must run before the other methods, since they read the
 * cached views. refreshBarLayout re-wraps the bar and its parent after content or visibility
 * changes, so the bar's height follows its content.
 */
package app.ui.lists;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryShoppingActivity;
import com.lorribex.anylist.R;

import app.ui.ActionClickListener2;
import shopping.ShoppingBar;
import androidx.appcompat.app.ActionBar;
import h.k_2;
import app.sdk.RetailerSettings;

public final class OnlineShoppingItemBar extends ShoppingBar {

    /**
     * Parent the bar was added to, kept so refreshBarLayout can re-wrap and re-lay it out along
     * with the bar.
     */
    public ViewGroup barParent;
    public View barView;
    public TextView itemNameLabel;
    public TextView itemDetailsLabel;
    public TextView backButton;
    public TextView skipButton;
    public TextView nextButton;
    public TextView checkoutButton;
    public TextView leaveCheckoutButton;
    public ViewGroup backSkipNextContainer;
    public ViewGroup checkoutContainer;

    /**
     * Item most recently passed to bindItem.
     */
    public RetailerSettings currentItem;
    public ze.l_2 nextItemHandler;

    // Makes the view wrap its content and, if asked, clears its top, left and right margins.
    public static void applyWrapContent(View view, boolean clearMargins) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view with no layout params is left untouched.
        if (layoutParams != null) {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
            boolean wrapsContent = layoutParams.height == -2;
            ViewGroup.MarginLayoutParams marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams
                    ? (ViewGroup.MarginLayoutParams) layoutParams
                    : null;
            // setLayoutParams runs only when something changes: the height was not wrap content,
            // or margins are to be cleared and the params hold margins. For example, a view
            // already at wrap content whose params are plain LayoutParams, with clearMargins true,
            // is not touched at all.
            if (!wrapsContent || clearMargins && marginParams != null) {
                if (!wrapsContent) {
                    layoutParams.height = -2;
                }
                if (clearMargins && marginParams != null) {
                    marginParams.topMargin = 0;
                    marginParams.leftMargin = 0;
                    marginParams.rightMargin = 0;
                }
                view.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        this.barParent = viewGroup;

        // Inflated with attachToRoot false so the layout gets params generated by the parent; the
        // next line then adds it explicitly.
        View barView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_online_shopping_custom_item_bar, viewGroup, false);
        viewGroup.addView(barView);
        this.barView = barView;
        // Wrap content with top, left and right margins cleared, so the bar fits its content
        // against the parent's edges.
        applyWrapContent(barView, true);

        Context context = viewGroup.getContext();
        // Only a host context of type k_2 has its action bar's elevation set to 0; any other context
        // skips this step.
        k_2 listView = context instanceof k_2 ? (k_2) context : null;
        if (listView != null) {
            ActionBar bottomBar = listView.getSupportActionBar();
            if (bottomBar != null) {
                bottomBar.setElevation(0.0f);
            }
        }
        Resources resources = barView.getResources();
        // The same minimum height is given to the bar and to both rows, so whichever row is
        // showing is at least as tall as the bar's minimum.
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.online_shopping_custom_item_bar_min_height);
        barView.setMinimumHeight(dimensionPixelSize);

        View findViewById = barView.findViewById(R.id.al_backButton);
        TextView backButton = (TextView) findViewById;
        this.backButton = backButton;
        // Back starts disabled; setPrevEnabled turns it on later.
        backButton.setEnabled(false);
        View findViewById2 = barView.findViewById(R.id.al_skipButton);
        this.skipButton = (TextView) findViewById2;
        View findViewById3 = barView.findViewById(R.id.al_nextButton);
        this.nextButton = (TextView) findViewById3;
        View findViewById4 = barView.findViewById(R.id.al_itemNameLabel);
        this.itemNameLabel = (TextView) findViewById4;
        View findViewById5 = barView.findViewById(R.id.al_itemDetailsLabel);
        this.itemDetailsLabel = (TextView) findViewById5;
        View findViewById6 = barView.findViewById(R.id.al_checkoutButton);
        this.checkoutButton = (TextView) findViewById6;
        View findViewById7 = barView.findViewById(R.id.al_leaveCheckoutButton);
        this.leaveCheckoutButton = (TextView) findViewById7;
        View findViewById8 = barView.findViewById(R.id.backSkipNextContainer);
        ViewGroup temp = (ViewGroup) findViewById8;
        this.backSkipNextContainer = temp;
        View findViewById9 = barView.findViewById(R.id.checkoutContainer);
        this.checkoutContainer = (ViewGroup) findViewById9;
        // temp is the back/skip/next row found just above.
        temp.setMinimumHeight(dimensionPixelSize);
        ViewGroup temp2 = this.checkoutContainer;
                if (temp2 == null) {
                    af.k_2.f("checkoutContainer");
                    throw null;
                }
                temp2.setMinimumHeight(dimensionPixelSize);
                ViewGroup temp3 = this.backSkipNextContainer;
                ViewGroup temp4 = null;
                if (temp3 == null) {
                    af.k_2.f("backSkipNextContainer");
                    throw null;
                }
                // Starting state: 0 (VISIBLE) for the back/skip/next row and 8 (GONE) for the
                // checkout row; setCheckoutVisible swaps the two later.
                temp3.setVisibility(0);
                ViewGroup temp5 = this.checkoutContainer;
                if (temp5 != null) {
                    temp4 = temp5;
                } else {
                    af.k_2.f("checkoutContainer");
                    throw null;
                }
                temp4.setVisibility(8);

        return barView;
    }

    @Override
    public void setPrevEnabled(boolean enabled) {
        TextView backButton = this.backButton;
        if (backButton == null) {
            af.k_2.f("backButton");
            throw null;
        }
        backButton.setEnabled(enabled);
    }

    @Override
    public void setCheckoutVisible(boolean enabled) {
        ViewGroup temp = this.backSkipNextContainer;
        if (temp == null) {
            af.k_2.f("backSkipNextContainer");
            throw null;
        }
        // The rows are always set to opposite states: true shows only the checkout row (0 is
        // VISIBLE, 8 is GONE), false shows only the back/skip/next row.
        temp.setVisibility(enabled ? 8 : 0);
        ViewGroup temp2 = this.checkoutContainer;
        if (temp2 == null) {
            af.k_2.f("checkoutContainer");
            throw null;
        }
        temp2.setVisibility(enabled ? 0 : 8);
        // Switching rows can change the content height, so the bar and its parent are re-wrapped
        // and laid out again.
        refreshBarLayout();
    }

    /**
     * No-op until createView has run. Re-applies wrap content to the bar (with margins cleared)
     * and to the parent (margins kept), then asks both for layout.
     */
    public final void refreshBarLayout() {
        if (this.barParent == null || this.barView == null) return;
        applyWrapContent(barView, true);
        ViewGroup temp = this.barParent;
        if (temp == null) {
            af.k_2.f("barParent");
            throw null;
        }
        // The parent keeps its margins (clearMargins false), but its height also becomes wrap
        // content, so it fits the bar.
        applyWrapContent(temp, false);
        View temp2 = this.barView;
        if (temp2 == null) {
            af.k_2.f("barView");
            throw null;
        }
        temp2.requestLayout();
        ViewGroup temp3 = this.barParent;
        if (temp3 == null) {
            af.k_2.f("barParent");
            throw null;
        }
        temp3.requestLayout();
    }

    @Override
    public void setNextEnabled(boolean z10) {
        TextView textView = this.skipButton;
        if (textView == null) {
            af.k_2.f("skipButton");
            throw null;
        }
        textView.setEnabled(z10);
        TextView textView2 = this.nextButton;
        if (textView2 != null) {
            textView2.setEnabled(z10);
        } else {
            af.k_2.f("nextButton");
            throw null;
        }
    }

    @Override
    public void setClickListeners(GroceryShoppingActivity recyclerViewActivity) {
        TextView textView = this.backButton;
        if (textView == null) {
            af.k_2.f("backButton");
            throw null;
        }
        textView.setOnClickListener(new GroceryClickListener(recyclerViewActivity, 0));

        TextView textView2 = this.skipButton;
        if (textView2 == null) {
            af.k_2.f("skipButton");
            throw null;
        }
        textView2.setOnClickListener(new GroceryClickListener(recyclerViewActivity, 1));

        TextView textView3 = this.nextButton;
        if (textView3 == null) {
            af.k_2.f("nextButton");
            throw null;
        }
        textView3.setOnClickListener(new ActionClickListener2(9, this, recyclerViewActivity));
        TextView textView4 = this.leaveCheckoutButton;
        if (textView4 == null) {
            af.k_2.f("leaveCheckoutButton");
            throw null;
        }
        textView4.setOnClickListener(new GroceryClickListener(recyclerViewActivity, 2));
        TextView textView5 = this.checkoutButton;
        if (textView5 != null) {
            textView5.setOnClickListener(new GroceryClickListener(recyclerViewActivity, 3));
        } else {
            af.k_2.f("checkoutButton");
            throw null;
        }
    }

    @Override
    public void bindItem(RetailerSettings item) {
        String brand = item.category;
        this.currentItem = item;
        String itemName = item.imageUrl;
        if (itemName == null || itemName.length() <= 0) {
            TextView textView = this.itemNameLabel;
            if (textView != null) {
                textView.setText(item.subtitle);
            } else {
                af.k_2.f("itemNameLabel");
                throw null;
            }
        } else {
            TextView textView2 = this.itemNameLabel;
            if (textView2 != null) {
                textView2.setText(itemName);
            } else {
                af.k_2.f("itemNameLabel");
                throw null;
            }
        }
        if (brand != null && brand.length() > 0) {
            View temp = this.itemDetailsLabel;
            if (temp == null) {
                af.k_2.f("itemDetailsLabel");
                throw null;
            }
            temp.setVisibility(View.VISIBLE);

            TextView itemDetailsLabel = this.itemDetailsLabel;
            if (itemDetailsLabel != null) {
                itemDetailsLabel.setText(brand);
            } else {
                af.k_2.f("itemDetailsLabel");
                throw null;
            }
        } else {
            View temp = this.itemDetailsLabel;
            if (temp == null) {
                af.k_2.f("itemDetailsLabel");
                throw null;
            }
            temp.setVisibility(View.GONE);

            TextView itemDetailsLabel = this.itemDetailsLabel;
            if (itemDetailsLabel != null) {
                itemDetailsLabel.setText("");
            } else {
                af.k_2.f("itemDetailsLabel");
                throw null;
            }
        }
        // Label text and whether the details label is shown both change the bar's height, so the
        // layout is refreshed after every bind.
        refreshBarLayout();
    }

    /** The bar has no list label; nothing to show or hide. */
    @Override
    public void setListLabelVisible(boolean visible) {
    }

    @Override
    public void setNextVisible(boolean visible) {
        TextView nextButton = this.nextButton;
        if (nextButton != null) {
            // INVISIBLE rather than GONE, so a hidden next button still takes up its layout space.
            // A null button is skipped silently here, unlike in the setters above.
            nextButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setCheckoutEnabled(boolean enabled) {
        // Like setNextVisible, this quietly does nothing before createView has cached the button.
        TextView checkoutButton = this.checkoutButton;
        if (checkoutButton != null) {
            checkoutButton.setEnabled(enabled);
        }
    }
}
