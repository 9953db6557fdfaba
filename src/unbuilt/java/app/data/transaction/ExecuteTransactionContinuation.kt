package app.data.transaction

import kotlinx.coroutines.CoroutineScope

/**
 * Takes a connection from [database] and runs [block] through a [TransactionContinuation].
 */
class ExecuteTransactionContinuation(
    private val database: y1.s_2,
    private val inTransaction: Boolean,
    private val readOnly: Boolean,
    private val block: (Any?) -> Any?,
    private val label: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Only label 0 checks database.g() and database.h() before choosing a transaction.
        return when (label) {
            0 -> {
                // A transaction is used only if one was requested and g() and h() are not both
                // true.
                val useTransaction = (!database.g() || !database.h()) && inTransaction
                database.j(readOnly, TransactionContinuation(useTransaction, readOnly, database, block, 0))
            }
            else -> {
                // Label 1 is created with the two flags in the other order.
                database.j(inTransaction, TransactionContinuation(readOnly, inTransaction, database, block, 1))
            }
        }
    }
}
