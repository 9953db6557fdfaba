package app.alarm;

import app.purchase.BaseActivity;
import functions.ResultSupplier;
import lazy.SupplierViewModelFactory;

public final class FactoryFunction implements ResultSupplier {
    public final int kind;
    public final Object source;

    public FactoryFunction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        // kind decides what source must be. Kinds 0 and 1 read from a BaseActivity; any other kind
        // wraps source as a ResultSupplier in a new SupplierViewModelFactory on every call. A mismatched pair
        // throws ClassCastException.
        switch (kind) {
            case 0:
                return ((BaseActivity) source).getActivityViewModelStore();
            case 1:
                return ((BaseActivity) source).getActivityCreationExtras();
            default:
                return new SupplierViewModelFactory((ResultSupplier) source);
        }
    }
}
