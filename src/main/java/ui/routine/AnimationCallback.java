/*
 * Single no-argument hook that CallbackAnimationDrawable calls when its final frame is selected.
 */
package ui.routine;

public interface AnimationCallback {
    void onFinished();
}
