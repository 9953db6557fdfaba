package p9;

/** kotlinx.coroutines.Dispatchers under its shrunk name; a is Dispatchers.Default. */
public final class g0_2 {
    public static final v9.e_2 a = new v9.e_2();

    private g0_2() {
    }
}
