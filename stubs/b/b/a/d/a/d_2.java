package b.b.a.d.a;

/**
 * Stand-in for Google Play Licensing's LicenseCheckerCallback
 * (com.google.android.vending.licensing, not served) under its shrunk name.
 */
public interface d_2 {
    /** allow(reason) */
    void f(int reason);

    /** applicationError(errorCode) */
    void g(int errorCode);

    /** dontAllow(reason) */
    void i(int reason);
}
