package r8;

/**
 * kotlin.Unit under its shrunk name. Unit is final, so this only hands out Unit.INSTANCE; a line
 * that uses r8.l_2 as a type must name kotlin.Unit.
 */
public final class l_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private l_2() {
    }
}
