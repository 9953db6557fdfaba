package app.views;

import android.view.View;

import app.view.ViewFinder;

/**
 * The view-binding lookup under the name the reward screen uses (see app.view.ViewFinder).
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildView(View rootView, int id) {
        return ViewFinder.findChildViewById(rootView, id);
    }
}
