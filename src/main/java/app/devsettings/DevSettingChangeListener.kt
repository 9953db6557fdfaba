/*
 * Turns a switch toggle into a stored setting. The bound row is copied with the new checked value
 * and handed to the repository's update, which writes it and reloads the cached list.
 */
package app.devsettings

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.dev.DevSettingsViewModel
import app.roomdb.schema.DevSetting
import com.velrimex.morningroutines.dev.DevSettingsActivity
import kotlinx.coroutines.launch

/**
 * A developer setting's switch (kind 0 parental gate, 1 premium app): the row is stored with the
 * new value through the screen's repository.
 */
class DevSettingChangeListener(
    private val activity: DevSettingsActivity,
    private val setting: DevSetting,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val viewModel = activity.viewModel.value as DevSettingsViewModel
        // The coroutine belongs to the activity's lifecycle scope, so a write still running when
        // the activity is destroyed is cancelled.
        activity.lifecycleScope.launch {
            viewModel.source.update(DevSetting.withValue(setting, isChecked))
        }
    }
}
