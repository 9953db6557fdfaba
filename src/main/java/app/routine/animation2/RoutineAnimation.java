/*
 * Builds and runs frame-by-frame hand animations for three routine steps, picked by the variant
 * given to the constructor: 0 packs a bag, 1 packs a lunch box, and any other value puts shoes on.
 * initialize turns the chosen resource arrays into CallbackAnimationDrawable frames, choosing girl
 * or boy art from the selected theme. It binds them as view backgrounds and then calls setupViews.
 * onSetEnd starts the drawables, startSecondPhase replays them as one-shot runs with a phase
 * callback attached, and stop halts them and calls cancelAnimations. firstAnimation,
 * secondAnimation and started are inherited state shared by these methods, so initialize must run
 * before the others.
 */
package app.routine.animation2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.velrimex.morningroutines.R;

import app.purchase.ChildGender;

import java.util.concurrent.atomic.AtomicInteger;

import ui.routine.CallbackAnimationDrawable;

import app.alarm.AppUtils;

import anim.BearAnimationController;

import app.delay.DelayedAction;

public final class RoutineAnimation extends BearAnimationController {
   /**
    * Girl bag cycle, 46 entries: book_02 up to book_23, then nobook_23 back down to nobook_01, and
    * book_01 last so that a repeating run wraps from book_01 straight into book_02. initialize
    * plays every entry, so its count of 46 must track this length.
    */
   public static final int[] packBagGirlFrames =
      new int[]{
         R.drawable.pack_your_bag_girl_hand_book_02,
         R.drawable.pack_your_bag_girl_hand_book_03,
         R.drawable.pack_your_bag_girl_hand_book_04,
         R.drawable.pack_your_bag_girl_hand_book_05,
         R.drawable.pack_your_bag_girl_hand_book_06,
         R.drawable.pack_your_bag_girl_hand_book_07,
         R.drawable.pack_your_bag_girl_hand_book_08,
         R.drawable.pack_your_bag_girl_hand_book_09,
         R.drawable.pack_your_bag_girl_hand_book_10,
         R.drawable.pack_your_bag_girl_hand_book_11,
         R.drawable.pack_your_bag_girl_hand_book_12,
         R.drawable.pack_your_bag_girl_hand_book_13,
         R.drawable.pack_your_bag_girl_hand_book_14,
         R.drawable.pack_your_bag_girl_hand_book_15,
         R.drawable.pack_your_bag_girl_hand_book_16,
         R.drawable.pack_your_bag_girl_hand_book_17,
         R.drawable.pack_your_bag_girl_hand_book_18,
         R.drawable.pack_your_bag_girl_hand_book_19,
         R.drawable.pack_your_bag_girl_hand_book_20,
         R.drawable.pack_your_bag_girl_hand_book_21,
         R.drawable.pack_your_bag_girl_hand_book_22,
         R.drawable.pack_your_bag_girl_hand_book_23,
         R.drawable.pack_your_bag_girl_hand_nobook_23,
         R.drawable.pack_your_bag_girl_hand_nobook_22,
         R.drawable.pack_your_bag_girl_hand_nobook_21,
         R.drawable.pack_your_bag_girl_hand_nobook_20,
         R.drawable.pack_your_bag_girl_hand_nobook_19,
         R.drawable.pack_your_bag_girl_hand_nobook_18,
         R.drawable.pack_your_bag_girl_hand_nobook_17,
         R.drawable.pack_your_bag_girl_hand_nobook_16,
         R.drawable.pack_your_bag_girl_hand_nobook_15,
         R.drawable.pack_your_bag_girl_hand_nobook_14,
         R.drawable.pack_your_bag_girl_hand_nobook_13,
         R.drawable.pack_your_bag_girl_hand_nobook_12,
         R.drawable.pack_your_bag_girl_hand_nobook_11,
         R.drawable.pack_your_bag_girl_hand_nobook_10,
         R.drawable.pack_your_bag_girl_hand_nobook_09,
         R.drawable.pack_your_bag_girl_hand_nobook_08,
         R.drawable.pack_your_bag_girl_hand_nobook_07,
         R.drawable.pack_your_bag_girl_hand_nobook_06,
         R.drawable.pack_your_bag_girl_hand_nobook_05,
         R.drawable.pack_your_bag_girl_hand_nobook_04,
         R.drawable.pack_your_bag_girl_hand_nobook_03,
         R.drawable.pack_your_bag_girl_hand_nobook_02,
         R.drawable.pack_your_bag_girl_hand_nobook_01,
         R.drawable.pack_your_bag_girl_hand_book_01
      };
   /**
    * Boy counterpart with a shorter art set, 32 entries: book_02 to book_16, nobook_16 down to
    * nobook_01, then book_01. initialize pairs it with a frame count of 32.
    */
   public static final int[] packBagBoyFrames =
      new int[]{
         R.drawable.pack_your_bag_boy_hand_book_02,
         R.drawable.pack_your_bag_boy_hand_book_03,
         R.drawable.pack_your_bag_boy_hand_book_04,
         R.drawable.pack_your_bag_boy_hand_book_05,
         R.drawable.pack_your_bag_boy_hand_book_06,
         R.drawable.pack_your_bag_boy_hand_book_07,
         R.drawable.pack_your_bag_boy_hand_book_08,
         R.drawable.pack_your_bag_boy_hand_book_09,
         R.drawable.pack_your_bag_boy_hand_book_10,
         R.drawable.pack_your_bag_boy_hand_book_11,
         R.drawable.pack_your_bag_boy_hand_book_12,
         R.drawable.pack_your_bag_boy_hand_book_13,
         R.drawable.pack_your_bag_boy_hand_book_14,
         R.drawable.pack_your_bag_boy_hand_book_15,
         R.drawable.pack_your_bag_boy_hand_book_16,
         R.drawable.pack_your_bag_boy_hand_nobook_16,
         R.drawable.pack_your_bag_boy_hand_nobook_15,
         R.drawable.pack_your_bag_boy_hand_nobook_14,
         R.drawable.pack_your_bag_boy_hand_nobook_13,
         R.drawable.pack_your_bag_boy_hand_nobook_12,
         R.drawable.pack_your_bag_boy_hand_nobook_11,
         R.drawable.pack_your_bag_boy_hand_nobook_10,
         R.drawable.pack_your_bag_boy_hand_nobook_09,
         R.drawable.pack_your_bag_boy_hand_nobook_08,
         R.drawable.pack_your_bag_boy_hand_nobook_07,
         R.drawable.pack_your_bag_boy_hand_nobook_06,
         R.drawable.pack_your_bag_boy_hand_nobook_05,
         R.drawable.pack_your_bag_boy_hand_nobook_04,
         R.drawable.pack_your_bag_boy_hand_nobook_03,
         R.drawable.pack_your_bag_boy_hand_nobook_02,
         R.drawable.pack_your_bag_boy_hand_nobook_01,
         R.drawable.pack_your_bag_boy_hand_book_01
      };
   /**
    * Lunch box cycle for the girl theme, 20 entries: hand_02 to hand_10, emptyhand_10 back to
    * emptyhand_01, then hand_01 so the loop closes. The boy array below has the same length and
    * layout, which lets initialize use one fixed count of 20 for both.
    */
   public static final int[] packLunchGirlFrames =
      new int[]{
         R.drawable.pack_your_lunch_box_girl_hand_02,
         R.drawable.pack_your_lunch_box_girl_hand_03,
         R.drawable.pack_your_lunch_box_girl_hand_04,
         R.drawable.pack_your_lunch_box_girl_hand_05,
         R.drawable.pack_your_lunch_box_girl_hand_06,
         R.drawable.pack_your_lunch_box_girl_hand_07,
         R.drawable.pack_your_lunch_box_girl_hand_08,
         R.drawable.pack_your_lunch_box_girl_hand_09,
         R.drawable.pack_your_lunch_box_girl_hand_10,
         R.drawable.pack_your_lunch_box_girl_emptyhand_10,
         R.drawable.pack_your_lunch_box_girl_emptyhand_09,
         R.drawable.pack_your_lunch_box_girl_emptyhand_08,
         R.drawable.pack_your_lunch_box_girl_emptyhand_07,
         R.drawable.pack_your_lunch_box_girl_emptyhand_06,
         R.drawable.pack_your_lunch_box_girl_emptyhand_05,
         R.drawable.pack_your_lunch_box_girl_emptyhand_04,
         R.drawable.pack_your_lunch_box_girl_emptyhand_03,
         R.drawable.pack_your_lunch_box_girl_emptyhand_02,
         R.drawable.pack_your_lunch_box_girl_emptyhand_01,
         R.drawable.pack_your_lunch_box_girl_hand_01
      };
   public static final int[] packLunchBoyFrames =
      new int[]{
         R.drawable.pack_your_lunch_box_boy_hand_02,
         R.drawable.pack_your_lunch_box_boy_hand_03,
         R.drawable.pack_your_lunch_box_boy_hand_04,
         R.drawable.pack_your_lunch_box_boy_hand_05,
         R.drawable.pack_your_lunch_box_boy_hand_06,
         R.drawable.pack_your_lunch_box_boy_hand_07,
         R.drawable.pack_your_lunch_box_boy_hand_08,
         R.drawable.pack_your_lunch_box_boy_hand_09,
         R.drawable.pack_your_lunch_box_boy_hand_10,
         R.drawable.pack_your_lunch_box_boy_emptyhand_10,
         R.drawable.pack_your_lunch_box_boy_emptyhand_09,
         R.drawable.pack_your_lunch_box_boy_emptyhand_08,
         R.drawable.pack_your_lunch_box_boy_emptyhand_07,
         R.drawable.pack_your_lunch_box_boy_emptyhand_06,
         R.drawable.pack_your_lunch_box_boy_emptyhand_05,
         R.drawable.pack_your_lunch_box_boy_emptyhand_04,
         R.drawable.pack_your_lunch_box_boy_emptyhand_03,
         R.drawable.pack_your_lunch_box_boy_emptyhand_02,
         R.drawable.pack_your_lunch_box_boy_emptyhand_01,
         R.drawable.pack_your_lunch_box_boy_hand_01
      };
   /**
    * Seven frames rising from 01 to 04 and falling back to 01, so the sequence starts and ends on
    * the same picture. Both themes share it.
    */
   public static final int[] shoesOnHandsFrames =
      new int[]{
         R.drawable.shoes_on_hands_01,
         R.drawable.shoes_on_hands_02,
         R.drawable.shoes_on_hands_03,
         R.drawable.shoes_on_hands_04,
         R.drawable.shoes_on_hands_03,
         R.drawable.shoes_on_hands_02,
         R.drawable.shoes_on_hands_01
      };
   /**
    * Laces frames 01 up to 06, back down to 01, then 06 again, twelve entries in all. initialize
    * reads only indices 0 to 6 (01 through 06, then 05), and it does the same with the boy array.
    */
   public static final int[] shoesLacesGirlFrames =
      new int[]{
         R.drawable.shoes_on_girl_laces_01,
         R.drawable.shoes_on_girl_laces_02,
         R.drawable.shoes_on_girl_laces_03,
         R.drawable.shoes_on_girl_laces_04,
         R.drawable.shoes_on_girl_laces_05,
         R.drawable.shoes_on_girl_laces_06,
         R.drawable.shoes_on_girl_laces_05,
         R.drawable.shoes_on_girl_laces_04,
         R.drawable.shoes_on_girl_laces_03,
         R.drawable.shoes_on_girl_laces_02,
         R.drawable.shoes_on_girl_laces_01,
         R.drawable.shoes_on_girl_laces_06
      };
   public static final int[] shoesLacesBoyFrames =
      new int[]{
         R.drawable.shoes_on_boy_laces_01,
         R.drawable.shoes_on_boy_laces_02,
         R.drawable.shoes_on_boy_laces_03,
         R.drawable.shoes_on_boy_laces_04,
         R.drawable.shoes_on_boy_laces_05,
         R.drawable.shoes_on_boy_laces_06,
         R.drawable.shoes_on_boy_laces_05,
         R.drawable.shoes_on_boy_laces_04,
         R.drawable.shoes_on_boy_laces_03,
         R.drawable.shoes_on_boy_laces_02,
         R.drawable.shoes_on_boy_laces_01,
         R.drawable.shoes_on_boy_laces_06
      };
   /**
    * Chooses the branch in every switch below: 0 for the bag, 1 for the lunch box, and any other
    * value falls into the shoes default. It is fixed at construction.
    */
   public final int variant;

