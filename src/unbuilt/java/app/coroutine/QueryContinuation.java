/*
 * Holds the suspended state of SuspendingDatabase.queryBlock; invokeSuspend stores the resumed
 * value, sets the sign bit of flags and re-enters queryBlock with this object, which lets the call
 * tell a resume from a new start.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class QueryContinuation extends ContinuationImpl {
    public Function1 block;
    public int flags;
    public String name;
    public Object result;
    public ConnectionState state;
    public final SuspendingDatabase database;

    public QueryContinuation(SuspendingDatabase suspendingDatabase, Continuation completion) {
        super(completion);
        this.database = suspendingDatabase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.database.queryBlock(null, null, this);
    }
}
