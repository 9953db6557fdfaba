/*
 * Holds several small suspend lambdas in one class, picked by resumeIndex. They run a block on the
 * caller's interceptor until a deferred is done, register a lifecycle observer, or run a
 * DependencyFactory as a blocking call tied to the current Job. Others test a received value
 * against the captured one, test captured names against the keys of a received map, or write a dev
 * setting and reload the list. invoke calls create to get a new instance carrying the same index,
 * the captured value and the receiver, then runs invokeSuspend on that instance.
 */
package app.coroutine;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.dev.DevSettingsRepository;
import app.roomdb.schema.DaoQueryBlock;
import app.roomdb.schema.DaoStatementBlock;
import app.roomdb.schema.DevSetting;
import app.roomdb.schema.DevSettingDao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import p9.l1_2;
import p9.w0;

import v0.d1_2;

public final class CoroutineWorkerLambda extends SuspendLambda implements Function2 {
    /**
     * Selects both the create branch and the invokeSuspend branch, and create copies it unchanged
     * into every instance it makes.
     */
    public final int resumeIndex;
    /**
     * Whatever the selected branch needs, for example the block for index 0, the DependencyFactory
     * for 2 or the DevSetting for 6.
     */
    public final Object captured;
    /**
     * Set by create for indexes 0 to 5 and by the repository constructor for 6; invokeSuspend
     * casts it to the type its branch expects.
     */
    public Object receiver;

    /**
     * Always uses index 0 and casts the block to SuspendLambda, so any other Function2 throws
     * ClassCastException here.
     */
    public CoroutineWorkerLambda(Function2 block, Continuation completion) {
        super(2, completion);
        this.resumeIndex = 0;
        this.captured = (SuspendLambda) block;
    }

