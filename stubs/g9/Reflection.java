package g9;

import kotlin.reflect.KClass;

/** kotlin.jvm.internal.Reflection under a partly renamed copy. */
public final class Reflection {
    private Reflection() {
    }

    /** getOrCreateKotlinClass */
    public static KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KClass getOrCreateKotlinClass(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
