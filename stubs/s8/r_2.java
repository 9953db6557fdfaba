package s8;

import java.util.Map;

/** kotlin.collections.EmptyMap under its shrunk name; p is the shared empty map. */
public final class r_2 {
    public static final Map p = kotlin.collections.MapsKt.emptyMap();

    private r_2() {
    }
}
