/*
 * Keeps the three views of one reminder row so the settings screen can read and update them.
 */
package s;

import android.widget.RelativeLayout;
import android.widget.Switch;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

/**
 * View binding of the settings reminder row: the row (RelativeLayout), its time label and its
 * switch.
 */
public final class ReminderRowBinding {
    public final RelativeLayout row;
    public final CustomFontTextView time;
    public final Switch toggle;

    // kind is not read.
    public ReminderRowBinding(RelativeLayout row, CustomFontTextView time, Switch toggle, int kind) {
        // The three views are stored exactly as passed, with no null checks.
        this.row = row;
        this.time = time;
        this.toggle = toggle;
    }
}
