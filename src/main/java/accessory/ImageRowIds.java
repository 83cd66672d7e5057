package accessory;

/** The id of the view a row adds for this accessory, the same for every row. */
public final class ImageRowIds {
    public static final me.i imageId = RowAccessoryIds.newId();

    private ImageRowIds() {
    }
}
