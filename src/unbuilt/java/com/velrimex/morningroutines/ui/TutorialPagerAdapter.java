package com.velrimex.morningroutines.ui;

import android.os.Bundle;

import com.velrimex.morningroutines.R;

import app.purchase.BaseActivity;

import g1.p_2;

import i4.h;

import s2.d_2;

/**
 * Supplies the two tutorial pages to the ViewPager2 in TutorialActivity.
 */
public final class TutorialPagerAdapter extends d_2 {
    public TutorialPagerAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public final int a() {
        // Must match the positions l() accepts, which are 0 and 1; a larger count would make l()
        // throw.
        return 2;
    }

    @Override
    public final p_2 l(int position) {
        // Each page receives its background drawable and text string through the "arg.background"
        // and "arg.text" arguments. Any other position throws.
        if (position != 0) {
            if (position == 1) {
                p_2 tutorialPageFragment = new TutorialActivity.TutorialPageFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("arg.background", R.drawable.bg_tutorial2_top);
                bundle.putInt("arg.text", R.string.tutorial_screen_two_text);
                tutorialPageFragment.O(bundle);
                return tutorialPageFragment;
            }
            throw new IllegalArgumentException(h.d(position, "Position not supported: "));
        } else {
            p_2 tutorialPageFragment2 = new TutorialActivity.TutorialPageFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("arg.background", R.drawable.bg_tutorial1_top);
            bundle2.putInt("arg.text", R.string.tutorial_screen_one_text);
            tutorialPageFragment2.O(bundle2);
            return tutorialPageFragment2;
        }
    }
}
