/*
 * Adapts a ResultSupplier to the ViewModelProvider.Factory contract.
 */
package lazy;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import functions.ResultSupplier;

/**
 * View-model factory that builds each view model by asking its supplier.
 */
public final class SupplierViewModelFactory implements ViewModelProvider.Factory {
    public final ResultSupplier supplier;

    public SupplierViewModelFactory(ResultSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, and the supplier's value is cast to T without a check. A type
        // mismatch therefore shows up only as a ClassCastException where the caller uses the
        // result.
        return (T) supplier.get();
    }
}
