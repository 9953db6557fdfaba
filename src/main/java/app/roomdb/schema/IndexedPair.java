package app.roomdb.schema;

public final class IndexedPair {
    public final int companion;
    public final int last;
    public final int second;

    public IndexedPair(int first, int second, int companion) {
        this.companion = companion;
        // The constructor's first argument is stored in last, not in a field named first.
        this.last = first;
        this.second = second;
    }
}
