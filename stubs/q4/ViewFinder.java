package q4;

import android.view.View;

/** ViewBindings under a readable name in the shrunk package; the same lookup as f_2.q. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View rootView, int id) {
        return f_2.q(rootView, id);
    }
}
