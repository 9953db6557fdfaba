package com.google.android.gms.internal.measurement;

/**
 * R8 merged exception class. The kinds thrown by the app (6, 7) follow a collect() that never
 * returns: kotlin.KotlinNothingValueException, which is final.
 */
public final class d0_2 extends RuntimeException {
    public final int kind;

    public d0_2(int kind) {
        super();
        this.kind = kind;
    }
}
