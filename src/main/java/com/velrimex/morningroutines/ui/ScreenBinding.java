/*
 * Holds up to six views as untyped fields fixed at construction; callers cast each field back to
 * the type they stored in it.
 */
package com.velrimex.morningroutines.ui;

/**
 * View binding shared by five screens: the root in p and the screen's views in q to u, in the
 * order the screen hands them in, which the screen casts back (kind 6 buy, 7 child image, 9 reward
 * settings, 10 child settings). The routines settings binding (kind 8) holds five views, its root
 * in q.
 */
public final class ScreenBinding {
    public final Object p;
    public final Object q;
    public final Object r;
    public final Object s;
    public final Object t;
    public final Object u;

    /**
     * Leaves p null and places the five views in q to u, as the kind-8 binding needs.
     */
    public ScreenBinding(Object q, Object r, Object s, Object t, Object u, int kind) {
        this(null, q, r, s, t, u, kind);
    }

    public ScreenBinding(Object p, Object q, Object r, Object s, Object t, Object u, int kind) {
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
    }
}
