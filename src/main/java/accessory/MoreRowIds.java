package accessory;

/** The id of the view a row adds for this accessory, the same for every row. */
public final class MoreRowIds {
    public static final me.i moreId = RowAccessoryIds.newId();

    private MoreRowIds() {
    }
}
