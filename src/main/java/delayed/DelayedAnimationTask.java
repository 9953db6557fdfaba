/*
 * The task posts itself back to the handler after each run, so a single post keeps it looping. The
 * loop ends at the first run that finds controller.started set, which returns before starting
 * animations or posting again.
 */
package delayed;

import android.os.Handler;

import anim.BearAnimationController;

/**
 * The bear's blink and wave for scenes that loop on their own: runs the controller's eye and arm
 * animations and comes back through the handler, every 5 s (kind 9: book, toilet) or every 8 s
 * (kind 10: shower, clothes), until the controller is stopped.
 */
public final class DelayedAnimationTask implements Runnable {
    public final int kind;
    public final BearAnimationController controller;
    public final Handler handler;

    public DelayedAnimationTask(int kind, BearAnimationController controller, Handler handler) {
        this.kind = kind;
        this.controller = controller;
        this.handler = handler;
    }

    @Override
    public final void run() {
        if (this.controller.started) {
            return;
        }
        this.controller.startAnimations();
        // Only kind 9 gets the 5000 ms delay; every other kind, not just 10, waits 8000 ms.
        this.handler.postDelayed(this, this.kind == 9 ? 5000L : 8000L);
    }
}
