/*
 * Supplies a coroutine body that finishes at once: invokeSuspend rethrows a failed result and
 * otherwise returns Unit, never suspending. type only decides whether invoke casts its first
 * argument to a CoroutineScope or a FlowCollector. create copies type into each new instance.
 */
package app.purchase;

import kotlin.ResultKt;

/**
 * Suspend lambda with two variants: 0 takes a CoroutineScope and 1 takes a FlowCollector. Both
 * only pass the result to ResultKt.throwOnFailure and return Unit.
 */
public final class EmptySuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int type;

    public EmptySuspendLambda(int arity, kotlin.coroutines.Continuation continuation, int type) {
        // Arity 2 matches Function2: the receiver and the continuation.
        super(arity, continuation);
        this.type = type;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.type) {
            case 0:
                // invoke builds a fresh instance for each call, so no state carries over between
                // runs.
                ((EmptySuspendLambda) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(unit);
                return unit;
            default:
                ((EmptySuspendLambda) create((kotlinx.coroutines.flow.FlowCollector) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        switch (this.type) {
            case 0:
                // create ignores value. The new instance keeps only the continuation and the type.
                return new EmptySuspendLambda(2, completion, 0);
            default:
                return new EmptySuspendLambda(2, completion, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.type) {
            case 0:
                // A Result failure passed in is rethrown; any other value ends as Unit.
                ResultKt.throwOnFailure(result);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                return unit;
        }
    }
}
