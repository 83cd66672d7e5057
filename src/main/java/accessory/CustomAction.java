package accessory;

import kotlin.jvm.functions.Function1;

import math.ItemStyle;

/** A row with a button at its trailing end; a tap passes the button to onClick. */
public final class CustomAction extends ItemStyle {
    public final Function1 onClick;

    public CustomAction(Function1 onClick) {
        this.onClick = onClick;
    }
}
