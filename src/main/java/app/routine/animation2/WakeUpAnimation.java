/*
 * Drives the wake-up animation with two drawables whose art is picked by the girl or boy theme.
 * One shakes through six images and back with eased frame timings. The other caresses through six
 * images and back at a flat 72 ms. initialize builds both and finds the target view, and onSetEnd
 * shows and starts the shake drawable. startSecondPhase makes both one-shot, gives them callbacks
 * that share one counter and restarts the first; stop halts both and calls cancelAnimations.
 */
package app.routine.animation2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.velrimex.morningroutines.R;

import app.purchase.ChildGender;

import java.util.concurrent.atomic.AtomicInteger;

import ui.routine.CallbackAnimationDrawable;

import app.alarm.AppUtils;

import anim.BearAnimationController;

import app.delay.DelayedAction;

public final class WakeUpAnimation extends BearAnimationController {
   /**
    * Every wake-up array holds six images, and the build loops in initialize depend on that
    * length.
    */
   public static final int[] shakeGirlFrames =
      new int[]{
         R.drawable.wake_up_girl_shake_01,
         R.drawable.wake_up_girl_shake_02,
         R.drawable.wake_up_girl_shake_03,
         R.drawable.wake_up_girl_shake_04,
         R.drawable.wake_up_girl_shake_05,
         R.drawable.wake_up_girl_shake_06
      };
   public static final int[] caressGirlFrames =
      new int[]{
         R.drawable.wake_up_girl_caress_01,
         R.drawable.wake_up_girl_caress_02,
         R.drawable.wake_up_girl_caress_03,
         R.drawable.wake_up_girl_caress_04,
         R.drawable.wake_up_girl_caress_05,
         R.drawable.wake_up_girl_caress_06
      };
   public static final int[] shakeBoyFrames =
      new int[]{
         R.drawable.wake_up_boy_shake_01,
         R.drawable.wake_up_boy_shake_02,
         R.drawable.wake_up_boy_shake_03,
         R.drawable.wake_up_boy_shake_04,
         R.drawable.wake_up_boy_shake_05,
         R.drawable.wake_up_boy_shake_06
      };
   public static final int[] caressBoyFrames =
      new int[]{
         R.drawable.wake_up_boy_caress_01,
         R.drawable.wake_up_boy_caress_02,
         R.drawable.wake_up_boy_caress_03,
         R.drawable.wake_up_boy_caress_04,
         R.drawable.wake_up_boy_caress_05,
         R.drawable.wake_up_boy_caress_06
      };
   /**
    * Looked up in initialize. findViewById returns null when the layout lacks that id, which is
    * why both methods that use this field check it first.
    */
   public View wakeUpView;

   @Override
   public final void initialize(Context context, View rootView) {
      this.wakeUpView = rootView.findViewById(R.id.animationWakeUp);
      // Eleven frames equal 2 × 6 − 1, exactly one trip up and back over a six-image array. A
      // five-image array would drive the index to −1 on the tenth frame and throw. A seven-image
      // array would stop before returning to the first image.
      int frameCount = 11;
      AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
      float totalFactor = 0.0F;
      float[] factors = new float[frameCount];

      // Weights frame i by the accelerate-decelerate curve at i / 11. The eleven weights sum to
      // 5.0, so msPerFactor is 1100 / 5 = 220 and frame i lasts weight × 220 ms. Frame 0 gets 0 ms
      // and frame 10 about 215 ms, roughly 1100 ms in total after truncation.
      for(int i = 0; i < frameCount; ++i) {
         factors[i] = interpolator.getInterpolation((float)i / (float)frameCount);
         totalFactor += factors[i];
      }

      this.firstAnimation = new CallbackAnimationDrawable();
      int[] images =
         app.purchase.ChildGender.valueOf(AppUtils.getSelectedTheme(context)) == ChildGender.GIRL
            ? WakeUpAnimation.shakeGirlFrames
            : WakeUpAnimation.shakeBoyFrames;
      int shakeImageCount = images.length;
      float msPerFactor = (float)1100 / totalFactor;
      int idx = 0;

      // frames run forward to the last image, then back again
      for(int i = 0; i < frameCount; ++i) {
         Drawable frame = context.getResources().getDrawable(images[idx]);
         // getNumberOfFrames is read before addFrame, so on a new drawable it equals i. The eased
         // weights make the early frames almost instant (frame 1 lasts about 4 ms) and stretch the
         // later ones: image 06, at frame 5, lasts about 94 ms, so the return trip is slower than
         // the way out.
         int frameDuration = (int)(factors[this.getFirstAnimation().getNumberOfFrames()] * msPerFactor);
         this.getFirstAnimation().addFrame(frame, frameDuration);
         // Index trace: 0, 1, 2, 3, 4, 5, then down through 4, 3, 2, 1, 0. After the last frame
         // idx reaches −1, but it is never read.
         if (this.getFirstAnimation().getNumberOfFrames() < shakeImageCount) {
            ++idx;
         } else {
            --idx;
         }
      }

      this.secondAnimation = new CallbackAnimationDrawable();

      images =
         app.purchase.ChildGender.valueOf(AppUtils.getSelectedTheme(context)) == ChildGender.GIRL
            ? WakeUpAnimation.caressGirlFrames
            : WakeUpAnimation.caressBoyFrames;
      int caressImageCount = images.length;
      idx = 0;

      for(int i = 0; i < frameCount; ++i) {
         Drawable frame = context.getResources().getDrawable(images[idx]);
         // Every caress frame lasts 72 ms, giving 792 ms over eleven frames. It uses the same
         // up-and-back index walk as the shake loop.
         this.getSecondAnimation().addFrame(frame, 72);
         if (this.getSecondAnimation().getNumberOfFrames() < caressImageCount) {
            ++idx;
         } else {
            --idx;
         }
      }

      this.setupViews(context, rootView, true);
   }

   @Override
   public final void onSetEnd() {
      // The background is set here rather than in initialize, so the shake drawable is shown only
      // once this method runs.
      if (this.wakeUpView != null) {
         this.wakeUpView.setBackground(this.getFirstAnimation());
      }

      this.getFirstAnimation().start();
   }

   @Override
   public final void startSecondPhase() {
      this.started = false;
      this.getFirstAnimation().setOneShot(true);
      this.getSecondAnimation().setOneShot(true);
      final DelayedAction action = new DelayedAction(20, this);
      final AtomicInteger counter = new AtomicInteger(0);
      // Both callbacks share one counter, but only the second carries the DelayedAction and 21.
      // This method starts only the first drawable.
      this.getFirstAnimation().callback = new AnimationPhaseCallback(0, this, counter);
      this.getSecondAnimation().callback = new AnimationPhaseCallback(this, counter, action, 21);
      // Rebinds the view to the shake drawable before restarting it, as onSetEnd does.
      if (this.wakeUpView != null) {
         this.wakeUpView.setBackground(this.getFirstAnimation());
      }

      this.getFirstAnimation().start();
   }

   @Override
   public final void stop() {
      // Sets started to true, the reverse of startSecondPhase, and stops both drawables before
      // calling cancelAnimations.
      this.started = true;
      this.getFirstAnimation().stop();
      this.getSecondAnimation().stop();
      this.cancelAnimations();
   }
}
