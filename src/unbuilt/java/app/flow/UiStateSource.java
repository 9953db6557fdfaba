/*
 * Interface pairing a suspending snapshot fetch with getters for a Boolean ready flag, a Double
 * progress and an ActiveRoutineFlow state.
 */
package app.flow;

import routineflow.ActiveRoutineFlow;

import kotlin.coroutines.Continuation;

public interface UiStateSource {
    Object fetchSnapshot(Continuation continuation);

    Boolean isReady();

    Double getProgress();

    ActiveRoutineFlow getState();
}
