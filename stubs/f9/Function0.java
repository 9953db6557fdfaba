package f9;

/** kotlin.jvm.functions.Function0, partly renamed copy in the wrong package. */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
}
