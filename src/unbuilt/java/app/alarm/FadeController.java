package app.alarm;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import anim.BearAnimationState;

public final class FadeController {
    /**
     * Both animations are static, so every controller and every view shares the same instances.
     */
    public static final AlphaAnimation FADE_IN = new AlphaAnimation(0.0f, 1.0f);
    public static final AlphaAnimation FADE_OUT = new AlphaAnimation(1.0f, 0.0f);
    public boolean fading;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    public ImageView image4;
    public ImageView image5;
    public final Context context;
    public final BearAnimationState cache = new BearAnimationState();
    public final Handler handler = new Handler();

    public FadeController(Context context) {
        this.context = context;
    }
}
