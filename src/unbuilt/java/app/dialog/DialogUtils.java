package app.dialog;

import androidx.appcompat.app.AppCompatActivity;

import app.countdown.MessageDialog;
import app.coroutine.DependencyFactory;

import com.velrimex.morningroutines.R;

/**
 * The dialog shown when a free user reaches a paid feature: cancel closes it, the other button
 * opens the buy screen.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showPremiumDialog(AppCompatActivity activity) {
        MessageDialogFactory.create(activity.getString(R.string.title_paid_content), activity.getString(R.string.msg_do_you_want_to_unlock),
                activity.getString(R.string.cancel), null, activity.getString(R.string.buy_screen_go_to), new DependencyFactory(5, activity))
                .show(activity.getSupportFragmentManager(), MessageDialog.TAG);
    }
}
