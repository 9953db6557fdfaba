/*
 * Collects helpers for temporary and content-uri files, HTTP method names, Play services tasks,
 * SQLite column lookup, ViewModel creation and serializers, along with abstract suspending and
 * UTF-8 operations that subclasses supply. The task helpers share one pattern. A task that is
 * already complete is answered at once. Otherwise success, failure and cancel listeners are all
 * attached before waiting, so no outcome is missed. The file helpers resolve a uri to a path when
 * the provider gives one, copy the content into the cache directory otherwise, and close every
 * stream they open. The companion functions keep no state between calls.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.InputEvent
import android.view.View
import androidx.annotation.RawRes
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.PoolingContainerListenerHolder
import androidx.datastore.core.InitializerApi
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.lifecycle.ViewModel
import androidx.sqlite.SQLiteStatement
import app.roomdb.schema.OnDemandRoutine
import app.roomdb.schema.Routine
import com.velrimex.morningroutines.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import common.Contract
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.random.Random
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.KSerializer
import listeners.AwaitListener

/**
 * Contains static utility methods and abstract operations implemented by subclasses.
 */
abstract class CommonUtils : Contract {

    /**
     * Every helper lives in the companion, so callers reach it without an instance of the abstract
     * class.
     */
    companion object {

        /**
         * Creates a new empty temporary file in the cache directory, or returns null if none
         * could be created.
         */
        fun createTempFontFile(context: Context): File? {
            // Stays null until a name is actually created, so a loop that ends without success
            // returns null.
            var tempFile: File? = null
            // Without a cache directory, no name is tried and the function returns null at once.
            val cacheDir = context.cacheDir ?: return null
            // The pid and tid prefix keeps threads and processes from competing for the same
            // names. createNewFile returns false instead of reusing a file that already exists.
            val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            // Up to 100 names, with suffixes 0 to 99, are tried. A name that already exists, or
            // throws IOException, moves on to the next.
            for (i in 0..99) {
                // Example: with pid 1200 and tid 1201, the first name tried is .font1200-1201-0,
                // then .font1200-1201-1.
                val file = File(cacheDir, prefix + i)
                try {
                    val fileCreated = file.createNewFile()
                    if (fileCreated) {
                        tempFile = file
                        break
                    }
                } catch (e: IOException) {
                    continue
                }
            }
            // Null when the cache directory is unavailable or all 100 attempts failed. The file is
            // created empty and is left for the caller to delete.
            return tempFile
        }

        /**
         * Five method names count as writes, and MOVE is included alongside the standard HTTP
         * ones.
         */
        fun isWriteMethod(method: String): Boolean {
            // The comparison is exact and case-sensitive, so "post" is not a write method. GET,
            // HEAD and any unlisted method return false.
            return method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE"
        }

        /**
         * Not the inverse of isWriteMethod: OPTIONS, for example, permits a body but is not a
         * write method.
         */
        fun permitsBody(method: String): Boolean {
            // Any method other than GET and HEAD may carry a body, including unknown names and
            // lowercase spellings such as "get".
            return method != "GET" && method != "HEAD"
        }

        /**
         * Merges two strings character by character; the first may be at most one character longer.
         */
        fun interleave(first: String, second: String): String {
            // The difference must be 0 or 1, so first is either as long as second or exactly one
            // longer. Example: "ace" and "bd" give "abcde"; "ab" and "cd" give "acbd".
            val difference = first.length - second.length
            // Example: "a" and "bcd" give a difference of -2 and are rejected; two empty strings
            // give 0 and produce an empty result.
            if (difference < 0 || difference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            // The capacity is exactly the length of the result, so the builder never grows.
            val builder = StringBuilder(first.length + second.length)
            // The loop runs over first, which is never the shorter string, so every character of
            // second is reached as well.
            for (i in first.indices) {
                builder.append(first[i])
                // When first is one longer, its last character has no partner, and only that
                // character is appended on the final step.
                if (second.length > i) {
                    builder.append(second[i])
                }
            }
            return builder.toString()
        }

        /**
         * Maps the content behind [uri] read-only into memory, or returns null on an I/O error.
         */
        fun mapReadOnly(context: Context, uri: Uri): MappedByteBuffer? {
            val resolver = context.contentResolver
            try {
                // use closes the descriptor on every exit, including the early returns below. The
                // returned buffer stays readable after the channel, stream and descriptor are
                // closed, because a mapping does not depend on the channel that created it.
                resolver.openFileDescriptor(uri, "r", null).use { descriptor ->
                    if (descriptor == null) {
                        // A null descriptor is treated like an I/O error and yields null.
                        return null
                    }
                    // The inner use closes the stream before the outer use closes the descriptor,
                    // the reverse of the order they were opened in.
                    FileInputStream(descriptor.fileDescriptor).use { stream ->
                        val channel = stream.channel
                        // The whole content from position 0 is mapped. The size is read from the
                        // channel at this moment, so later growth of the content is not visible in
                        // the buffer.
                        val size = channel.size()
                        // Example: content of 1 000 bytes gives a buffer with capacity 1 000,
                        // positioned at 0.
                        return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (e: IOException) {
                // Only IOException is turned into null. This includes FileNotFoundException for
                // content that cannot be opened; other exceptions reach the caller.
                return null
            }
        }


        /**
         * Completes source either with result or with an exception built from status; setResult
         * and setException throw if the source is already completed, so each source is passed here
         * only once. Example: code 0 sets the result, and code 8 with no resolution sets a plain
         * ApiException.
         */
        fun <T> setResultOrApiException(status: Status, result: T, source: TaskCompletionSource<T>) {
            // Status codes of zero or below are taken as success. Every positive code fails the
            // source.
            if (status.statusCode <= 0) {
                source.setResult(result)
                return
            }
            // A status carrying a resolution becomes a ResolvableApiException, so the caller can
            // start that resolution. Any other failing status becomes a plain ApiException.
            val exception = if (status.resolution != null) ResolvableApiException(status) else ApiException(status)
            source.setException(exception)
        }

        /**
         * Returns a task that completes once every task in [tasks] has completed.
         */
        fun whenAll(tasks: List<Task<*>?>?): Task<Void?> {
            // A null or empty list returns forResult(null) without registering any listener.
            if (tasks != null && !tasks.isEmpty()) {
                // Every element is checked before any listener is attached, so a null entry fails
                // before listeners are added to any of the other tasks.
                for (task in tasks) {
                    if (task == null) {
                        throw NullPointerException("null tasks are not accepted")
                    }
                }
                val result = a5.s_2<Void?>()
                // The listener is built with tasks.size, and each task below registers with it
                // exactly once per outcome kind.
                val listener = a5.k_2(tasks.size, result)
                // Success, failure and cancel listeners are all attached, so each task reaches the
                // listener however it ends.
                for (task in tasks) {
                    val executor = a5.j_2.b
                    // The !! cannot fail, because every entry was checked for null above.
                    task!!.addOnSuccessListener(executor, listener)
                    task.addOnFailureListener(executor, listener)
                    task.addOnCanceledListener(executor, listener)
                }
                // The returned task is the one the listener was built with, so the caller gets it
                // at once, before any of the tasks has to finish.
                return result
            }
            return forResult(null)
        }

        /**
         * Returns the value whose zero-based position equals [ordinal], or the first value if none does.
         */
        fun valueForOrdinal(ordinal: Int): Int {
            // Ordinals 0 to 5 map to 1 to 6; anything else, including negatives, falls back to 1.
            // Example: 3 gives 4, 9 gives 1.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == ordinal) {
                    return value
                }
            }
            // Because the fallback is 1, an unknown ordinal gives the same answer as ordinal 0.
            return 1
        }

        /**
         * The checked ExecutionException lets Java callers catch the failure path, with the task's
         * exception as its cause.
         */
        @Throws(ExecutionException::class)
        fun <T> getResultOrThrow(task: Task<T>): T {
            // Success is checked before cancellation. A task that is neither successful nor
            // canceled is reported as an ExecutionException wrapping task.exception. Within this
            // class, this is only called once the task is complete.
            if (task.isSuccessful) {
                return task.result
            }
            if (task.isCanceled) {
                // A canceled task carries no exception, so it gets its own CancellationException
                // rather than an ExecutionException.
                throw CancellationException("Task is already canceled")
            }
            // The task's failure becomes the cause, so callers unwrap it with getCause.
            throw ExecutionException(task.exception)
        }

        /**
         * Runs the given migrations through [api], then runs every collected clean-up step,
         * rethrowing the first clean-up failure with later ones suppressed.
         */
        suspend fun <T> migrateAndCleanUp(migrations: List<Any?>, api: InitializerApi<T>) {
            // The list is handed into the update below and read only after updateData returns, so
            // every clean-up collected during the migrations runs afterwards. If updateData
            // throws, no clean-up runs and that exception reaches the caller.
            val cleanUps = ArrayList<suspend () -> Unit>()
            api.updateData(v0.f_2(migrations, cleanUps, null))
            var cleanUpFailure: Throwable? = null
            // Each clean-up runs even when an earlier one failed. The first failure becomes the
            // thrown exception and later ones are attached with addSuppressed, so none is lost.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (cleanUpFailure == null) {
                        // Example: clean-ups that fail with A and then B throw A, with B among its
                        // suppressed exceptions.
                        cleanUpFailure = e
                    } else {
                        cleanUpFailure.addSuppressed(e)
                    }
                }
            }
            // Thrown only after all clean-ups have run, so one failing clean-up never skips the
            // rest.
            if (cleanUpFailure != null) {
                throw cleanUpFailure
            }
        }

