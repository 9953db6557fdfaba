/*
 * Keeps the developer settings rows in memory and answers isEnabled from that cached list. The
 * constructor launches a load in its own IO scope, so items stays null until that load ends, and
 * isEnabled returns each key's default until then. update writes one row and then calls load,
 * which reads every row under the mutex and fills in missing keys.
 */
package app.dev

import androidx.room.util.performBlocking
import app.roomdb.schema.ConfigQueries
import app.roomdb.schema.DaoWriteTask
import com.velrimex.morningroutines.roomdb.VelrimexDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.roomdb.schema.DevSetting as DevSettingRow

/**
 * The developer settings rows. They are loaded once when the repository is built and again after
 * each update; a load first stores each key that has no row yet.
 */
class DevSettingsRepository(@JvmField val database: VelrimexDatabase) {
    @JvmField
    var items: List<DevSettingRow>? = null

    // Loads take turns, so a read that started before a write cannot overwrite the newer rows.
    private val loading = Mutex()

    init {
        CoroutineScope(Dispatchers.IO).launch { load() }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun load() = withContext(Dispatchers.IO) {
        loading.withLock {
            val dao = database.devSettingDao()
            // The read runs read-only and outside a transaction; the writes below pass the
            // opposite flags.
            var rows = performBlocking(dao.database, true, false) { ConfigQueries(2).invoke(it) } as List<DevSettingRow>
            // A key without a row is stored once with its default value, so the screen lists it.
            for (key in DevSetting.entries) if (rows.none { it.key == key.name }) {
                // The new id is one above the largest id known so far, including rows added
                // earlier in this loop. For example, with other rows at ids 1 and 4 and both keys
                // missing, the new rows get ids 5 and 6; an empty table gives 1 and 2.
                val row = DevSettingRow((rows.maxOfOrNull { it.id } ?: 0) + 1, key.name, key.defaultValue)
                performBlocking(dao.database, false, true) { DaoWriteTask(1, dao, row).invoke(it) }
                rows = rows + row
            }
            items = rows
        }
    }

    // Writes the setting first, then reloads the whole list, so items reflects this write.
    suspend fun update(setting: DevSettingRow) = withContext(Dispatchers.IO) {
        val dao = database.devSettingDao()
        performBlocking(dao.database, false, true) { DaoWriteTask(1, dao, setting).invoke(it) }
        load()
    }

    /**
     * A loaded row for the key wins. With no list yet or no row, the enum default answers, so
     * PARENTAL_GATE reads true before the first load ends.
     */
    fun isEnabled(key: DevSetting): Boolean = items?.firstOrNull { it.key == key.name }?.value ?: key.defaultValue
}
