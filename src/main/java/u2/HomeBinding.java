/*
 * Keeps the home screen's root and background layout. kind is stored, but nothing in this class
 * reads it.
 */
package u2;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of activity_home: the root and the layout that carries the seasonal background.
 * The kind is not read.
 */
public final class HomeBinding {
    public final int kind;
    public final LinearLayout backgroundLayout;
    public final ConstraintLayout root;

    public HomeBinding(int kind, LinearLayout backgroundLayout, ConstraintLayout root) {
        this.kind = kind;
        this.backgroundLayout = backgroundLayout;
        this.root = root;
    }
}