   public RoutineAnimation(int variant) {
      this.variant = variant;
   }

   @Override
   public final void initialize(Context context, View rootView) {
      switch(this.variant) {
         case 0:
            // A new drawable replaces any earlier one, so calling initialize again does not append
            // frames to the old list.
            firstAnimation = new CallbackAnimationDrawable();
            // Any theme value other than GIRL takes the boy array. The same test is repeated for
            // frameCount below, which keeps the count paired with the array.
            int[] frames =
               app.purchase.ChildGender.valueOf(AppUtils.getSelectedTheme(context)) == ChildGender.GIRL
                  ? RoutineAnimation.packBagGirlFrames
                  : RoutineAnimation.packBagBoyFrames;
            // frameCount must equal the chosen array's length. A larger value indexes past the end, and a
            // smaller one drops the closing frames.
            int frameCount =
               app.purchase.ChildGender.valueOf(AppUtils.getSelectedTheme(context)) == ChildGender.GIRL
                  ? 46
                  : 32;
            // Integer division spreads about two seconds over the frames: for the girl theme 2000
            // / 46 = 43 ms each, 1978 ms per cycle; for the boy theme 2000 / 32 = 62 ms each, 1984
            // ms.
            int frameDuration = 2000 / frameCount;

            for(int i = 0; i < frameCount; ++i) {
               Drawable frame = context.getResources().getDrawable(frames[i]);
               this.getFirstAnimation().addFrame(frame, frameDuration);
            }

            // The drawable becomes this view's background. In every branch the binding happens
            // before setupViews is called.
            View aniPackBagHand = rootView.findViewById(R.id.animationPackBackHand);
            aniPackBagHand.setBackground(this.getFirstAnimation());
            this.setupViews(context, rootView, true);
            break;
         case 1:
            firstAnimation = new CallbackAnimationDrawable();
            int[] lunchFrames =
               app.purchase.ChildGender.valueOf(AppUtils.getSelectedTheme(context)) == ChildGender.GIRL
                  ? RoutineAnimation.packLunchGirlFrames
                  : RoutineAnimation.packLunchBoyFrames;

            // Both lunch arrays hold 20 entries, so the fixed bound covers each one exactly. At 75
            // ms a frame, one pass lasts 1500 ms.
            for(int i = 0; i < 20; ++i) {
               Drawable frame = context.getResources().getDrawable(lunchFrames[i]);
               this.getFirstAnimation().addFrame(frame, 75);
            }

            View aniPackLunchHand = rootView.findViewById(R.id.animationPackLunchBoxHand);
            aniPackLunchHand.setBackground(this.getFirstAnimation());
            this.setupViews(context, rootView, true);
            break;
         default:
            firstAnimation = new CallbackAnimationDrawable();

            // All seven hands frames at 142 ms each give 994 ms per pass.
            for(int i = 0; i < 7; ++i) {
               Drawable frame = context.getResources().getDrawable(RoutineAnimation.shoesOnHandsFrames[i]);
               this.getFirstAnimation().addFrame(frame, 142);
            }

            View animationShoesOnHands = rootView.findViewById(R.id.animationShoesOnHands);
            animationShoesOnHands.setBackground(this.getFirstAnimation());
            // Only this branch builds a second drawable. onSetEnd, startSecondPhase and stop use
            // getSecondAnimation only in their default branches, so variants 0 and 1 never reach
            // it.
            secondAnimation = new CallbackAnimationDrawable();

            // Reuses the frames variable declared under case 0. Java scopes it to the whole switch
            // block, and it is assigned here before it is read.
            frames =
               app.purchase.ChildGender.valueOf(AppUtils.getSelectedTheme(context)) == ChildGender.GIRL
                  ? RoutineAnimation.shoesLacesGirlFrames
                  : RoutineAnimation.shoesLacesBoyFrames;

            // Takes the first seven laces entries, 01 up to 06 then 05, at 83 ms each, which is
            // 581 ms per pass. The hands and laces drawables therefore run for different lengths.
            for(int i = 0; i < 7; ++i) {
               Drawable frame = context.getResources().getDrawable(frames[i]);
               this.getSecondAnimation().addFrame(frame, 83);
            }

            View animationShoesOnLaces = rootView.findViewById(R.id.animationShoesOnLaces);
            animationShoesOnLaces.setBackground(this.getSecondAnimation());
            this.setupViews(context, rootView, true);
      }
   }

