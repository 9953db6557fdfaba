package g9;

/** kotlin.jvm.internal.Intrinsics, a partly renamed copy of g9.j_2; the checks take (name, value). */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void d(String expression, Object value) {
        j_2.d(expression, value);
    }

    public static void e(String paramName, Object value) {
        j_2.e(paramName, value);
    }

    public static void h(String propertyName) {
        j_2.h(propertyName);
    }

    public static void checkNotNullParameter(String paramName, Object value) {
        j_2.e(paramName, value);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        j_2.d(expression, value);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        j_2.h(propertyName);
    }
}
