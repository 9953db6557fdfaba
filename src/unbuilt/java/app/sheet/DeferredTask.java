/*
 * Runnable that defers one of two calls, chosen by the constructor used. kind 0 calls H(view,
 * value, false) on a BottomSheetBehavior, and kind 1 applies a Typeface with style value to a
 * TextView. target is kept as an Object and cast back in run according to kind.
 */
package app.sheet;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final View view;
    public final Object target;
    public final int value;
    public DeferredTask(BottomSheetBehavior target, View view, int value) {
        kind = 0;
        this.target = target;
        this.view = view;
        this.value = value;
    }
    public DeferredTask(TextView view, Typeface target, int value) {
        kind = 1;
        this.view = view;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((BottomSheetBehavior) target).H((View) view, value, false);
                return;
            default:
                ((TextView) view).setTypeface((Typeface) target, value);
                return;
        }
    }
}
