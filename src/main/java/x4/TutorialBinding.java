package x4;

import android.view.View;

/**
 * View binding of activity_tutorial: the root and the tutorial pager, which are one view.
 */
public final class TutorialBinding {
    public final View root;
    public final View pager;

    // The flag is the merged binding's kind selector; false is the tutorial binding.
    public TutorialBinding(View root, View pager, boolean kind) {
        this.root = root;
        this.pager = pager;
    }
}
