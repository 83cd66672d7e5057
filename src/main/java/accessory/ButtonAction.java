package accessory;

import math.ItemStyle;

/** A row with a text button at its trailing end: its title, whether it is destructive, and its click. */
public final class ButtonAction extends ItemStyle {
    public final CharSequence title;
    public final boolean destructive;
    public final ze.a_2 onClick;

    public ButtonAction(CharSequence title, boolean destructive, ze.a_2 onClick) {
        this.title = title;
        this.destructive = destructive;
        this.onClick = onClick;
    }
}
