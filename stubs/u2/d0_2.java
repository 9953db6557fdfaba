package u2;

/** kotlin.jdk7.AutoCloseableKt under its shrunk name (the close step of `use { }`). */
public final class d0_2 {
    private d0_2() {
    }

    /** closeFinally: closes, adding a close failure to cause as suppressed when cause is set. */
    public static void l(AutoCloseable closeable, Throwable cause) {
        kotlin.jdk7.AutoCloseableKt.closeFinally(closeable, cause);
    }
}
