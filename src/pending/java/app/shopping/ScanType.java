package app.shopping;

/**
 * getNumber returns the declared number, not the ordinal. Keep existing numbers unchanged when
 * adding constants.
 */
public enum ScanType
        implements NumberedEnum {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    public final int value;

    ScanType(int number) {
        this.value = number;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
