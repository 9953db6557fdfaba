package u2;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of activity_home: the root and the layout that carries the seasonal background.
 * The kind is the binding's number among the app's merged bindings (22 for the home screen).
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
