package app.roomdb.schema;

public abstract class ModePresets {
    /**
     * Arguments run first, second, companion, so PRIMARY_PRESET has first 1.
     */
    public static final IndexedPair PRIMARY_PRESET = new IndexedPair(1, 2, 0);
    public static final IndexedPair SECONDARY_PRESET = new IndexedPair(2, 3, 1);
}
