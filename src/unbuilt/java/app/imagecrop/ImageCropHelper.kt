/*
 * Wraps one untyped value and gives it many roles: each method casts that value to the type it
 * needs and then acts on it or forwards the call. The roles are building a crop intent, sizing
 * disk and memory caches, sending telemetry through a Binder, routing menu callbacks, checking
 * database names, running a flow block and encoding objects. The helper must be built with a value
 * of the right type for the methods it will serve, because a mismatched cast throws
 * ClassCastException.
 */
package app.imagecrop

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.StatFs
import android.os.SystemClock
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.ActionMenuView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrimex.morningroutines.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.TelemetryData
import com.soundcloud.android.crop.CropImageActivity
import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.coroutineContext
import l.e0_2
import l.m_2
import l.o_2
import l.x_2
import m.c2_2
import m.s2_2
import m.t0_2

@Suppress("UNCHECKED_CAST")
class ImageCropHelper : i4.d_2, i4.b_2, i4.c_2, g2.b_2, h4.i, c2_2, ViewModelProvider.Factory, x_2, l.k_2, t0_2,
    r9.c_2, t3.b_2 {

    @JvmField
    var value: Any? = null

    constructor(value: Any?) {
        this.value = value
    }

    constructor(client: i4.e_2) {
        this.value = client
    }

    /**
     * Ordinal 15 builds n0.f_2 around this helper. Any other ordinal gives an empty LinkedHashSet,
     * which is what remove() expects.
     */
    constructor(ordinal: Int) {
        value = when (ordinal) {
            15 -> n0.f_2(this)
            else -> LinkedHashSet<Any?>()
        }
    }

    constructor(context: Context, ordinal: Int) {
        value = when (ordinal) {
            21 -> {
                // Disk cache of a fiftieth of the volume, kept between 5 MB and 50 MB
                val cacheDir = File(context.applicationContext.cacheDir, "picasso-cache")
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                // Fallback of 5 MB (5 × 1048576), kept if StatFs rejects the path.
                var size = 5242880L
                try {
                    val statFs = StatFs(cacheDir.absolutePath)
                    // For example, a 4 GB volume gives 4294967296 / 50 ≈ 85.9 MB before clamping.
                    size = statFs.blockCountLong * statFs.blockSizeLong / 50L
                } catch (e: IllegalArgumentException) {
                    // Ignored.
                }
                // Clamps the size to between 5 MB and 50 MB, so 85.9 MB becomes 52428800, while a
                // 2 GB volume's 42.9 MB stays as it is.
                val max = Math.max(Math.min(size, 52428800L), 5242880L)
                val builder = ga.v_2()
                builder.i = ga.g_2(cacheDir, max)
                ga.w_2(builder)
            }
            else -> {
                // Memory cache of a seventh of the app's memory class
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Apps that declare a large heap size the cache from largeMemoryClass instead.
                val largeHeap = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                val memoryClass = if (largeHeap) activityManager.largeMemoryClass else activityManager.memoryClass
                // The product is computed in Long so it cannot overflow before the division. For
                // example, a memory class of 256 gives 268435456 / 7 = 38347922 bytes.
                val size = (memoryClass * 1048576L / 7L).toInt()
                o8.m_2(size)
            }
        }
    }

    constructor(block: suspend r9.d_2.() -> Unit) {
        this.value = block
    }

    constructor()

    /**
     * Mutates and returns the same Intent stored by fromUris, pointing it at CropImageActivity.
     */
    fun getIntent(context: Context): Intent {
        val intent = value as Intent
        intent.setClass(context, CropImageActivity::class.java)
        return intent
    }

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Writes the interface token, then a 0 for null telemetry or a 1 followed by its fields. Sends
     * transaction code 1 with flag 1 (one-way) and no reply parcel, and recycles the parcel even
     * if transact throws. The completion source is set to null only when transact returns.
     */
    override fun accept(p0: Any?, p1: Any?) {
        val service = (p0 as k4.c_2).t() as k4.a_2
        val completionSource = p1 as a5.i
        val telemetryData = value as TelemetryData?
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.e)
        s4.a_2.a
        if (telemetryData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            telemetryData.writeToParcel(parcel, 0)
        }
        try {
            service.d.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        completionSource.a.j(null)
    }

    override fun b(menu: m_2?, allMenusAreClosing: Boolean) {
        if (menu is e0_2) {
            menu.z.k().c(false)
        }
        val callback = (value as m.k_2).t
        callback?.b(menu, allMenusAreClosing)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (value as () -> Any?).invoke() as T
    }

    override fun d(cause: Int) {
        (value as g4.g_2).d(cause)
    }

    override fun e() {
        (value as g4.g_2).e()
    }

    override fun f(result: ConnectionResult) {
        (value as g4.h).f(result)
    }

    /**
     * Error code 0 is ConnectionResult.SUCCESS, which calls client.e with client.s(). Any other
     * result goes to E, if it is set.
     */
    override fun g(result: ConnectionResult) {
        val client = value as i4.e_2
        if (result.errorCode == 0) {
            client.e(null, client.s())
            return
        }
        client.E?.f(result)
    }

    override fun get(): Any {
        val applicationContext = (value as a8.c_2).q as Context
        return s.c_2(applicationContext, i4.i(3), x5.f_2(2), 1)
    }

    /**
     * A null databaseName means the driver is in-memory and only ":memory:" is accepted. Otherwise
     * the names must be equal or share the last path segment, so "/data/x/app.db" matches
     * "app.db". A failed require throws IllegalArgumentException.
     */
    override fun i(fileName: String): g2.a_2 {
        val helper = value as h2.b_2
        val databaseName = helper.databaseName
        if (databaseName == null) {
            require(fileName == ":memory:") {
                "This driver is configured to open an in-memory database but a file-based named '$fileName' was requested."
            }
        } else {
            require(
                databaseName == fileName ||
                    databaseName.substringAfterLast('/') == fileName.substringAfterLast('/')
            ) {
                "This driver is configured to open a database named '${helper.databaseName}' but '$fileName' was requested."
            }
        }
        return j2.a_2(helper.M())
    }

    /**
     * Returns true at the first provider whose a.o() is true. Returns false when there is no
     * listener or no provider agrees.
     */
    override fun j(menu: m_2?, item: MenuItem?): Boolean {
        val listener = (value as ActionMenuView).O
        if (listener != null) {
            for (provider in (listener as s2_2).p.V.r as CopyOnWriteArrayList<g1.x_2>) {
                if (provider.a.o()) {
                    return true
                }
            }
        }
        return false
    }

    override fun k(index: Int) {}

    /**
     * Clears every pending callback first, then finds this menu in popup.x. If the menu is absent
     * it returns with nothing posted. Otherwise it posts for the following entry, which is null
     * when the menu was last, 200 ms later, using the menu as token so that n() can cancel it.
     */
    override fun l(menu: m_2?, item: o_2?) {
        val popup = value as l.g_2
        val handler = popup.v
        handler.removeCallbacksAndMessages(null)
        val infos = popup.x
        var index = -1
        for (i in 0 until infos.size) {
            if (menu === (infos[i] as l.f_2).b) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        }
        index++
        val nextInfo = if (index < infos.size) infos[index] as l.f_2 else null
        handler.postAtTime(l.e_2(this, nextInfo, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * The presenter's own menu r is never forwarded. Any other menu goes to t, or yields false if
     * t is unset.
     */
    override fun m(menu: m_2?): Boolean {
        val presenter = value as m.k_2
        if (menu === presenter.r) {
            return false
        }
        (menu as e0_2).A
        return presenter.t?.m(menu) ?: false
    }

    override fun n(menu: m_2?, item: MenuItem?) {
        (value as l.g_2).v.removeCallbacksAndMessages(menu)
    }

    override fun o(menu: m_2?) {
        (value as ActionMenuView).J?.o(menu)
    }

    override fun p(index: Int) {}

    override fun q(): Boolean {
        return true
    }

    /**
     * The block runs against the wrapped collector bound to the current coroutine context. r() on
     * the wrapper runs in finally, so it also runs on exceptions and cancellation.
     */
    override suspend fun r(collector: r9.d_2) {
        val safeCollector = s9.g_2(collector, coroutineContext)
        try {
            (value as suspend r9.d_2.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.r()
        }
    }

    override fun s(index: Int, offset: Float) {}

    /**
     * Sets equal aspect values of 1 and 1, asking for a square crop.
     */
    fun setSquareAspect() {
        val intent = value as Intent
        intent.putExtra("aspect_x", 1)
        intent.putExtra("aspect_y", 1)
    }

    /**
     * Synchronized on this helper, so removals are serialized with other synchronized calls on the
     * same instance.
     */
    @Synchronized
    fun remove(route: ga.e0_2) {
        (value as LinkedHashSet<Any?>).remove(route)
    }

    fun createNodeInfo(virtualViewId: Int): n0.e_2? {
        return null
    }

    /**
     * An IOException is swallowed, and the method returns whatever text was written before it,
     * possibly none.
     */
    fun encode(obj: Any?): String {
        val writer = StringWriter()
        try {
            val config = value as m7.d_2
            val encoderContext = m7.e_2(writer, config.a, config.b, config.c, config.d)
            encoderContext.h(obj)
            encoderContext.j()
            encoderContext.b.flush()
        } catch (e: IOException) {
            // Ignored.
        }
        return writer.toString()
    }

    fun findFocusedNode(focus: Int): n0.e_2? {
        return null
    }

    companion object {

        @JvmStatic
        fun fromUris(source: Uri, output: Uri): ImageCropHelper {
            val helper = ImageCropHelper()
            val intent = Intent()
            helper.value = intent
            intent.data = source
            intent.putExtra("output", output)
            return helper
        }

        @JvmStatic
        fun pickImage(activity: e3.a_2) {
            try {
                // Uses request code 9162. When no activity handles GET_CONTENT, a toast is shown
                // and nothing is thrown.
                activity.startActivityForResult(Intent("android.intent.action.GET_CONTENT").setType("image/*"), 9162)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, R.string.crop__pick_error, Toast.LENGTH_SHORT).show()
            }
        }

        // Throws as soon as the list holds any element
        @JvmStatic
        fun verifyEmpty(list: List<*>) {
            // An empty list returns normally. Otherwise the iterator, still before the first
            // element, is passed to s1.a_2.q to build what is thrown.
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw s1.a_2.q(iterator)
            }
        }
    }
}
