package f9;

/** kotlin.jvm.functions.Function2 under its shrunk name; h(a, b) is invoke(a, b). */
public interface p_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R h(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return h(p1, p2);
    }
}