    /**
     * Indexes 1, 2 and the default branch return Unit whatever invokeSuspend gives, while 0, 4 and
     * 5 pass its result on.
     */
    @Override
    public final Object invoke(Object receiver, Object continuation) {
        switch (this.resumeIndex) {
            case 0:
                return ((CoroutineWorkerLambda) create((p9.w_2) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                CoroutineWorkerLambda lambda = (CoroutineWorkerLambda) create((p9.w_2) receiver, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            case 2:
                CoroutineWorkerLambda coroutineWorkerLambda = (CoroutineWorkerLambda) create((p9.w_2) receiver, (Continuation) continuation);
                Unit unit2 = Unit.INSTANCE;
                coroutineWorkerLambda.invokeSuspend(unit2);
                return unit2;
            case 3:
                ((CoroutineWorkerLambda) create((p9.w_2) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                throw null;
            case 4:
                return ((CoroutineWorkerLambda) create((d1_2) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((CoroutineWorkerLambda) create((z0.b_2) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                CoroutineWorkerLambda coroutineWorkerLambda2 = (CoroutineWorkerLambda) create((p9.w_2) receiver, (Continuation) continuation);
                Unit unit3 = Unit.INSTANCE;
                coroutineWorkerLambda2.invokeSuspend(unit3);
                return unit3;
        }
    }

    /**
     * The default branch passes this instance's own receiver as the repository and sets no new
     * receiver on the copy, unlike indexes 0 to 5.
     */
    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        int i = this.resumeIndex;
        Object value = this.captured;
        switch (i) {
            case 0:
                CoroutineWorkerLambda lambda = new CoroutineWorkerLambda((Function2) value, completion);
                lambda.receiver = receiver;
                return lambda;
            case 1:
                CoroutineWorkerLambda coroutineWorkerLambda = new CoroutineWorkerLambda((androidx.lifecycle.q_2) value, completion, 1);
                coroutineWorkerLambda.receiver = receiver;
                return coroutineWorkerLambda;
            case 2:
                CoroutineWorkerLambda coroutineWorkerLambda2 = new CoroutineWorkerLambda((DependencyFactory) value, completion, 2);
                coroutineWorkerLambda2.receiver = receiver;
                return coroutineWorkerLambda2;
            case 3:
                CoroutineWorkerLambda coroutineWorkerLambda3 = new CoroutineWorkerLambda((u1.c_2) value, completion, 3);
                coroutineWorkerLambda3.receiver = receiver;
                return coroutineWorkerLambda3;
            case 4:
                CoroutineWorkerLambda coroutineWorkerLambda4 = new CoroutineWorkerLambda((d1_2) value, completion, 4);
                coroutineWorkerLambda4.receiver = receiver;
                return coroutineWorkerLambda4;
            case 5:
                CoroutineWorkerLambda coroutineWorkerLambda5 = new CoroutineWorkerLambda((Set) value, completion, 5);
                coroutineWorkerLambda5.receiver = receiver;
                return coroutineWorkerLambda5;
            default:
                return new CoroutineWorkerLambda((DevSettingsRepository) this.receiver, (DevSetting) value, completion);
        }
    }

    @Override
    public final Object invokeSuspend(Object invoke) {
        int i = this.resumeIndex;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.captured;
        switch (i) {
            case 0:
                v2.a_2.E(invoke);
                CoroutineContext scopeContext = ((p9.w_2) this.receiver).t();
                ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                CoroutineContext.Element element = scopeContext.get(interceptorKey);
                // The scope's context must hold a ContinuationInterceptor; checkNotNull throws
                // NullPointerException if it does not.
                Intrinsics.checkNotNull(element);
                ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
                p9.n_2 deferred = p9.y_2.a();
                DeferredBlock deferredBlock = new DeferredBlock(deferred, (Function2) obj2, null);
                CoroutineContext newContext = p9.y_2.g(EmptyCoroutineContext.INSTANCE, interceptor, true);
                v9.e_2 defaultDispatcher = p9.g0_2.a;
                // The default dispatcher is added only when the new context is not that dispatcher
                // and holds no ContinuationInterceptor, so an interceptor already present is never
                // replaced.
                CoroutineContext startContext = newContext != defaultDispatcher && newContext.get(interceptorKey) == null ? newContext.plus(defaultDispatcher) : newContext;
                p9.a_2 coroutine = new p9.b0_2(startContext, true, 1);
                coroutine.Y(p9.x_2.UNDISPATCHED, coroutine, deferredBlock);
                // The loop repeats only when the call throws InterruptedException; the first call
                // that returns ends the method with its value, and the line after the loop runs
                // only when deferred.H() is already true.
                while (!deferred.H()) {
                    Object result;
                    try {
                        // the blocking call below may throw InterruptedException without declaring it
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        result = p9.y_2.r(interceptor, new SuspendTask(deferred, null, 0));
                    } catch (InterruptedException e) {
                        continue;
                    }
                    return result;
                }
                return deferred.y();
            case 1:
                v2.a_2.E(invoke);
                p9.w_2 lifecycleScope = (p9.w_2) this.receiver;
                androidx.lifecycle.q_2 observer = (androidx.lifecycle.q_2) obj2;
                androidx.lifecycle.y_2 lifecycle = observer.p;
                // The observer is added only when the lifecycle state compares at or above
                // INITIALIZED; otherwise it is not added and the scope's context is passed on with
                // a null second argument.
                if (lifecycle.i.compareTo(androidx.lifecycle.p_2.INITIALIZED) >= 0) {
                    lifecycle.a(observer);
                } else {
                    p9.y_2.e(lifecycleScope.t(), null);
                }
                return unit;
            case 2:
                v2.a_2.E(invoke);
                CoroutineContext context = ((p9.w_2) this.receiver).t();
                DependencyFactory function0 = (DependencyFactory) obj2;
                try {
                    // the calls below may throw InterruptedException without declaring it
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    l1_2 threadState = new l1_2();
                    // Without a Job under this key the branch stops with IllegalStateException
                    // that names the context.
                    w0 job = (w0) context.get(p9.t_2.q);
                    if (job == null) {
                        throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
                    }
                    // This runs before the state check and the blocking call, and the finally
                    // block below runs threadState.m() afterwards even when invoke throws.
                    threadState.u = p9.y_2.m(job, true, threadState);
                    AtomicIntegerFieldUpdater updater = l1_2.v;
                    int state;
                    // State 0 leaves the loop at once, because compareAndSet(0, 0) succeeds, and
                    // states 2 and 3 break out; any other value goes to l1_2.n and never reaches
                    // invoke.
                    do {
                        state = updater.get(threadState);
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                l1_2.n(state);
                                throw null;
                            }
                            break;
                        }
                    } while (!updater.compareAndSet(threadState, state, 0));
                    try {
                        function0.invoke();
                    } finally {
                        threadState.m();
                    }
                    return unit;
                } catch (InterruptedException e2) {
                    throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e2);
                }
            case 3:
                v2.a_2.E(invoke);
                p9.w_2 scope = (p9.w_2) this.receiver;
                throw null;
            case 4:
                v2.a_2.E(invoke);
                d1_2 data = (d1_2) this.receiver;
                // For example, received a of 3 against captured a of 5 gives true, 6 against 5
                // gives false, and any value not a v0.c_2 gives false.
                return Boolean.valueOf(data instanceof v0.c_2 && data.a <= ((d1_2) obj2).a);
            case 5:
                v2.a_2.E(invoke);
                // Gathers each key's a, then returns true when the captured set is y0.i.a itself
                // or holds any name not gathered. For example, captured {"x", "y"} against keys
                // giving ["x"] returns true, while captured {"x"} returns false.
                Set set = ((z0.b_2) this.receiver).a().keySet();
                ArrayList arrayList = new ArrayList(s8.k_2.K(set, 10));
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    arrayList.add(((z0.d_2) it.next()).a);
                }
                Set set2 = (Set) obj2;
                if (set2 != y0.i.a) {
                    if (set2 == null || !set2.isEmpty()) {
                        Iterator it2 = set2.iterator();
                        while (it2.hasNext()) {
                            if (!arrayList.contains((String) it2.next())) {
                                return Boolean.TRUE;
                            }
                        }
                    }
                } else {
                    return Boolean.TRUE;
                }
                // Reached when every captured name was found, or the captured set is empty.
                return false;
            default:
                v2.a_2.E(invoke);
                DevSettingsRepository repository = (DevSettingsRepository) this.receiver;
                // The setting is written before the list is reloaded into repository.settings;
                // swapping the two would leave the stored list without the new setting.
                DevSettingDao dao = repository.database.devSettingDao();
                DevSetting setting = (DevSetting) obj2;
                y1.t_2.y(dao.database, false, true, new DaoStatementBlock(1, dao, setting));
                repository.settings = (List) y1.t_2.y(repository.database.devSettingDao().database, true, false, new DaoQueryBlock(2));
                return unit;
        }
    }

    /**
     * Used by create for indexes 1 to 5; the index passed in decides which branch the new instance
     * runs.
     */
    public CoroutineWorkerLambda(Object value, Continuation completion, int i) {
        super(2, completion);
        this.resumeIndex = i;
        this.captured = value;
    }

    /**
     * Fixes index 6 and stores the repository as receiver directly, because create's default
     * branch sets no receiver.
     */
    public CoroutineWorkerLambda(DevSettingsRepository repository, DevSetting setting, Continuation completion) {
        super(2, completion);
        this.resumeIndex = 6;
        this.receiver = repository;
        this.captured = setting;
    }
}
