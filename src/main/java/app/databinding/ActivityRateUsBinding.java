/*
 * Holds two views, the root ConstraintLayout and the msgSecond text view, each set once by the
 * constructor and read through public final fields.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

/**
 * View binding of activity_rate_us.
 */
public final class ActivityRateUsBinding {
    public final ConstraintLayout root;
    public final CustomFontTextView msgSecond;

    public ActivityRateUsBinding(ConstraintLayout root, CustomFontTextView msgSecond) {
        this.root = root;
        this.msgSecond = msgSecond;
    }
}
