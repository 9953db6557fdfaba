/*
 * Static helpers for finding views under a root and attaching click listeners. findChildViewById
 * searches each child's subtree in child order and returns the first match, and find is a shorter
 * name for the same lookup.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;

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
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // A root that is not a ViewGroup has no children, so null comes back even if the root
        // itself has the id.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // findViewById checks the child itself before its descendants. The generic result is
            // an unchecked cast, so a wrong T fails where the caller uses the view.
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /**
     * Replaces any click listener set on the view before.
     */
    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
