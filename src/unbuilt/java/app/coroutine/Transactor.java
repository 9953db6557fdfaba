/*
 * Contract for running a two-argument block through runInTransaction with a continuation; being
 * AutoCloseable, it must be closed when done.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface Transactor extends AutoCloseable {
    Object runInTransaction(boolean userDestructive, Function2 block, Continuation continuation);

}
