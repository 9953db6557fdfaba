/*
 * Runnable, posted with a delay, that reveals one star view and plays the anim_star_scale
 * animation on it. Star index 0 targets animationStar2 and every other index targets
 * animationStar3. The context and root view are kept only so the animation can be loaded and the
 * star looked up when it runs.
 */
package app.routine.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velrimex.morningroutines.R;

public final class DelayedStarShow implements Runnable {

    public final Context context;
    public final View view;
    public final int starIndex;

    public DelayedStarShow(Context context, View view, int starIndex) {
        this.starIndex = starIndex;
        this.context = context;
        this.view = view;
    }

    @Override
    public final void run() {
        // Any nonzero index takes the else branch, not just 1.
        if (starIndex == 0) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_star_scale);
            view.findViewById(R.id.animationStar2).setVisibility(View.VISIBLE);
            view.findViewById(R.id.animationStar2).startAnimation(anim);
        } else {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_star_scale);
            view.findViewById(R.id.animationStar3).setVisibility(View.VISIBLE);
            view.findViewById(R.id.animationStar3).startAnimation(anim);
        }
    }
}
