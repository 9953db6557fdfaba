package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * A shrunk class R8 merged from two things. The four-argument form is the library's
 * ViewModelLazy: getValue() hands on to it. The forms ending in an int kind are the app's view
 * bindings (kinds 6 to 10): the views in p to u, which the screens cast back; a binding of five
 * views starts at q.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class y0_2 {
    private final ViewModelLazy lazy;
    public final Object p;
    public final Object q;
    public final Object r;
    public final Object s;
    public final Object t;
    public final Object u;

    public y0_2(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        this.lazy = new ViewModelLazy(viewModelClass, (Function0<ViewModelStore>) storeProducer,
                (Function0<ViewModelProvider.Factory>) factoryProducer, (Function0<CreationExtras>) extrasProducer);
        this.p = this.q = this.r = this.s = this.t = this.u = null;
    }

    public y0_2(Object q, Object r, Object s, Object t, Object u, int kind) {
        this(null, q, r, s, t, u, kind);
    }

    public y0_2(Object p, Object q, Object r, Object s, Object t, Object u, int kind) {
        this.lazy = null;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
