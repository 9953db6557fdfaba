/*
 * Offsets the view with translationY around window-inset animations. h records its screen top, j
 * measures it again and applies the difference, i updates the translation from c5.a_2.c for the
 * first animation whose a.d() has bit 8, and g resets it to 0. j uses startTop from an earlier h
 * call, or 0 if none ran.
 */
package app.sheet;

import android.view.View;

import app.routine.animation2.e_2;

import java.util.Iterator;
import java.util.List;

import app.ui.d1_2;
import app.ui.v0_2;
import app.ui.y1_2;

public final class SheetInsetsCallback extends v0_2 {
    public final int[] screenLocation;
    public int startTop;
    public int translationOffset;
    public final View view;

    public SheetInsetsCallback(View view) {
        this.screenLocation = new int[2];
        this.startTop = 0;
        this.translationOffset = 0;
        this.view = view;
    }

    @Override
    public final void g(d1_2 animation) {
        this.view.setTranslationY(0.0f);
    }

    @Override
    public final void h(d1_2 animation) {
        View view = this.view;
        int[] iArr = this.screenLocation;
        view.getLocationOnScreen(iArr);
        this.startTop = iArr[1];
    }

    @Override
    public final y1_2 i(y1_2 windowInsets, List list) {
        float translation;
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object obj = it.next();
            // follow the first running animation of type 8
            if ((((d1_2) obj).a.d() & 8) != 0) {
                // Only the first matching animation is used; with none, the translation is left as
                // it was.
                translation = c5.a_2.c(this.translationOffset, ((d1_2) obj).a.c(), 0);
                this.view.setTranslationY(translation);
                break;
            }
        }
        return windowInsets;
    }

    @Override
    public final e_2 j(d1_2 animation, e_2 bounds) {
        View view = this.view;
        int[] iArr = this.screenLocation;
        view.getLocationOnScreen(iArr);
        int i = iArr[1];
        // A top of 1500 at h and 1100 at j gives 400, which draws the view 400 px lower.
        int i2 = this.startTop - i;
        this.translationOffset = i2;
        view.setTranslationY(i2);
        return bounds;
    }
}
