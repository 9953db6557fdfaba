/*
 * Keeps the tutorial pager under two names, root and pager, both stored exactly as passed.
 */
package x4;

import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of activity_tutorial: the root and the tutorial pager, which are one view.
 */
public final class TutorialBinding {
    public final ViewPager2 root;
    public final ViewPager2 pager;

    // The flag is not read.
    public TutorialBinding(ViewPager2 root, ViewPager2 pager, boolean kind) {
        this.root = root;
        this.pager = pager;
    }
}
