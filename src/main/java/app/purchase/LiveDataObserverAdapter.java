/*
 * Lets a Kotlin function serve as a LiveData observer. Each value, null included, is passed on
 * unchanged, and the function's return value is dropped.
 */
package app.purchase;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observer that hands each value of a LiveData to a function.
 */
public final class LiveDataObserverAdapter implements Observer {
    public final Function1 function;

    public LiveDataObserverAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }
}
