/*
 * Holds the message dialog layout's views so MessageDialog can fill in the title, message and two
 * button labels without looking them up. The constructor only stores what it is given.
 */
package app.frame;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrimex.morningroutines.ui.widget.CustomFontTextView;

/**
 * View binding of velrimex_dialog (MessageDialog).
 */
public final class VelrimexDialogBinding {
    public final LinearLayout root;
    public final CustomFontTextView leftButton;
    public final CustomFontTextView rightButton;
    public final TextView message;
    public final CustomFontTextView title;

    public VelrimexDialogBinding(LinearLayout root, CustomFontTextView leftButton, CustomFontTextView rightButton, TextView message, CustomFontTextView title) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.message = message;
        this.title = title;
    }
}
