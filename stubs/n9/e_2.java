package n9;

/** kotlin.text.StringsKt (StringsKt__IndentKt part) under its shrunk name. */
public final class e_2 {
    private e_2() {
    }

    /** trimIndent() */
    public static String P(String text) {
        return kotlin.text.StringsKt.trimIndent(text);
    }
}
