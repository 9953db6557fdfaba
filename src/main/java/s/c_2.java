package s;

/**
 * View binding of the settings reminder row: q the row (RelativeLayout), r the time label, s the
 * switch.
 */
public final class c_2 {
    public final Object q;
    public final Object r;
    public final Object s;

    // kind is the merged binding's selector; 15 is the reminder row.
    public c_2(Object row, Object time, Object toggle, int kind) {
        this.q = row;
        this.r = time;
        this.s = toggle;
    }
}
