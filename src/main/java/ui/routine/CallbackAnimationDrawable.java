/*
 * Frame animation that reports through the optional callback field the first time its last frame
 * is selected after each start.
 */
package ui.routine;

import android.graphics.drawable.AnimationDrawable;

public final class CallbackAnimationDrawable extends AnimationDrawable {
    public AnimationCallback callback;
    public boolean finished;

    @Override // android.graphics.drawable.AnimationDrawable, android.graphics.drawable.DrawableContainer, android.graphics.drawable.Drawable
    public final boolean selectDrawable(int index) {
        boolean selected = super.selectDrawable(index);
        // The index != 0 check means a one-frame animation never reports. The finished flag stops
        // a looping run from reporting on every pass.
        if (index != 0 && index == getNumberOfFrames() - 1 && !this.finished) {
            this.finished = true;
            AnimationCallback animationCallback = this.callback;
            if (animationCallback != null) {
                animationCallback.onFinished();
            }
        }
        return selected;
    }

    @Override // android.graphics.drawable.AnimationDrawable
    public final void start() {
        super.start();
        // Cleared after super.start() so the next run can report again.
        this.finished = false;
    }
}
