/*
 * Holds extras in an insertion-ordered map; equals accepts any CreationExtras subclass and
 * compares the two maps through Checks.areEqual, while hashCode and toString come from the map
 * alone.
 */
package extras;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap();

    @Override
    public final boolean equals(Object other) {
        return other instanceof CreationExtras
                ? Checks.areEqual(this.extras, ((CreationExtras)other).extras)
                : false;
    }

    @Override
    public final int hashCode() {
        return this.extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + this.extras + ')';
    }
}
