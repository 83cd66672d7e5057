package accessory;

import kotlin.jvm.functions.Function1;

import math.ItemStyle;

/** A row with a "more" button at its trailing end; a tap passes the button to onClick. */
public final class MoreAction extends ItemStyle {
    public final Function1 onClick;

    public MoreAction(Function1 onClick) {
        this.onClick = onClick;
    }
}
