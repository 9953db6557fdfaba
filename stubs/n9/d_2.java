package n9;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt (StringsKt__StringsKt part) under its shrunk name. */
public final class d_2 {
    private d_2() {
    }

    /** contains(other), case-sensitive */
    public static boolean W(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** indexOf$default with ignoreCase dropped: mask bit 2 means startIndex takes its default 0. */
    public static int a0(CharSequence text, String string, int startIndex, int mask) {
        return StringsKt.indexOf(text, string, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    /** substringAfter(delimiter, missingDelimiterValue) */
    public static String d0(String text, String delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }

    /** substringBefore(delimiter); the whole text when the delimiter is missing */
    public static String f0(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** trim() */
    public static CharSequence g0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
