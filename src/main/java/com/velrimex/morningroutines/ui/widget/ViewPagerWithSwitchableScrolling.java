/*
 * Gates the pager's own touch handling behind one flag, so the host can lock paging during a step
 * and unlock it later. The flag starts true, which gives normal swiping until
 * setScrollingEnabled(false) is called.
 */
package com.velrimex.morningroutines.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 */
public class ViewPagerWithSwitchableScrolling extends ViewPager {
    private boolean scrollingEnabled = true;

    public ViewPagerWithSwitchableScrolling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false without calling super leaves touches to the child pages, and the
        // short-circuit skips the pager's drag tracking entirely while locked.
        return scrollingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollingEnabled && super.onTouchEvent(event);
    }
}
