/*
 * Inflates or binds the page shown after a routine step and checks that every view it needs is
 * present. inflate never lets the inflater attach; it adds the view to the parent only when asked
 * and then hands it to bind. bind resolves the ten ids in one loop and builds the binding from the
 * resulting array, so the same check runs whether the view was inflated here or elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrimex.morningroutines.R;

import app.view.ViewFinder;

/**
 * View binding of fragment_main_flow_completed, the page after each routine step.
 */
public final class MainFlowCompletedBinding {
    public final RelativeLayout root;
    public final LinearLayout buttonNext;
    public final ImageView imgNextRoutine;
    public final ImageView imgNextRoutineArrow;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final TextView textNext;
    public final TextView accomplishedText;
    public final TextView numberOfStarsAchieved;
    public final TextView elapsedTime;

    private MainFlowCompletedBinding(RelativeLayout root, LinearLayout buttonNext, ImageView imgNextRoutine,
            ImageView imgNextRoutineArrow, ImageView starOne, ImageView starTwo, ImageView starThree, TextView textNext,
            TextView accomplishedText, TextView numberOfStarsAchieved, TextView elapsedTime) {
        this.root = root;
        this.buttonNext = buttonNext;
        this.imgNextRoutine = imgNextRoutine;
        this.imgNextRoutineArrow = imgNextRoutineArrow;
        this.starOne = starOne;
        this.starTwo = starTwo;
        this.starThree = starThree;
        this.textNext = textNext;
        this.accomplishedText = accomplishedText;
        this.numberOfStarsAchieved = numberOfStarsAchieved;
        this.elapsedTime = elapsedTime;
    }

    public static MainFlowCompletedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs,
        // rather than the parent. The parent still supplies the root's layout parameters.
        View view = inflater.inflate(R.layout.fragment_main_flow_completed, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or addView throws.
            parent.addView(view);
        }
        return bind(view);
    }

    /** Every view is required; the first missing one is named in the exception. */
    public static MainFlowCompletedBinding bind(View view) {
        // The order of ids fixes each view's index in the array and so the constructor argument it
        // becomes. For example, index 0 is button_next, which is later cast to LinearLayout.
        int[] ids = {R.id.button_next, R.id.imgNextRoutine, R.id.imgNextRoutineArrow, R.id.star_one, R.id.star_two,
                R.id.star_three, R.id.text_next, R.id.accomplished_text, R.id.number_of_stars_achieved, R.id.elapsed_time};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Throwing inside the loop names only the first missing id, and the ids after it
                // are not checked.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a RelativeLayout and each found view must match its cast, or a
        // ClassCastException follows.
        return new MainFlowCompletedBinding((RelativeLayout) view, (LinearLayout) views[0], (ImageView) views[1],
                (ImageView) views[2], (ImageView) views[3], (ImageView) views[4], (ImageView) views[5], (TextView) views[6],
                (TextView) views[7], (TextView) views[8], (TextView) views[9]);
    }
}
