package v2;

/**
 * Shrunk class that R8 merged from kotlin.ResultKt and an app helper. Only the library part is
 * here: E is ResultKt.throwOnFailure. v(RoutineType) is app code and is not part of this stub.
 */
public final class a_2 {
    private a_2() {
    }

    /** Throws the exception a failed Result holds; does nothing for a success value. */
    public static void E(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
