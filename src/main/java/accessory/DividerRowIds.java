package accessory;

/** The id of the view a row adds for this accessory, the same for every row. */
public final class DividerRowIds {
    public static final me.i dividerId = RowAccessoryIds.newId();

    private DividerRowIds() {
    }
}