        @Throws(InterruptedException::class, ExecutionException::class)
        fun <T> awaitBlocking(task: Task<T>): T {
            i4.r_2.f("Must not be called on the main application thread")
            // Both thread checks run even for an already complete task, so a call from the wrong
            // thread fails every time, not only when the task is slow.
            val looper = Looper.myLooper()
            // Only the calling thread's name is compared, so a looper thread with any other name
            // passes this check.
            if (looper != null && looper.thread.name == "GoogleApiHandler") {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }
            // An already complete task returns at once, without registering listeners or touching
            // the latch.
            if (task.isComplete) {
                return getResultOrThrow(task)
            }
            // One listener instance is registered for all three outcomes, and the wait below is on
            // its latch.
            val listener = AwaitListener(5)
            val executor = a5.j_2.b
            task.addOnSuccessListener(executor, listener)
            task.addOnFailureListener(executor, listener)
            task.addOnCanceledListener(executor, listener)
            // Waits with no time limit. An interrupt ends the wait with InterruptedException and
            // leaves the task running.
            listener.latch.await()
            // The outcome is read from the task again, not from the listener, so success, failure
            // and cancel are reported the same way as on the fast path.
            return getResultOrThrow(task)
        }

        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun <T> awaitWithTimeout(task: Task<T>, timeoutMillis: Long): T {
            // The timeout is always interpreted in milliseconds. Example: 2000 waits at most two
            // seconds.
            val unit = TimeUnit.MILLISECONDS
            i4.r_2.f("Must not be called on the main application thread")
            // As in awaitBlocking, the thread checks run before the completion check, so misuse
            // fails even when the task is already done.
            val looper = Looper.myLooper()
            if (looper != null && looper.thread.name == "GoogleApiHandler") {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }
            i4.r_2.h("Task must not be null", task)
            i4.r_2.h("TimeUnit must not be null", unit)
            // Example: a complete task returns its result even with a timeout of 0; an incomplete
            // task with a timeout of 0 returns false from the latch at once and ends in
            // TimeoutException.
            if (task.isComplete) {
                return getResultOrThrow(task)
            }
            val listener = AwaitListener(5)
            val executor = a5.j_2.b
            task.addOnSuccessListener(executor, listener)
            task.addOnFailureListener(executor, listener)
            task.addOnCanceledListener(executor, listener)
            // await returns false when the time runs out before any listener fired. The task is
            // not canceled and can still complete later.
            if (!listener.latch.await(timeoutMillis, unit)) {
                // The listeners stay attached to the task after a timeout.
                throw TimeoutException("Timed out waiting for Task")
            }
            return getResultOrThrow(task)
        }

