/*
 * Immutable holder of three ints; the constructor takes first, second, then companion, unlike
 * field order.
 */
package app.roomdb.schema;

public final class IndexedPair {
    public final int companion;
    public final int first;
    public final int second;

    public IndexedPair(int first, int second, int companion) {
        this.companion = companion;
        this.first = first;
        this.second = second;
    }
}
