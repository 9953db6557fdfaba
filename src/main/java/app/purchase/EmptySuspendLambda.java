package app.purchase;

import kotlin.ResultKt;

/**
 * Suspend lambda with two variants: 0 takes a CoroutineScope and 1 takes a FlowCollector. Both
 * only pass the result to ResultKt.throwOnFailure and return Unit.
 */
public final class EmptySuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int type;

    public EmptySuspendLambda(int arity, kotlin.coroutines.Continuation continuation, int type) {
        super(arity, continuation);
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // invoke builds a fresh instance for each call, so no state carries over between
                // runs.
                EmptySuspendLambda wrapper = (EmptySuspendLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                wrapper.invokeSuspend(unit);
                return unit;
            default:
                EmptySuspendLambda wrapper2 = (EmptySuspendLambda) create((kotlinx.coroutines.flow.FlowCollector) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                wrapper2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.type) {
            case 0:
                // create ignores obj. The new instance keeps only the continuation and the type.
                return new EmptySuspendLambda(2, continuation, 0);
            default:
                return new EmptySuspendLambda(2, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.type;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                ResultKt.throwOnFailure(obj);
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                return unit;
        }
    }
}
