package accessory;

import math.ItemStyle;

/** A row marked as the chosen one, with a check mark at its trailing end. There is one. */
public final class SelectedRowState extends ItemStyle {
    public static final SelectedRowState INSTANCE = new SelectedRowState();
    public static final SelectedRowState SELECTED = INSTANCE;
    public static final SelectedRowState STYLE = INSTANCE;

    private SelectedRowState() {
    }
}
