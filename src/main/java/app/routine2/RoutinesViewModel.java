/*
 * Holds the routine repository, a purchase manager and a routines state flow that starts at null
 * and is exposed read-only, plus a class-wide log tag computed once.
 */
package app.routine2;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.purchase.PurchaseManager;
import app.routine.RoutineRepository;

public final class RoutinesViewModel extends ViewModel {
    public final PurchaseManager billingClient;
    public final RoutineRepository routinesRepository;
    public final MutableStateFlow routinesFlow;
    public final StateFlow routinesState;

    public static final String TAG;

    public RoutinesViewModel(RoutineRepository routinesRepository, PurchaseManager billingClient) {
        super();
        this.routinesRepository = routinesRepository;
        this.billingClient = billingClient;
        this.routinesFlow = StateFlowKt.MutableStateFlow(null);
        this.routinesState = FlowKt.asStateFlow(routinesFlow);
    }

    // Log tag, shortened to stay within 23 characters.
    static {
        String simpleName = RoutinesViewModel.class.getSimpleName();
        String tag = "devteam_";
        // 8 is the length of the prefix; RoutinesViewModel has 17 characters, 25 in all, so it is
        // cut to its first 14, giving devteam_RoutinesViewMo at 22 characters. A 15-character name
        // would total exactly 23 and be kept whole.
        if (simpleName.length() + 8 > 23) {
            StringBuilder builder = new StringBuilder();
            builder.append(tag);
            builder.append(simpleName.subSequence(0, 14));
            tag = builder.toString();
        } else {
            tag = tag + simpleName;
        }

        TAG = tag;
    }
}
