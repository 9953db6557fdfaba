/*
 * Wraps the one text view that is both the layout's root and its only content.
 */
package app.binding;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

/**
 * View binding of the routines list's drag tip, a single text view.
 */
public final class DragTipBinding {
    public final CustomFontTextView root;

    public DragTipBinding(CustomFontTextView root) {
        this.root = root;
    }
}
