/*
 * Packs a message dialog's texts into its arguments bundle and stores the two button actions in
 * static fields on MessageDialog. The texts travel with each dialog instance, but the actions are
 * whatever the last create call set.
 */
package app.dialog;

import android.os.Bundle;

import app.countdown.MessageDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builds a MessageDialog: a title, a message and up to two buttons. A null or blank label hides
 * its button; a button without an action only closes the dialog. The actions are shared by all
 * message dialogs, so the latest dialog built sets them.
 */
public final class MessageDialogFactory {
    /**
     * One shared lambda stands in for every missing action.
     */
    private static final Function0<Unit> NO_ACTION = () -> Unit.INSTANCE;

    private MessageDialogFactory() {
    }

    public static MessageDialog create(String title, String message, String leftActionText, Function0 leftAction, String rightActionText, Function0 rightAction) {
        MessageDialog dialog = new MessageDialog();
        Bundle arguments = new Bundle();
        arguments.putString("key_title", title);
        arguments.putString("key_message", message);
        arguments.putString("key_left_action_text", leftActionText);
        arguments.putString("key_right_action_text", rightActionText);
        dialog.setArguments(arguments);
        // A null action becomes NO_ACTION, which returns Unit, so the dialog can call either field
        // without a null check.
        MessageDialog.defaultLeftAction = leftAction != null ? leftAction : NO_ACTION;
        MessageDialog.defaultRightAction = rightAction != null ? rightAction : NO_ACTION;
        return dialog;
    }

    /**
     * The form with default arguments: bits 3, 4 and 5 of mask mark the left action, the right
     * label and the right action as left out.
     */
    public static MessageDialog create(String title, String message, String leftActionText, Function0 leftAction, String rightActionText, Function0 rightAction, int mask) {
        // With mask 40 (8 plus 32), both actions are dropped and the right label is kept, which
        // gives a right button that only closes. Mask 0 passes every argument as given, and bits
        // other than 8, 16 and 32 are ignored.
        return create(title, message, leftActionText, (mask & 8) != 0 ? null : leftAction,
                (mask & 16) != 0 ? null : rightActionText, (mask & 32) != 0 ? null : rightAction);
    }

    public static MessageDialog create(String title, String message, String leftActionText) {
        // Only the left label is passed, so the right button is hidden and the left one only
        // closes.
        return create(title, message, leftActionText, null, null, null);
    }
}
