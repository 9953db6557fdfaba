/*
 * A plain holder of four views shared by several layouts. Its fields are final, so each holder
 * belongs to one inflated layout and is never re-pointed.
 */
package app.binding;

import android.view.View;

/**
 * A layout's root and the three views a screen changes, in the order the screen names them.
 */
public class ViewBindingHolder {
    public final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    public ViewBindingHolder(View root, View firstView, View secondView, View thirdView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }
}
