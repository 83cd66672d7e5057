package accessory;

import kotlin.jvm.functions.Function1;

import math.ItemStyle;

/** A row whose accessory area is itself the control; a tap passes the view to onClick. */
public final class CustomAction extends ItemStyle {
    public final Function1 onClick;

    public CustomAction(Function1 onClick) {
        this.onClick = onClick;
    }
}
