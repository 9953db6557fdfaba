package g9;

import kotlin.reflect.KClass;

/** kotlin.jvm.internal.Reflection under a second shrunk name. */
public final class s_2 {
    private s_2() {
    }

    /** getOrCreateKotlinClass */
    public static KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
