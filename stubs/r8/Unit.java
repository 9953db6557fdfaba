package r8;

/**
 * kotlin.Unit, partly renamed copy in the wrong package. Unit is final, so this only hands out
 * Unit.INSTANCE; a line that uses r8.Unit as a type must name kotlin.Unit.
 */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
