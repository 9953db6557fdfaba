package checks;

/** kotlin.jvm.internal.Intrinsics under a readable name in a made-up package; the checks take (name, value), reversed. */
public final class Checks {
    private Checks() {
    }

    /** checkNotNullExpressionValue(value, expression) */
    public static void checkExpressionValue(String expression, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter(value, paramName) */
    public static void checkParameter(String paramName, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
