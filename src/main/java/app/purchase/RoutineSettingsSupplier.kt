/*
 * Supplies, by mode, either a new RoutineViewModel over the app component's routine repository or
 * the routine type the settings screen was started with.
 */
package app.purchase

import app.alarm.AppUtils
import app.model.RoutineType
import app.routine.RoutineRepository
import app.routine2.RoutineViewModel
import com.velrimex.morningroutines.ui.RoutineDetailSettingsActivity
import functions.ResultSupplier

class RoutineSettingsSupplier(
    private val activity: RoutineDetailSettingsActivity,
    private val mode: Int
) : ResultSupplier<Any> {
    // Mode 0 builds the view model, any other mode reads the routine type from the intent.
    override fun get(): Any {
        return when (mode) {
            0 -> {
                // A provider value of any other type makes this cast throw.
                val repository = AppUtils.getAppComponent(activity.applicationContext).routineDetailFactory.get().factory.provider.get() as RoutineRepository
                RoutineViewModel(repository)
            }
            else -> {
                // A missing extra gives null, which this non-null cast rejects.
                activity.getIntent().getSerializableExtra("routine_type") as RoutineType
            }
        }
    }
}
