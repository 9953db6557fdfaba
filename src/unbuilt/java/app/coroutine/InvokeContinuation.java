/*
 * Holds the suspended state of StopHandler.stop across suspensions: invokeSuspend stores the
 * resumed value in cursor, sets the sign bit of flags and calls stop again with this object, so
 * stop can tell a resume from a fresh call.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InvokeContinuation extends ContinuationImpl {
    public Object cursor;
    public int flags;
    public g9.r_2 firstArg;
    public CoroutineContext context;
    public g9.r_2 lockRef;
    public boolean started;
    public i4.i owner;
    public Object secondArg;
    public Object pendingValue;
    public final StopHandler handler;

    public InvokeContinuation(StopHandler stopHandler, Continuation completion) {
        super(completion);
        this.handler = stopHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.cursor = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.handler.stop(false, null, this);
    }
}
