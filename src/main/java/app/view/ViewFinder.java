package app.view;

import android.view.View;

/**
 * View-binding lookups: a view by id among the children of a root, and click wiring.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * The first view with the id below one of the root's children (not the root itself), or null
     * (androidx ViewBindings.findChildViewById).
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return (T) q4.f_2.q(rootView, id);
    }

    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
