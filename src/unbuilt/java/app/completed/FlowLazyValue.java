package app.completed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.view.View;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.flow.MainFlowActivity;

/**
 * Type 0 yields the pause view and type 1 the overlay view. Both return null while fragment.T is
 * null. Any other type reports the routine as completed.
 */
public final class FlowLazyValue implements Function0 {
    public final int type;
    public final RoutineFragment fragment;

    public FlowLazyValue(RoutineFragment routineFragment, int i) {
        this.type = i;
        this.fragment = routineFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                View view = this.fragment.T;
                if (view != null) {
                    return view.findViewById(R.id.button_pause);
                }
                return null;
            case 1:
                View view2 = this.fragment.T;
                if (view2 != null) {
                    return view2.findViewById(R.id.pause_overlay);
                }
                return null;
            default:
                // The callbacks must be set and must be a MainFlowActivity. Otherwise this throws
                // or fails the cast.
                FlowCallbacks flowCallbacks = this.fragment.callbacks;
                if (flowCallbacks != null) {
                    ((MainFlowActivity) flowCallbacks).onRoutineCompleted();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("callbacks");
                throw null;
        }
    }
}
