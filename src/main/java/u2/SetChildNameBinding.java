/*
 * Keeps the name input and root layout of the child name screen. The kind argument is dropped
 * instead of stored.
 */
package u2;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrimex.morningroutines.ui.widget.CustomFontEditTextView;

/**
 * View binding of activity_set_child_name: the name input and the root layout. The kind is not
 * read.
 */
public final class SetChildNameBinding {
    public final CustomFontEditTextView nameInput;
    public final ConstraintLayout root;

    public SetChildNameBinding(int kind, CustomFontEditTextView nameInput, ConstraintLayout root) {
        this.nameInput = nameInput;
        this.root = root;
    }
}
