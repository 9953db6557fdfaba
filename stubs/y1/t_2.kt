package y1

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Shrunk class R8 merged from room.util.DBUtil (y performBlocking, z performSuspending),
 * kotlin.collections.CollectionsKt (e build) and androidx.core ContextCompat (g
 * checkSelfPermission).
 */
object t_2 {
    @JvmStatic
    fun g(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    /** Seals a list builder filled by the caller and returns it as a read-only list. */
    @JvmStatic
    fun <E> e(builder: MutableList<E>): List<E> = ListBuilds.build(builder)

    @JvmStatic
    fun <R> y(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performBlocking(db, isReadOnly, inTransaction, block)

    /** performSuspending, called from a suspend function. */
    @JvmStatic
    suspend fun <R> z(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performSuspending(db, isReadOnly, inTransaction, block)

    /** performSuspending, called with the caller's continuation; returns the result or the suspended marker. */
    @JvmStatic
    fun z(
        continuation: Continuation<Any?>,
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> Any?
    ): Any? = suspend { performSuspending(db, isReadOnly, inTransaction, block) }
        .startCoroutineUninterceptedOrReturn(continuation)
}
