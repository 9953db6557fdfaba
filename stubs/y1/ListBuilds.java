package y1;

import java.util.List;

/** Java access to kotlin.collections.CollectionsKt.build, which Kotlin code may not call (internal). */
final class ListBuilds {
    private ListBuilds() {
    }

    static <E> List<E> build(List<E> builder) {
        return kotlin.collections.CollectionsKt.build(builder);
    }
}
