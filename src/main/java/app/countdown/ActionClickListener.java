/*
 * Click handler that runs one of two static actions on MessageDialog, chosen by kind, and then
 * dismisses the dialog that owns it.
 */
package app.countdown;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final MessageDialog owner;

    public ActionClickListener(MessageDialog messageDialog, int kind) {
        this.kind = kind;
        this.owner = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 picks the left action and every other value, not just 1, picks the right one; the
        // action always runs before the dismiss.
        switch (kind) {
            case 0:
                MessageDialog.defaultLeftAction.invoke();
                owner.dismiss();
                break;

            default:
                MessageDialog.defaultRightAction.invoke();
                owner.dismiss();
                break;
        }
    }
}
