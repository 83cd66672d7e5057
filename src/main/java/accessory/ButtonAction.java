package accessory;

import math.ItemStyle;

/** A row with a text button at its trailing end: its title, whether it is destructive, and its click. */
public final class ButtonAction extends ItemStyle {
    public final CharSequence title;
    public final boolean destructive;
    public final app.inject.Supplier onClick;

    public ButtonAction(CharSequence title, boolean destructive, app.inject.Supplier onClick) {
        this.title = title;
        this.destructive = destructive;
        this.onClick = onClick;
    }
}
