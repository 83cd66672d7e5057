package accessory;

import kotlin.jvm.functions.Function1;

import math.ItemStyle;

/** A row with a switch at its trailing end: whether it is on, and what a flip of it calls. */
public final class ToggleSetting extends ItemStyle {
    public final boolean checked;
    public final Function1 onCheckedChange;

    public ToggleSetting(boolean checked, Function1 onCheckedChange) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ToggleSetting && ((ToggleSetting) other).checked == checked
                && ((ToggleSetting) other).onCheckedChange == onCheckedChange;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(checked) * 31 + System.identityHashCode(onCheckedChange);
    }
}
