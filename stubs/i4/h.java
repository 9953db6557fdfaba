package i4;

/** R8 string outlines: each joins the pieces in the order shown. */
public final class h {
    private h() {
    }

    /** text + number */
    public static String d(int number, String text) {
        return text + number;
    }

    /** appends a, b, c, d to the builder */
    public static void k(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /** a + b */
    public static String l(String a, String b) {
        return a + b;
    }
}
