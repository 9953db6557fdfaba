package app.sheet;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class SheetDragCallback extends o4.a_2 {
    /**
     * 0 picks the bottom-sheet branch and other values the side-sheet one, except in u, which
     * tests for 1 and sends the rest to the base.
     */
    public final int kind;

    public final z.a_2 behavior;
    public SheetDragCallback(z.a_2 sheetBehavior, int kind) {
        super();
        this.kind = kind;
        behavior = sheetBehavior;
    }

    @Override
    public final void G(int i) {
        // Only i == 1 acts: the bottom sheet calls F(1) if L is set, and the side sheet calls r(1)
        // if g is set.
        switch (kind) {
            case 0:
                if (i == 1) {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                    if (bottomSheetBehavior.L) {
                        bottomSheetBehavior.F(1);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (i == 1) {
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) behavior;
                    if (sideSheetBehavior.g) {
                        sideSheetBehavior.r(1);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void H(View view, int i, int i2) {
        switch (kind) {
            case 0:
                ((BottomSheetBehavior) behavior).v(i2);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) behavior;
                // q may be null or cleared; only a referenced view with MarginLayoutParams gets
                // them adjusted by a.O from the dragged view's edges and set back.
                Reference reference = sideSheetBehavior.q;
                View view2 = reference != null ? (View) reference.get() : null;
                if (view2 != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
                    if (marginLayoutParams != null) {
                        sideSheetBehavior.a.O(marginLayoutParams, view.getLeft(), view.getRight());
                        view2.setLayoutParams(marginLayoutParams);
                    }
                }
                Set set = sideSheetBehavior.u;
                // An empty u returns before a.g(i) runs.
                if (set.isEmpty()) {
                    return;
                }
                sideSheetBehavior.a.g(i);
                Iterator it = set.iterator();
                if (it.hasNext()) {
                    throw s1.a_2.q(it);
                }
                return;
        }
    }

    @Override
    public final void I(View view, float f, float f2) {
        switch (kind) {
            case 0:
                // pick the state the bottom sheet settles into after release
                int i = 6;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                // Negative f2: 3 if b is set or the top is at or above F, else 6.
                if (f2 < 0.0f) {
                    if (bottomSheetBehavior.b) {
                        i = 3;
                    } else {
                        int top = view.getTop();
                        SystemClock.uptimeMillis();
                        bottomSheetBehavior.getClass();
                        if (top <= bottomSheetBehavior.F) {
                            i = 3;
                        }
                    }
                } else if (bottomSheetBehavior.J && bottomSheetBehavior.G(view, f2)) {
                    // Here J and G(view, f2) hold: 5 if |f| < |f2| and f2 > d. Otherwise a top
                    // below (y() + X) / 2 gives 5, e.g. 1200 when y() is 0 and X is 2000, and a
                    // top at or above it gives 3 if b is set or the top is nearer y() than F, else
                    // 6.
                    if (Math.abs(f) < Math.abs(f2) && f2 > bottomSheetBehavior.d) {
                        i = 5;
                    } else if (view.getTop() <= (bottomSheetBehavior.y() + bottomSheetBehavior.X) / 2) {
                        if (bottomSheetBehavior.b || Math.abs(view.getTop() - bottomSheetBehavior.y()) < Math.abs(view.getTop() - bottomSheetBehavior.F)) {
                            i = 3;
                        }
                    } else {
                        i = 5;
                    }
                } else if (f2 != 0.0f && !(Math.abs(f) > Math.abs(f2))) {
                    // Non-zero f2 with |f| not above |f2|: 4 if b is set or the top is not nearer
                    // F than H, else 6.
                    if (bottomSheetBehavior.b || !(Math.abs(view.getTop() - bottomSheetBehavior.F) < Math.abs(view.getTop() - bottomSheetBehavior.H))) {
                        i = 4;
                    }
                } else {
                    // f2 is 0 or |f| > |f2|, so position decides; with b clear, F 500 and H 1000,
                    // a top of 700 is nearer F and stays 6, while 800 gives 4.
                    int top = view.getTop();
                    if (bottomSheetBehavior.b) {
                        if (Math.abs(top - bottomSheetBehavior.E) < Math.abs(top - bottomSheetBehavior.H)) {
                            i = 3;
                        } else {
                            i = 4;
                        }
                    } else if (top < bottomSheetBehavior.F) {
                        if (top < Math.abs(top - bottomSheetBehavior.H)) {
                            i = 3;
                        }
                    } else if (!(Math.abs(top - bottomSheetBehavior.F) < Math.abs(top - bottomSheetBehavior.H))) {
                        i = 4;
                    }
                }
                bottomSheetBehavior.getClass();
                bottomSheetBehavior.H(view, i, true);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) behavior;
                // Side sheet: 3 if a.D(f). Else if a.N(view, f), 5 when a.G(f, f2) or a.F(view)
                // holds, otherwise 3. Else if f is 0 or |f| is not above |f2|, 3 or 5 by whether
                // the left edge is nearer a.t() or a.u(). Else 5.
                int state = sideSheetBehavior.a.D(f) ? 3 : sideSheetBehavior.a.N(view, f) ? (sideSheetBehavior.a.G(f, f2) || sideSheetBehavior.a.F(view)) ? 5 : 3 : (f == 0.0f || !(Math.abs(f) > Math.abs(f2))) ? Math.abs(view.getLeft() - sideSheetBehavior.a.t()) < Math.abs(view.getLeft() - sideSheetBehavior.a.u()) ? 3 : 5 : 5;
                sideSheetBehavior.t(view, state, true);
                return;
        }
    }

    @Override
    public final boolean S(View view, int i) {
        switch (kind) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                boolean z = false;
                // Bottom sheet: false while P is 1 or f0 is set.
                if (bottomSheetBehavior.P == 1 || bottomSheetBehavior.f0) {
                    return false;
                }
                // With P at 3 and c0 equal to i, the nested view is read from e0 when e is set,
                // else from Z's first weak reference.
                if (bottomSheetBehavior.P == 3 && bottomSheetBehavior.c0 == i) {
                    View view2 = null;
                    if (bottomSheetBehavior.e) {
                        Reference reference = bottomSheetBehavior.e0;
                        if (reference != null) {
                            view2 = (View) reference.get();
                        }
                    } else {
                        ArrayList arrayList = bottomSheetBehavior.Z;
                        if (!arrayList.isEmpty()) {
                            view2 = (View) ((WeakReference) arrayList.get(0)).get();
                        }
                    }
                    // a nested child that can still scroll up keeps the drag
                    if (view2 != null && view2.canScrollVertically(-1)) {
                        return false;
                    }
                }
                SystemClock.uptimeMillis();
                // Otherwise true only if Y still references this very view.
                Reference reference2 = bottomSheetBehavior.Y;
                if (reference2 != null && reference2.get() == view) {
                    z = true;
                }
                return z;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) behavior;
                // Side sheet: true only when h_2 is not 1 and p references this view.
                return (sideSheetBehavior.h_2 == 1 || sideSheetBehavior.p == null || sideSheetBehavior.p.get() != view) ? false : true;
        }
    }

    @Override
    public final int j(View view, int i) {
        // The bottom sheet keeps the left edge; the side sheet passes i, a.w() and a.v() to
        // a.a_2.f.
        switch (kind) {
            case 0:
                return view.getLeft();
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) behavior;
                return a.a_2.f(i, sideSheetBehavior.a.w(), sideSheetBehavior.a.v());
        }
    }

    @Override
    public final int k(View view, int i) {
        switch (kind) {
            case 0:
                // v() is this class's override, so the bound is X when J is set, else H.
                return a.a_2.f(i, ((BottomSheetBehavior) behavior).y(), v());
            default:
                return view.getTop();
        }
    }

    @Override
    public int u(View view) {
        switch (kind) {
            case 1:
                return ((SideSheetBehavior) behavior).l + ((SideSheetBehavior) behavior).o;
            default:
                return super.u(view);
        }
    }

    @Override
    public int v() {
        switch (kind) {
            case 0:
                return ((BottomSheetBehavior) behavior).J ? ((BottomSheetBehavior) behavior).X : ((BottomSheetBehavior) behavior).H;
            default:
                return super.v();
        }
    }
}
