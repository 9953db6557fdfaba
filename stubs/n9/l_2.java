package n9;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt (StringsKt__StringsJVMKt part) under its shrunk name. */
public final class l_2 {
    private l_2() {
    }

    /** equals(other), case-sensitive */
    public static boolean T(String text, String other) {
        return StringsKt.equals(text, other, false);
    }

    /** startsWith(prefix), case-sensitive */
    public static boolean V(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
