/*
 * Holds the routine and on-demand routine repositories and one routines state flow, which starts
 * at null and is exposed read-only as routinesState.
 */
package app.routine2;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.ondemand.OnDemandRoutineRepository;
import app.routine.RoutineRepository;

public final class OnDemandRoutinesViewModel extends ViewModel {
    public final OnDemandRoutineRepository onDemandRepository;
    public final MutableStateFlow routinesFlow;
    public final StateFlow routinesState;
    public final RoutineRepository routinesRepository;

    public OnDemandRoutinesViewModel(RoutineRepository routinesRepository, OnDemandRoutineRepository onDemandRepository) {
        super();
        this.routinesRepository = routinesRepository;
        this.onDemandRepository = onDemandRepository;
        this.routinesFlow = StateFlowKt.MutableStateFlow(null);
        // routinesState wraps routinesFlow, so writes must go to routinesFlow; the wrapper itself
        // cannot be set.
        this.routinesState = FlowKt.asStateFlow(routinesFlow);
    }
}
