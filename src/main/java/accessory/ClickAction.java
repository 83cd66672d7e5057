package accessory;

import kotlin.jvm.functions.Function0;

import math.ItemStyle;

/** A row with an info button at its trailing end, and what a tap on it runs. */
public final class ClickAction extends ItemStyle {
    public final Function0 action;

    public ClickAction(Function0 action) {
        this.action = action;
    }
}
