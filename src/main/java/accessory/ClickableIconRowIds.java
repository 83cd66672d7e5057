package accessory;

/** The id of the view a row adds for this accessory, the same for every row. */
public final class ClickableIconRowIds {
    public static final me.i clickableIconId = RowAccessoryIds.newId();

    private ClickableIconRowIds() {
    }
}
