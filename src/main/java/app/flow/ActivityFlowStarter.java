/*
 * Starts flow collection for one of seven screens, or loads the dev setting list for a repository,
 * as one coroutine body whose variant picks the branch. A caller invokes it with a scope and a
 * continuation. invoke builds a fresh instance through create, which casts the target to the type
 * the variant needs, and then runs invokeSuspend on that instance with Unit. Each screen branch
 * reads flows from the screen's view model and launches one coroutine per flow in the activity's
 * lifecycleScope, passing the activity, the flow and an index. No branch suspends, so the body
 * finishes in one call and returns Unit while the launched coroutines keep running in that scope.
 */
package app.flow;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

import com.velrimex.morningroutines.ui.CertificateDetailActivity;
import com.velrimex.morningroutines.ui.CertificateOverviewActivity;
import com.velrimex.morningroutines.ui.ResultsActivity;
import com.velrimex.morningroutines.ui.RewardSettingsActivity;
import com.velrimex.morningroutines.ui.RoutineDetailSettingsActivity;
import com.velrimex.morningroutines.ui.RoutinesSettingsActivity;
import com.velrimex.morningroutines.ui.flow.MainFlowActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.roomdb.schema.ConfigQueries;
import androidx.room.util.DBUtil;

import app.dev.DevSettingsRepository;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

import app.purchase.CertificateLifecycleJob;
import app.purchase.CertificateOverviewRepeatOnLifecycle;
import app.purchase.ResultsLifecycleJob;
import app.purchase.RoutineDetailSettingsRepeatOnLifecycle;

import app.coroutine.ScreenFlowCollector;


import app.routine2.CertificateListViewModel;
import app.routine2.CertificatesStatusViewModel;
import app.routine2.CertificatesViewModel;
import app.routine2.OnDemandRoutinesViewModel;
import app.routine2.RoutineStateViewModel;
import app.routine2.RoutineViewModel;
import app.routine2.RoutinesViewModel;


