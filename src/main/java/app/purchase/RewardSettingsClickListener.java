/*
 * Handles both buttons of the target-stars chooser in one class and picks the behaviour by type.
 * Saving reads the number picker's current value and runs ResetRewardAction with it before the
 * chooser closes; after that, either button closes the chooser in the way it was shown.
 */
package app.purchase;

import android.view.View;

import com.velrimex.morningroutines.ui.RewardSettingsActivity;

/**
 * Buttons of the target-stars chooser: type 0 (save) makes the picked count the new target and
 * starts the collected stars again from 0, then closes; type 1 (cancel) only closes. The chooser is
 * either a dialog or a fragment on the back stack.
 */
public final class RewardSettingsClickListener implements View.OnClickListener {
    public final RewardSettingsActivity.ChooseTargetStarsFragment fragment;
    public final int type;

    public RewardSettingsClickListener(RewardSettingsActivity.ChooseTargetStarsFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        RewardSettingsActivity.ChooseTargetStarsFragment fragment = this.fragment;
        // Any type other than 0 skips the write, so it acts as cancel.
        if (this.type == 0) {
            int stars = fragment.binding.numberOfStars.getValue();
            new ResetRewardAction(fragment.requireContext(), stars).invoke();
        }
        // A dialog is dismissed; otherwise the parent manager's back stack is popped, which
        // happens asynchronously rather than at once.
        if (fragment.getShowsDialog()) {
            fragment.dismiss();
        } else {
            fragment.getParentFragmentManager().popBackStack();
        }
    }
}
