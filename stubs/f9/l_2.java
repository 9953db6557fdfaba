package f9;

/** kotlin.jvm.functions.Function1 under its shrunk name; i(p) is invoke(p). */
public interface l_2<P, R> extends kotlin.jvm.functions.Function1<P, R> {
    R i(P p);

    @Override
    default R invoke(P p) {
        return i(p);
    }
}
