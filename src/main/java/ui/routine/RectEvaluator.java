/*
 * Interpolates each edge of two Rect values linearly by fraction, for animating bounds. Both
 * values must be Rect or the casts throw.
 */
package ui.routine;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator implements TypeEvaluator {
    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Rect start = (Rect) startValue;
        Rect end = (Rect) endValue;
        int startLeft = start.left;
        // The int cast truncates toward zero: a left edge going from 0 to 10 at fraction 0.25
        // gives 2.5, which is stored as 2.
        int left = (int) ((end.left - startLeft) * fraction + startLeft);
        int startTop = start.top;
        int top = (int) ((end.top - startTop) * fraction + startTop);
        int startRight = start.right;
        int right = (int) ((end.right - startRight) * fraction + startRight);
        int startBottom = start.bottom;
        return new Rect(left, top, right, (int) (fraction * (end.bottom - startBottom) + startBottom));
    }
}
