package app.routine2;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModel;
import app.coroutine.LifecycleSubscriber;
import app.purchase.PurchaseManager;
import app.routine.RoutineRepository;

import r9.c0_2;
import r9.f0_2;

/**
 * Holds a routine state flow and starts a coroutine tied to this view model's lifetime.
 */
public final class RoutineStateViewModel extends ViewModel {
    public final RoutineRepository routinesRepository;
    public final PurchaseManager billingClient;
    public final f0_2 routineStateFlow;
    public final f0_2 routineState;

    public RoutineStateViewModel(RoutineRepository routinesRepositoryNew, PurchaseManager billingClient) {
        super();
        this.routinesRepository = routinesRepositoryNew;
        this.billingClient = billingClient;
        // The flow starts at 0. routineState is the same mutable flow, not a read-only wrapper.
        this.routineStateFlow = c0_2.b(0);
        this.routineState = routineStateFlow;
        // Launches a coroutine bound to this view model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LifecycleSubscriber(this, null, 12));
    }
}
