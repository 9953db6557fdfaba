/*
 * Static helpers that forward view bounds and transition alpha changes to one implementation
 * chosen at class load: AnimationStarterApi29 on API 29 and above, AnimationStarter otherwise.
 */
package transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import m.n2_2;

public abstract class ViewUtils {
    public static AnimationStarter impl;
    public static final n2_2 translationAlphaProperty;
    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        // impl is set in the static block, which runs before either helper can be called.
        impl.setLeftTopRightBottom(v, left, top, right, bottom);
    }

    public static void setTransitionAlpha(View view, int alpha) {
        impl.setTransitionAlpha(view, alpha);
    }
    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new AnimationStarterApi29();
        } else impl = new AnimationStarter();

        translationAlphaProperty = new n2_2(Float.class, "translationAlpha", 6);
        new n2_2(Rect.class, "clipBounds", 7);
    }
}
