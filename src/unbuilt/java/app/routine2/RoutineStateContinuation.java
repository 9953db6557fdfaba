/*
 * Object passed to RoutineViewModel.updateRoutine; q stores the result, sets the sign bit of label
 * while keeping its low bits, and calls updateRoutine again with false and itself.
 */
package app.routine2;

public final class RoutineStateContinuation extends x8.c_2 {
    public boolean flag;
    public Object result;
    public int label;
    public final RoutineViewModel viewModel;

    public RoutineStateContinuation(RoutineViewModel viewModel, x8.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return RoutineViewModel.updateRoutine(this.viewModel, false, this);
    }
}
