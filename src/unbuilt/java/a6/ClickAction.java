package a6;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.velrimex.morningroutines.ui.SetThemeActivity;
import com.velrimex.morningroutines.ui.TutorialActivity;

/**
 * Click handlers chosen by kind. Kind 6 is the tutorial page's button: it moves to the next page,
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
        // Kind 6, the only one the app builds here.
        TutorialActivity activity = ((TutorialActivity.TutorialPageFragment) target).tutorialActivity;
        ViewPager2 pager = activity.viewPager;
        int next = pager.getCurrentItem() + 1;
        if (next < pager.getAdapter().getItemCount()) {
            pager.setCurrentItem(next);
        } else {
            activity.startActivity(new Intent(activity, SetThemeActivity.class));
            activity.finish();
        }
    }
}
