/*
 * Supplies ViewPager2 with two TutorialPageFragment pages, each given a background drawable and a
 * text string through the arguments "arg.background" and "arg.text".
 */
package com.velrimex.morningroutines.ui;

import android.os.Bundle;

import com.velrimex.morningroutines.R;

import app.purchase.BaseActivity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TutorialPagerAdapter extends FragmentStateAdapter {
    public TutorialPagerAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public final int getItemCount() {
        // Must match the positions createFragment() accepts, which are 0 and 1; a larger count would
        // make it throw.
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Each call makes a new fragment, as FragmentStateAdapter expects. Position 0 gets the
        // first background and text, position 1 the second, and any other position throws.
        if (position != 0) {
            if (position == 1) {
                Fragment page = new TutorialActivity.TutorialPageFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("arg.background", R.drawable.bg_tutorial2_top);
                arguments.putInt("arg.text", R.string.tutorial_screen_two_text);
                page.setArguments(arguments);
                return page;
            }
            throw new IllegalArgumentException("Position not supported: " + position);
        } else {
            Fragment page = new TutorialActivity.TutorialPageFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("arg.background", R.drawable.bg_tutorial1_top);
            arguments.putInt("arg.text", R.string.tutorial_screen_one_text);
            page.setArguments(arguments);
            return page;
        }
    }
}
