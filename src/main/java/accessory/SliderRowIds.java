package accessory;

/** The id of the view a row adds for this accessory, the same for every row. */
public final class SliderRowIds {
    public static final me.i sliderId = RowAccessoryIds.newId();

    private SliderRowIds() {
    }
}
