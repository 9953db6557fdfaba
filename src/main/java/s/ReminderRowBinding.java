package s;

/**
 * View binding of the settings reminder row: the row (RelativeLayout), its time label and its
 * switch.
 */
public final class ReminderRowBinding {
    public final Object row;
    public final Object time;
    public final Object toggle;

    // kind is the merged binding's selector; 15 is the reminder row.
    public ReminderRowBinding(Object row, Object time, Object toggle, int kind) {
        this.row = row;
        this.time = time;
        this.toggle = toggle;
    }
}