        /**
         * Needs no thread checks, since it suspends instead of blocking. A failure is rethrown as
         * the task's own exception rather than wrapped in ExecutionException, unlike
         * awaitBlocking.
         */
        suspend fun <T> awaitSuspending(task: Task<T>): T {
            // A completed task is answered without suspending. The exception is checked before
            // isCanceled, so a failed task always rethrows its own exception.
            if (task.isComplete) {
                val e = task.exception
                if (e != null) {
                    throw e
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            // Cancelling the calling coroutine only stops the wait. Nothing here cancels the task,
            // so it keeps running and its later result is dropped.
            return suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(x9.a_2.p) { completed ->
                    val e = completed.exception
                    if (e != null) {
                        continuation.resumeWithException(e)
                    } else if (completed.isCanceled) {
                        // A canceled task cancels the continuation, so the caller sees a
                        // CancellationException rather than a result.
                        continuation.cancel()
                    } else {
                        // The result is read only when there was neither an exception nor a
                        // cancel, so this read cannot fail on a task that did not succeed.
                        continuation.resume(completed.result)
                    }
                }
            }
        }

        /**
         * Example: 5 and 5 give "Random range is empty: [5, 5)."; the square bracket and the
         * parenthesis show the lower bound as included and the upper bound as excluded.
         */
        fun emptyRangeMessage(from: Number, until: Number): String {
            return "Random range is empty: [$from, $until)."
        }

        /**
         * Completes the set builder; an empty builder is replaced by the shared empty instance.
         */
        fun finishSet(builder: t8.i<*>): t8.i<*> {
            val backing = builder.p
            backing.b()
            if (backing.x > 0) {
                return builder
            }
            return t8.i.q
        }

        /**
         * Returns the task at once; the work is handed to executor through execute, so when it
         * runs depends on that executor.
         */
        fun <T> callOn(executor: Executor, callable: Callable<T>): Task<T> {
            i4.r_2.h("Executor must not be null", executor)
            val task = a5.s_2<T>()
            executor.execute(com.google.android.gms.internal.play_billing.w0(4, task, callable))
            return task
        }

        /**
         * Releases the pooling container listeners of the view and all its descendants.
         */
        fun notifyPoolingContainers(view: View) {
            // allViews yields the view itself as well as every descendant.
            for (child in view.allViews) {
                // A view without a holder gets a new empty one stored under the tag, so later
                // lookups on that view find the same holder. An empty holder releases nothing.
                var holder = child.getTag(R.id.pooling_container_listener_holder_tag)
                        as PoolingContainerListenerHolder?
                if (holder == null) {
                    holder = PoolingContainerListenerHolder()
                    child.setTag(R.id.pooling_container_listener_holder_tag, holder)
                }

                // Listeners are released from the last index to the first, the reverse of their
                // order in the list.
                for (lastIndex in holder.listeners.indices.reversed()) {
                    // onRelease is called on every listener in the holder; the list itself is not
                    // cleared here.
                    holder.listeners[lastIndex].onRelease()
                }
            }
        }

        /**
         * Closes the [Closeable] and ignores anything it throws.
         *
         * @param closeable The [Closeable] to close, may be `null`.
         */
        fun closeQuietly(closeable: Closeable?) {
            // A null closeable returns at once, which lets callers pass streams that were never
            // opened, as copyUriToTempFile does.
            if (closeable == null) return
            // Catches Throwable, so runtime exceptions and errors from close are swallowed too,
            // not just IOException.
            try {
                closeable.close()
            } catch (e: Throwable) {
            }
        }

        /**
         * A fallback wrapper around findColumnIndex; getColumnIndexOrThrow in this class turns its
         * -1 into an error.
         */
        fun SQLiteStatement.getColumnIndexSafe(name: String): Int {
            // Tries the name as given, then wrapped in backquotes. Example: "id" is looked up as
            // "id", then as "`id`". Returns -1 when neither exists.
            var index = findColumnIndex(name)
            if (index >= 0) return index
            val backquoted = "`$name`"
            index = findColumnIndex(backquoted)
            if (index >= 0) return index
            // Both lookups failed, so index still holds the -1 that findColumnIndex returned.
            return index
        }

        /**
         * A linear scan over the statement's result columns; when two columns share a name, the
         * earlier one is found.
         */
        fun SQLiteStatement.findColumnIndex(name: String): Int {
            // The comparison is exact and case-sensitive. The first matching column wins, and -1
            // means not found.
            val columnCount = getColumnCount()
            for (i in 0 until columnCount) {
                if (name == getColumnName(i)) return i
            }
            return -1
        }

        /**
         * This file is the destination. The return value comes from copyStreamToFile, so false
         * means an IOException during the copy.
         */
        fun File.copyRawResourceToFile(resources: Resources, @RawRes resId: Int): Boolean {

            // Declared outside the try so that the finally can tell whether opening succeeded.
            var stream: InputStream? = null

            // stream stays null if openRawResource throws, so only an opened stream is closed. The
            // stream is closed whether the copy succeeds or fails, and a failure to close is
            // ignored. Resources.NotFoundException for an unknown id is not caught.
            return try {
                stream = resources.openRawResource(resId)
                copyStreamToFile(stream)
            } finally {
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        // ignore
                    }
                }
            }
        }

        /**
         * Writes stream into this file, replacing any earlier contents. The stream is read to its
         * end but never closed here, so the caller still owns it.
         */
        fun File.copyStreamToFile(stream: InputStream): Boolean {

            // Disk writes are permitted on this thread for the copy, so StrictMode does not flag
            // it. The earlier policy is restored in finally on every exit.
            val oldThreadPolicy = StrictMode.allowThreadDiskWrites()
            var outputStream: FileOutputStream? = null
            try {
                // false truncates an existing file instead of appending to it.
                outputStream = FileOutputStream(this, false)
                // Example: a 2 500-byte stream is written in chunks of 1024, 1024 and 452 bytes.
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // read returns -1 at end of stream. Each chunk writes only bytesRead bytes of the
                // 1024-byte buffer, so a short final read writes no stale bytes.
                while (stream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                return true
            } catch (e: IOException) {
                // A failure to open, read or write is logged and reported as false, and the file
                // may be left partly written.
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close()
                    } catch (e: IOException) {
                        // ignore
                    }
                }
                StrictMode.setThreadPolicy(oldThreadPolicy)
            }
        }

        /**
         * Builds a ViewModel through reflection from this class's public no-argument constructor,
         * wrapping each reflection failure in a RuntimeException whose message names the class.
         */
        fun Class<out ViewModel>.createInstance(): ViewModel {
            val constructor: Constructor<out ViewModel> = try {
                    // Only a no-argument constructor declared by this class is used. A class
                    // without one fails here with a RuntimeException.
                    getDeclaredConstructor()
                } catch (NoSuchMethodException: NoSuchMethodException) {
                    throw RuntimeException("Cannot create an instance of $this", NoSuchMethodException)
                }
            // A non-public constructor is rejected rather than made accessible. An exception
            // thrown inside the constructor arrives as InvocationTargetException, which is not
            // caught here and reaches the caller.
            val publicCtorOrError = if (Modifier.isPublic(constructor.modifiers)) {
                    try {
                        // newInstance is called with no arguments, matching the no-argument
                        // constructor found above.
                        constructor.newInstance()
                    } catch (InstantiationException: InstantiationException) {
                        throw RuntimeException("Cannot create an instance of $this", InstantiationException)
                    } catch (IllegalAccessException: IllegalAccessException) {
                        throw RuntimeException("Cannot create an instance of $this", IllegalAccessException)
                    }
                } else {
                    // A private or internal no-argument constructor reaches this branch, so it
                    // fails even though it exists.
                    throw RuntimeException("Cannot create an instance of $this")
                }
            return publicCtorOrError
        }


        /**
         * An extension on String whose bytes are the UTF-8 encoding of this string.
         */
        fun String.toUtf8ByteString(): ra.i {
            // Always encodes with UTF-8, whatever the platform default charset is.
            val bytes = toByteArray(Charsets.UTF_8)
            val byteString = ra.i(bytes)
            byteString.r = this
            return byteString
        }

        fun <T> forResult(result: T): Task<T> {
            val task = a5.s_2<T>()
            task.j(result)
            return task
        }

        /**
         * Unlike getColumnIndexSafe, a missing column is an error here, so callers never receive
         * -1.
         */
        fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
            // The lookup tries the plain name and then the backquoted form before giving up.
            val index = stmt.getColumnIndexSafe(name)
            if (index >= 0) {
                return index
            }
            // The error lists every column name. Example: "Column 'x' does not exist. Available
            // columns: [id, name]".
            val columnCount = stmt.getColumnCount()
            // Sized to the column count, so the list holds exactly the column names in column
            // order.
            val columnNames = ArrayList<String>(columnCount)
            for (i in 0 until columnCount) {
                columnNames.add(stmt.getColumnName(i))
            }
            // joinToString separates the names with a comma and a space by default.
            val available = columnNames.joinToString()
            throw IllegalArgumentException("Column '$name' does not exist. Available columns: [$available]")
        }

        /**
         * Resolves a file or content [uri] to a local file; providers without a usable path
         * column are copied into a temporary file instead.
         */
        fun getFileFromUri(context: Context, resolver: ContentResolver, uri: Uri?): File? {
            // Declared outside the try so that the finally can close whatever the query returned.
            var cursor: Cursor? = null
            if (uri != null) {
                // The scheme comparison is exact, so an uppercase FILE scheme does not match.
                if ("file" == uri.scheme) {
                    // A file uri becomes a File on its path; whether the file exists is not
                    // checked.
                    return File(uri.path)
                }
                if ("content" == uri.scheme) {
                    // Both columns are requested so either can supply the path. Uris with the
                    // gallery prefix checked below read _display_name; all others read _data.
                    val projection = arrayOf("_data", "_display_name")
                    try {
                        // The query has no selection, arguments or sort order, and only the first
                        // row is read.
                        cursor = resolver.query(uri, projection, null, null, null)
                        if (cursor != null && cursor.moveToFirst()) {
                            val columnIndex = if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                                cursor.getColumnIndex("_display_name")
                            } else {
                                cursor.getColumnIndex("_data")
                            }
                            // A missing column, or a null or empty value, falls through to null
                            // without copying.
                            if (columnIndex != -1) {
                                val path = cursor.getString(columnIndex)
                                // TextUtils.isEmpty is true for both null and an empty string, so
                                // one check covers both.
                                if (!TextUtils.isEmpty(path)) {
                                    return File(path)
                                }
                            }
                        }
                    } catch (e: IllegalArgumentException) {
                        // A provider that rejects the query with IllegalArgumentException is
                        // handled by copying the content into a temporary file. SecurityException
                        // yields null. The finally closes the cursor after either branch,
                        // including after the copy returns.
                        return copyUriToTempFile(context, resolver, uri)
                    } catch (e: SecurityException) {
                        return null
                    } finally {
                        cursor?.close()
                    }
                }
            }
            // Null uris, other schemes, and content without a usable path all return null.
            return null
        }

        /**
         * Copies the content behind uri into a new file in the cache directory and returns it, or
         * null for a null uri or an I/O failure. A null descriptor makes the !! throw
         * NullPointerException, which is not caught here.
         */
        fun copyUriToTempFile(context: Context, resolver: ContentResolver, uri: Uri?): File? {
            if (uri == null) {
                return null
            }
            var input: FileInputStream? = null
            var output: FileOutputStream? = null
            try {
                // The content is read through its descriptor rather than a path, so providers that
                // expose no file path can still be copied.
                val fileDescriptor = resolver.openFileDescriptor(uri, "r")!!.fileDescriptor
                input = FileInputStream(fileDescriptor)
                // createTempFile picks a unique name in the cache directory, so concurrent calls
                // do not overwrite each other's copies.
                val absolutePath = File.createTempFile("image", "tmp", context.cacheDir).absolutePath
                // The stream writes to the file just created, replacing its empty contents.
                output = FileOutputStream(absolutePath)
                val buffer = ByteArray(4096)
                // Copies in 4096-byte chunks until read returns -1, writing only the bytes
                // actually read each time.
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                // Every call creates a new file, and deleting it is left to the caller.
                return File(absolutePath)
            } catch (e: IOException) {
                // An I/O failure returns null and may leave a partial temporary file in the cache
                // directory.
                return null
            } finally {
                // Both streams are closed quietly on every exit, so a close failure never replaces
                // the value being returned.
                closeQuietly(input)
                // Output is closed after input, and neither close can throw out of the finally.
                closeQuietly(output)
            }
        }

        /**
         * Returns the element at index size - 1; example: [a, b, c] gives c.
         */
        fun lastOf(list: ArrayList<*>): Any? {
            // An empty list throws NoSuchElementException rather than returning null, so a null
            // result always means the last element itself is null.
            if (list.isEmpty()) {
                throw NoSuchElementException()
            }
            return list[list.size - 1]
        }

        /**
         * Returns this serializer if it already accepts null, otherwise a wrapper that does.
         */
        fun <T : Any> KSerializer<T>.toNullable(): KSerializer<T?> {
            // A serializer whose descriptor is already nullable is returned unchanged, so applying
            // toNullable twice does not wrap twice. The cast is unchecked, but such a serializer
            // already accepts null.
            if (descriptor.isNullable) {
                @Suppress("UNCHECKED_CAST")
                return this as KSerializer<T?>
            }
            return ca.j_2(this)
        }
    }

    /**
     * The abstract members below are left to subclasses; nothing in the companion calls them.
     */
    abstract suspend fun fetchData(): Any?

    abstract suspend fun dispatchUri(uri: Uri?): Any?

    /**
     * Encodes [point] as UTF-8 into [bytes] starting at [offset], using at most [length] bytes,
     * and returns the resulting end position.
     */
    abstract fun encodeUtf8Into(point: String, bytes: ByteArray, offset: Int, length: Int): Int

    /**
     * Decodes [size] UTF-8 bytes of [bytes] starting at [index].
     */
    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeBytes(bytes: ByteArray, index: Int, size: Int): String

    abstract suspend fun handleInputEvent(newItem: Uri?, event: InputEvent?): Any?
}
