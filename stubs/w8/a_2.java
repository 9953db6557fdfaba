package w8;

/** kotlin.coroutines.intrinsics.CoroutineSingletons under its shrunk name. */
public final class a_2 {
    /** The marker a suspending call returns when it did suspend. */
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}
