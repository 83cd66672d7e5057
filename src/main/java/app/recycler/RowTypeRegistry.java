package app.recycler;

public final class RowTypeRegistry {

    /**
     * Mutable static with no guard; shown code never writes it, so it stays 0 unless set
     * elsewhere.
     */
    public static int count;
}
