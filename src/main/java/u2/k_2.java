package u2;

/**
 * View binding of activity_set_child_name (kind 23 of the merged binding): q the name input, r the
 * root layout.
 */
public final class k_2 {
    public final Object q;
    public final Object r;

    public k_2(int kind, Object q, Object r) {
        this.q = q;
        this.r = r;
    }
}
