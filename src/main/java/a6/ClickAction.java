/*
 * Dispatches a click by kind: open the app's system settings, go back, or move the tutorial pager
 * on. The target's type follows from kind. It is an Activity for 3, 5 and 9 and a
 * TutorialPageFragment for any other kind, and a mismatch fails at the cast.
 */
package a6;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.alarm.PermissionHelper;

import com.velrimex.morningroutines.ui.SetThemeActivity;
import com.velrimex.morningroutines.ui.TutorialActivity;

/**
 * Click handlers chosen by kind. Kinds 3 and 5 open the app's system settings; kind 9 leaves the
 * developer settings; kind 6 is the tutorial page's button: it moves to the next page,
 * and on the last page it starts the first set-up screen (theme) and closes the tutorial.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 3 and 5: the Settings action of the child-image screens' permission snackbar.
        if (kind == 3 || kind == 5) {
            PermissionHelper.openAppSettings((Activity) target);
            return;
        }
        // Kind 9: the developer settings' back button.
        if (kind == 9) {
            ((Activity) target).onBackPressed();
            return;
        }
        // Kind 6: the tutorial page's button.
        TutorialActivity activity = ((TutorialActivity.TutorialPageFragment) target).tutorialActivity;
        ViewPager2 pager = activity.viewPager;
        // Example: with three pages and the pager on index 2, next is 3. That is not below the
        // count of 3, so the theme screen starts instead of a page change.
        int next = pager.getCurrentItem() + 1;
        if (next < pager.getAdapter().getItemCount()) {
            pager.setCurrentItem(next);
        } else {
            activity.startActivity(new Intent(activity, SetThemeActivity.class));
            // Finishing removes the tutorial from the back stack, so going back from the theme
            // screen does not return to it.
            activity.finish();
        }
    }
}
