package anim;

import kotlin.jvm.internal.Intrinsics;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.velrimex.morningroutines.R;

import java.io.File;

import app.alarm.ImageFiles;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Work deferred to the first global layout, when views have real positions and sizes. Kind picks
 * the job and fixes the types of target and payload.
 */
public final class DeferredLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final View view;
    public final Object target;
    public final Object payload;

    public DeferredLayoutListener(View view, Object obj, Object obj2, int i) {
        this.kind = i;
        this.view = view;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onGlobalLayout() {
        // Kind 0 builds the eye animation between two views; any other kind loads an image once the view is sized.
        switch (this.kind) {
            case 0:
                AnimatorSet animatorSet = (AnimatorSet) this.payload;

                // Removed first so later layout passes do not add the same animators to the set
                // again.
                this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View view = (View) this.target;
                // Four 200 ms moves swap the target between its own top and this view's top, so
                // one run lasts 800 ms and ends where it began.
                ObjectAnimator objectAnimatorDuration = ObjectAnimator.ofFloat(view, "y", new float[]{view.getTop(), this.view.getTop()}).setDuration(200L);
                Intrinsics.checkNotNullExpressionValue(objectAnimatorDuration, "setDuration(...)");
                View view2 = (View) this.target;
                ObjectAnimator objectAnimatorDuration2 = ObjectAnimator.ofFloat(view2, "y", new float[]{this.view.getTop(), view2.getTop()}).setDuration(200L);
                Intrinsics.checkNotNullExpressionValue(objectAnimatorDuration2, "setDuration(...)");
                View view3 = (View) this.target;
                ObjectAnimator objectAnimatorDuration3 = ObjectAnimator.ofFloat(view3, "y", new float[]{view3.getTop(), this.view.getTop()}).setDuration(200L);
                Intrinsics.checkNotNullExpressionValue(objectAnimatorDuration3, "setDuration(...)");
                View view4 = (View) this.target;
                ObjectAnimator objectAnimatorDuration4 = ObjectAnimator.ofFloat(view4, "y", new float[]{this.view.getTop(), view4.getTop()}).setDuration(200L);
                Intrinsics.checkNotNullExpressionValue(objectAnimatorDuration4, "setDuration(...)");
                animatorSet.playSequentially(objectAnimatorDuration, objectAnimatorDuration2, objectAnimatorDuration3, objectAnimatorDuration4);
                return;
            default:
                String str = ImageFiles.TAG;

                ImageView imageView = (ImageView) this.view;
                // Width and height are still zero before layout, so the image can only be sized to
                // the view from here.
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                File file = (File) this.target;
                String str2 = (String) this.payload;
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                RequestCreator imageRequest = Picasso.get().load(file);
                imageRequest.stableKey(str2);
                imageRequest.resize(width, height);
                imageRequest.centerCrop();
                imageRequest.placeholder(R.drawable.bg_custom_image_placeholder);
                imageRequest.error(R.drawable.bg_custom_image_placeholder);
                imageRequest.into(imageView);
                return;
        }
    }
}
