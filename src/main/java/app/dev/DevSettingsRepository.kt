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
 * each update.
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
            items = performBlocking(database.devSettingDao().database, true, false) { ConfigQueries(2).i(it) } as List<DevSettingRow>
        }
    }

    // Writes the setting first, then reloads the whole list, so items reflects this write.
    suspend fun update(setting: DevSettingRow) = withContext(Dispatchers.IO) {
        val dao = database.devSettingDao()
        performBlocking(dao.database, false, true) { DaoWriteTask(1, dao, setting).i(it) }
        load()
    }

    fun isEnabled(key: DevSetting): Boolean = items?.firstOrNull { it.key == key.name }?.value ?: key.defaultValue
}
