package app.data.transaction

import androidx.room.coroutines.RawConnectionAccessor

/**
 * Runs [block] directly on the raw connection, or inside a transaction when [inTransaction] is set.
 * Writing transactions sync the invalidation tracker before and refresh it afterwards.
 */
class TransactionContinuation(
    private val inTransaction: Boolean,
    private val readOnly: Boolean,
    private val database: y1.s_2,
    private val block: (Any?) -> Any?,
    private val label: Int
) : suspend (y1.y_2) -> Any? {
    override suspend fun invoke(transactor: y1.y_2): Any? {
        // Without a transaction, the block runs once on the raw connection and no tracker sync or
        // refresh happens.
        if (!inTransaction) {
            val connection = transactor as RawConnectionAccessor
            return block(connection.rawConnection)
        }
        // DEFERRED delays taking the write lock, while IMMEDIATE takes it when the transaction
        // begins, so writers fail early rather than midway.
        val type = if (readOnly) {
            y1.x_2.DEFERRED
        } else {
            y1.x_2.IMMEDIATE
        }
        // The sync before the block and the refresh after it both happen only for writes, and only
        // when transactor.a() is false.
        if (!readOnly && !transactor.a()) {
            database.d().b.e()
        }
        val result = transactor.d(type, ConnectionBlockContinuation(block, label))
        // Read-only transactions return without a refresh.
        if (readOnly) {
            return result
        }
        if (!transactor.a()) {
            database.d().a()
        }
        return result
    }
}