   @Override
   public final void onSetEnd() {
      // Starts whatever initialize built for the variant: one drawable for 0 and 1, and both for
      // the shoes step.
      switch(this.variant) {
         case 0:
            this.getFirstAnimation().start();
            break;
         case 1:
            this.getFirstAnimation().start();
            break;
         default:
            this.getFirstAnimation().start();
            this.getSecondAnimation().start();
      }
   }

   @Override
   public final void startSecondPhase() {
      switch(this.variant) {
         case 0:
            // started is cleared and the drawable is set to one-shot before start, so the flag
            // applies to this run.
            this.started = false;
            this.getFirstAnimation().setOneShot(true);
            // Each variant passes its own pair of numbers to DelayedAction and
            // AnimationPhaseCallback: 17 and 18 here, 18 and 19 for the lunch box, and 19 and 20
            // for shoes. A fresh counter on every call means each second phase counts from zero.
            final DelayedAction bagAction = new DelayedAction(17, this);
            final AtomicInteger bagCounter = new AtomicInteger(0);
            this.getFirstAnimation().callback = new AnimationPhaseCallback(this, bagCounter, bagAction, 18);
            this.getFirstAnimation().start();
            break;
         case 1:
            this.started = false;
            this.getFirstAnimation().setOneShot(true);
            final DelayedAction lunchAction = new DelayedAction(18, this);
            final AtomicInteger lunchCounter = new AtomicInteger(0);
            this.getFirstAnimation().callback = new AnimationPhaseCallback(this, lunchCounter, lunchAction, 19);
            this.getFirstAnimation().start();
            break;
         default:
            this.started = false;
            this.getFirstAnimation().setOneShot(true);
            this.getSecondAnimation().setOneShot(true);
            final DelayedAction shoesAction = new DelayedAction(19, this);
            final AtomicInteger shoesCounter = new AtomicInteger(0);
            // Only the hands drawable carries the callback. The laces drawable is set to one-shot
            // and started alongside it, but has no callback attached here.
            this.getFirstAnimation().callback = new AnimationPhaseCallback(this, shoesCounter, shoesAction, 20);
            this.getFirstAnimation().start();
            this.getSecondAnimation().start();
      }
   }

   @Override
   public final void stop() {
      switch(this.variant) {
         case 0:
            // Sets started to true, the reverse of what startSecondPhase sets, then stops each
            // drawable the variant owns before calling cancelAnimations.
            this.started = true;
            this.getFirstAnimation().stop();
            this.cancelAnimations();
            break;
         case 1:
            this.started = true;
            this.getFirstAnimation().stop();
            this.cancelAnimations();
            break;
         default:
            this.started = true;
            this.getFirstAnimation().stop();
            this.getSecondAnimation().stop();
            this.cancelAnimations();
      }
   }
}
