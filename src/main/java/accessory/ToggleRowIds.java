package accessory;

/** The id of the view a row adds for this accessory, the same for every row. */
public final class ToggleRowIds {
    public static final me.i toggleId = RowAccessoryIds.newId();

    private ToggleRowIds() {
    }
}
