package app.checks;

/** kotlin.jvm.internal.Intrinsics' null checks under a readable name; the checks take (name, value), reversed. */
public final class NullChecks {
    private NullChecks() {
    }

    /** checkNotNullExpressionValue(value, expression) */
    public static void checkNotNullValue(String expression, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** throwUninitializedPropertyAccessException; always throws. */
    public static void throwUninitializedProperty(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
