package app.flow;

import routineflow.ActiveRoutineFlow;

import v8.c_2;

/**
 * Boxed return types allow isReady and getProgress to return null.
 */
public interface UiStateSource {
    Object fetchSnapshot(c_2 continuation);

    Boolean isReady();

    Double getProgress();

    ActiveRoutineFlow getState();
}
