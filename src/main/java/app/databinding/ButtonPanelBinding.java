/*
 * Stores the panel's two button texts in the order given. No root view is kept, so the panel's
 * container cannot be reached through it.
 */
package app.databinding;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

/**
 * View binding of a dialog's two-button panel.
 */
public final class ButtonPanelBinding {
    public final CustomFontTextView button1;
    public final CustomFontTextView button2;

    public ButtonPanelBinding(CustomFontTextView button1, CustomFontTextView button2) {
        this.button1 = button1;
        this.button2 = button2;
    }
}
