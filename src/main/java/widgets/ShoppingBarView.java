package widgets;

import shopping.ShoppingBar;

/** GroceryShoppingBar's name for the grocery shopping bar base (shopping.ShoppingBar). */
public abstract class ShoppingBarView extends ShoppingBar {
}
