package u2;

import android.view.View;

/**
 * View binding of activity_home: the root and the layout that carries the seasonal background.
 * The kind is the binding's number among the app's merged bindings (22 for the home screen).
 */
public final class HomeBinding {
    public final int kind;
    public final View backgroundLayout;
    public final View root;

    public HomeBinding(int kind, View backgroundLayout, View root) {
        this.kind = kind;
        this.backgroundLayout = backgroundLayout;
        this.root = root;
    }
}