// Coroutine body shared by several screens; the variant selects which target it works on.
public final class ActivityFlowStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Screen or repository the body works on. Its runtime type must match the variant, or the
     * casts in create and invokeSuspend throw ClassCastException.
     */
    public final Object target;

    /**
     * 1 to 7 select one activity each, as cast in create. Any other value
     * selects the DevSettingsRepository branch.
     */
    public final int variant;

    public ActivityFlowStarter(Object target, Continuation completion, int variant) {
        // Arity 2 matches the two arguments of Function2, the scope and the continuation;
        // completion is the continuation resumed when the body finishes.
        super(2, completion);
        this.variant = variant;
        this.target = target;
    }

    /**
     * Builds a fresh instance through create and runs its body once with Unit as the result, so
     * each call works on a new object rather than on this one.
     */
    @Override
    public final Object invoke(Object receiver, Object completion) {
        // All eight branches run the same code, so the variant only matters inside create and
        // invokeSuspend; a new screen needs a case in those two methods, while this switch sends
        // any value to identical steps.
        switch(this.variant) {
            case 1:
                // The receiver must be a CoroutineScope or this cast throws. create ignores it, so the body never
                // reads it.
                receiver = this.create((CoroutineScope)receiver, (Continuation)completion);
                // Unit is passed as the resumed result and also returned; the value invokeSuspend
                // returns is dropped, which matches because every branch of invokeSuspend returns
                // Unit without suspending.
                completion = Unit.INSTANCE;
                ((ActivityFlowStarter)receiver).invokeSuspend(completion);
                return completion;
            case 2:
                receiver = this.create((CoroutineScope)receiver, (Continuation)completion);
                completion = Unit.INSTANCE;
                ((ActivityFlowStarter)receiver).invokeSuspend(completion);
                return completion;
            case 3:
                receiver = this.create((CoroutineScope)receiver, (Continuation)completion);
                completion = Unit.INSTANCE;
                ((ActivityFlowStarter)receiver).invokeSuspend(completion);
                return completion;
            case 4:
                receiver = this.create((CoroutineScope)receiver, (Continuation)completion);
                completion = Unit.INSTANCE;
                ((ActivityFlowStarter)receiver).invokeSuspend(completion);
                return completion;
            case 5:
                receiver = this.create((CoroutineScope)receiver, (Continuation)completion);
                completion = Unit.INSTANCE;
                ((ActivityFlowStarter)receiver).invokeSuspend(completion);
                return completion;
            case 6:
                receiver = this.create((CoroutineScope)receiver, (Continuation)completion);
                completion = Unit.INSTANCE;
                ((ActivityFlowStarter)receiver).invokeSuspend(completion);
                return completion;
            case 7:
                receiver = this.create((CoroutineScope)receiver, (Continuation)completion);
                completion = Unit.INSTANCE;
                ((ActivityFlowStarter)receiver).invokeSuspend(completion);
                return completion;
            default:
                // Reached by variant 8, since create rebuilds any variant outside 0 to 7 as 8.
                receiver = this.create((CoroutineScope)receiver, (Continuation)completion);
                completion = Unit.INSTANCE;
                ((ActivityFlowStarter)receiver).invokeSuspend(completion);
                return completion;
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is never read, so only target and variant carry over. Each case casts
        // target before building the copy, so a mismatched target fails during create, before any
        // body code runs. For example, variant 3 with a ResultsActivity target yields a new
        // instance with variant 3, while variant 0 or 9 is cast to DevSettingsRepository and comes
        // back as variant 8.
        switch(this.variant) {
            case 1:
                return new ActivityFlowStarter((CertificateDetailActivity)this.target, completion, 1);
            case 2:
                return new ActivityFlowStarter((CertificateOverviewActivity)this.target, completion, 2);
            case 3:
                return new ActivityFlowStarter((ResultsActivity)this.target, completion, 3);
            case 4:
                return new ActivityFlowStarter((RewardSettingsActivity)this.target, completion, 4);
            case 5:
                return new ActivityFlowStarter((RoutineDetailSettingsActivity)this.target, completion, 5);
            case 6:
                return new ActivityFlowStarter((RoutinesSettingsActivity)this.target, completion, 6);
            case 7:
                return new ActivityFlowStarter((MainFlowActivity)this.target, completion, 7);
            default:
                return new ActivityFlowStarter((DevSettingsRepository)this.target, completion, 8);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        Unit unitValue = Unit.INSTANCE;
        Object target = this.target;
        switch(variant) {
            case 1: {
                // throwOnFailure rethrows the exception when result holds a failure; invoke always
                // passes Unit, so here it passes through and the branch goes on.
                kotlin.ResultKt.throwOnFailure(result);
                CertificateDetailActivity certificateDetailActivity = (CertificateDetailActivity)target;
                CertificatesViewModel certificatesViewModel = (CertificatesViewModel)certificateDetailActivity.getViewModel();
                Flow certificates = certificatesViewModel.certificates;
                // launch with the default start schedules the job in the activity's lifecycleScope
                // and returns a Job that is not kept, so nothing in this class cancels it. The two
                // jobs run independently, one per flow, told apart by index 0 for certificates and
                // index 1 for the status flow below.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(certificateDetailActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CertificateLifecycleJob(certificateDetailActivity, certificates, null, certificateDetailActivity, 0));
                Flow certificateStatus = certificatesViewModel.certificateStatus;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(certificateDetailActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CertificateLifecycleJob(certificateDetailActivity, certificateStatus, null, certificateDetailActivity, 1));
                return unitValue;
            }
            case 2: {
                kotlin.ResultKt.throwOnFailure(result);
                CertificateOverviewActivity certificateOverviewActivity = (CertificateOverviewActivity)target;
                // Unlike variant 1, which calls getViewModel, this screen reads its model through
                // viewModel.getValue; the cast to CertificatesStatusViewModel throws if the holder
                // yields another type.
                CertificatesStatusViewModel statusViewModel = (CertificatesStatusViewModel)certificateOverviewActivity.viewModel.getValue();
                Flow certificatesFlow = statusViewModel.certificatesFlow;
                // Same pattern as variant 1 with CertificateOverviewRepeatOnLifecycle: index 0 for
                // the certificate list flow, index 1 for the status flow.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(certificateOverviewActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CertificateOverviewRepeatOnLifecycle(certificateOverviewActivity, certificatesFlow, null, certificateOverviewActivity, 0));
                Flow certificateStatus = statusViewModel.certificateStatus;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(certificateOverviewActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CertificateOverviewRepeatOnLifecycle(certificateOverviewActivity, certificateStatus, null, certificateOverviewActivity, 1));
                return unitValue;
            }
            case 3: {
                kotlin.ResultKt.throwOnFailure(result);
                ResultsActivity resultsActivity = (ResultsActivity)target;
                CertificateListViewModel listViewModel = (CertificateListViewModel)resultsActivity.viewModel.getValue();
                Flow certificates = listViewModel.certificates;
                // ResultsLifecycleJob gets index 0 for certificates and 1 for certificateStatus,
                // the same pairing as the two certificate screens above.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(resultsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultsLifecycleJob(resultsActivity, certificates, null, resultsActivity, 0));
                Flow certificateStatus = listViewModel.certificateStatus;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(resultsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultsLifecycleJob(resultsActivity, certificateStatus, null, resultsActivity, 1));
                return unitValue;
            }
            case 4: {
                kotlin.ResultKt.throwOnFailure(result);
                RewardSettingsActivity rewardSettingsActivity = (RewardSettingsActivity)target;
                // This screen collects a single flow, the active routine count.
                Flow activeRoutineCount = ((RoutineStateViewModel)rewardSettingsActivity.viewModel.getValue()).activeRoutineCount;
                // ScreenFlowCollector is also built by variants 6 and 7 with indices 4 and 5; this
                // branch passes 3, so the index and the activity are the arguments that differ
                // between the three uses.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(rewardSettingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenFlowCollector(rewardSettingsActivity, activeRoutineCount, null, rewardSettingsActivity, 3));
                return unitValue;
            }
            case 5: {
                kotlin.ResultKt.throwOnFailure(result);
                RoutineDetailSettingsActivity routineDetailSettingsActivity = (RoutineDetailSettingsActivity)target;
                // getViewModel already returns RoutineViewModel here, so no cast is needed.
                RoutineViewModel routineViewModel = routineDetailSettingsActivity.getViewModel();
                // One job per state, indices 0 to 7 (RoutineDetailUiUpdater's modes) in the order error
                // message, routine, name, enabled, timer, duration, minimal duration, minimal switch.
                // Adding a state needs a new index here.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(routineDetailSettingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineDetailSettingsRepeatOnLifecycle(routineDetailSettingsActivity, routineViewModel.getErrorEvents(), null, routineDetailSettingsActivity, 0));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(routineDetailSettingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineDetailSettingsRepeatOnLifecycle(routineDetailSettingsActivity, routineViewModel.getRoutineState(), null, routineDetailSettingsActivity, 1));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(routineDetailSettingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineDetailSettingsRepeatOnLifecycle(routineDetailSettingsActivity, routineViewModel.getNameState(), null, routineDetailSettingsActivity, 2));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(routineDetailSettingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineDetailSettingsRepeatOnLifecycle(routineDetailSettingsActivity, routineViewModel.getEnabledState(), null, routineDetailSettingsActivity, 3));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(routineDetailSettingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineDetailSettingsRepeatOnLifecycle(routineDetailSettingsActivity, routineViewModel.getTimerState(), null, routineDetailSettingsActivity, 4));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(routineDetailSettingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineDetailSettingsRepeatOnLifecycle(routineDetailSettingsActivity, routineViewModel.getMaxDurationSaveState(), null, routineDetailSettingsActivity, 5));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(routineDetailSettingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineDetailSettingsRepeatOnLifecycle(routineDetailSettingsActivity, routineViewModel.getMinDurationSaveState(), null, routineDetailSettingsActivity, 6));
                // The last job takes index 7; all eight share the activity's lifecycleScope, so
                // they are all cancelled when that scope is cancelled.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(routineDetailSettingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoutineDetailSettingsRepeatOnLifecycle(routineDetailSettingsActivity, routineViewModel.getMinimalSwitchState(), null, routineDetailSettingsActivity, 7));
                return unitValue;
            }
            case 6: {
                kotlin.ResultKt.throwOnFailure(result);
                RoutinesSettingsActivity routinesSettingsActivity = (RoutinesSettingsActivity)target;
                // This screen keeps its model in settingsViewModel rather than viewModel; it
                // yields OnDemandRoutinesViewModel, whose routinesState flow is collected.
                Flow routinesState = ((OnDemandRoutinesViewModel)routinesSettingsActivity.settingsViewModel.getValue()).routinesState;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(routinesSettingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenFlowCollector(routinesSettingsActivity, routinesState, null, routinesSettingsActivity, 4));
                return unitValue;
            }
            case 7: {
                // Every branch calls throwOnFailure before touching the target, so a failed result
                // stops it before any cast or launch.
                kotlin.ResultKt.throwOnFailure(result);
                MainFlowActivity mainFlowActivity = (MainFlowActivity)target;
                // A flow also named routinesState is collected here, but from RoutinesViewModel,
                // with collector index 5.
                Flow routinesState = ((RoutinesViewModel)mainFlowActivity.viewModel.getValue()).routinesState;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainFlowActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenFlowCollector(mainFlowActivity, routinesState, null, mainFlowActivity, 5));
                return unitValue;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(result);
                // This branch works on a repository rather than an activity and launches nothing.
                DevSettingsRepository devSettingsRepository = (DevSettingsRepository)target;
                // Loads the entries from the database in a read-only pass
                devSettingsRepository.items = (List)DBUtil.performBlocking(devSettingsRepository.database.devSettingDao().database, true, false, connection -> new ConfigQueries(2).invoke(connection));
                return unitValue;
            }
        }
    }
}
