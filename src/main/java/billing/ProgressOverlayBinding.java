/*
 * Pairs the buy screen's progress overlay frame with an int kind; both fields are final and set
 * once in the constructor.
 */
package billing;

import android.widget.FrameLayout;

/**
 * Binding of the buy screen's progress overlay: the frame shown while a purchase is in progress.
 */
public final class ProgressOverlayBinding {
    public final int kind;
    public final FrameLayout view;

    public ProgressOverlayBinding(int kind, FrameLayout view) {
        this.kind = kind;
        this.view = view;
    }
}
