package accessory;

/** The id of the view a row adds for this accessory, the same for every row. */
public final class ButtonRowIds {
    public static final me.i buttonId = RowAccessoryIds.newId();

    private ButtonRowIds() {
    }
}
