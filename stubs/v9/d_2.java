package v9;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Dispatchers.IO (kotlinx.coroutines.scheduling.DefaultIoScheduler) under its shrunk name: every task goes to that dispatcher. */
public final class d_2 extends CoroutineDispatcher {
    /** the IO dispatcher */
    public static final d_2 p = new d_2();

    private final CoroutineDispatcher dispatcher = Dispatchers.getIO();

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return dispatcher.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public String toString() {
        return dispatcher.toString();
    }
}
