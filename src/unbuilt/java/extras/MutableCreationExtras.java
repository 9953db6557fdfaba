package extras;

import checks.Checks;

import java.util.LinkedHashMap;

public final class MutableCreationExtras extends CreationExtras {
    /**
     * The int argument is ignored. The map starts with the entries of NoExtras.INSTANCE.
     */
    public MutableCreationExtras(int ignored) {
        this(NoExtras.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        Checks.checkParameter("initialExtras", initialExtras);
        LinkedHashMap initialMap = initialExtras.extras;
        Checks.checkParameter("initialExtras", initialMap);
        // putAll copies the mappings, so later puts or removes on initialExtras do not affect this
        // map.
        this.extras.putAll(initialMap);
    }
}
