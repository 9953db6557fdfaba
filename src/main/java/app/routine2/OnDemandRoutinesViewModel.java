package app.routine2;

import androidx.lifecycle.ViewModel;

import app.ondemand.AnimationLoopListener;
import app.routine.RoutineRepository;

import r9.c0_2;
import r9.f0_2;
import r9.w_2;

/**
 * The routines flow starts out holding null, and routinesState wraps it. Both repositories are
 * kept as passed.
 */
public final class OnDemandRoutinesViewModel extends ViewModel {
    public final AnimationLoopListener onDemandRepository;
    public final f0_2 routinesFlow;
    public final w_2 routinesState;
    public final RoutineRepository routinesRepository;

    public OnDemandRoutinesViewModel(RoutineRepository routinesRepositoryNew, AnimationLoopListener onDemandRepository) {
        super();
        this.routinesRepository = routinesRepositoryNew;
        this.onDemandRepository = onDemandRepository;
        this.routinesFlow = c0_2.b(null);
        this.routinesState = new w_2(routinesFlow);
    }
}
