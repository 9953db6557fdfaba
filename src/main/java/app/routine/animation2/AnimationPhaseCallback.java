/*
 * One callback class serves every one-shot scene drawable, and the kind fixed at construction
 * picks the branch in onFinished. The constructors differ only in which fields they fill. The
 * counter comes from whoever built the callback, so its count lasts across repeated plays. Every
 * branch except 4 reads the controller and does nothing once controller.started is set.
 */
package app.routine.animation2;

import java.util.concurrent.atomic.AtomicInteger;

import anim.BearAnimationController;
import anim.BearAnimationState;
import ui.routine.AnimationCallback;
import ui.routine.CallbackAnimationDrawable;

/**
 * What happens when a one-shot scene drawable reaches its last frame, chosen by kind. Nothing
 * plays on once the controller is stopped (started set by stop).
 * <ul>
 * <li>0: the wake-up shake ended, the caress drawable takes the view and plays.</li>
 * <li>4: the clapping bear ended; it claps again (the state's pending task) until it has played
 * the given number of times.</li>
 * <li>5 to 7, 14 to 21: a hand pass ended; every {@link #PASSES_PER_BLINK}th pass the bear blinks
 * and waves (the blink's end plays the hand again), otherwise the hand plays at once.</li>
 * <li>23: the book page turned; it turns again, up to 300 times.</li>
 * <li>29: the breakfast right arm ended, the left arm plays.</li>
 * </ul>
 */
public final class AnimationPhaseCallback implements AnimationCallback {
    /** Hand passes between two blinks of the bear. */
    public static final int PASSES_PER_BLINK = 3;

    public final int kind;
    public final BearAnimationController controller;
    public final AtomicInteger counter;
    public final Runnable action;
    /**
     * Read only by kind 4: the number of plays after which reposting stops.
     */
    public final int times;
    public final BearAnimationState state;

    /**
     * Leaves action null, so this form suits only kinds whose branch never runs action, such as 0,
     * 23 and 29.
     */
    public AnimationPhaseCallback(int kind, BearAnimationController controller, AtomicInteger counter) {
        this(kind, controller, counter, null, 0, null);
    }

    public AnimationPhaseCallback(BearAnimationController controller, AtomicInteger counter, Runnable action, int kind) {
        this(kind, controller, counter, action, 0, null);
    }

    /**
     * The drawable argument is not stored; only the task is kept, as action.
     */
    public AnimationPhaseCallback(BearAnimationController controller, AtomicInteger counter, Runnable task, CallbackAnimationDrawable drawable, int kind) {
        this(kind, controller, counter, task, 0, null);
    }

    /**
     * Stores no controller, so this form fits only kind 4, whose branch never reads it.
     */
    public AnimationPhaseCallback(AtomicInteger counter, int times, BearAnimationState state, int kind) {
        this(kind, null, counter, null, times, state);
    }

    private AnimationPhaseCallback(int kind, BearAnimationController controller, AtomicInteger counter, Runnable action, int times, BearAnimationState state) {
        this.kind = kind;
        this.controller = controller;
        this.counter = counter;
        this.action = action;
        this.times = times;
        this.state = state;
    }

    @Override
    public final void onFinished() {
        // default takes every kind not listed, not only the hand-pass kinds.
        switch (this.kind) {
            case 0: {
                // Kind 0 needs a WakeUpAnimation controller, or the cast throws.
                WakeUpAnimation wakeUp = (WakeUpAnimation) this.controller;
                if (!wakeUp.started) {
                    if (wakeUp.wakeUpView != null) {
                        // With a null view the background swap is skipped, but the second
                        // animation still restarts.
                        wakeUp.wakeUpView.setBackground(wakeUp.getSecondAnimation());
                    }
                    // Stopping before starting makes the drawable play again from its first frame,
                    // even if it has played before.
                    wakeUp.getSecondAnimation().stop();
                    wakeUp.getSecondAnimation().start();
                }
                return;
            }
            case 4: {
                // The handler runs the task on the next loop pass, after the drawable has finished
                // selecting its last frame.
                if (this.counter.incrementAndGet() < this.times && this.state.pendingTask != null) {
                    // The counter rises before the test, even when pendingTask is null. With times
                    // 3, the first two ends repost (counts 1 and 2) and the third end (count 3)
                    // stops, so there are three plays counting the first.
                    this.state.handler.post(this.state.pendingTask);
                }
                return;
            }
            case 23:
                if (!this.controller.started) {
                    // The page turns, then restarts until the count hits 300 and it stays stopped:
                    // 300 turns in all.
                    if (this.counter.incrementAndGet() == 300) {
                        // Resetting lets a later outside start count another 300 turns.
                        this.counter.set(0);
                        this.controller.getFirstAnimation().stop();
                    } else {
                        this.controller.getFirstAnimation().stop();
                        this.controller.getFirstAnimation().start();
                    }
                }
                return;
            case 29:
                if (!this.controller.started) {
                    // Only the second animation restarts here; nothing in this branch replays the
                    // first.
                    this.controller.getSecondAnimation().stop();
                    this.controller.getSecondAnimation().start();
                }
                return;
            default:
                if (!this.controller.started) {
                    // With PASSES_PER_BLINK 3 the counter goes 1, 2, 3. Passes 1 and 2 replay the
                    // hand through action, and pass 3 blinks.
                    if (this.counter.incrementAndGet() >= PASSES_PER_BLINK) {
                        // Set back to 0 first, so the passes after the blink count from 1 again.
                        this.counter.set(0);
                        // A finished one-shot drawable still counts as running and would ignore
                        // the start() at the blink's end, so it is stopped here.
                        this.controller.getFirstAnimation().stop();
                        // The field may be null and is checked, while the first animation is used
                        // unchecked.
                        if (this.controller.secondAnimation != null) {
                            this.controller.secondAnimation.stop();
                        }
                        this.controller.startAnimations();
                    } else {
                        // A non-null action is needed; it replays the hand at once without a
                        // blink.
                        this.action.run();
                    }
                }
                return;
        }
    }
}
