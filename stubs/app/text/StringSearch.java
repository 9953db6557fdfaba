package app.text;

/** kotlin.text.StringsKt's contains under a readable name. */
public final class StringSearch {
    private StringSearch() {
    }

    /** contains(other, ignoreCase = false) */
    public static boolean contains(CharSequence text, CharSequence other) {
        return kotlin.text.StringsKt.contains(text, other, false);
    }
}
