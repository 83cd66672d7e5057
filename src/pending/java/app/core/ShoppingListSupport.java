package app.core;

import common.TableSupport;

public final class ShoppingListSupport extends TableSupport {

    public static final ShoppingListSupport INSTANCE = new ShoppingListSupport();
}
