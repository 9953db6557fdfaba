/*
 * Holds the routine repository and a purchase manager, publishes an active routine count through a
 * mutable state flow, and starts a ViewModelDataTask coroutine as soon as it is built.
 */
package app.routine2;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.coroutine.ViewModelDataTask;
import app.purchase.PurchaseManager;
import app.routine.RoutineRepository;

public final class RoutineStateViewModel extends ViewModel {
    public final RoutineRepository routinesRepository;
    public final PurchaseManager billingClient;
    public final MutableStateFlow activeRoutineCountFlow;
    public final MutableStateFlow activeRoutineCount;

    public RoutineStateViewModel(RoutineRepository routinesRepository, PurchaseManager billingClient) {
        super();
        this.routinesRepository = routinesRepository;
        // All fields are assigned before the launch at the end of the constructor, since the
        // started coroutine receives this view model and may run before the constructor returns.
        this.billingClient = billingClient;
        // The flow starts at 0. activeRoutineCount is the same mutable flow, not a read-only wrapper.
        this.activeRoutineCountFlow = StateFlowKt.MutableStateFlow(0);
        this.activeRoutineCount = activeRoutineCountFlow;
        // Launches a coroutine bound to this view model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelDataTask(this, null, 12));
    }
}
