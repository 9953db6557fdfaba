package f9;

/** kotlin.jvm.functions.Function2, partly renamed copy in the wrong package. */
public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
