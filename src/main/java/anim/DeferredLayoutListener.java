/*
 * A one-shot global layout listener that waits until a view is laid out, then unregisters itself
 * and does its work. Its kind decides how the untyped target and payload are read. Kind 0 treats
 * them as a second View and an AnimatorSet and fills the set with movement animators. Any other
 * kind treats them as a File and a Picasso stable key and loads the file into the ImageView at its
 * laid-out size.
 */
package anim;

import kotlin.jvm.internal.Intrinsics;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.velrimex.morningroutines.R;

import java.io.File;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class DeferredLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final View view;
    /**
     * A View for kind 0, a File otherwise; a mismatched type throws ClassCastException in
     * onGlobalLayout.
     */
    public final Object target;
    public final Object payload;

    public DeferredLayoutListener(View view, Object target, Object payload, int kind) {
        this.kind = kind;
        this.view = view;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onGlobalLayout() {
        // Kind 0 builds the eye animation between two views; any other kind loads an image once the view is sized.
        switch (this.kind) {
            case 0:
                AnimatorSet animatorSet = (AnimatorSet) this.payload;

                // Removing itself first makes the work run once, although layout passes repeat.
                this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View target = (View) this.target;
                // Moves target's y from its own top to the view's top and back, twice, at 200 ms
                // each for 800 ms in total; the tops are captured now, so later layout changes are
                // not followed.
                ObjectAnimator there = ObjectAnimator.ofFloat(target, "y", target.getTop(), this.view.getTop()).setDuration(200L);
                Intrinsics.checkNotNullExpressionValue(there, "setDuration(...)");
                ObjectAnimator back = ObjectAnimator.ofFloat(target, "y", this.view.getTop(), target.getTop()).setDuration(200L);
                Intrinsics.checkNotNullExpressionValue(back, "setDuration(...)");
                ObjectAnimator thereAgain = ObjectAnimator.ofFloat(target, "y", target.getTop(), this.view.getTop()).setDuration(200L);
                Intrinsics.checkNotNullExpressionValue(thereAgain, "setDuration(...)");
                ObjectAnimator backAgain = ObjectAnimator.ofFloat(target, "y", this.view.getTop(), target.getTop()).setDuration(200L);
                Intrinsics.checkNotNullExpressionValue(backAgain, "setDuration(...)");
                animatorSet.playSequentially(there, back, thereAgain, backAgain);
                return;
            default:
                ImageView imageView = (ImageView) this.view;
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                File file = (File) this.target;
                String stableKey = (String) this.payload;
                // Read after layout, so the image is decoded and center-cropped to the view's
                // actual size.
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                RequestCreator imageRequest = Picasso.get().load(file);
                // Picasso uses this key for caching in place of the file's path.
                imageRequest.stableKey(stableKey);
                imageRequest.resize(width, height);
                imageRequest.centerCrop();
                // The same placeholder shows while loading and after a failed load.
                imageRequest.placeholder(R.drawable.bg_custom_image_placeholder);
                imageRequest.error(R.drawable.bg_custom_image_placeholder);
                imageRequest.into(imageView);
                return;
        }
    }
}
