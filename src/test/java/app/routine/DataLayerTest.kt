/*
 * Tests the data layer against a real Room database under Robolectric. The database and purchase
 * manager come from the application component, while the routine repositories are built around
 * them directly. Each test starts from freshly seeded tables and calls repositories, view models
 * and coroutine tasks inside runBlocking. Work that a view model launches on the main looper is
 * pumped by settle until a condition holds. The billing test records a purchase and clears it
 * again so the other tests stay unpaid.
 */
package app.routine

import android.os.Looper
import androidx.room.util.performSuspending
import app.coroutine.ViewModelDataTask
import app.dev.DevSetting
import app.alarm.AppUtils
import app.dev.DevSettingsRepository
import app.model.RoutineData
import app.model.RoutineType
import app.ondemand.OnDemandRoutineRepository
import app.purchase.PurchaseManager
import app.roomdb.schema.Certificate
import app.roomdb.schema.ConfigQueries
import app.roomdb.schema.DaoWriteTask
import app.roomdb.schema.Routine
import app.roomdb.schema.getAll
import app.roomdb.schema.updateResources
import app.routine2.CertificateChecker
import app.routine2.CertificatesStatusViewModel
import app.routine2.CertificatesViewModel
import app.routine2.CertificateDeleter
import app.routine2.RoutineStateCoroutine
import app.routine2.RoutineViewModel
import app.routine2.RoutinesViewModel
import app.util.CommonUtils
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.roomdb.VelrimexDatabase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.roomdb.schema.DevSetting as DevSettingRow

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var db: VelrimexDatabase
    private lateinit var purchases: PurchaseManager
    private lateinit var repository: RoutineRepository
    private lateinit var onDemand: OnDemandRoutineRepository

    @Before
    fun setUp() {
        // the component the Application builds; the routine repositories as the DI and the
        // first screens construct them
        val component = AppUtils.getAppComponent(context)
        // The repositories below share this database and this purchase manager.
        db = component.databaseProvider.get()
        purchases = component.purchaseManagerProvider.get()
        repository = RoutineRepository(purchases, db, context)
        onDemand = OnDemandRoutineRepository(db, context)
        runBlocking {
            // Version 0 means a first start, so both migrations seed their tables.
            RoutineSeedMigration(repository, null, 0)(this)
            RoutineResourceMigration(onDemand, null, 0)(this)
        }
    }

    /**
     * Reads every routine row straight from the DAO, without the repository's premium filtering.
     */
    private fun rows(): List<Routine> = runBlocking { db.routineDao().getAllRoutines() }

    /**
     * Throws NoSuchElementException when no row has the id.
     */
    private fun row(id: Int) = rows().first { it.id == id }

    // Runs the main looper until work launched in a view model's scope has landed.
    private suspend fun settle(done: () -> Boolean) {
        // At most 300 rounds of idling plus 10 ms, about three seconds, before the test fails.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            delay(10)
        }
        throw AssertionError("launched work did not finish")
    }

    @Test
    fun firstStartSeedsBothTablesAndALaterStartAddsNothing() = runBlocking {
        // 12 morning rows plus 11 evening rows make the 23 rows counted below.
        assertEquals(12, rows().count { it.type == "MORNING" })
        assertEquals(11, rows().count { it.type == "EVENING" })
        assertEquals(15, db.onDemandRoutineDao().getAll().size)
        // The rename shows that a second seeding leaves existing rows untouched.
        db.routineDao().updateName("Bed", 0)
        // Running both migrations again at version 0 must add no rows.
        RoutineSeedMigration(repository, null, 0)(this)
        RoutineResourceMigration(onDemand, null, 0)(this)
        assertEquals(23, rows().size)
        assertEquals(15, db.onDemandRoutineDao().getAll().size)
        assertEquals("Bed", row(0).name)
        // every resource name the seeds store resolves
        val icons = repository.loadRoutines().map { it.icons } + onDemand.loadRoutines().map { it.icons }
        // A 0 id means a stored resource name did not resolve, and the assertion message shows the
        // failing icons.
        icons.forEach { assertTrue(it.toString(), listOf(it.resultsIcon, it.girlLayout, it.boyLayout, it.settingsIcon, it.music, it.resultsInterstitialIcon).all { id -> id != 0 }) }
    }

    @Test
    fun laterStartRewritesOldNumericResourceNames() = runBlocking {
        // rows written by an old version hold resource ids; the first row decides
        db.routineDao().updateResources(0, "2131165300", "2131427400", "2131427401", "2131165301", "2131689500", "2131165302")
        db.onDemandRoutineDao().updateResources(0, "2131165300", "2131427400", "2131427401", "2131165301", "2131689500", "2131165302")
        // Version 1 is a later start, so the migrations rewrite numeric names instead of seeding.
        RoutineSeedMigration(repository, null, 1)(this)
        RoutineResourceMigration(onDemand, null, 1)(this)
        val routine = CommonUtils.getAllDefaultActivities(context)[0]
        // Row 0 must now match the first default activity as resolved on this build.
        assertEquals(listOf(routine.uiResultsIconRes, routine.uiGirlLayoutRes, routine.uiMusicRes, routine.uiResultsInterIconRes),
            row(0).let { listOf(it.uiResultsIconRes, it.uiGirlLayoutRes, it.uiMusicRes, it.uiResultsInterIconRes) })
        val onDemandRow = db.onDemandRoutineDao().getAll().first { it.id == 0 }
        assertEquals(CommonUtils.getDefaultMorningActivities(context)[0].uiBoyLayoutRes, onDemandRow.uiBoyLayoutRes)
    }

    @Test
    fun repositoriesLoadSaveOrderAndResetToDefaults() = runBlocking {
        // not premium: the eight custom routines stay hidden
        assertFalse(purchases.isPremium)
        // 23 rows minus the 8 custom ones leaves the 15 that are visible.
        assertEquals(15, repository.loadRoutines().size)
        assertTrue(repository.loadRoutines().none { it.isCustom })
        val runViewModel = RoutinesViewModel(repository, purchases)
        ViewModelDataTask(RoutineType.MORNING, runViewModel).publishActiveRoutines()
        val morning = runViewModel.routinesFlow.value as List<RoutineData>
        // The morning routines come out in position order, ids 0 to 7.
        assertEquals((0..7).toList(), morning.map { it.id.toInt() })

        // Saving the reversed list rewrites positions: id 0 gets position 7 and id 7 gets position
        // 0.
        repository.saveRoutines(morning.reversed())
        assertEquals(7, row(0).position)
        assertEquals(0, row(7).position)
        ViewModelDataTask(RoutineType.MORNING, runViewModel).publishActiveRoutines()
        // Publishing again lists ids 7 down to 0, which shows the order follows the stored
        // position.
        assertEquals((7 downTo 0).toList(), (runViewModel.routinesFlow.value as List<RoutineData>).map { it.id.toInt() })

        db.routineDao().updateName("Bed", 0)
        // seedDefaults restores the default name and position, undoing both the rename and the
        // reordering.
        repository.seedDefaults()
        assertEquals(0, row(0).position)
        assertEquals(context.getString(R.string.default_activity_make_your_bed), row(0).name)

        val onDemandRoutines = onDemand.loadRoutines()
        assertEquals(15, onDemandRoutines.size)
        // 15 rows reversed, so id 0 moves to position 14.
        onDemand.saveRoutines(onDemandRoutines.reversed())
        assertEquals(14, db.onDemandRoutineDao().getAll().first { it.id == 0 }.position)
    }

    @Test
    fun customRoutinesShowOncePaid() = runBlocking {
        // Recorded before the home activity starts, so the activity's store query finds the
        // purchase.
        com.android.billingclient.api.BillingClient.recordPurchaseForTest("all_settings")
        // the home screen ties the purchase manager to its lifecycle, which queries the store
        org.robolectric.Robolectric.buildActivity(com.velrimex.morningroutines.ui.HomeActivity::class.java).setup()
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertTrue(purchases.isPremium)
        // Once paid, all 23 routines load, the custom ones included.
        assertEquals(23, repository.loadRoutines().size)
        // Cleared inside the test because the other tests expect an unpaid manager.
        com.android.billingclient.api.BillingClient.clearPurchasesForTest()
    }

    @Test
    fun routineSettingsEnableTimerNameAndDurations() = runBlocking {
        val evening = repository.loadRoutines().filter { it.type == RoutineType.EVENING }
        // Each view model is bound to one evening routine.
        fun viewModelOf(routine: RoutineData) = RoutineViewModel(repository).apply { setRoutine(routine, RoutineType.EVENING) }
        // every evening routine but the last can be switched off
        evening.dropLast(1).forEach { RoutineStateCoroutine(false, viewModelOf(it), null, 0)(this) }
        val last = viewModelOf(evening.last())
        // the four hidden custom evening routines are enabled too, so switch them off first
        rows().filter { it.type == "EVENING" && it.customRoutine }.forEach {
            performSuspending(db, false, true, app.roomdb.schema.RoutineSwitchUpdater(it.id, 1, false))
        }
        // The collector is subscribed before the switch-off runs, with UNDISPATCHED, so the error
        // event cannot be missed.
        val error = async(start = CoroutineStart.UNDISPATCHED) { last.errorEvents.first() }
        // Switching off the only enabled evening routine is refused, and the row stays enabled, as
        // the count of 1 shows.
        RoutineStateCoroutine(false, last, null, 0)(this)
        assertEquals(R.string.error_last_activity_enabled, error.await())
        assertEquals(1, rows().count { it.type == "EVENING" && it.enabled })
        assertTrue(row(evening.last().id.toInt()).enabled)

        val viewModel = viewModelOf(repository.loadRoutines().first { it.id == 16L })
        // This overload turns the timer off for routine 16.
        RoutineStateCoroutine(viewModel, false, null)(this)
        assertFalse(row(16).timerEnabled)
        // Each update is launched in the view model's scope, so settle waits until the row
        // changes.
        viewModel.updateName("Teeth")
        settle { row(16).name == "Teeth" }
        viewModel.updateDuration(300_000)
        settle { row(16).duration == 300_000L }
        viewModel.updateMinimalDuration(120_000)
        settle { row(16).minimalDuration == 120_000L }
        val tooLong = async(start = CoroutineStart.UNDISPATCHED) { viewModel.errorEvents.first() }
        // 400,000 ms exceeds the 300,000 ms duration, so the update is rejected and 120,000 stays
        // stored.
        viewModel.updateMinimalDuration(400_000)
        settle { tooLong.isCompleted }
        assertEquals(R.string.error_duration_cannot_be_less_than_minimal, tooLong.await())
        assertEquals(120_000L, row(16).minimalDuration)
    }

    @Test
    fun certificatesInsertLatestAllByIdAndDelete() = runBlocking {
        val certificates = db.certificateDao()
        // Inserted out of time order, as 1000, 3000, 2000.
        listOf(1000L, 3000L, 2000L).forEach {
            performSuspending(certificates.database, false, true, DaoWriteTask(0, certificates, Certificate(0, "Anna", "Ice cream", "", it)))
        }
        // The latest query returns the highest time stamp, 3000, not the last inserted
        // certificate.
        val latest = performSuspending(certificates.database, true, false, ConfigQueries(0)) as Certificate
        assertEquals(3000L, latest.timeStamp)

        val repo = AppUtils.getAppComponent(context).certificatesRepositoryProvider.get()
        val overview = CertificatesStatusViewModel(repo)
        ViewModelDataTask(overview, null, 10)(this)
        // The overview lists certificates newest first: 3000, 2000, 1000.
        assertEquals(listOf(3000L, 2000L, 1000L), (overview.certificatesFlow.value as List<Certificate>).map { it.timeStamp })

        val detail = CertificatesViewModel(repo)
        CertificateChecker(detail, latest.id).check()
        assertEquals("Anna", (detail.certificatesFlow.value as Certificate).title)
        // Id 99 matches no certificate, so the status flow carries the not-found text.
        CertificateChecker(detail, 99).check()
        assertEquals("No certificate found.", detail.certificateStatusFlow.value)

        // Deleting the latest certificate reloads the list as 2000, 1000 and leaves no row for its
        // id.
        CertificateDeleter(overview, latest.id).deleteAndReload()
        assertEquals(listOf(2000L, 1000L), (overview.certificatesFlow.value as List<Certificate>).map { it.timeStamp })
        assertNull(certificates.let { performSuspending(it.database, true, false, app.roomdb.schema.CertificateQueries(latest.id, 1)) })
    }

    @Test
    fun devSettingsLoadAndUpdate() = runBlocking {
        val devSettings = AppUtils.getAppComponent(context).devSettingsRepositoryProvider.get()
        devSettings.load()
        // a fresh install stores each key once with its default: the parent gate on, premium off
        assertEquals(listOf(DevSettingRow(1, "PARENTAL_GATE", true), DevSettingRow(2, "PREMIUM_APP", false)), devSettings.items)
        // Turns the parental gate off, which the repository writes to the database.
        devSettings.update(DevSettingRow.withValue(devSettings.items!![0], false))
        assertFalse(devSettings.isEnabled(DevSetting.PARENTAL_GATE))
        // A new repository on the same database shows the change was stored, not just held in
        // memory.
        val reloaded = DevSettingsRepository(db)
        reloaded.load()
        // a later load keeps the stored rows
        assertEquals(listOf(DevSettingRow(1, "PARENTAL_GATE", false), DevSettingRow(2, "PREMIUM_APP", false)), reloaded.items)
        // The purchase manager still reports unpaid after the settings change.
        assertFalse(purchases.isPremium)
    }
}
