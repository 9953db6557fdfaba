package app.data.transaction

import androidx.room.coroutines.RawConnectionAccessor

/**
 * Hands the raw connection of the receiver to [block] (labels 0 and 1),
 * or passes the receiver itself to [block] and returns Unit (label 2).
 */
class ConnectionBlockContinuation(
    private val block: (Any?) -> Any?,
    private val label: Int = 2
) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? {
        // Labels 0 and 1 behave the same and return the block's result.
        return when (label) {
            0 -> {
                val connection = receiver as RawConnectionAccessor
                block(connection.rawConnection)
            }
            1 -> {
                val connection = receiver as RawConnectionAccessor
                block(connection.rawConnection)
            }
            else -> {
                // The block's result is discarded. A receiver of another type fails at this cast.
                block(receiver as z0.b_2)
                Unit
            }
        }
    }
}
