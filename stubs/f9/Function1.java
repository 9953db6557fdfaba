package f9;

/** kotlin.jvm.functions.Function1, partly renamed copy in the wrong package. */
public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
