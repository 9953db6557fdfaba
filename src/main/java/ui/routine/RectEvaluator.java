package ui.routine;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator implements TypeEvaluator {
    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float f, Object obj, Object obj2) {
        Rect rect = (Rect) obj;
        Rect rect2 = (Rect) obj2;
        int i = rect.left;
        int i2 = (int) ((rect2.left - i) * f + i);
        int i3 = rect.top;
        int i4 = (int) ((rect2.top - i3) * f + i3);
        int i5 = rect.right;
        int i6 = (int) ((rect2.right - i5) * f + i5);
        int i7 = rect.bottom;
        return new Rect(i2, i4, i6, (int) (f * (rect2.bottom - i7) + i7));
    }
}
