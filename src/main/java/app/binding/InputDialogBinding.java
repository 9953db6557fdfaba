/*
 * Stores the root, the title and the left and right buttons as the caller passes them; no lookup
 * or null check happens here.
 */
package app.binding;

import android.widget.LinearLayout;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

/**
 * View binding of velrimex_input_dialog (InputDialog). The input itself is looked up by the dialog.
 */
public final class InputDialogBinding {
    public final LinearLayout root;
    public final CustomFontTextView leftButton;
    public final CustomFontTextView rightButton;
    public final CustomFontTextView title;

    public InputDialogBinding(LinearLayout root, CustomFontTextView leftButton, CustomFontTextView rightButton, CustomFontTextView title) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.title = title;
    }
}
