/*
 * Finish callback that keeps replaying one drawable of a ShowerToiletAnimation: typeFlag 0 targets
 * the first animation and any other value targets the second. While the scene's started flag is
 * false, each finish raises the counter and restarts the drawable. The 300th finish instead stops
 * the drawable and resets the counter to 0.
 */
package app.routine.animation;

import anim.BearAnimationController;
import ui.routine.AnimationCallback;

import java.util.concurrent.atomic.AtomicInteger;

public final class FrameLoopListener implements AnimationCallback {

    public final int typeFlag;
    public final AtomicInteger loopCount;
    public final ShowerToiletAnimation scene;

    public FrameLoopListener(ShowerToiletAnimation scene, AtomicInteger loopCount, int typeFlag) {
        this.typeFlag = typeFlag;
        this.scene = scene;
        this.loopCount = loopCount;
    }

    @Override
    public final void onFinished() {
        // restart the finished animation until it has looped 300 times
        if (typeFlag == 0) {
            BearAnimationController controller = this.scene;
            // Nothing replays once stop has set started to true.
            if (!controller.started) {
                AtomicInteger counter = this.loopCount;
                // The test is equality, not ≥. After the reset, a later start counts from 0 again,
                // so another 300 finishes are allowed.
                if (counter.addAndGet(1) == 300) {
                    counter.set(0);
                    controller.getFirstAnimation().stop();
                } else {
                    controller.getFirstAnimation().stop();
                    controller.getFirstAnimation().start();
                }
            }
        } else {
            BearAnimationController controller = this.scene;
            if (!controller.started) {
                AtomicInteger counter = this.loopCount;
                if (counter.addAndGet(1) == 300) {
                    counter.set(0);
                    controller.getSecondAnimation().stop();
                } else {
                    controller.getSecondAnimation().stop();
                    controller.getSecondAnimation().start();
                }
            }
        }
    }

}
