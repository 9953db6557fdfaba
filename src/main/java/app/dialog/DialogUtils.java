/*
 * Shows the premium prompt by building a message dialog from string resources and adding it to the
 * activity's fragment manager under MessageDialog.TAG.
 */
package app.dialog;

import androidx.fragment.app.FragmentActivity;

import com.velrimex.morningroutines.R;

import app.countdown.MessageDialog;
import app.coroutine.DependencyFactory;

/**
 * The paid-content dialog: it asks whether to unlock the premium content; cancel only closes it,
 * the other button opens the buy screen (DependencyFactory kind 5).
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showPremiumDialog(FragmentActivity activity) {
        // Mask 8 sets bit 3, so the left action is dropped and cancel only closes the dialog. The
        // right label and the buy action are kept.
        MessageDialogFactory.create(activity.getString(R.string.title_paid_content), activity.getString(R.string.msg_do_you_want_to_unlock),
                activity.getString(R.string.cancel), null, activity.getString(R.string.buy_screen_go_to), new DependencyFactory(5, activity), 8)
                .show(activity.getSupportFragmentManager(), MessageDialog.TAG);
    }
}
