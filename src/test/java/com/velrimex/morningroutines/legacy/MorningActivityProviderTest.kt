/*
 * Tests MorningActivityProvider only through ContentResolver calls: the seeded morning and evening
 * lists, the basic views without custom slots, the enabled counts, certificates, batches,
 * resetting and refused URIs. The column helper sorts activity rows by position and then id and
 * certificates by id, and returns one column as strings. count reads one integer from a count
 * path. The tests rely on a freshly seeded database: the third certificate inserted gets id 3.
 */
package com.velrimex.morningroutines.legacy

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.OperationApplicationException
import android.database.ContentObserver
import android.net.Uri
import com.velrimex.morningroutines.provider.ActivityContract
import com.velrimex.morningroutines.provider.ActivityContract.CertificateContract
import com.velrimex.morningroutines.provider.ActivityContract.EveningActivities
import com.velrimex.morningroutines.provider.ActivityContract.MorningActivities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** MorningActivityProvider through the ContentResolver, which finds it by the manifest's authority. */
@RunWith(RobolectricTestRunner::class)
class MorningActivityProviderTest {
    private val resolver = RuntimeEnvironment.getApplication().contentResolver

    private fun column(uri: Uri, column: String, selection: String? = null): List<String> {
        // Certificates have no activity_position, so they are sorted by id alone.
        val order = if (uri.pathSegments[0] == "certificates") "_id" else "activity_position, _id"
        return resolver.query(uri, arrayOf(column), selection, null, order)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
    }

    private fun count(table: Uri, path: String) =
        resolver.query(Uri.withAppendedPath(table, path), null, null, null, null)!!.use { it.moveToFirst(); it.getInt(0) }

    /**
     * Every value is put as its string form, so 0 is sent as "0".
     */
    private fun set(uri: Uri, column: String, value: Any) =
        resolver.update(uri, ContentValues().apply { put(column, value.toString()) }, null, null)

    /**
     * Returns the URI of the new row.
     */
    private fun certificate(date: Long) = resolver.insert(CertificateContract.CONTENT_URI, ContentValues().apply { put("certificate_date", date) })

    @Test
    fun seededListsAndTheBasicViewWithoutTheCustomSlots() {
        // Twelve morning rows: eight fixed activities and four custom slots, 9 to 12.
        assertEquals(12, column(MorningActivities.CONTENT_URI, "_id").size)
        assertEquals((1..8).map { "$it" }, column(MorningActivities.CONTENT_BASIC_URI, "activity_type"))
        // Evening has seven fixed activities; item 11 is its fourth custom slot.
        assertEquals((1..7).map { "$it" }, column(EveningActivities.CONTENT_BASIC_URI, "activity_type"))
        assertEquals(listOf("New Activity 4"), column(EveningActivities.buildUri("11"), "activity_title"))
        // the caller's selection narrows an item URI
        assertEquals(emptyList<String>(), column(MorningActivities.buildUri("1"), "_id", "activity_minimal_duration>0"))
    }

    @Test
    fun enabledCountsFollowItemUpdatesThatObserversHear() {
        var changed = false
        // notifyForDescendants is true, so changes announced on item URIs reach this observer.
        resolver.registerContentObserver(MorningActivities.CONTENT_URI, true, object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) { changed = true }
        })
        set(MorningActivities.buildUri("1"), "activity_enabled", 0)
        set(MorningActivities.buildUri("10"), "activity_enabled", 0)
        set(EveningActivities.buildUri("8"), "activity_enabled", 0)
        assertTrue(changed)
        // All seeded rows start enabled. Morning: 12 − 2 = 10 enabled, of which 8 − 1 = 7 are
        // basic. Evening has 11 rows; disabling custom row 8 leaves 10 enabled, and all 7 basic
        // rows stay on.
        assertEquals(listOf(10, 7, 10, 7), listOf(MorningActivities.CONTENT_URI, EveningActivities.CONTENT_URI)
            .flatMap { listOf(count(it, "enabled_count"), count(it, "enabled_basic_count")) })
    }

    @Test
    fun latestCertificateIsTheNewestAndAnInsertGivesItsRowsUri() {
        val inserted = listOf(2000L, 3000L, 1000L).map { certificate(it) }
        // Ids follow insertion order, so the third insert, date 1000, is row 3.
        assertEquals(CertificateContract.buildUri("3"), inserted[2])
        // "latest" picks the greatest date, 3000, not the last row inserted.
        assertEquals(listOf("3000"), column(CertificateContract.buildUri("latest"), "certificate_date"))
        assertEquals(listOf("1000"), column(CertificateContract.buildUri("3"), "certificate_date"))
    }

    /** A list stores its new order as one activity_position update per row, in one batch. */
    @Test
    fun batchWritesPositionsAllOrNothing() {
        val order = listOf("3", "1", "2", "4", "5", "6", "7")
        // Each id gets its index in the list as its position, so id 3 moves to position 0.
        resolver.applyBatch(ActivityContract.CONTENT_AUTHORITY, ArrayList(order.mapIndexed { i, id ->
            ContentProviderOperation.newUpdate(EveningActivities.CONTENT_URI)
                .withSelection("_id = ? ", arrayOf(id)).withValue("activity_position", i).build()
        }))
        assertEquals(order, column(EveningActivities.CONTENT_BASIC_URI, "_id"))

        // The assert query fails because row 1's position is not 99; the batch then throws, and
        // row 3's update to position 6 is rolled back with it.
        val failing = arrayListOf(
            ContentProviderOperation.newUpdate(EveningActivities.buildUri("3")).withValue("activity_position", 6).build(),
            ContentProviderOperation.newAssertQuery(EveningActivities.buildUri("1")).withValue("activity_position", 99).build())
        assertThrows(OperationApplicationException::class.java) { resolver.applyBatch(ActivityContract.CONTENT_AUTHORITY, failing) }
        assertEquals(order, column(EveningActivities.CONTENT_BASIC_URI, "_id"))
    }

    @Test
    fun deletingTheRootUriStartsAgainFromTheSeed() {
        set(MorningActivities.buildUri("9"), "activity_title", "Feed the cat")
        resolver.delete(MorningActivities.buildUri("12"), null, null)
        certificate(1000L)

        // Deleting the root URI restores the seeded title, brings back deleted row 12 and removes
        // every certificate.
        resolver.delete(ActivityContract.CONTENT_URI, null, null)
        assertEquals(listOf("New Activity 1"), column(MorningActivities.buildUri("9"), "activity_title"))
        assertEquals(12, column(MorningActivities.CONTENT_URI, "_id").size)
        assertEquals(0, column(CertificateContract.CONTENT_URI, "_id").size)
    }

    @Test
    fun unknownAndReadOnlyUrisAreRefused() {
        val values = ContentValues().apply { put("activity_enabled", 0) }
        // An unknown path, an insert on an item, an update on a basic view and a delete on a count
        // path must each throw UnsupportedOperationException.
        listOf(
            { resolver.query(Uri.withAppendedPath(ActivityContract.CONTENT_URI, "rewards"), null, null, null, null) },
            { resolver.insert(MorningActivities.buildUri("1"), values) },
            { resolver.update(MorningActivities.CONTENT_BASIC_URI, values, null, null) },
            { resolver.delete(MorningActivities.CONTENT_ENABLED_COUNT_URI, null, null) },
        ).forEach { assertThrows(UnsupportedOperationException::class.java) { it() } }
    }
}
