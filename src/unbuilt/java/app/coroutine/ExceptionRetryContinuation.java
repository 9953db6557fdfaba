/*
 * Holds the suspended state of SuspendingDatabase.retryOnException; invokeSuspend stores the
 * resumed value, sets the sign bit of suspendFlags and calls retryOnException again with this
 * object, so the call can tell a resume from a fresh start.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExceptionRetryContinuation extends ContinuationImpl {
    public Throwable failure;
    public int flags;
    public Object result;
    public int suspendFlags;
    public Object value;
    public final SuspendingDatabase database;

    public ExceptionRetryContinuation(SuspendingDatabase suspendingDatabase, Continuation completion) {
        super(completion);
        this.database = suspendingDatabase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.database.retryOnException(null, null, this);
    }
}
