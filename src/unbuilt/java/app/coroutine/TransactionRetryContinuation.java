/*
 * Holds the suspended state of SuspendingDatabase.runTransaction; invokeSuspend stores the resumed
 * value in input, sets the sign bit of flags and re-enters runTransaction with this object.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransactionRetryContinuation extends ContinuationImpl {
    public int flags;
    public Object input;
    public ConnectionState state;
    public boolean readOnly;
    public final SuspendingDatabase database;

    public TransactionRetryContinuation(SuspendingDatabase suspendingDatabase, Continuation completion) {
        super(completion);
        this.database = suspendingDatabase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.flags |= Integer.MIN_VALUE;
        return this.database.runTransaction(false, this);
    }
}
