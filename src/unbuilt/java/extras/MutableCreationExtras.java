/*
 * Starts from a copy of another CreationExtras' entries, so later puts on either map leave the
 * other unchanged.
 */
package extras;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;

public final class MutableCreationExtras extends CreationExtras {
    /**
     * The int argument is never read; the entries come from NoExtras.INSTANCE.
     */
    public MutableCreationExtras(int ignored) {
        this(NoExtras.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        LinkedHashMap initialMap = initialExtras.extras;
        Intrinsics.checkNotNullParameter(initialMap, "initialExtras");
        this.extras.putAll(initialMap);
    }
}
