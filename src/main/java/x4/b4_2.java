package x4;

import android.view.View;

/**
 * View binding of activity_tutorial: the root (p) and the tutorial pager (q), which are one view.
 */
public final class b4_2 {
    public final View p;
    public final View q;

    // The flag is the merged binding's kind selector; false is the tutorial binding.
    public b4_2(View root, View pager, boolean kind) {
        this.p = root;
        this.q = pager;
    }
}
