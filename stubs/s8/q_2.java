package s8;

import java.util.List;

/** kotlin.collections.EmptyList under its shrunk name; p is the shared empty list. */
public final class q_2 {
    public static final List p = kotlin.collections.CollectionsKt.emptyList();

    private q_2() {
    }
}
